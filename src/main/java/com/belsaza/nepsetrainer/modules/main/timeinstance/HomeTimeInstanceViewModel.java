/*
 * Thin ViewModel that starts fetches on HomeTimeInstanceRepository and exposes its holders
 * unchanged. Because the repository's fetch returns nothing, getTimeData and getErrorData are the
 * only way callers learn the result of fetchTimeInstance.
 */
package com.belsaza.nepsetrainer.modules.main.timeinstance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.home.HomeTimeInstanceResponse;

public final class HomeTimeInstanceViewModel extends ViewModel {
    private final HomeTimeInstanceRepository repository;

    public final LiveData<Error> getErrorData() {
        return this.repository.getErrorData();
    }

    public final LiveData<HomeTimeInstanceResponse> getTimeData() {
        return this.repository.getTimeData();
    }

    public final void fetchTimeInstance() {
        this.repository.fetchTimeInstance();
    }

    public HomeTimeInstanceViewModel(HomeTimeInstanceRepository homeTimeInstanceRepository) {
        super();
        this.repository = homeTimeInstanceRepository;
    }
}
