// Stand-in for the Facebook SDK's FacebookSdk (Facebook login): only the call the app makes. Nothing to set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
