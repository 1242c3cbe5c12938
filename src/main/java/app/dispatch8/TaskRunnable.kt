/*
 * Packs a target, an argument and an integer id into a Runnable, so that one class can carry many
 * unrelated deferred actions to whatever runs it. run() switches on the id, casts target and
 * argument to the types that branch expects and calls into them. No branch shares state with
 * another, and the three fields never change after construction. Ids 0 to 10 each have their own
 * branch, and every other value falls to the last one, which replays a tap on a video view.
 */
package app.dispatch8

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import bo.app.b2_2
import bo.app.c2_2
import bo.app.p3

import com.appboy.Appboy
import com.auth0.android.Auth0Exception
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.flow.base.FlowFragment
import com.evsanor.pressreader.android.newspaperview.PageLoadingIndicator
import com.evsanor.pressreader.android.newspaperview.WeakAnimationUpdateListener
import com.evsanor.pressreader.android.view.AvatarView
import com.evsanor.pressreader.android.view.VideoView as VideoWebView

import dialog.ActionDialog

import app.di.AppComponent3
import settings.SettingsViewModel

import display.ArticleDisplayOptions

import billing.SubscriptionController

import subscription.Subscription

import callback.RequestCallback

import async.CallbackTask

import app.util2.FeatureFlags

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The caller must pair each taskId with a target and an argument of the types its branch casts to.
 * A mismatch only shows up when run() executes, as a ClassCastException.
 */
class TaskRunnable(target: Any, argument: Any, taskId: Int) : Runnable {

    private val target: Any
    private val argument: Any
    private val taskId: Int
    override fun run() {
        when (taskId) {
            // Ids 0 to 3 call methods on the class itself, passing the target as the first
            // parameter and the argument as the second.
            0 -> p3.b(target as p3, argument as b2_2)
            1 -> Appboy.n(target as Appboy, argument as Activity)
            2 -> Appboy.z(target as Appboy, argument as Intent)
            3 -> Appboy.A(target as Appboy, argument as c2_2)
            4 -> {
                // a() runs on whichever thread executes this task. Its result or Auth0Exception is
                // wrapped together with the callback and passed to e_3.a, so this branch never
                // calls the callback itself. Any other exception escapes run().
                val requestCallback = target as com.auth0.android.request.internal.a_2
                val callback: RequestCallback = argument as RequestCallback
                try {
                    val result = requestCallback.a()
                    requestCallback.e_3.a(androidx.lifecycle.j_2(callback, result, 5))
                } catch (e: Auth0Exception) {
                    requestCallback.e_3.a(CallbackTask(callback, e, 3))
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val parent = target as n9.q<Any?>
                @Suppress("UNCHECKED_CAST")
                val newValue = argument as la.b_2
                // Throws IllegalStateException unless b still holds n9.p_2.a. This branch then
                // replaces b with newValue, so a later run on the same parent fails at this point.
                check(parent.b === n9.p_2.a) { "provide() can be called only once." }
                // Reading and clearing a and storing newValue happen as one step under the
                // parent's monitor. The taken value's k is called only after the lock is released.
                val handler = synchronized(parent) {
                    val pending = parent.a
                    parent.a = null
                    parent.b = newValue
                    pending
                }
                handler.k(newValue)
            }
            6 -> {
                val child = target as SubscriptionController
                val child2 = argument as Subscription
                child.handleSubscription(child2)
            }
            7 -> {
                val fragment: FlowFragment = target as FlowFragment
                val translation = argument as ArticleDisplayOptions.DisplayMode
                // The label names the language in the device's default locale. For example, a code
                // of "es" becomes "Spanish" when the default is English.
                fragment.translationPanel().visibility = View.VISIBLE
                val textView = fragment.requireView().findViewById<TextView>(R.id.tv_translated_into)
                textView.text = AppComponent3.getInstance().context.getString(R.string.translated_into,
                    Locale(translation.code).getDisplayLanguage(Locale.getDefault()))
                if (fragment.headerPanel().visibility == View.VISIBLE) {
                    // This only applies while the header is visible: the panel is lifted by the
                    // header height minus 4 dp. A 200 px header at density 2 gives -(200 - 8) =
                    // -192 px, and the header's own translation is reset to 0.
                    fragment.translationPanel().translationY =
                        (-(fragment.headerPanel().height - (4 * FeatureFlags.density).toInt())).toFloat()
                    fragment.headerPanel().translationY = 0F
                }
            }
            8 -> {
                val indicator = target as PageLoadingIndicator
                val reference = argument as WeakReference<Any>
                // Restarts every shared animator with staggered start delays of 500 + 300 × index,
                // giving 500, 800, 1100 ms and so on. cancel() comes first so that an animator
                // already running starts over with these settings.
                for (i in PageLoadingIndicator.animators.indices) {
                    val objectAnimator = PageLoadingIndicator.animators[i]
                    objectAnimator.cancel()
                    objectAnimator.duration = 1000
                    objectAnimator.interpolator = AccelerateDecelerateInterpolator()
                    objectAnimator.startDelay = (500 + i * 300).toLong()
                    objectAnimator.addUpdateListener(WeakAnimationUpdateListener(reference))
                    objectAnimator.start()
                }
            }
            9 -> {
                val dialog = target as ActionDialog
                val settings = argument as SettingsViewModel
                dialog.update(settings)
            }
            10 -> {
                val view = target as AvatarView
                val text: String = argument as String
                view.loadAvatar(text)
            }
            else -> {
                // Any taskId not matched above lands here, including negative ones.
                val videoView = target as VideoWebView
                val parent: View = argument as ViewGroup
                // Simulates a tap in the centre of the video view
                val uptimeMillis = SystemClock.uptimeMillis()
                val params = videoView.mViewParams
                // The centre comes from the video view's layout params, margin plus half the size.
                // For example, width 300 with leftMargin 20 gives x = 170. Because the events go
                // to the parent, these coordinates are taken in the parent's space.
                val x = (params.width / 2 + params.leftMargin).toFloat()
                val y = (params.height / 2 + params.topMargin).toFloat()
                val upTime = uptimeMillis + 100L
                // The down event spans uptime to uptime + 100 ms. The up event has down time
                // uptime and event time uptime + 300.
                val downEvent = MotionEvent.obtain(uptimeMillis, upTime, MotionEvent.ACTION_DOWN, x, y, 0)
                val upEvent = MotionEvent.obtain(uptimeMillis, 3 * 100L + uptimeMillis, MotionEvent.ACTION_UP, x, y, 0)
                // Down must be dispatched before up for the parent to receive the pair as one
                // gesture.
                parent.dispatchTouchEvent(downEvent)
                parent.dispatchTouchEvent(upEvent)
            }
        }
    }

    init {
        this.target = target
        this.argument = argument
        this.taskId = taskId
    }
}
