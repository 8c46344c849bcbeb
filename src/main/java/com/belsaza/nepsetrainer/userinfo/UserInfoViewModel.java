/*
 * Exposes the UserInfoRepository's response and error holders as read-only LiveData and triggers
 * fetches through it.
 */
package com.belsaza.nepsetrainer.userinfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.login.UserResponse;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoViewModel extends ViewModel {

    private final UserInfoRepository repository;


    public UserInfoViewModel(UserInfoRepository userInfoRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(userInfoRepository, "userInfoRepository");
        this.repository = userInfoRepository;
    }

    public final LiveData<Error> getError() {
        return repository.getError();
    }

    public final LiveData<UserResponse> getUserResponse() {
        return this.repository.getUserResponse();
    }

    /**
     * The repository's returned holder is dropped, and results appear on getUserResponse or
     * getError.
     */
    public final void fetchUserInfo() {
        this.repository.fetchUserInfo();
    }
}
