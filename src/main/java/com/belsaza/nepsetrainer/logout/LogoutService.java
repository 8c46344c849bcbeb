/*
 * Declares the logout GET request, wrapped in Response so callers can read every status code.
 */
package com.belsaza.nepsetrainer.logout;

import com.belsaza.nepsetrainer.entity.logout.LogoutResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface LogoutService {
    @GET("users/logout")
    Observable<Response<LogoutResponse>> logout();
}
