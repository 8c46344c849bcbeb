package com.belsaza.nepsetrainer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address in whatever app handles ACTION_VIEW for it, usually the browser.
 */
public final class BrowserLauncher {
    private final Context context;

    public BrowserLauncher(Context context) {
        this.context = context;
    }

    public final void openUrl(String url) {
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
