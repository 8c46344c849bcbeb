/*
 * Fetches news for one stock symbol through Retrofit and RxJava and publishes the outcome into two
 * LiveData holders owned by the repository: news for 200 and 401 responses, and error for all
 * other statuses and transport failures. loadNews runs the request on the io scheduler, handles
 * the Response on the main thread, branches on the HTTP status code and posts the result. It
 * returns the same news holder that getNews exposes.
 */
package com.belsaza.nepsetrainer.stock.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.live.stock.StockNewsResponse;
import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class StockNewsRepository {

    private final Retrofit retrofit;

    /**
     * Reused by every loadNews call, so each load replaces the previous value for all observers.
     */
    private final MutableLiveData<StockNewsResponse> news = new MutableLiveData<>();
    private final MutableLiveData<Error> error = new MutableLiveData<>();

    public StockNewsRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public final MutableLiveData<Error> getError() {
        return error;
    }

    public final LiveData<StockNewsResponse> getNews() {
        return news;
    }

    /**
     * Same instance as getNews, exposed as mutable so the callback can post to it.
     */
    public final MutableLiveData<StockNewsResponse> getMutableNews(){
        return news;
    }

    public final LiveData<StockNewsResponse> loadNews(String symbol) {
        // A service proxy is built per call, and the request is sent once subscribe runs.
        final StockService stockService = retrofit.create(StockService.class);

        // The call runs on the io scheduler and callbacks run on the main thread; postValue may
        // still merge rapid posts so that only the last one is delivered.
        stockService.getNews(symbol).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<StockNewsResponse>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            @lombok.SneakyThrows
            public void onNext(Response<StockNewsResponse> response) {
                // 200 and 401 go to news; 402 to 404, 422, 500 and every other code go to error.
                // For example, 422 posts the server's parsed message, while 400 gets the final
                // branch's fixed text.
                int code = response.code();
                if (code == 200) {
                    //SUCCESS
                    StockNewsResponse newsResponse = response.body();
                    // The status code and message() are copied onto the body before publishing. A null
                    // body is published as null.
                    if (newsResponse != null) {
                        newsResponse.setCode(response.code());
                    }

                    if (newsResponse != null) {
                        newsResponse.setMessage(response.message());
                    }
                    getMutableNews().postValue(response.body());
                } else if ((code >= 402 && code <= 404) || code == 422) {
                    // For 402 to 404 and 422, the message parsed from errorBody().string() becomes the Error
                    // text, falling back to a fixed text on null.
                    Gson parser = new Gson();
                    //Handled error
                    StockNewsResponse errorResponse = ErrorMapper.fromJsonOrNull(parser, response.errorBody().string(), StockNewsResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.code());
                    }

                    if (errorResponse == null) {
                        getError().postValue(new Error("Error: Data could not be fetched."));
                    } else {
                        getError().postValue(new Error(errorResponse.getMessage()));
                    }

                } else if (code == 401) {
                    // A 401 reaches news observers rather than error, carrying code 401 and the
                    // message "Session Expired.", so they must check the code. If parsing fails,
                    // null is posted.
                    Gson parser = new Gson();
                    //Handled error
                    StockNewsResponse errorResponse = ErrorMapper.fromJsonOrNull(parser, response.errorBody().string(), StockNewsResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(response.code());
                    }

                    if (errorResponse != null) {
                        errorResponse.setMessage("Session Expired.");
                    }

                    getMutableNews().postValue(errorResponse);
                } else if (code == 500) {
                    StockNewsResponse genericResponse = new StockNewsResponse();
                    genericResponse.setCode(response.code());

                    getError().postValue(new Error("Error: Data could not be fetched."));
                } else {
                    getError().postValue(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures with no HTTP response end here, and ErrorMapper maps the throwable to
                // the Error that is posted.
                getError().postValue(ErrorMapper.mapper.toError(throwable));
            }
        });

        // Returned immediately, before the response, so results arrive only through observation.
        return news;
    }

}
