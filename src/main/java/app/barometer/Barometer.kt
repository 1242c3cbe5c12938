package app.barometer

import android.app.Activity
import app.di.AppComponent3
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import logging.Logger2

/** Reports which catalogue page the user is looking at to the analytics log. */
object Barometer {
    @JvmStatic
    fun report(activity: Activity, filter: NewspaperFilter?, source: String?) {
        AppComponent3.getInstance().analyticsTracker.setActivity(activity)
        Logger2.logTag.print(
            "Barometer",
            "catalog mode=${filter?.mode} id=${filter?.id ?: ""} title=${filter?.title ?: ""}" +
                (if (source != null) " source=$source" else "")
        )
    }
}
