/*
 * Compares objects in one of two ways chosen by kind, with data holding what that way needs. Kind
 * 0 orders Publications by the position of their cid in a saved cid list. Any other kind orders
 * Countries by name using the Collator held in data.
 */
package app.catalog;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Object data;

    public SortComparator(Object data, int kind){
        this.kind = kind;
        this.data = data;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // r starts at -1, which is the result when only o1 has the "_i" isoCode.
        int r = -1;
        switch (kind) {
            case 0:
                Publication p1 = (Publication) o1;
                Publication p2 = (Publication) o2;
                List<String> cidList = (List<String>)data;
                // indexOf gives -1 for a cid missing from the list, and for every cid when the
                // list is null, so unlisted publications sort before listed ones. With the list
                // ["b","a"], cids a, b and c are ordered c, b, a.
                int o1IndexInSavedOrder = cidList != null ? cidList.indexOf(p1.cid) : -1;
                int o2IndexInSavedOrder = cidList != null ? cidList.indexOf(p2.cid) : -1;
                return Intrinsics.compare(o1IndexInSavedOrder, o2IndexInSavedOrder);
            default:
                Collator collator = (Collator) this.data;

                Country country1 = (Country) o1;
                Country country2 = (Country) o2;
                // Countries whose isoCode is "_i" come before all others and tie among themselves;
                // the rest are ordered by the collator on their names.
                if (!"_i".equals(country1.isoCode)) {
                    if (!"_i".equals(country2.isoCode))
                        r = collator.compare(country1.name, country2.name);
                    else
                        r = 1;
                } else if ("_i".equals(country2.isoCode)) {
                    r = 0;
                }
                return r;
        }
    }
}
