/*
 * Holds a list of trackers, empty by default.
 */
package app.splash

import analytics.Tracker

data class TrackerParams(
    val trackers: List<Tracker> = emptyList()
) {

    /**
     * Prints as Params, not TrackerParams.
     */
    override fun toString(): String = "Params(trackers=$trackers)"
}
