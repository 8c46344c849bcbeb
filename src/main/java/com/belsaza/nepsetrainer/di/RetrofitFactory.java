package com.belsaza.nepsetrainer.di;

import i.z;

import l.u;

public final class RetrofitFactory implements f.a.a_2 {
    private final f.a.a_2<c.c.d.f_2> gson;

    private final f.a.a_2<z> okHttpClient;

    private final NetworkModule module;

    public RetrofitFactory(NetworkModule module, f.a.a_2<c.c.d.f_2> gson, f.a.a_2<z> okHttpClient) {
        this.module = module;
        this.gson = gson;
        this.okHttpClient = okHttpClient;
    }

    public static RetrofitFactory create(NetworkModule module, f.a.a_2<c.c.d.f_2> gson, f.a.a_2<z> okHttpClient) {
        return new RetrofitFactory(module, gson, okHttpClient);
    }

    public static u proxyProvideRetrofit(NetworkModule instance, c.c.d.f_2 gson, z okHttpClient) {
        return d.a.b_2.c(instance.provideRetrofit(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both providers are asked on every get(), and a new Retrofit is built each time. Instances
     * are shared only when those providers hand back shared objects.
     */
    @Override
    public u get() {
        return proxyProvideRetrofit(this.module, this.gson.get(), this.okHttpClient.get());
    }
}
