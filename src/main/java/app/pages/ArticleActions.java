package app.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.di.AppComponent3;
import base.BaseFragment;

/** The page controller as screens and switchboards see it; app.actions.ArticleActions implements it. */
public abstract class ArticleActions {

    /** Builds the screen the More tab opens in its own stack: the settings. */
    public final ScreenFactory fragmentFactory =
            () -> AppComponent3.getInstance().getNavigationController().getFragmentFactory().createSettingsFragment();

    /** The page controller for the screen the context belongs to. */
    public static ArticleActions from(Context context) {
        return new app.actions.ArticleActions(context);
    }

    /** Goes back from the screen the controller belongs to. */
    public abstract void onBackPressed();

    /** Opens a link; without an activity it opens from the application. */
    public abstract void openLink(Activity activity, String url);

    /** The tag a screen is kept under in a router's stack. */
    public String tagFor(Fragment fragment) {
        return fragment.getClass().getName();
    }

    public interface ScreenFactory {
        BaseFragment createFragment();

        /** The sign-in screen with the given arguments, shown as a dialog or opened as a screen. */
        default DialogFragment createAuthorizationFragment(Bundle args) {
            return app.account.AuthorizationDialogFragment.newInstance(args);
        }
    }
}
