package com.belsaza.nepsetrainer.coupon;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.ErrorResponse;
import com.belsaza.nepsetrainer.entity.coupon.CouponResponse;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Sends a coupon code to the server and routes each outcome into one of two shared streams: coupon
 * results or error messages.
 */
public final class CouponRepository {

    private final u retrofit;
    private final o<CouponResponse> couponResult;
    private final o<ErrorResponse> couponError;


    public CouponRepository(u retrofit) {
        h_2.c(retrofit, "retrofit");
        this.retrofit = retrofit;
        couponResult = new o<>();
        couponError = new o<>();
    }


    /**
     * Starts the request and returns at once. The returned LiveData is the shared result stream,
     * filled later when a response arrives, so earlier calls post to the same object. Each call
     * creates a new service and subscription.
     */
    public final LiveData<CouponResponse> applyCoupon(String code) {
        h_2.c(code, "code");
        CouponService couponService = retrofit.b(CouponService.class);
        h_2.b(couponService, "retrofit.create(CouponService::class.java)");
        couponService.applyCoupon(code).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a()).y(e.b.p.a_2.a())
                .c(new g_2<t<CouponResponse>>() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b(e.b.k.b_2 d) {
                        h_2.c(d, "d");
                    }

                    // Every transport failure, whatever its cause, becomes the same
                    // network-connection message on the error stream.
                    @Override
                    public void f(Throwable e) {
                        h_2.c(e, "e");
                        ErrorResponse errorResponse = new ErrorResponse("Error: Couldn't connect to server. Please check your network connection.",
                                "Error");
                        getMutableCouponError().l(errorResponse);
                    }

                    @Override
                    public void g(t<CouponResponse> t) {
                        h_2.c(t, "t");
                        int statusCode = t.b();
                        // A 200 body may be null. It is still posted to the result stream, and
                        // only a non-null body gets its code set.
                        if (statusCode == 200) {
                            CouponResponse responseData = t.a();
                            if (responseData != null) {
                                responseData.setCode(t.b());
                            }
                            getMutableCouponResult().l(t.a());
                            return;
                        }
                        // 402 to 404 and 422 carry an error message in the body
                        if ((statusCode < 402 || statusCode > 404) && statusCode != 422) {
                            // A 401 goes to the result stream, not the error stream. When parsed
                            // is non-null, its code is set and its server message is replaced by
                            // Session Expired; otherwise null is posted.
                            if (statusCode == 401) {
                                f_2 gson = new f_2();
                                e0 errorBody = t.d();
                                if (errorBody != null) {
                                    String string = errorBody.R();
                                    CouponResponse parsed = gson.i(string, CouponResponse.class);
                                    CouponResponse body = parsed;
                                    if (body != null) {
                                        parsed.setCode(t.b());
                                    }

                                    if (body != null) {
                                        parsed.setMessage("Session Expired.");
                                    }
                                    // an expired session is delivered as a result, not as an error
                                    getMutableCouponResult().l(body);
                                } else {
                                    // A 401 with no error body reaches neither stream, because
                                    // this branch ends by throwing.
                                    h_2.g();
                                    throw null;
                                }
                            } else if (statusCode == 500) {
                                ErrorResponse error = new ErrorResponse("Error: Data could not be fetched.", "Error");
                                CouponResponse body = new CouponResponse(null, null, null, 7, null);
                                body.setCode(t.b());
                                getMutableCouponError().l(error);
                            } else {
                                ErrorResponse error = new ErrorResponse("Error: Data could not be fetched.", "Error");
                                getMutableCouponError().l(error);
                            }
                        } else {
                            // For 402 to 404 and 422 the server's own message is shown. If nothing
                            // is parsed, the generic message is used instead. A null message
                            // becomes the text "null" through String.valueOf.
                            f_2 gson = new f_2();
                            e0 errorBody = t.d();
                            if (errorBody != null) {
                                String string = errorBody.R();
                                CouponResponse dataError = gson.i(string, CouponResponse.class);
                                if (dataError != null) {
                                    dataError.setCode(t.b());
                                }

                                o<ErrorResponse> errorLiveData = getMutableCouponError();
                                ErrorResponse error;
                                if (dataError == null) {
                                    error = new ErrorResponse("Error: Data could not be fetched.", "Error");
                                } else {
                                    error = new ErrorResponse(String.valueOf(dataError.getMessage()), "Error");
                                }

                                errorLiveData.l(error);
                            } else {
                                // A missing error body here also ends by throwing, so observers
                                // see nothing for that response.
                                h_2.g();
                                throw null;
                            }
                        }

                    }
                });
        return couponResult;
    }

    public final LiveData<CouponResponse> getCouponResult() {
        return couponResult;
    }

    /**
     * Writable handle used by the response callbacks. getCouponResult returns this same object.
     */
    public final o<CouponResponse> getMutableCouponResult() {
        return couponResult;
    }

    /**
     * There is no separate read-only getter for errors. The view model exposes this object as
     * LiveData.
     */
    public final o<ErrorResponse> getMutableCouponError() {
        return couponError;
    }


}
