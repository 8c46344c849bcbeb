/*
 * Dialog for requesting a password reset by email, with a link onward to the change-password
 * dialog. Submit posts a ForgotStuffs event tagged "password" and leaves this dialog open. The
 * change-password link closes this dialog, opens a fresh ChangePasswordDialog and keeps it in the
 * public changePasswordDialog field.
 */
package com.belsaza.nepsetrainer.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;

public final class ForgotPasswordDialog extends Dialog {
    /**
     * Holds the most recently opened change-password dialog. It is null until the link is first
     * tapped and is replaced on every tap.
     */
    public ChangePasswordDialog changePasswordDialog;

    public final ChangePasswordDialog getChangePasswordDialog() {
        return this.changePasswordDialog;
    }

    public final void setChangePasswordDialog(ChangePasswordDialog dialog) {
        this.changePasswordDialog = dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is FEATURE_NO_TITLE, which must be requested before setContentView, as it is
        // here.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.dialog_forgot_password);

        Window window = this.getWindow();
        window.setLayout(-1, -2);
        ((TextView) this.findViewById(ResourceIds.tvSubmit)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText emailText = (EditText) ForgotPasswordDialog.this.findViewById(ResourceIds.etEmail);
                String email = emailText.getText().toString();
                ForgotStuffs forgotStuffs = new ForgotStuffs(email, "password");
                EventBus eventBus = EventBus.INSTANCE;
                // No dismiss follows, so the dialog stays up after submitting.
                eventBus.postEvent((Object) forgotStuffs);
            }
        }));
        ((TextView) this.findViewById(ResourceIds.tvChangePassword)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ForgotPasswordDialog.this.dismiss();
                ForgotPasswordDialog dialog = ForgotPasswordDialog.this;
                Context context = ForgotPasswordDialog.this.getContext();
                // The new dialog uses this dialog's context. showDialog must be called on it
                // because ChangePasswordDialog builds its content there rather than in onCreate.
                dialog.setChangePasswordDialog(new ChangePasswordDialog(context));
                ForgotPasswordDialog.this.getChangePasswordDialog().showDialog();
            }
        }));
    }

    public ForgotPasswordDialog(Context context) {
        super(context);
    }
}
