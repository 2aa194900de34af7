/*
 * Stand-in for the networked audio/video device, which can't be had here: not the device, only
 * enough of its UDP link for the app to run against. Start: java stubs/DeviceStandIn.java [name]
 * It listens on 127.0.0.1:8077, answers "search" with its name, prints every datagram, keeps the
 * auto-off (key codes 52..55) and HDMI (49, 50) state, and answers key code 51 with the status
 * bytes [version, 0, auto-off, system, hdmi] to the sender's address, port 8078.
 */
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class DeviceStandIn {

	static final int VERSION = 6, SYSTEM = 0;

	public static void main(String[] args) throws Exception {
		byte[] name = (args.length > 0 ? args[0] : "DeviceStandIn").getBytes(StandardCharsets.UTF_8);
		int autoOff = 0, hdmi = 0;
		try (DatagramSocket socket = new DatagramSocket(8077, InetAddress.getByName("127.0.0.1"))) {
			System.out.println("device stand-in listening on 127.0.0.1:8077");
			byte[] buf = new byte[1024];
			while (true) {
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				socket.receive(packet);
				String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
				System.out.println(packet.getAddress().getHostAddress() + ":" + packet.getPort() + " -> " + text);
				if (text.equals("search")) {
					socket.send(new DatagramPacket(name, name.length, packet.getSocketAddress()));
				} else if (text.matches("\\d+")) {
					int code = Integer.parseInt(text);
					if (code >= 52 && code <= 55) {
						autoOff = code - 52;
					} else if (code == 49 || code == 50) {
						hdmi = code - 49;
					} else if (code == 51) {
						// The app opens port 8078 only after it has sent 51: answer a moment later.
						Thread.sleep(300);
						byte[] status = { VERSION, 0, (byte) autoOff, SYSTEM, (byte) hdmi };
						socket.send(new DatagramPacket(status, status.length, packet.getAddress(), 8078));
					}
				}
			}
		}
	}
}
