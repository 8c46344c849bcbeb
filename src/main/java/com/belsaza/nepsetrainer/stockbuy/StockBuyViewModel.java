/*
 * Hands the UI read-only views of the stock buy repository's streams and forwards buy requests;
 * outcomes appear through getStockBuyResult and getError.
 */
package com.belsaza.nepsetrainer.stockbuy;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.live.stock.StockBuyResponse;

/**
 * <h1>Stock Buy ViewModel</h1>
 */
public final class StockBuyViewModel extends ViewModel {
    private final StockBuyRepository repository;

    public StockBuyViewModel(StockBuyRepository stockBuyRepository) {
        super();
        this.repository = stockBuyRepository;
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<StockBuyResponse> getStockBuyResult() {
        return repository.getStockBuyResult();
    }


    /**
     * Symbol and quantity pass straight to the repository without checks. Its returned LiveData is
     * dropped because getStockBuyResult exposes the same one.
     */
    public final void buyStock(String symbol, int quantity) {
        repository.buyStock(symbol, quantity);
    }
}
