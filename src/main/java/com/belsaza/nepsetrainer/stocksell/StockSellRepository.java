package com.belsaza.nepsetrainer.stocksell;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.SoldResponse;
import com.belsaza.nepsetrainer.entity.live.stock.StockSellResponse;
import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import i.e0;

import l.t;
import l.u;

/**
 * Creates three streams once and shares them across all calls: sell results, holdings and errors.
 * A 401 from either request lands on the sell result stream.
 */
public final class StockSellRepository {
    private final o<Error> error;
    private final o<SoldResponse> holdings;
    private final o<StockSellResponse> stockResult;
    private final u retrofit;

    public StockSellRepository(u retrofit) {
        this.retrofit = retrofit;
        this.stockResult = new o<>();
        this.holdings = new o<>();
        this.error = new o<>();
    }

    public final o<Error> getError() {
        return this.error;
    }

    public final LiveData<StockSellResponse> getStockResult() {
        return this.stockResult;
    }

    public final o<StockSellResponse> getMutableStockResult() {
        return this.stockResult;
    }

    public final LiveData<SoldResponse> getHoldings() {
        return this.holdings;
    }

    public final o<SoldResponse> getMutableHoldings() {
        return this.holdings;
    }

    /**
     * Returns the shared sell result stream. A 200 passes the body on, even when it is null. Codes
     * 402 to 404 and 422 publish the server's message as an error, and 401 publishes on the result
     * stream. Every other code gets the fixed message.
     */
    public final LiveData<StockSellResponse> sellStock(final String symbol, int quantity) {
        Object service = this.retrofit.b(StockService.class);
        ((StockService) service).sellStock(symbol, quantity).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a()).y(e.b.p.a_2.a()).c(new g_2<t<StockSellResponse>>() {
            @Override
            public void a() {
            }

            @Override
            public void b(e.b.k.b_2 disposable) {
            }

            @Override
            public void g(t<StockSellResponse> response) {
                if (response.b() == 200) {
                    StockSellResponse body = response.a();
                    if (body != null) {
                        body.setCode(response.b());
                    }
                    StockSellRepository.this.getMutableStockResult().l(response.a());
                } else if (402 <= response.b() && 404 >= response.b() || response.b() == 422) {
                    // The error body is parsed to report its message.
                    f_2 gson = new f_2();
                    e0 errorBody = response.d();
                    StockSellResponse model = gson.i(errorBody.R(), StockSellResponse.class);
                    if (model != null) {
                        model.setCode(response.b());
                    }
                    o<Error> error = StockSellRepository.this.getError();
                    // An unparsable error body falls back to the fixed message.
                    if (model == null) {
                        error.l(new Error("Error: Data could not be fetched."));
                    } else {
                        error.l(new Error(model.getMessage()));
                    }
                } else if (response.b() == 401) {
                    // An expired session is delivered on the result stream, not as an error.
                    f_2 gson = new f_2();
                    e0 errorBody = response.d();
                    StockSellResponse model = gson.i(errorBody.R(), StockSellResponse.class);
                    if (model != null) {
                        model.setCode(response.b());
                    }
                    if (model != null) {
                        model.setMessage("Session Expired.");
                    }
                    // This is null when the error body could not be parsed, and observers must
                    // handle that.
                    StockSellRepository.this.getMutableStockResult().l(model);
                } else if (response.b() == 500) {
                    new StockSellResponse(null, null, null, 7, null).setCode(response.b());
                    StockSellRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                } else {
                    StockSellRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void f(Throwable throwable) {
                StockSellRepository.this.getError().l(ErrorMapper.mapper.convert(throwable));
            }
        });
        return this.stockResult;
    }

    /**
     * Returns the shared holdings stream. Only a 200 updates it. Failures go to the error stream,
     * or to the sell result stream for a 401, so holdings observers see no change for them.
     */
    public final LiveData<SoldResponse> loadHoldings() {
        Object service = this.retrofit.b(StockService.class);
        ((StockService) service).getSoldHistory().w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a()).y(e.b.p.a_2.a()).c(new g_2<t<SoldResponse>>() {
            @Override
            public void a() {
            }

            @Override
            public void b(e.b.k.b_2 disposable) {
            }

            @Override
            public void g(t<SoldResponse> response) {
                if (response.b() == 200) {
                    SoldResponse body = response.a();
                    if (body != null) {
                        body.setCode(response.b());
                    }
                    StockSellRepository.this.getMutableHoldings().l(response.a());
                } else if (402 <= response.b() && 404 >= response.b() || response.b() == 422) {
                    // The error body is parsed to report its message.
                    f_2 gson = new f_2();
                    e0 errorBody = response.d();
                    // The holdings error body is parsed with the sell response shape; only its
                    // message is read.
                    StockSellResponse model = gson.i(errorBody.R(), StockSellResponse.class);
                    if (model != null) {
                        model.setCode(response.b());
                    }
                    o<Error> error = StockSellRepository.this.getError();
                    if (model == null) {
                        error.l(new Error("Error: Data could not be fetched."));
                    } else {
                        error.l(new Error(model.getMessage()));
                    }
                } else if (response.b() == 401) {
                    // An expired session is delivered on the stock result stream, not as an error.
                    f_2 gson = new f_2();
                    e0 errorBody = response.d();
                    StockSellResponse model = gson.i(errorBody.R(), StockSellResponse.class);
                    if (model != null) {
                        model.setCode(response.b());
                    }
                    if (model != null) {
                        model.setMessage("Session Expired.");
                    }
                    // Holdings observers are not notified of an expired session; it is visible
                    // only to sell result observers.
                    StockSellRepository.this.getMutableStockResult().l(model);
                } else if (response.b() == 500) {
                    new StockSellResponse(null, null, null, 7, null).setCode(response.b());
                    StockSellRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                } else {
                    StockSellRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void f(Throwable throwable) {
                // Failures with no response are converted through ErrorMapper, sharing the error
                // stream with sell failures.
                StockSellRepository.this.getError().l(ErrorMapper.mapper.convert(throwable));
            }
        });
        return this.holdings;
    }
}
