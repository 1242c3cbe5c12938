package base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evsanor.pressreader.android.core.RouterFragment;

import app.actions.ArticleActions;
import app.di.AppComponent3;
import app.navigation.NavigationController;
import controllers.ResultListener;
import host.ActivityHost;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's screens: a fragment shown in a RouterFragment, with its arguments, the routers
 * and navigation helpers it opens other screens with, a progress dialog, and a result it can send
 * back to the screen or listener that opened it.
 */
public class BaseFragment extends Fragment implements ResultListener {
    /** Argument holding the request code the opener asked a result for. */
    public static final String KEY_REQUEST_FOR_RESULT = "requestForResult";

    /** The subscriptions of the screen's view; cleared when the view is destroyed. */
    public final CompositeDisposable subscription = new CompositeDisposable();

    private BaseFragment targetBaseFragment;
    private ResultListener customTargetController;
    private ProgressDialog progressDialog;

    public BaseFragment() {
        this(null);
    }

    public BaseFragment(Bundle args) {
        setArguments(args != null ? args : new Bundle());
    }

    public Bundle getArgs() {
        return requireArguments();
    }

    /** True while the screen is being removed or has no live activity. */
    public boolean isFinishing() {
        FragmentActivity activity = getActivity();
        return isRemoving() || activity == null || activity.isFinishing();
    }

    /** Closes this screen in its router. */
    public void finish() {
        RouterFragment router = getRouterFragment();
        if (router != null) {
            router.popFragment(this);
        }
    }

    /** The router this screen is shown in. */
    public RouterFragment getRouterFragment() {
        Fragment parent = getParentFragment();
        return parent instanceof RouterFragment ? (RouterFragment) parent : null;
    }

    public RouterFragment requireRouterFragment() {
        RouterFragment router = getRouterFragment();
        if (router == null) {
            throw new IllegalStateException(this + " is not shown in a RouterFragment");
        }
        return router;
    }

    public RouterFragment getMainRouter() {
        ActivityHost host = getActivityAsMain();
        return host != null ? host.getMainRouter() : null;
    }

    public RouterFragment getDialogRouter() {
        ActivityHost host = getActivityAsMain();
        return host != null ? host.getDialogRouter() : null;
    }

    public ArticleActions getPageController() {
        return AppComponent3.getInstance().getArticleActions();
    }

    public NavigationController getNavController() {
        return AppComponent3.getInstance().getNavigationController();
    }

    /** The activity as the host of the main screen's routers, or null when it is none. */
    public ActivityHost getActivityAsMain() {
        FragmentActivity activity = getActivity();
        return activity instanceof ActivityHost ? (ActivityHost) activity : null;
    }

    public app.callbacks2.ReaderActivity getActivityAsBase() {
        FragmentActivity activity = getActivity();
        return activity instanceof app.callbacks2.ReaderActivity ? (app.callbacks2.ReaderActivity) activity : null;
    }

    /** Shows a progress dialog; it can be cancelled only when a cancel listener is given. */
    public void showProgressDialog(DialogInterface.OnCancelListener cancelListener) {
        if (progressDialog != null) {
            return;
        }
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(cancelListener != null);
        progressDialog.setOnCancelListener(dialog -> onDialogCancel(this, cancelListener, dialog));
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void onDialogCancel(BaseFragment fragment, DialogInterface.OnCancelListener cancelListener, DialogInterface dialog) {
        fragment.progressDialog = null;
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /** The request code the opener asked a result for, or -1. */
    public int getRequestCode() {
        return getArgs().getInt(KEY_REQUEST_FOR_RESULT, -1);
    }

    public BaseFragment getTargetBaseFragment() {
        return targetBaseFragment;
    }

    /** The screen that gets this screen's result. */
    public void setTargetBaseFragment(BaseFragment fragment) {
        targetBaseFragment = fragment;
    }

    /** A listener that gets this screen's result instead of the target screen. */
    public void setCustomTargetController(ResultListener listener) {
        customTargetController = listener;
    }

    public void finishWithTargetController(int resultCode) {
        finishWithTargetController(resultCode, null);
    }

    /** Closes this screen and hands the result to the custom target controller or the target screen. */
    public void finishWithTargetController(int resultCode, Intent data) {
        ResultListener target = customTargetController != null ? customTargetController : targetBaseFragment;
        finish();
        if (target != null) {
            target.onResult(this, resultCode, data);
        }
    }

    @Override
    public boolean onResult(BaseFragment controller, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onDestroyView() {
        subscription.clear();
        super.onDestroyView();
    }

    /** Back pressed while this screen is on top; returns whether the screen took it. */
    public boolean handleBack() {
        return false;
    }

    public String getTitle() {
        return null;
    }

    /** The toolbar's up button: closes this screen. */
    public void onNavigateUp() {
        finish();
    }

    /** The user asked to reload the screen's content (pull to refresh, the parent's refresh). */
    public void onRefreshRequested() {
    }

    /** A library sync finished. */
    public void onSyncComplete() {
    }

    /** The screen was shown (visible) or hidden in its router. */
    public void onVisibilityChanged(boolean visible) {
    }

    /** The view's subscriptions, under the name the Kotlin screens use. */
    public CompositeDisposable getSubscriptions() {
        return subscription;
    }
}
