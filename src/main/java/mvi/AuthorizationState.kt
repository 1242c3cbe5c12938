package mvi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Base of the screens' view models: the screen sends events in with sendEvent, which handleEvent
 * takes up; the view model sets the screen's state in mutableViewState (starting at
 * getInitialState()), read as viewState, and sends one-off effects, which effects hands to one
 * collector each, keeping them until one collects.
 */
abstract class AuthorizationState : ViewModel() {
    @JvmField
    val mutableViewState: MutableStateFlow<ViewState> = MutableStateFlow(getInitialState())

    @JvmField
    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    private val effectChannel = Channel<ViewEffect>(Channel.UNLIMITED)

    @JvmField
    val effects: Flow<ViewEffect> = effectChannel.receiveAsFlow()

    abstract fun getInitialState(): ViewState

    abstract fun handleEvent(event: ViewEvent)

    fun sendEvent(event: ViewEvent) {
        handleEvent(event)
    }

    fun sendEffect(effect: ViewEffect) {
        effectChannel.trySend(effect)
    }
}
