/*
 * Immutable snapshot of one list-screen result: the filter it was built for, the hub items, the
 * options offered for narrowing it (countries, categories, languages, regions, custom categories,
 * book categories) and an offset. Two states compare equal only when all nine fields are equal,
 * and hashCode folds the same nine fields. The getters at the end expose newspapers and regions
 * under the names other screens read, and count the items.
 */
package app.publications;

import app.catalog.Category;
import app.catalog.Country;
import app.catalog.Language;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.BookCategory;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.model.RegionsInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchResultState {

    public final NewspaperFilter filter;
    public final List<HubItemView<?>> newspapers;
    public final List<Country> countries;
    public final List<Category> categories;
    public final List<Language> languages;
    public final RegionsInfo regions;
    public final List<Category> customCategories;
    public final List<BookCategory> bookCategories;
    public final int offset;

    // bit 0x20 drops the regions, bit 0x40 the custom categories
    public SearchResultState(NewspaperFilter filter, List newspapers, List countries, List categories, List languages, RegionsInfo regions, List customCategories, int i) {
        // Worked example: flags 384 keep both, since 384 & 0x20 and 384 & 0x40 are 0, while flags
        // 0x60 would null both. This form always leaves bookCategories null and offset 0.
        this(filter, newspapers, countries, categories, languages, (i & 0x20) != 0 ? null : regions, (i & 0x40) != 0 ? null : customCategories, null, 0);
    }

    public SearchResultState(final NewspaperFilter filter, final List<? extends HubItemView<?>> newspapers, final List<? extends Country> countries, final List<Category> categories, final List<? extends Language> languages, final RegionsInfo regions, final List<Category> customCategories, final List<BookCategory> bookCategories, final int offset) {
        // filter, countries, categories and languages must be non-null or a NullPointerException
        // is thrown; newspapers, regions and the two category lists may be null.
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(countries, "countries");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(languages, "languages");
        // The lists are stored as given, not copied, so later changes by the caller show through
        // in this state.
        this.filter = filter;
        // The unchecked casts only widen the declared element types; no element is checked at
        // runtime.
        this.newspapers = (List<HubItemView<?>>) (List) newspapers;
        this.countries = (List<Country>) countries;
        this.categories = categories;
        this.languages = (List<Language>) languages;
        this.regions = regions;
        this.customCategories = customCategories;
        this.bookCategories = bookCategories;
        this.offset = offset;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchResultState)) {
            return false;
        }
        SearchResultState state = (SearchResultState) other;
        // Intrinsics.areEqual treats two nulls as equal, so nullable fields compare the same way
        // as the required ones.
        if (!Intrinsics.areEqual(this.filter, state.filter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newspapers, state.newspapers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countries, state.countries)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, state.categories)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languages, state.languages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regions, state.regions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customCategories, state.customCategories)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookCategories, state.bookCategories)) {
            return false;
        }
        // The offset is a primitive and is compared last with ==.
        return offset == state.offset;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in declaration order with multiplier 31, starting from filter, with
        // offset added last.
        final int i4 = this.filter.hashCode() * 31;
        final int i5 = androidx.activity.k_2.b(this.newspapers, i4, 31);
        final int i6 = androidx.activity.k_2.b(this.countries, i5, 31);
        final int i7 = androidx.activity.k_2.b(this.categories, i6, 31);
        final int i8 = androidx.activity.k_2.b(this.languages, i7, 31);
        final RegionsInfo regions = this.regions;
        // A null regions, customCategories or bookCategories adds 0 to the running hash.
        final int i9 = (i8 + (regions == null ? 0 : regions.hashCode())) * 31;
        final List<Category> customCategories = this.customCategories;
        final int i10 = (i9 + (customCategories == null ? 0 : customCategories.hashCode())) * 31;
        final List<BookCategory> bookCategories = this.bookCategories;
        final int i11 = (i10 + (bookCategories != null ? bookCategories.hashCode() : 0)) * 31;
        return Integer.hashCode(this.offset) + i11;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        // The printed text starts with SearchResultVM, not with the class name.
        stringBuilder.append("SearchResultVM(filter=");
        stringBuilder.append(this.filter);
        stringBuilder.append(", newspapers=");
        stringBuilder.append(this.newspapers);
        stringBuilder.append(", countries=");
        stringBuilder.append(this.countries);
        stringBuilder.append(", categories=");
        stringBuilder.append(this.categories);
        stringBuilder.append(", languages=");
        stringBuilder.append(this.languages);
        stringBuilder.append(", regions=");
        stringBuilder.append(this.regions);
        stringBuilder.append(", customCategories=");
        stringBuilder.append(this.customCategories);
        stringBuilder.append(", bookCategories=");
        stringBuilder.append(this.bookCategories);
        stringBuilder.append(", offset=");
        stringBuilder.append(this.offset);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /** Countries suggested for the filter over the list; none unless set. */
    private List<Country> suggestedCountries = java.util.Collections.emptyList();

    public List<Country> getSuggestedCountries() {
        // Returns the empty list it starts with unless suggestedCountries has been set.
        return suggestedCountries;
    }

    /** The regions, under the name the list toolbar reads. */
    public RegionsInfo getRegionsInfo() {
        return regions;
    }

    /** The list items (newspapers). */
    public List<HubItemView<?>> getItems() {
        return newspapers;
    }

    /** How many items the state holds. */
    public int getTotalCount() {
        // Counts 0 when newspapers is null, which the constructor allows.
        return newspapers == null ? 0 : newspapers.size();
    }
}
