/*
 * Tests the remote page against the loopback Device. It covers the search dialog listing a device
 * and connecting when it is picked, and the no-answer text. Other tests cover key codes, vibration
 * and the not-connected toast, a key sending nothing with no device, and the signal source and
 * sound mode dialogs.
 */
package com.evdavan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import com.evdavan.Activity.R;
import com.evdavan.AppTest;
import com.evdavan.bean.GlobalParams;
import com.evdavan.widget.SignalSourceDialog;
import com.evdavan.widget.SoundDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RemoteFragmentTest extends AppTest {

	@Test
	public void searchListsTheAnsweringDeviceAndPickingItConnects() throws Exception {
		try (Device device = new Device("客厅")) {
			click(R.id.controll_search);
			// The click sends "search" to loopback, because AppTest set search_ip.
			assertEquals("search", device.next(3000));
			final Dialog dialog = ShadowDialog.getLatestDialog();
			final ListView list = (ListView) dialog.findViewById(R.id.device_list);
			// The adapter is set only after the 2 s search window ends, so the test polls for up
			// to 5 s.
			idleUntil(() -> list.getAdapter() != null);
			assertEquals("客厅\n127.0.0.1", list.getAdapter().getItem(0));
			// A click on row 0 runs connect(), which closes the dialog and labels the remote page
			// with the device.
			list.performItemClick(null, 0, 0);

			assertFalse(dialog.isShowing());
			assertEquals("客厅(127.0.0.1)", ((TextView) activity.findViewById(R.id.device_name)).getText().toString());
			click(R.id.power);
			assertEquals("10", device.next(3000));
			// After connect() the connection flags read as connected, so no "设备未连接" toast appears.
			assertFalse(ShadowToast.showedToast("设备未连接"));
		}
	}

	@Test
	public void searchWithNoAnswerSaysNoneWasFound() throws Exception {
		click(R.id.controll_search);
		final TextView state = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.device_search_state);
		idleUntil(() -> state.getText().toString().equals("未找到设备"));
	}

	@Test
	public void keysSendTheirCodesVibrateAndSayNotConnected() throws Exception {
		GlobalParams.IP = "127.0.0.1";
		try (Device device = new Device("box")) {
			click(R.id.key_left);
			// The address was set directly without connect(), so keys are sent while the flags
			// still read as not connected.
			assertEquals("27", device.next(3000));
			click(R.id.heart);
			assertEquals("20", device.next(3000));
			// The heart key sends two datagrams, the code and then a "command:argument" text; the
			// single sender thread keeps that order.
			assertEquals("10006004:com.haishang.ximalaya", device.next(3000));
		}
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		// With the flags still in their starting state, the page shows the not-connected toast
		// even though sending went through.
		assertTrue(ShadowToast.showedToast("设备未连接"));
	}

	@Test
	public void withNoDeviceChosenAKeySendsNothing() throws Exception {
		try (Device device = new Device("box")) {
			click(R.id.power);
			// With no address nothing is queued, so nothing arrives within 500 ms.
			assertNull(device.next(500));
		}
	}

	@Test
	public void signalSourceAndSoundModeSendTheirCodesAndClose() throws Exception {
		GlobalParams.IP = "127.0.0.1";
		try (Device device = new Device("box")) {
			click(R.id.signal);
			Dialog signal = ShadowDialog.getLatestDialog();
			assertTrue(signal instanceof SignalSourceDialog);
			signal.findViewById(R.id.layout_signal_source7).performClick();
			// Source 7 sends "13" and closes the dialog.
			assertEquals("13", device.next(3000));
			assertFalse(signal.isShowing());

			click(R.id.hifi);
			assertEquals("29", device.next(3000));
			Dialog sound = ShadowDialog.getLatestDialog();
			assertTrue(sound instanceof SoundDialog);
			sound.findViewById(R.id.layout_mode_ktv).performClick();
			// Choosing KTV sends "30" and closes the dialog.
			assertEquals("30", device.next(3000));
			assertFalse(sound.isShowing());

			click(R.id.hifi);
			// The next hifi press sends "30" rather than the "29" of the first press, so the mode
			// chosen in the dialog is kept between presses.
			assertEquals("30", device.next(3000));
		}
	}
}
