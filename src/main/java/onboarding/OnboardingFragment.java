package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di.AppComponent3;
import app.onboarding.OnboardingStatusController;

import base.BaseFragment;

import com.evsanor.laopinion.android.R;

/**
 * The onboarding screen: intro pages the user steps through with Continue. Continuing past the last
 * page completes onboarding; back leaves it (cancelled). Either way the status goes to the server,
 * the listener is told and the screen closes.
 */
public final class OnboardingFragment extends BaseFragment {
    public static final int DEFAULT_PAGE = 0;
    private static final int[] PAGES = {R.string.onboarding_page_reading, R.string.onboarding_page_library};

    public OnboardingListener listener;
    private int page = DEFAULT_PAGE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        view.findViewById(R.id.onboarding_continue).setOnClickListener(v -> {
            if (page < PAGES.length - 1) {
                showPage(page + 1);
            } else {
                close(false);
            }
        });
        ((TextView) view.findViewById(R.id.onboarding_text)).setText(PAGES[page]);
        return view;
    }

    public void showPage(int page) {
        this.page = page;
        ((TextView) requireView().findViewById(R.id.onboarding_text)).setText(PAGES[page]);
    }

    @Override
    public boolean handleBack() {
        close(true);
        return true;
    }

    private void close(boolean dismissed) {
        if (!dismissed) {
            AppComponent3.getInstance().getSettings().completeOnboarding();
        }
        OnboardingStatusController.Companion.getInstance().completeOnboarding(dismissed);
        if (listener != null) {
            listener.onOnboardingClosed();
        }
        finish();
    }

    /** Main, told when the onboarding screen closes. */
    public interface OnboardingListener {
        void onOnboardingClosed();
    }
}
