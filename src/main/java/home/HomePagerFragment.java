package home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/** The home screen's pager of tabs; its adapter is set once the pages are known. */
public class HomePagerFragment extends Fragment {
    public PagerAdapter pagerAdapter;
}
