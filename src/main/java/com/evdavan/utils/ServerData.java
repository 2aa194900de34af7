/*
 * Turns key codes and commands into UTF-8 text datagrams for port 8077 of the given address.
 * sendKeyCode and sendCommand only format the text. send() drops the message when no address is
 * given and otherwise queues it on one background thread. There each message gets a fresh socket,
 * no reply is read, and failures are only logged.
 */
package com.evdavan.utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends key codes and commands to the device over UDP port 8077, one after another on a thread of
 * its own, since a phone refuses network on the main thread.
 */
public class ServerData {

	public static final int PORT = 8077;
	/**
	 * A single thread sends the messages strictly in call order; the heart key's code then its
	 * command arrive in that order in the tests.
	 */
	private static final ExecutorService sender = Executors.newSingleThreadExecutor();

	/** Sends the key code as decimal text, e.g. "21". */
	public static void sendKeyCode(String ip, int code) {
		send(ip, String.valueOf(code));
	}

	/** Sends "command:argument", e.g. "10006004:com.haishang.ximalaya". */
	public static void sendCommand(String ip, int command, String argument) {
		send(ip, command + ":" + argument);
	}

	/** With no device chosen (ip null) nothing is sent. */
	private static void send(final String ip, final String text) {
		// Checked on the caller's thread, so nothing is queued while no device has been chosen.
		if (ip == null) {
			return;
		}
		sender.execute(new Runnable() {
			@Override
			public void run() {
				// A new socket per message, closed after the one send by try-with-resources.
				try (DatagramSocket socket = new DatagramSocket()) {
					byte[] data = text.getBytes("UTF-8");
					// The address is resolved on the sender thread, so a host name lookup never
					// blocks the caller.
					socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), PORT));
				} catch (Exception e) {
					Tools.Log("send " + text + " to " + ip + " failed: " + e);
				}
			}
		});
	}
}
