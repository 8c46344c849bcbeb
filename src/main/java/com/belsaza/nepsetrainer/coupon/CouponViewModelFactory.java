package com.belsaza.nepsetrainer.coupon;

import androidx.lifecycle.u;

import g.x.c.h_2;

public final class CouponViewModelFactory implements androidx.lifecycle.v.a_2 {
    private final CouponRepository couponRepository;

    public CouponViewModelFactory(CouponRepository couponRepository) {
        h_2.c(couponRepository, "couponRepository");
        this.couponRepository = couponRepository;
    }

    @Override
    public <T extends u> T a(Class<T> modelClass) {
        h_2.c(modelClass, "modelClass");
        return (T) new CouponViewModel(this.couponRepository);
    }
}
