package com.belsaza.nepsetrainer.ad;

import androidx.lifecycle.u;
import androidx.lifecycle.v;

import g.x.c.h_2;

public final class AdViewModelFactory implements v.a_2 {
    private final AdRepository adRepository;

    public AdViewModelFactory(AdRepository adRepository) {
        h_2.c(adRepository, "adRepository");
        this.adRepository = adRepository;
    }

    @Override
    public <T extends u> T a(Class<T> cls) {
        h_2.c(cls, "modelClass");
        return (T) new AdViewModel(adRepository);
    }
}
