/*
 * Positive-button listener for the Last Sync Time dialog; it only dismisses the dialog.
 */
package com.torratro.movieshd.data.exporter;

import android.content.DialogInterface;

public final class OkListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
