/*
 * Builds AdViewModel instances around one shared AdRepository for ViewModelProvider.
 */
package com.belsaza.nepsetrainer.ad;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewModelFactory implements ViewModelProvider.Factory {
    private final AdRepository adRepository;

    public AdViewModelFactory(AdRepository adRepository) {
        Intrinsics.checkParameterIsNotNull(adRepository, "adRepository");
        this.adRepository = adRepository;
    }

    /**
     * Ignores modelClass and always returns an AdViewModel; because the cast is unchecked, asking
     * for another type fails only where the caller uses the result.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T) new AdViewModel(adRepository);
    }
}
