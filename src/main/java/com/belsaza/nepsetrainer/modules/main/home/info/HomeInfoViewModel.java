/*
 * Exposes HomeInfoRepository's net worth, status info and error streams to the UI as read-only
 * LiveData, and forwards fetch calls to it. The LiveData live in the repository, so a fetch only
 * starts a request, and results appear later on those same streams.
 */
package com.belsaza.nepsetrainer.modules.main.home.info;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.NetWorthResponse;
import com.belsaza.nepsetrainer.entity.home.HomeStatusInfoResponse;

public final class HomeInfoViewModel extends ViewModel {
    private final HomeInfoRepository repository;

    public HomeInfoViewModel(HomeInfoRepository homeInfoRepository) {
        this.repository = homeInfoRepository;
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<HomeStatusInfoResponse> getHomeStatusInfo() {
        return repository.getHomeStatusInfo();
    }
    /**
     * Returns before the response; watch getNetWorth and getError for the outcome.
     */
    public final void fetchNetWorth() {
        repository.fetchNetWorth();
    }

    public final LiveData<NetWorthResponse> getNetWorth() {
        return repository.getNetWorth();
    }

    public final void fetchHomeStatusInfo(String symbol) {
        repository.fetchHomeStatusInfo(symbol);
    }
}
