/*
 * Fetches the current user's info through a Retrofit UserService and reports it on two LiveData
 * holders kept by the repository. fetchUserInfo runs the call on the IO scheduler, observes it on
 * the main thread and returns the response holder immediately. onNext picks a target holder and a
 * value and posts once at the end. The 401, 402-404 and 422 paths instead post directly and return
 * early. Success bodies and parsed 401 bodies reach the response holder, and every other outcome
 * reaches the error holder as an Error.
 */
package com.belsaza.nepsetrainer.userinfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.login.UserResponse;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.user.api.UserService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class UserInfoRepository {

    private final Retrofit retrofit;
    private final UserDao userDao;


    /**
     * This is shared by all fetches, and the latest posted value replaces the previous one.
     */
    private final MutableLiveData<UserResponse> userResponse;
    private final MutableLiveData<Error> error;

    public final LiveData<UserResponse> getUserResponse() {
        return userResponse;
    }

    public final MutableLiveData<UserResponse> getMutableUserResponse() {
        return userResponse;
    }

    public final MutableLiveData<Error> getError() {
        return error;
    }


    public UserInfoRepository(Retrofit retrofit, UserDao userDao) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Intrinsics.checkParameterIsNotNull(userDao, "userDao");
        this.retrofit = retrofit;
        this.userDao = userDao;
        this.userResponse = new MutableLiveData();
        this.error = new MutableLiveData();
    }

    /**
     * This returns the shared holder before the fetch completes, so its value then is whatever an
     * earlier fetch left.
     */
    public final LiveData<UserResponse> fetchUserInfo() {
        UserService service = retrofit.create(UserService.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(UserService::class.java)");
        service.getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<UserResponse>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                    }

                    @Override
                    public void onComplete() {
                    }

                    // SneakyThrows lets errorBody.string() throw its checked IOException out of
                    // onNext without a throws clause.
                    @lombok.SneakyThrows
                    public void onNext(Response<UserResponse> t) {
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        int code = t.code();
                        // target and value are set only by the 200, 500 and generic branches and
                        // are posted together at the end.
                        MutableLiveData target;
                        Object value;
                        UserResponse userResponse2;
                        // Only exactly 200 succeeds; 204, for example, fails this check, satisfies
                        // 402 > 204 and posts the generic error.
                        if (code == 200) {
                            userResponse2 = t.body();
                            if (userResponse2 != null) {
                                userResponse2.setCode(t.code());
                            }

                            userResponse2 = t.body();
                            if (userResponse2 != null) {
                                // A fixed success text replaces any message from the server body.
                                userResponse2.setMessage("User successfully logged in.");
                            }

                            target = UserInfoRepository.this.getMutableUserResponse();
                            value = t.body();
                        } else if ((402 > code || 404 < code) && 422 != code) {
                            // A 401 is parsed, stamped and posted directly, and then the return
                            // skips the shared post below.
                            if (401 == code) {
                                Gson errorConverter = new Gson();
                                ResponseBody errorBody = t.errorBody();
                                if (errorBody == null) {
                                    // A 401 with no error body throws NullPointerException before
                                    // anything is posted.
                                    Intrinsics.throwNpe();
                                }

                                UserResponse errorResponse = ErrorMapper.fromJsonOrNull(errorConverter, errorBody.string(), UserResponse.class);
                                if (errorResponse != null) {
                                    errorResponse.setCode(t.code());
                                }

                                if (errorResponse != null) {
                                    errorResponse.setMessage("Session Expired.");
                                }

                                // This posts null when the body did not parse, so observers of
                                // getUserResponse must allow a null value.
                                UserInfoRepository.this.getMutableUserResponse().postValue(errorResponse);
                                return;
                            }

                            if (500 == code) {
                                // Only the error is published; this response just records the status code.
                                userResponse2 = new UserResponse();
                                userResponse2.setCode(t.code());
                                target = UserInfoRepository.this.getError();
                                value = new Error("Error: Data could not be fetched.");
                            } else {
                                target = UserInfoRepository.this.getError();
                                // Any other code, such as 400 or 503, shares the fixed text used
                                // for 500.
                                value = new Error("Error: Data could not be fetched.");
                            }
                        } else {
                            // 402-404 and 422 carry the server's message in the error body.
                            Gson errorConverter = new Gson();
                            ResponseBody errorBody = t.errorBody();
                            if (errorBody == null) {
                                // A missing error body throws here before any error is posted.
                                Intrinsics.throwNpe();
                            }

                            UserResponse errorResponse = ErrorMapper.fromJsonOrNull(errorConverter, errorBody.string(), UserResponse.class);
                            if (errorResponse != null) {
                                errorResponse.setCode(t.code());
                            }

                            if (errorResponse != null) {
                                // The return is needed because target and value are never assigned
                                // on this path, so the shared post at the end must not be reached.
                                UserInfoRepository.this.getError().postValue(new Error(errorResponse.getMessage()));
                                return;
                            }

                            UserInfoRepository.this.getError().postValue(new Error("Error: Data could not be fetched."));
                            return;
                        }

                        // This is the single post for the 200, 500 and generic-error paths.
                        target.postValue(value);
                    }

                    // The Throwable is passed to ErrorMapper.mapper.toError rather than replaced by fixed
                    // text.
                    public void onError(Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        MutableLiveData<Error> errorData = UserInfoRepository.this.getError();
                        errorData.postValue(ErrorMapper.mapper.toError(e));
                    }


                });
        // This is returned before the fetch completes.
        return this.userResponse;
    }
}
