/*
 * Wraps a ForgotUsernameRepository for the UI, narrowing its mutable holders to LiveData and
 * forwarding username requests to it.
 */
package com.belsaza.nepsetrainer.forgotusername;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.login.ForgotUsernameResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes the response holder and the repository's getError(), where errors from requestUsername
 * are published.
 */
public final class ForgotUsernameViewModel extends ViewModel {

    private final ForgotUsernameRepository repository;


    /**
     * The constructor throws if the repository is null, and every getter reads through this one
     * instance.
     */
    public ForgotUsernameViewModel(ForgotUsernameRepository userForgotUsernameRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(userForgotUsernameRepository, "userForgotUsernameRepository");
        this.repository = userForgotUsernameRepository;
    }

    public final LiveData<ForgotUsernameResponse> getForgotUsernameResponse() {
        return this.repository.getForgotUsernameResponse();
    }

    public final LiveData<Error> getError() {
        return this.repository.getError();
    }

    /**
     * The returned holder is ignored; observe getForgotUsernameResponse and getError for the
     * result.
     */
    public final void requestUsername(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.repository.requestUsername(email);
    }
}
