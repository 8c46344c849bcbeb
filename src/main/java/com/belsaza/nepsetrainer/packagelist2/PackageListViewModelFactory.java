/*
 * Creates PackageListViewModel around one injected repository, so all models from this factory
 * share its LiveData.
 */
package com.belsaza.nepsetrainer.packagelist2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * <h1>Package List ViewModelFactory</h1>
 */
public final class PackageListViewModelFactory implements ViewModelProvider.Factory {
    private final PackageListRepository repository;

    public PackageListViewModelFactory(PackageListRepository packageListRepository) {
        super();
        this.repository = packageListRepository;
    }

    /**
     * modelClass is not checked and the cast is unchecked, so only PackageListViewModel should be
     * requested from this factory.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        PackageListViewModel packageListViewModel = new PackageListViewModel(repository);
        return (T) packageListViewModel;
    }
}
