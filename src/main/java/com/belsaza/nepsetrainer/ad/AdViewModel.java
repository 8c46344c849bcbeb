/*
 * Passes the UI through to the LiveData owned by AdRepository, so every view model built on the
 * same repository observes the same ad holder.
 */
package com.belsaza.nepsetrainer.ad;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.AdResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewModel extends ViewModel {
    private final AdRepository adRepository;

    public AdViewModel(AdRepository adRepository) {
        Intrinsics.checkParameterIsNotNull(adRepository, "adRepository");
        this.adRepository = adRepository;
    }

    public final LiveData<AdResponse> getAd() {
        return adRepository.getAd();
    }



}
