/*
 * The error-side counterpart of `MultiTypeConsumer`, with the same owner, arg1, arg2 and kind
 * layout. Kind 0 logs the error and still shows the social-account menu. Kind 1 restores the
 * button and progress views. Any other kind turns a failed load into a `Resource` failure, pushes
 * it to a subject and passes it to a callback.
 */
package app.dispatch;

import android.view.View;

import java.util.Objects;

import app.util.AppUtils;

import app.core.Resource;
import kotlin.jvm.internal.Intrinsics;
import app.auth.AuthMethod;
import kotlin.jvm.functions.Function1;
import io.reactivex.subjects.Subject;
import logging.Logger2;
import app.fragments.MoreFragment;

public final class MultiTypeErrorHandler implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Stays null when the default branch gets a null resource, which then makes that branch do
        // nothing.
        Resource.Failure failure = null;
        // kind selects which error callback body runs
        switch (kind) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) this.owner;
                View button = (View) this.arg1;
                AuthMethod method = (AuthMethod) this.arg2;
                Throwable throwable = (Throwable) obj;
                int i = AccountDetailsFragment.DEFAULT_VALUE;
                Objects.requireNonNull(this$0);
                Logger2.error(throwable);
                // Passes null title and URL, unlike the success path, so the menu falls back to
                // whatever its method does without them.
                this$0.showSocialAccountMenu(button, method, null, null);
                return;
            case 1:
                MoreFragment this$02 = (MoreFragment) this.owner;
                View button2 = (View) this.arg1;
                View progress = (View) this.arg2;
                Throwable it = (Throwable) obj;
                int i2 = MoreFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(button2, "$button");
                Intrinsics.checkNotNullParameter(progress, "$progress");
                this$02.toggleVisibility(button2, progress, false);
                return;
            default:
                // Here the owner is the resource being loaded and may be null. The subject and
                // callback are checked non-null.
                Resource resource = (Resource) this.owner;
                Subject subject = (Subject) this.arg1;
                Function1 loadCallback = (Function1) this.arg2;
                Throwable throwable2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(subject, "$subject");
                Intrinsics.checkNotNullParameter(loadCallback, "$loadCallback");
                if (resource != null) {
                    // The failure is built from the current resource, so its existing content goes
                    // along with the error.
                    failure = Resource.createErrorDefaults(resource, "", true, null, false, 12, null);
                }
                if (failure != null) {
                    // A suppressed resource is not pushed to the subject, but the load callback
                    // always receives the failure.
                    if (!AppUtils.isSuppressed(resource)) {
                        subject.onNext(failure);
                    }
                    loadCallback.invoke(failure);
                    return;
                }
                return;
        }
    }

    public MultiTypeErrorHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }
}
