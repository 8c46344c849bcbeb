package com.belsaza.nepsetrainer.forgotusername;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import g.x.c.h_2;

public final class ForgotUsernameViewModelFactory implements ViewModelProvider.Factory {
    private final ForgotUsernameRepository repository;

    /**
     * modelClass is only null-checked. Every request yields a ForgotUsernameViewModel, and all of
     * them share this factory's repository.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        h_2.c(modelClass, "modelClass");
        Object viewModel = new ForgotUsernameViewModel(this.repository);
        return (T) viewModel;
    }

    public ForgotUsernameViewModelFactory(ForgotUsernameRepository userForgotUsernameRepository) {
        super();
        h_2.c(userForgotUsernameRepository, "userForgotUsernameRepository");
        this.repository = userForgotUsernameRepository;
    }
}
