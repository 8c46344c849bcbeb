/*
 * Builds HomeCompaniesItemViewModel instances that all share the repository given to the
 * constructor. create ignores modelClass and casts unchecked, so it must only be asked for
 * HomeCompaniesItemViewModel.
 */
package com.belsaza.nepsetrainer.modules.main.home.companies;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HomeCompaniesItemViewModelFactory implements ViewModelProvider.Factory {
  private final HomeCompaniesItemRepository repository;

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    return  (T) (new HomeCompaniesItemViewModel(this.repository));
  }

  public HomeCompaniesItemViewModelFactory(HomeCompaniesItemRepository homeCompaniesItemRepository) {
    super();
    this.repository = homeCompaniesItemRepository;
  }


}
