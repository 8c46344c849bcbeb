/*
 * Thin ViewModel over UserChangePasswordRepository. changePassword forwards the three form values
 * to the repository, and the result arrives later on the repository's shared streams, which
 * getUser and getErrorData expose. A 401 shows up on the data stream with the message "Session
 * Expired.", and a 200 carries the HTTP reason phrase as its message.
 */
package com.belsaza.nepsetrainer.user.changepassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.login.ChangePasswordResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes the data stream and the repository's error stream, where failures other than 401 land.
 */
public final class UserChangePasswordViewModel extends ViewModel {
  /**
   * One repository instance, injected through the factory, owns the streams this ViewModel
   * exposes.
   */
  private final UserChangePasswordRepository repository;

  public UserChangePasswordViewModel(UserChangePasswordRepository userChangePasswordRepository) {
    super();
    Intrinsics.checkParameterIsNotNull(userChangePasswordRepository, "userChangePasswordRepository");
    this.repository = userChangePasswordRepository;
  }

  /**
   * A value here has a code of 200 for success or 401 for an expired session, and it can be null
   * when a 401 body fails to parse.
   */
  public final LiveData<ChangePasswordResponse> getUser() {
    return this.repository.getUserData();
  }

  public final LiveData<Error> getErrorData() {
    return this.repository.getErrorData();
  }

  /**
   * The LiveData the repository returns is the same one getUser exposes, so it is dropped here.
   */
  public final void changePassword(String newPassword, String confirmPassword, String resetCode) {
    Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
    Intrinsics.checkParameterIsNotNull(confirmPassword, "confirmPassword");
    Intrinsics.checkParameterIsNotNull(resetCode, "resetCode");
    this.repository.changePassword(newPassword, confirmPassword, resetCode);
  }
}
