/*
 * Performs one-time process setup when the application starts. It builds the dependency component
 * from a network module and a database module, starts OneSignal push with a handler for opened
 * notifications, and initialises the ad and date-time libraries. It also stores an eSewa payment
 * configuration built from AppConfig values. The component and the configuration are read through
 * getters that throw if they are used before onCreate assigns them. Companion gives static access
 * to that configuration and to two flags, for notifications and ads, which start false and change
 * only through its setters.
 */
package com.belsaza.nepsetrainer;

import android.app.Application;
import android.content.Context;

import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.belsaza.nepsetrainer.di.component.ApplicationComponent;
import com.belsaza.nepsetrainer.di.component.ApplicationComponentImpl;
import com.belsaza.nepsetrainer.di.DatabaseModule;
import com.belsaza.nepsetrainer.di.NetworkModule;
import com.belsaza.nepsetrainer.utils.AppConfig;
import com.belsaza.nepsetrainer.utils.NotificationOpenedHandler;

import kotlin.jvm.internal.Intrinsics;

public final class MainApplication extends Application {
  public ApplicationComponent netComponent;
  private static boolean notificationsEnabled = false;
  private static boolean adsEnabled = false;
  public static ESewaConfiguration eSewaConfiguration;
  public static final Companion Companion = new Companion(null);

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs in attachBaseContext, before onCreate, so classes kept in secondary dex files can be
    // loaded before any setup below uses them.
    androidx.multidex.MultiDex.install(this);
  }

  public final ApplicationComponent getNetComponent() {
    ApplicationComponent component = netComponent;
    if (component == null) {
      // Throws UninitializedPropertyAccessException if this is read before onCreate has set
      // netComponent.
      Intrinsics.throwUninitializedPropertyAccessException("netComponent");
    }

    return component;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppConfig.AppConfigAccessor config = AppConfig.accessor;
    ApplicationComponent component = ApplicationComponentImpl.builder()
            .appModule(new NetworkModule(config.getBaseUrl())).contextModule(new DatabaseModule(this)).build();
    Intrinsics.checkExpressionValueIsNotNull(component, "DaggerNetComponent.build\u2026is))\n            .build()");
    netComponent = component;
    // Notifications that arrive while the app is in the foreground are still shown as
    // notifications, and taps on them go to a NotificationOpenedHandler built with this
    // application.
    OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenedHandler(this))
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init();
    String secret = config.getEncodedSecret();
    String signature = config.getEncodedSignature();
    String environment = config.getEnvironment();
    AudienceNetworkAds.initialize(this);
    ESewaConfiguration configuration = new ESewaConfiguration().clientId(secret).secretKey(signature).environment(environment);
    Intrinsics.checkExpressionValueIsNotNull(configuration, "ESewaConfiguration().cli\u2026ronment(eSewaEnvironment)");
    // Kept in a static field, so the Companion getter works anywhere in the process once this line
    // has run.
    eSewaConfiguration = configuration;
    com.jakewharton.threetenabp.AndroidThreeTen.init(this);
    MobileAds.initialize(this);
  }

  /**
   * Holds no state of its own and only reads and writes the private statics of MainApplication;
   * the marker constructor just delegates to the private one.
   */
  public static final class Companion {
    public final boolean isNotificationsEnabled() {
      return MainApplication.notificationsEnabled;
    }

    public final void setNotificationsEnabled(boolean enabled) {
      MainApplication.notificationsEnabled = enabled;
    }

    public final boolean isAdsEnabled() {
      return MainApplication.adsEnabled;
    }

    public final void setAdsEnabled(boolean enabled) {
      MainApplication.adsEnabled = enabled;
    }

    public final ESewaConfiguration getESewaConfiguration() {
      ESewaConfiguration configuration = MainApplication.eSewaConfiguration;
      if (configuration == null) {
        Intrinsics.throwUninitializedPropertyAccessException("eSewaConfiguration");
      }

      return configuration;
    }

    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
