package app.hub

import android.app.Activity
import android.view.ViewGroup
import app.di.AppComponent3

/** The hot spot gift banner was tapped: asks for the location access that hot spot gifts need. */
object HotSpotBannerAction {

    @JvmStatic
    fun execute(parent: ViewGroup, adapter: HubAdapter) {
        val activity = parent.context as? Activity ?: return
        AppComponent3.getInstance().hotspotManager().requestLocationPermission(activity, null)
    }
}
