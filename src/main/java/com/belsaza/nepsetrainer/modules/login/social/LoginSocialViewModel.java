/*
 * Gives the UI read-only views of the repository's error and user holders and forwards login to
 * it. The holder returned by the repository's login is dropped, so results are read only through
 * getUser and getError.
 */
package com.belsaza.nepsetrainer.modules.login.social;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.login.UserResponse;

public final class LoginSocialViewModel extends ViewModel {
  private final LoginSocialRepository repository;

  public final LiveData<Error> getError() {
    return repository.getErrorLiveData();
  }

  public final LiveData<UserResponse> getUser() {
    return repository.getUserLiveData();
  }


  public final void login(String username, String name, String email, String userId, String userToken, String type) {
      repository.login(username,name,email,userId,userToken,type);
  }


  public LoginSocialViewModel(LoginSocialRepository loginSocialRepository) {
    super();
    this.repository = loginSocialRepository;
  }


}
