package com.belsaza.nepsetrainer.user.api;

import com.belsaza.nepsetrainer.entity.login.ChangePasswordResponse;
import com.belsaza.nepsetrainer.entity.login.ForgotPasswordResponse;
import com.belsaza.nepsetrainer.entity.login.ForgotUsernameResponse;
import com.belsaza.nepsetrainer.entity.login.UserResponse;

import e.b.e_2;

import l.a0.c_2;
import l.a0.f_2;
import l.a0.o;
import l.t;

public interface UserService {
  @f_2("users/info")
  e_2<t<UserResponse>> getUserInfo();

  @l.a0.e_2
  @o("users/forgotPassword")
  e_2<t<ForgotPasswordResponse>> forgotPassword(@c_2("email") String email);

  /**
   * newPassword and confirmPassword go out as separate values. UserChangePasswordRepository passes
   * both through as given, without comparing them first.
   */
  @l.a0.e_2
  @o("users/changePassword")
  e_2<t<ChangePasswordResponse>> changePassword(@c_2("newPassword") String newPassword,
      @c_2("confirmPassword") String confirmPassword,
      @c_2("resetCode") String resetCode);

  @l.a0.e_2
  @o("users/forgotUsername")
  e_2<t<ForgotUsernameResponse>> forgotUsername(@c_2("email") String email);
}
