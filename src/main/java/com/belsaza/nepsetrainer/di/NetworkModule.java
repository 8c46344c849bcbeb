/*
 * Builds the networking stack from one base URL: an OkHttpClient with timeouts, logging and a
 * token interceptor, a Gson with underscore field naming, and a Retrofit joining them. Each method
 * builds a new object per call, and the provider classes in this package call them.
 */
package com.belsaza.nepsetrainer.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.belsaza.nepsetrainer.utils.TokenInterceptor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public final class NetworkModule {

    private String baseUrl;

    public NetworkModule(String baseUrl) {
        Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
    }

    public final OkHttpClient provideOkHttpClient(TokenInterceptor tokenInterceptor) {
        Intrinsics.checkParameterIsNotNull(tokenInterceptor, "tokenInterceptor");
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies.
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = (new OkHttpClient()).newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // All three timeouts are 40 seconds. Interceptors run in the order added, so the logger
        // sees each request before the token interceptor changes it.
        return builder.connectTimeout(40L, unit).readTimeout(40L, unit).writeTimeout(40L, unit)
                .addInterceptor(loggingInterceptor).addInterceptor(tokenInterceptor).build();
    }

    public final Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps a Java field such as expiryDate to the JSON key expiry_date.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();
        Intrinsics.checkExpressionValueIsNotNull(gson, "gsonBuilder.create()");
        return gson;
    }

    public final Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
        // The RxJava2 adapter lets services return Observable. Retrofit rejects a base URL that
        // does not end in a slash, and relative paths such as promo/use/{code} resolve against it.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
        Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder().addCo…ent)\n            .build()");
        return retrofit;
    }


}
