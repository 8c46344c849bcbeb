/*
 * Stateless dialog button handler that dismisses whichever dialog sent the click, whatever button
 * was pressed; one shared instance serves every dialog because it keeps no fields.
 */
package com.belsaza.nepsetrainer.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    DialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
