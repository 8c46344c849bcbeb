/*
 * Loads data from HomeService.getIndex and publishes it through two LiveData holders: timeData for
 * 200 and 401 responses, and errorData for other statuses and stream failures. fetchTimeInstance
 * returns nothing, so callers must observe getTimeData and getErrorData to see the outcome. The
 * request runs on the IO scheduler and the callbacks run on the Android main thread. Both holders
 * are created once and reused, so each fetch's result replaces the last one for observers.
 */
package com.belsaza.nepsetrainer.modules.main.timeinstance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.home.HomeTimeInstanceResponse;
import com.belsaza.nepsetrainer.modules.main.home.HomeService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class HomeTimeInstanceRepository {
    private final Retrofit retrofit;
    /**
     * Shared by getTimeData and getMutableTimeData; it receives the 200 body and the 401 parsed
     * error body.
     */
    private final MutableLiveData<HomeTimeInstanceResponse> timeData;
    /**
     * Receives an Error for 402 to 404, 422, 500, any unlisted status and stream failures.
     */
    private final MutableLiveData<Error> errorData;

    public final MutableLiveData<Error> getErrorData() {
        return this.errorData;
    }

    public final LiveData<HomeTimeInstanceResponse> getTimeData() {
        return this.timeData;
    }

    public final MutableLiveData<HomeTimeInstanceResponse> getMutableTimeData() {
        return this.timeData;
    }

    /**
     * Each call builds a new HomeService and subscribes again, so repeated calls send separate
     * requests that post into the same holders.
     */
    public final void fetchTimeInstance() {
        HomeService service = this.retrofit.create(HomeService.class);
        // subscribeOn(io) moves the call off the main thread and observeOn(mainThread) delivers
        // the callbacks on it.
        service.getIndex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<HomeTimeInstanceResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<HomeTimeInstanceResponse> response) {
                        int i = response.code();
                        HomeTimeInstanceResponse baseResponse;
                        // On 200 the HTTP code and status message are copied onto the body before
                        // posting. A body-less success posts null.
                        if(i == 200) {
                            baseResponse = response.body();
                            if (baseResponse != null) {
                                baseResponse.setCode(response.code());
                            }

                            baseResponse = response.body();
                            if (baseResponse != null) {
                                baseResponse.setMessage(response.message());
                            }

                            getMutableTimeData().postValue(response.body());
                        } else if((402 <= i ? i <= 404 : false) || i == 422) {
                            // For 402, 403, 404 or 422 the parsed error body's message becomes the
                            // Error text. If parsing returns null, the generic message is posted
                            // instead.
                            Gson gson = new Gson();
                            ResponseBody errorBody = response.errorBody();

                            baseResponse = ErrorMapper.fromJsonOrNull(gson, readErrorBody(errorBody), HomeTimeInstanceResponse.class);
                            if(baseResponse != null) {
                                baseResponse.setCode(response.code());
                            }

                            if(baseResponse == null) {
                                getErrorData().postValue(new Error("Error: Data could not be fetched."));
                            } else {
                                getErrorData().postValue(new Error(baseResponse.getMessage()));
                            }
                        } else if(i == 401) {
                            // A 401 goes to timeData with code 401 and the message "Session
                            // Expired." so observers can tell it apart from real data; null is
                            // posted if parsing fails.
                            Gson gson = new Gson();
                            ResponseBody errorBody = response.errorBody();

                            baseResponse = ErrorMapper.fromJsonOrNull(gson, readErrorBody(errorBody), HomeTimeInstanceResponse.class);
                            if(baseResponse != null) {
                                baseResponse.setCode(response.code());
                            }

                            if(baseResponse != null) {
                                baseResponse.setMessage("Session Expired.");
                            }

                            getMutableTimeData().postValue(baseResponse);
                        } else if(i == 500) {
                            // A 500 shows observers only the generic Error.
                            baseResponse = new HomeTimeInstanceResponse();
                            baseResponse.setCode(response.code());
                            getErrorData().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            // Covers every status not listed above, such as 400 or 426.
                            getErrorData().postValue(new Error("Error: Data could not be fetched."));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream failures such as network errors are converted by
                        // ErrorMapper.mapper.toError.
                        getErrorData().postValue(ErrorMapper.mapper.toError(e));
                    }
                });
    }

    /**
     * Both holders start empty until the first fetch posts a value.
     */
    public HomeTimeInstanceRepository(Retrofit retrofit) {
        super();
        this.retrofit = retrofit;
        this.timeData = new MutableLiveData();
        this.errorData = new MutableLiveData();
    }

    // Reading the body can fail with a checked IOException, which the observer cannot declare.
    private static String readErrorBody(ResponseBody errorBody) {
        try {
            // OkHttp's string() reads and closes the body, so it can be read only once.
            return errorBody.string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
