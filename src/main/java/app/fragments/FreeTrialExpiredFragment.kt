/*
 * Shows a free-trial screen in one of two modes, chosen by the IS_FREE_TRIAL_EXPIRED argument,
 * which is treated as expired when the key is missing. On attach, the mode is reported to the
 * app's free-trial handler. The view is then built in code with ViewBuilder. The expired mode
 * shows a subscribe button and a secondary button. The active mode shows a continue button and
 * replaces the title and caption with texts formatted with DAYS_LEFT_ON_FREE_TRIAL. Back always
 * finishes with DEFAULT_VALUE.
 */
package app.fragments

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import base.BaseFragment
import com.appboy.ui.inappmessage.views.b_2
import com.evsanor.laopinion.android.R
import app.di.AppComponent3
import layouts.ViewBuilder
import app.reader.navigation.FragmentClickListener
import app.util2.FeatureFlags

class FreeTrialExpiredFragment(args: Bundle?) : BaseFragment(args) {

    @JvmField var listener: FreeTrialExpiredFragment.FreeTrialListener? = null

    /**
     * Read from the arguments on every access, so onAttach and onCreateView both see the same
     * bundle value; a missing key counts as expired.
     */
    val isTrialExpired: Boolean
        get() = args.getBoolean("IS_FREE_TRIAL_EXPIRED", true)

    /**
     * The handler is notified only when the fragment has an activity at attach time; with no
     * activity, neither handler method is called.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isTrialExpired) {
            activity?.also {
                AppComponent3.getInstance().freeTrialHandler.onTrialExpired(it)
            }
        } else {
            activity?.also {
                AppComponent3.getInstance().freeTrialHandler.onTrialActive(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ViewBuilder(context)
                .apply {
                    // The primary button's label follows the mode: the subscribe text when
                    // expired, the continue text when still active.
                    val btnTextResId = if (isTrialExpired) R.string.pressreader_7day_trial_2018_list_subscribe else R.string.onboarding_continue

                    // Sizes are dp values converted to pixels with FeatureFlags.density; for
                    // example, 20 at density 2.0 gives 40 px, truncated by toInt.
                    addImage(R.drawable.free_trial_present, (20 * FeatureFlags.density).toInt())
                    // The title and caption get explicit ids so the active-mode branch below can
                    // find them again and overwrite their text.
                    addTitle(R.string.free_trial_expired_title, 0, (12 * FeatureFlags.density).toInt(), 0f, null, id = R.id.free_trial_title)
                    addText(R.string.free_trial_expired_caption, paddingTop = (24 * FeatureFlags.density).toInt(), minHeight = (50 * FeatureFlags.density).toInt(), id = R.id.free_trial_caption)
                    addButton(btnTextResId, (2 * FeatureFlags.density).toInt(), b_2(this@FreeTrialExpiredFragment, 9), R.id.btn_yes)
                    if (isTrialExpired) {
                        // The secondary button exists only in the expired mode, so the active mode
                        // shows a single button.
                        addSecondaryButton(FragmentClickListener(this@FreeTrialExpiredFragment, 16), R.id.btn_no)
                    }
                    layout.apply {
                        gravity = Gravity.CENTER_VERTICAL
                        background = ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.fragment_bg))
                        // This runs after addTitle and addText, so the formatted texts replace the
                        // default expired texts; a missing DAYS_LEFT_ON_FREE_TRIAL formats as 0.
                        if (!isTrialExpired) {
                            findViewById<TextView>(R.id.free_trial_title).text = context.resources.getString(R.string.free_trial_complimentary_access_title, args.getLong("DAYS_LEFT_ON_FREE_TRIAL", 0L))
                            findViewById<TextView>(R.id.free_trial_caption).text = context.resources.getString(R.string.free_trial_complimentary_access_caption, args.getLong("DAYS_LEFT_ON_FREE_TRIAL", 0L))
                        }
                        // The returned layout fills its parent, and CENTER_VERTICAL above centres
                        // the stacked content vertically.
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                }.layout
    }

    /**
     * Back is always consumed: it finishes with DEFAULT_VALUE (0) and returns true.
     */
    override fun handleBack(): Boolean {
        finishWithTargetController(DEFAULT_VALUE)
        return true
    }

    interface FreeTrialListener {
        fun onSubscribe()
        fun onDismiss()
        fun onContinue()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
