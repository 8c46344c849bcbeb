/*
 * Provider that asks a DatabaseModule for a UserDao on each get() call, with no caching of its
 * own.
 */
package com.belsaza.nepsetrainer.di;

import com.belsaza.nepsetrainer.room.UserDao;

public final class DaoFactory implements javax.inject.Provider {
    private final DatabaseModule module;

    public DaoFactory(DatabaseModule module) {
        this.module = module;
    }

    public static DaoFactory create(DatabaseModule module) {
        return new DaoFactory(module);
    }

    /**
     * Throws NullPointerException with the given message if provideDao returns null.
     */
    public static UserDao proxyProvideDao(DatabaseModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserDao get() {
        return proxyProvideDao(this.module);
    }
}
