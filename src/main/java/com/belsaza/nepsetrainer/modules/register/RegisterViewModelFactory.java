package com.belsaza.nepsetrainer.modules.register;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import g.x.c.h_2;

public final class RegisterViewModelFactory implements ViewModelProvider.Factory {
    private final RegisterRepository registerRepository;

    public RegisterViewModelFactory(RegisterRepository registerRepository) {
        h_2.c(registerRepository, "registerRepository");
        this.registerRepository = registerRepository;
    }

    /**
     * Every request gets a RegisterViewModel sharing the one repository. Asking for another type
     * fails with ClassCastException at the caller.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        h_2.c(modelClass, "modelClass");
        return (T) new RegisterViewModel(this.registerRepository);
    }
}
