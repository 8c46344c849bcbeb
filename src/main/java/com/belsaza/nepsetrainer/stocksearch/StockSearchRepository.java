/*
 * Runs a stock symbol search over Retrofit and RxJava and publishes the outcome on two LiveData
 * streams, one for results and one for errors. searchStock builds the service and subscribes off
 * the main thread, and its observer sorts each HTTP response by status: a 200 body or a parsed 401
 * body goes to the result stream, while other statuses and transport failures become Error values.
 * Both streams are created once in the constructor and shared by every search, so observers see
 * each later search on the same objects.
 */
package com.belsaza.nepsetrainer.stocksearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.live.stock.StockSearchResponse;
import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class StockSearchRepository {
    /**
     * Receives an Error for any failed search; it is exposed as MutableLiveData, so callers can
     * post to it as well.
     */
    private final MutableLiveData<Error> error;
    private final MutableLiveData<StockSearchResponse> searchResult;
    private final Retrofit retrofit;

    public StockSearchRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.searchResult = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getError() {
        return this.error;
    }

    public final LiveData<StockSearchResponse> getSearchResult() {
        return this.searchResult;
    }

    /**
     * Returns the same object as getSearchResult, typed as mutable so the observer below can post
     * into it.
     */
    public final MutableLiveData<StockSearchResponse> getMutableSearchResult() {
        return this.searchResult;
    }

    /**
     * Returns the shared result stream at once; the reply is posted later, so until then the
     * stream still holds whatever was last posted.
     */
    public final LiveData<StockSearchResponse> searchStock(final String symbol) {
        // A new service proxy is built from the injected Retrofit instance on every call.
        StockService service = this.retrofit.create(StockService.class);
        // The request runs on the io scheduler and the observer's callbacks run on the Android
        // main thread.
        service.searchStock(symbol).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<StockSearchResponse>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            // SneakyThrows lets the checked IOException from reading the error body escape without
            // a throws clause.
            @Override
            @lombok.SneakyThrows
            public void onNext(Response<StockSearchResponse> response) {
                // The status code and HTTP message are copied onto the body before posting so
                // observers can read the outcome; a null body is posted as null.
                if (response.code() == 200) {
                    StockSearchResponse body = response.body();
                    if (body != null) {
                        body.setCode(response.code());
                    }
                    StockSearchResponse bodyForMessage = response.body();
                    if (bodyForMessage != null) {
                        bodyForMessage.setMessage(response.message());
                    }
                    StockSearchRepository.this.getMutableSearchResult().postValue(response.body());
                } else if (402 <= response.code() && 404 >= response.code() || response.code() == 422) {
                    // The error body is parsed to report its message.
                    Gson gson = new Gson();
                    // Reached for 402, 403, 404 or 422, because && groups before ||; for example,
                    // 403 enters here while 400 and 401 do not.
                    ResponseBody errorBody = response.errorBody();
                    StockSearchResponse model = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), StockSearchResponse.class);
                    if (model != null) {
                        model.setCode(response.code());
                    }
                    MutableLiveData<Error> error = StockSearchRepository.this.getError();
                    // With no parsed model a fixed message is posted; otherwise the message from
                    // the server's body is used.
                    if (model == null) {
                        error.postValue(new Error("Error: Data could not be fetched."));
                    } else {
                        error.postValue(new Error(model.getMessage()));
                    }
                } else if (response.code() == 401) {
                    // An expired session is delivered on the result stream, not as an error.
                    Gson gson = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    StockSearchResponse model = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), StockSearchResponse.class);
                    if (model != null) {
                        model.setCode(response.code());
                    }
                    if (model != null) {
                        model.setMessage("Session Expired.");
                    }
                    // If the body did not parse, null is posted to the result stream, so its
                    // observers must accept a null value.
                    StockSearchRepository.this.getMutableSearchResult().postValue(model);
                } else if (response.code() == 500) {
                    new StockSearchResponse(null, null, null, 7, null).setCode(response.code());
                    StockSearchRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                } else {
                    // Any other status, such as 400 or 405, ends with the same fixed error.
                    StockSearchRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Network and conversion failures arrive here instead of onNext and are turned
                // into an Error by the shared mapper.
                StockSearchRepository.this.getError().postValue(ErrorMapper.mapper.toError(throwable));
            }
        });
        // This is the same object that getSearchResult returns.
        return this.searchResult;
    }
}
