package com.belsaza.nepsetrainer.di;

public final class GsonFactory implements f.a.a_2 {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }

    /**
     * Each call runs provideGson from a fresh builder. No instance is kept in this factory between
     * calls.
     */
    public static c.c.d.f_2 proxyProvideGson(NetworkModule instance) {
        return d.a.b_2.c(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public c.c.d.f_2 get() {
        return proxyProvideGson(this.module);
    }
}
