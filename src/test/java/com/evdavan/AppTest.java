package com.evdavan;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdavan.Activity.MainActivity;
import com.evdavan.bean.GlobalParams;
import com.evdavan.data.AppData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a user would: no device chosen, searches on loopback only. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected MainActivity activity;

	@Before
	public void startApp() {
		// GlobalParams is static and outlives each test's app: put back what the app starts with.
		GlobalParams.IP = null;
		GlobalParams.getIP = "未连接";
		GlobalParams.DEVICENAME = "设备";
		GlobalParams.ifConnected = true;
		GlobalParams.ifnoConnected = false;
		GlobalParams.keyCommand = 29;
		// With search_ip on loopback the search reaches the test Device instead of being
		// broadcast; the value is in place before the activity starts.
		RuntimeEnvironment.getApplication().getSharedPreferences(AppData.config, 0).edit()
				.putString("search_ip", "127.0.0.1").commit();
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	protected void click(int id) {
		activity.findViewById(id).performClick();
		// Idling runs work posted to the main thread, such as fragment transactions, so the
		// results of a click are visible straight after it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for 5 s at most. */
	protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 100 rounds of 50 ms, about 5 s; the condition is tested before each sleep, so
		// one that already holds costs nothing.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A condition still false after the last round fails the test here.
		assertTrue(condition.getAsBoolean());
	}

	/** The device: listens on 127.0.0.1:8077 and answers "search" with its name. */
	protected static class Device implements AutoCloseable {
		/**
		 * Binding the fixed port means only one Device can exist at a time; a second one throws,
		 * so tests close it with try-with-resources.
		 */
		private final DatagramSocket socket = new DatagramSocket(8077, InetAddress.getByName("127.0.0.1"));
		private final byte[] name;

		public Device(String name) throws IOException {
			this.name = name.getBytes(UTF_8);
		}

		/** The text of the next datagram, or null when none comes within ms. */
		public String next(int ms) throws IOException {
			// Blocks the test thread for up to ms.
			socket.setSoTimeout(ms);
			DatagramPacket packet = new DatagramPacket(new byte[256], 256);
			try {
				socket.receive(packet);
			} catch (SocketTimeoutException e) {
				return null;
			}
			String text = new String(packet.getData(), 0, packet.getLength(), UTF_8);
			// "search" is answered and still returned, so a test can assert that the search
			// arrived.
			if (text.equals("search")) {
				// The reply goes to the sender's address and port, which is the app's search
				// socket.
				socket.send(new DatagramPacket(name, name.length, packet.getSocketAddress()));
			}
			return text;
		}

		@Override
		public void close() {
			socket.close();
		}
	}
}
