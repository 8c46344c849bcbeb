/*
 * ViewModelProvider factory that gives the one WatchListRepository it holds to every
 * WatchListViewModel it creates. Apart from the null check, create ignores modelClass and always
 * returns a WatchListViewModel cast to T.
 */
package com.belsaza.nepsetrainer.modules.main.watchlist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class WatchListViewModelFactory implements ViewModelProvider.Factory {
    private final WatchListRepository watchListRepository;

    public WatchListViewModelFactory(WatchListRepository watchListRepository) {
        Intrinsics.checkParameterIsNotNull(watchListRepository, "watchListRepository");
        this.watchListRepository = watchListRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T) new WatchListViewModel(watchListRepository);
    }

}
