/*
 * Dialog that collects a new password, its confirmation and a reset code and hands them off as a
 * ChangePassword event. Callers must call showDialog to build it: it sets the layout, sizes the
 * window, shows the dialog and then wires the buttons, so the view lookups happen after the
 * content exists.
 */
package com.belsaza.nepsetrainer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;

public final class ChangePasswordDialog extends Dialog {
    public final void showDialog() {
        this.setContentView(R.layout.dialog_change_password);
        Window window = this.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height fitted to
        // the content.
        window.setLayout(-1, -2);
        this.show();
        ((TextView) this.findViewById(ResourceIds.tvSubmit)).setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The three fields are read as typed with no checks here, so an empty or
                // mismatched entry is posted as it is.
                EditText editText = (EditText) ChangePasswordDialog.this.findViewById(ResourceIds.newPassword);
                String newPassword = editText.getText().toString();
                editText = (EditText) ChangePasswordDialog.this.findViewById(ResourceIds.confirmPassword);
                String confirmPassword = editText.getText().toString();
                editText = (EditText) ChangePasswordDialog.this.findViewById(ResourceIds.resetCode);
                String resetCode = editText.getText().toString();
                ChangePassword changePassword = new ChangePassword(newPassword, confirmPassword, resetCode);
                EventBus eventBus = EventBus.INSTANCE;
                eventBus.postEvent((Object) changePassword);
                // Dismissal comes after the post, so the fields are read while the dialog is still
                // open.
                ChangePasswordDialog.this.dismiss();
            }
        }));
        ((ImageView) this.findViewById(ResourceIds.ivClose)).setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Closing this way posts nothing.
                ChangePasswordDialog.this.dismiss();
            }
        }));
    }

    public ChangePasswordDialog(Context context) {
        super(context);
    }
}
