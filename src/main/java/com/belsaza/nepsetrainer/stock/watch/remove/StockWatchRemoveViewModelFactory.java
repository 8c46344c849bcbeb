/*
 * Gives ViewModelProvider StockWatchRemoveViewModel instances that all share the repository passed
 * to the constructor.
 */
package com.belsaza.nepsetrainer.stock.watch.remove;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class StockWatchRemoveViewModelFactory implements ViewModelProvider.Factory {
  private final StockWatchRemoveRepository repository;

  public StockWatchRemoveViewModelFactory(StockWatchRemoveRepository stockWatchRemoveRepository) {
    Intrinsics.checkParameterIsNotNull(stockWatchRemoveRepository, "stockWatchRemoveRepository");
    this.repository = stockWatchRemoveRepository;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
    // This always builds StockWatchRemoveViewModel whatever modelClass names, so the unchecked
    // cast holds only when T is that class.
    return (T) new StockWatchRemoveViewModel(this.repository);
  }
}
