/*
 * A WebView client that loads every followed link in the same view.
 */
package scriptAPI.extAPI;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the purchase page's links inside the activity's web view. */
public class OverrideUrlWebViewClient extends WebViewClient {
	final Activity activity;

	public OverrideUrlWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView that this link is handled, after loading it in the same
		// view.
		view.loadUrl(url);
		return true;
	}
}
