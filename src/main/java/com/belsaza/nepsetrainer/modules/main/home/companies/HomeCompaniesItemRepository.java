package com.belsaza.nepsetrainer.modules.main.home.companies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.home.HomeStatusCompaniesItemResponse;
import com.belsaza.nepsetrainer.modules.main.home.HomeService;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.g_2;
import e.b.k.b_2;

import l.t;
import l.u;

/**
 * Holds one item holder and one error holder for its whole life. Every fetch posts into the same
 * pair, so the last response to arrive wins, whichever symbol it was for.
 */
public final class HomeCompaniesItemRepository {

  public final LiveData<HomeStatusCompaniesItemResponse> getCompaniesItemLiveData(){
    return companiesItemLiveData;
  }

  private final o<HomeStatusCompaniesItemResponse> companiesItemLiveData;
  private final o<Error> errorLiveData;
  private final u retrofit;

  public final o<Error> getErrorLiveData(){
    return errorLiveData;
  }

  public final o<HomeStatusCompaniesItemResponse> getMutableCompaniesItemLiveData(){
    return companiesItemLiveData;
  }

  /**
   * Returns nothing, and callers observe the two holders. A 401 reaches the item holder with code
   * 401 and "Session Expired.", or as null when parsing gives null.
   */
  public final void fetchCompaniesItem(String symbol) {
      Object create = retrofit.b(HomeService.class);

      ((HomeService) create).getCompanyStocks(symbol)
              .w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a())
              .y(e.b.p.a_2.a()).c(new g_2<t<HomeStatusCompaniesItemResponse>>() {
          @Override
          public void a() {

          }

          @Override
          public void b(b_2 d) {
          }

          // Maps the HTTP status onto either the item or the error live data.
          @Override
          public void g(t<HomeStatusCompaniesItemResponse> t) {
              int b = t.b();
              if (b == 200){
                  HomeStatusCompaniesItemResponse body = t.a();
                  if (body != null)
                      body.setCode(t.b());

                  HomeStatusCompaniesItemResponse body1 = t.a();
                  // Unlike login, the message comes from t.g() rather than fixed text.
                  if (body1 != null)
                      body1.setMessage(t.g());

                  getMutableCompaniesItemLiveData().l(t.a());
              }else if ((b >= 402 && b <= 404) || b == 422) {

                  // The code set here is not published. Observers of the error holder get only the
                  // message text.
                  HomeStatusCompaniesItemResponse response = new f_2()
                          .i(t.d().R(), HomeStatusCompaniesItemResponse.class);
                  if (response != null)
                      response.setCode(t.b());

                  if (response == null) {
                      getErrorLiveData().l(new Error("Error: Data could not be fetched."));
                  } else {
                      getErrorLiveData().l(new Error(response.getMessage()));
                  }

              } else if (b == 401) {
                  HomeStatusCompaniesItemResponse response1 = new f_2().i(t.d().R(), HomeStatusCompaniesItemResponse.class);
                  if (response1 != null)
                      response1.setCode(t.b());
                  if (response1 != null)
                      response1.setMessage("Session Expired.");
                  getMutableCompaniesItemLiveData().l(response1);
              } else if (b == 500) {
                  // The empty response is built but never published.
                  new HomeStatusCompaniesItemResponse(null,null,null,7,null).setCode(t.b());
                  getErrorLiveData().l(new Error("Error: Data could not be fetched."));
              } else {
                  getErrorLiveData().l(new Error("Error: Data could not be fetched."));
              }
          }

          @Override
          public void f(Throwable e) {
              // Failures passed to f go through ErrorMapper into the same error holder.
              getErrorLiveData().l(ErrorMapper.Companion.mapError(e));
          }


      });

  }



  public HomeCompaniesItemRepository(u retrofit) {
    super();
    this.retrofit = retrofit;
    this.companiesItemLiveData = new o<>();
    this.errorLiveData = new o<>();
  }


}
