/*
 * Forwards upto-limited graph loads to an injected StockGraphUptoRepository and re-exposes its
 * graph and error holders as read-only LiveData. Observed values belong to the repository and are
 * shared with anything else that holds it.
 */
package com.belsaza.nepsetrainer.stock.graphupto;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.live.stock.StockGraphResponse;

public final class StockGraphUptoViewModel extends ViewModel {
    private final StockGraphUptoRepository repository;

    public StockGraphUptoViewModel(StockGraphUptoRepository stockGraphUptoRepository) {
        this.repository = stockGraphUptoRepository;
    }

    public final void loadGraphUpto(String symbol, int upto) {
        repository.loadGraphUpto(symbol, upto);
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<StockGraphResponse> getGraph() {
        return repository.getGraph();
    }
}
