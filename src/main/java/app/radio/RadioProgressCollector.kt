/*
 * Passes each progress pair from the flow to a new RadioProgressRenderer, in arrival order.
 */
package app.radio

import kotlinx.coroutines.flow.Flow

class RadioProgressCollector(private val flow: Flow<Pair<Number, Number>>, private val fragment: RadioFragment) {
    suspend fun run() {
        flow.collect { state -> RadioProgressRenderer(fragment).render(state) }
    }
}
