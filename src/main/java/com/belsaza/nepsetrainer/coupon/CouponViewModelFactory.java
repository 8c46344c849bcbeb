/*
 * Supplies CouponViewModel instances that all wrap one shared CouponRepository.
 */
package com.belsaza.nepsetrainer.coupon;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CouponViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final CouponRepository couponRepository;

    public CouponViewModelFactory(CouponRepository couponRepository) {
        Intrinsics.checkParameterIsNotNull(couponRepository, "couponRepository");
        this.couponRepository = couponRepository;
    }

    /**
     * Ignores modelClass and always builds a CouponViewModel; because the cast is unchecked, a
     * request for another type fails only where the caller uses the result.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T) new CouponViewModel(this.couponRepository);
    }
}
