/*
 * Lists the four renewal results, each read and written by Moshi as the name given in its Json
 * annotation.
 */
package app.bookaccess;

import com.squareup.moshi.Json;

public enum RenewalOutcome {
    @Json(name = "Unchanged")
    UNCHANGED,
    @Json(name = "Renewed")
    RENEWED,
    @Json(name = "GracePeriodAdded")
    GRACE_PERIOD_ADDED,
    @Json(name = "PurchaseRequired")
    PURCHASE_REQUIRED,
}
