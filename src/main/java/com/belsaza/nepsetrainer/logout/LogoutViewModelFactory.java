/*
 * Builds a LogoutViewModel around one shared LogoutRepository. create returns that type whatever
 * class is asked for, so the unchecked cast holds only when modelClass is LogoutViewModel or a
 * supertype of it.
 */
package com.belsaza.nepsetrainer.logout;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutViewModelFactory implements ViewModelProvider.Factory {

    private final LogoutRepository logoutRepository;

    public LogoutViewModelFactory(LogoutRepository logoutRepository) {
        Intrinsics.checkParameterIsNotNull(logoutRepository, "logoutRepository");
        this.logoutRepository = logoutRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T) new LogoutViewModel(logoutRepository);
    }
}
