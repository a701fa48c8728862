/*
 * Dismisses the dialog the button belongs to and does nothing more, whichever button index is
 * passed.
 */
package scriptAPI.extAPI;

import android.app.Activity;
import android.content.DialogInterface;

/** The close dialog's no: closes the dialog and stays. */
public class DismissOnClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	public DismissOnClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
