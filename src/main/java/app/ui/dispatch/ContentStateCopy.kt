package app.ui.dispatch

import app.order.ContentState

/** A copy of the order screen state with another list of recent newspapers. */
internal fun ContentState.copy(newspapers: List<*>? = this.newspapers): ContentState =
    ContentState(
        publication, title, isFollowing, isFavorite, issues, selectedDate,
        services, service, actionLabel, actionTag, isOkButtonVisible, isLoading,
        isOkButtonEnabled, isSubscribed, isSupplementsEnabled, hotzoneInfo, downloadMessage, isProgressVisible,
        isEmpty, isCatalogLoaded, newspapers, supplements, paymentOptions, errorMessage,
        flagE, isShareVisible, isListenVisible, tooltip, isPaymentOptionsLoading, isSeeAllPaymentOptionsVisible
    )
