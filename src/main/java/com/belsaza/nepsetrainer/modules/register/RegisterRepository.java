/*
 * Performs the sign-up network call and turns each HTTP outcome into a value on one of two
 * LiveData objects the repository owns for its whole life: parsed responses go to the user stream
 * and failures go to the error stream. signUp builds the service from the injected Retrofit and
 * subscribes. It returns the user stream at once, before any result exists, so callers observe
 * getUser or getError to receive outcomes. getMutableUser is the writable view the callback posts
 * through.
 */
package com.belsaza.nepsetrainer.modules.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.auth.RegisterResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class RegisterRepository {
    /**
     * Shared by every signUp call, so each new result replaces the last one its observers saw.
     */
    private final MutableLiveData<RegisterResponse> userLiveData;
    private final MutableLiveData<Error> errorLiveData;
    private final Retrofit retrofit;

    public RegisterRepository(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        this.retrofit = retrofit;
        this.userLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getError() {
        return this.errorLiveData;
    }

    public final LiveData<RegisterResponse> getUser() {
        return this.userLiveData;
    }

    public final MutableLiveData<RegisterResponse> getMutableUser() {
        return this.userLiveData;
    }

    /**
     * Returns immediately with the shared user LiveData; the result, if any, is posted later from
     * the callback.
     */
    public final LiveData<RegisterResponse> signUp(Object name, Object email, Object password) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        // A fresh service proxy is created on each call; nothing is cached between sign-ups.
        RegisterService service = this.retrofit.create(RegisterService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(RegisterService::class.java)");
        // The request runs on the io scheduler, while onNext and onError run on the Android main
        // thread.
        service.signUp(name, email, password).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Response<RegisterResponse>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
            }

            @Override
            @lombok.SneakyThrows
            public void onNext(Response<RegisterResponse> response) {
                Intrinsics.checkParameterIsNotNull(response, "t");
                int code = response.code();
                // Only 201 counts as success: the body's code field is overwritten with the HTTP
                // status before posting, and a null body is posted as null.
                if (code == 201) {
                    RegisterResponse body = response.body();
                    if (body != null) {
                        body.setCode(response.code());
                    }
                    if (body != null) {
                        RegisterResponse currentBody = response.body();
                        body.setMessage(currentBody != null ? currentBody.getMessage() : null);
                    }
                    RegisterRepository.this.getMutableUser().postValue(body);
                } else if ((402 <= code && code <= 404) || code == 422) {
                    Gson parser = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    // A missing error body throws instead of posting to either stream.
                    if (errorBody == null) {
                        Intrinsics.throwNpe();
                    }
                    RegisterResponse errorResponse = ErrorMapper.fromJsonOrNull(parser, errorBody.string(), RegisterResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.code());
                    }
                    MutableLiveData<Error> error = RegisterRepository.this.getError();
                    // When the body cannot be parsed into a RegisterResponse, a generic message is
                    // posted instead.
                    if (errorResponse == null) {
                        error.postValue(new Error("Error: Data could not be fetched."));
                        return;
                    }
                    error.postValue(new Error(errorResponse.getMessage()));
                } else if (code == 401) {
                    // an unauthorized answer is handed to the user observers, not the error ones
                    Gson parser = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody == null) {
                        Intrinsics.throwNpe();
                    }
                    RegisterResponse errorResponse = ErrorMapper.fromJsonOrNull(parser, errorBody.string(), RegisterResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.code());
                    }
                    if (errorResponse != null) {
                        errorResponse.setMessage(errorResponse.getMessage());
                    }
                    // When the body fails to parse, null is posted here, so observers of getUser
                    // may receive null as well as a response with code 401.
                    RegisterRepository.this.getMutableUser().postValue(errorResponse);
                } else if (code == 500) {
                    new RegisterResponse(null, null, 3, null).setCode(response.code());
                    RegisterRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                } else {
                    // Any status not matched above, such as 400 or 502, gets the generic error.
                    RegisterRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Intrinsics.checkParameterIsNotNull(throwable, "e");
                // Transport failures produce no Response; ErrorMapper converts them, and they
                // reach only the error stream.
                RegisterRepository.this.getError().postValue(ErrorMapper.mapper.toError(throwable));
            }
        });
        return this.userLiveData;
    }
}
