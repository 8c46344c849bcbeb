/*
 * Factory that builds every view model it is asked for as a RegisterViewModel, sharing one
 * injected repository among all of them.
 */
package com.belsaza.nepsetrainer.modules.register;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterViewModelFactory implements ViewModelProvider.Factory {
    private final RegisterRepository registerRepository;

    public RegisterViewModelFactory(RegisterRepository registerRepository) {
        Intrinsics.checkParameterIsNotNull(registerRepository, "registerRepository");
        this.registerRepository = registerRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Ignores modelClass, so the unchecked cast holds only when RegisterViewModel is the class
        // requested or a supertype of it.
        return (T) new RegisterViewModel(this.registerRepository);
    }
}
