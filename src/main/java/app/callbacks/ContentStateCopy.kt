package app.callbacks

import app.order.ContentState

/** A copy of the order screen state with another title and error message. */
internal fun ContentState.copy(message: String? = errorMessage, title: String? = this.title): ContentState =
    ContentState(
        publication, title, isFollowing, isFavorite, issues, selectedDate,
        services, service, actionLabel, actionTag, isOkButtonVisible, isLoading,
        isOkButtonEnabled, isSubscribed, isSupplementsEnabled, hotzoneInfo, downloadMessage, isProgressVisible,
        isEmpty, isCatalogLoaded, newspapers, supplements, paymentOptions, message,
        flagE, isShareVisible, isListenVisible, tooltip, isPaymentOptionsLoading, isSeeAllPaymentOptionsVisible
    )
