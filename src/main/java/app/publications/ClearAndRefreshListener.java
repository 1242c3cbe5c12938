/*
 * Rx consumer that refreshes the hub of the PublicationsHubViewModel it holds whenever an event
 * arrives; the event value itself is ignored. The type chosen at construction picks the reaction,
 * and only type 1 also empties the books repository first.
 */
package app.publications;

import kotlin.jvm.internal.Intrinsics;

public final class ClearAndRefreshListener implements io.reactivex.functions.Consumer {

    public final int type;
    public final PublicationsHubViewModel owner;

    public ClearAndRefreshListener(PublicationsHubViewModel owner, int i2) {
        this.type = i2;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                PublicationsHubViewModel this$0 = this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.rebuildHubItems();
                return;
            }
            case 1: {
                PublicationsHubViewModel this$02 = this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Clearing before the rebuild makes the rebuilt items reflect the emptied
                // repository instead of its old contents.
                this$02.booksRepository.clear();
                this$02.rebuildHubItems();
                return;
            }
            default: {
                PublicationsHubViewModel this$03 = this.owner;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.rebuildHubItems();
                return;
            }
        }
    }
}
