/*
 * Gives the UI read-only LiveData for logout results and errors, and forwards logout() to the
 * repository without keeping the LiveData it returns. The repository owns both streams, so every
 * view model built on the same repository shares them.
 */
package com.belsaza.nepsetrainer.logout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.logout.LogoutResponse;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutViewModel extends ViewModel {

    private final LogoutRepository logoutRepository;

    public LogoutViewModel(LogoutRepository logoutRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(logoutRepository, "logoutRepository");
        this.logoutRepository = logoutRepository;
    }

    public final LiveData<Error> getErrors() {
        return logoutRepository.getErrors();
    }


    public final LiveData<LogoutResponse> getLogoutResult() {
        return logoutRepository.getLogoutResult();
    }

    public final void logout() {
        logoutRepository.logout();
    }
}
