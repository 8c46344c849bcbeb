/*
 * Gives the UI read-only views of the repository's item and error holders and forwards fetch
 * requests to it. Each fetch posts into the same shared holders, so observers only ever see the
 * latest result.
 */
package com.belsaza.nepsetrainer.modules.main.home.companies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.home.HomeStatusCompaniesItemResponse;

public final class HomeCompaniesItemViewModel extends ViewModel {
  private final HomeCompaniesItemRepository repository;

  public final LiveData<Error> getError() {
    return repository.getErrorLiveData();
  }

  public final LiveData<HomeStatusCompaniesItemResponse> getCompaniesItem() {
      return repository.getCompaniesItemLiveData();
  }

  public final void fetchCompaniesItem(String symbol) {
      repository.fetchCompaniesItem(symbol);
  }


  public HomeCompaniesItemViewModel(HomeCompaniesItemRepository homeCompaniesItemRepository) {
    super();
    this.repository = homeCompaniesItemRepository;
  }


}
