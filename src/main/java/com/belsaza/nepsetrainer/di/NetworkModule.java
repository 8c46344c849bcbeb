package com.belsaza.nepsetrainer.di;

import c.c.d.d_2;
import c.c.d.f_2;
import c.c.d.g_2;

import com.belsaza.nepsetrainer.utils.TokenInterceptor;

import g.x.c.h_2;

import i.z;

import java.util.concurrent.TimeUnit;

import l.u;

public final class NetworkModule {

    private String baseUrl;

    public NetworkModule(String baseUrl) {
        h_2.c(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
    }

    /**
     * Logging is added before the token interceptor, so they are registered in that order. The
     * three timeout settings are each 40 seconds.
     */
    public final z provideOkHttpClient(TokenInterceptor tokenInterceptor) {
        h_2.c(tokenInterceptor, "tokenInterceptor");
        i.i0.a_2 loggingInterceptor = new i.i0.a_2(null, 1, null);
        loggingInterceptor.c(i.i0.a_2.a_3.BODY);

        z.a_2 builder = (new z()).B();
        TimeUnit unit = TimeUnit.SECONDS;
        z build = builder.d(40L, unit).I(40L, unit).J(40L, unit)
                .a(loggingInterceptor).a(tokenInterceptor).b();
        return build;
    }

    public final f_2 provideGson() {
        g_2 gsonBuilder = new g_2();
        // camelCase fields map to lower_case_with_underscores JSON keys. For example, couponCode
        // becomes coupon_code.
        gsonBuilder.c(d_2.LOWER_CASE_WITH_UNDERSCORES);
        f_2 gson = gsonBuilder.b();
        h_2.b(gson, "gsonBuilder.create()");
        return gson;
    }

    /**
     * Relative service paths such as promo/use/{code} resolve against baseUrl. Both converter and
     * call adapter are fixed here for every service.
     */
    public final u provideRetrofit(f_2 gson, z okHttpClient) {
        h_2.c(gson, "gson");
        h_2.c(okHttpClient, "okHttpClient");
        u retrofit = new u.b_2()
                .b(l.z.a.a_2.f(gson))
                .a(c.d.a.a.a.g_2.d())
                .c(baseUrl)
                .g(okHttpClient)
                .e();
        h_2.b(retrofit, "Retrofit.Builder().addCo…ent)\n            .build()");
        return retrofit;
    }


}
