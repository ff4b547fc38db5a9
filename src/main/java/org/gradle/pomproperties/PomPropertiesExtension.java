package org.gradle.pomproperties;

import org.gradle.api.provider.Property;

/**
 * The {@code pomProperties} extension: the coordinates written to pom.properties. Each defaults to
 * the project's group, name or version.
 */
public abstract class PomPropertiesExtension {

    /** The groupId written to pom.properties. */
    public abstract Property<String> getGroupId();

    /** The artifactId written to pom.properties. */
    public abstract Property<String> getArtifactId();

    /** The version written to pom.properties. */
    public abstract Property<String> getVersion();
}
