/*
 * Declares the Retrofit GET endpoint that puts a coupon code in the URL path and returns the raw
 * Response through an RxJava Observable.
 */
package com.belsaza.nepsetrainer.coupon;

import io.reactivex.Observable;

import com.belsaza.nepsetrainer.entity.coupon.CouponResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.Response;

public interface CouponService {
    @GET("promo/use/{code}")
    Observable<Response<CouponResponse>> applyCoupon(@Path("code") String code);
}
