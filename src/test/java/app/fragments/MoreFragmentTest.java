package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import about.AboutFragment;
import base.BaseFragment;
import settings.SettingsFragment;
import app.account.AuthorizationFragment;
import app.dispatch6.MySubscriptionsFragment;
import subscriptions.CustomerServiceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The More tab of the bottom bar and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** Starts the app and opens the bottom bar's More tab. */
    public static MoreFragment openMoreTab(StartedApp app) throws InterruptedException {
        Main main = app.startTab();
        main.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MoreFragment) main.routerFragment.getTopBaseFragment();
    }

    /** Starts the app and returns the screen the More tab's button opens. */
    public static BaseFragment openFromMoreTab(StartedApp app, int button) throws InterruptedException {
        MoreFragment more = openMoreTab(app);
        more.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return more.childRouterFragment.getTopBaseFragment();
    }

    @Test
    public void theMoreTabOpensItsScreens() throws InterruptedException {
        MoreFragment more = openMoreTab(app);
        // The account screen's content is the account's own work; here its button is offered.
        View account = more.requireView().findViewById(R.id.button_account);
        assertTrue(account.isShown() && account.isEnabled());
        int[] buttons = {R.id.button_about, R.id.button_subscriptions, R.id.button_feedback, R.id.sign_in_button};
        Class<?>[] screens = {AboutFragment.class, MySubscriptionsFragment.class,
                CustomerServiceFragment.class, AuthorizationFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            more.requireView().findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], more.childRouterFragment.getTopBaseFragment().getClass());
        }
    }

    /** On a large screen the menu stays beside the screen it opened, whose row is marked. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onALargeScreenTheChosenRowIsMarked() throws InterruptedException {
        MoreFragment more = openMoreTab(app);
        View view = more.requireView();
        assertEquals(SettingsFragment.class, more.childRouterFragment.getTopBaseFragment().getClass());
        int selected = view.getResources().getColor(R.color.item_selected_background);
        assertEquals(selected, background(view.findViewById(R.id.button_settings)));
        view.findViewById(R.id.button_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(selected, background(view.findViewById(R.id.button_about)));
        assertEquals(view.getResources().getColor(R.color.settings_block_bg), background(view.findViewById(R.id.button_settings)));
    }

    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }
}
