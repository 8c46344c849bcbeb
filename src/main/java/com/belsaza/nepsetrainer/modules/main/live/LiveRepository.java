/*
 * Fetches the live stock list through Retrofit and reports the outcome through two LiveData
 * holders that callers observe. Successful and session-expired responses go to liveData, and
 * failure messages go to errorData. fetchLiveStocks runs the request on the IO scheduler, receives
 * the Response on the Android main thread, and sorts it by HTTP status in onNext, while stream
 * failures arrive in onError. Both holders are created once in the constructor and reused by every
 * fetch, so each new result replaces the value observers last saw.
 */
package com.belsaza.nepsetrainer.modules.main.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.live.LiveResponse;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class LiveRepository
{
    /**
     * Used to build a fresh LiveService on each fetchLiveStocks call.
     */
    private final Retrofit retrofit;
    /**
     * One holder shared by getLiveData, getMutableLiveData and the return value of
     * fetchLiveStocks; it receives the 200 and 401 results.
     */
    private final MutableLiveData<LiveResponse> liveData;
    /**
     * Receives an Error for 402 to 404, 422, 500, any unlisted status and failures signalled by
     * the stream.
     */
    private final MutableLiveData<Error> errorData;

    public final MutableLiveData<Error> getErrorData()
    {
        return this.errorData;
    }

    /**
     * Read-only view for observers; getMutableLiveData returns this same instance typed for
     * posting.
     */
    public final LiveData<LiveResponse> getLiveData()
    {
        return this.liveData;
    }

    public final MutableLiveData<LiveResponse> getMutableLiveData()
    {
        return this.liveData;
    }

    /**
     * Returns liveData at once, before any result arrives, so callers must observe it and
     * getErrorData for the outcome. Each call subscribes again, so two calls send two requests
     * that post into the same holders.
     */
    public final LiveData<LiveResponse> fetchLiveStocks()
    {
        LiveService service = this.retrofit.create(LiveService.class);
        // subscribeOn(io) keeps the network call off the main thread and observeOn(mainThread)
        // runs the callbacks below on it; postValue is still safe from any thread.
        service.listStocks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<LiveResponse>>()
                {

                    @Override
                    public void onComplete()
                    {
                    }

                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }

                    @Override
                    public void onNext(Response<LiveResponse> t)
                    {
                        int i = t.code();
                        LiveResponse res;

                        // On 200 the HTTP code and status message are copied onto the body before
                        // it is posted. body() is null-checked because a success can arrive
                        // without a body, and in that case null is posted.
                        if(i == 200)
                        {
                            res = t.body();
                            if(res != null)
                            {
                                res.setCode(t.code());
                            }

                            res = t.body();
                            if(res != null)
                            {
                                res.setMessage(t.message());
                            }

                            getMutableLiveData().postValue(t.body());
                        }
                        else if((402 <= i ? i <= 404 : false) || i == 422)
                        {
                            // For 402, 403, 404 or 422 the error body is parsed as a LiveResponse.
                            // When parsing returns non-null, its message becomes the Error text;
                            // otherwise the generic message is used. For example, a 404 whose body
                            // parses posts an Error that carries the parsed message.
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();

                            res = ErrorMapper.fromJsonOrNull(gson, readErrorBody(errorBody), LiveResponse.class);
                            if(res != null)
                            {
                                res.setCode(t.code());
                            }

                            if(res == null)
                            {
                                getErrorData().postValue(new Error("Error: Data could not be fetched."));
                            }
                            else
                            {
                                getErrorData().postValue(new Error(res.getMessage()));
                            }
                        }
                        else if(i == 401)
                        {
                            // A 401 goes to liveData rather than errorData. The parsed body is
                            // stamped with code 401 and the message "Session Expired." so
                            // observers can tell it apart; if parsing yields null, null is posted.
                            Gson gson = new Gson();
                            ResponseBody errorBody = t.errorBody();

                            res = ErrorMapper.fromJsonOrNull(gson, readErrorBody(errorBody), LiveResponse.class);
                            if(res != null)
                            {
                                res.setCode(t.code());
                            }

                            if(res != null)
                            {
                                res.setMessage("Session Expired.");
                            }

                            getMutableLiveData().postValue(res);
                        }
                        else if(i == 500)
                        {
                            // A 500 shows observers only the generic Error on errorData.
                            res = new LiveResponse(null, null, null, null, null, null, null, null, 255, null);
                            res.setCode(t.code());
                            getErrorData().postValue(new Error("Error: Data could not be fetched."));
                        }
                        else
                        {
                            // Any other status, such as 400, 426 or a 3xx, ends here with the
                            // generic message.
                            getErrorData().postValue(new Error("Error: Data could not be fetched."));
                        }

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Failures signalled by the stream, such as network errors, are converted
                        // by ErrorMapper.mapper.toError before posting.
                        getErrorData().postValue(ErrorMapper.mapper.toError(e));
                    }
                });
        return liveData;
    }

    /**
     * Both holders start empty, so observers see no value until the first fetch posts one.
     */
    public LiveRepository(Retrofit retrofit)
    {
        this.retrofit = retrofit;
        this.liveData = new MutableLiveData();
        this.errorData = new MutableLiveData();
    }

    // Reading the body can fail with a checked IOException, which the observer cannot declare.
    private static String readErrorBody(ResponseBody errorBody)
    {
        try
        {
            // OkHttp's string() reads and closes the body, so it can be read only once.
            return errorBody.string();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}
