package com.belsaza.nepsetrainer.utils;

public final class TokenInterceptorFactory implements javax.inject.Provider<TokenInterceptor> {

    public static TokenInterceptorFactory create() {
        return new TokenInterceptorFactory();
    }

    /**
     * Builds a new TokenInterceptor on every call; the component wraps this factory so that one
     * instance is shared.
     */
    @Override
    public TokenInterceptor get() {
        return new TokenInterceptor();
    }
}
