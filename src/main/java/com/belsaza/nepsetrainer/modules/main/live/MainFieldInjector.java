package com.belsaza.nepsetrainer.modules.main.live;

import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

/**
 * Assigns LiveFragment fields directly, so those fields must stay non-private and in this package;
 * each method sets the field that it is named after.
 */
public final class MainFieldInjector
{
    public static final void injectLiveViewModelFactory(LiveFragment fragment, LiveViewModelFactory liveViewModelFactory)
    {
        fragment.liveViewModelFactory = liveViewModelFactory;
    }

    public static final void injectTokenInterceptor(LiveFragment fragment, TokenInterceptor tokenInterceptor)
    {
        fragment.tokenInterceptor = tokenInterceptor;
    }

    public static final void injectUserDao(LiveFragment fragment, UserDao userDao)
    {
        fragment.userDao = userDao;
    }
}
