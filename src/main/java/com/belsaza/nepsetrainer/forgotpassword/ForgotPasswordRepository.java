/*
 * Sends a forgot-password request by email through a Retrofit-built UserService and turns each
 * HTTP outcome into a value on one of two LiveData holders owned by the repository.
 * requestPasswordReset runs the call on the IO scheduler and observes it on the Android main
 * thread. It returns the response holder at once, and the outcome arrives later through postValue.
 * A 200 body or a parsed 401 body goes to the response holder. Codes 402-404, 422 and 500, any
 * other code, and transport failures go to the error holder as ErrorResponse values. Both holders
 * live as long as the repository, so every call posts into the same pair.
 */
package com.belsaza.nepsetrainer.forgotpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.ErrorResponse;
import com.belsaza.nepsetrainer.entity.login.ForgotPasswordResponse;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.user.api.UserService;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

public final class ForgotPasswordRepository {

    /**
     * A UserService is built from this on each requestPasswordReset call.
     */
    private final Retrofit retrofit;
    private final UserDao userDao;


    /**
     * One holder is shared by every request, so a later call's result replaces the value an
     * earlier call left here.
     */
    private final MutableLiveData<ForgotPasswordResponse> forgotPasswordResponse;
    private final MutableLiveData<ErrorResponse> error;

    public final LiveData<ForgotPasswordResponse> getForgotPasswordResponse() {
        return forgotPasswordResponse;
    }

    /**
     * This is the same object as getForgotPasswordResponse, typed as mutable so the observer below
     * can post to it.
     */
    public final MutableLiveData<ForgotPasswordResponse> getMutableForgotPasswordResponse() {
        return forgotPasswordResponse;
    }

    /**
     * Every non-success outcome lands here except 401, which goes to the response holder instead.
     */
    public final MutableLiveData<ErrorResponse> getError() {
        return error;
    }

    public ForgotPasswordRepository(Retrofit retrofit, UserDao userDao) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Intrinsics.checkParameterIsNotNull(userDao, "userDao");
        this.retrofit = retrofit;
        this.userDao = userDao;
        this.forgotPasswordResponse = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    /**
     * This returns before the network call finishes, and it returns the same holder on every call,
     * so callers observe that holder for the result.
     */
    public final LiveData<ForgotPasswordResponse> requestPasswordReset(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        UserService service = retrofit.create(UserService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(UserService::class.java)");
        // subscribeOn puts the request on the IO scheduler, and observeOn delivers onNext and
        // onError on the main thread.
        service.forgotPassword(email).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<ForgotPasswordResponse>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The Disposable is only null-checked and not stored.
                        Intrinsics.checkParameterIsNotNull(d, "d");
                    }

                    @Override
                    public void onComplete() {
                    }

                    // SneakyThrows lets errorBody.string() throw its checked IOException out of
                    // onNext without a throws clause.
                    @lombok.SneakyThrows
                    public void onNext(Response<ForgotPasswordResponse> t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        int code = t.code();
                        // Only exactly 200 counts as success; 201, for example, fails this check,
                        // satisfies 402 > 201 below and lands in the generic error branch.
                        if (code == 200) {
                            ForgotPasswordResponse forgotPasswordResponse = t.body();
                            if (forgotPasswordResponse != null) {
                                // The HTTP status is written into the parsed body so observers can
                                // read it without the Response.
                                forgotPasswordResponse.setCode(t.code());
                            }

                            ForgotPasswordResponse messageBody = t.body();
                            if (messageBody != null) {
                                // t.message() is the HTTP reason phrase, so this overwrites any
                                // message the server put in the JSON body.
                                messageBody.setMessage(t.message());
                            }

                            ForgotPasswordRepository.this.getMutableForgotPasswordResponse().postValue(t.body());
                        } else if ((402 > code || 404 < code) && 422 != code) {
                            // This block is reached for any code outside 402-404 that is not 422.
                            // For 401, 402 > 401 is true and 401 != 422, so it enters here. For
                            // 403, both comparisons are false, so it goes to the last branch.
                            if (401 == code) {
                                Gson errorConverter = new Gson();
                                ResponseBody errorBody = t.errorBody();
                                if (errorBody == null) {
                                    // A 401 with no error body throws NullPointerException here,
                                    // so nothing is posted for it.
                                    Intrinsics.throwNpe();
                                }

                                // The parse may yield null, and both null checks below keep that
                                // case from throwing.
                                ForgotPasswordResponse errorResponse = ErrorMapper.fromJsonOrNull(errorConverter, errorBody.string(), ForgotPasswordResponse.class);
                                if (errorResponse != null) {
                                    errorResponse.setCode(t.code());
                                }

                                if (errorResponse != null) {
                                    // A fixed session message replaces whatever text the server
                                    // sent.
                                    errorResponse.setMessage("Session Expired.");
                                }

                                // This posts to the response holder, not the error holder, and it
                                // posts null when the body did not parse, so observers must accept
                                // a null value.
                                ForgotPasswordRepository.this.getMutableForgotPasswordResponse().postValue(errorResponse);
                            } else if (500 == code) {
                                // Only the error is published; this response just records the status code.
                                ForgotPasswordResponse forgotPasswordResponse = new ForgotPasswordResponse();
                                forgotPasswordResponse.setCode(t.code());
                                ForgotPasswordRepository.this.getError().postValue(new ErrorResponse("Error: Data could not be fetched.", "Error"));
                            } else {
                                // Any other code, such as 201, 400 or 503, gets the same fixed
                                // text as 500.
                                ForgotPasswordRepository.this.getError().postValue(new ErrorResponse("Error: Data could not be fetched.", "Error"));
                            }
                        } else {
                            // 402-404 and 422 carry the server's status text in the error body.
                            Gson errorConverter = new Gson();
                            ResponseBody errorBody = t.errorBody();
                            if (errorBody == null) {
                                // A missing error body throws here before anything is posted.
                                Intrinsics.throwNpe();
                            }

                            ForgotPasswordResponse errorResponse = ErrorMapper.fromJsonOrNull(errorConverter, errorBody.string(), ForgotPasswordResponse.class);
                            if (errorResponse != null) {
                                errorResponse.setCode(t.code());
                            }

                            MutableLiveData<ErrorResponse> errorData = ForgotPasswordRepository.this.getError();
                            // A body that parses to null still publishes an error, with the fixed
                            // text under the "Error" title.
                            if (errorResponse == null) {
                                errorData.postValue(new ErrorResponse("Error: Data could not be fetched.", "Error"));
                                return;
                            }
                            String status = errorResponse.getStatus();
                            if (status == null) {
                                // A parsed body without a status throws NullPointerException
                                // instead of posting.
                                Intrinsics.throwNpe();
                            }
                            // The server's status text, not its message field, becomes the shown
                            // text.
                            errorData.postValue(new ErrorResponse(status, "Error"));
                        }

                    }

                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        MutableLiveData<ErrorResponse> errorData = ForgotPasswordRepository.this.getError();
                        // Network or conversion failures lose their cause, and observers see only
                        // the fixed text.
                        errorData.postValue(new ErrorResponse("Error: Data could not be fetched.","Error"));
                    }


                });
        // This is returned before any result is posted, so at this point it still holds whatever
        // an earlier call left.
        return this.forgotPasswordResponse;
    }
}
