/*
 * Reads class-path resources into byte arrays and can keep them in a map under a caller's key.
 * load stores null when the resource is missing, so getBytes cannot tell a missing resource from a
 * key that was never loaded.
 */
package scriptAPI.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Class-path resources: read by path, or loaded under a key and kept until removed.
 */
public class ResourceStore {
	static final HashMap<String, byte[]> loaded = new HashMap<String, byte[]>();

	/** The bytes of the resource at path (with or without a leading slash), or null when missing. */
	public static byte[] read(String path) {
		// The path is taken from the class-path root: "img/a.png" and "/img/a.png" both resolve to
		// "/img/a.png".
		InputStream in = ResourceStore.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
		if (in == null) {
			return null;
		}
		try {
			return CoreApi.readAll(in);
		} catch (IOException e) {
			SdkBridge.log("read " + path + ": " + e);
			return null;
		}
	}

	public static void load(String path, String key) {
		loaded.put(key, read(path));
	}

	public static byte[] getBytes(String key) {
		return loaded.get(key);
	}

	public static void remove(String key) {
		loaded.remove(key);
	}
}
