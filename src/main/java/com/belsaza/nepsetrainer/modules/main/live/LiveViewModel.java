/*
 * Thin ViewModel that forwards fetches to LiveRepository and exposes its LiveData unchanged.
 * Observers therefore see every value the repository posts, from any fetch made on that
 * repository.
 */
package com.belsaza.nepsetrainer.modules.main.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.live.LiveResponse;

public final class LiveViewModel extends ViewModel
{
    private final LiveRepository repository;

    public final LiveData<Error> getErrorData()
    {
        return this.repository.getErrorData();
    }

    public final LiveData<LiveResponse> getLiveData()
    {
        return this.repository.getLiveData();
    }

    /**
     * Discards the LiveData the repository returns, because results arrive through getLiveData and
     * getErrorData.
     */
    public final void fetchLiveStocks()
    {
        this.repository.fetchLiveStocks();
    }

    public LiveViewModel(LiveRepository liveRepository)
    {
        super();
        this.repository = liveRepository;
    }
}
