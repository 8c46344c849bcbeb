package com.belsaza.nepsetrainer.ad;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.belsaza.nepsetrainer.entity.AdResponse;
import com.belsaza.nepsetrainer.entity.ErrorResponse;

import g.x.c.h_2;

import l.u;

public final class AdRepository {
    private final u retrofit;
    private final o<AdResponse> adLiveData;
    private final o<ErrorResponse> errorLiveData;

    public AdRepository(u retrofit) {
        h_2.c(retrofit, "retrofit");
        this.retrofit = retrofit;
        adLiveData = new o<>();
        errorLiveData = new o<>();
    }

    /**
     * Returns the same object on every call, so all observers of the ad share one stream.
     */
    public final LiveData<AdResponse> getAd() {
        return adLiveData;
    }


}
