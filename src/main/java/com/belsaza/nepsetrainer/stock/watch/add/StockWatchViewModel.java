/*
 * Thin ViewModel over StockWatchRepository. watchStock starts an add request, and its results
 * surface later on the repository's shared streams, which getStock and getErrors expose. Callers
 * must observe those getters, because watchStock drops the returned LiveData, which is the same
 * object anyway.
 */
package com.belsaza.nepsetrainer.stock.watch.add;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.live.stock.StockWatchResponse;

import kotlin.jvm.internal.Intrinsics;

public final class StockWatchViewModel extends ViewModel {
  private final StockWatchRepository repository;

  public StockWatchViewModel(StockWatchRepository stockWatchRepository) {
    super();
    Intrinsics.checkParameterIsNotNull(stockWatchRepository, "stockWatchRepository");
    this.repository = stockWatchRepository;
  }

  public final LiveData<Error> getErrors() {
    return this.repository.getErrorData();
  }

  public final LiveData<StockWatchResponse> getStock() {
    return this.repository.getStockData();
  }

  public final void watchStock(String symbol) {
    Intrinsics.checkParameterIsNotNull(symbol, "symbol");
    this.repository.fetchStock(symbol);
  }
}
