/*
 * Calls the logout endpoint once per logout() call and sorts the HTTP response by status code into
 * two LiveData streams. Success and 401 post a LogoutResponse to logoutResult, with a code and a
 * message written into it. 402 to 404, 422, 500 and all other codes post an Error to errors.
 * Stream failures are mapped by ErrorMapper into the same errors stream. logout() returns
 * logoutResult at once, before any answer arrives, so callers must observe it rather than read its
 * value.
 */
package com.belsaza.nepsetrainer.logout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.logout.LogoutResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class LogoutRepository {

    private final Retrofit retrofit;
    /**
     * Carries both successful logouts and the 401 case, so observers must check the code to tell
     * them apart.
     */
    private final MutableLiveData<LogoutResponse> logoutResult;
    private final MutableLiveData<Error> errors;

    public LogoutRepository(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        this.retrofit = retrofit;
        logoutResult = new MutableLiveData<>();
        errors = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getErrors() {
        return errors;
    }

    public final LiveData<LogoutResponse> getLogoutResult() {
        return logoutResult;
    }

    public final MutableLiveData<LogoutResponse> getMutableLogoutResult() {
        return logoutResult;
    }

    public final LiveData<LogoutResponse> logout() {

        LogoutService logoutService = retrofit.create(LogoutService.class);
        Intrinsics.checkExpressionValueIsNotNull(logoutService, "retrofit.create(LogoutService::class.java)");

        logoutService.logout().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<LogoutResponse>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                    }

                    @Override
                    @lombok.SneakyThrows
                    public void onNext(Response<LogoutResponse> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        int code = response.code();
                        if (code == 200) {
                            LogoutResponse logoutResponse = response.body();
                            if (logoutResponse != null) {
                                // The HTTP code and the status line's reason phrase are copied
                                // into the body, so observers read them from the posted object.
                                logoutResponse.setCode(response.code());
                            }
                            LogoutResponse logoutResponse1 = response.body();

                            if (logoutResponse1 != null) {
                                logoutResponse1.setMessage(response.message());
                            }
                            LogoutRepository.this.getMutableLogoutResult().postValue(response.body());

                        } else if (code >= 402 && code <= 404 || code == 422) {
                            LogoutResponse errorResponse = ErrorMapper.fromJsonOrNull(new Gson(),
                                    (response.errorBody().string()), LogoutResponse.class);
                            if (errorResponse != null) {
                                errorResponse.setCode(response.code());
                            }
                            MutableLiveData<Error> errors = LogoutRepository.this.getErrors();
                            if (errorResponse == null)
                                errors.postValue(new Error("Error: Data could not be fetched."));
                            else
                                errors.postValue(new Error(errorResponse.getMessage()));
                        } else if (code == 401) {

                            // Here the parsed body goes to logoutResult, not to errors, with its
                            // message replaced by Session Expired.; when the mapper gives null,
                            // null is posted there.
                            LogoutResponse errorResponse = ErrorMapper.fromJsonOrNull(new Gson(),
                                    (response.errorBody().string()), LogoutResponse.class);
                            if (errorResponse != null) {
                                errorResponse.setCode(response.code());
                            }
                            if (errorResponse != null) {
                                errorResponse.setMessage("Session Expired.");
                            }
                            LogoutRepository.this.getMutableLogoutResult().postValue(errorResponse);
                        } else if (code == 500) {
                            LogoutResponse logoutResponse = new LogoutResponse(null, null,
                                    null, 7, null);
                            logoutResponse.setCode(response.code());
                            LogoutRepository.this.getErrors().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            // Any other code, such as 400 or 503, gets the generic data-fetch
                            // message.
                            LogoutRepository.this.getErrors().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        // Failures of the request stream itself are turned into an Error by
                        // ErrorMapper and share the errors stream with the status-code cases.
                        LogoutRepository.this.getErrors().postValue(ErrorMapper.mapper.toError(e));
                    }
                });
        return logoutResult;
    }

}
