/*
 * Robolectric tests of the home feed's gift card. card() builds the server's gift JSON for a
 * campaign, title and issue date, creates view type 7 from the factory, and binds it with a
 * listener whose only effect is recording the issues handed to onNewspaperClick in opened. The
 * tests click the open or share button, then check opened, DownloadManager, the latest dialog, or
 * the started chooser. The two campaign ids get different answers from the backend, as the tests
 * show.
 */
package app.feed.views;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent3;
import app.json.JsonHelper;
import app.links.Article;
import downloads.DownloadManager;
import gifts.Gift;
import items.GiftItem;
import layouts.AdapterContext;
import listeners.ClickListener;

/** The home feed's gift card (view type 7): its issue is claimed from the campaign, then opened; its link is shared. */
@RunWith(RobolectricTestRunner.class)
public class GiftViewHolderTest {
    /**
     * Provides the started app and the backend whose url() prefixes the shared link.
     */
    @Rule
    public final StartedApp app = new StartedApp();

    /** The issues the card handed to its screen to open. */
    private final List<NewspaperInfo> opened = new ArrayList<>();

    /**
     * Stands in for the feed screen. Only newspaper clicks are recorded; every other callback does
     * nothing.
     */
    private final ClickListener screen = new ClickListener() {
        @Override
        public void onArticleClick(Article article, View view) {
        }

        @Override
        public void onItemClick(Article article) {
        }

        @Override
        public void onNewspaperClick(NewspaperInfo info) {
            opened.add(info);
        }

        @Override
        public void onSectionClick(HomeFeedSection section) {
        }

        @Override
        public void onSubmitClicked(boolean moreInterests) {
        }
    };

    /** The card the feed builds for the campaign's gift of the title's issue, as the server describes it to a user who has none yet. */
    private GiftViewHolder card(Main main, String campaign, String cid, String date) {
        // The campaign is inserted unquoted as a number, while the cid and the date are quoted,
        // with a time of midnight appended to the date. The user has not claimed the gift and has
        // no access, but may share it.
        JsonObject json = JsonParser.parseString("{\"CampaignId\": " + campaign + ", \"GiftItem\": {\"GiftType\": 1, \"Cid\": \"" + cid
                + "\", \"IssueDate\": \"" + date + "T00:00:00\"}, \"Owner\": {\"Nickname\": \"annar\"}, \"User\": {\"Claimed\": false, \"HasAccess\": false,"
                + " \"CanShare\": true}, \"Offer\": {\"Text\": \"A gift for you\"}, \"Claims\": {\"Remaining\": 2}, \"Status\": 40}").getAsJsonObject();
        // Normalized by JsonHelper before Gift reads it.
        JsonHelper.normalize(json);
        // The cast assumes the factory builds a GiftViewHolder for type 7. A FrameLayout serves as
        // the parent.
        GiftViewHolder card = (GiftViewHolder) new HomefeedViewHolderFactory().createViewHolder(new FrameLayout(main), 7);
        // Bound to the current service and the recording listener; the remaining arguments are
        // null.
        card.bind(AppComponent3.getInstance().getServiceManager().getCurrentService(), new GiftItem(new Gift(json)), screen, null,
                new AdapterContext(main, 600, 800), null);
        return card;
    }

    @Test
    public void openingTheGiftClaimsACopySetsTheTitleForDeliveryAndOpensTheIssue() throws Exception {
        Main main = app.startTab();
        GiftViewHolder card = card(main, "16815165", "gdns", "2024-04-01");
        assertEquals(View.VISIBLE, card.openButton.getVisibility());

        // The click claims and opens asynchronously. The test waits until the listener has
        // received an issue, then expects it to be "gdns" with a download recorded for the current
        // service.
        card.openButton.performClick();
        settleUntil(() -> !opened.isEmpty());
        assertEquals("gdns", opened.get(0).cid);
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        assertNotNull(DownloadManager.findDownloaded("gdns", service));
    }

    @Test
    public void aCampaignWithNoCopiesLeftShowsTheServersAnswerAndOpensNothing() throws Exception {
        Main main = app.startTab();
        card(main, "16815166", "ctwk", "2024-04-29").openButton.performClick();
        // Waits until an AlertDialog is both created and showing. The server's message must appear
        // in it, and nothing may be opened or downloaded.
        settleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("No copies of this gift are left"));
        assertTrue(opened.isEmpty());
        assertNull(DownloadManager.findDownloaded("ctwk", AppComponent3.getInstance().getServiceManager().getCurrentService()));
    }

    @Test
    public void sharingTheGiftSharesTheCampaignsLink() throws Exception {
        Main main = app.startTab();
        // Uses the share button of the not-yet-claimed card. The chooser wraps the real intent in
        // EXTRA_INTENT, whose text is the backend url followed by gifts/ and the campaign id.
        card(main, "16815165", "gdns", "2024-04-01").shareButtonNotClaimed.performClick();
        settleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.backend.url() + "gifts/16815165", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
