/*
 * Shows one news article in a WebView. The activity is opened through Companion.start, which
 * passes the address as the url extra. onCreate loads that address, or shows a message and
 * finishes when the extra is absent. It then enables JavaScript and image loading and installs a
 * client that keeps followed links inside the same WebView and hides the progress bar. Views are
 * looked up through a per-activity id-to-view map, so repeated lookups of an id reuse the first
 * result.
 */
package com.belsaza.nepsetrainer.modules.stocks.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.utils.MessageUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StockNewsDetailActivity extends AppCompatActivity {
    /**
     * Single holder for the static start helper, reached as StockNewsDetailActivity.Companion.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the intent even when context is null, but starts the activity only when a context
         * is present. A null url is stored as a null extra, which onCreate treats as missing.
         */
        public final void start(Context context, String url) {
            Intent intent = new Intent(context, StockNewsDetailActivity.class);
            intent.putExtra("url", url);
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Creates the cache lazily on first use. For an id seen before, the stored view is returned;
     * otherwise findViewById runs and its result is stored.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A stored null looks the same as a miss, so an id with no view is searched again on every
        // call.
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    protected void onCreate(Bundle bundle) {
        String url = null;
        super.onCreate(bundle);
        setContentView(R.layout.activity_stock_news_detail);

        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
            ((WebView) _$_findCachedViewById(ResourceIds.stockNewsDetailWebView)).loadUrl(String.valueOf(url));

        } else {
            // finish does not return from this method, so the WebView settings and client below
            // are still applied.
            MessageUtils.messageHelper.showMessage((RelativeLayout) _$_findCachedViewById(ResourceIds.stockNewsDetailRoot), "Please try again later!");
            finish();
        }

        WebView webView = (WebView) _$_findCachedViewById(ResourceIds.stockNewsDetailWebView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "stockNewsDetailWebView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "stockNewsDetailWebView.settings");
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        webView = (WebView) _$_findCachedViewById(ResourceIds.stockNewsDetailWebView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "stockNewsDetailWebView");


        webView.setWebViewClient(new WebViewClient() {
            // Loads the clicked link in this same WebView and returns true, so the system does not
            // hand it to another app.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Intrinsics.checkParameterIsNotNull(webView, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");
                webView.loadUrl(url);
                ProgressBar progressBar = (ProgressBar) StockNewsDetailActivity.this._$_findCachedViewById(ResourceIds.stockNewsDetailProgress);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "stockNewsDetailProgress");
                // View.GONE removes the bar from the layout as soon as a link is
                // followed.
                progressBar.setVisibility(View.GONE);
                return true;
            }

            // Hides the progress bar when a page finishes, so the bar shows only until the first
            // page completes or a link is followed.
            public void onPageFinished(WebView webView, String url) {
                Intrinsics.checkParameterIsNotNull(webView, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");
                super.onPageFinished(webView, url);
                ProgressBar progressBar = (ProgressBar) StockNewsDetailActivity.this._$_findCachedViewById(ResourceIds.stockNewsDetailProgress);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "stockNewsDetailProgress");
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
