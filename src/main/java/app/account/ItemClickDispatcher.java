package app.account;

import android.view.View;

import app.catalog.Language;
import app.hub.LanguageAdapter;

/**
 * Click listener of list rows, picked by kind. Kind 9: a language row of LanguageAdapter reports
 * its language and the adapter's filter.
 */
public final class ItemClickDispatcher implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ItemClickDispatcher(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                LanguageAdapter adapter = (LanguageAdapter) owner;
                adapter.listener.onLanguageClick((Language) item, adapter.filter);
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
