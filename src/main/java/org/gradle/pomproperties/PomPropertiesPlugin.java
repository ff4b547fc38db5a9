/*
 * Creates a "pomProperties" extension whose coordinates default to the project's group, name and
 * version, and a task that writes a pom.properties from them. When the java plugin is present, the
 * jar packages that task's output.
 */
package org.gradle.pomproperties;

import org.gradle.api.Plugin;
import org.gradle.api.Project;
import org.gradle.api.tasks.TaskProvider;
import org.gradle.api.tasks.bundling.Jar;

public abstract class PomPropertiesPlugin implements Plugin<Project> {

    @Override
    public void apply(Project project) {
        PomPropertiesExtension extension = project.getExtensions().create("pomProperties", PomPropertiesExtension.class);

        // Conventions are lazy providers, so group and version assigned later in the build script
        // are still used unless the extension is set explicitly.
        extension.getGroupId().convention(project.provider(() -> project.getGroup().toString()));
        extension.getArtifactId().convention(project.provider(project::getName));
        extension.getVersion().convention(project.provider(() -> project.getVersion().toString()));

        TaskProvider<GeneratePomProperties> generatePomProperties = project.getTasks().register("generatePomProperties", GeneratePomProperties.class, task -> {
            task.setDescription("Generates a Maven-style pom.properties for this module.");
            // Binding to the extension's providers defers reading the values until the task runs.
            task.getGroupId().set(extension.getGroupId());
            task.getArtifactId().set(extension.getArtifactId());
            task.getVersion().set(extension.getVersion());
            task.getDestinationDirectory().convention(project.getLayout().getBuildDirectory().dir("generated-resources/pom-properties"));
        });

        // withPlugin fires now if java is already applied, or later when it is, so plugin order
        // does not matter.
        project.getPluginManager().withPlugin("java", appliedPlugin ->
            project.getTasks().named("jar", Jar.class, jar -> jar.from(generatePomProperties))
        );
    }
}
