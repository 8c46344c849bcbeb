package com.belsaza.nepsetrainer.di;

import com.belsaza.nepsetrainer.utils.TokenInterceptor;

import i.z;

public final class OkHttpClientFactory implements f.a.a_2 {
    private final f.a.a_2<TokenInterceptor> tokenInterceptor;

    private final NetworkModule module;

    public OkHttpClientFactory(NetworkModule module, f.a.a_2<TokenInterceptor> tokenInterceptor) {
        this.module = module;
        this.tokenInterceptor = tokenInterceptor;
    }

    public static OkHttpClientFactory create(NetworkModule module, f.a.a_2<TokenInterceptor> tokenInterceptor) {
        return new OkHttpClientFactory(module, tokenInterceptor);
    }

    public static z proxyProvideOkHttpClient(NetworkModule instance, TokenInterceptor tokenInterceptor) {
        return d.a.b_2.c(instance.provideOkHttpClient(tokenInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The interceptor provider is asked on every get(), and a new client is built each time.
     * Clients share an interceptor only if that provider returns the same one.
     */
    @Override
    public z get() {
        return proxyProvideOkHttpClient(this.module, this.tokenInterceptor.get());
    }
}
