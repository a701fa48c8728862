/*
 * Offers the game three services on static state: record stores kept as files under the app's
 * files folder, named byte streams passed through to DataStreamAPI, and HTTP fetches on background
 * threads. A fetch's answer lands in loads under its key; the caller polls isLoaded and then takes
 * getLoadedData. detectConnection decides whether later fetches add the proxy header. The record
 * calls need MainMIDlet.instance set, since the store folder comes from the activity.
 */
package scriptAPI.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

import main.MainMIDlet;
import scriptAPI.baseAPI.DataStreamAPI;

/**
 * Record stores kept on the device, named data streams, and HTTP loads in the background.
 */
public class CoreApi {
	static final int CONNECT_DIRECT = 1;
	static final int CONNECT_PROXY = 2;
	/**
	 * Stays 0 until detectConnection runs; load adds the proxy header only when this is
	 * CONNECT_PROXY.
	 */
	static int connectMode = 0;
	/**
	 * A concurrent map because background fetch threads write it while the frame thread reads it.
	 */
	static final ConcurrentHashMap<String, byte[]> loads = new ConcurrentHashMap<String, byte[]>();

	// Record stores: a store is a folder of the app's files, a record one file in it.

	static File store(String name) {
		// Store "s" maps to <filesDir>/rms/s, and record 5 of it to the file named "5" inside that
		// folder.
		return new File(new File(MainMIDlet.instance.getFilesDir(), "rms"), name);
	}

	public static boolean storeExists(String name) {
		return store(name).isDirectory();
	}

	public static void openStore(String name) {
		// mkdirs also creates the rms folder on first use and leaves an existing store unchanged.
		store(name).mkdirs();
	}

	public static void closeStore(String name) {
		// Records are written through at once; nothing is held open.
	}

	public static boolean hasRecord(String name, int id) {
		return new File(store(name), String.valueOf(id)).isFile();
	}

	public static byte[] getRecord(String name, int id) {
		try {
			// readAll closes the stream. A missing record raises FileNotFoundException, so the
			// caller gets null.
			return readAll(new FileInputStream(new File(store(name), String.valueOf(id))));
		} catch (IOException e) {
			return null;
		}
	}

	public static void setRecord(String name, int id, byte[] data) {
		try {
			// Replaces the whole record. The store folder must already exist (openStore);
			// otherwise opening fails and only a log line results.
			OutputStream out = new FileOutputStream(new File(store(name), String.valueOf(id)));
			out.write(data);
			out.close();
		} catch (IOException e) {
			SdkBridge.log("setRecord " + name + "/" + id + ": " + e);
		}
	}

	// Named data streams: one set with DataStreamAPI's.

	public static void createOutput(String name) {
		DataStreamAPI.createStream(name);
	}

	public static void writeLong(String name, long value) {
		DataStreamAPI.writeLong(name, value);
	}

	public static byte[] toByteArray(String name) {
		return DataStreamAPI.toByteArray(name);
	}

	public static void closeOutput(String name) {
		DataStreamAPI.closeStream(name);
	}

	public static void createInput(byte[] data, String name) {
		DataStreamAPI.createInput(data, name);
	}

	public static long readLong(String name) {
		return DataStreamAPI.readLong(name);
	}

	public static void closeInput(String name) {
		DataStreamAPI.closeInput(name);
	}

	// HTTP

	/**
	 * Fetches url in the background (POST when postData is given) and keeps the answer under key.
	 * Through a proxy the game server's host goes in the X-Online-Host header.
	 */
	public static void load(final String key, final String url, final byte[] postData, final String host) {
		// Cleared first so that isLoaded stays false until this fetch answers. On failure the key
		// is never set again, so a poller sees no result and must give up on its own timer.
		loads.remove(key);
		new Thread() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					if (connectMode == CONNECT_PROXY) {
						connection.setRequestProperty("X-Online-Host", host);
					}
					if (postData != null) {
						// Turning on output makes HttpURLConnection send a POST; with no postData
						// the request stays a GET.
						connection.setDoOutput(true);
						connection.getOutputStream().write(postData);
					}
					// The body is stored only after it has been read to the end, so isLoaded never
					// reports a partial answer.
					loads.put(key, readAll(connection.getInputStream()));
				} catch (IOException e) {
					SdkBridge.log("load " + url + ": " + e);
				}
			}
		}.start();
	}

	public static boolean isLoaded(String key) {
		return loads.containsKey(key);
	}

	public static byte[] getLoadedData(String key) {
		return loads.get(key);
	}

	public static int getConnectMode() {
		return connectMode;
	}

	/**
	 * Tries the host directly, then through the system's HTTP proxy: returns 1 for direct, 0 for
	 * proxy, -1 when neither answers (the connection then stays direct). Sets the connect mode.
	 */
	public static int detectConnection(String host) {
		// host may carry a port, as in "h:8080"; reachable splits it.
		if (reachable(host)) {
			connectMode = CONNECT_DIRECT;
			return 1;
		}
		String proxy = System.getProperty("http.proxyHost");
		// The proxy is tried as "proxyHost:proxyPort", using port 80 when only the host property
		// is set.
		if (proxy != null && reachable(proxy + ":" + System.getProperty("http.proxyPort", "80"))) {
			connectMode = CONNECT_PROXY;
			return 0;
		}
		connectMode = CONNECT_DIRECT;
		return -1;
	}

	static boolean reachable(String host) {
		// Split at the last colon: "h:8080" connects to h on port 8080, a plain "h" to port 80.
		// Any failure to connect within 3000 ms counts as unreachable. A port that is not a number
		// throws NumberFormatException, which the IOException catch does not take.
		int colon = host.lastIndexOf(':');
		try {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(colon < 0 ? host : host.substring(0, colon),
					colon < 0 ? 80 : SdkBridge.parseInt(host.substring(colon + 1))), 3000);
			socket.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Reads a stream to its end and closes it. */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at the end, which ends the loop; the 4096-byte buffer only sets the
		// chunk size.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
