/*
 * Builds a StockGraphViewModel around one shared repository for every request and ignores the
 * requested class. Because of the unchecked cast, asking for any other ViewModel type fails with a
 * ClassCastException at the caller.
 */
package com.belsaza.nepsetrainer.stock.graph;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StockGraphViewModelFactory implements ViewModelProvider.Factory {
    private final StockGraphRepository repository;

    public StockGraphViewModelFactory(StockGraphRepository stockGraphRepository) {
        this.repository = stockGraphRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new StockGraphViewModel(repository);
    }
}
