package com.belsaza.nepsetrainer.modules.main.watchlist;

import com.belsaza.nepsetrainer.entity.watchlist.WatchListResponse;

import e.b.e_2;

import l.a0.f_2;
import l.t;

public interface WatchListService {
    /**
     * Emits the whole response wrapper, so the repository can branch on non-200 statuses itself.
     */
    @f_2("stocks/getWatchListed")
    e_2<t<WatchListResponse>> getWatchList();
}
