/*
 * Forwards graph loads to an injected StockGraphRepository and re-exposes its two holders as
 * read-only LiveData. The values observers see therefore live in the repository and are shared
 * with anything else holding it.
 */
package com.belsaza.nepsetrainer.stock.graph;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.live.stock.StockGraphResponse;

public final class StockGraphViewModel extends ViewModel {
    private final StockGraphRepository repository;

    public StockGraphViewModel(StockGraphRepository stockGraphRepository) {
        this.repository = stockGraphRepository;
    }

    public final void loadGraph(String symbol) {
        repository.loadGraph(symbol);
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<StockGraphResponse> getGraph() {
        return repository.getGraph();
    }
}
