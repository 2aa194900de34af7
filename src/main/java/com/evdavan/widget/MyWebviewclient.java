/*
 * Subclass of WebViewClient that overrides nothing, so it keeps the default behavior.
 */
package com.evdavan.widget;

import android.webkit.WebViewClient;

public class MyWebviewclient extends WebViewClient {
}
