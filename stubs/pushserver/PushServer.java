package pushserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game's UDP push server, on 127.0.0.1 at the port it is given. A request is
 * 0xA3, the whole packet's length, then the usr_id; any other packet is ignored. The reply holds
 * the messages waiting for that usr_id, {"data":["{\"content\":code}", ...]}, or {} when none wait.
 * Each message is handed over once.
 */
public class PushServer extends Thread {
	private final DatagramSocket socket;
	private final Map<String, List<String>> waiting;

	/** waiting: the codes waiting for each usr_id. */
	public PushServer(int port, Map<String, List<String>> waiting) throws IOException {
		this.socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
		this.waiting = waiting;
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		byte[] buffer = new byte[256];
		while (!socket.isClosed()) {
			try {
				DatagramPacket in = new DatagramPacket(buffer, buffer.length);
				socket.receive(in);
				int length = in.getLength();
				if (length < 2 || buffer[0] != (byte) 0xA3 || (buffer[1] & 0xFF) != length)
					continue;
				String usrId = new String(buffer, 2, length - 2, "UTF-8");
				byte[] reply = reply(usrId).getBytes("UTF-8");
				socket.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
			} catch (IOException e) {
				// closed, or a packet that could not be answered
			}
		}
	}

	private synchronized String reply(String usrId) {
		List<String> codes = waiting.remove(usrId);
		if (codes == null || codes.isEmpty())
			return "{}";
		try {
			JSONArray data = new JSONArray();
			for (String code : codes)
				data.put(new JSONObject().put("content", code).toString());
			return new JSONObject().put("data", data).toString();
		} catch (Exception e) {
			return "{}";
		}
	}

	public void close() {
		socket.close();
	}
}
