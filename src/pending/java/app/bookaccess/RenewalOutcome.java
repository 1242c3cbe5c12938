package app.bookaccess;

import app.serial.EnumName;

public enum RenewalOutcome {
    @EnumName(name = "Unchanged")
    UNCHANGED,
    @EnumName(name = "Renewed")
    RENEWED,
    @EnumName(name = "GracePeriodAdded")
    GRACE_PERIOD_ADDED,
    @EnumName(name = "PurchaseRequired")
    PURCHASE_REQUIRED,
}
