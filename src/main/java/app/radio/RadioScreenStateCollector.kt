/*
 * Collects screen events and hands each to a new RadioScreenStateRenderer, one at a time.
 */
package app.radio

import kotlinx.coroutines.flow.Flow

class RadioScreenStateCollector(private val flow: Flow<RadioEvent>, private val fragment: RadioFragment) {
    suspend fun run() {
        flow.collect { event -> RadioScreenStateRenderer(fragment).render(event) }
    }
}
