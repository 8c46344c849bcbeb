/*
 * Runs the login request and turns each outcome into a post on one of two LiveData streams the
 * repository owns, one for UserResponse and one for Error. login creates the service from
 * Retrofit, subscribes on the io scheduler and handles the reply on the main thread. A 200 reply
 * is passed to saveUser, which inserts it through UserDao off the main thread. Every login call
 * posts into the same two stream objects, so observers see results from all logins made through
 * this repository.
 */
package com.belsaza.nepsetrainer.modules.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.login.LoginPojo;
import com.belsaza.nepsetrainer.entity.login.UserResponse;
import com.belsaza.nepsetrainer.modules.login.LoginService;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class LoginRepository {
    @org.jetbrains.annotations.NotNull
    private final androidx.lifecycle.MutableLiveData<com.belsaza.nepsetrainer.entity.login.UserResponse> userResponseLiveData;
    @org.jetbrains.annotations.NotNull
    private final androidx.lifecycle.MutableLiveData<java.lang.Error> errorLiveData;
    private final retrofit2.Retrofit retrofit;
    @org.jetbrains.annotations.NotNull
    private final com.belsaza.nepsetrainer.room.UserDao userDao;
    
    @org.jetbrains.annotations.NotNull
    public final androidx.lifecycle.MutableLiveData<java.lang.Error> getErrorLiveData() {
        return errorLiveData;
    }
    
    @org.jetbrains.annotations.NotNull
    public final androidx.lifecycle.LiveData<com.belsaza.nepsetrainer.entity.login.UserResponse> getUserResponse() {
        return userResponseLiveData;
    }
    
    @org.jetbrains.annotations.NotNull
    public final androidx.lifecycle.MutableLiveData<com.belsaza.nepsetrainer.entity.login.UserResponse> getUserResponseLiveData() {
        return userResponseLiveData;
    }
    
    @org.jetbrains.annotations.NotNull
    public final com.belsaza.nepsetrainer.room.UserDao getUserDao() {
        return userDao;
    }
    
    /**
     * Marks the user as logged in and stores it in the database on a background scheduler.
     */
    public final void saveUser(@org.jetbrains.annotations.Nullable
    com.belsaza.nepsetrainer.entity.login.UserResponse userResponse) {
        // The insert runs inside the subscriber on a new-thread scheduler, which keeps the
        // database write off the main thread.
        Observable<UserResponse> observable = Observable.just(userResponse);
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.io()).subscribe(new Consumer<UserResponse>() {
            @Override
            public final void accept(UserResponse ignored) {
                if (userResponse != null) {
                    userResponse.setLogged(Boolean.TRUE);
                }
                // setLogged runs before insert so the inserted record is already marked
                // logged.
                getUserDao().insert(userResponse);
            }
        });
    }
    
    @org.jetbrains.annotations.NotNull
    public final androidx.lifecycle.LiveData<com.belsaza.nepsetrainer.entity.login.UserResponse> login(@org.jetbrains.annotations.NotNull
    com.belsaza.nepsetrainer.entity.login.LoginPojo loginPojo) {
        // A new service proxy is created from the Retrofit instance on every call.
        LoginService service = retrofit.create(LoginService.class);
        service.login(loginPojo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<UserResponse>>() {
            @Override
            public void onComplete() {}

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            @lombok.SneakyThrows
            public void onNext(Response<UserResponse> response) {
                // Only exactly 200 counts as success. For example, a 201 or 204 falls through to
                // the final else and posts the generic error.
                int code = response.code();
                if (code == 200) {
                    UserResponse body = response.body();
                    if (body != null) {
                        // Takes the token from the Authorization response header before saveUser,
                        // so the stored user carries it. OkHttp's Headers.get returns null when
                        // the header is absent.
                        body.setAccessToken(response.headers().get("Authorization"));
                    }
                    saveUser(response.body());
                    UserResponse codeBody = response.body();
                    if (codeBody != null) {
                        codeBody.setCode(response.code());
                    }
                    UserResponse messageBody = response.body();
                    if (messageBody != null) {
                        messageBody.setMessage("User successfully logged in.");
                    }
                    // postValue hands the value to the main thread. If several posts land before
                    // it runs, observers see only the last one.
                    getUserResponseLiveData().postValue(response.body());
                    return;
                }
                // Covers 402, 403, 404 and 422. The error body is mapped to a UserResponse so that
                // its message becomes the Error text, with the generic text used when the mapping
                // yields null.
                if (402 <= code && 404 >= code || code == 422) {
                    ResponseBody errorBody = response.errorBody();
                    UserResponse errorResponse = ErrorMapper.fromJsonOrNull(new Gson(), errorBody.string(), UserResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.code());
                    }
                    if (errorResponse == null) {
                        getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                        return;
                    }
                    getErrorLiveData().postValue(new Error(errorResponse.getMessage()));
                    return;
                }
                // A 401 is not posted as an Error. The mapped body, with code 401, goes to the
                // user stream, so observers of getUserResponse must check the code before treating
                // a value as a login.
                if (code == 401) {
                    ResponseBody errorBody = response.errorBody();
                    UserResponse errorResponse = ErrorMapper.fromJsonOrNull(new Gson(), errorBody.string(), UserResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.code());
                    }
                    if (errorResponse != null) {
                        errorResponse.setMessage(errorResponse.getMessage());
                    }
                    getUserResponseLiveData().postValue(errorResponse);
                    return;
                }
                // 500 and every other unmatched status end in the same generic Error.
                if (code == 500) {
                    new UserResponse().setCode(response.code());
                    getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                } else {
                    getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures that reach the stream, such as I/O errors, are converted by ErrorMapper
                // before being posted.
                getErrorLiveData().postValue(ErrorMapper.mapper.toError(e));
            }
        });
        // Returns the shared stream at once, before the request finishes. Until this call's result
        // is posted, it holds whatever was posted last.
        return userResponseLiveData;
    }
    
    /**
     * Both streams are created once here and shared by every login call and every view model using
     * this repository.
     */
    public LoginRepository(@org.jetbrains.annotations.NotNull
    retrofit2.Retrofit retrofit, @org.jetbrains.annotations.NotNull
    com.belsaza.nepsetrainer.room.UserDao userDao) {
        super();
        this.retrofit = retrofit;
        this.userDao = userDao;
        this.userResponseLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
    }
}
