/*
 * Gives the search screen read-only LiveData views of the repository's result and error streams
 * and forwards searches to it; results come back on getSearchResult rather than from searchStock,
 * whose returned stream is ignored here.
 */
package com.belsaza.nepsetrainer.stocksearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.live.stock.StockSearchResponse;

public final class StockSearchViewModel extends ViewModel {
    private final StockSearchRepository repository;

    public StockSearchViewModel(StockSearchRepository stockSearchRepository) {
        this.repository = stockSearchRepository;
    }

    public final LiveData<Error> getError() {
        return this.repository.getError();
    }

    public final LiveData<StockSearchResponse> getSearchResult() {
        return this.repository.getSearchResult();
    }

    public final void searchStock(String symbol) {
        this.repository.searchStock(symbol);
    }
}
