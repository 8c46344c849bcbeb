/*
 * Gives the UI read-only LiveData views of the repository's result and error holders and passes
 * reset requests through to the repository.
 */
package com.belsaza.nepsetrainer.forgotpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.ErrorResponse;
import com.belsaza.nepsetrainer.entity.login.ForgotPasswordResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordViewModel extends ViewModel {

    private final ForgotPasswordRepository repository;

    /**
     * The repository's MutableLiveData is narrowed to LiveData so observers cannot post into it.
     */
    public final LiveData<ErrorResponse> getError() {
        return this.repository.getError();
    }

    public ForgotPasswordViewModel(ForgotPasswordRepository userForgotPasswordRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(userForgotPasswordRepository, "userForgotPasswordRepository");
        this.repository = userForgotPasswordRepository;
    }

    public final LiveData<ForgotPasswordResponse> getForgotPasswordResponse() {
        return this.repository.getForgotPasswordResponse();
    }

    /**
     * The repository's return value is dropped because it is the same holder that
     * getForgotPasswordResponse already exposes, and results arrive there asynchronously.
     */
    public final void requestPasswordReset(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.repository.requestPasswordReset(email);
    }
}
