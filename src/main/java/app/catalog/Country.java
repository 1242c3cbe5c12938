package app.catalog;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * A country of the catalogue: the hub lists it with its publication count and flag, and a
 * country filter narrows the catalogue to it. Countries are equal when their ISO codes are equal.
 */
public final class Country {
    /** Lower-case ISO 3166 code, e.g. "ca"; the flag image is named after it. */
    public String isoCode;
    public String name;
    /** Publications from the country. */
    public int count;

    public Country(String isoCode, String name) {
        this.isoCode = isoCode;
        this.name = name;
    }

    /**
     * The country for an ISO code, named in the device language (e.g. "ca" gives "Canada"); null
     * for a null, empty or unknown code.
     */
    public static Country fromIsoCode(String isoCode) {
        if (isoCode == null || isoCode.isEmpty()) {
            return null;
        }
        String upper = isoCode.toUpperCase(Locale.ROOT);
        if (!Arrays.asList(Locale.getISOCountries()).contains(upper)) {
            return null;
        }
        return new Country(isoCode.toLowerCase(Locale.ROOT), new Locale("", upper).getDisplayCountry());
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Country)) {
            return false;
        }
        return Objects.equals(isoCode, ((Country) o).isoCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(isoCode);
    }
}
