/*
 * Retrofit declaration of sign-up: a form-encoded POST to users/sign-up with name, email and
 * password fields, returning the whole Response so status codes stay readable.
 */
package com.belsaza.nepsetrainer.modules.register;

import com.belsaza.nepsetrainer.entity.auth.RegisterResponse;

import retrofit2.http.POST;
import retrofit2.Response;

public interface RegisterService {
    @retrofit2.http.FormUrlEncoded
    @POST("users/sign-up")
    io.reactivex.Observable<Response<RegisterResponse>> signUp(@retrofit2.http.Field("name") Object name, @retrofit2.http.Field("email") Object email,
            @retrofit2.http.Field("password") Object password);
}
