/*
 * Builds LoginSocialViewModel instances that all share the repository given to the constructor.
 * create ignores modelClass and casts unchecked, so it must only be asked for
 * LoginSocialViewModel.
 */
package com.belsaza.nepsetrainer.modules.login.social;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LoginSocialViewModelFactory implements ViewModelProvider.Factory {
  private final LoginSocialRepository repository;

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    return  (T) (new LoginSocialViewModel(this.repository));
  }

  public LoginSocialViewModelFactory(LoginSocialRepository loginSocialRepository) {
    super();
    this.repository = loginSocialRepository;
  }


}
