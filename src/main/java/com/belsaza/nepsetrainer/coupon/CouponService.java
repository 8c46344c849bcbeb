package com.belsaza.nepsetrainer.coupon;

import e.b.e_2;

import com.belsaza.nepsetrainer.entity.coupon.CouponResponse;

import l.a0.f_2;
import l.a0.s;
import l.t;

public interface CouponService {
    /**
     * The code is placed into the path. For example, code ABC requests promo/use/ABC against the
     * base URL.
     */
    @f_2("promo/use/{code}")
    e_2<t<CouponResponse>> applyCoupon(@s("code") String code);
}
