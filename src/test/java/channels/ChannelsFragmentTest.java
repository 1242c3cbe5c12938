package channels;

import static app.dispatch6.MySubscriptionsFragmentTest.texts;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.util.List;

import app.di.AppComponent3;
import app.home.HomeFragment;
import app.issue.LibraryManager;
import app.library.MyLibraryTest;
import config.AppConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channels picker of the home tab in RSS mode: the titles of the library, and the pick that opens one. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** The app's database outlives a test: the library and its recent orders are left empty for the next one. */
    @After
    public void emptyTheLibrary() {
        LibraryManager library = AppComponent3.getInstance().getLibraryManager();
        library.getItems().forEach(library::remove);
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        catalog.RecentOrdersTable.clear(AppComponent3.getInstance().databaseHelper.getDatabase(), service.id);
    }

    @Test
    public void theChannelsAreTheLibrarysTitlesAndAPickOpensTheTitle() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        config.home.topNewsMode = AppConfig.TopNewsMode.Default;
        config.reader.mode = AppConfig.ReaderMode.PublicationsRSSFeed;
        try {
            Main main = app.startTab();
            // Nothing in the library yet: no channels.
            ChannelsFragment channels = openChannels(main);
            settleUntil(() -> texts(channels.requireView()).contains("There are no channels yet"));
            main.dialogRouterFragment.closeDialog();

            // Two titles delivered: My Library loads them, and the channels list their titles.
            MyLibraryTest.deliver("hrbr", "gdns");
            main.findViewById(R.id.tab_my_library).performClick();
            settleUntil(() -> AppComponent3.getInstance().getLibraryManager().getItems().size() >= 2);
            main.findViewById(R.id.tab_newsfeed).performClick();
            ChannelsFragment listed = openChannels(main);
            settleUntil(() -> texts(listed.requireView()).containsAll(List.of("Harbour Times", "Green Gardens")));
            assertFalse(texts(listed.requireView()).contains("The Morning Ledger"));

            // A pick goes back to the home, which opens the title's page.
            for (int i = 0; i < listed.recyclerView.getChildCount(); i++) {
                if (texts(listed.recyclerView.getChildAt(i)).contains("Harbour Times")) {
                    listed.recyclerView.getChildAt(i).performClick();
                }
            }
            settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof app.order.OrderFragment);
            assertEquals("hrbr", ((app.order.OrderFragment) main.dialogRouterFragment.getTopBaseFragment()).getArgs().getString("new_order_cid"));
        } finally {
            config.home.topNewsMode = AppConfig.TopNewsMode.None;
            config.reader.mode = AppConfig.ReaderMode.None;
        }
    }

    /** Opens the channels from the home's toolbar menu, as a tap on it does. */
    private static ChannelsFragment openChannels(Main main) throws InterruptedException {
        settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof HomeFragment
                && main.routerFragment.getTopBaseFragment().getView() != null
                && main.routerFragment.getTopBaseFragment().requireView().findViewById(R.id.toolbar_menu).isShown());
        main.routerFragment.getTopBaseFragment().requireView().findViewById(R.id.toolbar_menu).performClick();
        settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof ChannelsFragment
                && main.dialogRouterFragment.getTopBaseFragment().getView() != null);
        return (ChannelsFragment) main.dialogRouterFragment.getTopBaseFragment();
    }
}
