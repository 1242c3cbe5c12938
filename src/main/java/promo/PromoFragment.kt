package promo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.trial.PremiumTrialPresenter

/** The promotional page; its "premiumtrial-try" link starts a premium trial held in trialPresenter. */
class PromoFragment : Fragment() {
    @JvmField var trialPresenter: PremiumTrialPresenter? = null
    @JvmField var viewModel: ViewModel? = null

    override fun onDestroy() {
        trialPresenter?.clear()
        trialPresenter = null
        super.onDestroy()
    }

    companion object
}
