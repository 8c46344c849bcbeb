/*
 * Requests the right-share result for a stock symbol and quantity through HomeService and routes
 * the Response into two LiveData holders. shareData receives 200, 401, 426 and 428 responses, and
 * errorData receives every other status and all stream failures. The request runs on the IO
 * scheduler and the callbacks run on the Android main thread. fetchRightShare returns shareData
 * immediately. Both holders are created once and reused, so each call's result replaces the
 * previous one for observers.
 */
package com.belsaza.nepsetrainer.modules.main.rightshare;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.home.HomeRightShareResponse;
import com.belsaza.nepsetrainer.modules.main.home.HomeService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class HomeRightShareRepository
{
    private final Retrofit retrofit;
    /**
     * Receives the body, or the parsed error body, for the statuses that callers inspect
     * themselves through getCode().
     */
    private final MutableLiveData<HomeRightShareResponse> shareData;
    /**
     * Receives an Error for 402 to 404, 422, 500, any unlisted status and failures signalled by
     * the stream.
     */
    private final MutableLiveData<Error> errorData;

    public final MutableLiveData<Error> getErrorData()
    {
        return errorData;
    }

    public final LiveData<HomeRightShareResponse> getShareData()
    {
        return shareData;
    }

    public final MutableLiveData<HomeRightShareResponse> getMutableShareData()
    {
        return shareData;
    }

    /**
     * stockSymbol and quantity go straight to HomeService.getRightShare and are not checked here.
     * The returned holder is the same shareData on every call.
     */
    public final LiveData<HomeRightShareResponse> fetchRightShare(final String stockSymbol, int quantity)
    {
        HomeService service = retrofit.create(HomeService.class);
        // subscribeOn(io) keeps the network call off the main thread; observeOn(mainThread)
        // delivers onNext and onError on it.
        service.getRightShare(stockSymbol, quantity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(
                new Observer<Response<HomeRightShareResponse>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<HomeRightShareResponse> t) {
                        int i = t.code();
                        HomeRightShareResponse baseResponse;

                        // On 200 only the HTTP code is copied onto the body, and the body's own
                        // message is kept. A missing body is posted as null.
                        if(i == 200)
                        {
                            baseResponse = t.body();
                            if(baseResponse != null)
                            {
                                baseResponse.setCode(t.code());
                            }

                            getMutableShareData().postValue(t.body());
                        }
                        else if(402 <= i && 404 >= i || i == 422)
                        {
                            // For 402, 403, 404 or 422 the error body is parsed into a
                            // HomeRightShareResponse. Its message becomes the Error text when
                            // parsing returns non-null; otherwise the generic message is used.
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();

                            baseResponse = ErrorMapper.fromJsonOrNull(gson, readErrorBody(errorBody), HomeRightShareResponse.class);
                            if(baseResponse != null)
                            {
                                baseResponse.setCode(t.code());
                            }

                            if(baseResponse == null)
                            {
                                getErrorData().postValue(new Error("Error: Data could not be fetched."));
                            }
                            else
                            {
                                getErrorData().postValue(new Error(baseResponse.getMessage()));
                            }
                        }
                        else if(i == 401)
                        {
                            // A 401 goes to shareData, not errorData. The parsed body gets code
                            // 401 and the message "Session Expired.", and null is posted if
                            // parsing fails.
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();

                            baseResponse = ErrorMapper.fromJsonOrNull(gson, readErrorBody(errorBody), HomeRightShareResponse.class);
                            if(baseResponse != null)
                            {
                                baseResponse.setCode(t.code());
                            }

                            if(baseResponse != null)
                            {
                                baseResponse.setMessage("Session Expired.");
                            }

                            getMutableShareData().postValue(baseResponse);
                        }
                        else if(i == 426)
                        {
                            // A 426 posts the parsed error body to shareData with its code set and
                            // its own message kept, so observers tell it apart by getCode(); null
                            // is posted if parsing fails.
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();

                            baseResponse = ErrorMapper.fromJsonOrNull(gson, readErrorBody(errorBody), HomeRightShareResponse.class);
                            if(baseResponse != null)
                            {
                                baseResponse.setCode(t.code());
                            }

                            getMutableShareData().postValue(baseResponse);
                        }
                        else if(i == 428)
                        {
                            // A 428 is handled exactly like 426, with code 428 stamped on the
                            // parsed body.
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();

                            baseResponse = ErrorMapper.fromJsonOrNull(gson, readErrorBody(errorBody), HomeRightShareResponse.class);
                            if(baseResponse != null)
                            {
                                baseResponse.setCode(t.code());
                            }

                            getMutableShareData().postValue(baseResponse);
                        }
                        else if(i == 500)
                        {
                            // A 500 shows observers only the generic Error.
                            baseResponse = new HomeRightShareResponse();
                            baseResponse.setCode(t.code());
                            getErrorData().postValue(new Error("Error: Data could not be fetched."));
                        }
                        else
                        {
                            // Any other status, for example 400, 405 or a 3xx, gets the generic
                            // message.
                            getErrorData().postValue(new Error("Error: Data could not be fetched."));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream failures such as network errors are converted by
                        // ErrorMapper.mapper.toError.
                        getErrorData().postValue(ErrorMapper.mapper.toError(e));
                    }
                });
        return shareData;
    }

    /**
     * Both holders start empty, so observers get nothing until the first fetch posts a value.
     */
    public HomeRightShareRepository(Retrofit retrofit) {
        super();
        this.retrofit = retrofit;
        this.shareData = new MutableLiveData();
        this.errorData = new MutableLiveData();
    }

    // Reading the body can fail with a checked IOException, which the observer cannot declare.
    private static String readErrorBody(ResponseBody errorBody)
    {
        try
        {
            // OkHttp's string() reads and closes the body, so it can be consumed only once.
            return errorBody.string();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}
