package com.belsaza.nepsetrainer.verify;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.verify.VerifyResponse;

import g.x.c.h_2;

/**
 * Holds no state of its own. Both streams belong to the repository, so view models sharing it see
 * the same values.
 */
public final class VerifyViewModel extends ViewModel {
    private final VerifyRepository repository;

    public VerifyViewModel(VerifyRepository verifyRepository) {
        h_2.c(verifyRepository, "verifyRepository");
        this.repository = verifyRepository;
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<VerifyResponse> getVerifyResult() {
        return repository.getVerifyResult();
    }

    /**
     * Results arrive on getVerifyResult or getError; the LiveData the repository returns is
     * dropped.
     */
    public final void verify(Object verificationCode) {
        h_2.c(verificationCode, "verificationCode");
        repository.verify(verificationCode);
    }
}
