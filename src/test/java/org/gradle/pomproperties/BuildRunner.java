/*
 * Loads a project folder's build.gradle into a ProjectBuilder project, then takes each later
 * argument in turn: prints the task's path, creates its output folders, executes its actions and
 * lists its outputs. Only the named tasks run, in argument order, and their dependencies are not
 * followed.
 */
package org.gradle.pomproperties;

import java.io.File;
import java.util.Collections;

import org.gradle.api.Action;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.testfixtures.ProjectBuilder;

/**
 * Does Gradle's part of a build, since no full Gradle can be had here: loads a project folder's
 * build.gradle with Gradle's own {@link ProjectBuilder}, then runs the actions of the named tasks
 * in the order given. Usage: {@code BuildRunner <folder> <task>...}.
 */
public final class BuildRunner {

    private BuildRunner() {
    }

    /** Runs the named tasks of the project folder; a failure ends the run with exit code 1. */
    public static void main(String[] args) {
        try {
            // With no arguments this throws ArrayIndexOutOfBoundsException, a RuntimeException, so
            // it also ends in exit code 1.
            File dir = new File(args[0]).getAbsoluteFile();
            // Gradle names a project after its folder.
            Project project = ProjectBuilder.builder().withProjectDir(dir).withName(dir.getName()).build();
            project.apply(Collections.singletonMap("from", new File(dir, "build.gradle")));
            for (int i = 1; i < args.length; i++) {
                // An unknown name throws a RuntimeException here; tasks named before it have
                // already run.
                Task task = project.getTasks().getByName(args[i]);
                System.out.println("> Task " + task.getPath());
                // Gradle creates the parent folders of a task's outputs before it runs.
                task.getOutputs().getFiles().forEach(file -> file.getParentFile().mkdirs());
                for (Action<? super Task> action : task.getActions()) {
                    action.execute(task);
                }
                task.getOutputs().getFiles().forEach(file -> System.out.println("  " + file));
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from loading the script or running a task action lands here.
            System.err.println("FAILED: " + e.getMessage());
            System.exit(1);
        }
        // Gradle's services leave worker threads running that would keep the JVM alive.
        System.exit(0);
    }
}
