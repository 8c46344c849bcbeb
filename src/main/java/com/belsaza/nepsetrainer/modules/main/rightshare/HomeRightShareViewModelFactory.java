/*
 * Supplies HomeRightShareViewModel instances built around the injected repository. modelClass must
 * be HomeRightShareViewModel, because create ignores it and always builds that type behind an
 * unchecked cast to T.
 */
package com.belsaza.nepsetrainer.modules.main.rightshare;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HomeRightShareViewModelFactory implements ViewModelProvider.Factory
{
    private final HomeRightShareRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        HomeRightShareViewModel viewModel = new HomeRightShareViewModel(this.repository);
        return (T) viewModel;
    }

    public HomeRightShareViewModelFactory(HomeRightShareRepository homeRightShareRepository) {
        super();
        this.repository = homeRightShareRepository;
    }
}
