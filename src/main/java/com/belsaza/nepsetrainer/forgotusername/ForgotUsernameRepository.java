/*
 * Sends a forgot-username request by email through a Retrofit UserService and reports the outcome
 * on two LiveData holders owned by the repository. requestUsername runs the call on the IO
 * scheduler, observes it on the main thread and returns the response holder straight away. Results
 * follow later through postValue. A 200 body or a parsed 401 body goes to the response holder.
 * Codes 402-404 and 422, 500, any other code, and transport failures go to the error holder as
 * Error values. Each call reuses the same two holders.
 */
package com.belsaza.nepsetrainer.forgotusername;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.login.ForgotUsernameResponse;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.user.api.UserService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class ForgotUsernameRepository {

    private final Retrofit retrofit;
    private final UserDao userDao;


    /**
     * There is one holder for all calls, and each result replaces the previous one.
     */
    private final MutableLiveData<ForgotUsernameResponse> forgotUsernameResponse;
    /**
     * This holds Error values carrying only a message, with no separate title as in the password
     * flow.
     */
    private final MutableLiveData<Error> error;

    public final LiveData<ForgotUsernameResponse> getForgotUsernameResponse() {
        return forgotUsernameResponse;
    }

    /**
     * This is the same object as getForgotUsernameResponse, exposed as mutable so the observer can
     * post to it.
     */
    public final MutableLiveData<ForgotUsernameResponse> getMutableForgotUsernameResponse() {
        return forgotUsernameResponse;
    }

    public final MutableLiveData<Error> getError() {
        return error;
    }


    public ForgotUsernameRepository(Retrofit retrofit, UserDao userDao) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Intrinsics.checkParameterIsNotNull(userDao, "userDao");
        this.retrofit = retrofit;
        this.userDao = userDao;
        this.forgotUsernameResponse = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    /**
     * This returns at once with the shared holder, and the network result lands in it later.
     */
    public final LiveData<ForgotUsernameResponse> requestUsername(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        UserService service = retrofit.create(UserService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(UserService::class.java)");
        service.forgotUsername(email).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<ForgotUsernameResponse>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                    }

                    @Override
                    public void onComplete() {
                    }

                    // SneakyThrows lets errorBody.string() throw its checked IOException out of
                    // onNext without a throws clause.
                    @lombok.SneakyThrows
                    public void onNext(Response<ForgotUsernameResponse> t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        int code = t.code();
                       // Only exactly 200 succeeds; other 2xx codes such as 204 satisfy 402 > code
                       // and fall through to the generic error.
                       if (code == 200) {
                            ForgotUsernameResponse forgotUsernameResponse = t.body();
                            if (forgotUsernameResponse != null) {
                                forgotUsernameResponse.setCode(t.code());
                            }

                            ForgotUsernameResponse messageBody = t.body();
                            if (messageBody != null) {
                                // The server's message is overwritten with the HTTP reason phrase
                                // from the status line.
                                messageBody.setMessage(t.message());
                            }

                            ForgotUsernameRepository.this.getMutableForgotUsernameResponse().postValue(t.body());
                        } else if ((402 > code || 404 < code) && 422 != code) {
                           // Codes arrive here when they are outside 402-404 and not 422, and 401
                           // is the only one of them whose body is parsed.
                           if (401 == code) {
                               Gson errorConverter = new Gson();
                               ResponseBody errorBody = t.errorBody();
                               if (errorBody == null) {
                                   // A 401 with no error body throws NullPointerException and
                                   // posts nothing.
                                   Intrinsics.throwNpe();
                               }

                               ForgotUsernameResponse errorResponse = ErrorMapper.fromJsonOrNull(errorConverter, errorBody.string(), ForgotUsernameResponse.class);
                               if (errorResponse != null) {
                                   errorResponse.setCode(t.code());
                               }

                               if (errorResponse != null) {
                                   errorResponse.setMessage("Session Expired.");
                               }

                               // A 401 goes to the response holder and is null if the body did not
                               // parse.
                               ForgotUsernameRepository.this.getMutableForgotUsernameResponse().postValue(errorResponse);
                           } else if (500 == code) {
                                // Only the error is published; this response just records the status code.
                                ForgotUsernameResponse forgotUsernameResponse = new ForgotUsernameResponse();
                                forgotUsernameResponse.setCode(t.code());
                                ForgotUsernameRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                            } else {
                                // Every other code, such as 400 or 502, posts the same fixed text.
                                ForgotUsernameRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                            }
                        } else {
                            // 402-404 and 422 carry the server's message in the error body.
                            Gson errorConverter = new Gson();
                            ResponseBody errorBody = t.errorBody();
                            if (errorBody == null) {
                                // A missing error body throws before any error is posted.
                                Intrinsics.throwNpe();
                            }

                            ForgotUsernameResponse errorResponse = ErrorMapper.fromJsonOrNull(errorConverter, errorBody.string(), ForgotUsernameResponse.class);
                            if (errorResponse != null) {
                                errorResponse.setCode(t.code());
                            }

                            MutableLiveData<Error> errorData = ForgotUsernameRepository.this.getError();
                            if (errorResponse != null) {
                                // This reads getMessage() rather than a status field and passes
                                // whatever it returns to Error without a null check.
                                errorData.postValue(new Error(errorResponse.getMessage()));
                            } else {
                                errorData.postValue(new Error("Error: Data could not be fetched."));
                            }
                        }

                    }

                    // The Throwable is passed to ErrorMapper.mapper.toError rather than replaced by fixed
                    // text.
                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        MutableLiveData<Error> errorData = ForgotUsernameRepository.this.getError();
                        errorData.postValue(ErrorMapper.mapper.toError(e));
                    }


                });
        // This is returned before the response arrives.
        return this.forgotUsernameResponse;
    }
}
