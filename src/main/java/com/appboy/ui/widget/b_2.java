package com.appboy.ui.widget;

import android.view.View;

/**
 * Click listener of list rows, picked by kind (R8 merged these lambdas into one class).
 * Kind 4: a country row of CountryAdapter reports its country and the adapter's filter.
 * Kind 5: an image in an article's text (ArticleDetailsView, item its ImageRef) opens where it leads.
 * Kind 6: an article's source (ArticleDetailsView, item its id) is followed, or unfollowed while
 * followed, through the follow request the feed's follow button sends; the button shows the new
 * state once the server took it.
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
            case 5:
                ((com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView) owner).openLink((content.ImageRef) item);
                break;
            case 6: {
                com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView details =
                        (com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView) owner;
                profiles.FollowStatus status = details.followStatus;
                boolean follow = !status.isFollowing;
                details.subscriptions.add(new requests.FollowRequest(6).send(app.session.ServiceProvider.getCurrentService(), (String) item, follow)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            status.isFollowing = follow;
                            details.updateFollowButton();
                        }, timber.log.Timber::e));
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
