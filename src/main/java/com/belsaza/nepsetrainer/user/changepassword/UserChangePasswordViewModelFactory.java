/*
 * Hands ViewModelProvider UserChangePasswordViewModel instances that share the repository given to
 * this factory.
 */
package com.belsaza.nepsetrainer.user.changepassword;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class UserChangePasswordViewModelFactory implements ViewModelProvider.Factory {
  private final UserChangePasswordRepository repository;

  public UserChangePasswordViewModelFactory(UserChangePasswordRepository userChangePasswordRepository) {
    Intrinsics.checkParameterIsNotNull(userChangePasswordRepository, "userChangePasswordRepository");
    this.repository = userChangePasswordRepository;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
    // modelClass is only null-checked, so requesting any other ViewModel type would fail at the
    // caller's cast.
    return (T) new UserChangePasswordViewModel(this.repository);
  }
}
