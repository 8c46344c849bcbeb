/*
 * Submits a password change through UserService and reports the outcome on two LiveData streams,
 * one for ChangePasswordResponse values and one for Error values. changePassword runs the request
 * on the RxJava IO scheduler and handles it on the Android main thread. onNext routes 200 and 401
 * responses to the data stream and other statuses to the error stream, while onError maps thrown
 * failures. Both streams are created once and shared by every call, so observers see the outcome
 * of whichever request finished last.
 */
package com.belsaza.nepsetrainer.user.changepassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.user.api.UserService;
import com.belsaza.nepsetrainer.entity.login.ChangePasswordResponse;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class UserChangePasswordRepository {
  private final Retrofit retrofit;
  private final UserDao userDao;
  /**
   * Holds 200 bodies and parsed 401 bodies, each stamped with its HTTP status code.
   */
  private final MutableLiveData<ChangePasswordResponse> userData;
  /**
   * Holds Error values for every status other than 200 and 401, plus thrown failures.
   */
  private final MutableLiveData<Error> errorData;

  public UserChangePasswordRepository(Retrofit retrofit, UserDao userDao) {
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    Intrinsics.checkParameterIsNotNull(userDao, "userDao");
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

  /**
   * Returns the same object as getUserData, typed as mutable so the observer can post into it.
   */
  public final MutableLiveData<ChangePasswordResponse> getMutableUserData() {
    return this.userData;
  }

  /**
   * Returns the shared data stream immediately, and the outcome is posted once the request
   * completes.
   */
  public final LiveData<ChangePasswordResponse> changePassword(String newPassword, String confirmPassword,
      String resetCode) {
    Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
    Intrinsics.checkParameterIsNotNull(confirmPassword, "confirmPassword");
    Intrinsics.checkParameterIsNotNull(resetCode, "resetCode");
    UserService service = retrofit.create(UserService.class);
    Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(UserService::class.java)");
    service.changePassword(newPassword, confirmPassword, resetCode).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<ChangePasswordResponse>>() {
      @Override
      public void onComplete() {

      }

      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkParameterIsNotNull(disposable, "d");
      }

      // SneakyThrows lets the checked IOException from ResponseBody.string() escape onNext
      // undeclared.
      @Override
      @lombok.SneakyThrows
      public void onNext(Response<ChangePasswordResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "t");
        int code = response.code();
        if (code == 200) {
          ChangePasswordResponse codeBody = response.body();
          if (codeBody != null) {
            // The stamped 200 lets data-stream observers separate success from a 401 posted to the
            // same stream.
            codeBody.setCode(response.code());
          }
          // On 200 the body's message is overwritten with response.message(), so observers never see the
          // message the parsed body carried.
          ChangePasswordResponse messageBody = response.body();
          if (messageBody != null) {
            // response.message() is the HTTP reason phrase, for example "OK" for a 200. It can be
            // empty when the server sends none, as over HTTP/2.
            messageBody.setMessage(response.message());
          }
          UserChangePasswordRepository.this.getMutableUserData().postValue(response.body());
        } else if ((402 <= code && 404 >= code) || code == 422) {
          // For 402 to 404 and 422, the JSON error body is parsed as ChangePasswordResponse. Its
          // message becomes the Error text, or the generic text is used when parsing yields null.
          Gson parser = new Gson();
          ResponseBody errorBody = response.errorBody();
          // A null error body throws NullPointerException, and neither stream receives a value.
          if (errorBody == null) {
            Intrinsics.throwNpe();
          }
          ChangePasswordResponse changePasswordResponse =
              ErrorMapper.fromJsonOrNull(parser, errorBody.string(), ChangePasswordResponse.class);
          if (changePasswordResponse != null) {
            changePasswordResponse.setCode(response.code());
          }
          MutableLiveData<Error> errorData = UserChangePasswordRepository.this.getErrorData();
          if (changePasswordResponse == null) {
            errorData.postValue(new Error("Error: Data could not be fetched."));
            return;
          }
          errorData.postValue(new Error(changePasswordResponse.getMessage()));
        } else if (code == 401) {
          // Expired session: the parsed body goes to the data stream, not the error stream
          Gson parser = new Gson();
          ResponseBody errorBody = response.errorBody();
          if (errorBody == null) {
            Intrinsics.throwNpe();
          }
          ChangePasswordResponse changePasswordResponse =
              ErrorMapper.fromJsonOrNull(parser, errorBody.string(), ChangePasswordResponse.class);
          if (changePasswordResponse != null) {
            changePasswordResponse.setCode(response.code());
          }
          if (changePasswordResponse != null) {
            // The server's message is overwritten with a fixed text. If parsing failed, null is
            // posted to the data stream.
            changePasswordResponse.setMessage("Session Expired.");
          }
          UserChangePasswordRepository.this.getMutableUserData().postValue(changePasswordResponse);
        } else if (code == 500) {
          new ChangePasswordResponse()
              .setCode(response.code());
          // A 500 leads to the same generic error text as an unlisted status.
          UserChangePasswordRepository.this.getErrorData()
              .postValue(new Error("Error: Data could not be fetched."));
        } else {
          // Covers any other status, for example 201, 400 or 502.
          UserChangePasswordRepository.this.getErrorData()
              .postValue(new Error("Error: Data could not be fetched."));
        }
      }

      @Override
      public void onError(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "e");
        // Exceptions thrown while making the call come here instead of onNext, and ErrorMapper
        // converts them into the posted Error.
        UserChangePasswordRepository.this.getErrorData().postValue(ErrorMapper.mapper.toError(error));
      }
    });
    return this.userData;
  }
}
