package com.belsaza.nepsetrainer.modules.main.watchlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.belsaza.nepsetrainer.entity.watchlist.WatchListResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Same split as the sponsor fetch: 200 and 401 go to watchListLiveData, while other statuses and
 * thrown failures go to errorLiveData.
 */
public final class WatchListRepository {
    private final u retrofit;
    private final o<WatchListResponse> watchListLiveData = new o<>();
    private final o<Error> errorLiveData = new o<>();

    public final o<Error> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final LiveData<WatchListResponse> getWatchListData() {
        return this.watchListLiveData;
    }

    public WatchListRepository(u retrofit2) {
        h_2.c(retrofit2, "retrofit");
        this.retrofit = retrofit2;
    }

    /**
     * Same object as getWatchListData, typed for writing. Both names refer to one stream.
     */
    public final o<WatchListResponse> getWatchList() {
        return this.watchListLiveData;
    }


    /**
     * Returns the stream at once, before the response arrives. Callers must observe it rather than
     * read its current value.
     */
    public final LiveData<WatchListResponse> fetchWatchList() {
        WatchListService watchListService = this.retrofit.b(WatchListService.class);
        h_2.b(watchListService, "retrofit.create(WatchListService::class.java)");
        watchListService.getWatchList()
                .w(e.b.p.a_2.a())
                .o(e.b.j.b.a_2.a())
                .y(e.b.p.a_2.a())
                .c(new g_2<t<WatchListResponse>>() {

                    @Override
                    public void a() {

                    }

                    @Override
                    public void b(e.b.k.b_2 d) {
                        h_2.c(d, "d");

                    }

                    // 401 is checked separately because the 402–404 range does not include it. Any
                    // status not listed, including 201, falls through to the generic error.
                    @Override
                    public void g(t<WatchListResponse> t) {
                        h_2.c(t, "t");
                        int code = t.b();
                        if (code == 200) {
                            // On 200 the body gets its status and message before it is handed out.
                            // A null body is still handed out, as null.
                            WatchListResponse dashboard = t.a();
                            if (dashboard != null) {
                                dashboard.setCode(Integer.valueOf(t.b()));
                            }
                            WatchListResponse watchListResponse = t.a();
                            if (watchListResponse != null) {
                                watchListResponse.setMessage(t.g());
                            }
                            getWatchList().l(t.a());
                        } else if (((402 <= code) && (404 >= code)) || (code == 422)) {
                            // these codes carry an error message in the response body
                            e0 errorBody = t.d();
                            if (errorBody == null) {
                                h_2.g();
                            }
                            // The server message is read from a parsed WatchListResponse. A null
                            // parse falls back to the generic text, so the error stream never
                            // receives null.
                            WatchListResponse watchListData = new c.c.d.f_2().i(com.belsaza.nepsetrainer.R(), WatchListResponse.class);
                            if (watchListData != null) {
                                watchListData.setCode(Integer.valueOf(t.b()));
                            }
                            o<Error> errorLiveData = getErrorLiveData();
                            if (watchListData == null) {
                                errorLiveData.l(new Error("Error: Data could not be fetched."));
                            } else {
                                errorLiveData.l(new Error(watchListData.getMessage()));
                            }
                        } else if (code == 401) {
                            e0 errorBody = t.d();
                            if (errorBody == null) {
                                h_2.g();
                            }
                            // A 401 is posted to the data stream with the message "Session
                            // Expired.". Observers tell it apart from success only by its code.
                            WatchListResponse dashboard = new c.c.d.f_2().i(com.belsaza.nepsetrainer.R(), WatchListResponse.class);
                            if (dashboard != null) {
                                dashboard.setCode(Integer.valueOf(t.b()));
                            }
                            if (dashboard != null) {
                                dashboard.setMessage("Session Expired.");
                            }
                            getWatchList().l(dashboard);
                        } else if (code == 500) {
                            new WatchListResponse(null, null, null, 7, null).setCode(Integer.valueOf(t.b()));
                            getErrorLiveData().l(new Error("Error: Data could not be fetched."));
                        } else {
                            getErrorLiveData().l(new Error("Error: Data could not be fetched."));
                        }
                    }


                    // Network or parsing exceptions skip the status branches and go through
                    // ErrorMapper.
                    @Override
                    public void f(Throwable e) {
                        h_2.c(e, "e");
                        getErrorLiveData().l(ErrorMapper.mapper.toError(e));
                    }
                });
        return this.watchListLiveData;
    }
}
