package com.appboy.ui.inappmessage.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

import app.dispatch6.MySubscriptionsFragment;
import app.feed.views.GiftViewHolder;
import app.flow.ArticleFlowTextViewFragment;
import events.ToolbarEvent;

/**
 * Runs one of several click actions, chosen by the action id in a, on the object in b, which must
 * have the type that case casts to.
 */
public final class a_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public a_2(final Object target, final int actionId) {
        this.a = actionId;
        this.b = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (a) {
            case 4: {
                // The plan's management page, found as the account screen finds it (SubscriptionRequests).
                MySubscriptionsFragment fragment = (MySubscriptionsFragment) b;
                api.SubscriptionRequests.request(fragment.viewModel.service.subscriptionState.planName)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(url -> fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))), timber.log.Timber::e);
                break;
            }
            case 7: ((ArticleFlowTextViewFragment) b).onToolbarAction(ToolbarEvent.Action.Toc, view); break;
            case 9: {
                // A new task from the launcher activity runs the start again, onboarding included.
                Main main = (Main) b;
                Intent intent = new Intent(main, Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                main.startActivity(intent);
                break;
            }
            case 19: ArticleDetailsView.openSignIn((ArticleDetailsView) b); break;
            case 22: ((GiftViewHolder) b).requestDirectLink(); break;
        }
    }
}
