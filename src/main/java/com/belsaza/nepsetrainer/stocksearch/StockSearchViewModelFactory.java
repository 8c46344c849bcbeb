/*
 * Hands the ViewModel framework a StockSearchViewModel built on the one repository given at
 * construction, whatever class is requested, so every view model made here shares its LiveData
 * streams.
 */
package com.belsaza.nepsetrainer.stocksearch;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StockSearchViewModelFactory implements ViewModelProvider.Factory {
    private final StockSearchRepository repository;

    public StockSearchViewModelFactory(StockSearchRepository stockSearchRepository) {
        this.repository = stockSearchRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new StockSearchViewModel(this.repository);
    }
}
