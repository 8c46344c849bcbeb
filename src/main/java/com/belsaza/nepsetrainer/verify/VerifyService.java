/*
 * Declares a form-encoded POST to users/verify, relative to the Retrofit base URL, that sends the
 * code as the field verificationCode and returns the raw Response.
 */
package com.belsaza.nepsetrainer.verify;

import com.belsaza.nepsetrainer.entity.auth.VerifyResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

public interface VerifyService {
    /*Verify user*/
    @FormUrlEncoded
    @POST("users/verify")
    io.reactivex.Observable<Response<VerifyResponse>> verifyUser(@Field("verificationCode") Object verificationCode);

}
