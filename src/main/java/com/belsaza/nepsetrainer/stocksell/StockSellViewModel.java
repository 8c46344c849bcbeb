/*
 * Exposes the sell repository's sale, holdings and error streams as read-only LiveData and
 * forwards sell and history requests to it. The forwarding methods return nothing; results arrive
 * later on the streams, and errors from both requests come through one shared error stream.
 */
package com.belsaza.nepsetrainer.stocksell;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.SoldResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockSellResponse;

public final class StockSellViewModel extends ViewModel {
    private final StockSellRepository repository;

    public StockSellViewModel(StockSellRepository stockSellRepository) {
        this.repository = stockSellRepository;
    }

    public final LiveData<Error> getError() {
        return this.repository.getError();
    }

    public final LiveData<StockSellResponse> getStockResult() {
        return this.repository.getStockResult();
    }

    public final LiveData<SoldResponse> getHoldings() {
        return this.repository.getHoldings();
    }

    public final void sellStock(String symbol, int quantity) {
        this.repository.sellStock(symbol, quantity);
    }

    public final void loadHoldings() {
        this.repository.loadHoldings();
    }
}
