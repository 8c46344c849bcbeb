/*
 * Builds the app's about screen as one view from the AboutPage builder. It has rows for the store
 * listing, a social page, email, a support call, several web pages, the installed version and
 * credits. Link rows open their URL through a new BrowserLauncher on each tap. The support row
 * goes through callSupportPhone, which passes the dialSupport callback to runWithPermissions, so
 * the call starts only by way of that permission helper. Any Throwable raised while building the
 * page is rethrown as the same object through sneakyThrow.
 */
package com.belsaza.nepsetrainer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belsaza.nepsetrainer.utils.BrowserLauncher;
import com.livinglifetechway.quickpermissions_kotlin.PermissionsManagerKt;
import com.livinglifetechway.quickpermissions_kotlin.QuickPermissionsOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public final class AboutUs extends AppCompatActivity {

    /**
     * Asks for CALL_PHONE through the quick-permissions helper with default options and returns
     * whatever the helper returns, which the click listener ignores; the dial itself happens in
     * dialSupport.invoke when the helper runs the callback.
     */
    @SuppressLint("MissingPermission")
    public final Object callSupportPhone() {
        return PermissionsManagerKt.runWithPermissions(this, new String[]{"android.permission.CALL_PHONE"}, new QuickPermissionsOptions(), new dialSupport());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // getPackageInfo declares the checked NameNotFoundException, and an overriding
            // onCreate cannot add a throws clause, so the whole body sits in a try that rethrows
            // through sneakyThrow.
            final PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            // Throws, with the quoted expression as its message, if the lookup returned null, so
            // later lines can use pInfo without their own check.
            Intrinsics.checkExpressionValueIsNotNull(pInfo, "packageManager.getPackageInfo(packageName, 0)");
            // versionName can be null; string concatenation then makes the row read Version null
            // instead of throwing.
            final String version = pInfo.versionName;
            // Rows appear in the order of the add calls in this chain, and create() returns the
            // finished View, so reordering the chain reorders the page.
            View aboutPage = (new AboutPage(this)
                    .isRTL(false)
                    .setImage(R.mipmap.ic_launcher)
                    .setDescription(getResources().getString(R.string.desc))
                    .addPlayStore(getPackageName())
                    .addFacebook("Nepsetrainer")
                    .addEmail("support@mail.example")
                    .addItem((new Element())
                            .setTitle("Support")
                            .setIconDrawable(R.drawable.ic_local_phone_black_24dp)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // Delegates to callSupportPhone so the permission request
                                    // starts from a tap, not when the page is built.
                                    AboutUs.this.callSupportPhone();
                                }
                            })
                    ).addItem((new Element())
                            .setTitle("Open Source Libraries")
                            .setIconDrawable(R.drawable.ic_all_inclusive_black_24dp)
                            .setOnClickListener(new View.OnClickListener() {
                                // Each tap builds a new BrowserLauncher bound to this activity and
                                // hands it a fixed URL; the four link rows below follow the same
                                // pattern.
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("https://app-server.example/openNepse");
                                }
                            })
                    ).addItem((new Element())
                            .setTitle("Privacy Policy").setIconDrawable(R.drawable.ic_polymer_black_24dp).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("http://app-server.example/privacyNepse");
                                }
                            })
                    ).addItem((new Element())
                            .setTitle("Load money to eSewa").setIconDrawable(R.drawable.ic_attach_money_black_24dp).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("https://www.youtube.com/watch?v=vsAuq_OG3qk");
                                }
                            })
                    ).addItem((new Element())
                            .setTitle("Forgot eSewa Password").setIconDrawable(R.drawable.ic_help_outline_black_24dp).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("https://blog.esewa.com.np/forgot-password");
                                }
                            })
                    )
                    .addItem((new Element())
                            .setTitle("Version " + version)
                            .setIconDrawable(R.drawable.ic_info_outline_black_24dp)
                    )
                    .addItem((new Element())
                            .setTitle("Special thanks to \nExample Brokers Pvt. Ltd.")
                            .setIconDrawable(R.drawable.ic_whatshot_black_24dp)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    (new BrowserLauncher(AboutUs.this)).openUrl("http://brokers.example/");
                                }
                            })
                    )
                    .addItem((new Element().setTitle("Developed By :  Example Studio \ud83c\uddf3\ud83c\uddf5")
                            .setGravity(1)))
                    .create());

            Intrinsics.checkExpressionValueIsNotNull(aboutPage, "AboutPage(this).isRTL(fa\u2026L))\n            .create()");
            this.setContentView(aboutPage);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw in front lets the compiler see that onCreate
            // ends here, and errors from super.onCreate reach the caller the same way.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no cast check happens and the original Throwable
        // is thrown; T is inferred as an unchecked type at the call site, so no throws clause is
        // needed.
        throw (T) thrown;
    }

    /**
     * A non-static inner class, so getString and startActivity inside it resolve against the
     * enclosing AboutUs; extending Lambda with Function0 lets it be passed where the Kotlin helper
     * expects a no-argument function.
     */
    final class dialSupport extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            // Returns Unit.INSTANCE after dialing, the no-value result a Kotlin Function0 of Unit
            // expects.
            this.dialSupport();
            return Unit.INSTANCE;
        }

        public final void dialSupport() {
            // ACTION_CALL places the call straight away and needs CALL_PHONE granted, so this must
            // only run after the permission helper has obtained it.
            Intent intent = new Intent("android.intent.action.CALL");
            // The number comes from the support_phone string resource, prefixed with tel: to form
            // the URI the call intent expects.
            intent.setData(Uri.parse("tel:" + getString(R.string.support_phone)));
            startActivity(intent);
        }

        dialSupport() {
            // Passes an arity of 0 to Lambda, matching the no-argument invoke of Function0.
            super(0);
        }
    }
}
