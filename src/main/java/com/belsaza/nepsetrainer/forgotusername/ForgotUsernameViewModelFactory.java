/*
 * Builds ForgotUsernameViewModel instances that all share the single repository passed in, and
 * with it the same LiveData holders.
 */
package com.belsaza.nepsetrainer.forgotusername;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotUsernameViewModelFactory implements ViewModelProvider.Factory {
    private final ForgotUsernameRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Only modelClass's nullness is checked, and the cast is unchecked, so asking for another
        // class fails later with ClassCastException.
        Object viewModel = new ForgotUsernameViewModel(this.repository);
        return (T) viewModel;
    }

    public ForgotUsernameViewModelFactory(ForgotUsernameRepository userForgotUsernameRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(userForgotUsernameRepository, "userForgotUsernameRepository");
        this.repository = userForgotUsernameRepository;
    }
}
