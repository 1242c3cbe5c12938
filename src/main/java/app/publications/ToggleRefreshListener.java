/*
 * Rx consumer that calls rebuildHubItems on its PublicationsHubViewModel for every event it
 * accepts; the event itself is not read.
 */
package app.publications;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleRefreshListener implements io.reactivex.functions.Consumer {

    public final int type;
    public final PublicationsHubViewModel owner;

    public ToggleRefreshListener(PublicationsHubViewModel owner, int i2) {
        this.type = i2;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        // The type stored at construction selects a branch, but both branches run the same
        // rebuild.
        switch (this.type) {
            case 0: {
                PublicationsHubViewModel this$0 = this.owner;
                // checkNotNullParameter throws NullPointerException if the listener was built with
                // a null owner.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.rebuildHubItems();
                return;
            }
            default: {
                PublicationsHubViewModel this$02 = this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.rebuildHubItems();
                return;
            }
        }
    }
}
