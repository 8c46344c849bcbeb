package com.belsaza.nepsetrainer.forgotusername;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.login.ForgotUsernameResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes only the response holder. Errors from requestUsername are published on the repository's
 * getError(), so they must be observed there.
 */
public final class ForgotUsernameViewModel extends ViewModel {

    private final ForgotUsernameRepository repository;


    public ForgotUsernameViewModel(ForgotUsernameRepository userForgotUsernameRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(userForgotUsernameRepository, "userForgotUsernameRepository");
        this.repository = userForgotUsernameRepository;
    }

    public final LiveData<ForgotUsernameResponse> getForgotUsernameResponse() {
        return this.repository.getForgotUsernameResponse();
    }

    /**
     * The repository's returned LiveData is dropped. Results arrive through
     * getForgotUsernameResponse().
     */
    public final void requestUsername(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.repository.requestUsername(email);
    }
}
