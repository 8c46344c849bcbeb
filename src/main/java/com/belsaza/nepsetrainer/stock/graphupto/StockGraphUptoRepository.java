/*
 * Fetches past prices for a stock symbol, limited by an upto argument, through Retrofit and
 * RxJava. The outcome goes into two LiveData holders the repository owns: graph receives 200 and
 * 401 responses, and error receives every other status and any transport failure. The request runs
 * on the io scheduler, the Response is handled on the Android main thread, and each status-code
 * branch posts to exactly one holder.
 */
package com.belsaza.nepsetrainer.stock.graphupto;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.live.stock.StockGraphResponse;
import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class StockGraphUptoRepository {

    private final Retrofit retrofit;

    /**
     * One holder for the repository's lifetime; each load writes over the last value, and
     * observers attached earlier keep receiving updates.
     */
    private final MutableLiveData<StockGraphResponse> graph = new MutableLiveData<>();
    private final MutableLiveData<Error> error = new MutableLiveData<>();

    public StockGraphUptoRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public final MutableLiveData<Error> getError() {
        return error;
    }

    public final LiveData<StockGraphResponse> getGraph() {
        return graph;
    }

    /**
     * Same object as getGraph; the mutable type lets the callback below post into it.
     */
    public final MutableLiveData<StockGraphResponse> getMutableGraph(){
        return graph;
    }

    /**
     * symbol and upto are passed to getPastPricesUpto as given. Every call reuses and returns the
     * same graph holder, so earlier observers see later results.
     */
    public final LiveData<StockGraphResponse> loadGraphUpto(String symbol, int upto) {
        // A new service proxy is created per call; the request only starts when subscribe runs.
        final StockService stockService = retrofit.create(StockService.class);

        // Work runs on the io scheduler and callbacks on the main thread. Values still pass
        // through postValue, which can merge two rapid posts into the last one.
        stockService.getPastPricesUpto(symbol, upto).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
                // Status routing: 200 and 401 feed graph; 402 to 404, 422, 500 and all remaining
                // codes feed error. For example, 404 posts the server's parsed message, while 400
                // falls through to the fixed text in the final branch.
                int code = response.code();
                if (code == 200) {
                    //SUCCESS
                    StockGraphResponse graphResponse = response.body();
                    // The status code and message() are copied onto the body before publishing. A null
                    // body is published as null.
                    if (graphResponse != null) {
                        graphResponse.setCode(response.code());
                    }

                    if (graphResponse != null) {
                        graphResponse.setMessage(response.message());
                    }
                    getMutableGraph().postValue(response.body());
                } else if ((code >= 402 && code <= 404) || code == 422) {
                    // For 402 to 404 and 422, the message parsed from errorBody().string() becomes the Error
                    // text, with a fixed text when parsing yields null.
                    Gson parser = new Gson();
                    //Handled error
                    StockGraphResponse errorResponse = ErrorMapper.fromJsonOrNull(parser, response.errorBody().string(), StockGraphResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.code());
                    }

                    if (errorResponse == null) {
                        getError().postValue(new Error("Error: Data could not be fetched."));
                    } else {
                        getError().postValue(new Error(errorResponse.getMessage()));
                    }

                } else if (code == 401) {
                    // A 401 goes to graph rather than error, carrying code 401 and the message
                    // "Session Expired.", so graph observers must tell it apart by its code. An
                    // unparsable body posts null.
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
                // Failures with no HTTP response, such as a failed connection, arrive here instead
                // of onNext; ErrorMapper turns the throwable into the posted Error.
                getError().postValue(ErrorMapper.mapper.toError(throwable));
            }
        });

        // Returned before any response arrives, so the caller receives results only by observing
        // it.
        return graph;
    }

}
