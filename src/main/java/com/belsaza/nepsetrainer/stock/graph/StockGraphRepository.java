/*
 * Fetches past price data for one stock symbol through Retrofit and RxJava, then publishes the
 * outcome into two LiveData holders that live as long as the repository: graph for 200 and 401
 * responses, error for every other status and for transport failures. loadGraph sends the request
 * on the io scheduler, handles the Response on the Android main thread, sorts it by HTTP status
 * code and posts the result. It returns the same graph holder that getGraph exposes, so callers
 * can observe before or after starting a load.
 */
package com.belsaza.nepsetrainer.stock.graph;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.live.stock.StockGraphResponse;
import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class StockGraphRepository {

    private final Retrofit retrofit;

    /**
     * Shared by every loadGraph call, so a later load overwrites whatever an earlier one posted.
     */
    private final MutableLiveData<StockGraphResponse> graph = new MutableLiveData<>();
    private final MutableLiveData<Error> error = new MutableLiveData<>();

    public StockGraphRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public final MutableLiveData<Error> getError() {
        return error;
    }

    public final LiveData<StockGraphResponse> getGraph() {
        return graph;
    }

    /**
     * Same object as getGraph, typed as mutable so the response callback can post into it.
     */
    public final MutableLiveData<StockGraphResponse> getMutableGraph(){
        return graph;
    }

    public final LiveData<StockGraphResponse> loadGraph(String symbol) {
        // A new service proxy is built on each call; nothing is sent until subscribe runs below.
        final StockService stockService = retrofit.create(StockService.class);

        // The request runs on the io scheduler and the callbacks run on the main thread. postValue
        // still defers each value, so two quick posts may reach observers as only the last one.
        stockService.getPastPrices(symbol).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<StockGraphResponse>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            @lombok.SneakyThrows
            public void onNext(Response<StockGraphResponse> response) {
                // Routing by status: 200 and 401 go to graph; 402 to 404, 422, 500 and every other
                // code go to error. For example, 403 posts the server's parsed message, while 400
                // or 301 reach the final branch's fixed text.
                int code = response.code();
                if (code == 200) {
                    //SUCCESS
                    StockGraphResponse graphResponse = response.body();
                    // The status code and message() are copied onto the body before it is published. A
                    // null body is published as null.
                    if (graphResponse != null) {
                        graphResponse.setCode(response.code());
                    }

                    if (graphResponse != null) {
                        graphResponse.setMessage(response.message());
                    }
                    getMutableGraph().postValue(response.body());
                } else if ((code >= 402 && code <= 404) || code == 422) {
                    // For 402 to 404 and 422, the message parsed from errorBody().string() becomes the Error
                    // text. If parsing yields null, a fixed text is used.
                    Gson parser = new Gson();
                    //Handled error
                    StockGraphResponse errorResponse = ErrorMapper.fromJsonOrNull(parser, response.errorBody().string(), StockGraphResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.code());
                    }

                    if (errorResponse == null) {
                        getError().postValue(new Error("Error: Some data could not be fetched."));
                    } else {
                        getError().postValue(new Error(errorResponse.getMessage()));
                    }

                } else if (code == 401) {
                    // A 401 is published on graph, not error, with code 401 and the message
                    // "Session Expired.", so graph observers must check the code. If the body
                    // cannot be parsed, null is posted.
                    Gson parser = new Gson();
                    //Handled error
                    StockGraphResponse errorResponse = ErrorMapper.fromJsonOrNull(parser, response.errorBody().string(), StockGraphResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.code());
                    }

                    if (errorResponse != null) {
                        errorResponse.setMessage("Session Expired.");
                    }

                    getMutableGraph().postValue(errorResponse);
                } else if (code == 500) {
                    StockGraphResponse genericResponse = new StockGraphResponse();
                    genericResponse.setCode(response.code());

                    getError().postValue(new Error("Error: Data could not be fetched."));
                } else {
                    getError().postValue(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures with no HTTP response end here rather than in onNext, and ErrorMapper
                // converts the throwable into the Error that is posted.
                getError().postValue(ErrorMapper.mapper.toError(throwable));
            }
        });

        // Returned before the request finishes; at this point the holder is empty or still holds
        // the previous result.
        return graph;
    }

}
