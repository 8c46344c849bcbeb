/*
 * Sends a verification code to the server through Retrofit and RxJava and publishes the outcome on
 * two LiveData streams, one for results and one for errors. verify starts the request on an IO
 * thread, handles the reply on the main thread and returns the result stream at once, before any
 * reply arrives. onNext sorts replies by HTTP status: success and session expiry go to the result
 * stream, and other failures go to the error stream.
 */
package com.belsaza.nepsetrainer.verify;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.auth.VerifyResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class VerifyRepository {
    private final Retrofit retrofit;
    private final MutableLiveData<VerifyResponse> verifyResult;
    /**
     * Every failing branch below posts here, except a 401 reply, which goes to verifyResult
     * instead.
     */
    private final MutableLiveData<Error> error;

    public VerifyRepository(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        this.retrofit = retrofit;
        this.verifyResult = new MutableLiveData<>();
        error = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getError() {
        return error;
    }

    public final LiveData<VerifyResponse> getVerifyResult() {
        return verifyResult;
    }

    /**
     * onNext posts through this mutable view; getVerifyResult returns the same object typed as
     * read-only LiveData.
     */
    public final MutableLiveData<VerifyResponse> getMutableVerifyResult() {
        return verifyResult;
    }

    public final LiveData<VerifyResponse> verify(Object verificationCode) {
        Intrinsics.checkParameterIsNotNull(verificationCode, "verificationCode");
        // A new service proxy is created on each call from the shared Retrofit instance.
        VerifyService service = retrofit.create(VerifyService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(VerifyService::class.java)");
        service.verifyUser(verificationCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<VerifyResponse>>() {
            @Override
            public void onComplete() {

            }


            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
            }

            @Override
            @lombok.SneakyThrows
            public void onNext(Response<VerifyResponse> response) {
                Intrinsics.checkParameterIsNotNull(response, "t");
                // The service returns Response<VerifyResponse>, so replies that are not 2xx reach
                // onNext with their status code; onError receives failures to complete the
                // exchange instead.
                int code = response.code();
                if (code == 200) {
                    VerifyResponse body = response.body();
                    if (body != null) {
                        body.setCode(response.code());
                    }
                    VerifyResponse body2 = response.body();
                    if (body2 != null) {
                        // The server's own message is replaced, so observers see this fixed text
                        // on success.
                        body2.setMessage("User successfully verified. Please proceed to login.");
                    }
                    getMutableVerifyResult().postValue(response.body());
                } else if (402 <= code && 404 >= code || code == 422) {
                    Gson parser = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody == null) {
                        Intrinsics.throwNpe();
                    }
                    // The error body can be read only once; if it does not parse, the result is
                    // null and the generic message below is posted.
                    VerifyResponse verifyResponse = ErrorMapper.fromJsonOrNull(parser, errorBody.string(), VerifyResponse.class);
                    if (verifyResponse != null) {
                        verifyResponse.setCode(response.code());
                    }
                    if (verifyResponse == null) {
                        getError().postValue(new Error("Error: Data could not be fetched."));
                        return;
                    } else {
                        getError().postValue(new Error(verifyResponse.getMessage()));
                        return;
                    }

                } else if (code == 401) {
                    Gson parser = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody == null) {
                        Intrinsics.throwNpe();
                    }
                    VerifyResponse verifyResponse2 = ErrorMapper.fromJsonOrNull(parser, errorBody.string(), VerifyResponse.class);
                    if (verifyResponse2 != null) {
                        verifyResponse2.setCode(response.code());
                    }
                    if (verifyResponse2 != null) {
                        // A 401 goes to the result stream, not the error stream, so result
                        // observers must check the code or message to detect an expired session.
                        verifyResponse2.setMessage("Session Expired.");
                    }
                    getMutableVerifyResult().postValue(verifyResponse2);
                } else if (code == 500) {
                    new VerifyResponse(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null).setCode(response.code());
                    // A 500 and any code not matched above post the same generic error text.
                    getError().postValue(new Error("Error: Data could not be fetched."));
                } else {
                    getError().postValue(new Error("Error: Data could not be fetched."));
                }
            }


            @Override
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                // postValue can be called from any thread; if several values are posted before the
                // main thread runs, observers receive only the last one.
                getError().postValue(ErrorMapper.mapper.toError(e));

            }
        });
        return verifyResult;
    }
}
