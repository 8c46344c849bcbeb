package com.belsaza.nepsetrainer.stocksell;

import androidx.lifecycle.u;
import androidx.lifecycle.v;

public final class StockSellViewModelFactory implements v.a_2 {
    private final StockSellRepository repository;

    public StockSellViewModelFactory(StockSellRepository stockSellRepository) {
        this.repository = stockSellRepository;
    }

    /**
     * modelClass is ignored, and every request gets a StockSellViewModel sharing this one
     * repository.
     */
    @Override
    public <T extends u> T a(Class<T> modelClass) {
        return (T) new StockSellViewModel(this.repository);
    }
}
