package actions;

import app.catalog.Publication;
import app.newspapers.CatalogViewModel;

import io.reactivex.functions.Action;

/**
 * Success path of a catalogue subscription toggle (kind 2): the selection changed before the
 * request stays, and observers redraw the newspaper with its new state.
 */
public final class ToggleCompleteAction implements Action {
    public final CatalogViewModel owner;
    public final Publication newspaper;

    public ToggleCompleteAction(CatalogViewModel owner, Publication newspaper, int kind) {
        this.owner = owner;
        this.newspaper = newspaper;
    }

    @Override
    public void run() {
        // Once the view model is destroyed, nothing is published.
        if (owner.isDestroyed) {
            return;
        }
        owner.updatedNewspaper.setValue(newspaper);
        owner.updateModeState();
    }
}
