package model

import app.catalog.Publication
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo

/** The order being set up on the order screen: which title, issue date and service, and how to get it. */
class OrderModel {
    /** The order's service, kept as the picked issue's (mResult.service), with which the order is placed. */
    var service: Service?
        get() = mResult.service
        set(value) { mResult.service = value }
    var services: List<Service> = emptyList()
    var title: String? = null
    var favorites = false
    var forceDownload = false
    var mode = 0
    var mSelectedNewspaper: Publication? = null
    @JvmField val mResult = Result()

    /** The order as the order helper runs it: service, issue code, and whether the issue and its supplements are downloaded. */
    @JvmField var state = app.core.OrderHelper.OrderState()

    /** The issue being ordered; null until one is picked. */
    @JvmField var order: Publication? = null

    /** The supplements that come with the ordered issue. */
    @JvmField var mSupplements: List<Publication> = emptyList()

    /** The issue picked: title id, date, service and download option. */
    class Result {
        @JvmField var cid: String = ""
        var selectedDate: IssueDateInfo? = null
        @JvmField var service: Service? = null
        var options = 0
    }

    /** One downloadable part of the order. */
    class Item {
        enum class Type { ISSUE, SUPPLEMENT }
    }
}
