package com.belsaza.nepsetrainer.stock.watch.remove;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import g.x.c.h_2;

/**
 * All view models from this factory share one repository and therefore the same data and error
 * streams.
 */
public final class StockWatchRemoveViewModelFactory implements ViewModelProvider.Factory {
  private final StockWatchRemoveRepository repository;

  public StockWatchRemoveViewModelFactory(StockWatchRemoveRepository stockWatchRemoveRepository) {
    h_2.c(stockWatchRemoveRepository, "stockWatchRemoveRepository");
    this.repository = stockWatchRemoveRepository;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    h_2.c(modelClass, "modelClass");
    return (T) new StockWatchRemoveViewModel(this.repository);
  }
}
