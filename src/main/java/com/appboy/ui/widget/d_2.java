package com.appboy.ui.widget;

import android.view.View;

import app.di.AppComponent3;
import app.links.ItemView;
import app.links.RelatedLink;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * A click picked by kind: 2 the account details' password row opens the change-password dialog
 * for the user (owner an AccountDetailsFragment, argument the UserInfo); in the article details
 * (owner an ArticleDetailsView) 5 the read-more button opens the continuation link, 6 the header
 * image shows in the image gallery.
 */
public final class d_2 implements View.OnClickListener {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public d_2(Object owner, Object argument, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            app.dispatch.AccountDetailsFragment fragment = (app.dispatch.AccountDetailsFragment) owner;
            android.os.Bundle args = new android.os.Bundle();
            args.putParcelable("preferred_service", fragment.service);
            args.putParcelable("user_info", (com.evsanor.pressreader.android.view.model.UserInfo) argument);
            app.dispatch.ChangePasswordFragment dialog = new app.dispatch.ChangePasswordFragment();
            dialog.setArguments(args);
            dialog.show(fragment.getChildFragmentManager(), null);
            return;
        }
        ArticleDetailsView view = (ArticleDetailsView) owner;
        if (kind == 5) {
            AppComponent3.getInstance().getArticleActions().openUrl(view.getContext(), ((RelatedLink) argument).href);
        } else {
            view.showImageGallery((ItemView) argument);
        }
    }
}
