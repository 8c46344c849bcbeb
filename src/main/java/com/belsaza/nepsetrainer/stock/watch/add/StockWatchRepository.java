/*
 * Sends an add-to-watch-list request for a stock symbol through StockService and reports the
 * outcome on two LiveData streams, one for response bodies and one for Error values. fetchStock
 * runs the call on the RxJava IO scheduler and handles the result on the Android main thread.
 * onNext sends each HTTP status to one of the two streams, and onError handles thrown failures.
 * Both streams are created once in the constructor and shared by every call, so observers see
 * whichever request finished last.
 */
package com.belsaza.nepsetrainer.stock.watch.add;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class StockWatchRepository {
  private final Retrofit retrofit;
  /**
   * Carries 200 bodies and parsed 401 bodies; the code set on each value tells the two apart.
   */
  private final MutableLiveData<StockWatchResponse> stockData;
  /**
   * Carries Error values for 402 to 404, 422, 500, any other status, and thrown failures.
   */
  private final MutableLiveData<Error> errorData;

  public StockWatchRepository(Retrofit retrofit) {
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    this.retrofit = retrofit;
    this.stockData = new MutableLiveData();
    this.errorData = new MutableLiveData();
  }

  public final MutableLiveData<Error> getErrorData() {
    return this.errorData;
  }

  public final LiveData<StockWatchResponse> getStockData() {
    return this.stockData;
  }

  /**
   * Returns the same object as getStockData, typed as mutable so the observer below can post into
   * it.
   */
  public final MutableLiveData<StockWatchResponse> getMutableStockData() {
    return this.stockData;
  }

  /**
   * Returns at once with the shared stream, and the value arrives later through postValue. A new
   * StockService proxy is built from the Retrofit instance on each call.
   */
  public final LiveData<StockWatchResponse> fetchStock(String symbol) {
    Intrinsics.checkParameterIsNotNull(symbol, "symbol");
    StockService service = retrofit.create(StockService.class);
    Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(StockService::class.java)");
    service.addToWatchList(symbol).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(new Observer<Response<StockWatchResponse>>() {
          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            Intrinsics.checkParameterIsNotNull(disposable, "d");
          }

          // SneakyThrows lets the checked IOException from ResponseBody.string() leave onNext
          // without being declared.
          @Override
          @lombok.SneakyThrows
          public void onNext(Response<StockWatchResponse> response) {
            Intrinsics.checkParameterIsNotNull(response, "t");
            int code = response.code();
            if (code == 200) {
              StockWatchResponse body = response.body();
              if (body != null) {
                // Stamping 200 into the body lets data-stream observers tell success apart from
                // the 401 case, which posts to the same stream; a null body is posted as null.
                body.setCode(response.code());
              }
              StockWatchRepository.this.getMutableStockData().postValue(response.body());
            } else if ((402 <= code && 404 >= code) || code == 422) {
              // For 402, 403, 404 and 422 the error body is parsed as StockWatchResponse. Its
              // message becomes the Error text, or the generic text is used when parsing yields
              // null.
              Gson parser = new Gson();
              ResponseBody errorBody = response.errorBody();
              // A missing error body throws NullPointerException here, and nothing is posted.
              if (errorBody == null) {
                Intrinsics.throwNpe();
              }
              StockWatchResponse stockWatchResponse =
                  ErrorMapper.fromJsonOrNull(parser, errorBody.string(), StockWatchResponse.class);
              if (stockWatchResponse != null) {
                stockWatchResponse.setCode(response.code());
              }
              MutableLiveData<Error> errorData = StockWatchRepository.this.getErrorData();
              if (stockWatchResponse == null) {
                errorData.postValue(new Error("Error: Data could not be fetched."));
                return;
              }
              errorData.postValue(new Error(stockWatchResponse.getMessage()));
            } else if (code == 401) {
              // Expired session: the parsed body goes to the data stream, not the error stream
              Gson parser = new Gson();
              ResponseBody errorBody = response.errorBody();
              if (errorBody == null) {
                Intrinsics.throwNpe();
              }
              StockWatchResponse stockWatchResponse =
                  ErrorMapper.fromJsonOrNull(parser, errorBody.string(), StockWatchResponse.class);
              if (stockWatchResponse != null) {
                stockWatchResponse.setCode(response.code());
              }
              if (stockWatchResponse != null) {
                // The server's message is replaced with a fixed text. If parsing yielded null,
                // null itself is posted to the data stream.
                stockWatchResponse.setMessage("Session Expired.");
              }
              StockWatchRepository.this.getMutableStockData().postValue(stockWatchResponse);
            } else if (code == 500) {
              new StockWatchResponse(null, null, null, 7, null)
                  .setCode(response.code());
              // A 500 posts the same generic text as an unlisted status does.
              StockWatchRepository.this.getErrorData()
                  .postValue(new Error("Error: Data could not be fetched."));
            } else {
              // Any other status, for example 201, 400 or 502, ends here.
              StockWatchRepository.this.getErrorData()
                  .postValue(new Error("Error: Data could not be fetched."));
            }
          }

          @Override
          public void onError(Throwable error) {
            Intrinsics.checkParameterIsNotNull(error, "e");
            // Exceptions raised while making the call arrive here rather than in onNext, and
            // ErrorMapper converts the Throwable into the posted Error.
            StockWatchRepository.this.getErrorData().postValue(ErrorMapper.mapper.toError(error));
          }
        });
    return this.stockData;
  }
}
