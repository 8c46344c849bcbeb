/*
 * Supplies HomeTimeInstanceViewModel instances built around the injected repository. modelClass
 * must be HomeTimeInstanceViewModel, because create ignores the argument and always returns that
 * type through an unchecked cast to T.
 */
package com.belsaza.nepsetrainer.modules.main.timeinstance;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HomeTimeInstanceViewModelFactory implements ViewModelProvider.Factory {
    private final HomeTimeInstanceRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        HomeTimeInstanceViewModel viewModel = new HomeTimeInstanceViewModel(this.repository);
        return (T) viewModel;
    }

    public HomeTimeInstanceViewModelFactory(HomeTimeInstanceRepository homeTimeInstanceRepository) {
        super();
        this.repository = homeTimeInstanceRepository;
    }
}
