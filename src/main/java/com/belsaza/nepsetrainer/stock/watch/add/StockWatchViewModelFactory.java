package com.belsaza.nepsetrainer.stock.watch.add;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import g.x.c.h_2;

/**
 * Every view model it creates shares this one repository, so all of them observe the same two
 * streams.
 */
public final class StockWatchViewModelFactory implements ViewModelProvider.Factory {
  private final StockWatchRepository repository;

  public StockWatchViewModelFactory(StockWatchRepository stockWatchRepository) {
    h_2.c(stockWatchRepository, "stockWatchRepository");
    this.repository = stockWatchRepository;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    h_2.c(modelClass, "modelClass");
    return (T) new StockWatchViewModel(this.repository);
  }
}
