/*
 * Creates HomeViewModel around the single repository given at construction, so each model it makes
 * shares that repository's LiveData.
 */
package com.belsaza.nepsetrainer.modules.main.home.status;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    private final HomeRepository repository;

    public HomeViewModelFactory(HomeRepository homeRepository) {
        this.repository = homeRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so asking for any other ViewModel type fails the unchecked cast
        // at the caller.
        return (T) new HomeViewModel(this.repository);
    }
}
