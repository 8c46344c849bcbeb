/*
 * Builds StockBuyViewModel instances that all share the one injected StockBuyRepository.
 */
package com.belsaza.nepsetrainer.stockbuy;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * <h1>Stock Buy ViewModelFactory</h1>
 */
public final class StockBuyViewModelFactory implements ViewModelProvider.Factory {
    private final StockBuyRepository repository;

    public StockBuyViewModelFactory(StockBuyRepository stockBuyRepository) {
        super();
        this.repository = stockBuyRepository;
    }

    /**
     * modelClass is ignored and the cast is unchecked, so only StockBuyViewModel may be requested
     * here.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        StockBuyViewModel viewModel = new StockBuyViewModel(repository);
        return (T) viewModel;
    }

}
