package com.belsaza.nepsetrainer.logout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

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

/**
 * Calls the logout endpoint and routes the outcome by HTTP status into logoutResult or errors.
 */
public final class LogoutRepository {

    private final Retrofit retrofit;
    private final o<LogoutResponse> logoutResult;
    private final o<Error> errors;

    public LogoutRepository(Retrofit retrofit) {
        Intrinsics.c(retrofit, "retrofit");
        this.retrofit = retrofit;
        logoutResult = new o<>();
        errors = new o<>();
    }

    public final o<Error> getErrors() {
        return errors;
    }

    public final LiveData<LogoutResponse> getLogoutResult() {
        return logoutResult;
    }

    public final o<LogoutResponse> getMutableLogoutResult() {
        return logoutResult;
    }

    /**
     * Returns the same holder as getLogoutResult. Its value arrives once the request finishes, not
     * by the time this returns.
     */
    public final LiveData<LogoutResponse> logout() {

        LogoutService python = retrofit.create(LogoutService.class);
        Intrinsics.b(python, "retrofit.create(LogoutService::class.java)");

        python.logout().
                w(Schedulers.a()).
                o(AndroidSchedulers.mainThread()).y(Schedulers.a()).
                c(new Observer<Response<LogoutResponse>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Intrinsics.c(d, "d");
                    }

                    @Override
                    public void onNext(Response<LogoutResponse> response) {
                        Intrinsics.c(response, "t");
                        int code = response.b();
                        // On 200 the body's code and message are replaced from the response before
                        // it is passed to logoutResult. A null body is passed as null.
                        if (code == 200) {
                            LogoutResponse logoutResponse = response.a();
                            if (logoutResponse != null) {
                                logoutResponse.setCode(response.b());
                            }
                            LogoutResponse logoutResponse1 = response.a();

                            if (logoutResponse1 != null) {
                                logoutResponse1.setMessage(response.g());
                            }
                            LogoutRepository.this.getMutableLogoutResult().l(response.a());

                        } else if (code >= 402 && code <= 404 || code == 422) {
                            LogoutResponse errorResponse = (LogoutResponse) new Gson()
                                    .fromJson((response.d().R()), LogoutResponse.class);
                            if (errorResponse != null) {
                                errorResponse.setCode(response.b());
                            }
                            o<Error> errors = LogoutRepository.this.getErrors();
                            if (errorResponse == null)
                                errors.l(new Error("Error: Data could not be fetched."));
                            else
                                errors.l(new Error(errorResponse.getMessage()));
                        } else if (code == 401) {

                            LogoutResponse errorResponse = (LogoutResponse) new Gson()
                                    .fromJson((response.d().R()), LogoutResponse.class);
                            if (errorResponse != null) {
                                errorResponse.setCode(response.b());
                            }
                            if (errorResponse != null) {
                                errorResponse.setMessage("Session Expired.");
                            }
                            LogoutRepository.this.getMutableLogoutResult().l(errorResponse);
                        } else if (code == 500) {
                            LogoutResponse logoutResponse = new LogoutResponse(null, null,
                                    null, 7, null);
                            logoutResponse.setCode(response.b());
                            LogoutRepository.this.getErrors().l(new Error("Error: Data could not be fetched."));
                        } else {
                            LogoutRepository.this.getErrors().l(new Error("Error: Data could not be fetched."));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.c(e, "e");
                        // Transport failures are converted by ErrorMapper rather than given a
                        // fixed text.
                        LogoutRepository.this.getErrors().l(ErrorMapper.mapper.convert(e));
                    }
                });
        return logoutResult;
    }

}
