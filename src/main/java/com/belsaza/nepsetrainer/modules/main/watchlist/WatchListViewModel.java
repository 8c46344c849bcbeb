/*
 * Thin ViewModel over WatchListRepository. fetchWatchList starts a request, and the repository's
 * two LiveData objects are exposed read-only: getWatchList for results and getErrors for failures.
 * The return value of the repository's fetchWatchList is ignored, because getWatchList returns
 * that same object.
 */
package com.belsaza.nepsetrainer.modules.main.watchlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.watchlist.WatchListResponse;

import kotlin.jvm.internal.Intrinsics;

public final class WatchListViewModel extends ViewModel {
    private final WatchListRepository watchListRepository;

    public WatchListViewModel(WatchListRepository watchListRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(watchListRepository, "watchListRepository");
        this.watchListRepository = watchListRepository;
    }

    /**
     * Exposes the repository's mutable error stream typed as LiveData, so observers cannot post to
     * it.
     */
    public final LiveData<Error> getErrors() {
        return watchListRepository.getErrorLiveData();
    }

    public final LiveData<WatchListResponse> getWatchList() {
        return watchListRepository.getWatchListData();
    }

    public final void fetchWatchList() {
        watchListRepository.fetchWatchList();
    }

}
