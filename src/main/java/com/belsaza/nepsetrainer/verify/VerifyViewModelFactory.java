/*
 * Builds VerifyViewModel instances that all share the single repository given to the factory, so
 * they also share its result and error streams.
 */
package com.belsaza.nepsetrainer.verify;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyViewModelFactory implements ViewModelProvider.Factory {
    private final VerifyRepository repository;

    public VerifyViewModelFactory(VerifyRepository verifyRepository) {
        Intrinsics.checkParameterIsNotNull(verifyRepository, "verifyRepository");
        this.repository = verifyRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Callers must request VerifyViewModel: modelClass is not checked, so asking for any other
        // type fails with a ClassCastException where the caller uses the result.
        return (T) new VerifyViewModel(this.repository);
    }
}
