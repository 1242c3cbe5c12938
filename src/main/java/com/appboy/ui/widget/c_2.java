package com.appboy.ui.widget;

import android.view.View;

/**
 * Click listener of list rows, picked by kind (R8 merged these lambdas into one class).
 * Kind 3: the account screen's edit action opens the personal info editor for the user (item).
 * Kind 6: the menu button of My Library's downloads screen (item) turns the selection mode on or off.
 * Kind 8: a row of CustomCategoryAdapter reports its category and the adapter's filter.
 */
public final class c_2 implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public c_2(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8: {
                app.hub.CustomCategoryAdapter adapter = (app.hub.CustomCategoryAdapter) owner;
                adapter.listener.onCategoryClick(((com.evsanor.pressreader.android.publications.model.HubItem.Category) item).getCategory(), adapter.filter);
                break;
            }
            case 6: {
                app.library.MyLibraryViewModel viewModel = ((app.fragments.MyLibraryFragment2) item).viewModel;
                viewModel.setSelectionEnabled(!viewModel.selectionEnabled);
                break;
            }
            case 3: {
                app.dispatch.AccountDetailsFragment fragment = (app.dispatch.AccountDetailsFragment) owner;
                android.os.Bundle args = new android.os.Bundle();
                args.putLong("preferred_service", fragment.service.id);
                args.putParcelable("user_info", (com.evsanor.pressreader.android.view.model.UserInfo) item);
                app.dispatch.EditPersonalInfoFragment dialog = new app.dispatch.EditPersonalInfoFragment();
                dialog.setArguments(args);
                dialog.show(fragment.getChildFragmentManager(), null);
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
