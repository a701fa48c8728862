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
		int layout_id = this.getResources().getIdentifier("", "layout", this.getPackageName());
		this.setContentView(layout_id);
		
		WebView web_view = (WebView) this.findViewById(this.getResources().getIdentifier("", "", this.getPackageName()));
		web_view.getSettings().setJavaScriptEnabled(true);
		web_view.setWebViewClient(new OverrideUrlWebViewClient(this));
		web_view.loadUrl(this.getIntent().getExtras().getString("purchase_url"));
	}
	
	protected void showCloseDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("");
		builder.setTitle("");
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
		return false;
	}
	
}
