package app.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;

import homefeed.HomeFeedFragment;

/**
 * The pages of the collections home (CollectionPagerFragment): one feed page per collection,
 * titled with the collection's name.
 */
public class CollectionPagerAdapter extends FragmentStatePagerAdapter {
    /** Argument of a page: the collection it shows. */
    public static final String ARG_COLLECTION = "collection";

    /** The collections shown, one page each; null until the first load. */
    public ArrayList<Collection> collections;

    public CollectionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return collections != null ? collections.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_COLLECTION, collections.get(position));
        HomeFeedFragment page = new HomeFeedFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return collections != null ? collections.get(position).name : null;
    }

    /** Pages are rebuilt on every change, since the collection at a position may have changed. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Rebuilds the pages from the current collections. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
