/*
 * Defines the actions the account screen can emit, all as AccountAction types that extend
 * UiAction. Dismiss, Retry, Cancel and Continue carry no data and each exposes a shared instance
 * field. They do not override equals, so two of them are equal only when they are the same object,
 * and code should use that field. SocialNetworkActivityResult, RecoveryAction and
 * ServiceChangeRequired are value types whose equals and hashCode compare their fields, so two
 * actions built from equal values are treated as equal.
 */
package app.account;

import android.content.Intent;
import android.support.v4.media.a_2;
import android.support.v4.media.b_2;

import androidx.activity.k_2;

import app.auth.AuthMethod;
import app.mvi.UiAction;

import kotlin.jvm.internal.Intrinsics;

public interface AccountAction extends UiAction {

    final class Dismiss implements AccountAction {
        public static final AccountAction.Dismiss instance = new AccountAction.Dismiss();
    }

    final class Retry implements AccountAction {
        public static final AccountAction.Retry instance = new AccountAction.Retry();
    }

    final class Cancel implements AccountAction {
        public static final AccountAction.Cancel instance = new AccountAction.Cancel();
    }

    final class Continue implements AccountAction {
        public static final AccountAction.Continue instance = new AccountAction.Continue();
    }

    final class SocialNetworkActivityResult implements AccountAction {
        /**
         * The request and result codes from the activity-result callback, stored as given with no
         * range check.
         */
        public final int requestCode;
        public final int resultCode;
        /**
         * May be null, since an activity can finish without returning an Intent; equals and
         * hashCode both allow for that.
         */
        public final Intent data;

        @Override
        public final int hashCode() {
            // Fields are folded in declaration order: requestCode, then resultCode, then data. A
            // null data contributes 0, so results that carry no Intent still hash consistently.
            int result = Integer.hashCode(this.requestCode) * 31;
            result = k_2.a(this.resultCode, result, 31);
            Intent data = this.data;
            return result + (data == null ? 0 : data.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder sb = b_2.f("SocialNetworkActivityResult(requestCode=");
            sb.append(this.requestCode);
            sb.append(", resultCode=");
            sb.append(this.resultCode);
            sb.append(", data=");
            sb.append(this.data);
            sb.append(')');
            return sb.toString();
        }

        public SocialNetworkActivityResult(int requestCode, int resultCode, Intent data) {
            super();
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AccountAction.SocialNetworkActivityResult)) {
                return false;
            }
            AccountAction.SocialNetworkActivityResult result = (AccountAction.SocialNetworkActivityResult) other;
            if (this.requestCode != result.requestCode) {
                return false;
            }
            if (this.resultCode != result.resultCode) {
                return false;
            }
            // Intrinsics.areEqual is null-safe, so two results that both lack data compare equal
            // here instead of throwing.
            if (!Intrinsics.areEqual(this.data, result.data)) {
                return false;
            }
            return true;
        }
    }

    final class RecoveryAction implements AccountAction {
        public final String userName;

        @Override
        public final String toString() {
            return a_2.g(b_2.f("RecoveryAction(userName="), this.userName, ')');
        }

        public RecoveryAction(String userName) {
            super();
            // A null userName throws at construction, which is why hashCode below can call
            // userName.hashCode without a null check.
            Intrinsics.checkNotNullParameter(userName, "userName");
            this.userName = userName;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AccountAction.RecoveryAction)) {
                return false;
            }
            AccountAction.RecoveryAction action = (AccountAction.RecoveryAction) other;
            if (!Intrinsics.areEqual(this.userName, action.userName)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.userName.hashCode();
        }
    }

    final class ServiceChangeRequired implements AccountAction {
        public final AuthMethod provider;

        @Override
        public final String toString() {
            // The label printed is OnServiceChangeRequired, not the class name, so log searches
            // must use that label.
            StringBuilder sb = b_2.f("OnServiceChangeRequired(provider=");
            sb.append(this.provider);
            sb.append(')');
            return sb.toString();
        }

        public ServiceChangeRequired(AuthMethod provider) {
            super();
            this.provider = provider;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AccountAction.ServiceChangeRequired)) {
                return false;
            }
            AccountAction.ServiceChangeRequired action = (AccountAction.ServiceChangeRequired) other;
            if (!Intrinsics.areEqual(this.provider, action.provider)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.provider.hashCode();
        }
    }
}
