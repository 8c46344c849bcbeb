package com.belsaza.nepsetrainer.modules.main.sponsor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.belsaza.nepsetrainer.entity.SponsorResponse;
import com.belsaza.nepsetrainer.entity.live.LiveResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;

import g.x.c.h_2;

import i.e0;

import l.t;
import l.u;

/**
 * Fetches the sponsor and splits outcomes across two streams: 200 and 401 responses go to
 * sponsorLiveData, while every other status and every thrown failure goes to errorLiveData.
 */
public final class SponsorRepository {

    private final u retrofit;
    private final o<SponsorResponse> sponsorLiveData = new o<>();
    private final o<Error> errorLiveData = new o<>();

    public SponsorRepository(u retrofit) {
        h_2.c(retrofit, "retrofit");
        this.retrofit = retrofit;
    }

    public final o<Error> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final LiveData<SponsorResponse> getSponsor() {
        return this.sponsorLiveData;
    }


    /**
     * Each call builds the service and subscribes anew. Nothing here cancels or merges an earlier
     * fetch that is still running.
     */
    public final void fetchSponsor() {
        SponsorService sponsorService = retrofit.b(SponsorService.class);
        h_2.b(sponsorService, "retrofit.create(SponsorService::class.java)");
        sponsorService.getSponsor()
                .w(e.b.p.a_2.a())
                .o(e.b.j.b.a_2.a())
                .y(e.b.p.a_2.a())
                .c(new g_2<t<SponsorResponse>>() {

                    @Override
                    public void a() {

                    }

                    @Override
                    public void b(e.b.k.b_2 d) {
                        h_2.c(d, "d");
                    }

                    // Branch order matters. 401 lies outside the 402–404 range, so it gets its own
                    // branch and lands on the sponsor stream rather than the error stream.
                    @Override
                    public void g(t<SponsorResponse> t) {
                        h_2.c(t, "t");
                        int code = t.b();
                        if (code == 200) {
                            // On 200 the body gets its status and message before it is handed out.
                            // A null body is still handed out, as null.
                            SponsorResponse body = t.a();
                            if (body != null) {
                                body.setCode(Integer.valueOf(t.b()));
                            }
                            SponsorResponse sponsorResponse = t.a();
                            if (sponsorResponse != null) {
                                sponsorResponse.setMessage(t.g());
                            }
                            getSponsorLiveData().l(t.a());
                        } else if (((402 <= code) && (404 >= code)) || (code == 422)) {
                            // these codes carry an error message in the response body
                            e0 errorBody = t.d();
                            if (errorBody == null) {
                                h_2.g();
                            }
                            // A null parse result falls back to the generic text, so errorLiveData
                            // always receives a non-null Error.
                            LiveResponse response = new c.c.d.f_2().i(com.belsaza.nepsetrainer.R(), LiveResponse.class);
                            if (response != null) {
                                response.setCode(Integer.valueOf(t.b()));
                            }
                            if (response == null) {
                                getErrorLiveData().l(new Error("Error: Data could not be fetched."));
                            } else {
                                getErrorLiveData().l(new Error(response.getMessage()));
                            }
                        } else if (code == 401) {
                            e0 errorBody = t.d();
                            if (errorBody == null) {
                                h_2.g();
                            }
                            // Observers of the sponsor stream must check the code. A 401 arrives
                            // there with its message forced to "Session Expired.", and it is null
                            // if parsing yields null.
                            SponsorResponse sponsorResponse = new c.c.d.f_2().i(com.belsaza.nepsetrainer.R(), SponsorResponse.class);
                            if (sponsorResponse != null) {
                                sponsorResponse.setCode(Integer.valueOf(t.b()));
                            }
                            if (sponsorResponse != null) {
                                sponsorResponse.setMessage("Session Expired.");
                            }
                            getSponsorLiveData().l(sponsorResponse);
                        } else if (code == 500) {
                            new LiveResponse(null, null, null, null, null, null, null, null, 255, null).setCode(Integer.valueOf(t.b()));
                            getErrorLiveData().l(new Error("Error: Data could not be fetched."));
                        } else {
                            getErrorLiveData().l(new Error("Error: Data could not be fetched."));
                        }
                    }

                    // Thrown failures bypass the status branches and reach errorLiveData through
                    // ErrorMapper.
                    @Override
                    public void f(Throwable e) {
                        h_2.c(e, "e");
                        getErrorLiveData().l(ErrorMapper.mapper.toError(e));
                    }
                });
    }

    public final o<SponsorResponse> getSponsorLiveData() {
        return this.sponsorLiveData;
    }

}
