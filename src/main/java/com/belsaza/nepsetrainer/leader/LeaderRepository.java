/*
 * Fetches the leaderboard screen's data by zipping four Retrofit calls into one LeaderWithPrize,
 * and publishes the outcome through LiveData. fetchLeaders builds the LeaderService and runs the
 * four requests on the io scheduler. It hands their responses to LeaderCombiner, which merges the
 * particular-leader list into the top-leader list. The merged result reaches observers of
 * getLeaderResult only when its code is 200; any other code, or a failure of the stream, lands in
 * the errors LiveData instead. Each call of fetchLeaders starts a fresh set of requests and reuses
 * the same LiveData holders.
 */
package com.belsaza.nepsetrainer.leader;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belsaza.nepsetrainer.entity.ErrorResponse;
import com.belsaza.nepsetrainer.entity.ranking.LeaderWithPrize;
import com.belsaza.nepsetrainer.entity.ranking.RankingResponse;
import com.belsaza.nepsetrainer.entity.ranking.SpecialMsgResponse;
import com.belsaza.nepsetrainer.entity.ranking.TopLeadersItem;
import com.belsaza.nepsetrainer.entity.ranking.WeeklyPrizeResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class LeaderRepository {

    private final Retrofit retrofit;
    private final MutableLiveData<RankingResponse> topLeaders;
    private final MutableLiveData<WeeklyPrizeResponse> weeklyPrize;
    /**
     * Holds the last accepted combined result; in this file it is written only from onNext in
     * fetchLeaders, through postValue.
     */
    private final MutableLiveData<LeaderWithPrize> leaderResult;
    /**
     * Receives a message both for a non-200 combined code and for a stream failure, and the two
     * cases use different texts, so the text tells them apart.
     */
    private final MutableLiveData<ErrorResponse> errors;


    public LeaderRepository(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        this.retrofit = retrofit;
        topLeaders = new MutableLiveData<>();
        weeklyPrize = new MutableLiveData<>();
        leaderResult = new MutableLiveData<>();
        errors = new MutableLiveData<>();
    }

    public final MutableLiveData<ErrorResponse> getErrors() {
        return errors;
    }


    /**
     * Returns the same object as getMutableLeaderResult, typed as read-only LiveData so observers
     * cannot post into it.
     */
    public final LiveData<LeaderWithPrize> getLeaderResult() {
        return leaderResult;
    }

    public final MutableLiveData<LeaderWithPrize> getMutableLeaderResult() {
        return leaderResult;
    }



    /**
     * Zip function called once with one response from each of the four requests, in the order they
     * are passed to Observable.zip in fetchLeaders.
     */
    public static final class LeaderCombiner implements Function4<Response<RankingResponse>, Response<RankingResponse>,
            Response<WeeklyPrizeResponse>,Response<SpecialMsgResponse>,LeaderWithPrize> {


        LeaderCombiner() {

        }

        @Override
        public LeaderWithPrize apply(Response<RankingResponse> topLeadersResponse, Response<RankingResponse> particularLeadersResponse,
                                 Response<WeeklyPrizeResponse> weeklyPrizeResponse,Response<SpecialMsgResponse> specialMsgResponse) {
            Intrinsics.checkParameterIsNotNull(topLeadersResponse, "topLeadersResponse");
            Intrinsics.checkParameterIsNotNull(particularLeadersResponse, "particularLeadersResponse");
            Intrinsics.checkParameterIsNotNull(weeklyPrizeResponse, "weeklyPrizeResponse");
            Intrinsics.checkParameterIsNotNull(specialMsgResponse, "specialMsgResponse");

            List<TopLeadersItem> topLeaders = null;
            RankingResponse bodyOne = topLeadersResponse.body();
            if (bodyOne != null) {
               topLeaders = bodyOne.getTopLeaders();
            }

            // A missing body or missing list in either ranking response throws a
            // NullPointerException here; thrown inside the zip function, it ends the stream in
            // onError, so the user sees the connection message rather than the data-fetch one.
            if(topLeaders == null){
                Intrinsics.throwNpe();
            }
            List<TopLeadersItem> particularLeaders = null;
            RankingResponse bodyTwo = particularLeadersResponse.body();
            if (bodyTwo != null) {
                particularLeaders = bodyTwo.getTopLeaders();
            }
            if(particularLeaders == null){
                Intrinsics.throwNpe();
            }

            // containsAll compares by the items' equals, and when every particular leader already
            // appears the list is left as is. Example: top holds three items and particular holds
            // one item not among them, so the top list grows to four.
            if (!topLeaders.containsAll(particularLeaders)) {
                // add the particular leader info to top leaders
                RankingResponse bodyThree = topLeadersResponse.body();
                if (bodyThree != null) {
                    topLeaders = bodyThree.getTopLeaders();
                    if(topLeaders != null){
                        List<TopLeadersItem> appendedLeaders = null;
                        RankingResponse particularLeaderResp = particularLeadersResponse.body();
                        if (particularLeaderResp != null) {
                            appendedLeaders = particularLeaderResp.getTopLeaders();
                        }
                        if(appendedLeaders == null){
                            Intrinsics.throwNpe();
                        }
                        // Appends in place to the list held by the top leaders' body, which is the
                        // body returned below, so the extra entries travel inside it.
                        topLeaders.addAll(appendedLeaders);
                    }
                }

            }
            // The leaderboard comes from the top leaders' body; the particular leaders' body is not
            // passed on. The code is 200 only when the weekly prize and special message came too;
            // else onNext posts the error.
            return new LeaderWithPrize(topLeadersResponse.body(), weeklyPrizeResponse.body(),specialMsgResponse.body(),weeklyPrizeResponse.isSuccessful() && specialMsgResponse.isSuccessful() ? 200 : weeklyPrizeResponse.isSuccessful() ? specialMsgResponse.code() : weeklyPrizeResponse.code(),"Sucess");
        }

    }

    /**
     * onSubscribe below only checks the Disposable and does not store it, so nothing here holds a
     * handle to the running requests.
     */
    public final void fetchLeaders() {
        LeaderService leaderService = retrofit.create(LeaderService.class);
        Intrinsics.checkExpressionValueIsNotNull(leaderService, "retrofit.create(LeaderService::class.java)");
        // zip emits once all four sources have produced a response. HTTP error statuses still
        // arrive as Response values, so only transport failures or combiner exceptions reach
        // onError. Results are observed on the main thread.
        Observable.zip(leaderService.getTopLeaders(),leaderService.getParticularLeaders(),
                leaderService.getWeeklyPrize(),leaderService.getSpecialMessage(),
                new LeaderCombiner()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<LeaderWithPrize>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                    }

                    @Override
                    public void onNext(LeaderWithPrize leaderWithPrize) {
                        Intrinsics.checkParameterIsNotNull(leaderWithPrize, "t");

                        // Example: weekly prize 200 and special message 404 give code 404, so the
                        // error branch runs even though the leaderboard itself came back.
                        if (leaderWithPrize.getCode() != null && leaderWithPrize.getCode() == 200) {
                            getMutableLeaderResult().postValue(leaderWithPrize);
                        } else {
                            getErrors().postValue(new ErrorResponse("Error: Data could not be fetched.", "Error"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        getErrors().postValue(new ErrorResponse(
                                "Error: Couldn't connect to server. Please check your network connection.", "Error"));
                        e.printStackTrace();
                    }
                });
    }
}
