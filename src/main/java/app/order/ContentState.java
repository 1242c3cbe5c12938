/*
 * Holds an immutable snapshot of the thirty values the order screen shows. initial gives the
 * starting state, with every reference null and every flag false. copy$default builds a new state
 * in which each field comes either from the old state or from its argument, chosen by that field's
 * bit in the mask. The constructor parameters, the fields and the mask bits all follow one order,
 * so adding or moving a field means changing all three together.
 */
package app.order;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

/**
 * What the order screen shows, emitted by ContentViewModel's stateFlow; changed only through
 * copies (copy$default takes a bit mask of the positions to keep from the old state).
 */
public final class ContentState {
    public final app.catalog.Publication publication;
    public final String title;
    /**
     * refreshState fills both isFollowing and isFavorite from the same orderModel.favorites, so
     * the two always match in the states it emits.
     */
    public final boolean isFollowing;
    public final boolean isFavorite;
    public final java.util.List<IssueDateInfo> issues;
    public final IssueDateInfo selectedDate;
    public final java.util.List<Service> services;
    public final Service service;
    public final String actionLabel;
    public final String actionTag;
    /**
     * refreshState sets this to true once the order has both a selected date and a non-empty cid.
     */
    public final boolean isOkButtonVisible;
    public final boolean isLoading;
    /**
     * refreshState derives this as the same readiness as isOkButtonVisible and not loading, so the
     * button shows but stays disabled while an order loads.
     */
    public final boolean isOkButtonEnabled;
    public final boolean isSubscribed;
    public final boolean isSupplementsEnabled;
    public final hotzone.HotzoneInfo hotzoneInfo;
    public final String downloadMessage;
    public final boolean isProgressVisible;
    public final boolean isEmpty;
    public final boolean isCatalogLoaded;
    /**
     * The three lists are untyped; refreshState passes viewState.newspapers here and carries
     * supplements and paymentOptions over from the previous state.
     */
    public final java.util.List newspapers;
    public final java.util.List supplements;
    public final java.util.List paymentOptions;
    public final String errorMessage;
    /**
     * refreshState copies the publication's flagE and uses false while no publication is loaded.
     */
    public final boolean flagE;
    public final boolean isShareVisible;
    public final boolean isListenVisible;
    public final String tooltip;
    public final boolean isPaymentOptionsLoading;
    /**
     * refreshState takes this from viewState.paymentOptionsVisible, which loadCurrentDateInfoAsync
     * sets to true once the title's publication arrives.
     */
    public final boolean isSeeAllPaymentOptionsVisible;

    /**
     * Each argument is stored as given, so a list passed in is shared with the caller, not copied.
     */
    public ContentState(app.catalog.Publication publication, String title, boolean isFollowing, boolean isFavorite, java.util.List<IssueDateInfo> issues, IssueDateInfo selectedDate, java.util.List<Service> services, Service service, String actionLabel, String actionTag, boolean isOkButtonVisible, boolean isLoading, boolean isOkButtonEnabled, boolean isSubscribed, boolean isSupplementsEnabled, hotzone.HotzoneInfo hotzoneInfo, String downloadMessage, boolean isProgressVisible, boolean isEmpty, boolean isCatalogLoaded, java.util.List newspapers, java.util.List supplements, java.util.List paymentOptions, String errorMessage, boolean flagE, boolean isShareVisible, boolean isListenVisible, String tooltip, boolean isPaymentOptionsLoading, boolean isSeeAllPaymentOptionsVisible) {
        this.publication = publication;
        this.title = title;
        this.isFollowing = isFollowing;
        this.isFavorite = isFavorite;
        this.issues = issues;
        this.selectedDate = selectedDate;
        this.services = services;
        this.service = service;
        this.actionLabel = actionLabel;
        this.actionTag = actionTag;
        this.isOkButtonVisible = isOkButtonVisible;
        this.isLoading = isLoading;
        this.isOkButtonEnabled = isOkButtonEnabled;
        this.isSubscribed = isSubscribed;
        this.isSupplementsEnabled = isSupplementsEnabled;
        this.hotzoneInfo = hotzoneInfo;
        this.downloadMessage = downloadMessage;
        this.isProgressVisible = isProgressVisible;
        this.isEmpty = isEmpty;
        this.isCatalogLoaded = isCatalogLoaded;
        this.newspapers = newspapers;
        this.supplements = supplements;
        this.paymentOptions = paymentOptions;
        this.errorMessage = errorMessage;
        this.flagE = flagE;
        this.isShareVisible = isShareVisible;
        this.isListenVisible = isListenVisible;
        this.tooltip = tooltip;
        this.isPaymentOptionsLoading = isPaymentOptionsLoading;
        this.isSeeAllPaymentOptionsVisible = isSeeAllPaymentOptionsVisible;
    }

    /** The empty state the screen starts from. */
    public static ContentState initial() {
        // The arguments are positional in constructor order; moving a field without updating this
        // line would put a null or false into the wrong slot.
        return new ContentState(null, null, false, false, null, null, null, null, null, null, false, false, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false);
    }

    /** A copy taking position i from the old state where bit i of mask is set, else from the arguments. */
    public static ContentState copy$default(ContentState old, app.catalog.Publication publication, String title, boolean isFollowing, boolean isFavorite, java.util.List<IssueDateInfo> issues, IssueDateInfo selectedDate, java.util.List<Service> services, Service service, String actionLabel, String actionTag, boolean isOkButtonVisible, boolean isLoading, boolean isOkButtonEnabled, boolean isSubscribed, boolean isSupplementsEnabled, hotzone.HotzoneInfo hotzoneInfo, String downloadMessage, boolean isProgressVisible, boolean isEmpty, boolean isCatalogLoaded, java.util.List newspapers, java.util.List supplements, java.util.List paymentOptions, String errorMessage, boolean flagE, boolean isShareVisible, boolean isListenVisible, String tooltip, boolean isPaymentOptionsLoading, boolean isSeeAllPaymentOptionsVisible, int mask) {
        // Bit i of mask, counting from 0 at publication to 29 at isSeeAllPaymentOptionsVisible,
        // keeps the old value for that field. For example, mask 3 (bits 0 and 1) keeps the old
        // publication and title and takes the other 28 fields from the arguments. Mask 0 takes
        // every field from the arguments, and 1073741823 (all 30 bits set) yields a
        // field-for-field copy of old. Bits above 29 have no effect.
        return new ContentState(
                (mask & 1) != 0 ? old.publication : publication,
                (mask & 2) != 0 ? old.title : title,
                (mask & 4) != 0 ? old.isFollowing : isFollowing,
                (mask & 8) != 0 ? old.isFavorite : isFavorite,
                (mask & 16) != 0 ? old.issues : issues,
                (mask & 32) != 0 ? old.selectedDate : selectedDate,
                (mask & 64) != 0 ? old.services : services,
                (mask & 128) != 0 ? old.service : service,
                (mask & 256) != 0 ? old.actionLabel : actionLabel,
                (mask & 512) != 0 ? old.actionTag : actionTag,
                (mask & 1024) != 0 ? old.isOkButtonVisible : isOkButtonVisible,
                (mask & 2048) != 0 ? old.isLoading : isLoading,
                (mask & 4096) != 0 ? old.isOkButtonEnabled : isOkButtonEnabled,
                (mask & 8192) != 0 ? old.isSubscribed : isSubscribed,
                (mask & 16384) != 0 ? old.isSupplementsEnabled : isSupplementsEnabled,
                (mask & 32768) != 0 ? old.hotzoneInfo : hotzoneInfo,
                (mask & 65536) != 0 ? old.downloadMessage : downloadMessage,
                (mask & 131072) != 0 ? old.isProgressVisible : isProgressVisible,
                (mask & 262144) != 0 ? old.isEmpty : isEmpty,
                (mask & 524288) != 0 ? old.isCatalogLoaded : isCatalogLoaded,
                (mask & 1048576) != 0 ? old.newspapers : newspapers,
                (mask & 2097152) != 0 ? old.supplements : supplements,
                (mask & 4194304) != 0 ? old.paymentOptions : paymentOptions,
                (mask & 8388608) != 0 ? old.errorMessage : errorMessage,
                (mask & 16777216) != 0 ? old.flagE : flagE,
                (mask & 33554432) != 0 ? old.isShareVisible : isShareVisible,
                (mask & 67108864) != 0 ? old.isListenVisible : isListenVisible,
                (mask & 134217728) != 0 ? old.tooltip : tooltip,
                (mask & 268435456) != 0 ? old.isPaymentOptionsLoading : isPaymentOptionsLoading,
                (mask & 536870912) != 0 ? old.isSeeAllPaymentOptionsVisible : isSeeAllPaymentOptionsVisible);
    }
}
