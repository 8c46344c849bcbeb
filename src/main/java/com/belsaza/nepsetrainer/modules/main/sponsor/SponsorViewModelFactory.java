/*
 * ViewModelProvider factory that passes the single SponsorRepository it was built with to every
 * SponsorViewModel it creates. Apart from the null check, create ignores modelClass and always
 * returns a SponsorViewModel cast to T.
 */
package com.belsaza.nepsetrainer.modules.main.sponsor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SponsorViewModelFactory implements ViewModelProvider.Factory {
    private final SponsorRepository sponsorRepository;

    public SponsorViewModelFactory(SponsorRepository sponsorRepository) {
        Intrinsics.checkParameterIsNotNull(sponsorRepository, "sponsorRepository");
        this.sponsorRepository = sponsorRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T) new SponsorViewModel(sponsorRepository);
    }

}
