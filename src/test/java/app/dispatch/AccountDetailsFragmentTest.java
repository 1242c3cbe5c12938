/*
 * Drives the signed-in user's account screen under Robolectric and checks what it shows and saves.
 * The helpers open and openFromMore sign in through the splash and put an AccountDetailsFragment
 * on screen, either directly in the main router or by taps through the More tab, where it sits in
 * MoreFragment's child router. The screen's data arrives through asynchronous loads, so each step
 * waits with settleUntil on a condition before it asserts. texts flattens a view subtree into a
 * bar-separated string for the asserts to search, and child fetches the dialogs that the screen
 * adds as child fragments.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static com.evsanor.pressreader.android.oem.StartedApp.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.settings.view.EditPersonalInfoView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;

import app.account.AuthorizationFragmentTest;
import app.di.AppComponent3;
import app.fragments.MoreFragment;
import app.fragments.MoreFragmentTest;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screen of the signed-in user, opened as the More tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsFragmentTest {
    /**
     * JUnit rule handed to the static helpers, which sign in and open screens through it.
     */
    @Rule
    public final StartedApp app = new StartedApp();

    /** Signs in from the splash, then opens the account screen of the current service in the main router. */
    public static AccountDetailsFragment open(StartedApp app) throws InterruptedException {
        // Sign-in comes first, so the current service read below is the registered account.
        Main main = AuthorizationFragmentTest.signedIn(app);
        return show(main);
    }

    private static AccountDetailsFragment show(Main main) throws InterruptedException {
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        AccountDetailsFragment details = AccountDetailsFragment.newInstance(service, true, false);
        // switchTo shows the screen in the main router directly, without going through the More
        // tab.
        main.routerFragment.switchTo(details);
        // The helper returns only after the products and linked-accounts lists are set, so callers
        // can read both without a null check.
        settleUntil(() -> details.products != null && details.socialAccounts != null);
        return details;
    }

    /**
     * Concatenates the text of every TextView in the subtree, each followed by a bar, depth-first
     * in child order; other leaf views add nothing. A group holding the texts A, empty and B gives
     * A||B|, so a match that includes a trailing bar pins where a text ends.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void showsTheProfileSubscriptionProductsAndLinkedAccounts() throws InterruptedException {
        AccountDetailsFragment details = open(app);
        // The profile, the subscription status and the bundles come with loads of their own.
        settleUntil(() -> texts(details.rootView.findViewById(R.id.info_container)).contains("annar")
                && texts(details.rootView.findViewById(R.id.subcription_container)).contains("Premium Monthly|")
                && texts(details.rootView.findViewById(R.id.products_container)).contains("News bundle|"));
        String info = texts(details.rootView.findViewById(R.id.info_container));
        // The info string is passed as the failure message, so a mismatch shows what the section
        // held.
        assertTrue(info, info.contains("Anna Reader|") && info.contains("anna.reader@mail.example|"));
        // The subscription is named by its plan.
        assertTrue(texts(details.rootView.findViewById(R.id.subcription_container)).contains("Premium Monthly|"));
        assertTrue(texts(details.rootView.findViewById(R.id.products_container)).contains("News bundle|"));
        String linked = texts(details.rootView.findViewById(R.id.social_accounts_container));
        assertTrue(linked, linked.contains("Facebook|") && linked.contains("Financial Times|anna@ft.example|"));
        // The delete-account block shows for this registered account.
        assertEquals(View.VISIBLE, details.rootView.findViewById(R.id.delete_account_block).getVisibility());

        // Facebook, not linked, signs in to link: the stand-in answers as a provider with no account here.
        ((ViewGroup) details.rootView.findViewById(R.id.social_accounts_container)).getChildAt(0).performClick();
        assertEquals("Facebook sign-in is not available in this build", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAvatarOffersToTakeOrChooseAPhoto() throws InterruptedException {
        AccountDetailsFragment details = open(app);
        // The avatar click opens a list dialog; position 1 is the entry that starts an
        // ACTION_GET_CONTENT request for a result, which the shadow activity records.
        details.avatarView.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 1, 1);
        Intent started = shadowOf(details.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
    }

    @Test
    public void theConsentSwitchAndTheProductCancelAreSavedOnTheServer() throws InterruptedException {
        AccountDetailsFragment details = open(app);
        Main main = (Main) details.requireActivity();
        SettingsCheckBoxView digest = details.rootView.findViewById(R.id.news_digest_switch);
        // Waits for the server's consent flags to arrive, with promotions loading as true, before
        // the digest switch's unchecked state is read.
        settleUntil(() -> details.offersAndPromotionsEnabled);
        assertFalse(digest.getCheckBox().isChecked());
        // The switch flips at once on click; the save to the server is checked by reopening the
        // screen below.
        digest.performClick();
        assertTrue(digest.getCheckBox().isChecked());

        ViewGroup products = details.rootView.findViewById(R.id.products_container);
        // The row at index 1 of the products container opens a confirmation, and its positive
        // button cancels the product.
        products.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> details.products.isEmpty());
        // With no products left, the whole products holder is hidden.
        assertEquals(View.GONE, details.rootView.findViewById(R.id.products_container_holder).getVisibility());
        SettingsCheckBoxView promotions = details.rootView.findViewById(R.id.offers_and_promotions_switch);
        promotions.performClick();
        assertFalse(promotions.getCheckBox().isChecked());

        // Shown again, the account reads both from the server.
        AccountDetailsFragment again = show(main);
        settleUntil(() -> again.newsDigestEnabled && !again.offersAndPromotionsEnabled);
        assertTrue(((SettingsCheckBoxView) again.rootView.findViewById(R.id.news_digest_switch)).getCheckBox().isChecked());
        assertTrue(again.products.isEmpty());
    }

    /** Signs in from the splash, then opens the account screen by taps on the More tab and its Account row. */
    public static AccountDetailsFragment openFromMore(StartedApp app) throws InterruptedException {
        Main main = AuthorizationFragmentTest.signedIn(app);
        StartedApp.continuePastTheChoice(main);
        tap(main.findViewById(R.id.tab_more));
        // Each tap is followed by a wait, as the router changes its top fragment asynchronously.
        settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof MoreFragment);
        MoreFragment more = (MoreFragment) main.routerFragment.getTopBaseFragment();
        tap(more.requireView().findViewById(R.id.button_account));
        settleUntil(() -> more.childRouterFragment.getTopBaseFragment() instanceof AccountDetailsFragment);
        // The account screen opens inside MoreFragment's child router, not the main one.
        return (AccountDetailsFragment) more.childRouterFragment.getTopBaseFragment();
    }

    /**
     * From the More tab, a finger's tap on the Sign out and Delete account rows asks first: No keeps the account, Yes
     * deletes it, and the page then no longer shows it.
     */
    @Test
    public void theSignOutAndDeleteAccountRowsTakeATapAndAskFirst() throws InterruptedException {
        AccountDetailsFragment details = openFromMore(app);
        // The screen sits two fragment levels below MoreFragment, inside its child router.
        MoreFragment more = (MoreFragment) details.getParentFragment().getParentFragment();
        // Kept so the account that replaces it after deletion can be told apart.
        Service signedIn = AppComponent3.getInstance().getServiceManager().getCurrentService();

        tap(details.rootView.findViewById(R.id.sign_out_action_view));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sign out", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button keeps the user signed in; the looper is idled so the dismissal runs
        // before isShowing is read.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertTrue(AppComponent3.getInstance().getServiceManager().getCurrentService().isRegisteredUser());
        // The page still shows the profile after the sign-out was refused.
        settleUntil(() -> texts(details.rootView.findViewById(R.id.info_container)).contains("Anna Reader|"));

        tap(details.rootView.findViewById(R.id.delete_account_action_view));
        AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete dialog's title comes from a string resource, so it is compared with getString
        // rather than with literal text.
        assertEquals(details.getString(R.string.delete_account_confirmation_title),
                ((TextView) delete.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both parts are needed: on its own, the second part would pass while the current service
        // is null.
        settleUntil(() -> AppComponent3.getInstance().getServiceManager().getCurrentService() != null
                && AppComponent3.getInstance().getServiceManager().getCurrentService() != signedIn);
        // After deletion the current service is a device account.
        assertTrue(AppComponent3.getInstance().getServiceManager().getCurrentService().isDeviceAccount());
        TextView header = more.requireView().findViewById(R.id.sign_in_button);
        // Waits both for the More header, which turns to Sign in, and for the page, which drops
        // the deleted profile's name.
        settleUntil(() -> "Sign in".contentEquals(header.getText()) && !texts(details.requireView()).contains("Anna Reader|"));
        assertEquals("Sign in", header.getText().toString());
        assertFalse(texts(details.requireView()).contains("Anna Reader|"));
        // The device's new account shows its own status: no plan.
        settleUntil(() -> texts(details.rootView.findViewById(R.id.subcription_container)).endsWith("||Name|"));
        // The exact string is three TextViews: the section title, an empty plan text and Name.
        assertEquals("My subscriptions||Name|", texts(details.rootView.findViewById(R.id.subcription_container)));
    }

    /**
     * A guest's page, opened from the More tab again and again, shows the device account's status from the server each
     * time (its profile, which holds no name, loads too); no error of its loads goes undelivered.
     */
    @Test
    public void aGuestsPageShowsTheDeviceAccountsStatusEachTimeAndLeavesNoErrorUndelivered() throws InterruptedException {
        // RxJava sends errors that no subscriber can take to this global handler, so collecting
        // them shows any load that failed unobserved; finally restores the default handler.
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            // Opens the guest's account screen from the More tab and climbs two fragment levels up
            // to MoreFragment.
            MoreFragment more = (MoreFragment) MoreFragmentTest.openFromMoreTab(app, R.id.button_account).getParentFragment().getParentFragment();
            for (int i = 0; i < 3; i++) {
                // Read anew each round, after the previous round's back press and tap.
                AccountDetailsFragment details = (AccountDetailsFragment) more.childRouterFragment.getTopBaseFragment();
                // A device account holds no plan: its status shows as the Name row without one.
                settleUntil(() -> texts(details.rootView.findViewById(R.id.subcription_container)).endsWith("||Name|"));
                assertEquals("My subscriptions||Name|", texts(details.rootView.findViewById(R.id.subcription_container)));
                // Back closes the screen, and the tap on the account row opens it again for the
                // next round.
                details.requireActivity().onBackPressed();
                tap(more.requireView().findViewById(R.id.button_account));
            }
            // After three rounds, no RxJava error has reached the global handler.
            assertEquals(List.of(), undelivered);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /**
     * Waits until the screen holds a child fragment, then returns the first one cast to the wanted
     * type; a different first fragment throws ClassCastException.
     */
    private static <T extends Fragment> T child(AccountDetailsFragment details, Class<T> type) throws InterruptedException {
        settleUntil(() -> !details.getChildFragmentManager().getFragments().isEmpty());
        return type.cast(details.getChildFragmentManager().getFragments().get(0));
    }

    /** The current password is asked for, as the user signed in with one; the new one then signs in. */
    @Test
    public void changePasswordChecksTheFieldsThenTheCurrentPasswordThenChangesItOnTheServer() throws Exception {
        AccountDetailsFragment details = open(app);
        // The row gets its click listener only after the account loads, so the click waits for it.
        settleUntil(() -> details.rootView.findViewById(R.id.password_action_view).hasOnClickListeners());
        details.rootView.findViewById(R.id.password_action_view).performClick();
        ChangePasswordFragment dialog = child(details, ChangePasswordFragment.class);
        com.evsanor.pressreader.android.accounts.settings.view.ChangePasswordView form =
                (com.evsanor.pressreader.android.accounts.settings.view.ChangePasswordView) dialog.getView();
        assertEquals(View.VISIBLE, form.currentPasswordInput.getVisibility());
        form.newPasswordInput.getEditText().setText("longer1");
        form.confirmPasswordInput.getEditText().setText("longer2");
        // Mismatched new and confirm fields fail locally: the error is already set when this call
        // returns, with no wait.
        form.confirmButton.performClick();
        assertEquals(details.getString(R.string.error_passwords_not_match), form.confirmPasswordInput.getError().toString());

        form.confirmPasswordInput.getEditText().setText("longer1");
        form.currentPasswordInput.getEditText().setText("wrong");
        form.confirmButton.performClick();
        // The fields now match, so the request reaches the server, and its refusal of the wrong
        // current password arrives asynchronously.
        settleUntil(() -> form.currentPasswordInput.getError() != null);
        assertEquals("The current password is wrong", form.currentPasswordInput.getError().toString());
        // The next submit takes the server's refusal away before its own checks.
        form.newPasswordInput.getEditText().setText("newpass99");
        form.confirmButton.performClick();
        // The new password now differs from the confirmation, so this submit stops at the field
        // checks, and only the cleared error is asserted.
        assertNull(form.currentPasswordInput.getError());

        form.confirmPasswordInput.getEditText().setText("newpass99");
        form.currentPasswordInput.getEditText().setText("reading123");
        form.confirmButton.performClick();
        // With all fields right the server accepts the change, and the dialog is dismissed and
        // removed from the screen.
        settleUntil(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
        assertFalse(dialog.isAdded());
        // The server took the new password: it signs in.
        assertTrue(AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "newpass99").isRegisteredUser());
    }

    /** Edit profile, opened from the More tab: Save shows the new names on the page and in the More tab's header. */
    @Test
    public void editPersonalInfoSavesTheNamesAndRefusesAnEmptyFirstName() throws InterruptedException {
        AccountDetailsFragment details = openFromMore(app);
        // Waits for the info section's Edit profile row, which is its last child.
        settleUntil(() -> texts(details.rootView.findViewById(R.id.info_container)).contains("Edit profile"));
        ViewGroup info = details.rootView.findViewById(R.id.info_container);
        info.getChildAt(info.getChildCount() - 1).performClick();
        EditPersonalInfoFragment dialog = child(details, EditPersonalInfoFragment.class);
        EditPersonalInfoView form = (EditPersonalInfoView) dialog.getView();
        // The form opens with the account's current first name.
        assertEquals("Anna", form.firstNameInput.getText().toString());
        // A first name of only whitespace counts as empty, and the save sets the required error
        // after a wait.
        form.firstNameInput.setText(" ");
        form.saveButton.performClick();
        settleUntil(() -> form.firstNameInput.getError() != null);
        assertEquals("The first name is required", form.firstNameInput.getError().toString());

        form.firstNameInput.setText("Annabel");
        form.nicknameInput.setText("bel");
        form.saveButton.performClick();
        // Saving closes the dialog, and the page's info section then shows the new full name.
        settleUntil(() -> !dialog.isAdded() && texts(details.rootView.findViewById(R.id.info_container)).contains("Annabel Reader|"));
        assertTrue(texts(details.rootView.findViewById(R.id.info_container)).contains("bel|"));
        // The name also shows in the activity's profile header, which updates separately and is
        // waited for.
        TextView header = details.requireActivity().findViewById(R.id.profile_name);
        settleUntil(() -> "Annabel Reader".contentEquals(header.getText()));
        assertEquals("Annabel Reader", header.getText().toString());
    }
}
