/*
 * Builds PackageBuyEsewaVerifyViewModel instances around one injected repository, so every model
 * it creates shares that repository's LiveData.
 */
package com.belsaza.nepsetrainer.packagebuyesewa;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * <h1>PackageBuyEsewaVerify ViewModelFactory</h1>
 */
public final class PackageBuyEsewaVerifyViewModelFactory implements ViewModelProvider.Factory {
    private final PackageBuyEsewaVerifyRepository repository;

    public PackageBuyEsewaVerifyViewModelFactory(PackageBuyEsewaVerifyRepository packageBuyEsewaVerifyRepository) {
        super();
        this.repository = packageBuyEsewaVerifyRepository;
    }

    /**
     * modelClass is ignored and the cast is unchecked, so this factory must only be asked for
     * PackageBuyEsewaVerifyViewModel.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        PackageBuyEsewaVerifyViewModel viewModel = new PackageBuyEsewaVerifyViewModel(repository);
        return (T) viewModel;
    }

}
