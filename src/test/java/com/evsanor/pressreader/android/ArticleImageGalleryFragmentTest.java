/*
 * Checks that the gallery's previous and next controls, and its showImage calls, move the pager
 * between two images without passing either end. The StartedApp rule brings the app to the start
 * tab and resets the shared app graph afterwards. The gallery gets two resource ids and is opened
 * through the router. The test waits until the pager has an adapter before acting. After each step
 * the main looper is idled for a second, so the pager's position has settled before it is read.
 */
package com.evsanor.pressreader.android;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image gallery of a page's images: next and previous move through them and stop at either end. */
@RunWith(RobolectricTestRunner.class)
public class ArticleImageGalleryFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void nextAndPreviousMoveThroughTheImagesAndStopAtTheEnds() throws InterruptedException {
        Main main = app.startTab();
        ArticleImageGalleryFragment gallery = new ArticleImageGalleryFragment();
        // The ids go into the fragment's arguments before openFragment runs; two ids give pager
        // positions 0 and 1.
        gallery.getArgs().putStringArrayList("resource_ids", new ArrayList<>(Arrays.asList("i1", "i2")));
        main.routerFragment.openFragment(gallery);
        // The view and the pager's adapter exist only after the router's transaction has run on
        // the looper. Reading the pager earlier would find no view.
        settleUntil(() -> gallery.getView() != null && ((ViewPager) gallery.requireView().findViewById(R.id.article_gallery)).getAdapter() != null);
        ViewPager pager = gallery.requireView().findViewById(R.id.article_gallery);

        // Previous while on the first image: the position must stay 0, the lower end.
        gallery.requireView().findViewById(R.id.playback_control_prev).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pager.getCurrentItem());
        // Next from 0 reaches 1, the last of the two images.
        gallery.requireView().findViewById(R.id.playback_control_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        // showImage(1) while already on the last image leaves the pager at 1.
        gallery.showImage(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        // showImage(-1) brings the pager back to 0, the first image.
        gallery.showImage(-1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pager.getCurrentItem());
    }
}
