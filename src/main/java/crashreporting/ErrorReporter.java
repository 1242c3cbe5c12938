/*
 * Contract for reporting a throwable; CrashlyticsErrorReporter implements it with Firebase
 * Crashlytics.
 */
package crashreporting;

public interface ErrorReporter {
    void report(Throwable th);
}
