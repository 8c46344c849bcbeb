/*
 * Sends a social sign-up request through a Retrofit-created LoginService and turns the HTTP
 * outcome into values posted on two LiveData holders, one for the user and one for errors. Both
 * holders are created once in the constructor and shared by every login call, so observers see
 * whichever response was handled last. A 200 response is also passed to saveUser, which flags it
 * as logged and inserts it through UserDao on a background thread.
 */
package com.belsaza.nepsetrainer.modules.login.social;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.login.UserResponse;
import com.belsaza.nepsetrainer.modules.login.LoginService;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class LoginSocialRepository {
  /**
   * Receives the 200 body and also the parsed 401 body, so observers must read its code (200 or
   * 401) to tell success from an expired session; a posted value can be null.
   */
  private final MutableLiveData<UserResponse> userLiveData;
  private final MutableLiveData<Error> errorLiveData;
  private final UserDao userDao;
  private final Retrofit retrofit;

  public final MutableLiveData<Error> getErrorLiveData(){
    return errorLiveData;
  }

  public final LiveData<UserResponse> getUserLiveData(){
    return userLiveData;
  }

  public final MutableLiveData<UserResponse> getMutableUserLiveData() {
    return userLiveData;
  }

  public final UserDao getUserDao() {
    return userDao;
  }

  /**
   * Returns the shared holder at once, before any response exists; onSubscribe drops the
   * Disposable, so nothing here can cancel a request in flight.
   */
  public final LiveData<UserResponse> login(String username, String name, String email, String userId, String userToken, String type) {
      LoginService loginService = retrofit.create(LoginService.class);

      // The request runs on the io scheduler and the callbacks below run on the Android main
      // thread.
      loginService.socialSignUp(username, name, email, userId, userToken, type)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<UserResponse>>() {
          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(Disposable d) {
          }

          // Maps the HTTP status onto either the user or the error live data.
          @Override
          @lombok.SneakyThrows
          public void onNext(Response<UserResponse> t) {
              // For example, 200 fills the user holder, 402, 403, 404 or 422 post the server's
              // message as an Error, 401 posts to the user holder, and 500 or anything else, such
              // as 301, posts the generic message.
              int code = t.code();
              if (code == 200){
                  UserResponse body = t.body();
                  if (body != null){
                      // The access token comes from the Authorization response header, not from
                      // the body.
                      String authorization = t.headers().get("Authorization");
                      body.setAccessToken(authorization);
                  }

                  // saveUser gets the body with the token already set, and its insert runs on
                  // another thread while the steps below go on.
                  saveUser(t.body());
                  UserResponse body1 = t.body();
                  if (body1!=null)
                      body1.setCode(t.code());
                  UserResponse body2 = t.body();
                  if (body2!=null)
                      body2.setMessage("User successfully logged in.");

                  getMutableUserLiveData().postValue(t.body());
              }else if ((code >= 402 && code <= 404) || code == 422) {
                  // @SneakyThrows lets the checked IOException from string() leave onNext
                  // undeclared; a body that does not parse gives null and so the generic message.
                  UserResponse response = ErrorMapper.fromJsonOrNull(new Gson(),
                          t.errorBody().string(), UserResponse.class);
                  if (response == null){
                      getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                  }else {
                      response.setCode(t.code());
                      // The code is set on the parsed body, but only its message reaches
                      // observers.
                      getErrorLiveData().postValue(new Error(response.getMessage()));
                  }
              } else if (code == 401) {
                  UserResponse response = ErrorMapper.fromJsonOrNull(new Gson(), t.errorBody().string(), UserResponse.class);
                  if (response != null)
                      response.setCode(t.code());
                  if (response != null)
                      response.setMessage("Session Expired.");
                  // A 401 is published as a user value, not an error, and is null when the error
                  // body does not parse.
                  getMutableUserLiveData().postValue(response);

              } else if (code == 500) {
                  // The empty response is built but never published.
                  new UserResponse().setCode(t.code());
                  getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
              } else {
                  getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
              }
          }

          @Override
          public void onError(Throwable e) {
              // Transport failures go through ErrorMapper into the same error holder.
              getErrorLiveData().postValue(ErrorMapper.mapper.toError(e));
          }


      });

      return userLiveData;
  }

  // Marks the user as logged in and stores it off the main thread.
  public final void saveUser(UserResponse userResponse) {
      Observable.just(userResponse)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.newThread())
              .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<UserResponse>() {
          @Override
          public void accept(UserResponse userResponse) {
              if (userResponse!=null) {
                  // The logged flag is set on the same object that login publishes, so observers
                  // see it once this runs.
                  userResponse.setLogged(true);
              }
              getUserDao().insert(userResponse);
          }
      });
  }

  public LoginSocialRepository(Retrofit retrofit, UserDao userDao) {
    super();
    this.retrofit = retrofit;
    this.userDao = userDao;
    this.userLiveData = new MutableLiveData<>();
    this.errorLiveData = new MutableLiveData<>();
  }


}
