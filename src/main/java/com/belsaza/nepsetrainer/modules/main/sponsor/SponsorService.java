package com.belsaza.nepsetrainer.modules.main.sponsor;

import e.b.e_2;

import com.belsaza.nepsetrainer.entity.SponsorResponse;

import l.a0.f_2;
import l.t;

public interface SponsorService {
    /**
     * Emits the whole response wrapper, so non-200 statuses reach the repository's status branches
     * as values.
     */
    @f_2("sponsor/getSponsor")
    e_2<t<SponsorResponse>> getSponsor();
}
