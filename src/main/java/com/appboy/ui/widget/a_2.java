package com.appboy.ui.widget;

import android.view.View;

/**
 * Click listener of list rows, picked by kind (R8 merged these lambdas into one class).
 * Kind 1: the offline row of the account screen (item: its switch) turns offline reading on or off.
 * Kind 4: a category tile of MenuCategoryAdapter reports its category and the adapter's filter.
 * Kind 5: an image in the article details' text (item: its image) opens the article's gallery at that image.
 */
public final class a_2 implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public a_2(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                app.hub.MenuCategoryAdapter adapter = (app.hub.MenuCategoryAdapter) owner;
                adapter.listener.onCategoryClick((app.catalog.Category) item, adapter.filter);
                break;
            }
            case 5:
                ((com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView) owner).showImageGallery((app.links.ItemView) item);
                break;
            case 1: {
                app.dispatch.AccountDetailsFragment fragment = (app.dispatch.AccountDetailsFragment) owner;
                androidx.appcompat.widget.SwitchCompat offlineSwitch = (androidx.appcompat.widget.SwitchCompat) item;
                offlineSwitch.setChecked(!offlineSwitch.isChecked());
                fragment.service.offlineDisabled = !offlineSwitch.isChecked();
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
