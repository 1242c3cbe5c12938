package app.payment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseFragment

import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.view.LoadingStatusView

import app.di.AppComponent3

import hub.HubViewModel
import hub.PaymentOptionsMerger

import livedata.combineWith

import offers.OffersAdapter
import offers.OffersCache

import reader.open.IssueOpenController

class BundlesPaymentOptionsFragment : BaseFragment() {

    lateinit var viewModelProvider: ViewModelProvider.Factory

    val viewModel by viewModels<HubViewModel> { viewModelProvider }

    @JvmField var recyclerView: RecyclerView? = null

    @JvmField var loadingStatusView: LoadingStatusView? = null

    @JvmField var signInView: TextView? = null

    private var adapter: OffersAdapter? = null

    /** Opens the issues the payment events give access to; made on the first such event. */
    @JvmField var disposables: IssueOpenController? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component = AppComponent3.getInstance()

        // A null component leaves viewModelProvider unset, so the first viewModel access throws.
        if (component != null) {
            viewModelProvider = component.getViewModelFactory()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bundles_payment_options, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Offers are cached only while this view exists and are dropped each time it is torn down.
        OffersCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        signInView = view.findViewById(R.id.oem_bundles_payment_options_sign_in)

        loadingStatusView = view.findViewById(R.id.oem_bundles_payment_options_loading_status_view)

        recyclerView = view.findViewById<RecyclerView>(R.id.oem_bundles_payment_options_list)?.apply {
            layoutManager = LinearLayoutManager(view.context)
        }

        view.findViewById<View>(R.id.oem_bundles_payment_options_close).setOnClickListener {
            activity?.finish()
        }

        signInView?.setOnClickListener {
            // The payment screen finishes before login opens, so going back from login does not
            // return here.
            activity?.finish()
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
        }

        loadingStatusView?.button?.setOnClickListener {
            activity?.finish()
        }

        // With no arguments, an empty Bundle gives null for the list and response and false for
        // both flags.
        val args = arguments ?: Bundle()

        viewModel.readArguments(args)

        val getIssuesResponse = args.getParcelable<GetIssuesResponse>("get_issues_result")
        val cids = args.getStringArrayList("cids")?.toList()

        val disableBuyingSingleIssue = args.getBoolean("not_allow_buying_single_issue", false)

        val isSimpleBuyIssue = args.getBoolean("show_single_issue_as_latest")

        val paymentOptions = HubViewModel.BundlePaymentOptions(
            getIssuesResponse,
            cids,
            disableBuyingSingleIssue,
            isSimpleBuyIssue
        )

        viewModel.load(paymentOptions)
        // The bundles on offer for the titles, as rows (MultiObserver kind 5 builds the list).
        viewModel.itemsLiveData.observe(viewLifecycleOwner, app.dispatch6.MultiObserver(this, 5))
        // The payment events: messages, and the sign-in a purchase needs first (SearchEventObserver kind 3).
        viewModel.events.observe(viewLifecycleOwner, search.dispatch.SearchEventObserver(this, 3))

        viewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            if (message.isNotEmpty()) {
                // Only a non-empty message shows the sign-in link, and an empty one never hides
                // it.
                signInView?.isVisible = true
            }
        }

        // Each change to options or status builds a fresh adapter from the merged list.
        viewModel.options.combineWith(viewModel.status, PaymentOptionsMerger)
            .observe(viewLifecycleOwner) { options ->
                adapter = OffersAdapter(options)
                recyclerView?.adapter = adapter
            }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            loadingStatusView?.isVisible = loading
        }

        // Remembers the last shown error so the same one is not shown twice
        var shownError: String? = null
        // shownError lives only as long as this view, so a recreated view may show the same error
        // again.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error != shownError) {
                shownError = error
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.completed.observe(viewLifecycleOwner) { completed ->
            if (completed) {
                activity?.finish()
            }
        }
    }

    /** A screen opened for a result (the sign-in a purchase waits for) closed: the view model takes it as onActivityResult. */
    override fun onResult(controller: BaseFragment, resultCode: Int, data: Intent?): Boolean {
        onActivityResult(controller.requestCode, resultCode, data)
        return true
    }

    /** Hands the screen's result (a result code and its data, none when null) to the activity that opened it. */
    fun status(resultCode: Int, data: Intent?) {
        activity?.setResult(resultCode, data)
    }

    /** Shows a message with an OK button; onOk (may be null) runs when it is pressed. */
    fun showMessage(message: String?, onOk: DialogInterface.OnClickListener?) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.btn_ok, onOk)
            .show()
    }

    companion object { @JvmField val companion = this }
}
