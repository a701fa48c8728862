package valneRen.protocol;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

import valneRen.ServerConfig;

public class ProtocolTest {

	static DataInputStream read(byte[] data) {
		return new DataInputStream(new ByteArrayInputStream(data));
	}

	@Test
	public void encodeDataByteWritesKeyValueAndLowByteOfIndex() throws Exception {
		DataInputStream in = read(Protocol.encodeDataByte("k", (byte) 7, 258));
		assertEquals("k", in.readUTF());
		assertEquals(7, in.readByte());
		assertEquals(2, in.readByte());
		assertEquals(0, in.available());
	}

	@Test
	public void encodeDataPairAddsTheCurrentClientId() throws Exception {
		String clientId = ServerConfig.clientId;
		ServerConfig.clientId = "device-9";
		try {
			DataInputStream in = read(Protocol.encodeDataPair("key", "\u503c"));
			assertEquals("key", in.readUTF());
			assertEquals("\u503c", in.readUTF());
			assertEquals("device-9", in.readUTF());
			assertEquals(0, in.available());
		} finally {
			ServerConfig.clientId = clientId;
		}
	}

	@Test
	public void encodeDataTripleWritesThreeStringsInOrder() throws Exception {
		DataInputStream in = read(Protocol.encodeDataTriple("a", "", "c"));
		assertEquals("a", in.readUTF());
		assertEquals("", in.readUTF());
		assertEquals("c", in.readUTF());
		assertEquals(0, in.available());
	}
}
