package app.service.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.iap.IapProduct;

import app.account.ClickDispatcher;
import base.BaseFragment;
import bundlelist.BundlesAdapter;
import common.price.PriceFormatter;
import payment.PaymentViewModel;

/**
 * The payment screen of one order (the issue response it was opened with, argument
 * get_issues_result): the issue's title, a row per product the order offers (its name and price),
 * whose tap buys it (ClickDispatcher kind 10), and the purchase's error. Its opener hands it the
 * view-model factory; the view model runs the purchase.
 */
public class PaymentFragment extends BaseFragment {
    public static final int CLASS_INIT = 0;
    public static final int $stable = 0;
    public static final String ARG_ISSUES_RESULT = "get_issues_result";
    /** The request code a payment this screen starts comes back under. */
    public static final int PAYMENT_REQUEST_CODE = 2002;

    /** Builds the screen's PaymentViewModel; set by whoever opens the screen. */
    public ViewModelProvider.Factory viewModelProvider;
    /** The order this screen pays for, from the arguments; null when opened without one. */
    public GetIssuesResponse issuesResponse;

    private PaymentViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            issuesResponse = arguments.getParcelable(ARG_ISSUES_RESULT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (issuesResponse != null) {
            ((TextView) view.findViewById(R.id.payment_title)).setText(issuesResponse.getTitle());
        }
        LinearLayout products = view.findViewById(R.id.payment_products);
        getViewModel().options.observe(getViewLifecycleOwner(), options -> {
            products.removeAllViews();
            for (IapProduct product : options) {
                BundlesAdapter.Companion.addOffer(products, product.title, PriceFormatter.format((float) product.price, product.currency))
                        .setOnClickListener(new ClickDispatcher(this, product, 10));
            }
        });
        getViewModel().errorMessage.observe(getViewLifecycleOwner(), ((TextView) view.findViewById(R.id.payment_message))::setText);
    }

    /** The screen's view model, made on first use; it takes the order from the arguments then. */
    public PaymentViewModel getViewModel() {
        if (viewModel == null) {
            ViewModelProvider provider = viewModelProvider != null ? new ViewModelProvider(this, viewModelProvider) : new ViewModelProvider(this);
            viewModel = provider.get(PaymentViewModel.class);
            if (getArguments() != null) {
                viewModel.readArguments(getArguments());
            }
        }
        return viewModel;
    }

    /** Closes the screen and hands resultCode and data to its opener. */
    public void finishWithResult(int resultCode, Intent data) {
        finishWithTargetController(resultCode, data);
    }
}
