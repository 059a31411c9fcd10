// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;
import android.webkit.WebView;

/** Stands where the build plugin replaced WebView.loadUrl: loads the page as the plain call does. */
public class JSHookAop {
    public static void loadUrl(View webView, String url) {
        // Any view that is not a WebView loads nothing here, while the SDK calls its loadUrl
        // reflectively.
        if (webView instanceof WebView) ((WebView) webView).loadUrl(url);
    }
}
