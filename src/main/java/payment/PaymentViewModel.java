package payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.iap.IapProduct;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.TrialEligibilityService;
import app.billing.BillingService;
import app.core.ErrorResult;
import app.core.ResourceProvider;
import app.core.Result;
import app.payment.PaymentEvent;
import app.repository.IssueListRepository;
import app.repository.SubscriptionRepository;
import app.repository.UserProfileRepository;
import config.AppConfig;
import config.DataSource;
import inapp.InAppDataSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the payment screens' view models: reads the order the screen was opened with, loads the
 * store products of the offers, and runs a purchase through billing, asking the user to sign in
 * first when no account is signed in.
 */
public class PaymentViewModel extends ViewModel {
    /** Request code of the authorization screen opened before a purchase. */
    public static final int REQUEST_AUTHORIZE = 2002;

    public final IssueListRepository issueRepository;
    public final BillingService billingService;
    public final Context context;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    /** The same flag as {@link #loading}, for the screens that only read it. */
    public final LiveData<Boolean> isLoading = loading;
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /** True once the payment flow is over and the screen can close. */
    public final MutableLiveData<Boolean> completed = new MutableLiveData<>(Boolean.FALSE);
    /** The store products on offer, once loaded. */
    public final MutableLiveData<List<IapProduct>> options = new MutableLiveData<>();
    /** The outcome of the last purchase, null while none was made. */
    public final PurchaseStatus purchaseStatus = new PurchaseStatus();
    public final LiveData<Result> status = purchaseStatus;
    public final MutableLiveData<PaymentEvent> events = new MutableLiveData<>();

    /** Store product details loaded so far, by store product id. */
    public final Map<String, ProductDetails> skuDetails = new LinkedHashMap<>();

    /** Buy right away once the user came back signed in. */
    public boolean autoPurchase;
    public Service preferredService;
    private GetIssuesResponse issuesResponse;
    private IapProduct pendingProduct;
    private WeakReference<Activity> pendingActivity = new WeakReference<>(null);

    public PaymentViewModel(IssueListRepository issueRepository, SubscriptionRepository subscriptionsRepository,
                            UserProfileRepository userProfileRepository, BillingService billingService,
                            TrialEligibilityService trialEligibilityService, AppConfig appConfiguration,
                            InAppDataSource inAppDataSource, ResourceProvider resourcesManager, DataSource userSettings) {
        this.issueRepository = issueRepository;
        this.billingService = billingService;
        this.context = resourcesManager.context;
    }

    /** Takes the order the payment screen was opened with. */
    public void readArguments(Bundle args) {
        issuesResponse = args.getParcelable("get_issues_result");
        autoPurchase = args.getBoolean("process_after_sign_in", false);
        if (issuesResponse != null) {
            if (issuesResponse.service != null) {
                preferredService = issuesResponse.service;
            }
            options.setValue(new ArrayList<>(issuesResponse.getProducts()));
        }
    }

    public GetIssuesResponse getIssuesResponse() {
        return issuesResponse;
    }

    /** A purchase flow is an order of one issue, as opposed to browsing the offers. */
    public boolean isPurchaseFlow() {
        return issuesResponse != null;
    }

    public void setPreferredService(Service service) {
        preferredService = service;
    }

    /** The service purchases are made for: the preferred one, else the current one. */
    public Service getService() {
        return preferredService != null ? preferredService : app.session.ServiceProvider.getCurrentService();
    }

    /** Loads the store details of the given products; the stream ends with the details found. */
    public Observable<Map<String, ProductDetails>> loadIapProducts(List<String> productIds) {
        return billingService.queryRegions(productIds)
                .doOnSuccess(details -> {
                    synchronized (skuDetails) {
                        skuDetails.putAll(details);
                    }
                })
                .onErrorReturnItem(Collections.<String, ProductDetails>emptyMap())
                .toObservable();
    }

    public void sendEvent(PaymentEvent event) {
        events.setValue(event);
    }

    public void postEvent(PaymentEvent event) {
        events.postValue(event);
    }

    public void purchase(Activity activity, IapProduct product) {
        purchase(activity, product, false);
    }

    /** Resumes the purchase remembered when the user was sent to sign in; nothing when there is none. */
    public void purchase() {
        purchase(null, null, true);
    }

    /**
     * Buys the product. With resume set, the product and screen remembered when the user was sent
     * to sign in are used. Without a signed-in account the user is sent to sign in first.
     */
    public void purchase(Activity activity, IapProduct product, boolean resume) {
        if (resume) {
            product = pendingProduct;
            activity = pendingActivity.get();
        }
        if (product == null || activity == null) {
            loading.setValue(Boolean.FALSE);
            return;
        }
        Service service = getService();
        if (service == null || !service.isAuthorized()) {
            pendingProduct = product;
            pendingActivity = new WeakReference<>(activity);
            sendEvent(new PaymentEvent.AccountAction(PaymentEvent.AccountActionType.AuthorizeAccount, new Bundle(), REQUEST_AUTHORIZE));
            return;
        }
        pendingProduct = null;
        pendingActivity = new WeakReference<>(null);
        String productId = product.mobilePurchaseId;
        ProductDetails details;
        synchronized (skuDetails) {
            details = skuDetails.get(productId);
        }
        if (details == null) {
            final Activity target = activity;
            loading.setValue(Boolean.TRUE);
            List<String> ids = new ArrayList<>();
            ids.add(productId);
            disposables.add(loadIapProducts(ids)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(found -> {
                        loading.setValue(Boolean.FALSE);
                        ProductDetails loaded = found.get(productId);
                        if (loaded == null) {
                            purchaseFailed("The product " + productId + " is not available");
                        } else {
                            launchBilling(target, loaded);
                        }
                    }, error -> {
                        loading.setValue(Boolean.FALSE);
                        purchaseFailed(error.getMessage());
                    }));
            return;
        }
        launchBilling(activity, details);
    }

    private void launchBilling(Activity activity, ProductDetails details) {
        // The store's answer goes to the purchase callback of the billing, which the activity's
        // account model sets: the server checks the purchase's receipt, then the store acknowledges it.
        if (activity instanceof androidx.lifecycle.ViewModelStoreOwner) {
            new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) activity,
                    app.di.AppComponent3.getInstance().getViewModelFactory()).get(app.viewmodel.AccountViewModel.class);
        }
        List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        params.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
        BillingResult result = billingService.billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            purchaseFailed(result.getDebugMessage());
        }
    }

    private void purchaseFailed(String message) {
        Throwable error = new IllegalStateException(message);
        purchaseStatus.update(new ErrorResult<>(error));
        errorMessage.setValue(message);
    }

    /** The authorization screen came back: a signed-in user goes on with the purchase. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_AUTHORIZE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && pendingProduct != null) {
            purchase(null, null, true);
        } else {
            pendingProduct = null;
            pendingActivity = new WeakReference<>(null);
            loading.setValue(Boolean.FALSE);
        }
    }

    /** Ends the payment flow; a finished purchase closes with RESULT_OK. */
    public void close(boolean purchased) {
        loading.setValue(Boolean.FALSE);
        sendEvent(new PaymentEvent.Finish(purchased ? Activity.RESULT_OK : Activity.RESULT_CANCELED));
        completed.setValue(Boolean.TRUE);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /** The last purchase outcome; update sets it from any thread. */
    public static final class PurchaseStatus extends MutableLiveData<Result> {
        public void update(Result result) {
            postValue(result);
        }
    }

    /** Loads an issue's order data again, through the issue list repository. */
    public final app.downloads.IssueLoader issueLoader = this::fetchIssues;

    private io.reactivex.Single<com.evsanor.pressreader.android.core.GetIssuesResponse> fetchIssues(String cid, java.util.Date issueDate, boolean includeSupplements, com.evsanor.pressreader.android.core.Service service) {
        return issueRepository.fetchIssues(cid, issueDate, includeSupplements, service);
    }

    /** Takes a reloaded order in place of the one the screen was opened with. */
    public void setIssuesResponse(GetIssuesResponse response) {
        issuesResponse = response;
        if (response != null && response.service != null) {
            preferredService = response.service;
        }
    }
}
