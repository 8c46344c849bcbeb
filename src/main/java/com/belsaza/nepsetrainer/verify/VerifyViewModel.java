/*
 * Gives the UI access to a VerifyRepository: verify starts a request, and its outcome arrives
 * later through getVerifyResult or getError, which return the repository's streams typed as
 * read-only.
 */
package com.belsaza.nepsetrainer.verify;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.auth.VerifyResponse;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyViewModel extends ViewModel {
    private final VerifyRepository repository;

    public VerifyViewModel(VerifyRepository verifyRepository) {
        Intrinsics.checkParameterIsNotNull(verifyRepository, "verifyRepository");
        this.repository = verifyRepository;
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<VerifyResponse> getVerifyResult() {
        return repository.getVerifyResult();
    }

    public final void verify(Object verificationCode) {
        Intrinsics.checkParameterIsNotNull(verificationCode, "verificationCode");
        // The returned LiveData is dropped; callers observe getVerifyResult instead, which returns
        // the same object.
        repository.verify(verificationCode);
    }
}
