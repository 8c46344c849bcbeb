/*
 * Provider that assembles a Retrofit on each get() by pulling a Gson and an OkHttpClient from
 * their providers and handing both to NetworkModule.provideRetrofit.
 */
package com.belsaza.nepsetrainer.di;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements javax.inject.Provider {
    private final javax.inject.Provider<com.google.gson.Gson> gson;

    private final javax.inject.Provider<OkHttpClient> okHttpClient;

    private final NetworkModule module;

    public RetrofitFactory(NetworkModule module, javax.inject.Provider<com.google.gson.Gson> gson, javax.inject.Provider<OkHttpClient> okHttpClient) {
        this.module = module;
        this.gson = gson;
        this.okHttpClient = okHttpClient;
    }

    public static RetrofitFactory create(NetworkModule module, javax.inject.Provider<com.google.gson.Gson> gson, javax.inject.Provider<OkHttpClient> okHttpClient) {
        return new RetrofitFactory(module, gson, okHttpClient);
    }

    /**
     * Uses the same null check as the other providers: a null from provideRetrofit becomes a
     * NullPointerException with this message.
     */
    public static Retrofit proxyProvideRetrofit(NetworkModule instance, com.google.gson.Gson gson, OkHttpClient okHttpClient) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideRetrofit(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Retrofit get() {
        // Gson is fetched before the client, and each get() produces a new Retrofit instance.
        return proxyProvideRetrofit(this.module, this.gson.get(), this.okHttpClient.get());
    }
}
