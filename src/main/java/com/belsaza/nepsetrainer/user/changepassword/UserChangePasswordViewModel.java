package com.belsaza.nepsetrainer.user.changepassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.login.ChangePasswordResponse;

import g.x.c.h_2;

/**
 * Exposes only the data stream. Failures other than 401 land in the repository's error stream,
 * which this class does not hand out.
 */
public final class UserChangePasswordViewModel extends ViewModel {
  private final UserChangePasswordRepository repository;

  public UserChangePasswordViewModel(UserChangePasswordRepository userChangePasswordRepository) {
    super();
    h_2.c(userChangePasswordRepository, "userChangePasswordRepository");
    this.repository = userChangePasswordRepository;
  }

  public final LiveData<ChangePasswordResponse> getUser() {
    return this.repository.getUserData();
  }

  public final void changePassword(String newPassword, String confirmPassword, String resetCode) {
    h_2.c(newPassword, "newPassword");
    h_2.c(confirmPassword, "confirmPassword");
    h_2.c(resetCode, "resetCode");
    // The returned LiveData is the same object getUser returns, so ignoring it loses nothing.
    this.repository.changePassword(newPassword, confirmPassword, resetCode);
  }
}
