/*
 * Finds devices and lets the user pick one. show() opens the dialog on the UI thread and reads the
 * search address. It then runs search() on a new thread, which blocks for the whole search window,
 * and posts the result back with runOnUiThread to fill the list and the status line. Choosing a
 * row calls connect(), which writes the chosen device into the static GlobalParams fields read
 * elsewhere and updates the caller's devicename label.
 */
package com.evdavan.data;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdavan.Activity.R;
import com.evdavan.bean.GlobalParams;
import com.evdavan.utils.CacheUtil;
import com.evdavan.utils.ServerData;
import com.evdavan.utils.Tools;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Device search. Each show() opens a dialog and sends "search" to the search address (setting
 * search_ip, default 255.255.255.255) on port 8077; every device answers with its name, and the
 * answers of about 2 s are listed. Picking one makes it the device the app talks to.
 */
public class GetDeviceList {

	/**
	 * Length of the whole search window, not a wait per answer.
	 */
	private static final int SEARCH_MS = 2000;
	private final Activity activity;
	private final TextView devicename;

	public GetDeviceList(Activity activity, TextView devicename) {
		this.activity = activity;
		this.devicename = devicename;
	}

	public void show() {
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle("搜索设备");
		dialog.setContentView(R.layout.layout_device_list);
		final TextView state = (TextView) dialog.findViewById(R.id.device_search_state);
		final ListView list = (ListView) dialog.findViewById(R.id.device_list);
		dialog.show();
		// Read when show() runs, so a changed search_ip takes effect on the next search; the tests
		// set it to 127.0.0.1.
		final String searchIp = CacheUtil.getString(activity, "search_ip", "255.255.255.255");
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<String[]> found = search(searchIp);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						List<String> rows = new ArrayList<String>();
						for (String[] device : found) {
							rows.add(device[0] + "\n" + device[1]);
						}
						list.setAdapter(new ArrayAdapter<String>(activity,
								android.R.layout.simple_list_item_1, rows));
						list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// position indexes found directly because the rows were built from
								// found in the same order.
								connect(found.get(position)[0], found.get(position)[1]);
								dialog.dismiss();
							}
						});
						// Set after the adapter; an empty result leaves an empty list and the text
						// "未找到设备".
						state.setText(found.isEmpty() ? "未找到设备" : "请选择设备");
					}
				});
			}
		}).start();
	}

	/** Returns {name, ip} of each device that answered within SEARCH_MS. */
	private static List<String[]> search(String searchIp) {
		List<String[]> found = new ArrayList<String[]>();
		// The socket is unbound, so it gets a free local port, and devices answer to that port
		// because they reply to the sender's address.
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setBroadcast(true);
			byte[] ask = "search".getBytes("UTF-8");
			socket.send(new DatagramPacket(ask, ask.length, InetAddress.getByName(searchIp), ServerData.PORT));
			long end = System.currentTimeMillis() + SEARCH_MS;
			// The buffer is reused for every answer, which works because each answer is turned
			// into a String before the next receive; answers over 256 bytes are cut.
			byte[] buf = new byte[256];
			long left;
			while ((left = end - System.currentTimeMillis()) > 0) {
				// Each receive waits only for the time left, so a stream of answers can't stretch
				// the search past the deadline. For example, an answer at 1500 ms leaves a 500 ms
				// wait. The left > 0 test also keeps the value from reaching 0, which would mean
				// wait forever. The final timeout ends the loop through the SocketTimeoutException
				// catch.
				socket.setSoTimeout((int) left);
				DatagramPacket answer = new DatagramPacket(buf, buf.length);
				socket.receive(answer);
				found.add(new String[] { new String(answer.getData(), 0, answer.getLength(), "UTF-8"),
						answer.getAddress().getHostAddress() });
			}
		} catch (SocketTimeoutException e) {
			// the search time is over
		} catch (Exception e) {
			// Any other failure, such as an unresolvable search address, is only logged, and the
			// devices found so far are still returned.
			Tools.Log("search failed: " + e);
		}
		return found;
	}

	private void connect(String name, String ip) {
		GlobalParams.IP = ip;
		GlobalParams.getIP = ip;
		GlobalParams.DEVICENAME = name;
		// The fragments read ifConnected as "not connected" and ifnoConnected as "connected".
		GlobalParams.ifConnected = false;
		GlobalParams.ifnoConnected = true;
		devicename.setText(GlobalParams.DEVICENAME + "(" + GlobalParams.getIP + ")");
	}
}
