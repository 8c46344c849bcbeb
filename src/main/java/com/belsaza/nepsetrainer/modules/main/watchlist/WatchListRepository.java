/*
 * Fetches the user's watch list from the server and publishes it through two LiveData objects.
 * Successful and session-expired replies go to watchListLiveData, while other failures become
 * Error objects on errorLiveData. fetchWatchList runs the request on the io scheduler and handles
 * results on the main thread, where the status code picks the branch. getWatchList,
 * getWatchListData and the return value of fetchWatchList all refer to one LiveData object. Each
 * call starts a new request, and the Disposable passed to onSubscribe is not kept.
 */
package com.belsaza.nepsetrainer.modules.main.watchlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belsaza.nepsetrainer.entity.watchlist.WatchListResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class WatchListRepository {
    private final Retrofit retrofit;
    /**
     * Receives 200 and 401 results through postValue, so only the newest value reaches observers
     * if several are posted before the main thread runs.
     */
    private final MutableLiveData<WatchListResponse> watchListLiveData = new MutableLiveData<>();
    /**
     * The Error objects here are posted as message carriers and never thrown.
     */
    private final MutableLiveData<Error> errorLiveData = new MutableLiveData<>();

    public final MutableLiveData<Error> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final LiveData<WatchListResponse> getWatchListData() {
        return this.watchListLiveData;
    }

    public WatchListRepository(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        this.retrofit = retrofit;
    }

    /**
     * Same object as getWatchListData, but typed as mutable so the observer below can post to it.
     */
    public final MutableLiveData<WatchListResponse> getWatchList() {
        return this.watchListLiveData;
    }


    /**
     * Returns at once, before the request completes, so the LiveData still holds its previous
     * value or nothing; callers must observe it to see the result.
     */
    public final LiveData<WatchListResponse> fetchWatchList() {
        WatchListService watchListService = this.retrofit.create(WatchListService.class);
        Intrinsics.checkExpressionValueIsNotNull(watchListService, "retrofit.create(WatchListService::class.java)");
        watchListService.getWatchList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Response<WatchListResponse>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");

                    }

                    @Override
                    @lombok.SneakyThrows
                    public void onNext(Response<WatchListResponse> response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        // 200 is success, and 402 to 404 or 422 parse the error body. 401 is
                        // handled separately, and 500 and any other code post a generic error. For
                        // example, a 422 reply shows the server's message, while a 418 reply shows
                        // the generic text.
                        int code = response.code();
                        if (code == 200) {
                            // The code and reason phrase are copied onto the body before it is
                            // posted. A null body skips both steps and is posted as null.
                            WatchListResponse body = response.body();
                            if (body != null) {
                                body.setCode(Integer.valueOf(response.code()));
                            }
                            WatchListResponse watchListResponse = response.body();
                            if (watchListResponse != null) {
                                watchListResponse.setMessage(response.message());
                            }
                            getWatchList().postValue(response.body());
                        } else if (((402 <= code) && (404 >= code)) || (code == 422)) {
                            // these codes carry an error message in the response body
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody == null) {
                                Intrinsics.throwNpe();
                            }
                            // string() consumes the body, so it is read once and parsed as
                            // WatchListResponse. When fromJsonOrNull returns null, the generic
                            // message is posted.
                            WatchListResponse watchListData = ErrorMapper.fromJsonOrNull(new com.google.gson.Gson(), errorBody.string(), WatchListResponse.class);
                            if (watchListData != null) {
                                watchListData.setCode(Integer.valueOf(response.code()));
                            }
                            MutableLiveData<Error> errorLiveData = getErrorLiveData();
                            if (watchListData == null) {
                                errorLiveData.postValue(new Error("Error: Data could not be fetched."));
                            } else {
                                errorLiveData.postValue(new Error(watchListData.getMessage()));
                            }
                        } else if (code == 401) {
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody == null) {
                                Intrinsics.throwNpe();
                            }
                            // A 401 goes to the data stream with code 401 and the message "Session
                            // Expired." so observers can tell it apart from a success. When
                            // parsing fails, null is posted.
                            WatchListResponse watchListData = ErrorMapper.fromJsonOrNull(new com.google.gson.Gson(), errorBody.string(), WatchListResponse.class);
                            if (watchListData != null) {
                                watchListData.setCode(Integer.valueOf(response.code()));
                            }
                            if (watchListData != null) {
                                watchListData.setMessage("Session Expired.");
                            }
                            getWatchList().postValue(watchListData);
                        } else if (code == 500) {
                            new WatchListResponse(null, null, null, 7, null).setCode(Integer.valueOf(response.code()));
                            // A 500 posts the same generic text as the final else branch.
                            getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                        } else {
                            getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }


                    // Called when the request fails without any HTTP response.
                    // ErrorMapper.mapper.toError converts the throwable into the posted Error.
                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        getErrorLiveData().postValue(ErrorMapper.mapper.toError(e));
                    }
                });
        // The same object callers already get from getWatchList, returned before the request has
        // finished.
        return this.watchListLiveData;
    }
}
