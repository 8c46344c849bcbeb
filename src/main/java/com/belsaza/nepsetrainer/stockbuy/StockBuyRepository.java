/*
 * Places a stock buy order through StockService and reports the result on two LiveData streams
 * held here, one for buy responses and one for errors. buyStock creates the service from the
 * injected Retrofit, sends symbol and quantity on the io scheduler and handles the reply on the
 * main thread. There onNext routes each HTTP status to one stream. Callers observe
 * getStockBuyResult and getError, usually through StockBuyViewModel, and every buyStock call
 * reuses the same two LiveData instances.
 */
package com.belsaza.nepsetrainer.stockbuy;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.entity.live.stock.StockBuyResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * <h1>Stock Buy Repository</h1>
 */
public final class StockBuyRepository {
    /**
     * Carries the 200 response and also the parsed bodies of 401 and 426, so observers must branch
     * on its code.
     */
    private final MutableLiveData<StockBuyResponse> stockBuyResult;
    /**
     * Messages for failed orders other than 401 and 426, delivered with postValue on the main
     * thread.
     */
    private final MutableLiveData<Error> error;
    private final Retrofit retrofit;

    public StockBuyRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.stockBuyResult = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getError() {
        return this.error;
    }

    public final LiveData<StockBuyResponse> getStockBuyResult() {
        return stockBuyResult;
    }

    public final MutableLiveData<StockBuyResponse> getMutableStockBuyResult() {
        return stockBuyResult;
    }

    /**
     * returns live stock buy result data
     *
     * @return LiveData<StockBuyResponse>
     */
    public final LiveData<StockBuyResponse> buyStock(String symbol, int quantity) {
        // One service and one request per call; symbol and quantity go into the request path
        // unchanged, and this method does not check them.
        StockService service = this.retrofit.create(StockService.class);
        service.buyStock(symbol, quantity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<StockBuyResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    // SneakyThrows permits errorBody().string(), which declares IOException,
                    // without a throws clause here.
                    @Override
                    @lombok.SneakyThrows
                    public void onNext(Response<StockBuyResponse> t) {
                        int code = t.code();
                        // Non-2xx replies come through onNext because the call yields Response. A
                        // 200 body is stamped with code 200 and posted, and a missing body posts
                        // null.
                        if (code == 200) {
                            /********************************* 200 ******************************************/
                            StockBuyResponse stockBuyResponse = t.body();
                            if (stockBuyResponse != null) {
                                stockBuyResponse.setCode(t.code());
                            }
                            getMutableStockBuyResult().postValue(t.body());
                        } else if ((code >= 402 && code <= 404) || code == 422) {
                            /********************************* 402 to 404, 422 ******************************************/
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();
                            // The error body is read as text and parsed. A null result gives the
                            // generic message, otherwise the server's message goes to getError;
                            // for example, a 402 with a parsed message reports that message and
                            // leaves the buy result unchanged.
                            StockBuyResponse errorResponse = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), StockBuyResponse.class);
                            if (errorResponse != null) {
                                errorResponse.setCode(t.code());

                            }
                            MutableLiveData<Error> error = getError();
                            if (errorResponse == null) {
                                error.postValue(new Error("Error: Data could not be fetched."));
                            } else {
                                error.postValue(new Error(errorResponse.getMessage()));
                            }
                        } else if (code == 401) {
                            /********************************* 401 ******************************************/
                            //session expired
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();
                            // A 401 is taken as an expired session: the parsed body gets code 401
                            // and the message "Session Expired." and goes to the result stream; a
                            // null parse result posts null.
                            StockBuyResponse stockBuyResponse = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), StockBuyResponse.class);
                            if (stockBuyResponse != null) {
                                stockBuyResponse.setCode(t.code());
                            }
                            if (stockBuyResponse != null) {
                                stockBuyResponse.setMessage("Session Expired.");
                            }
                            getMutableStockBuyResult().postValue(stockBuyResponse);
                        } else if (code == 426) {
                            /********************************* 426 ******************************************/
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();
                            // A 426 also goes to the result stream, with code 426 set and the
                            // server's own message left as parsed; a null parse result posts null.
                            StockBuyResponse stockBuyResponse = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), StockBuyResponse.class);
                            if (stockBuyResponse != null) {
                                stockBuyResponse.setCode(t.code());
                            }
                            getMutableStockBuyResult().postValue(stockBuyResponse);
                        } else if (code == 500) {
                            /********************************* 500 ******************************************/
                            //500 cant be fetched
                            StockBuyResponse genericResponse = new StockBuyResponse(null, null, null, 7, null);
                            genericResponse.setCode(t.code());
                            // For 500 only the generic error is posted; the buy result stream
                            // keeps its last value.
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            // All remaining statuses, such as 201 or 409, receive the same generic
                            // error.
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the request itself are converted to an Error by
                        // ErrorMapper and posted.
                        getError().postValue(ErrorMapper.mapper.toError(e));
                    }
                });
        // Returned immediately, before the order's reply arrives; it is the instance
        // getStockBuyResult also returns.
        return stockBuyResult;
    }
}
