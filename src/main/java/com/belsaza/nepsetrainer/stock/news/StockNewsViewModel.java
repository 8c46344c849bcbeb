/*
 * Forwards news loads to an injected StockNewsRepository and re-exposes its news and error holders
 * as read-only LiveData. The observed state lives in the repository and is shared with anything
 * else holding it.
 */
package com.belsaza.nepsetrainer.stock.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.live.stock.StockNewsResponse;

public final class StockNewsViewModel extends ViewModel {
    private final StockNewsRepository repository;

    public StockNewsViewModel(StockNewsRepository stockNewsRepository) {
        this.repository = stockNewsRepository;
    }

    public final void loadNews(String symbol) {
        repository.loadNews(symbol);
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<StockNewsResponse> getNews() {
        return repository.getNews();
    }
}
