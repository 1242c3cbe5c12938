/*
 * Checks that the publications hub turns a content-card update into banners. It opens the Store
 * tab, takes the hub's view model from the router's top fragment, and confirms there are no
 * banners before any update. It then pushes a mixed card list into the repository's cards listener
 * and, once the main looper idles, compares the banner titles in order.
 */
package app.publications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.appboy.models.cards.CaptionedImageCard;
import com.appboy.models.cards.Card;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.publications.model.HubItem;

import app.publications.hub.PublicationsHubFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Content cards: the hub takes Braze's captioned-image cards as its banners; the stand-in SDK has none. */
@RunWith(RobolectricTestRunner.class)
public class BrazeCardsTest {
    @Rule public final StartedApp app = new StartedApp();

    /**
     * Builds a captioned-image card by setting its fields directly. The URL appends the title to a
     * fixed prefix, so each card gets a different link.
     */
    private static CaptionedImageCard card(String title) {
        CaptionedImageCard card = new CaptionedImageCard();
        card.mTitle = title;
        card.mUrl = "https://example.org/" + title;
        return card;
    }

    @Test
    public void theHubShowsTheCaptionedCardsOfAnUpdateAndNoneBefore() throws Exception {
        Main main = app.startTab();
        main.findViewById(R.id.tab_local_store).performClick();
        // Idling runs the tab switch's fragment transaction, so the top fragment is the hub when
        // it is read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        PublicationsHubViewModel hub = ((PublicationsHubFragment) main.routerFragment.getTopBaseFragment()).viewModel;
        assertTrue(hub.brazeBanners.isEmpty());

        // The plain Card in the middle is not captioned-image, so it yields no banner: three cards
        // go in, and two banners come out in their original order.
        List<Card> update = new ArrayList<>(List.of(card("Spring offer"), new Card(), card("Gift a paper")));
        // Feeds the update to the listener the repository holds; the idle that follows lets any
        // main-thread work posted by the listener fill brazeBanners.
        hub.brazeRepository.cardsListener.accept(update);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> titles = new ArrayList<>();
        for (HubItem.BrazeBanner banner : hub.brazeBanners) {
            titles.add(banner.getTitle());
        }
        assertEquals(List.of("Spring offer", "Gift a paper"), titles);
    }
}
