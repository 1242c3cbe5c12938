package com.appboy.ui.widget;

import android.view.View;

/**
 * Click listener of list rows, picked by kind (R8 merged these lambdas into one class).
 * Kind 4: a country row of CountryAdapter reports its country and the adapter's filter.
 */
public final class b_2 implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public b_2(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                app.hub.CountryAdapter adapter = (app.hub.CountryAdapter) owner;
                adapter.listener.onCountryClick((app.catalog.Country) item, adapter.filter);
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
