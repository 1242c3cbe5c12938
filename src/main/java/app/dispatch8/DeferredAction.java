/*
 * Wraps one of two deferred actions in a Runnable, so a handler or executor can run it later with
 * the values captured at construction. The constructor stores four untyped values and a kind
 * without checking them. run casts those values to the types that kind expects, so callers must
 * pass them in the matching order and types.
 */
package app.dispatch8;

import android.content.BroadcastReceiver;
import android.content.Intent;

import bo.app.o_2$b;

/**
 * Runnable that carries up to four captured values; {@code kind} selects the action.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredAction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Kind 0 hands all four values to a static method of o_2$b. Any other kind reads them as
        // session owner, builder, message handler and runnable.
        switch (kind) {
            case 0:
                o_2$b.a((o_2$b) this.first, (Intent) this.second, (bo.app.y_2) this.third,
                        (BroadcastReceiver.PendingResult) this.fourth);
                return;
            default: {
                w8.f_2 this$02 = (w8.f_2) this.first;
                androidx.browser.trusted.TrustedWebActivityIntentBuilder callback = (androidx.browser.trusted.TrustedWebActivityIntentBuilder) this.second;
                x8.a_2 mesageHandler = (x8.a_2) this.third;
                Runnable executer = (Runnable) this.fourth;
                // A null f field means no session exists yet, and the action fails with
                // IllegalStateException. With a session, a non-null handler runs only its a(), and
                // b(callback, executer) is skipped.
                if (this$02.f != null) {
                    if (mesageHandler != null) {
                        mesageHandler.a();
                        return;
                    } else {
                        this$02.b(callback, executer);
                        return;
                    }
                } else {
                    throw new IllegalStateException("mSession is null in launchWhenSessionEstablished".toString());
                }
            }
        }
    }
}
