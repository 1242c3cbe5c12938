// Stand-in for the Facebook SDK's com.facebook.CallbackManager (not served). The stand-in login
// never starts an activity, so there are no results to forward.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
