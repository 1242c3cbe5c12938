package app.catalog.sort;

import androidx.window.layout.d_2;

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import java.util.Comparator;

import lazy.Pair2;

public final class BundleOrdinalComparator<T> implements Comparator {

    @Override

    public final int compare(Object obj, Object obj2) {

        Bundle bundle = (Bundle) ((Pair2) obj2).first;

        return d_2.x(bundle.getType().ordinal(), ((Bundle) ((Pair2) obj).first).getType().ordinal());

    }
}
