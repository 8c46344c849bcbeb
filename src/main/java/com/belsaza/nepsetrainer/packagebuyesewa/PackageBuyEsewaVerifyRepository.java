/*
 * Verifies an eSewa payment with the backend and reports the outcome on two LiveData streams held
 * by this repository. verify builds a PaymentService from the injected Retrofit, runs the request
 * on the io scheduler and handles the reply on the main thread. There onNext sorts the HTTP status
 * into either the result stream or the error stream. Callers observe getVerifyResult and getError,
 * usually through the ViewModel, and then call verify; each call reuses the same two LiveData
 * instances, so the last value stays visible until a later response replaces it.
 */
package com.belsaza.nepsetrainer.packagebuyesewa;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.payment.PaymentService;
import com.belsaza.nepsetrainer.entity.esewa.EsewaVerifyResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * <h1>Package BuyEsewaVerifyRepository</h1>
 */
public final class PackageBuyEsewaVerifyRepository {
    /**
     * Receives successful responses and also the parsed body of a 401, so observers must check its
     * code before treating a value as a completed verification.
     */
    private final MutableLiveData<EsewaVerifyResponse> verifyResponse;
    /**
     * Carries messages for failed requests other than 401; it is written only with postValue, so
     * observers see it on the main thread.
     */
    private final MutableLiveData<Error> error;
    private final Retrofit retrofit;

    public PackageBuyEsewaVerifyRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.verifyResponse = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getError() {
        return this.error;
    }

    public final LiveData<EsewaVerifyResponse> getVerifyResult() {
        return verifyResponse;
    }

    public final MutableLiveData<EsewaVerifyResponse> getMutableVerifyResult() {
        return verifyResponse;
    }

    /**
     * returns live Esewa Verify data
     *
     * @return LiveData<verifyResponse>
     */
    public final LiveData<EsewaVerifyResponse> verify(String referenceId, String productId) {
        Object object = this.retrofit.create(PaymentService.class);
        ((PaymentService) object).verifyEsewa(referenceId, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<EsewaVerifyResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    // SneakyThrows lets errorBody().string(), which declares IOException, be
                    // called inside this override without a throws clause.
                    @Override
                    @lombok.SneakyThrows
                    public void onNext(Response<EsewaVerifyResponse> t) {
                        int code = t.code();
                        // Since the service returns Response, non-2xx statuses arrive here instead
                        // of in onError. For 200 the body is stamped with code 200 and posted as
                        // the result; a missing body posts null.
                        if (code == 200) {
                            /********************************* 200 ******************************************/
                            EsewaVerifyResponse verifyResponseBody = t.body();
                            if (verifyResponseBody != null) {
                                verifyResponseBody.setCode(t.code());
                            }
                            getMutableVerifyResult().postValue(t.body());
                        } else if ((code >= 402 && code <= 404) || code == 422) {
                            /********************************* 402 to 404, 422 ******************************************/
                            Gson gson1 = new Gson();
                            ResponseBody errorBody1 = t.errorBody();
                            // The error body is read as text and parsed into the response type,
                            // and a null from fromJsonOrNull picks the generic message. Example: a
                            // 403 carrying a parseable message posts that message to getError and
                            // leaves the result stream untouched.
                            EsewaVerifyResponse verifyResponseBody = ErrorMapper.fromJsonOrNull(gson1, errorBody1.string(), EsewaVerifyResponse.class);
                            if (verifyResponseBody != null) {
                                verifyResponseBody.setCode(t.code());

                            }
                            MutableLiveData<Error> error = getError();
                            if (verifyResponseBody == null) {
                                error.postValue(new Error("Error: Data could not be fetched."));
                            } else {
                                error.postValue(new Error(verifyResponseBody.getMessage()));
                            }
                        } else if (code == 401) {
                            /********************************* 401 ******************************************/
                            //session expired
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();
                            // A 401 is read as an expired session: the parsed body gets code 401
                            // and the message "Session Expired." and goes to the result stream,
                            // not the error stream; a null parse result is posted as null.
                            EsewaVerifyResponse verifyResponseBody = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), EsewaVerifyResponse.class);
                            if (verifyResponseBody != null) {
                                verifyResponseBody.setCode(t.code());
                            }
                            if (verifyResponseBody != null) {
                                verifyResponseBody.setMessage("Session Expired.");
                            }
                            getMutableVerifyResult().postValue(verifyResponseBody);

                        } else if (code == 500) {
                            /********************************* 500 ******************************************/
                            //500 cant be fetched
                            EsewaVerifyResponse verifyResponseBody = new EsewaVerifyResponse();
                            verifyResponseBody.setCode(t.code());
                            // Only the generic error is posted for 500; the result stream keeps
                            // its previous value.
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            // Every remaining status, such as 201 or 405, gets the same generic
                            // error.
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions raised by the call itself, where there is no HTTP response to
                        // inspect, arrive here and are turned into an Error by ErrorMapper.
                        getError().postValue(ErrorMapper.mapper.toError(e));
                    }

                });
        // Returned before the response arrives; it is the same instance getVerifyResult exposes.
        return verifyResponse;
    }


}
