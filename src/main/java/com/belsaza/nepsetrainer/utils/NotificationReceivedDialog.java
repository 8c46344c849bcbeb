/*
 * Dialog that shows a received notification's title and body and, when one is given, a large
 * picture loaded by Picasso. showNotification builds the layout, fills it, shows the dialog and
 * only then wires the dismiss button, so it must be called for the dialog to have any content.
 */
package com.belsaza.nepsetrainer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.ResourceIds;
import com.belsaza.nepsetrainer.entity.notification.Notification;

public final class NotificationReceivedDialog extends Dialog {
    public final void showNotification(Notification notifObj) {
        this.setContentView(R.layout.notification_received_dialog);
        Window window = this.getWindow();
        window.setLayout(-1, -2);
        TextView textView = (TextView) this.findViewById(ResourceIds.tvBody);
        textView.setText((CharSequence) notifObj.getBody());
        textView = (TextView) this.findViewById(ResourceIds.tvTitle);
        textView.setText((CharSequence) notifObj.getTitle());
        // The picture view is made visible only when a URL exists; without one it keeps whatever
        // visibility the layout gives it.
        if ((notifObj.getBigPicUrl() != null) && !notifObj.getBigPicUrl().equals(null)) {
            ImageView bigPicView = (ImageView) this.findViewById(ResourceIds.ivBigPic);
            bigPicView.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously, so the picture can appear after the dialog
            // is already showing.
            Picasso.get().load(notifObj.getBigPicUrl()).into((ImageView) this.findViewById(ResourceIds.ivBigPic));
        }

        this.show();
        ((TextView) this.findViewById(ResourceIds.tvDismiss)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NotificationReceivedDialog.this.dismiss();
            }
        }));
    }

    public NotificationReceivedDialog(Context context) {
        super(context);
    }
}
