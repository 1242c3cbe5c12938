/*
 * Contract with two yes/no checks, running and available, and a method that maps one link string
 * to another.
 */
package app.info;

public interface StatusChecker {
    boolean isRunning();

    String extendLink(String link);

    boolean isAvailable();
}
