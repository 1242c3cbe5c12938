/*
 * The state lives in fields that outlast the screens. The init block subscribes to segment
 * assignments on the bus and delivers them on the main thread to a CallbackDispatcher built with
 * this view model and 20. That subscription is held in disposables until the model is cleared.
 */
package onboarding

import androidx.lifecycle.ViewModel
import app.di.AppComponent3
import app.dispatch5.CallbackDispatcher
import bus.RxBus
import common.PostableLiveData
import config.DataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import segments.SegmentAssignedEvent

/**
 * The onboarding flow's state: the account's subscription summary, and whether onboarding has been
 * completed. A newly assigned experiment segment restarts onboarding.
 */
class OnboardingViewModel : ViewModel() {
    @JvmField val settings: DataSource = AppComponent3.getInstance().settings
    @JvmField val disposables = CompositeDisposable()
    @JvmField val subscriptionInfo = PostableLiveData<OnboardingState.SubscriptionInfo>()
    @JvmField var completed = false
    /**
     * A BehaviorSubject replays its latest value, so late subscribers still learn the completion
     * state.
     */
    @JvmField val completedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    init {
        disposables.add(
            RxBus.instance.listen(SegmentAssignedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this, 20))
        )
    }

    override fun onCleared() {
        // This disposes the bus subscription so events stop reaching a cleared model; clear keeps
        // the container usable.
        disposables.clear()
    }
}
