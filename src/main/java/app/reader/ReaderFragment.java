package app.reader;

import android.os.Bundle;

import app.navigation.NavigationController;
import base.BaseFragment;
import reader.open.IssueOpenController;

/**
 * The reader screen of an issue. Its view model's reader events (ViewModelObserver kind 7) open
 * other screens, account steps and issues through it.
 */
public class ReaderFragment extends BaseFragment {
    /** Opens the issues the reader asks for; null while the reader has none. */
    public IssueOpenController openController;

    public IssueOpenController getOpenController() {
        return openController;
    }

    /** Opens the screen named target (a NavigationController screen name) in the main router. */
    public void navigate(String target, Bundle args) {
        NavigationController navigation = getNavController();
        BaseFragment screen = navigation.get(navigation.getFragmentFactory().create(target));
        navigation.openFragment(getMainRouter(), screen, args);
    }
}
