/*
 * Thin ViewModel over SponsorRepository. fetchSponsor starts a request and getSponsor returns the
 * repository's LiveData, so every fetch reports on the same stream. The repository's error stream
 * is not exposed here.
 */
package com.belsaza.nepsetrainer.modules.main.sponsor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.SponsorResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SponsorViewModel extends ViewModel {
    private final SponsorRepository sponsorRepository;

    public SponsorViewModel(SponsorRepository sponsorRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(sponsorRepository, "sponsorRepository");
        this.sponsorRepository = sponsorRepository;
    }

    public final LiveData<SponsorResponse> getSponsor() {
        return sponsorRepository.getSponsor();
    }

    public final void fetchSponsor() {
        sponsorRepository.fetchSponsor();
    }
}
