package app.reader.events;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.evsanor.pressreader.android.core.GetIssuesResponse;

/**
 * What the reader screens are asked to do next, posted on the bus once an order, purchase or
 * sign-in step finishes.
 */
public abstract class ReaderEvent {
    public enum AccountAction {
        RegisterAccount,
        AuthorizeAccount
    }

    public static final class Navigate extends ReaderEvent {
        public final String target;

        public Navigate(String target) {
            this.target = target;
        }
    }

    public static final class ShowAlert extends ReaderEvent {
    }

    /** Sign-up or sign-in asked for, with the arguments and the request code of the screen. */
    public static final class AccountRequest extends ReaderEvent {
        public final AccountAction action;
        public final Bundle source;
        public final int payload;

        public AccountRequest(AccountAction action, Bundle source, int payload) {
            this.action = action;
            this.source = source;
            this.payload = payload;
        }
    }

    /** An issue was bought; its details are shown. */
    public static final class ShowIssueDetails extends ReaderEvent {
        public final GetIssuesResponse response;

        public ShowIssueDetails(GetIssuesResponse response) {
            this.response = response;
        }
    }

    /** A purchase was restored; the issue is shown without opening it. */
    public static final class ShowIssueSummary extends ReaderEvent {
        public final GetIssuesResponse response;

        public ShowIssueSummary(GetIssuesResponse response) {
            this.response = response;
        }
    }

    /** A purchase completed; the bought issue opens. */
    public static final class OpenIssue extends ReaderEvent {
        public final GetIssuesResponse response;
        public final Purchase purchase;

        public OpenIssue(GetIssuesResponse response, Purchase purchase) {
            this.response = response;
            this.purchase = purchase;
        }
    }

    public static final class ShowMessage extends ReaderEvent {
        public final String message;

        public ShowMessage(String message) {
            this.message = message;
        }
    }

    public static final class ShowConfirmation extends ReaderEvent {
    }
}
