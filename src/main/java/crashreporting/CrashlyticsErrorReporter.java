/*
 * Sends a throwable to Firebase Crashlytics through the default FirebaseApp; if no app is
 * initialised, the component is absent or recording throws, the failure is logged with Timber
 * instead of propagating.
 */
package crashreporting;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsErrorReporter implements ErrorReporter {
    @Override // crashreporting.ErrorReporter
    public final void report(Throwable th) {
        // A null argument fails before the try block, so that error does reach the caller.
        Intrinsics.checkNotNullParameter(th, "e");
        try {
            FirebaseCrashlytics instance = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            Objects.requireNonNull(instance, "FirebaseCrashlytics component is not present.");
            instance.recordException(th);
        } catch (Throwable th2) {
            timber.log.Timber.e(th2);
        }
    }
}
