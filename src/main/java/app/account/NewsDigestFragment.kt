package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.AppComponent3
import base.BaseFragment
import com.evsanor.laopinion.android.R
import kotlinx.coroutines.flow.Flow

/**
 * The news digest and promotions e-mail opt-in, opened from the account screen's Email
 * preferences: a switch each (CheckedUserInfoListener, and for promotions as CheckedPromoListener does), whose new value the
 * view model sends to the server; a change the server refused is put back. The args give the
 * account's present choices (KEY_NEWS, KEY_PROMO).
 */
class NewsDigestFragment : BaseFragment() {
    lateinit var newsSwitch: SwitchCompat
    lateinit var promoSwitch: SwitchCompat
    private val newsListener = CheckedUserInfoListener(this, 0)
    /** The promotions switch asks the same of the view model (CheckedPromoListener kind 0 waits for the order screen's members). */
    private val promoListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        getViewModel().requestDigest(NewsDigestViewModel.Option.PROMO, checked)
    }

    fun getViewModel(): NewsDigestViewModel =
        ViewModelProvider(this, AppComponent3.getInstance().viewModelFactoryProvider.get()).get(NewsDigestViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = getViewModel()
        if (savedInstanceState == null) {
            viewModel.newsEnabled = getArgs().getBoolean(KEY_NEWS)
            viewModel.promoEnabled = getArgs().getBoolean(KEY_PROMO)
        }
        val context = requireContext()
        newsSwitch = SwitchCompat(context).apply {
            setText(R.string.news_digest_description)
            isChecked = viewModel.newsEnabled
            setOnCheckedChangeListener(newsListener)
        }
        promoSwitch = SwitchCompat(context).apply {
            text = getString(R.string.offers_and_promotions_description, getString(R.string.app_name))
            isChecked = viewModel.promoEnabled
            setOnCheckedChangeListener(promoListener)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Over the screen it was opened from: hides it and takes the taps the switches leave.
            setBackgroundResource(R.color.fragment_bg)
            isClickable = true
            addView(newsSwitch)
            addView(promoSwitch)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val events = getViewModel().eventFlow as Flow<Any>
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            events.collect { event ->
                if (event is DigestToggleFailed) {
                    // Put back without asking the server again: the listener is off meanwhile.
                    val news = event.option == NewsDigestViewModel.Option.NEWS
                    val switch = if (news) newsSwitch else promoSwitch
                    switch.setOnCheckedChangeListener(null)
                    switch.isChecked = !event.enabled
                    switch.setOnCheckedChangeListener(if (news) newsListener else promoListener)
                }
            }
        }
    }

    override fun getTitle(): String = getString(R.string.email_preferences)

    class Companion

    companion object Keys {
        /** The account's present choices, passed by the opener. */
        const val KEY_NEWS = "news_digest"
        const val KEY_PROMO = "offers_and_promotions"

        /** The screen's companion under the name its listeners read. */
        @JvmField
        val companion = Companion()
    }
}
