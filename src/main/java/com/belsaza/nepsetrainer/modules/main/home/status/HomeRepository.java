/*
 * Fetches the home status payload over Retrofit and publishes the outcome into LiveData held by
 * this repository. fetchHomeStatus runs HomeService.getStatus on the io scheduler, handles the
 * Response on the main thread and routes by HTTP code. A 200 body, or a 401 body tagged "Session
 * Expired.", goes to homeStatus. Other codes and transport failures go to error. The method
 * returns homeStatus before any response arrives.
 */
package com.belsaza.nepsetrainer.modules.main.home.status;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.home.HomeStatusResponse;
import com.belsaza.nepsetrainer.modules.main.home.HomeService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class HomeRepository {
    private final Retrofit retrofit;
    private final  MutableLiveData<HomeStatusResponse> homeStatus ;
    private final MutableLiveData<Error> error;

    public HomeRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.homeStatus  = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getError() {
        return error;
    }

    public final LiveData<HomeStatusResponse> getHomeStatus() {
        return homeStatus;
    }
    /**
     * Same object as getHomeStatus, typed mutable so the response handler can post into it.
     */
    public final MutableLiveData<HomeStatusResponse> getMutableHomeStatus() {
        return homeStatus;
    }

    /**
     * The returned LiveData is the one getHomeStatus also returns; its value changes only when the
     * response is handled, and postValue delivers only the last of several quick posts.
     */
    public final LiveData<HomeStatusResponse> fetchHomeStatus() {
        HomeService homeService = retrofit.create(HomeService.class);
        homeService.getStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  //UI thread
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<HomeStatusResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<HomeStatusResponse> result) {
                        int api_code = result.code();
                        // Only 200 is success: 201, 400 or 501 pass every test below and end in
                        // the final else as the fixed error text.
                        if (api_code == 200) {
                            HomeStatusResponse userProfileResponse = result.body();
                            if (userProfileResponse != null) {
                                userProfileResponse.setCode(result.code());
                            }

                            // Both body() reads give the same object, so the posted value has code
                            // 200 and the HTTP reason phrase as its message; a 200 with no body
                            // posts null.
                            HomeStatusResponse userProfileResponse2 = result.body();
                            if (userProfileResponse2 != null) {
                                userProfileResponse2.setMessage(result.message());
                            }
                            getMutableHomeStatus().postValue(result.body());
                        } else if ((api_code >= 402 && api_code <= 404) || api_code == 422) {
                            // Bodies for 402, 403, 404 and 422 are parsed as HomeStatusResponse
                            // only to take their message for error; when ErrorMapper yields null,
                            // the fixed text is used.
                            Gson gson = new Gson();
                            HomeStatusResponse userProfileResponse;
                            try {
                                userProfileResponse = ErrorMapper.fromJsonOrNull(gson, result.errorBody().string(), HomeStatusResponse.class);
                            } catch (IOException e) {
                                // An IOException while reading the body is rethrown unchecked from
                                // onNext, not posted to error.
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
                            // 401 goes to homeStatus, not error, with code 401 and the message set
                            // to "Session Expired.", also when the body is not JSON. Observers must
                            // check the code, and the value may be null.
                            Gson gson = new Gson();
                            HomeStatusResponse userProfileResponse;
                            try {
                                // Gson is called directly here rather than through ErrorMapper, so
                                // only JsonParseException is caught; an empty body makes fromJson
                                // return null, and the null checks below then skip the code and
                                // message.
                                userProfileResponse = gson.fromJson(result.errorBody().string(), HomeStatusResponse.class);
                            } catch (com.google.gson.JsonParseException e) {
                                userProfileResponse = new HomeStatusResponse();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                            if (userProfileResponse != null) {
                                userProfileResponse.setCode(result.code());
                            }
                            if (userProfileResponse != null) {
                                userProfileResponse.setMessage("Session Expired.");
                            }
                            getMutableHomeStatus().postValue(userProfileResponse);
                        } else if (api_code == 500) {
                            // A 500 gets the same fixed text as the final else.
                            HomeStatusResponse userProfileResponse = new HomeStatusResponse();
                            userProfileResponse.setCode(result.code());
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures with no HTTP response arrive here; ErrorMapper turns the
                        // Throwable into the posted Error.
                        getError().postValue(ErrorMapper.mapper.toError(throwable));
                    }
                });
        return homeStatus;
    }
}
