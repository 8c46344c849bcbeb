package com.belsaza.nepsetrainer.stock.watch.add;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Sends add-to-watch-list requests and splits each outcome between two streams: responses reach
 * stockData and failures reach errorData, so observers need to watch both.
 */
public final class StockWatchRepository {
  private final u retrofit;
  private final MutableLiveData<StockWatchResponse> stockData;
  private final MutableLiveData<Error> errorData;

  public StockWatchRepository(u retrofit) {
    h_2.c(retrofit, "retrofit");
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
   * Same object as getStockData, typed as mutable so the callback can write to it.
   */
  public final MutableLiveData<StockWatchResponse> getMutableStockData() {
    return this.stockData;
  }

  /**
   * Always returns the same stockData instance, and repeated calls share it. The result arrives
   * later through the callback, not in this return value.
   */
  public final LiveData<StockWatchResponse> fetchStock(String symbol) {
    h_2.c(symbol, "symbol");
    Object service = retrofit.b(StockService.class);
    h_2.b(service, "retrofit.create(StockService::class.java)");
    ((StockService) service).addToWatchList(symbol).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a()).y(e.b.p.a_2.a())
        .c(new g_2<t<StockWatchResponse>>() {
          @Override
          public void a() {

          }

          @Override
          public void b(e.b.k.b_2 disposable) {
            h_2.c(disposable, "d");
          }

          @Override
          public void g(t<StockWatchResponse> response) {
            h_2.c(response, "t");
            int code = response.b();
            // A 200 with an empty body still reaches the data stream, as null.
            if (code == 200) {
              StockWatchResponse body = response.a();
              if (body != null) {
                body.setCode(response.b());
              }
              StockWatchRepository.this.getMutableStockData().l(response.a());
            } else if ((402 <= code && 404 >= code) || code == 422) {
              // Covers only 402, 403, 404 and 422. For example, 403 shows the server's parsed
              // message, while 400 falls through to the generic text.
              f_2 parser = new f_2();
              e0 errorBody = response.d();
              if (errorBody == null) {
                h_2.g();
              }
              StockWatchResponse stockWatchResponse =
                  parser.i(errorBody.R(), StockWatchResponse.class);
              if (stockWatchResponse != null) {
                stockWatchResponse.setCode(response.b());
              }
              MutableLiveData<Error> errorData = StockWatchRepository.this.getErrorData();
              // If the body parses to null, the fixed message is used instead.
              if (stockWatchResponse == null) {
                errorData.l(new Error("Error: Data could not be fetched."));
                return;
              }
              errorData.l(new Error(stockWatchResponse.getMessage()));
            } else if (code == 401) {
              // Expired session: the parsed body goes to the data stream, not the error stream
              f_2 parser = new f_2();
              e0 errorBody = response.d();
              if (errorBody == null) {
                h_2.g();
              }
              StockWatchResponse stockWatchResponse =
                  parser.i(errorBody.R(), StockWatchResponse.class);
              if (stockWatchResponse != null) {
                stockWatchResponse.setCode(response.b());
              }
              if (stockWatchResponse != null) {
                stockWatchResponse.setMessage("Session Expired.");
              }
              // Null reaches the data stream if parsing fails; otherwise the message is always
              // "Session Expired.".
              StockWatchRepository.this.getMutableStockData().l(stockWatchResponse);
            } else if (code == 500) {
              new StockWatchResponse(null, null, null, 7, null)
                  .setCode(response.b());
              StockWatchRepository.this.getErrorData()
                  .l(new Error("Error: Data could not be fetched."));
            } else {
              // Any other code, including 400 and 5xx codes other than 500, gets the same text as
              // 500.
              StockWatchRepository.this.getErrorData()
                  .l(new Error("Error: Data could not be fetched."));
            }
          }

          @Override
          public void f(Throwable error) {
            h_2.c(error, "e");
            // Failures with no response at all are mapped by ErrorMapper instead of getting the
            // fixed text.
            StockWatchRepository.this.getErrorData().l(ErrorMapper.Companion.convert(error));
          }
        });
    return this.stockData;
  }
}
