package com.belsaza.nepsetrainer.stocksearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.live.stock.StockSearchResponse;
import com.belsaza.nepsetrainer.stock.StockService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import i.e0;

import l.t;
import l.u;

/**
 * Holds one result stream and one error stream for the repository's lifetime. Every search
 * publishes onto these same instances.
 */
public final class StockSearchRepository {
    private final o<Error> error;
    private final o<StockSearchResponse> searchResult;
    private final u retrofit;

    public StockSearchRepository(u retrofit) {
        this.retrofit = retrofit;
        this.searchResult = new o<>();
        this.error = new o<>();
    }

    public final o<Error> getError() {
        return this.error;
    }

    public final LiveData<StockSearchResponse> getSearchResult() {
        return this.searchResult;
    }

    public final o<StockSearchResponse> getMutableSearchResult() {
        return this.searchResult;
    }

    /**
     * Returns the shared result stream, not a new one per call, so results of overlapping searches
     * arrive on the same stream.
     */
    public final LiveData<StockSearchResponse> searchStock(final String symbol) {
        Object service = this.retrofit.b(StockService.class);
        ((StockService) service).searchStock(symbol).w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a()).y(e.b.p.a_2.a()).c(new g_2<t<StockSearchResponse>>() {
            @Override
            public void a() {
            }

            @Override
            public void b(e.b.k.b_2 disposable) {
            }

            @Override
            public void g(t<StockSearchResponse> response) {
                // Codes 402 to 404 and 422 report the server's message on the error stream, and
                // 401 goes to the result stream. A 400, a 500 and any other code get the fixed
                // message. A 200 with no body still passes null to the result stream.
                if (response.b() == 200) {
                    StockSearchResponse body = response.a();
                    if (body != null) {
                        body.setCode(response.b());
                    }
                    StockSearchResponse bodyForMessage = response.a();
                    if (bodyForMessage != null) {
                        bodyForMessage.setMessage(response.g());
                    }
                    StockSearchRepository.this.getMutableSearchResult().l(response.a());
                } else if (402 <= response.b() && 404 >= response.b() || response.b() == 422) {
                    // The error body is parsed to report its message.
                    f_2 gson = new f_2();
                    e0 errorBody = response.d();
                    StockSearchResponse model = gson.i(errorBody.R(), StockSearchResponse.class);
                    if (model != null) {
                        model.setCode(response.b());
                    }
                    o<Error> error = StockSearchRepository.this.getError();
                    // A body that parses to null falls back to the fixed message.
                    if (model == null) {
                        error.l(new Error("Error: Data could not be fetched."));
                    } else {
                        error.l(new Error(model.getMessage()));
                    }
                } else if (response.b() == 401) {
                    // An expired session is delivered on the result stream, not as an error.
                    f_2 gson = new f_2();
                    e0 errorBody = response.d();
                    StockSearchResponse model = gson.i(errorBody.R(), StockSearchResponse.class);
                    if (model != null) {
                        model.setCode(response.b());
                    }
                    if (model != null) {
                        model.setMessage("Session Expired.");
                    }
                    // If the body could not be parsed, observers of the result stream receive null
                    // here. Otherwise the server's message is replaced.
                    StockSearchRepository.this.getMutableSearchResult().l(model);
                } else if (response.b() == 500) {
                    new StockSearchResponse(null, null, null, 7, null).setCode(response.b());
                    StockSearchRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                } else {
                    StockSearchRepository.this.getError().l(new Error("Error: Data could not be fetched."));
                }
            }

            @Override
            public void f(Throwable throwable) {
                // Failures that produced no response are converted through ErrorMapper instead of
                // getting the fixed message.
                StockSearchRepository.this.getError().l(ErrorMapper.mapper.convert(throwable));
            }
        });
        return this.searchResult;
    }
}
