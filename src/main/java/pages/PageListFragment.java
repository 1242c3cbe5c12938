package pages;

import base.BaseFragment;

/** The list of an issue's pages; its back button goes back in its router. */
public class PageListFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
}
