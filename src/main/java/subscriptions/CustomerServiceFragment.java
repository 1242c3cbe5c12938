package subscriptions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evsanor.laopinion.android.R;

import app.di.AppComponent3;
import base.BaseFragment;
import config.AppConfig;
import feedback.FeedbackHelper;

/**
 * The customer service screen of the More tab: contacts the configured support, by its web page
 * (account.supportUrl) or by e-mail (account.supportEmail, the mail composer of FeedbackHelper); a
 * contact that isn't configured has no button.
 */
public class CustomerServiceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppConfig.Account account = AppComponent3.getInstance().getConfig().account;
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The screen covers the More tab's menu under it.
        layout.setBackgroundResource(R.color.fragment_bg);
        layout.setClickable(true);
        if (!TextUtils.isEmpty(account.supportUrl)) {
            addButton(layout, R.string.customer_service_web, v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(account.supportUrl))));
        }
        if (!TextUtils.isEmpty(account.supportEmail)) {
            addButton(layout, R.string.customer_service_email, v -> FeedbackHelper.sendFeedback(requireActivity(), null));
        }
        return layout;
    }

    private void addButton(LinearLayout layout, int textRes, View.OnClickListener action) {
        Button button = new Button(layout.getContext());
        button.setText(textRes);
        button.setOnClickListener(action);
        layout.addView(button);
    }

    @Override
    public String getTitle() {
        return getString(R.string.customer_service);
    }
}
