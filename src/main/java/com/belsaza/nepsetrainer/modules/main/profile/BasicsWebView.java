/*
 * Shows a web page inside an activity whose toolbar back arrow closes the screen. onCreate
 * inflates the layout and installs the toolbar as the action bar, with the title hidden and up
 * navigation shown. It tints the navigation icon white, then loads the page in the WebView with
 * JavaScript enabled and a client that hides the progress bar once a page finishes loading. Views
 * are looked up through findCachedViewById, which keeps findViewById results per id.
 */
package com.belsaza.nepsetrainer.modules.main.profile;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class BasicsWebView extends AppCompatActivity {
    private HashMap _$_findViewCache;

    /**
     * Creates the cache on the first call, then returns the stored view for id i or looks it up
     * and stores it. A null lookup result is stored as well, so get returns null again and that id
     * is looked up afresh on every call.
     */
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basics_webview);
        // The toolbar must be set as the support action bar before getSupportActionBar can return
        // it. Each following call reads the bar again and skips its change when the result is
        // null.
        setSupportActionBar((Toolbar) findCachedViewById(ResourceIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar currentActionBar = getSupportActionBar();
        if (currentActionBar != null) {
            currentActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        // Read after up navigation is enabled, so the toolbar can already hold an icon; a null
        // icon is left alone. SRC_ATOP keeps the icon's shape and replaces its colour with white.
        Drawable navigationIcon = ((Toolbar) findCachedViewById(ResourceIds.toolbar)).getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        ((WebView) findCachedViewById(ResourceIds.webView)).loadUrl("https://learning-server.example/basics");
        ((WebView) findCachedViewById(ResourceIds.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findCachedViewById(ResourceIds.webView)).setWebViewClient(new WebViewClient() {

            // Runs for each page that finishes, including links followed later; setting GONE on a
            // bar that is already hidden has no effect.
            @Override
            public void onPageFinished(WebView webView, String str) {
                ProgressBar progressBar = (ProgressBar)  findCachedViewById(ResourceIds.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, str);
            }

            // Returning the default result lets this WebView load the link itself rather than
            // passing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        });
    }

    /**
     * The home item is the toolbar's up arrow: it finishes the activity, and the call still goes
     * on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
