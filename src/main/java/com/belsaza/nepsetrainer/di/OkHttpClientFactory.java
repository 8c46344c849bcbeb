/*
 * Provider that, on each get(), takes a TokenInterceptor from its own provider and passes it to
 * NetworkModule.provideOkHttpClient, so each call builds a new OkHttpClient.
 */
package com.belsaza.nepsetrainer.di;

import com.belsaza.nepsetrainer.utils.TokenInterceptor;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements javax.inject.Provider {
    private final javax.inject.Provider<TokenInterceptor> tokenInterceptor;

    private final NetworkModule module;

    public OkHttpClientFactory(NetworkModule module, javax.inject.Provider<TokenInterceptor> tokenInterceptor) {
        this.module = module;
        this.tokenInterceptor = tokenInterceptor;
    }

    public static OkHttpClientFactory create(NetworkModule module, javax.inject.Provider<TokenInterceptor> tokenInterceptor) {
        return new OkHttpClientFactory(module, tokenInterceptor);
    }

    /**
     * Throws NullPointerException with the given message if the module returns null.
     */
    public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance, TokenInterceptor tokenInterceptor) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideOkHttpClient(tokenInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // The interceptor provider is asked anew on every call, before the client is built.
        return proxyProvideOkHttpClient(this.module, this.tokenInterceptor.get());
    }
}
