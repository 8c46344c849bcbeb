/*
 * Holds the LiveData through which ad data reaches observers. The repository keeps a Retrofit
 * instance and two holders, one for ads and one for errors, both created empty in the constructor.
 */
package com.belsaza.nepsetrainer.ad;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belsaza.nepsetrainer.entity.AdResponse;
import com.belsaza.nepsetrainer.entity.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class AdRepository {
    private final Retrofit retrofit;
    private final MutableLiveData<AdResponse> adLiveData;
    private final MutableLiveData<ErrorResponse> errorLiveData;

    public AdRepository(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        this.retrofit = retrofit;
        adLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
    }

    /**
     * Returns the ad holder typed as read-only; it holds no value until one is set.
     */
    public final LiveData<AdResponse> getAd() {
        return adLiveData;
    }


}
