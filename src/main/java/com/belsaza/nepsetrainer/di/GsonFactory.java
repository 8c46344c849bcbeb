/*
 * Provider that builds its Gson by calling NetworkModule.provideGson on each get(), so every call
 * yields a new instance.
 */
package com.belsaza.nepsetrainer.di;

public final class GsonFactory implements javax.inject.Provider {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }

    /**
     * Rejects a null result from the module with a NullPointerException carrying the given
     * message.
     */
    public static com.google.gson.Gson proxyProvideGson(NetworkModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public com.google.gson.Gson get() {
        return proxyProvideGson(this.module);
    }
}
