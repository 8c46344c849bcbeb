/*
 * Sends a coupon code to the server and turns the reply into values on two LiveData holders, one
 * for CouponResponse results and one for ErrorResponse errors. applyCoupon runs the request on an
 * RxJava IO thread, handles replies on the Android main thread and sorts them by HTTP status. Both
 * holders are created once per repository, so every call and every view model built on it share
 * them.
 */
package com.belsaza.nepsetrainer.coupon;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.ErrorResponse;
import com.belsaza.nepsetrainer.entity.coupon.CouponResponse;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

public final class CouponRepository {

    private final Retrofit retrofit;
    /**
     * Shared result holder; each applyCoupon call posts into this same instance rather than a new
     * one.
     */
    private final MutableLiveData<CouponResponse> couponResult;
    private final MutableLiveData<ErrorResponse> couponError;


    public CouponRepository(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        this.retrofit = retrofit;
        couponResult = new MutableLiveData<>();
        couponError = new MutableLiveData<>();
    }


    public final LiveData<CouponResponse> applyCoupon(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        CouponService couponService = retrofit.create(CouponService.class);
        Intrinsics.checkExpressionValueIsNotNull(couponService, "retrofit.create(CouponService::class.java)");
        // The call yields Response objects, so HTTP error statuses arrive in onNext as ordinary
        // values, while connection and conversion failures reach onError.
        couponService.applyCoupon(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Response<CouponResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                    }

                    // Any failure that reaches here gets the same connection message, whatever its
                    // cause.
                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        ErrorResponse errorResponse = new ErrorResponse("Error: Couldn't connect to server. Please check your network connection.",
                                "Error");
                        getMutableCouponError().postValue(errorResponse);
                    }

                    // SneakyThrows lets the IOException from reading an error body propagate
                    // without a throws clause.
                    @Override
                    @lombok.SneakyThrows
                    public void onNext(Response<CouponResponse> t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        int statusCode = t.code();
                        // 200 is the only success case; other 2xx codes such as 201 fall through
                        // to the generic error branch below.
                        if (statusCode == 200) {
                            CouponResponse responseData = t.body();
                            if (responseData != null) {
                                responseData.setCode(t.code());
                            }
                            // Posts the body even when it is null, so result observers must handle
                            // a null value.
                            getMutableCouponResult().postValue(t.body());
                            return;
                        }
                        // 402 to 404 and 422 carry an error message in the body
                        if ((statusCode < 402 || statusCode > 404) && statusCode != 422) {
                            // 401 is treated as an expired session: the error body is parsed as a
                            // CouponResponse, stamped with 401 and given the Session Expired
                            // message.
                            if (statusCode == 401) {
                                Gson gson = new Gson();
                                ResponseBody errorBody = t.errorBody();
                                if (errorBody != null) {
                                    // ResponseBody.string() reads and consumes the body, so it can
                                    // be read only once.
                                    String errorJson = errorBody.string();
                                    CouponResponse parsed = ErrorMapper.fromJsonOrNull(gson, errorJson, CouponResponse.class);
                                    CouponResponse body = parsed;
                                    if (body != null) {
                                        parsed.setCode(t.code());
                                    }

                                    // If parsing gives null, null is posted to the result holder
                                    // with no code or message.
                                    if (body != null) {
                                        parsed.setMessage("Session Expired.");
                                    }
                                    // an expired session is delivered as a result, not as an error
                                    getMutableCouponResult().postValue(body);
                                } else {
                                    // A 401 without an error body throws instead of posting, so
                                    // neither holder changes.
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else if (statusCode == 500) {
                                ErrorResponse error = new ErrorResponse("Error: Data could not be fetched.", "Error");
                                CouponResponse body = new CouponResponse(null, null, null, 7, null);
                                body.setCode(t.code());
                                getMutableCouponError().postValue(error);
                            } else {
                                // Every remaining status, such as 201, 400 or 503, ends here with
                                // the generic fetch error.
                                ErrorResponse error = new ErrorResponse("Error: Data could not be fetched.", "Error");
                                getMutableCouponError().postValue(error);
                            }
                        } else {
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();
                            if (errorBody != null) {
                                String errorJson = errorBody.string();
                                CouponResponse dataError = ErrorMapper.fromJsonOrNull(gson, errorJson, CouponResponse.class);
                                if (dataError != null) {
                                    dataError.setCode(t.code());
                                }

                                MutableLiveData<ErrorResponse> errorLiveData = getMutableCouponError();
                                ErrorResponse error;
                                // Falls back to the generic message when the body could not be
                                // mapped to a CouponResponse.
                                if (dataError == null) {
                                    error = new ErrorResponse("Error: Data could not be fetched.", "Error");
                                } else {
                                    // String.valueOf turns a missing message into the text null
                                    // instead of throwing.
                                    error = new ErrorResponse(String.valueOf(dataError.getMessage()), "Error");
                                }

                                errorLiveData.postValue(error);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }

                    }
                });
        // Returns at once, before the request finishes; the holder is filled later on the main
        // thread.
        return couponResult;
    }

    public final LiveData<CouponResponse> getCouponResult() {
        return couponResult;
    }

    public final MutableLiveData<CouponResponse> getMutableCouponResult() {
        return couponResult;
    }

    public final MutableLiveData<ErrorResponse> getMutableCouponError() {
        return couponError;
    }


}
