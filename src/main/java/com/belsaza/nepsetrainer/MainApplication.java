package com.belsaza.nepsetrainer;

import android.app.Application;
import android.content.Context;

import com.esewa.android.sdk.payment.f_2;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.o;
import com.onesignal.t1;
import com.belsaza.nepsetrainer.di.component.ApplicationComponent;
import com.belsaza.nepsetrainer.di.component.ApplicationComponentImpl;
import com.belsaza.nepsetrainer.di.DatabaseModule;
import com.belsaza.nepsetrainer.di.NetworkModule;
import com.belsaza.nepsetrainer.utils.AppConfig;
import com.belsaza.nepsetrainer.utils.NotificationOpenedHandler;

import g.x.c.h_2;

public final class MainApplication extends Application {
  /**
   * Null until onCreate assigns it. Reading it through getNetComponent before then does not build
   * a component.
   */
  public ApplicationComponent netComponent;
  /**
   * Process-wide flags that start false on every process start. Only the Companion setters change
   * them, and nothing here persists them.
   */
  private static boolean notificationsEnabled = false;
  private static boolean adsEnabled = false;
  /**
   * Assigned once in onCreate. A read through the Companion before that finds it null.
   */
  public static f_2 eSewaConfiguration;
  public static final Companion Companion = new Companion(null);

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    b.p.a_2.k(this);
  }

  public final ApplicationComponent getNetComponent() {
    ApplicationComponent component = netComponent;
    if (component == null) {
      h_2.j("netComponent");
    }

    return component;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppConfig.AppConfigAccessor config = AppConfig.accessor;
    // The network module takes the base URL from AppConfig once at startup. A different URL needs
    // a new component.
    ApplicationComponent component = ApplicationComponentImpl.builder()
            .networkModule(new NetworkModule(config.getBaseUrl())).databaseModule(new DatabaseModule(this)).build();
    h_2.b(component, "DaggerNetComponent.build\u2026is))\n            .build()");
    netComponent = component;
    t1.o1(this).c(new NotificationOpenedHandler(this))
            .a(t1.b0.Notification)
            .d(true)
            .b();
    String secret = config.getEncodedSecret();
    String signature = config.getEncodedSignature();
    String environment = config.getEnvironment();
    AudienceNetworkAds.initialize(this);
    // Secret, signature and environment are fixed into this configuration at startup and kept in a
    // static field for the Companion getter.
    f_2 configuration = new f_2().a(secret).f(signature).b(environment);
    h_2.b(configuration, "ESewaConfiguration().cli\u2026ronment(eSewaEnvironment)");
    eSewaConfiguration = configuration;
    c.d.b.a_2.a(this);
    o.a(this);
  }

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

    public final f_2 getESewaConfiguration() {
      f_2 configuration = MainApplication.eSewaConfiguration;
      if (configuration == null) {
        h_2.j("eSewaConfiguration");
      }

      return configuration;
    }

    private Companion() {
    }

    /**
     * The marker argument is ignored; this constructor only delegates to the private one.
     */
    public Companion(g.x.c.f_2 marker) {
      this();
    }
  }
}
