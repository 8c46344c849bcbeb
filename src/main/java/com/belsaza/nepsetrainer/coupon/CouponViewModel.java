/*
 * Gives the UI a coupon action and two observable streams backed by the holders that
 * CouponRepository shares.
 */
package com.belsaza.nepsetrainer.coupon;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.ErrorResponse;
import com.belsaza.nepsetrainer.entity.coupon.CouponResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CouponViewModel extends ViewModel {
    private final CouponRepository couponRepository;

    public CouponViewModel(CouponRepository couponRepository) {
        Intrinsics.checkParameterIsNotNull(couponRepository, "couponRepository");
        this.couponRepository = couponRepository;
    }

    /**
     * Starts the request and drops the returned LiveData; outcomes arrive later through
     * getCouponResult or getError, which hold whatever the last call posted.
     */
    public final void applyCoupon(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        couponRepository.applyCoupon(code);
    }

    public final LiveData<CouponResponse> getCouponResult() {
        return couponRepository.getCouponResult();
    }

    /**
     * Hands out the repository's mutable error holder typed as read-only LiveData.
     */
    public final LiveData<ErrorResponse> getError() {
        return couponRepository.getMutableCouponError();
    }
}
