package com.belsaza.nepsetrainer.user.changepassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.user.api.UserService;
import com.belsaza.nepsetrainer.entity.login.ChangePasswordResponse;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Sends change-password requests. Success and the 401 case reach userData, and every other failure
 * reaches errorData, so observers need to watch both streams.
 */
public final class UserChangePasswordRepository {
  private final u retrofit;
  private final UserDao userDao;
  private final MutableLiveData<ChangePasswordResponse> userData;
  private final MutableLiveData<Error> errorData;

  public UserChangePasswordRepository(u retrofit, UserDao userDao) {
    h_2.c(retrofit, "retrofit");
    h_2.c(userDao, "userDao");
    this.retrofit = retrofit;
    this.userDao = userDao;
    this.userData = new MutableLiveData();
    this.errorData = new MutableLiveData();
  }

  public final MutableLiveData<Error> getErrorData() {
    return this.errorData;
  }

  public final LiveData<ChangePasswordResponse> getUserData() {
    return this.userData;
  }

  public final MutableLiveData<ChangePasswordResponse> getMutableUserData() {
    return this.userData;
  }

  /**
   * Always returns the same userData instance, and repeated calls share it. The outcome arrives
   * later through the callback.
   */
  public final LiveData<ChangePasswordResponse> changePassword(String newPassword, String confirmPassword,
      String resetCode) {
    h_2.c(newPassword, "newPassword");
    h_2.c(confirmPassword, "confirmPassword");
    h_2.c(resetCode, "resetCode");
    Object service = retrofit.b(UserService.class);
    h_2.b(service, "retrofit.create(UserService::class.java)");
    ((UserService) service).changePassword(newPassword, confirmPassword, resetCode).w(e.b.p.a_2.a())
        .o(e.b.j.b.a_2.a()).y(e.b.p.a_2.a()).c(new g_2<t<ChangePasswordResponse>>() {
      @Override
      public void a() {

      }

      @Override
      public void b(e.b.k.b_2 disposable) {
        h_2.c(disposable, "d");
      }

      @Override
      public void g(t<ChangePasswordResponse> response) {
        h_2.c(response, "t");
        int code = response.b();
        if (code == 200) {
          ChangePasswordResponse codeBody = response.a();
          if (codeBody != null) {
            codeBody.setCode(response.b());
          }
          // On 200 the body's message is overwritten with response.g(), so observers never see the
          // message the parsed body carried.
          ChangePasswordResponse messageBody = response.a();
          if (messageBody != null) {
            messageBody.setMessage(response.g());
          }
          UserChangePasswordRepository.this.getMutableUserData().l(response.a());
        } else if ((402 <= code && 404 >= code) || code == 422) {
          // Only 402, 403, 404 and 422 use the parsed body's message. For example, 422 shows the
          // server's text, while 400 falls to the generic one.
          f_2 parser = new f_2();
          e0 errorBody = response.d();
          if (errorBody == null) {
            h_2.g();
          }
          ChangePasswordResponse changePasswordResponse =
              parser.i(errorBody.R(), ChangePasswordResponse.class);
          if (changePasswordResponse != null) {
            changePasswordResponse.setCode(response.b());
          }
          MutableLiveData<Error> errorData = UserChangePasswordRepository.this.getErrorData();
          // If the body parses to null, the fixed message is posted instead.
          if (changePasswordResponse == null) {
            errorData.l(new Error("Error: Data could not be fetched."));
            return;
          }
          errorData.l(new Error(changePasswordResponse.getMessage()));
        } else if (code == 401) {
          // Expired session: the parsed body goes to the data stream, not the error stream
          f_2 parser = new f_2();
          e0 errorBody = response.d();
          if (errorBody == null) {
            h_2.g();
          }
          ChangePasswordResponse changePasswordResponse =
              parser.i(errorBody.R(), ChangePasswordResponse.class);
          if (changePasswordResponse != null) {
            changePasswordResponse.setCode(response.b());
          }
          if (changePasswordResponse != null) {
            changePasswordResponse.setMessage("Session Expired.");
          }
          // Null is posted if parsing fails; otherwise the message is always "Session Expired.".
          UserChangePasswordRepository.this.getMutableUserData().l(changePasswordResponse);
        } else if (code == 500) {
          new ChangePasswordResponse(null, null, null, 7, null)
              .setCode(response.b());
          UserChangePasswordRepository.this.getErrorData()
              .l(new Error("Error: Data could not be fetched."));
        } else {
          // Any code not listed, including 400, gets the same text as 500.
          UserChangePasswordRepository.this.getErrorData()
              .l(new Error("Error: Data could not be fetched."));
        }
      }

      @Override
      public void f(Throwable error) {
        h_2.c(error, "e");
        // Failures without a response are converted by ErrorMapper instead of getting the fixed
        // text.
        UserChangePasswordRepository.this.getErrorData().l(ErrorMapper.Companion.convert(error));
      }
    });
    return this.userData;
  }
}
