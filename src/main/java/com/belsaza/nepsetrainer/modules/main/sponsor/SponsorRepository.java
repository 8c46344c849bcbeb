/*
 * Fetches the sponsor record from the server and publishes the outcome through two LiveData
 * objects. Successful and session-expired replies go to sponsorLiveData, while other failures
 * become Error objects on errorLiveData. fetchSponsor runs the request on the io scheduler and
 * handles onNext and onError on the Android main thread, where the HTTP status code picks the
 * branch. getSponsor and getSponsorLiveData return the same object, the first typed as read-only.
 * Each call starts a new request, and the Disposable passed to onSubscribe is not kept.
 */
package com.belsaza.nepsetrainer.modules.main.sponsor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belsaza.nepsetrainer.entity.SponsorResponse;
import com.belsaza.nepsetrainer.entity.live.LiveResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class SponsorRepository {

    private final Retrofit retrofit;
    /**
     * Holds the latest 200 or 401 result. Because postValue is used, observers see only the newest
     * value when several are posted before the main thread runs.
     */
    private final MutableLiveData<SponsorResponse> sponsorLiveData = new MutableLiveData<>();
    /**
     * Holds java.lang.Error objects, which are only posted as message carriers and never thrown.
     */
    private final MutableLiveData<Error> errorLiveData = new MutableLiveData<>();

    public SponsorRepository(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        this.retrofit = retrofit;
    }

    public final MutableLiveData<Error> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final LiveData<SponsorResponse> getSponsor() {
        return this.sponsorLiveData;
    }


    /**
     * Retrofit.create builds a new service proxy on every call.
     */
    public final void fetchSponsor() {
        SponsorService sponsorService = retrofit.create(SponsorService.class);
        Intrinsics.checkExpressionValueIsNotNull(sponsorService, "retrofit.create(SponsorService::class.java)");
        sponsorService.getSponsor()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Response<SponsorResponse>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                    }

                    @Override
                    @lombok.SneakyThrows
                    public void onNext(Response<SponsorResponse> t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        // 200 is success, and 402 to 404 or 422 parse the error body. 401 is
                        // handled separately, and 500 and any other code post a generic error. For
                        // example, 403 falls into the second branch, while 401 lies below 402 and
                        // reaches the third.
                        int code = t.code();
                        if (code == 200) {
                            // The status code and HTTP reason phrase are copied onto the body so
                            // observers can read them from the response alone. A null body skips
                            // both steps and null is posted.
                            SponsorResponse body = t.body();
                            if (body != null) {
                                body.setCode(Integer.valueOf(t.code()));
                            }
                            SponsorResponse sponsorResponse = t.body();
                            if (sponsorResponse != null) {
                                sponsorResponse.setMessage(t.message());
                            }
                            getSponsorLiveData().postValue(t.body());
                        } else if (((402 <= code) && (404 >= code)) || (code == 422)) {
                            // these codes carry an error message in the response body
                            ResponseBody errorBody = t.errorBody();
                            if (errorBody == null) {
                                Intrinsics.throwNpe();
                            }
                            // string() consumes the error body, so it is read only once. The text
                            // is parsed as LiveResponse rather than SponsorResponse. When
                            // fromJsonOrNull returns null, the generic message is posted instead
                            // of the server's.
                            LiveResponse response = ErrorMapper.fromJsonOrNull(new com.google.gson.Gson(), errorBody.string(), LiveResponse.class);
                            if (response != null) {
                                response.setCode(Integer.valueOf(t.code()));
                            }
                            if (response == null) {
                                getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                            } else {
                                getErrorLiveData().postValue(new Error(response.getMessage()));
                            }
                        } else if (code == 401) {
                            ResponseBody errorBody = t.errorBody();
                            if (errorBody == null) {
                                Intrinsics.throwNpe();
                            }
                            // A 401 goes to sponsorLiveData, not errorLiveData, with code 401 and
                            // the message "Session Expired." set so observers can tell it apart
                            // from a success. When parsing fails, null is posted.
                            SponsorResponse sponsorResponse = ErrorMapper.fromJsonOrNull(new com.google.gson.Gson(), errorBody.string(), SponsorResponse.class);
                            if (sponsorResponse != null) {
                                sponsorResponse.setCode(Integer.valueOf(t.code()));
                            }
                            if (sponsorResponse != null) {
                                sponsorResponse.setMessage("Session Expired.");
                            }
                            getSponsorLiveData().postValue(sponsorResponse);
                        } else if (code == 500) {
                            new LiveResponse(null, null, null, null, null, null, null, null, 255, null).setCode(Integer.valueOf(t.code()));
                            // A 500 posts the same generic text as the final else branch.
                            getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }

                    // Called when the request fails without any HTTP response, for example on a
                    // network failure. ErrorMapper.mapper.toError turns the throwable into the
                    // Error that gets posted.
                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        getErrorLiveData().postValue(ErrorMapper.mapper.toError(e));
                    }
                });
    }

    /**
     * Mutable handle to the same object getSponsor returns; the observer above posts through it.
     */
    public final MutableLiveData<SponsorResponse> getSponsorLiveData() {
        return this.sponsorLiveData;
    }

}
