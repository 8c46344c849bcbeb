/*
 * Sends a remove-from-watch-list request for a stock symbol through StockService and reports the
 * outcome on two LiveData streams made once in the constructor. fetchStock subscribes on the
 * RxJava IO scheduler and observes on the Android main thread. onNext routes 200 and 401 responses
 * to the data stream and all other statuses to the error stream, while onError maps thrown
 * failures. Every call posts into the same shared objects, which the removal view model reads.
 */
package com.belsaza.nepsetrainer.stock.watch.remove;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchRemoveResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class StockWatchRemoveRepository {
  private final Retrofit retrofit;
  /**
   * Receives 200 bodies and parsed 401 bodies, which observers distinguish by the code set on each
   * value.
   */
  private final MutableLiveData<StockWatchRemoveResponse> stockData;
  /**
   * Receives Error values for every status other than 200 and 401, and for thrown failures.
   */
  private final MutableLiveData<Error> errorData;

  public StockWatchRemoveRepository(Retrofit retrofit) {
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    this.retrofit = retrofit;
    this.stockData = new MutableLiveData();
    this.errorData = new MutableLiveData();
  }

  public final MutableLiveData<Error> getErrorData() {
    return this.errorData;
  }

  public final LiveData<StockWatchRemoveResponse> getStockData() {
    return this.stockData;
  }

  /**
   * Returns the same object as getStockData, exposed as mutable for the observer's postValue
   * calls.
   */
  public final MutableLiveData<StockWatchRemoveResponse> getMutableStockData() {
    return this.stockData;
  }

  /**
   * Despite its name, this issues the removal call. It returns the shared stream immediately, and
   * the result is posted later.
   */
  public final LiveData<StockWatchRemoveResponse> fetchStock(String symbol) {
    Intrinsics.checkParameterIsNotNull(symbol, "symbol");
    StockService service = retrofit.create(StockService.class);
    Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(StockService::class.java)");
    service.removeFromWatchList(symbol).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(new Observer<Response<StockWatchRemoveResponse>>() {
          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            Intrinsics.checkParameterIsNotNull(disposable, "d");
          }

          // SneakyThrows allows the IOException that ResponseBody.string() declares to propagate
          // from onNext without a throws clause.
          @Override
          @lombok.SneakyThrows
          public void onNext(Response<StockWatchRemoveResponse> response) {
            Intrinsics.checkParameterIsNotNull(response, "t");
            int code = response.code();
            if (code == 200) {
              StockWatchRemoveResponse body = response.body();
              if (body != null) {
                // The code copied from the HTTP status is how observers separate this success case
                // from a 401 posted to the same stream.
                body.setCode(response.code());
              }
              StockWatchRemoveRepository.this.getMutableStockData().postValue(response.body());
            } else if ((402 <= code && 404 >= code) || code == 422) {
              // For 402 through 404 and for 422, the server's JSON error body supplies the Error
              // message. For example, a 404 body that parses posts its message, and one that fails
              // to parse posts the generic text.
              Gson parser = new Gson();
              ResponseBody errorBody = response.errorBody();
              // A null error body throws NullPointerException before anything is posted.
              if (errorBody == null) {
                Intrinsics.throwNpe();
              }
              StockWatchRemoveResponse stockWatchRemoveResponse =
                  ErrorMapper.fromJsonOrNull(parser, errorBody.string(),
                      StockWatchRemoveResponse.class);
              if (stockWatchRemoveResponse != null) {
                stockWatchRemoveResponse.setCode(response.code());
              }
              MutableLiveData<Error> errorData = StockWatchRemoveRepository.this.getErrorData();
              if (stockWatchRemoveResponse == null) {
                errorData.postValue(new Error("Error: Data could not be fetched."));
                return;
              }
              errorData.postValue(new Error(stockWatchRemoveResponse.getMessage()));
            } else if (code == 401) {
              // Expired session: the parsed body goes to the data stream, not the error stream
              Gson parser = new Gson();
              ResponseBody errorBody = response.errorBody();
              if (errorBody == null) {
                Intrinsics.throwNpe();
              }
              StockWatchRemoveResponse stockWatchRemoveResponse =
                  ErrorMapper.fromJsonOrNull(parser, errorBody.string(),
                      StockWatchRemoveResponse.class);
              if (stockWatchRemoveResponse != null) {
                stockWatchRemoveResponse.setCode(response.code());
              }
              if (stockWatchRemoveResponse != null) {
                // A fixed message overrides whatever the server sent. When parsing yields null,
                // observers of the data stream receive null.
                stockWatchRemoveResponse.setMessage("Session Expired.");
              }
              StockWatchRemoveRepository.this.getMutableStockData()
                  .postValue(stockWatchRemoveResponse);
            } else if (code == 500) {
              new StockWatchRemoveResponse(null, null, null, 7, null)
                  .setCode(response.code());
              // A 500 ends with the generic error text, just like an unlisted status.
              StockWatchRemoveRepository.this.getErrorData()
                  .postValue(new Error("Error: Data could not be fetched."));
            } else {
              // Catches every remaining status, such as 201, 400 or 503.
              StockWatchRemoveRepository.this.getErrorData()
                  .postValue(new Error("Error: Data could not be fetched."));
            }
          }

          @Override
          public void onError(Throwable error) {
            Intrinsics.checkParameterIsNotNull(error, "e");
            // Failures thrown during the call land here instead of in onNext, and ErrorMapper
            // produces the Error that is posted.
            StockWatchRemoveRepository.this.getErrorData().postValue(ErrorMapper.mapper.toError(error));
          }
        });
    return this.stockData;
  }
}
