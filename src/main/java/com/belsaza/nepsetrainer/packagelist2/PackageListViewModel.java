/*
 * Exposes the package list repository's streams read-only to the UI and starts a fetch on request;
 * results reach observers through getPackageList and getError.
 */
package com.belsaza.nepsetrainer.packagelist2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.package_list.PackageListResponse;

/**
 * <h1>Package List ViewModel</h1>
 */
public final class PackageListViewModel extends ViewModel {
    private final PackageListRepository repository;

    public PackageListViewModel(PackageListRepository packageListRepository) {
        super();
        this.repository = packageListRepository;
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<PackageListResponse> getPackageList() {
        return repository.getPackageList();
    }

    /**
     * The repository's return value is ignored, since it is the LiveData getPackageList already
     * returns.
     */
    public final void fetch() {
        repository.fetchPackageList();
    }
}
