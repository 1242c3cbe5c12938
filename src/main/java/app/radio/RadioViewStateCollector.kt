/*
 * Collects playback states and hands each to a new RadioViewStateRenderer, in arrival order.
 */
package app.radio

import kotlinx.coroutines.flow.Flow

class RadioViewStateCollector(private val flow: Flow<RadioPlaybackState>, private val fragment: RadioFragment) {
    suspend fun run() {
        flow.collect { state -> RadioViewStateRenderer(fragment).render(state) }
    }
}
