// Stand-in for the Facebook SDK's CallbackManager (Facebook login). The stand-in LoginManager hands its result to
// the registered callback itself, so no activity result is ever the SDK's: onActivityResult claims none.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
