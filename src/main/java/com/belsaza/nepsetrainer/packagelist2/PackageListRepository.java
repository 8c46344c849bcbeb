/*
 * Fetches the list of purchasable packages from the backend and publishes it on two LiveData
 * streams held here, one for the list response and one for errors. fetchPackageList creates a
 * PaymentService from the injected Retrofit, performs the request on the io scheduler and handles
 * it on the main thread. There onNext routes the HTTP status to one of the streams. Observers may
 * attach to getPackageList and getError before or after a fetch, since both streams are shared by
 * every call and keep their last value.
 */
package com.belsaza.nepsetrainer.packagelist2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.payment.PaymentService;
import com.belsaza.nepsetrainer.entity.package_list.PackageListResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * <h1>Package List Repository</h1>
 */
public final class PackageListRepository {
    /**
     * Besides successful lists, this stream also carries the parsed body of a 401, so observers
     * must look at its code.
     */
    private final MutableLiveData<PackageListResponse> packageListResponse;
    /**
     * Error messages for failures other than 401, posted with postValue so they reach observers on
     * the main thread.
     */
    private final MutableLiveData<Error> error;
    private final Retrofit retrofit;

    public PackageListRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.packageListResponse = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
    }

    public final MutableLiveData<Error> getError() {
        return this.error;
    }

    public final LiveData<PackageListResponse> getPackageList() {
        return packageListResponse;
    }

    public final MutableLiveData<PackageListResponse> getMutablePackageList() {
        return packageListResponse;
    }

    /**
     * returns live package list data
     *
     * @return LiveData<packageListResponse>
     */
    public final LiveData<PackageListResponse> fetchPackageList() {
        // Each call starts one request through a newly created service, and the result is
        // delivered asynchronously to the shared streams.
        PaymentService paymentService = this.retrofit.create(PaymentService.class);
        paymentService.getPackageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PackageListResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    // SneakyThrows allows the IOException declared by errorBody().string() to be
                    // thrown from this override.
                    @Override
                    @lombok.SneakyThrows
                    public void onNext(Response<PackageListResponse> t) {
                        int code = t.code();
                        // Non-2xx responses come through onNext because the call yields Response
                        // objects; only 200 counts as success.
                        if (code == 200) {
                            /* ************************* 200 ***************************/
                            PackageListResponse packageListResponseBody = t.body();
                            if (packageListResponseBody != null) {
                                packageListResponseBody.setCode(t.code());
                            }
                            // The same body then receives the HTTP status message, replacing any
                            // message it carried. For example, a 200 with reason "OK" posts a list
                            // with code 200 and message "OK", and a null body is posted as null.
                            PackageListResponse packageListResponseBody1 = t.body();
                            if (packageListResponseBody1 != null) {
                                packageListResponseBody1.setMessage(t.message());
                            }
                            getMutablePackageList().postValue(t.body());
                        } else if ((code >= 402 && code <= 404) || code == 422) {
                            /* ********************** 402 to 404 and 422 ******************/
                            Gson gson1 = new Gson();
                            ResponseBody errorBody1 = t.errorBody();
                            // Reads and parses the error body. When parsing yields null a generic
                            // message is posted, otherwise the server's message is posted; for
                            // example, a 422 with a parsed message reaches getError and the list
                            // stream is not changed.
                            PackageListResponse packageListResponseBody = ErrorMapper.fromJsonOrNull(gson1, errorBody1.string(), PackageListResponse.class);
                            if (packageListResponseBody != null) {
                                packageListResponseBody.setCode(t.code());

                            }
                            MutableLiveData<Error> error = getError();
                            if (packageListResponseBody == null) {
                                error.postValue(new Error("Error: Data could not be fetched."));
                            } else {
                                error.postValue(new Error(packageListResponseBody.getMessage()));
                            }
                        } else if (code == 401) {
                            /* ********************** 401 ******************/
                            //session expired
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();
                            // A 401 means the session expired: the parsed body is given code 401
                            // and the text "Session Expired." and is posted to the list stream; a
                            // null parse result is posted as null.
                            PackageListResponse packageListResponseBody = ErrorMapper.fromJsonOrNull(gson, errorBody.string(), PackageListResponse.class);
                            if (packageListResponseBody != null) {
                                packageListResponseBody.setCode(t.code());
                            }
                            if (packageListResponseBody != null) {
                                packageListResponseBody.setMessage("Session Expired.");
                            }
                            getMutablePackageList().postValue(packageListResponseBody);
                        } else if (code == 500) {
                            /* ********************** 500 ******************/
                            //500 cant be fetched
                            PackageListResponse packageListResponseBody = new PackageListResponse();
                            packageListResponseBody.setCode(t.code());
                            // For 500 observers get only the generic error.
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            // All other statuses, for example 204 or 409, end with the same
                            // generic error.
                            getError().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the request, with no HTTP response to inspect, are
                        // mapped to an Error by ErrorMapper.
                        getError().postValue(ErrorMapper.mapper.toError(e));
                    }
                });
        // The shared list LiveData is returned at once, before any response is posted to it.
        return packageListResponse;
    }
}
