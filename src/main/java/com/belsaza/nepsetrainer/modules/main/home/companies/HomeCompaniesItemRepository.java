/*
 * Fetches a company's stock data by symbol through HomeService and posts the outcome onto two
 * LiveData holders, one for the item and one for errors. Both holders are created once in the
 * constructor and reused by every fetchCompaniesItem call, so observers see whichever response was
 * handled last. The fetch method returns nothing; callers read results only by observing the
 * holders.
 */
package com.belsaza.nepsetrainer.modules.main.home.companies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.belsaza.nepsetrainer.entity.home.HomeStatusCompaniesItemResponse;
import com.belsaza.nepsetrainer.modules.main.home.HomeService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class HomeCompaniesItemRepository {

  public final LiveData<HomeStatusCompaniesItemResponse> getCompaniesItemLiveData(){
    return companiesItemLiveData;
  }

  /**
   * Receives the 200 body and also the parsed 401 body, so a value here may carry code 401 or be
   * null.
   */
  private final MutableLiveData<HomeStatusCompaniesItemResponse> companiesItemLiveData;
  private final MutableLiveData<Error> errorLiveData;
  private final Retrofit retrofit;

  public final MutableLiveData<Error> getErrorLiveData(){
    return errorLiveData;
  }

  public final MutableLiveData<HomeStatusCompaniesItemResponse> getMutableCompaniesItemLiveData(){
    return companiesItemLiveData;
  }

  /**
   * A new HomeService is created and subscribed on each call; onSubscribe drops the Disposable, so
   * a request cannot be cancelled here.
   */
  public final void fetchCompaniesItem(String symbol) {
      HomeService homeService = retrofit.create(HomeService.class);

      // The request runs on the io scheduler and the callbacks run on the Android main thread.
      homeService.getCompanyStocks(symbol)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Response<HomeStatusCompaniesItemResponse>>() {
          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(Disposable d) {
          }

          // Maps the HTTP status onto either the item or the error live data.
          @Override
          @lombok.SneakyThrows
          public void onNext(Response<HomeStatusCompaniesItemResponse> t) {
              // For example, 200 posts the body with code 200 and the HTTP reason phrase, 404
              // posts the server's message as an Error, 401 posts to the item holder, and 500 or
              // anything else, such as 302, posts the generic message.
              int b = t.code();
              if (b == 200){
                  HomeStatusCompaniesItemResponse body = t.body();
                  if (body != null)
                      body.setCode(t.code());

                  HomeStatusCompaniesItemResponse body1 = t.body();
                  // Unlike login, the message comes from t.message() rather than fixed text.
                  if (body1 != null)
                      body1.setMessage(t.message());

                  getMutableCompaniesItemLiveData().postValue(t.body());
              }else if ((b >= 402 && b <= 404) || b == 422) {

                  // @SneakyThrows lets the IOException from string() leave onNext undeclared; a
                  // body that does not parse gives null and so the generic message.
                  HomeStatusCompaniesItemResponse response = ErrorMapper.fromJsonOrNull(new Gson(),
                          t.errorBody().string(), HomeStatusCompaniesItemResponse.class);
                  if (response != null)
                      response.setCode(t.code());

                  if (response == null) {
                      getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
                  } else {
                      // Only the server's message is published; the code set on the parsed body
                      // does not reach observers.
                      getErrorLiveData().postValue(new Error(response.getMessage()));
                  }

              } else if (b == 401) {
                  HomeStatusCompaniesItemResponse response1 = ErrorMapper.fromJsonOrNull(new Gson(), t.errorBody().string(), HomeStatusCompaniesItemResponse.class);
                  if (response1 != null)
                      response1.setCode(t.code());
                  if (response1 != null)
                      response1.setMessage("Session Expired.");
                  // A 401 is published as an item, not an error, and is null when the error body
                  // does not parse.
                  getMutableCompaniesItemLiveData().postValue(response1);
              } else if (b == 500) {
                  // The empty response is built but never published.
                  new HomeStatusCompaniesItemResponse().setCode(t.code());
                  getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
              } else {
                  getErrorLiveData().postValue(new Error("Error: Data could not be fetched."));
              }
          }

          @Override
          public void onError(Throwable e) {
              // Failures passed to onError go through ErrorMapper into the same error holder.
              getErrorLiveData().postValue(ErrorMapper.mapper.toError(e));
          }


      });

  }



  public HomeCompaniesItemRepository(Retrofit retrofit) {
    super();
    this.retrofit = retrofit;
    this.companiesItemLiveData = new MutableLiveData<>();
    this.errorLiveData = new MutableLiveData<>();
  }


}
