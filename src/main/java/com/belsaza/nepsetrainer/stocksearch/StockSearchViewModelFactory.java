package com.belsaza.nepsetrainer.stocksearch;

import androidx.lifecycle.u;
import androidx.lifecycle.v;

public final class StockSearchViewModelFactory implements v.a_2 {
    private final StockSearchRepository repository;

    public StockSearchViewModelFactory(StockSearchRepository stockSearchRepository) {
        this.repository = stockSearchRepository;
    }

    /**
     * modelClass is not consulted, and every request yields a StockSearchViewModel over this one
     * repository.
     */
    @Override
    public <T extends u> T a(Class<T> modelClass) {
        return (T) new StockSearchViewModel(this.repository);
    }
}
