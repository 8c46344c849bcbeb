/*
 * Hands the ViewModel framework a StockSellViewModel built on the one repository given at
 * construction, whatever class is requested, so every view model made here shares its LiveData
 * streams.
 */
package com.belsaza.nepsetrainer.stocksell;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StockSellViewModelFactory implements ViewModelProvider.Factory {
    private final StockSellRepository repository;

    public StockSellViewModelFactory(StockSellRepository stockSellRepository) {
        this.repository = stockSellRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new StockSellViewModel(this.repository);
    }
}
