/*
 * Deferred Rx Action that holds a target and an argument. When run, it makes one of three calls
 * chosen by kind: load a service's profile in Main, open an article in ArticlesFragment, or check
 * a publication's subscription. Each branch casts both values, so callers must pass the object
 * types that match the kind.
 */
package app.splash;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;

import app.links.Article;

import app.publications.PublicationViewModel;

import app.repository.UserProfileRepository;

import search.dispatch.ArticlesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements io.reactivex.functions.Action {
    // kind selects which captured call runs on target with argument
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {

        final Object obj = this.target;
        final Object obj2 = this.argument;
        // Kinds 0 and 1 are matched explicitly. Every other value runs the subscription check and
        // needs a PublicationViewModel and a String.
        switch (kind) {
            case 0: {
                final Main main = (Main) obj;
                final Service service = (Service) obj2;
                final int requestCode = Main.requestCode;
                Intrinsics.checkNotNullParameter(main, "this$0");
                final UserProfileRepository userProfileRepository = main.userProfileRepository;
                // An unset userProfileRepository throws the Kotlin uninitialized-property
                // exception here, before any profile call; the call itself throws, so the throw
                // null after it is not reached.
                if (userProfileRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userProfileRepository");
                    throw null;
                } else {
                    userProfileRepository.getProfile(service, true, false);
                }
                return;
            }
            case 1: {
                final ArticlesFragment articlesFragment = (ArticlesFragment) obj;
                final Article article = (Article) obj2;
                final ArticlesFragment.Companion companion = ArticlesFragment.companion;
                Intrinsics.checkNotNullParameter(articlesFragment, "this$0");
                Intrinsics.checkNotNullParameter(article, "$article");
                articlesFragment.openArticle(article);
                return;
            }
            default: {
                final PublicationViewModel publicationViewModel = (PublicationViewModel) obj;
                final String s = (String) obj2;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                Intrinsics.checkNotNullParameter(s, "$cid");
                publicationViewModel.checkSubscription(s);
                return;
            }
        }
    }

    public DeferredAction(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
