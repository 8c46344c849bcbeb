/*
 * Creates a StockNewsViewModel around one shared repository for every request, ignoring the
 * requested class. Because of the unchecked cast, requesting any other ViewModel type fails with a
 * ClassCastException at the caller.
 */
package com.belsaza.nepsetrainer.stock.news;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StockNewsViewModelFactory implements ViewModelProvider.Factory {
    private final StockNewsRepository repository;

    public StockNewsViewModelFactory(StockNewsRepository stockNewsRepository) {
        this.repository = stockNewsRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new StockNewsViewModel(repository);
    }
}
