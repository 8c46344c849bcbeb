/*
 * Passes the repository's user and error LiveData through to the UI and forwards sign-up requests.
 * It keeps no state of its own, so results arrive only through those two streams.
 */
package com.belsaza.nepsetrainer.modules.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.auth.RegisterResponse;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterViewModel extends ViewModel {
    private final RegisterRepository repository;

    public RegisterViewModel(RegisterRepository registerRepository) {
        Intrinsics.checkParameterIsNotNull(registerRepository, "registerRepository");
        this.repository = registerRepository;
    }

    public final LiveData<Error> getError() {
        return this.repository.getError();
    }

    public final LiveData<RegisterResponse> getUser() {
        return this.repository.getUser();
    }

    public final void signUp(Object name, Object email, Object password) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        // The returned LiveData is dropped; it is the same object getUser hands out, so getUser
        // observers still get the result.
        this.repository.signUp(name, email, password);
    }
}
