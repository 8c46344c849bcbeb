package com.belsaza.nepsetrainer.modules.main.live;

import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

/**
 * Assigns LiveFragment fields directly, so those fields must stay non-private and in this package;
 * injectGson sets liveViewModelFactory and injectPreferences sets tokenInterceptor.
 */
public final class MainFieldInjector
{
    public static final void injectGson(LiveFragment fragment, LiveViewModelFactory liveViewModelFactory)
    {
        fragment.liveViewModelFactory = liveViewModelFactory;
    }

    public static final void injectPreferences(LiveFragment fragment, TokenInterceptor tokenInterceptor)
    {
        fragment.tokenInterceptor = tokenInterceptor;
    }

    public static final void injectDatabase(LiveFragment fragment, UserDao userDao)
    {
        fragment.userDao = userDao;
    }
}
