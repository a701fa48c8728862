/*
 * Opens MolActivity with the given URL as its "purchase_url" extra, started from
 * MainMIDlet.instance, which must be non-null.
 */
package scriptAPI.extAPI;

import android.content.Intent;

import main.MainMIDlet;

public class PurchaseLauncher {

	public static void startPurchase(String url) {
		final Intent intent = new Intent();
		intent.setClass(MainMIDlet.instance, MolActivity.class);
		intent.putExtra("purchase_url",url);
		MainMIDlet.instance.startActivity(intent);
	}
}
