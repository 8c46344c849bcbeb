package com.belsaza.nepsetrainer.stock.graphupto;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.live.stock.StockGraphResponse;
import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import l.t;
import l.u;

/**
 * Loads a stock's graph limited by upto. Results go to the graph holder and failures to the error
 * holder, and both holders live as long as the repository.
 */
public final class StockGraphUptoRepository {

    private final u retrofit;

    private final o<StockGraphResponse> graph = new o<>();
    private final o<Error> error = new o<>();

    public StockGraphUptoRepository(u retrofit) {
        this.retrofit = retrofit;
    }

    public final o<Error> getError() {
        return error;
    }

    public final LiveData<StockGraphResponse> getGraph() {
        return graph;
    }

    public final o<StockGraphResponse> getMutableGraph(){
        return graph;
    }

    /**
     * symbol and upto are passed to getStockGraphUpto as given. Every call reuses and returns the
     * same graph holder, so earlier observers see later results.
     */
    public final LiveData<StockGraphResponse> loadGraphUpto(String symbol, int upto) {
        final StockService stockService = retrofit.b(StockService.class);

        stockService.getStockGraphUpto(symbol, upto).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a())
                .y(e.b.p.a_2.a()).c(new g_2<t<StockGraphResponse>>() {
            @Override
            public void a() {

            }

            @Override
            public void b(e.b.k.b_2 disposable) {

            }

            @Override
            public void g(t<StockGraphResponse> stockGraphResponseT) {
                // Only 200 and 401 write to the graph holder. Every other status, and any
                // Throwable, writes an Error.
                int code = stockGraphResponseT.b();
                if (code == 200) {
                    //SUCCESS
                    StockGraphResponse graphResponse = stockGraphResponseT.a();
                    // The status code and g() are copied onto the body before publishing. A null
                    // body is published as null.
                    if (graphResponse != null) {
                        graphResponse.setCode(stockGraphResponseT.b());
                    }

                    if (graphResponse != null) {
                        graphResponse.setMessage(stockGraphResponseT.g());
                    }
                    getMutableGraph().l(stockGraphResponseT.a());
                } else if ((code >= 402 && code <= 404) || code == 422) {
                    // For 402 to 404 and 422, the message parsed from d().R() becomes the Error
                    // text, with a fixed text when parsing yields null.
                    f_2 parser = new f_2();
                    //Handled error
                    StockGraphResponse errorResponse = parser.i(stockGraphResponseT.d().R(), StockGraphResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(stockGraphResponseT.b());
                    }

                    if (errorResponse == null) {
                        getError().l(new Error("Error: Data could not be fetched."));
                    } else {
                        getError().l(new Error(errorResponse.getMessage()));
                    }

                } else if (code == 401) {
                    // A 401 goes to the graph holder, not the error holder. It carries code 401
                    // and message "Session Expired.", so graph observers must check the code.
                    f_2 parser = new f_2();
                    //Handled error
                    StockGraphResponse errorResponse = parser.i(stockGraphResponseT.d().R(), StockGraphResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(stockGraphResponseT.b());
                    }

                    if (errorResponse != null) {
                        errorResponse.setMessage("Session Expired.");
                    }

                    getMutableGraph().l(errorResponse);
                } else if (code == 500) {
                    StockGraphResponse genericResponse = new StockGraphResponse();
                    genericResponse.setCode(stockGraphResponseT.b());

                    getError().l(new Error("Error: Data could not be fetched."));
                } else {
                    getError().l(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void f(Throwable throwable) {
                // ErrorMapper converts the Throwable into the Error that observers receive.
                getError().l(ErrorMapper.Companion.toError(throwable));
            }
        });

        return graph;
    }

}
