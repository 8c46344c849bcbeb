/*
 * Supplies StockWatchViewModel instances to ViewModelProvider, each backed by the single
 * repository passed in here.
 */
package com.belsaza.nepsetrainer.stock.watch.add;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class StockWatchViewModelFactory implements ViewModelProvider.Factory {
  private final StockWatchRepository repository;

  public StockWatchViewModelFactory(StockWatchRepository stockWatchRepository) {
    Intrinsics.checkParameterIsNotNull(stockWatchRepository, "stockWatchRepository");
    this.repository = stockWatchRepository;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
    // modelClass is not consulted, so callers must ask for StockWatchViewModel for the unchecked
    // cast to hold.
    return (T) new StockWatchViewModel(this.repository);
  }
}
