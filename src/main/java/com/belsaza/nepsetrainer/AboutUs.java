package com.belsaza.nepsetrainer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belsaza.nepsetrainer.utils.BrowserLauncher;

import g.r;
import g.x.c.h_2;
import g.x.c.i_2;

/**
 * About screen built entirely in code rather than from a layout. Each row either opens a link
 * through BrowserLauncher or dials support; the version row has no click handler.
 */
public final class AboutUs extends AppCompatActivity {

    /**
     * The missing-permission lint check is silenced here. The CALL intent is started later in
     * dialSupport, and it throws SecurityException if CALL_PHONE has not been granted by then.
     */
    @SuppressLint("MissingPermission")
    public final Object callSupportPhone() {
        // Dialing is wrapped in a dialSupport instance instead of being started here, so the call
        // happens only when that callback is invoked.
        return c.e.a.a_2.b(this, new String[]{"android.permission.CALL_PHONE"}, null, new dialSupport(), 2, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole body sits in one try block because getPackageInfo declares the checked
        // NameNotFoundException. Any failure, including from super.onCreate, is rethrown unchanged
        // through sneakyThrow.
        try {
            super.onCreate(savedInstanceState);
            final PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            h_2.b(pInfo, "packageManager.getPackageInfo(packageName, 0)");
            // versionName may be null, in which case string concatenation renders the row as
            // "Version null".
            final String version = pInfo.versionName;
            View aboutPage = (new h.a.a.a_2(this)
                    .l(false)
                    .n(R.mipmap.ic_launcher)
                    .m(getResources().getString(R.string.desc))
                    .g(getPackageName())
                    .d("Nepsetrainer")
                    .b("support@mail.example")
                    .f((new h.a.a.c_2())
                            .n("Support")
                            .j(R.drawable.ic_local_phone_black_24dp)
                            .m(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // Goes through callSupportPhone, so a tap never starts the
                                    // call intent directly.
                                    AboutUs.this.callSupportPhone();
                                }
                            })
                    ).f((new h.a.a.c_2())
                            .n("Open Source Libraries")
                            .j(R.drawable.ic_all_inclusive_black_24dp)
                            .m(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("https://app-server.example/openNepse");
                                }
                            })
                    ).f((new h.a.a.c_2())
                            .n("Privacy Policy").j(R.drawable.ic_polymer_black_24dp).m(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("http://app-server.example/privacyNepse");
                                }
                            })
                    ).f((new h.a.a.c_2())
                            .n("Load money to eSewa").j(R.drawable.ic_attach_money_black_24dp).m(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("https://www.youtube.com/watch?v=vsAuq_OG3qk");
                                }
                            })
                    ).f((new h.a.a.c_2())
                            .n("Forgot eSewa Password").j(R.drawable.ic_help_outline_black_24dp).m(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("https://blog.esewa.com.np/forgot-password");
                                }
                            })
                    )
                    .f((new h.a.a.c_2())
                            .n("Version " + version)
                            .j(R.drawable.ic_info_outline_black_24dp)
                    )
                    .f((new h.a.a.c_2())
                            .n("Special thanks to \nExample Brokers Pvt. Ltd.")
                            .j(R.drawable.ic_whatshot_black_24dp)
                            .m(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("http://brokers.example/");
                                }
                            })
                    )
                    .f((new h.a.a.c_2().n("Developed By :  Example Studio \ud83c\uddf3\ud83c\uddf5")
                            .i(1)))
                    .i());

            h_2.b(aboutPage, "AboutPage(this).isRTL(fa\u2026L))\n            .create()");
            this.setContentView(aboutPage);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's
            // reachability check for this catch block.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable propagates with
        // its own type and stack trace.
        throw (T) thrown;
    }

    /**
     * An inner, non-static class because it uses the enclosing activity's getString and
     * startActivity.
     */
    final class dialSupport extends i_2 implements g.x.b.a_2 {

        @Override
        public Object a() {
            this.dialSupport();
            return r.a;
        }

        public final void dialSupport() {
            // ACTION_CALL places the call immediately, without first showing the dialer for
            // confirmation.
            Intent intent = new Intent("android.intent.action.CALL");
            // The number comes from a string resource, so a resource value of 123 becomes the URI
            // tel:123.
            intent.setData(Uri.parse("tel:" + getString(R.string.support_phone)));
            startActivity(intent);
        }

        dialSupport() {
            super(0);
        }
    }
}
