package recommended;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Following a source: the button's tap (MultiViewClickListener kind 28) takes effect on the backend. */
@RunWith(RobolectricTestRunner.class)
public class FollowButtonTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void aTapFollowsTheSourceOnTheBackendAndASecondUnfollowsIt() throws InterruptedException {
        Main main = app.startTab();
        FollowButton button = new FollowButton(main);
        button.service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        button.item = new FollowButton.Item("hrbr", false);

        button.performClick();
        // The button shows the change at once; the item takes it when the backend has it.
        assertEquals("Following", button.getText().toString());
        settleUntil(() -> button.item.followed);
        assertTrue(button.item.followed);

        button.performClick();
        settleUntil(() -> !button.item.followed);
        assertFalse(button.item.followed);
        assertEquals("Follow", button.getText().toString());
    }
}
