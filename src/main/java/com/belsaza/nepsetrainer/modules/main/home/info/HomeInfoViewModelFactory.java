/*
 * Builds HomeInfoViewModel around the single repository passed in at construction, so every model
 * it creates shares that repository's LiveData.
 */
package com.belsaza.nepsetrainer.modules.main.home.info;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HomeInfoViewModelFactory implements ViewModelProvider.Factory {
    private final HomeInfoRepository repository;

    public HomeInfoViewModelFactory(HomeInfoRepository homeInfoRepository) {
        this.repository = homeInfoRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted; callers must ask for HomeInfoViewModel, or the unchecked
        // cast fails where the result is assigned.
        return (T) new HomeInfoViewModel(this.repository);
    }
}
