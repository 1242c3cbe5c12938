package common.price;

import java.text.NumberFormat;
import java.util.Currency;

/** Formats a price in its currency for the user's locale. */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** The price with the currency's symbol, e.g. "$4.99"; an unknown or missing currency code is written after the amount. */
    public static String format(float price, String currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        try {
            format.setCurrency(Currency.getInstance(currency));
        } catch (IllegalArgumentException | NullPointerException e) {
            NumberFormat plain = NumberFormat.getNumberInstance();
            plain.setMinimumFractionDigits(2);
            plain.setMaximumFractionDigits(2);
            return currency == null ? plain.format(price) : plain.format(price) + " " + currency;
        }
        return format.format(price);
    }
}
