/*
 * Rx consumer class shared by two subscriptions on a HubViewModel and chosen by kind; the emitted
 * value itself is ignored.
 */
package app.publications.hub2;

public final class HubEventListener implements io.reactivex.functions.Consumer {
    public final int kind;
    public final HubViewModel owner;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 0 emits the details event.
            case 0: {
                HubViewModel hubViewModel = this.owner;
                hubViewModel.emitDetailsEvent();
                return;
            }
            default: {
                HubViewModel hubViewModel2 = this.owner;
                // Any other kind reloads only while loadState is Closed; in None or Opened the
                // event does nothing.
                if (hubViewModel2.loadState == HubViewModel.LoadState.Closed) {
                    hubViewModel2.reload();
                }
                return;
            }
        }
    }

    public HubEventListener(HubViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
