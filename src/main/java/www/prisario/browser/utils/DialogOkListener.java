package www.prisario.browser.utils;

import android.content.DialogInterface;

/**
 * The Ok button of BrowserHelper's message dialog: it only closes the dialog.
 */
final class DialogOkListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is ignored: any button on this dialog just closes it.
		dialog.dismiss();
	}
}
