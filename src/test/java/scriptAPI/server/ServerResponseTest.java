/*
 * Tests ServerResponse's reading of the JSON answer's state code, message and data, and its
 * failure state for an answer that is not JSON.
 */
package scriptAPI.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ServerResponseTest {

	@Test
	public void readsStateAndDataOfAnAnswer() {
		ServerResponse response = new ServerResponse("{\"state\":{\"code\":0,\"msg\":\"ok\"},\"data\":\"sid-1\"}");
		assertEquals(0, response.getState().getCode());
		assertEquals("ok", response.getState().getMsg());
		assertEquals("sid-1", response.getData());
	}

	@Test
	public void anAnswerThatIsNotJsonLeavesTheFailureState() {
		ServerResponse response = new ServerResponse("-1`error");
		assertEquals(-1, response.getState().getCode());
		// A non-JSON answer is not read field by field: the state stays at code -1 with no
		// message.
		assertEquals("", response.getState().getMsg());
	}
}
