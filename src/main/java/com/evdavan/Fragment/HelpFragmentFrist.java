/*
 * Shows the bundled asset page 2.html in a WebView. onCreateView inflates fg_help_frist, init
 * finds the WebView in it, and the page is loaded from the app's assets before the view is
 * returned.
 */
package com.evdavan.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evdavan.Activity.R;

public class HelpFragmentFrist extends Fragment {

    private View view;
    private WebView webhelp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fg_help_frist, container, false);
        // init must run before loadUrl, because it is what fills webhelp from the freshly inflated
        // view.
        init();

        webhelp.loadUrl("file:///android_asset/2.html");
        return view;
    }

    private void init() {
        webhelp = (WebView) view.findViewById(R.id.webview_help_frist);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
