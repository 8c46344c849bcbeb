/*
 * Thin ViewModel over StockWatchRemoveRepository. removeStock triggers the removal call, and its
 * outcome appears later on the repository's shared streams. getStock exposes the data stream and
 * getErrors the error stream, so a screen observes those rather than anything removeStock returns.
 */
package com.belsaza.nepsetrainer.stock.watch.remove;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.live.stock.StockWatchRemoveResponse;

import kotlin.jvm.internal.Intrinsics;

public final class StockWatchRemoveViewModel extends ViewModel {
  private final StockWatchRemoveRepository repository;

  public StockWatchRemoveViewModel(StockWatchRemoveRepository stockWatchRemoveRepository) {
    super();
    Intrinsics.checkParameterIsNotNull(stockWatchRemoveRepository, "stockWatchRemoveRepository");
    this.repository = stockWatchRemoveRepository;
  }

  public final LiveData<Error> getErrors() {
    return this.repository.getErrorData();
  }

  public final LiveData<StockWatchRemoveResponse> getStock() {
    return this.repository.getStockData();
  }

  public final void removeStock(String symbol) {
    Intrinsics.checkParameterIsNotNull(symbol, "symbol");
    // The LiveData returned here is the same shared stream getStock exposes, so it is not kept.
    this.repository.fetchStock(symbol);
  }
}
