/*
 * Declares the four GET requests that fetchLeaders zips together. Each wraps its body in Response,
 * so a non-2xx status arrives as a value carrying its code instead of as a stream error.
 */
package com.belsaza.nepsetrainer.leader;

import com.belsaza.nepsetrainer.entity.ranking.RankingResponse;
import com.belsaza.nepsetrainer.entity.ranking.SpecialMsgResponse;
import com.belsaza.nepsetrainer.entity.ranking.WeeklyPrizeResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface LeaderService {

    @GET("leader/top")
    Observable<Response<RankingResponse>> getTopLeaders();

    @GET("prize/getWeeklyPrize")
    Observable<Response<WeeklyPrizeResponse>> getWeeklyPrize();


    @GET("msg/specialMsg")
    Observable<Response<SpecialMsgResponse>> getSpecialMessage();


    @GET("leader/particular")
    Observable<Response<RankingResponse>> getParticularLeaders();
}
