/*
 * Describes the states of social sign-in and account recovery as UiState values. Idle and Initial
 * carry no data and are shared singletons, so they compare by identity. ProviderSelected,
 * RecoveryError and RecoverySuccess each hold one field that decides both equals and hashCode. A
 * state rebuilt from an equal value therefore equals the previous one.
 */
package app.account;

import android.support.v4.media.a_2;
import android.support.v4.media.b_2;

import app.auth.AuthMethod;
import app.mvi.UiState;

import kotlin.jvm.internal.Intrinsics;

public interface SocialProviderState extends UiState {

    final class Idle implements SocialProviderState {
        public static final SocialProviderState.Idle instance = new SocialProviderState.Idle();
    }

    final class Initial implements SocialProviderState {
        public static final SocialProviderState.Initial instance = new SocialProviderState.Initial();
    }

    final class ProviderSelected implements SocialProviderState {
        /**
         * May be null, since the constructor does not check it; a null provider hashes to 0 and
         * equals only another null provider.
         */
        public final AuthMethod provider;

        @Override
        public final String toString() {
            // toString labels this state SocialProviderState rather than ProviderSelected. The
            // recovery states below print RecoveryStateError and RecoveryStateSuccess, so logs
            // show those labels, not the class names.
            StringBuilder sb = b_2.f("SocialProviderState(provider=");
            sb.append(this.provider);
            sb.append(')');
            return sb.toString();
        }

        public ProviderSelected(AuthMethod provider) {
            super();
            this.provider = provider;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SocialProviderState.ProviderSelected)) {
                return false;
            }
            SocialProviderState.ProviderSelected state = (SocialProviderState.ProviderSelected) other;
            if (!Intrinsics.areEqual(this.provider, state.provider)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            AuthMethod authMethod = this.provider;
            if (authMethod == null) {
                return 0;
            }
            return authMethod.hashCode();
        }
    }

    final class RecoveryError implements SocialProviderState {
        public final Throwable error;

        @Override
        public final String toString() {
            StringBuilder sb = b_2.f("RecoveryStateError(error=");
            sb.append(this.error);
            sb.append(')');
            return sb.toString();
        }

        public RecoveryError(Throwable error) {
            super();
            // A null error fails at construction, which lets hashCode use it directly. Throwable
            // itself does not override equals, so two of these states compare equal only when they
            // wrap the same exception object.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SocialProviderState.RecoveryError)) {
                return false;
            }
            SocialProviderState.RecoveryError state = (SocialProviderState.RecoveryError) other;
            if (!Intrinsics.areEqual(this.error, state.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }
    }

    final class RecoverySuccess implements SocialProviderState {
        public final String userName;

        @Override
        public final String toString() {
            return a_2.g(b_2.f("RecoveryStateSuccess(userName="), this.userName, ')');
        }

        public RecoverySuccess(String userName) {
            super();
            // Not null-checked, unlike RecoveryAction's userName; equals and hashCode handle a
            // null name, which hashes to 0.
            this.userName = userName;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SocialProviderState.RecoverySuccess)) {
                return false;
            }
            SocialProviderState.RecoverySuccess state = (SocialProviderState.RecoverySuccess) other;
            if (!Intrinsics.areEqual(this.userName, state.userName)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String name = this.userName;
            if (name == null) {
                return 0;
            }
            return name.hashCode();
        }
    }
}
