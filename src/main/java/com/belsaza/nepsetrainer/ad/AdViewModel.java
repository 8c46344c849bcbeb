package com.belsaza.nepsetrainer.ad;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u;

import com.belsaza.nepsetrainer.entity.AdResponse;

import g.x.c.h_2;

public final class AdViewModel extends u {
    private final AdRepository adRepository;

    public AdViewModel(AdRepository adRepository) {
        h_2.c(adRepository, "adRepository");
        this.adRepository = adRepository;
    }

    /**
     * Passes through to the repository, so view models sharing it observe the same LiveData.
     */
    public final LiveData<AdResponse> getAd() {
        return adRepository.getAd();
    }



}
