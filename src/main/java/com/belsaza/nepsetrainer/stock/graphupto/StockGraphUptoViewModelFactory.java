/*
 * Returns a new StockGraphUptoViewModel bound to the one repository given at construction,
 * whatever class is requested. Because the cast is unchecked, requesting a different ViewModel
 * type fails with a ClassCastException at the caller.
 */
package com.belsaza.nepsetrainer.stock.graphupto;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StockGraphUptoViewModelFactory implements ViewModelProvider.Factory {
    private final StockGraphUptoRepository repository;

    public StockGraphUptoViewModelFactory(StockGraphUptoRepository stockGraphUptoRepository) {
        this.repository = stockGraphUptoRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new StockGraphUptoViewModel(repository);
    }
}
