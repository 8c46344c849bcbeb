package com.belsaza.nepsetrainer.leader;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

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

/**
 * Loads the leaderboard, weekly prize and special message together, and exposes the combined
 * result and any error as separate holders for the view layer.
 */
public final class LeaderRepository {

    private final Retrofit retrofit;
    private final o<RankingResponse> topLeaders;
    private final o<WeeklyPrizeResponse> weeklyPrize;
    private final o<LeaderWithPrize> leaderResult;
    private final o<ErrorResponse> errors;


    public LeaderRepository(Retrofit retrofit) {
        Intrinsics.c(retrofit, "retrofit");
        this.retrofit = retrofit;
        topLeaders = new o<>();
        weeklyPrize = new o<>();
        leaderResult = new o<>();
        errors = new o<>();
    }

    public final o<ErrorResponse> getErrors() {
        return errors;
    }


    /**
     * Observers get this read-only view; values are only written through getMutableLeaderResult.
     */
    public final LiveData<LeaderWithPrize> getLeaderResult() {
        return leaderResult;
    }

    public final o<LeaderWithPrize> getMutableLeaderResult() {
        return leaderResult;
    }



    /**
     * Parameters follow the zip order in fetchLeaders: top leaders, particular leaders, weekly
     * prize, special message. Reordering either side mixes up the bodies.
     */
    public static final class LeaderCombiner implements Function4<Response<RankingResponse>, Response<RankingResponse>,
            Response<WeeklyPrizeResponse>,Response<SpecialMsgResponse>,LeaderWithPrize> {


        LeaderCombiner() {

        }

        @Override
        public LeaderWithPrize apply(Response<RankingResponse> t1, Response<RankingResponse> t2,
                                 Response<WeeklyPrizeResponse> t3,Response<SpecialMsgResponse> t4) {
            Intrinsics.c(t1, "t1");
            Intrinsics.c(t2, "t2");
            Intrinsics.c(t3, "t3");
            Intrinsics.c(t4, "t4");

            List<TopLeadersItem> topLeaders = null;
            RankingResponse bodyOne = t1.a();
            if (bodyOne != null) {
               topLeaders = bodyOne.getTopLeaders();
            }

            if(topLeaders == null){
                Intrinsics.g();
            }
            List<TopLeadersItem> particularLeaders = null;
            RankingResponse bodyTwo = t2.a();
            if (bodyTwo != null) {
                particularLeaders = bodyTwo.getTopLeaders();
            }
            if(particularLeaders == null){
                Intrinsics.g();
            }

            // Nothing is appended when every particular leader already appears in the top list,
            // judged by TopLeadersItem equality. Otherwise the whole particular list is appended.
            // Example: top [A,B,C] with particular [D] gives [A,B,C,D]; particular [B] leaves
            // [A,B,C].
            if (!topLeaders.containsAll(particularLeaders)) {
                // add the particular leader info to top leaders
                RankingResponse bodyThree = t1.a();
                if (bodyThree != null) {
                    topLeaders = bodyThree.getTopLeaders();
                    if(topLeaders != null){
                        List<TopLeadersItem> appendedLeaders = null;
                        RankingResponse particularLeaderResp = t2.a();
                        if (particularLeaderResp != null) {
                            appendedLeaders = particularLeaderResp.getTopLeaders();
                        }
                        if(appendedLeaders == null){
                            Intrinsics.g();
                        }
                        topLeaders.addAll(appendedLeaders);
                    }
                }

            }
            // The leaderboard comes from t1's body, and t2's body is not passed on. The code 200
            // is fixed here, so every combined value takes the success branch in onNext.
            return new LeaderWithPrize(t1.a(), t3.a(),t4.a(),200,"Sucess");
        }

    }

    /**
     * zip waits for all four requests. If any one fails, the whole call ends in onError with the
     * connection message, and no partial leaderboard is set.
     */
    public final void fetchLeaders() {
        LeaderService leaderService = retrofit.create(LeaderService.class);
        Intrinsics.b(leaderService, "retrofit.create(LeaderService::class.java)");
        Observable.zip(leaderService.getTopLeaders(),leaderService.getParticularLeaders(),
                leaderService.getWeeklyPrize(),leaderService.getSpecialMessage(),
                new LeaderCombiner()).w(Schedulers.a()).
                o(AndroidSchedulers.mainThread()).y(Schedulers.a()).c(new Observer<LeaderWithPrize>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Intrinsics.c(d, "d");
                    }

                    @Override
                    public void onNext(LeaderWithPrize leaderWithPrize) {
                        Intrinsics.c(leaderWithPrize, "t");

                        // getCode can be null, so it is checked before comparing with 200.
                        if (leaderWithPrize.getCode() != null && leaderWithPrize.getCode() == 200) {
                            getMutableLeaderResult().l(leaderWithPrize);
                        } else {
                            getErrors().l(new ErrorResponse("Error: Data could not be fetched.", "Error"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.c(e, "e");
                        getErrors().l(new ErrorResponse(
                                "Error: Couldn't connect to server. Please check your network connection.", "Error"));
                        e.printStackTrace();
                    }
                });
    }
}
