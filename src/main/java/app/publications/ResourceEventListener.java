/*
 * Rx consumer that acts on its PublicationsHubViewModel for each event and ignores the event
 * value: type 0 empties the books repository, and any other type rebuilds the hub items.
 */
package app.publications;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceEventListener implements io.reactivex.functions.Consumer {

    public final int type;
    public final PublicationsHubViewModel owner;

    public ResourceEventListener(PublicationsHubViewModel owner, int i2) {
        this.type = i2;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                PublicationsHubViewModel this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // This branch does not rebuild, so the hub items stay as they are until another
                // rebuild runs.
                this$0.booksRepository.clear();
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
