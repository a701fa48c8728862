/*
 * Finishes the activity given at construction, whichever button index is passed, without
 * dismissing the dialog itself.
 */
package scriptAPI.extAPI;

import android.app.Activity;
import android.content.DialogInterface;

/** The close dialog's yes: ends the activity. */
public class FinishOnClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	public FinishOnClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
