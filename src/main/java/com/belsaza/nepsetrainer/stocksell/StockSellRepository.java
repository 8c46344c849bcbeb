/*
 * Sends stock sale orders and sold-history requests through Retrofit and RxJava and publishes the
 * outcomes on three LiveData streams created once in the constructor: sale results, holdings and
 * errors. sellStock and loadHoldings each subscribe off the main thread and sort every HTTP
 * response by status, posting a 200 body to their own stream and most failures to the shared error
 * stream. A 401 from either call lands on the sale result stream, so an observer of that stream
 * sees session expiry for both. Because the streams are shared, every call reuses the same objects
 * and observers see later results on them.
 */
package com.belsaza.nepsetrainer.stocksell;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.SoldResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockSellResponse;
import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class StockSellRepository {
    /**
     * Shared by both requests, so an Error alone does not say whether the sale call or the history
     * call failed.
     */
    private final MutableLiveData<Error> error;
    /**
     * Filled only by a 200 reply to loadHoldings.
     */
    private final MutableLiveData<SoldResponse> holdings;
    /**
     * Receives 200 sale bodies and the 401 outcome of either request.
     */
    private final MutableLiveData<StockSellResponse> stockResult;
    private final Retrofit retrofit;

    public StockSellRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.stockResult = new MutableLiveData<>();
        this.holdings = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getError() {
        return this.error;
    }

    public final LiveData<StockSellResponse> getStockResult() {
        return this.stockResult;
    }

    /**
     * Returns the same object as getStockResult, typed as mutable so the observers below can post
     * into it.
     */
    public final MutableLiveData<StockSellResponse> getMutableStockResult() {
        return this.stockResult;
    }

    public final LiveData<SoldResponse> getHoldings() {
        return this.holdings;
    }

    /**
     * Returns the same object as getHoldings, typed as mutable for the history observer.
     */
    public final MutableLiveData<SoldResponse> getMutableHoldings() {
        return this.holdings;
    }

    /**
     * Returns the shared sale stream at once; the server's reply is posted later, so until then
     * the stream still holds the last posted value.
     */
    public final LiveData<StockSellResponse> sellStock(final String symbol, int quantity) {
        // A new service proxy is built from the injected Retrofit instance on every call.
        StockService service = this.retrofit.create(StockService.class);
        // The symbol and quantity go to the service as given; network work runs on the io
        // scheduler and callbacks on the main thread.
        service.sellStock(symbol, quantity).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<StockSellResponse>>() {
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
            public void onNext(Response<StockSellResponse> response) {
                // Only the status code is copied onto a successful body; the HTTP reason message
                // is not, and a null body is posted as null.
                if (response.code() == 200) {
                    StockSellResponse body = response.body();
                    if (body != null) {
                        body.setCode(response.code());
                    }
                    StockSellRepository.this.getMutableStockResult().postValue(response.body());
                } else if (402 <= response.code() && 404 >= response.code() || response.code() == 422) {
                    // The error body is parsed to report its message.
                    Gson gson = new Gson();
                    // Reached for 402, 403, 404 or 422, because && groups before ||; for example,
                    // a 404 whose body parses posts that body's message, while one that does not
                    // parse posts the fixed text.
                    ResponseBody errorBody = response.errorBody();
                    StockSellResponse model = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), StockSellResponse.class);
                    if (model != null) {
                        model.setCode(response.code());
                    }
                    MutableLiveData<Error> error = StockSellRepository.this.getError();
                    if (model == null) {
                        error.postValue(new Error("Error: Data could not be fetched."));
                    } else {
                        error.postValue(new Error(model.getMessage()));
                    }
                } else if (response.code() == 401) {
                    // An expired session is delivered on the result stream, not as an error.
                    Gson gson = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    StockSellResponse model = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), StockSellResponse.class);
                    if (model != null) {
                        model.setCode(response.code());
                    }
                    if (model != null) {
                        model.setMessage("Session Expired.");
                    }
                    // Posts null when the body did not parse, so observers of the sale stream must
                    // accept null.
                    StockSellRepository.this.getMutableStockResult().postValue(model);
                } else if (response.code() == 500) {
                    new StockSellResponse(null, null, null, 7, null).setCode(response.code());
                    StockSellRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                } else {
                    // Any other status, such as 400 or 405, ends with the same fixed error.
                    StockSellRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Network and conversion failures arrive here instead of onNext and are mapped to
                // an Error.
                StockSellRepository.this.getError().postValue(ErrorMapper.mapper.toError(throwable));
            }
        });
        // This is the same object that getStockResult returns.
        return this.stockResult;
    }

    /**
     * Fetches the sold history; only a 200 reply reaches the holdings stream, and every other
     * outcome goes to the error or sale stream.
     */
    public final LiveData<SoldResponse> loadHoldings() {
        StockService service = this.retrofit.create(StockService.class);
        // It uses the same scheduling as sellStock: io for the request and the main thread for
        // callbacks.
        service.getSoldHistory().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<SoldResponse>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            @lombok.SneakyThrows
            public void onNext(Response<SoldResponse> response) {
                // The status code is stamped on the body before posting; a null body is posted as
                // null.
                if (response.code() == 200) {
                    SoldResponse body = response.body();
                    if (body != null) {
                        body.setCode(response.code());
                    }
                    StockSellRepository.this.getMutableHoldings().postValue(response.body());
                } else if (402 <= response.code() && 404 >= response.code() || response.code() == 422) {
                    // The error body is parsed to report its message.
                    Gson gson = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    // Error bodies here are parsed as StockSellResponse rather than SoldResponse,
                    // and only their message is used.
                    StockSellResponse model = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), StockSellResponse.class);
                    if (model != null) {
                        model.setCode(response.code());
                    }
                    MutableLiveData<Error> error = StockSellRepository.this.getError();
                    if (model == null) {
                        error.postValue(new Error("Error: Data could not be fetched."));
                    } else {
                        error.postValue(new Error(model.getMessage()));
                    }
                } else if (response.code() == 401) {
                    // An expired session is delivered on the stock result stream, not as an error.
                    Gson gson = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    StockSellResponse model = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), StockSellResponse.class);
                    if (model != null) {
                        model.setCode(response.code());
                    }
                    if (model != null) {
                        model.setMessage("Session Expired.");
                    }
                    StockSellRepository.this.getMutableStockResult().postValue(model);
                } else if (response.code() == 500) {
                    new StockSellResponse(null, null, null, 7, null).setCode(response.code());
                    StockSellRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                } else {
                    // Statuses not matched above, such as 400, post the fixed error text.
                    StockSellRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures of the history request share the error stream with sale failures.
                StockSellRepository.this.getError().postValue(ErrorMapper.mapper.toError(throwable));
            }
        });
        // This is the same object that getHoldings returns.
        return this.holdings;
    }
}
