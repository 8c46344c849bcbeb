/*
 * Creates UserInfoViewModel instances that all share the single repository given to the
 * constructor.
 */
package com.belsaza.nepsetrainer.userinfo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoViewModelFactory implements ViewModelProvider.Factory {
    private final UserInfoRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is only null-checked, and the unchecked cast makes requests for other classes
        // fail with ClassCastException at the caller.
        Object viewModel = new UserInfoViewModel(this.repository);
        return (T) viewModel;
    }

    public UserInfoViewModelFactory(UserInfoRepository userInfoRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(userInfoRepository, "userInfoRepository");
        this.repository = userInfoRepository;
    }
}
