/*
 * Gives the UI read-only access to the verification repository: the getters return the
 * repository's own LiveData narrowed to LiveData, and verify starts a request whose outcome
 * appears on those streams.
 */
package com.belsaza.nepsetrainer.packagebuyesewa;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.esewa.EsewaVerifyResponse;

/**
 * <h1>PackageBuyEsewaVerify ViewModel</h1>
 */
public final class PackageBuyEsewaVerifyViewModel extends ViewModel {
    private final PackageBuyEsewaVerifyRepository repository;

    public PackageBuyEsewaVerifyViewModel(PackageBuyEsewaVerifyRepository packageBuyEsewaVerifyRepository) {
        super();
        this.repository = packageBuyEsewaVerifyRepository;
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<EsewaVerifyResponse> getVerifyResult() {
        return repository.getVerifyResult();
    }


    /**
     * The repository's returned LiveData is dropped because it is the same one getVerifyResult
     * already exposes.
     */
    public final void verify(String referenceId, String productId) {
        repository.verify(referenceId, productId);
    }
}
