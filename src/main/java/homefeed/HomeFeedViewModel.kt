package homefeed

import androidx.lifecycle.ViewModel
import app.callbacks2.DispatchingConsumer
import app.di.AppComponent3
import bus.RxBus
import config.AppConfig
import events.ServiceChange
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** What the home feed screen shows: its state (account changes) and the commands its feed runs (refresh, query). */
class HomeFeedViewModel : ViewModel() {
    @JvmField val config: AppConfig = AppComponent3.getInstance().getConfig()

    /** The screen's state; Java sets it with setValue (DispatchingConsumer kind 21 on an account change). */
    @JvmField val viewState = MutableStateFlow<HomeFeedState>(HomeFeedState.Idle)

    private val commands = Channel<HomeFeedAction>(Channel.UNLIMITED)
    private val disposables = CompositeDisposable()

    val eventFlowView: Flow<HomeFeedState> get() = viewState
    val commandFlowView: Flow<HomeFeedAction> get() = commands.receiveAsFlow()

    init {
        disposables.add(RxBus.instance.listen(ServiceChange::class.java).subscribe(DispatchingConsumer(this, 21)))
    }

    fun dispatch(action: HomeFeedAction) {
        commands.trySend(action)
    }

    fun refresh() = dispatch(HomeFeedAction.Refresh)

    override fun onCleared() {
        disposables.clear()
    }
}

/** Commands the home feed's view model sends to its feed. */
sealed class HomeFeedAction {
    /** Reload the feed from its first page. */
    object Refresh : HomeFeedAction()

    /** A search query typed on the home feed. */
    class Query(val query: String) : HomeFeedAction()
}

/** States of the home feed screen. */
sealed class HomeFeedState {
    object Idle : HomeFeedState()

    /** The primary account changed; the feed is reloaded for it. */
    class AccountChanged(val change: ServiceChange) : HomeFeedState()
}
