/*
 * Opens the newspapers list from the store hub, taps its search icon and types into the search
 * screen that then sits on top of the router. Results are read as the visible texts under a view.
 * The texts helper walks the tree depth first and collects every shown, non-empty TextView in
 * child order, so whole lists can be compared. Teardown empties the newspapers table and the
 * catalogues held by the process.
 */
package app.ui.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.catalog.CatalogStore;
import app.di.AppComponent3;
import app.publications.PublicationsHubTest;
import app.publications.hub.BooksCatalogueTest;
import app.publications.hub.PublicationsHubFragment;
import app.publications.hub.PublicationsListFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full-screen publications search, which a publications list's search icon opens on the list's filter. */
@RunWith(RobolectricTestRunner.class)
public class PublicationsSearchTest {
    @Rule public final StartedApp app = new StartedApp();

    @After
    public void emptyCatalogue() {
        // A null where-clause and null arguments delete every row of the newspapers table.
        AppComponent3.getInstance().databaseHelper.getDatabase().delete("newspapers", null, null);
        // The process forgets it too, as a new device has it: the next start loads it again.
        CatalogStore.catalogs.clear();
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Views that are not shown or have empty text are skipped, which keeps hidden parts of the
        // layout out of the lists compared below.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are visited in index order, so a cell's title comes before its date in
                // the result.
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void aListsSearchIconOpensTheSearchOfItsTitles() throws Exception {
        Main main = app.startTab();
        PublicationsHubFragment hub = PublicationsHubTest.openStore(main);
        BooksCatalogueTest.filterButton(hub, "Newspapers").performClick();
        // The filter click changes fragments asynchronously; the list's icon is tapped only once
        // the list is on top and has its view.
        StartedApp.settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof PublicationsListFragment
                && main.routerFragment.getTopBaseFragment().getView() != null);
        main.routerFragment.getTopBaseFragment().requireView().findViewById(R.id.publications_list_toolbar_search).performClick();
        StartedApp.settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof SearchFragment
                && main.routerFragment.getTopBaseFragment().getView() != null);
        SearchFragment search = (SearchFragment) main.routerFragment.getTopBaseFragment();
        View list = search.requireView().findViewById(R.id.search_publications_view);
        // The search_search group holds the editable field as its second child.
        EditText field = (EditText) ((ViewGroup) search.requireView().findViewById(R.id.search_search)).getChildAt(1);
        field.setText("harbour");
        StartedApp.settleUntil(() -> texts(list).contains("Harbour Times"));
        // Only one cell matches "harbour", and its title and issue date are the only shown texts
        // in the list.
        assertEquals(List.of("Harbour Times", "May 3, 2024"), texts(list));

        // City Week is a magazine: the newspapers' search doesn't find it.
        field.setText("city");
        View status = search.requireView().findViewById(R.id.search_loading_status_view);
        // Both conditions are awaited together: the earlier result must be gone and the empty
        // status shown before its message is read.
        StartedApp.settleUntil(() -> texts(list).isEmpty() && status.isShown());
        assertEquals(List.of("Nothing to show here yet"), texts(status));
    }
}
