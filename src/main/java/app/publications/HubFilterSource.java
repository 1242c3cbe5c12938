/*
 * A hub source that also exposes the filter choices as LiveData. FilterData bundles the
 * categories, countries, languages, regions and top-level filter buttons as one value with
 * field-based equality, so observers can compare snapshots.
 */
package app.publications;

import androidx.lifecycle.LiveData;

import app.catalog.Category;
import app.catalog.Country;
import app.catalog.Language;

import com.evsanor.pressreader.android.publications.model.RegionsInfo;

import filters.FilterButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface HubFilterSource extends HubStateSource {
    /**
     * Emits a new FilterData whenever the available filters change.
     */
    LiveData<FilterData> getFilterData();

    public final class FilterData {
        public final List<Category> categories;
        public final List<Country> countries;
        public final List<Language> languages;
        public final RegionsInfo regions;
        public final List<FilterButton> topLevelFilters;

        /**
         * Only countries and languages are checked for null. The constructor never sets regions,
         * so it stays null for every instance.
         */
        public FilterData(List categories, List countries, List languages, List topLevelFilters) {
            Intrinsics.checkNotNullParameter(countries, "countries");
            Intrinsics.checkNotNullParameter(languages, "languages");
            this.categories = categories;
            this.countries = countries;
            this.languages = languages;
            this.regions = null;
            this.topLevelFilters = topLevelFilters;
        }

        /**
         * Folds each field with a factor of 31, like a data class. Categories, countries and
         * languages are dereferenced directly, while a null regions or topLevelFilters contributes
         * 0.
         */
        @Override
        public final int hashCode() {
            int hashCode = this.categories.hashCode() * 31;
            int hashCode2 = (this.countries.hashCode() + hashCode) * 31;
            int hashCode3 = (this.languages.hashCode() + hashCode2) * 31;
            RegionsInfo regionsInfo = this.regions;
            int hashCode4 = (hashCode3 + (regionsInfo == null ? 0 : regionsInfo.hashCode())) * 31;
            List<FilterButton> filters = this.topLevelFilters;
            return hashCode4 + (filters != null ? filters.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("FilterData(categories=");
            sb.append(this.categories);
            sb.append(", countries=");
            sb.append(this.countries);
            sb.append(", languages=");
            sb.append(this.languages);
            sb.append(", regions=");
            sb.append(this.regions);
            sb.append(", topLevelFilters=");
            sb.append(this.topLevelFilters);
            sb.append(')');
            return sb.toString();
        }

        /**
         * Compares the same five fields as hashCode with the null-safe Intrinsics.areEqual, so
         * equal objects always hash equally.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FilterData)) {
                return false;
            }
            FilterData filterData = (FilterData) obj;
            if (!Intrinsics.areEqual(this.categories, filterData.categories)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.countries, filterData.countries)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.languages, filterData.languages)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.regions, filterData.regions) || !Intrinsics.areEqual(this.topLevelFilters, filterData.topLevelFilters)) {
                return false;
            }
            return true;
        }
    }
}
