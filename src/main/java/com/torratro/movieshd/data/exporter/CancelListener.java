/*
 * Dialog button listener that only dismisses its dialog, as the overwrite alert's No button.
 */
package com.torratro.movieshd.data.exporter;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
