/*
 * Tests the settings page. Opening it sends 51 and waits for a five-byte status datagram on port
 * 8078. openWithAutoOff plays the device's side, checks the request and repeats the reply until
 * the page shows the version. The tests then check the labels and auto-off boxes filled from the
 * reply, the HDMI switch codes and the auto-off box codes. They also cover a page that gets no
 * reply and the reset dialog's confirm and cancel.
 */
package com.evdavan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evdavan.Activity.R;
import com.evdavan.AppTest;
import com.evdavan.bean.GlobalParams;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SeniorFragmentTest extends AppTest {

	private static final int[] BOXES = { R.id.check_off1, R.id.check_off2, R.id.check_off3, R.id.check_off4 };

	/** Opens the settings page and answers its status request with the given auto-off. */
	private void openWithAutoOff(Device device, int autoOff) throws Exception {
		click(R.id.tab_senior);
		assertEquals("51", device.next(3000));
		// The byte order is version, 0, auto-off, then two zero bytes; the version 6 appears as
		// "VER :6".
		final byte[] status = { 6, 0, (byte) autoOff, 0, 0 };
		// An unbound socket is enough, because the page only reads the status and doesn't answer.
		try (final DatagramSocket socket = new DatagramSocket()) {
			// The page opens 8078 only after it has sent 51: answer until it has read a reply.
			idleUntil(() -> {
				try {
					// Datagrams sent before the page has bound 8078 are lost, so the status is
					// sent again each round until one is read.
					socket.send(new DatagramPacket(status, 5, InetAddress.getByName("127.0.0.1"), 8078));
					Thread.sleep(20);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				return text(R.id.tv_device_id).equals("VER :6");
			});
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void assertOnlyBoxChecked(int box) {
		for (int i = 0; i < BOXES.length; i++) {
			assertEquals(BOXES[i] == box, ((CheckBox) activity.findViewById(BOXES[i])).isChecked());
		}
	}

	@Test
	public void statusReplyShowsVersionAndAutoOff() throws Exception {
		GlobalParams.IP = "127.0.0.1";
		try (Device device = new Device("box")) {
			// An auto-off of 2 in the reply leaves check_off2 as the only checked box.
			openWithAutoOff(device, 2);
		}
		assertEquals("S-90", text(R.id.tv_edition_id));
		assertOnlyBoxChecked(R.id.check_off2);
	}

	@Test
	public void withNoReplyBox4IsCheckedAndAToastShows() throws Exception {
		// With no address, 51 is never sent and no reply comes, so the page gives up, shows the
		// toast and checks check_off4.
		click(R.id.tab_senior); // no device chosen: nobody answers
		idleUntil(() -> ShadowToast.showedToast("暂时无法获取设备状态"));
		assertOnlyBoxChecked(R.id.check_off4);
	}

	@Test
	public void hdmiSwitchSends50WhenCheckedAnd49WhenNot() throws Exception {
		GlobalParams.IP = "127.0.0.1";
		try (Device device = new Device("box")) {
			openWithAutoOff(device, 0);
			click(R.id.toggle_button);
			// The switch starts unchecked after a reply whose last byte is 0, so the first click
			// checks it and sends "50".
			assertEquals("50", device.next(3000));
			click(R.id.toggle_button);
			assertEquals("49", device.next(3000));
		}
	}

	@Test
	public void autoOffBoxSendsItsCodeAndStaysTheOnlyOneChecked() throws Exception {
		GlobalParams.IP = "127.0.0.1";
		try (Device device = new Device("box")) {
			openWithAutoOff(device, 1);
			click(R.id.check_off3);
			// Clicking check_off3 sends "55" and unchecks the other boxes.
			assertEquals("55", device.next(3000));
			assertOnlyBoxChecked(R.id.check_off3);
			click(R.id.check_off3);
			// Clicking the checked box again leaves it checked, so one box is always checked.
			assertOnlyBoxChecked(R.id.check_off3);
		}
	}

	@Test
	public void resetSends46OnConfirmAndNothingOnCancel() throws Exception {
		GlobalParams.IP = "127.0.0.1";
		try (Device device = new Device("box")) {
			openWithAutoOff(device, 0);
			click(R.id.bt_reset);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("警告！", ((TextView) dialog.findViewById(R.id.reset_title)).getText().toString());
			dialog.findViewById(R.id.reset_positive).performClick();
			// Confirming sends "46" and the listener closes the dialog, since ResetDialog never
			// closes itself.
			assertEquals("46", device.next(3000));
			assertFalse(dialog.isShowing());

			click(R.id.bt_reset);
			dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(R.id.reset_negative).performClick();
			assertFalse(dialog.isShowing());
			// Cancel only closes the dialog, so nothing arrives within 500 ms.
			assertNull(device.next(500));
		}
	}
}
