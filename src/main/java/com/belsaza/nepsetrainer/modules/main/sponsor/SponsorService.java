/*
 * Retrofit contract for a single GET to sponsor/getSponsor relative to the base URL. Wrapping the
 * result in Response delivers non-2xx replies to onNext instead of onError.
 */
package com.belsaza.nepsetrainer.modules.main.sponsor;

import io.reactivex.Observable;

import com.belsaza.nepsetrainer.entity.SponsorResponse;

import retrofit2.http.GET;
import retrofit2.Response;

public interface SponsorService {
    @GET("sponsor/getSponsor")
    Observable<Response<SponsorResponse>> getSponsor();
}
