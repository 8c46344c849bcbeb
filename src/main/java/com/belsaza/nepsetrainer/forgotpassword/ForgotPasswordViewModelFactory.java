/*
 * Hands its single repository to each ForgotPasswordViewModel it creates, so all of them share the
 * same LiveData holders.
 */
package com.belsaza.nepsetrainer.forgotpassword;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordViewModelFactory implements ViewModelProvider.Factory {
    private final ForgotPasswordRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is only null-checked, and the cast is unchecked, so a request for any other
        // ViewModel class fails with ClassCastException where the result is used.
        Object viewModel = new ForgotPasswordViewModel(this.repository);
        return (T) viewModel;
    }

    public ForgotPasswordViewModelFactory(ForgotPasswordRepository userForgotPasswordRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(userForgotPasswordRepository, "userForgotPasswordRepository");
        this.repository = userForgotPasswordRepository;
    }
}
