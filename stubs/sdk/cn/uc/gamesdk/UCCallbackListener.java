// Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here).
package cn.uc.gamesdk;

/** What the SDK calls back with a result code and its data. */
public interface UCCallbackListener {
	void callback(int code, Object data);
}
