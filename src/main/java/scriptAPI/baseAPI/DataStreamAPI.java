/*
 * Keeps byte streams in static maps by name. createStream pairs a growing byte buffer with a data
 * writer, the write methods append big-endian fields, toByteArray copies out what was written, and
 * createInput wraps given bytes for readLong. Output and input names live in separate maps, so one
 * name can have both at once. A name must be created before use: for an unknown name get returns
 * null and the call throws NullPointerException.
 */
package scriptAPI.baseAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Named data streams: an output stream is written field by field and taken as bytes, an input
 * stream reads such bytes back. Strings are written in modified UTF-8 with a length prefix.
 */
public class DataStreamAPI {
	/**
	 * Kept beside outputs because a DataOutputStream gives no access to its underlying buffer;
	 * toByteArray reads from here.
	 */
	static final HashMap<String, ByteArrayOutputStream> buffers = new HashMap<String, ByteArrayOutputStream>();
	static final HashMap<String, DataOutputStream> outputs = new HashMap<String, DataOutputStream>();
	static final HashMap<String, DataInputStream> inputs = new HashMap<String, DataInputStream>();

	/**
	 * Creating an existing name again replaces both of its streams and drops whatever was written
	 * under it.
	 */
	public static void createStream(String name) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		buffers.put(name, buffer);
		outputs.put(name, new DataOutputStream(buffer));
	}

	public static void writeString(String name, String value) {
		try {
			// writeUTF throws UTFDataFormatException when the encoded string is longer than 65535
			// bytes, and that surfaces as IllegalStateException.
			outputs.get(name).writeUTF(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void writeByte(String name, byte value) {
		try {
			outputs.get(name).writeByte(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void writeLong(String name, long value) {
		try {
			outputs.get(name).writeLong(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] toByteArray(String name) {
		return buffers.get(name).toByteArray();
	}

	public static void closeStream(String name) {
		buffers.remove(name);
		outputs.remove(name);
	}

	public static void createInput(byte[] data, String name) {
		inputs.put(name, new DataInputStream(new ByteArrayInputStream(data)));
	}

	public static long readLong(String name) {
		try {
			// Takes the next 8 bytes as a big-endian long; with fewer than 8 left it throws
			// EOFException, rethrown as IllegalStateException.
			return inputs.get(name).readLong();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void closeInput(String name) {
		inputs.remove(name);
	}
}
