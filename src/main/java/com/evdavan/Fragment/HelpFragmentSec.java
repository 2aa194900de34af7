/*
 * Shows the bundled asset page 3.html in a WebView. onCreateView inflates fg_help_sec, init looks
 * up the WebView, then the page is loaded before the view is returned.
 */
package com.evdavan.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evdavan.Activity.R;

public class HelpFragmentSec extends Fragment {

	private View view;
	private WebView webhelp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fg_help_sec, container, false);
		init();
		webhelp.loadUrl("file:///android_asset/3.html");
		return view;
	}

	/**
	 * Reads from the field view, so it may only be called after the inflate in onCreateView has
	 * assigned it.
	 */
	private void init() {
		webhelp = (WebView) view.findViewById(R.id.webview_help_sec);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
