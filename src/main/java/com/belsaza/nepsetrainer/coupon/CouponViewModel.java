package com.belsaza.nepsetrainer.coupon;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u;

import com.belsaza.nepsetrainer.entity.ErrorResponse;
import com.belsaza.nepsetrainer.entity.coupon.CouponResponse;

import g.x.c.h_2;

public final class CouponViewModel extends u {
    private final CouponRepository couponRepository;

    public CouponViewModel(CouponRepository couponRepository) {
        h_2.c(couponRepository, "couponRepository");
        this.couponRepository = couponRepository;
    }

    /**
     * The returned LiveData is discarded. Results arrive through getCouponResult and failures
     * through getError, and both are shared across calls by the repository.
     */
    public final void applyCoupon(String code) {
        h_2.c(code, "code");
        couponRepository.applyCoupon(code);
    }

    public final LiveData<CouponResponse> getCouponResult() {
        return couponRepository.getCouponResult();
    }

    public final LiveData<ErrorResponse> getError() {
        return couponRepository.getMutableCouponError();
    }
}
