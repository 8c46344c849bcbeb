/*
 * Fetches two home-screen payloads over Retrofit, net worth and status info for a symbol, and
 * publishes each result into LiveData held by this repository. Each fetch builds a HomeService,
 * runs the call on the io scheduler and handles the Response on the main thread. The handler
 * routes by HTTP code. A 200 body, or a 401 body tagged "Session Expired.", goes to that fetch's
 * payload LiveData. Other codes and transport failures go to the error LiveData, which both
 * fetches share, so an observer cannot tell which request an error came from.
 */
package com.belsaza.nepsetrainer.modules.main.home.info;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.NetWorthResponse;
import com.belsaza.nepsetrainer.entity.home.HomeStatusInfoResponse;
import com.belsaza.nepsetrainer.modules.main.home.HomeService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class HomeInfoRepository {
    private final Retrofit retrofit;
    /**
     * Receives both success bodies and 401 session-expired bodies from fetchNetWorth; observers
     * tell them apart by the code set on the value.
     */
    private final MutableLiveData<NetWorthResponse> netWorth;
    private final MutableLiveData<HomeStatusInfoResponse> homeStatusInfo;
    /**
     * Shared by both fetches and holds only the latest failure, whichever request produced it.
     */
    private final MutableLiveData<Error> error;


    public HomeInfoRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.homeStatusInfo =  new MutableLiveData<>();
        this. netWorth = new MutableLiveData<>();
        this. error = new MutableLiveData<>();
    }

    /**
     * Returned as MutableLiveData, so code outside the repository can post to it as well.
     */
    public final MutableLiveData<Error> getError() {
        return error;
    }

    public final LiveData<HomeStatusInfoResponse> getHomeStatusInfo() {
        return homeStatusInfo;
    }

    /**
     * Same object as getHomeStatusInfo, typed mutable so the response handlers can post into it.
     */
    public final MutableLiveData<HomeStatusInfoResponse> getMutableHomeStatusInfo() {
        return homeStatusInfo;
    }

    /**
     * Returns at once; the result arrives later through getNetWorth or getError. Each call starts
     * a new request, and the newest posted value replaces the previous one.
     */
    public final void fetchNetWorth() {
        HomeService homeService = retrofit.create(HomeService.class);
        // onNext runs on the main thread, yet postValue still defers delivery to the main looper;
        // if several posts land before it runs, observers see only the last.
        homeService.getNetWorth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  //UI thread
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NetWorthResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    // Branches on the HTTP code alone and treats only 200 as success. A 204 fails
                    // every test below (not 200, outside 402 to 404, not 422, 401 or 500) and ends
                    // in the final else as the fixed error text, as do 400 and 501.
                    @Override
                    public void onNext(Response<NetWorthResponse> result) {
                        int api_code = result.code();
                        if (api_code == 200) {
                            // Stamps the body with the status code and the HTTP reason phrase from
                            // result.message(). Both body() reads return the same object, so the
                            // posted value carries both. A 200 with no body posts null.
                            NetWorthResponse netWorthResponse = result.body();
                            if (netWorthResponse != null) {
                                netWorthResponse.setCode(result.code());
                            }

                            NetWorthResponse netWorthResponse2 = result.body();
                            if (netWorthResponse2 != null) {
                                netWorthResponse2.setMessage(result.message());
                            }

                            getMutableNetWorth().postValue(result.body());
                        } else if ((api_code >= 402 && api_code <= 404) || api_code == 422) {

                            // Statuses 402, 403, 404 and 422 are parsed as NetWorthResponse only
                            // to take their message as the Error text; when ErrorMapper yields
                            // null, the fixed text is used instead.
                            Gson gson = new Gson();
                            NetWorthResponse userProfileResponse;
                            try {
                                userProfileResponse = ErrorMapper.fromJsonOrNull(gson, result.errorBody().string(), NetWorthResponse.class);
                            } catch (IOException e) {
                                // A failure while reading the error body is rethrown unchecked
                                // from inside onNext rather than posted to error.
                                throw new RuntimeException(e);
                            }
                            if (userProfileResponse != null) {
                                userProfileResponse.setCode(result.code());
                            }
                            if (userProfileResponse == null) {
                                getError().postValue(new Error("Error: Data could not be fetched."));
                            } else {
                                getError().postValue(new Error(userProfileResponse.getMessage()));
                            }
                        } else if (api_code == 401) {

                            // A 401 body goes to netWorth, not error, with its message replaced by
                            // "Session Expired." When ErrorMapper yields null, null itself is
                            // posted, so netWorth observers must check for null and for code 401
                            // before treating the value as data.
                            Gson gson = new Gson();
                            NetWorthResponse userProfileResponse;
                            try {
                                userProfileResponse = ErrorMapper.fromJsonOrNull(gson, result.errorBody().string(), NetWorthResponse.class);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                            if (userProfileResponse != null) {
                                userProfileResponse.setCode(result.code());
                            }
                            if (userProfileResponse != null) {
                                userProfileResponse.setMessage("Session Expired.");
                            }
                            getMutableNetWorth().postValue(userProfileResponse);
                        } else if (api_code == 500) {
                            HomeStatusInfoResponse userProfileResponse = new HomeStatusInfoResponse();
                            userProfileResponse.setCode(result.code());
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures with no HTTP response, such as a lost connection, arrive here
                        // instead of onNext; ErrorMapper turns the Throwable into the posted
                        // Error.
                        getError().postValue(ErrorMapper.mapper.toError(throwable));
                    }
                });

    }

    public final MutableLiveData<NetWorthResponse> getMutableNetWorth() {
        return netWorth;
    }

    /**
     * Read-only view of the same object that getMutableNetWorth returns.
     */
    public final LiveData<NetWorthResponse> getNetWorth() {
        return netWorth;
    }
    /**
     * Mirrors fetchNetWorth for the symbol passed to HomeService.getStatusInfo, with the same code
     * routing into homeStatusInfo and into the error LiveData shared with net worth.
     */
    public final void fetchHomeStatusInfo(String symbol) {
        HomeService homeService = retrofit.create(HomeService.class);
        homeService.getStatusInfo(symbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  //UI thread
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<HomeStatusInfoResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<HomeStatusInfoResponse> result) {
                        int api_code = result.code();
                        if (api_code == 200) {
                            // As with net worth, the body gets code 200 and the reason phrase; an
                            // empty 200 posts null to homeStatusInfo.
                            HomeStatusInfoResponse companyResponse = result.body();
                            if (companyResponse != null) {
                                companyResponse.setCode(result.code());
                            }

                            HomeStatusInfoResponse companyResponse2 = result.body();
                            if (companyResponse2 != null) {
                                companyResponse2.setMessage(result.message());
                            }
                            getMutableHomeStatusInfo().postValue(result.body());
                        } else if ((api_code >= 402 && api_code <= 404) || api_code == 422) {

                            Gson gson = new Gson();
                            HomeStatusInfoResponse companyResponse;
                            try {
                                // A null result from ErrorMapper falls back to the fixed text
                                // below.
                                companyResponse = ErrorMapper.fromJsonOrNull(gson, result.errorBody().string(), HomeStatusInfoResponse.class);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }

                            if (companyResponse != null) {
                                companyResponse.setCode(result.code());
                            }
                            if (companyResponse == null) {
                                getError().postValue(new Error("Error: Data could not be fetched."));
                            } else {
                                getError().postValue(new Error(companyResponse.getMessage()));
                            }

                        } else if (api_code == 401) {
                            Gson gson = new Gson();
                            HomeStatusInfoResponse companyResponse;
                            try {
                                companyResponse = ErrorMapper.fromJsonOrNull(gson, result.errorBody().string(), HomeStatusInfoResponse.class);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }

                            if (companyResponse != null) {
                                companyResponse.setCode(result.code());
                            }
                            if (companyResponse != null) {
                                companyResponse.setMessage("Session Expired.");
                            }
                            // This value, null or tagged with code 401, replaces whatever info was
                            // shown, so observers must check it before using it as company data.
                            getMutableHomeStatusInfo().postValue(companyResponse);
                        } else if (api_code == 500) {
                            HomeStatusInfoResponse companyResponse = new HomeStatusInfoResponse();
                            companyResponse.setCode(result.code());
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Posts to the same error LiveData as fetchNetWorth's onError.
                        getError().postValue(ErrorMapper.mapper.toError(throwable));
                    }
                });
    }

}
