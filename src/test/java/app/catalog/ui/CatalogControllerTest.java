/*
 * Robolectric tests of the publication picker, a CatalogController that the navigator pushes onto
 * the main activity's dialog router. The helpers read the picker's RecyclerView by binding each
 * adapter position into a fresh view holder, which gives text rows; CheckBox rows get an [x] or [
 * ] prefix from their checked state. tapTitle clicks such a bound row, and favourite checks the
 * local newspapers table. Several tests set the current service's activation number to an unknown
 * one so the backend refuses, then restore it in finally blocks because the service belongs to the
 * app graph. The favourites, the newspapers table and CatalogStore.catalogs outlive a test, so the
 * Before/After hook and the finally blocks reset them.
 */
package app.catalog.ui;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;
import app.publications.PublicationsHubTest;
import app.publications.hub.PublicationsHubFragment;
import app.publications.hub.PublicationsListFragment;

import org.junit.After;
import org.junit.Before;
import app.catalog.CatalogStore;
import bus.RxBus;
import events.ServiceChange;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choose your newspapers: the catalogue to subscribe to, whose titles are then the Favorites tab's. */
@RunWith(RobolectricTestRunner.class)
public class CatalogControllerTest {
    @Rule public final StartedApp app = new StartedApp();

    /** The local catalogue outlives the test (and a late change of an earlier one may land): its titles are no favourites. */
    @Before
    @After
    public void forgetTheFavourites() {
        // With a null where clause every row of newspapers gets is_favorite 0; the rows themselves
        // stay.
        android.content.ContentValues none = new android.content.ContentValues();
        none.put("is_favorite", 0);
        AppComponent3.getInstance().databaseHelper.getDatabase().update("newspapers", none, null, null);
    }

    /** Opens the publication picker as the news feed's Add publications does. */
    private static CatalogController openPicker(Main main) throws InterruptedException {
        // The picker opens with an empty argument bundle and request code 1, and the returned
        // controller is the fragment pushed onto the dialog router.
        CatalogController picker = (CatalogController) AppComponent3.getInstance().navigator()
                .showChoosePublications(main.dialogRouterFragment, new Bundle(), 1);
        shadowOf(Looper.getMainLooper()).idle();
        // More than four rows means titles have been bound below the headers; the backend's
        // catalogue gives seven rows.
        settleUntil(() -> rows(picker).size() > 4);
        return picker;
    }

    private static RecyclerView list(CatalogController picker) {
        // The list is the first child of the picker's root view.
        return (RecyclerView) ((android.view.ViewGroup) picker.requireView()).getChildAt(0);
    }

    /** Each row bound as the list binds it: its text, a title's box marked [x] when the user has it. */
    private static List<String> rows(CatalogController picker) {
        List<String> rows = new ArrayList<>();
        // The item count is read on every pass, so the rows match the adapter's data at the moment
        // of the call.
        for (int i = 0; i < list(picker).getAdapter().getItemCount(); i++) {
            TextView row = bind(picker, i);
            // Header rows are plain TextViews and get no prefix; only title CheckBoxes carry the
            // [x] or [ ] mark.
            rows.add((row instanceof CheckBox ? ((CheckBox) row).isChecked() ? "[x] " : "[ ] " : "") + row.getText());
        }
        return rows;
    }

    private static TextView bind(CatalogController picker, int position) {
        RecyclerView.Adapter adapter = list(picker).getAdapter();
        // A new holder is made for each call, so the row is bound the way the adapter binds it,
        // without the RecyclerView laying it out.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list(picker), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    private static void tapTitle(CatalogController picker, String row) throws InterruptedException {
        // Rows are matched by their full text including the mark, so the caller names the state it
        // expects to toggle from.
        bind(picker, rows(picker).indexOf(row)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void close(Main main, CatalogController picker) {
        // The picker is popped from the dialog router, and idling completes the pop before the
        // next tab click.
        main.dialogRouterFragment.popFragment(picker);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The follow reached the backend and the local catalogue (a choice closed before that drops its request). */
    private static boolean favourite(String cid) {
        // This counts rows for the cid that have is_favorite=1; any count above zero means the
        // follow was stored locally.
        return android.database.DatabaseUtils.queryNumEntries(AppComponent3.getInstance().databaseHelper.getDatabase(), "newspapers",
                "cid=? AND is_favorite=1", new String[] {cid}) > 0;
    }

    /** Taps the Favorites tab: with favourites it opens their list, else it stays on the hub. */
    private static Object favorites(Main main) throws InterruptedException {
        main.findViewById(R.id.tab_favorites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wait ends once another fragment has replaced the hub, or once the hub's view model
        // reports that loading has stopped, because the hub picks its destination only after
        // loading.
        settleUntil(() -> !(main.routerFragment.getTopBaseFragment() instanceof PublicationsHubFragment)
                || Boolean.FALSE.equals(((PublicationsHubFragment) main.routerFragment.getTopBaseFragment()).viewModel.isLoading.getValue()));
        shadowOf(Looper.getMainLooper()).idle();
        return main.routerFragment.getTopBaseFragment();
    }

    @Test
    public void theChoiceListsTheCatalogueAndASubscribedTitleIsAFavourite() throws Exception {
        Main main = app.startTab();
        CatalogController picker = openPicker(main);
        // The list is the picker's title row, then two headers with two titles each, all unchecked
        // because the Before hook cleared the favourites.
        assertEquals(List.of("Choose your newspapers", "Top newspapers", "[ ] The Morning Ledger", "[ ] Harbour Times",
                "Top magazines", "[ ] City Week", "[ ] Green Gardens"), rows(picker));
        tapTitle(picker, "[ ] Green Gardens");
        // Waiting for the table as well means the picker closes only after the follow is stored.
        settleUntil(() -> rows(picker).contains("[x] Green Gardens") && favourite("gdns"));
        close(main, picker);

        // The Favorites tab lists the subscribed title.
        favorites(main);
        settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof PublicationsListFragment);
        assertEquals(List.of("Green Gardens"), PublicationsHubTest.listed(main));
        assertEquals("Favorites", ((TextView) main.routerFragment.getTopBaseFragment().requireView()
                .findViewById(R.id.publications_list_toolbar_title)).getText().toString());
        // The Store tab starts with the favourite's latest issues (get-issue-dates), above its filter row.
        List<String> store = PublicationsHubTest.sections(PublicationsHubTest.openStore(main));
        // The first two store sections are the favourite's header and its publications section
        // keyed by gdns; the third is the filter row.
        assertEquals(List.of("header Green Gardens:NewspaperFilter", "PublicationsSection:gdns"), store.subList(0, 2));
        assertTrue(store.get(2).startsWith("Filters:"));

        // Unsubscribed again, it is no favourite: the Favorites tab shows the hub.
        CatalogController again = openPicker(main);
        // The new picker reads the stored follow, so Green Gardens starts checked.
        settleUntil(() -> rows(again).contains("[x] Green Gardens"));
        tapTitle(again, "[x] Green Gardens");
        settleUntil(() -> rows(again).contains("[ ] Green Gardens") && !favourite("gdns"));
        close(main, again);
        // With no favourite left, the tab click stays on the hub.
        assertTrue(favorites(main) instanceof PublicationsHubFragment);
    }

    @Test
    public void aRefusedSubscriptionIsPutBackAndOffersARetry() throws Exception {
        Main main = app.startTab();
        CatalogController picker = openPicker(main);
        // The picker's requests use this same graph-owned service object, so changing its
        // activation number here affects the next request.
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        String activation = service.activationNumber;
        // The backend refuses requests for an unknown activation, so the subscribe fails.
        service.activationNumber = "unknown";
        try {
            // The dialogs already shown are counted, so the wait reacts only to a new one.
            int shown = ShadowDialog.getShownDialogs().size();
            tapTitle(picker, "[ ] City Week");
            settleUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
            // After the refusal the row is back to unchecked.
            assertTrue(rows(picker).contains("[ ] City Week"));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            // With the service back, the retry subscribes the title.
            service.activationNumber = activation;
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settleUntil(() -> rows(picker).contains("[x] City Week"));
            assertTrue(rows(picker).contains("[x] City Week"));
        } finally {
            // The activation number is restored even if an assertion fails, because the service
            // outlives the test.
            service.activationNumber = activation;
        }
    }

    @Test
    public void theChoiceWaitsForAChangedServicesCatalogueUntilItsLoadEnds() throws Exception {
        Main main = app.startTab();
        CatalogController picker = openPicker(main);
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        String activation = service.activationNumber;
        // Setting lastUpdated to 0 makes the catalogue look older than a day, so a service change
        // makes the picker wait for a reload.
        long updated = service.lastUpdated;
        service.lastUpdated = 0;
        try {
            // The service changes while its catalogue is older than a day: the choice waits for it (a load under way,
            // whose end would end the wait, ends first).
            settleUntil(() -> !CatalogStore.getCatalog(service, false).refreshing);
            // The picker reacts to the ServiceChange posted on the bus, and idling delivers it on
            // the main thread, so loadingLiveData is already true at the next check.
            RxBus.instance.post(new ServiceChange(service, null));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.TRUE, picker.serviceViewModel.loadingLiveData.getValue());
            // The forced reload is what ends the wait, and the loading flag turns false once it
            // completes.
            CatalogStore.reload(service, true);
            settleUntil(() -> Boolean.FALSE.equals(picker.serviceViewModel.loadingLiveData.getValue()));
            settleUntil(() -> rows(picker).contains("[ ] Green Gardens"));
            assertTrue(rows(picker).contains("[ ] Green Gardens"));

            // Again, and the catalogue can't be had: the wait ends with the failed load.
            service.activationNumber = "unknown";
            // The earlier reload must finish before the second change, so that the new wait can
            // only end with the failing reload.
            settleUntil(() -> !CatalogStore.getCatalog(service, false).refreshing);
            RxBus.instance.post(new ServiceChange(service, null));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.TRUE, picker.serviceViewModel.loadingLiveData.getValue());
            // This reload fails for the unknown activation, yet the wait still ends with loading
            // false.
            CatalogStore.reload(service, true);
            settleUntil(() -> Boolean.FALSE.equals(picker.serviceViewModel.loadingLiveData.getValue()));
            assertEquals(Boolean.FALSE, picker.serviceViewModel.loadingLiveData.getValue());
        } finally {
            service.activationNumber = activation;
            service.lastUpdated = updated;
            // The local table and the in-memory catalogues are emptied, so later tests load from
            // the backend and not from this test's altered catalogue.
            AppComponent3.getInstance().databaseHelper.getDatabase().delete("newspapers", null, null);
            CatalogStore.catalogs.clear();
        }
    }

    @Test
    public void aCatalogueThatCantBeHadShowsTheErrorAndItsRetryListsIt() throws Exception {
        Main main = app.startTab();
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        String activation = service.activationNumber;
        // No local catalogue (the start's load, which would write it back, ends first), and the backend refuses
        // get-catalog for an unknown activation.
        settleUntil(() -> !CatalogStore.getCatalog(service, false).refreshing);
        // With both the table and the in-memory catalogues empty, the picker has nothing local and
        // must ask the backend.
        AppComponent3.getInstance().databaseHelper.getDatabase().delete("newspapers", null, null);
        CatalogStore.catalogs.clear();
        service.activationNumber = "unknown";
        try {
            int shown = ShadowDialog.getShownDialogs().size();
            // The picker is opened directly, not through openPicker, which would wait for rows
            // that never come here.
            CatalogController picker = (CatalogController) AppComponent3.getInstance().navigator()
                    .showChoosePublications(main.dialogRouterFragment, new Bundle(), 1);
            settleUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
            // About three more seconds of sleeping and idling give a second error dialog time to
            // appear if one were going to.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one new dialog was shown.
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("There was an error contacting the server.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // No header or title is bound while the catalogue is missing.
            assertEquals(List.of(), rows(picker));
            // With the service back, the retry lists the catalogue.
            service.activationNumber = activation;
            // The positive button retries the load, now with the restored activation number.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settleUntil(() -> rows(picker).contains("[ ] Green Gardens"));
            assertTrue(rows(picker).contains("[ ] Green Gardens"));
        } finally {
            service.activationNumber = activation;
            // The catalogues are cleared so the next test does not read this one.
            CatalogStore.catalogs.clear();
        }
    }
}
