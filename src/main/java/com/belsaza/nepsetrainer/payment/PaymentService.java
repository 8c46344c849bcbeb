/*
 * Declares the payment requests: a form-encoded POST that sends refId and productId to the
 * esewa/verify endpoint, and a GET for the pricing package list. Both return Response wrappers, so
 * the status code stays readable.
 */
package com.belsaza.nepsetrainer.payment;

import com.belsaza.nepsetrainer.entity.esewa.EsewaVerifyResponse;
import com.belsaza.nepsetrainer.entity.package_list.PackageListResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PaymentService {
    @FormUrlEncoded
    @POST("esewa/verify")
    Observable<Response<EsewaVerifyResponse>> verifyEsewa(@Field("refId") String refId,@Field("productId") String productId);

    @GET("pricing/list")
    Observable<Response<PackageListResponse>> getPackageList();

}
