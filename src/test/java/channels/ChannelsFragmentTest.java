package channels;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.util.Arrays;

import app.catalog.CatalogStore;
import app.catalog.Publication;
import app.channels.ChannelsViewModel;
import app.core.Resource;
import app.di.AppComponent3;
import app.home.HomeFragment;
import app.util.AppUtils;
import config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channels picker of the home tab in RSS mode: its sources, and the pick that opens one. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void theHomeMenuOpensTheChannelsWhosePickOpensTheSource() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        config.home.topNewsMode = AppConfig.TopNewsMode.Default;
        config.reader.mode = AppConfig.ReaderMode.PublicationsRSSFeed;
        try {
            Main main = app.startTab();
            HomeFragment home = (HomeFragment) main.routerFragment.getTopBaseFragment();
            settleUntil(() -> home.getView() != null);
            home.requireView().findViewById(R.id.toolbar_menu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ChannelsFragment channels = (ChannelsFragment) main.dialogRouterFragment.getTopBaseFragment();

            // The picker's own loads end first (the start's catalogue may still be loading), so their answers don't replace the sources set here.
            Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
            settleUntil(() -> !CatalogStore.getCatalog(service, false).loading
                    && AppUtils.isFinishedResult(channels.viewModel.sourceRepository.cachedServices)
                    && AppUtils.isFinishedResult(channels.viewModel.sourcesResult));
            // Two sources, one of them followed: the followed one under its header first.
            Publication harbour = publication("hrbr", "Harbour Times");
            Publication gardens = publication("gdns", "Green Gardens");
            channels.viewModel.sourceRepository.cachedServices = new Resource.Success<>(Arrays.asList(harbour, gardens), false);
            channels.viewModel.sourcesResult = new Resource.Success<>(Arrays.asList(gardens), false);
            ChannelsViewModel.updateChannels(channels.viewModel);
            settleUntil(() -> channels.recyclerView.findViewHolderForAdapterPosition(3) != null);
            assertEquals(4, channels.recyclerView.getAdapter().getItemCount());

            // What the home hears: the picked source's cid (its DialogCidSelectionHandler then opens
            // the title's order screen, which is another area's and not shown here).
            Bundle[] picked = new Bundle[1];
            main.dialogRouterFragment.getChildFragmentManager().setFragmentResultListener("channels", home,
                    (key, result) -> picked[0] = result);
            channels.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("hrbr", picked[0].getString("SELECTED_CID"));
            assertFalse(main.dialogRouterFragment.getTopBaseFragment() instanceof ChannelsFragment);
        } finally {
            config.home.topNewsMode = AppConfig.TopNewsMode.None;
            config.reader.mode = AppConfig.ReaderMode.None;
        }
    }

    private static Publication publication(String cid, String title) {
        Publication publication = new Publication();
        publication.cid = cid;
        publication.title = title;
        return publication;
    }
}
