package com.belsaza.nepsetrainer.stock.watch.remove;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.entity.live.stock.StockWatchRemoveResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Sends remove-from-watch-list requests. Success and the 401 case reach stockData; every other
 * failure reaches errorData, so observers need both.
 */
public final class StockWatchRemoveRepository {
  private final u retrofit;
  private final MutableLiveData<StockWatchRemoveResponse> stockData;
  private final MutableLiveData<Error> errorData;

  public StockWatchRemoveRepository(u retrofit) {
    h_2.c(retrofit, "retrofit");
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
   * Same object as getStockData, exposed as mutable so the callback can write to it.
   */
  public final MutableLiveData<StockWatchRemoveResponse> getMutableStockData() {
    return this.stockData;
  }

  /**
   * Despite its name, this calls removeFromWatchList. It always returns the same stockData
   * instance, and the outcome arrives later.
   */
  public final LiveData<StockWatchRemoveResponse> fetchStock(String symbol) {
    h_2.c(symbol, "symbol");
    Object service = retrofit.b(StockService.class);
    h_2.b(service, "retrofit.create(StockService::class.java)");
    ((StockService) service).removeFromWatchList(symbol).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a()).y(e.b.p.a_2.a())
        .c(new g_2<t<StockWatchRemoveResponse>>() {
          @Override
          public void a() {

          }

          @Override
          public void b(e.b.k.b_2 disposable) {
            h_2.c(disposable, "d");
          }

          @Override
          public void g(t<StockWatchRemoveResponse> response) {
            h_2.c(response, "t");
            int code = response.b();
            // A 200 with no body still goes to the data stream, as null.
            if (code == 200) {
              StockWatchRemoveResponse body = response.a();
              if (body != null) {
                body.setCode(response.b());
              }
              StockWatchRemoveRepository.this.getMutableStockData().l(response.a());
            } else if ((402 <= code && 404 >= code) || code == 422) {
              // Only 402 to 404 inclusive and 422 use the parsed body. For example, 404 shows the
              // server's message, while 400 gets the generic text.
              f_2 parser = new f_2();
              e0 errorBody = response.d();
              if (errorBody == null) {
                h_2.g();
              }
              StockWatchRemoveResponse stockWatchRemoveResponse =
                  parser.i(errorBody.R(),
                      StockWatchRemoveResponse.class);
              if (stockWatchRemoveResponse != null) {
                stockWatchRemoveResponse.setCode(response.b());
              }
              MutableLiveData<Error> errorData = StockWatchRemoveRepository.this.getErrorData();
              // A body that parses to null falls back to the fixed message.
              if (stockWatchRemoveResponse == null) {
                errorData.l(new Error("Error: Data could not be fetched."));
                return;
              }
              errorData.l(new Error(stockWatchRemoveResponse.getMessage()));
            } else if (code == 401) {
              // Expired session: the parsed body goes to the data stream, not the error stream
              f_2 parser = new f_2();
              e0 errorBody = response.d();
              if (errorBody == null) {
                h_2.g();
              }
              StockWatchRemoveResponse stockWatchRemoveResponse =
                  parser.i(errorBody.R(),
                      StockWatchRemoveResponse.class);
              if (stockWatchRemoveResponse != null) {
                stockWatchRemoveResponse.setCode(response.b());
              }
              if (stockWatchRemoveResponse != null) {
                stockWatchRemoveResponse.setMessage("Session Expired.");
              }
              // May be null when parsing fails; otherwise the message is always "Session
              // Expired.".
              StockWatchRemoveRepository.this.getMutableStockData()
                  .l(stockWatchRemoveResponse);
            } else if (code == 500) {
              new StockWatchRemoveResponse(null, null, null, 7, null)
                  .setCode(response.b());
              StockWatchRemoveRepository.this.getErrorData()
                  .l(new Error("Error: Data could not be fetched."));
            } else {
              // Every code not matched above ends here with the same text as 500.
              StockWatchRemoveRepository.this.getErrorData()
                  .l(new Error("Error: Data could not be fetched."));
            }
          }

          @Override
          public void f(Throwable error) {
            h_2.c(error, "e");
            // Failures with no response are converted by ErrorMapper instead of getting the fixed
            // text.
            StockWatchRemoveRepository.this.getErrorData().l(ErrorMapper.Companion.convert(error));
          }
        });
    return this.stockData;
  }
}
