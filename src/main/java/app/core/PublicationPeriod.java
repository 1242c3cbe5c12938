/*
 * Lists how often a publication appears and turns each value into localized text. Values are
 * looked up and labelled by declaration order alone; the number passed to each constant is not
 * kept, so reordering or inserting constants changes what stored ordinals mean.
 */
package app.core;

import android.content.Context;

import com.evsanor.laopinion.android.R;

public enum PublicationPeriod {
    Daily(0),
    Weekly(1),
    BiWeekly(2),
    Monthly(3),
    BiMonthly(4),
    Quarterly(5),
    HalfYearly(6),
    Yearly(7),
    BiYearly(8),
    Irregular(9),
    OneOff(10),
    Months(11);

    public static final Companion Companion = new Companion();

    PublicationPeriod(int value) {
    }

    public static final class Companion {

        /**
         * Maps a stored ordinal back to a period, so 3 gives Monthly and 0 gives Daily. Negative
         * numbers, or 12 and above, give null rather than throwing.
         */
        public final PublicationPeriod fromOrdinal(int i) {
            PublicationPeriod[] values = values();
            if (i >= 0 && i < values.length) {
                return values[i];
            }
            return null;
        }
    }

    /**
     * Picks the string resource by ordinal and reads it from the given context. OneOff and Months
     * share the same one-time label, so the two cannot be told apart in the text.
     */
    public final String toString(Context context) {
        int resId = -1;
        switch (ordinal()) {
            case 0:
                resId = R.string.period_daily;
                break;
            case 1:
                resId = R.string.period_weekly;
                break;
            case 2:
                resId = R.string.period_biweekly;
                break;
            case 3:
                resId = R.string.period_monthly;
                break;
            case 4:
                resId = R.string.period_bimonthly;
                break;
            case 5:
                resId = R.string.period_quarterly;
                break;
            case 6:
                resId = R.string.period_half_quarterly;
                break;
            case 7:
                resId = R.string.period_yearly;
                break;
            case 8:
                resId = R.string.period_biyearly;
                break;
            case 9:
                resId = R.string.period_irregular;
                break;
            case 10:
            case 11:
                resId = R.string.period_once;
                break;
        }
        String string = context.getString(resId);
        return string;
    }
}
