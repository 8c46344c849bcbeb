/*
 * Full-screen dialog that asks for an email to recover a username. Submit posts a ForgotStuffs
 * event tagged "username" and, unlike the change-password dialog, does not dismiss itself.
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

public final class ForgotUsernameDialog extends Dialog {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate. Feature 1 is FEATURE_NO_TITLE, which must be requested
        // before any content is set.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_forgot_username);
        Window window = this.getWindow();
        // MATCH_PARENT in both directions, so the dialog fills the screen, whereas the password
        // dialog only wraps its height.
        window.setLayout(-1, -1);
        ((TextView) this.findViewById(ResourceIds.tvSubmit)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText emailText = (EditText) ForgotUsernameDialog.this.findViewById(ResourceIds.etEmail);
                String email = emailText.getText().toString();
                ForgotStuffs forgotStuffs = new ForgotStuffs(email, "username");
                EventBus eventBus = EventBus.INSTANCE;
                eventBus.postEvent((Object) forgotStuffs);
            }
        }));
    }

    public ForgotUsernameDialog(Context context) {
        super(context);
    }
}
