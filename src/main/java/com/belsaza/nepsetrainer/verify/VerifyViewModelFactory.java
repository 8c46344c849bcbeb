package com.belsaza.nepsetrainer.verify;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import g.x.c.h_2;

public final class VerifyViewModelFactory implements ViewModelProvider.Factory {
    private final VerifyRepository repository;

    public VerifyViewModelFactory(VerifyRepository verifyRepository) {
        h_2.c(verifyRepository, "verifyRepository");
        this.repository = verifyRepository;
    }

    /**
     * Always builds a VerifyViewModel, whatever modelClass asks for. Every instance shares one
     * repository, and a request for another type fails at the caller's cast.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        h_2.c(modelClass, "modelClass");
        return (T) new VerifyViewModel(this.repository);
    }
}
