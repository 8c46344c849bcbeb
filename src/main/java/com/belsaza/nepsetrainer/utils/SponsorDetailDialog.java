/*
 * Fills a dialog with one sponsor's title, message and external link and then shows it. The
 * content view is set inside showSponsor on every call, so the view lookups after it always find
 * that layout, and nothing is shown until the three texts are set.
 */
package com.belsaza.nepsetrainer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belsaza.nepsetrainer.R;
import com.belsaza.nepsetrainer.entity.SponsorResponse;

/**
 * Shows the tapped sponsor's title, message and link.
 */
public final class SponsorDetailDialog extends Dialog {

    public final void showSponsor(SponsorResponse sponsor) {
        this.setContentView(R.layout.dialog_sponsor_detail);
        Window window = this.getWindow();
        // The window spans the full width and wraps its height to the texts; this is set after
        // setContentView, once the dialog's window holds the layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) this.findViewById(R.id.sponsor_detail_title)).setText(sponsor.getTitle());
        ((TextView) this.findViewById(R.id.sponsor_detail_message)).setText(sponsor.getMsg());
        ((TextView) this.findViewById(R.id.sponsor_detail_link)).setText(sponsor.getExternalLink());
        this.show();
    }

    public SponsorDetailDialog(Context context) {
        super(context);
    }
}
