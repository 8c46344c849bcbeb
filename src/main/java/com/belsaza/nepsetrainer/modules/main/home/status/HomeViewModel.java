/*
 * Gives the UI read-only LiveData views of HomeRepository's status and error streams and forwards
 * fetch calls to it; results arrive later on those same streams.
 */
package com.belsaza.nepsetrainer.modules.main.home.status;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.home.HomeStatusResponse;

public final class HomeViewModel  extends ViewModel {
    private final HomeRepository repository;

    public HomeViewModel(HomeRepository homeRepository) {
        this.repository = homeRepository;
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<HomeStatusResponse> getHomeStatus() {
        return repository.getHomeStatus();
    }
    public final void fetchHomeStatus() {
        // The LiveData returned by fetchHomeStatus is dropped, since getHomeStatus exposes the
        // same object.
        repository.fetchHomeStatus();
    }

}
