/*
 * Function2 callback that takes the SELECTED_COLLECTION parcelable from a Bundle and stores it on
 * the owner's view model. It then moves the fragment's pager, with smooth scrolling, to the page
 * whose collection has the same id. The pager is left alone when the fragment has no view or no
 * pager, but the view-model field is set in every case, even to null.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.pager.CollectionPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CollectionPagerSelectionHandler extends Lambda implements Function2 {
    public final CollectionPagerFragment owner;

    public CollectionPagerSelectionHandler(CollectionPagerFragment collectionPagerFragment) {
        super(2);
        this.owner = collectionPagerFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Bundle bundle = (Bundle) obj2;
        Collection collection = (Collection) bundle.getParcelable("SELECTED_COLLECTION");
        // Set before the view checks, so the selection is kept even when the view is gone.
        this.owner.getViewModel().collection = collection;
        View view = this.owner.getView();
        if (view != null) {
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
            if (viewPager != null) {
                CollectionPagerAdapter pagerAdapter = this.owner.pagerAdapter;
                ArrayList collections = pagerAdapter.collections;
                // The index stays 0 when the adapter's list is null. Otherwise it counts up to the
                // first item whose id equals the selected one, and becomes -1 when none matches.
                // Example: ids [a, b, c] with b selected give 1.
                int i = 0;
                if (collections != null) {
                    Iterator it = collections.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        // Objects.equals handles null ids, so with a null selection the first item
                        // that has a null id matches.
                        if (Objects.equals(((Collection) it.next()).id, collection != null ? collection.id : null)) {
                            break;
                        }
                        i++;
                    }
                }
                // true asks ViewPager for an animated scroll to the computed index.
                viewPager.setCurrentItem(i, true);
            }
        }
        return Unit.INSTANCE;
    }
}
