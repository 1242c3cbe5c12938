package model

import app.catalog.Publication
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo

/** The order being set up on the order screen: which title, issue date and service, and how to get it. */
class OrderModel {
    var service: Service? = null
    var services: List<Service> = emptyList()
    var title: String? = null
    var favorites = false
    var forceDownload = false
    var mode = 0
    var mSelectedNewspaper: Publication? = null
    val mResult = Result()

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
