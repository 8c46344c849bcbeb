/*
 * Declares the Retrofit endpoints for user account information and password and username recovery.
 * Each method returns an RxJava Observable of the full Response, so callers read the HTTP status
 * and the error body themselves instead of receiving non-2xx replies as errors.
 */
package com.belsaza.nepsetrainer.user.api;

import com.belsaza.nepsetrainer.entity.login.ChangePasswordResponse;
import com.belsaza.nepsetrainer.entity.login.ForgotPasswordResponse;
import com.belsaza.nepsetrainer.entity.login.ForgotUsernameResponse;
import com.belsaza.nepsetrainer.entity.login.UserResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.Response;

public interface UserService {
  /**
   * Plain GET with no parameters, resolved against the Retrofit base URL.
   */
  @GET("users/info")
  Observable<Response<UserResponse>> getUserInfo();

  /**
   * FormUrlEncoded sends each Field as a name=value pair in the POST body.
   */
  @retrofit2.http.FormUrlEncoded
  @POST("users/forgotPassword")
  Observable<Response<ForgotPasswordResponse>> forgotPassword(@Field("email") String email);

  /**
   * Sends the three values as form fields named newPassword, confirmPassword and resetCode, in
   * that order.
   */
  @retrofit2.http.FormUrlEncoded
  @POST("users/changePassword")
  Observable<Response<ChangePasswordResponse>> changePassword(@Field("newPassword") String newPassword,
      @Field("confirmPassword") String confirmPassword,
      @Field("resetCode") String resetCode);

  @retrofit2.http.FormUrlEncoded
  @POST("users/forgotUsername")
  Observable<Response<ForgotUsernameResponse>> forgotUsername(@Field("email") String email);
}
