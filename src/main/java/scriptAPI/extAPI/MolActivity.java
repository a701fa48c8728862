/*
 * Shows a purchase page in a full-screen WebView with JavaScript on. URL handling goes through
 * OverrideUrlWebViewClient. The back key is intercepted so that leaving asks for confirmation
 * first.
 */
package scriptAPI.extAPI;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

public class MolActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = this.getResources().getIdentifier("", "layout", this.getPackageName());
		this.setContentView(layoutId);
		
		WebView webView = this.findViewById(this.getResources().getIdentifier("", "", this.getPackageName()));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new OverrideUrlWebViewClient(this));
		// The activity must be started with a "purchase_url" extra, as PurchaseLauncher does; with
		// no extras, getExtras() returns null and this line throws.
		webView.loadUrl(this.getIntent().getExtras().getString("purchase_url"));
	}
	
	protected void showCloseDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("");
		builder.setTitle("");
		// Both listeners get this activity so they can act on it when a button is pressed.
		builder.setPositiveButton("", new FinishOnClickListener(this));
		builder.setNegativeButton("", new DismissOnClickListener(this));
		builder.create().show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//关闭时当前activity时弹出提示
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showCloseDialog();
		}
		// super.onKeyDown is never called, and every key returns false; the back key only opens
		// the close dialog.
		return false;
	}
	
}
