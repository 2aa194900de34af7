/*
 * Robolectric tests of the tab bar. The first test starts on the remote page and walks through the
 * tabs, checking after each click that exactly the chosen tab's page is visible. The second opens
 * both help tabs and checks that each WebView loaded its bundled HTML asset and that the asset has
 * content.
 */
package com.evdavan.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdavan.AppTest;

import java.io.InputStream;
import java.net.DatagramSocket;
import java.util.Scanner;

import org.junit.Test;

public class MainActivityTest extends AppTest {

	private static final int[] TABS = { R.id.tab_remote, R.id.tab_console, R.id.tab_senior, R.id.tab_help1,
			R.id.tab_help2 };
	// A view of each tab's page, in the order of TABS.
	private static final int[] PAGES = { R.id.device_name, R.id.sb_rate1, R.id.bt_reset, R.id.webview_help_frist,
			R.id.webview_help_sec };

	@Test
	public void startShowsTheRemoteAndEachTabItsOwnPage() throws Exception {
		// The label comes from the GlobalParams defaults that AppTest restores: "设备" and "未连接".
		assertEquals("设备(未连接)", ((TextView) activity.findViewById(R.id.device_name)).getText().toString());
		// The settings page waits on 8078 for the device: keep the port so that it gives up at once.
		try (DatagramSocket busy = new DatagramSocket(8078)) {
			// The sequence returns to remote and senior, so it also covers pages that are already
			// added and must only be shown again.
			for (int tab : new int[] { R.id.tab_console, R.id.tab_senior, R.id.tab_help1, R.id.tab_help2,
					R.id.tab_remote, R.id.tab_senior }) {
				click(tab);
				for (int i = 0; i < TABS.length; i++) {
					View page = activity.findViewById(PAGES[i]); // null until its tab is first chosen
					// For a page whose tab isn't chosen, both outcomes pass: the view is missing
					// because the page was never added, or it is hidden.
					assertEquals(TABS[i] == tab, page != null && page.isShown());
				}
			}
		}
	}

	@Test
	public void helpPagesLoadTheirBundledAssets() throws Exception {
		click(R.id.tab_help1);
		click(R.id.tab_help2);
		String[] pages = { "2.html", "3.html" };
		int[] views = { R.id.webview_help_frist, R.id.webview_help_sec };
		for (int i = 0; i < 2; i++) {
			WebView web = (WebView) activity.findViewById(views[i]);
			// The Robolectric shadow records the last URL passed to the WebView.
			assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
			try (InputStream in = activity.getAssets().open(pages[i])) {
				// The "\A" delimiter makes Scanner return the whole stream as one token.
				assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h3>"));
			}
		}
	}
}
