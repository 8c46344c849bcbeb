package com.belsaza.nepsetrainer.stock.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.live.stock.StockNewsResponse;
import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import l.t;
import l.u;

/**
 * Loads news for a stock into the news holder, with failures going to the error holder. Both
 * holders are shared by every load.
 */
public final class StockNewsRepository {

    private final u retrofit;

    private final o<StockNewsResponse> news = new o<>();
    private final o<Error> error = new o<>();

    public StockNewsRepository(u retrofit) {
        this.retrofit = retrofit;
    }

    public final o<Error> getError() {
        return error;
    }

    public final LiveData<StockNewsResponse> getNews() {
        return news;
    }

    public final o<StockNewsResponse> getMutableNews(){
        return news;
    }

    /**
     * Every call writes into the same holders and returns the same news holder, so observers
     * attached earlier still see later results.
     */
    public final LiveData<StockNewsResponse> loadNews(String symbol) {
        final StockService stockService = retrofit.b(StockService.class);

        stockService.getStockNews(symbol).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a())
                .y(e.b.p.a_2.a()).c(new g_2<t<StockNewsResponse>>() {
            @Override
            public void a() {

            }

            @Override
            public void b(e.b.k.b_2 disposable) {

            }

            @Override
            public void g(t<StockNewsResponse> stockNewsResponseT) {
                // Only 200 and 401 write to the news holder. Every other status, and any
                // Throwable, writes an Error.
                int code = stockNewsResponseT.b();
                if (code == 200) {
                    //SUCCESS
                    StockNewsResponse newsResponse = stockNewsResponseT.a();
                    // The status code and g() are copied onto the body before publishing. A null
                    // body is published as null.
                    if (newsResponse != null) {
                        newsResponse.setCode(stockNewsResponseT.b());
                    }

                    if (newsResponse != null) {
                        newsResponse.setMessage(stockNewsResponseT.g());
                    }
                    getMutableNews().l(stockNewsResponseT.a());
                } else if ((code >= 402 && code <= 404) || code == 422) {
                    // For 402 to 404 and 422, the message parsed from d().R() becomes the Error
                    // text, falling back to a fixed text on null.
                    f_2 parser = new f_2();
                    //Handled error
                    StockNewsResponse errorResponse = parser.i(stockNewsResponseT.d().R(), StockNewsResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(stockNewsResponseT.b());
                    }

                    if (errorResponse == null) {
                        getError().l(new Error("Error: Data could not be fetched."));
                    } else {
                        getError().l(new Error(errorResponse.getMessage()));
                    }

                } else if (code == 401) {
                    // A 401 goes to the news holder with code 401 and message "Session Expired.",
                    // so news observers must check the code.
                    f_2 parser = new f_2();
                    //Handled error
                    StockNewsResponse errorResponse = parser.i(stockNewsResponseT.d().R(), StockNewsResponse.class);
                    if (errorResponse != null) {
                        errorResponse.setCode(stockNewsResponseT.b());
                    }

                    if (errorResponse != null) {
                        errorResponse.setMessage("Session Expired.");
                    }

                    getMutableNews().l(errorResponse);
                } else if (code == 500) {
                    StockNewsResponse genericResponse = new StockNewsResponse();
                    genericResponse.setCode(stockNewsResponseT.b());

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

        return news;
    }

}
