/*
 * Dialog button listener that only dismisses the dialog. The stored id selects between branches
 * that all do the same thing.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int id;

    public DismissDialogListener(int i) {
        this.id = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int code = this.id;
        if (code == 0) {
            dialog.dismiss();
        } else if (code == 1) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
