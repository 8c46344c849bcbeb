package com.belsaza.nepsetrainer.modules.login.social;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import c.c.d.f_2;

import com.belsaza.nepsetrainer.entity.login.UserResponse;
import com.belsaza.nepsetrainer.modules.login.LoginService;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.utils.ErrorMapper;

import e.b.e_2;
import e.b.g_2;
import e.b.k.b_2;
import e.b.m.d_2;

import l.t;
import l.u;

/**
 * Holds one user holder and one error holder for its whole life. Every login call posts into the
 * same pair, so observers see the results of all calls, and the last post wins.
 */
public final class LoginSocialRepository {
  private final o<UserResponse> userLiveData;
  private final o<Error> errorLiveData;
  private final UserDao userDao;
  private final u retrofit;

  public final o<Error> getErrorLiveData(){
    return errorLiveData;
  }

  public final LiveData<UserResponse> getUserLiveData(){
    return userLiveData;
  }

  public final o<UserResponse> getMutableUserLiveData() {
    return userLiveData;
  }

  public final UserDao getUserDao() {
    return userDao;
  }

  /**
   * Returns the shared user holder at once, and the result arrives later. A 401 lands here, not in
   * the error holder. It carries code 401 and "Session Expired.", or it is null when parsing gives
   * null.
   */
  public final LiveData<UserResponse> login(String username, String name, String email, String userId, String userToken, String type) {
      Object create = retrofit.b(LoginService.class);

      ((LoginService) create).socialSignUp(username, name, email, userId, userToken, type)
              .w(e.b.p.a_2.a()).o(e.b.j.b.a_2.a())
              .y(e.b.p.a_2.a()).c(new g_2<t<UserResponse>>() {
          @Override
          public void a() {

          }

          @Override
          public void b(b_2 d) {
          }

          // Maps the HTTP status onto either the user or the error live data.
          @Override
          public void g(t<UserResponse> t) {
              int b = t.b();
              if (b == 200){
                  UserResponse body = t.a();
                  if (body != null){
                      // The access token is set before saveUser is called, so the object passed in
                      // already holds it.
                      String authorization = t.e().c("Authorization");
                      body.setAccessToken(authorization);
                  }

                  saveUser(t.a());
                  UserResponse body1 = t.a();
                  if (body1!=null)
                      body1.setCode(t.b());
                  UserResponse body2 = t.a();
                  if (body2!=null)
                      body2.setMessage("User successfully logged in.");

                  getMutableUserLiveData().l(t.a());
              }else if ((b >= 402 && b <= 404) || b == 422) {
                  // For 402 to 404 and 422, the code set here is not published. Observers of the
                  // error holder get only the message text, or a fixed text when parsing gives
                  // null.
                  UserResponse response = new f_2()
                          .i(t.d().R(), UserResponse.class);
                  if (response == null){
                      getErrorLiveData().l(new Error("Error: Data could not be fetched."));
                  }else {
                      response.setCode(t.b());
                      getErrorLiveData().l(new Error(response.getMessage()));
                  }
              } else if (b == 401) {
                  UserResponse response = new f_2().i(t.d().R(), UserResponse.class);
                  if (response != null)
                      response.setCode(t.b());
                  if (response != null)
                      response.setMessage("Session Expired.");
                  getMutableUserLiveData().l(response);

              } else if (b == 500) {
                  // The empty response is built but never published.
                  new UserResponse(null,null,null,null,null,null,null,null,null,null,null,null,null,null,16383,null).setCode(t.b());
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

      return userLiveData;
  }

  // Marks the user as logged in and stores it off the main thread.
  public final void saveUser(UserResponse userResponse) {
      e_2.m(userResponse)
              .w(e.b.p.a_2.a()).o(e.b.p.a_2.b())
              .y(e.b.p.a_2.a()).t(new d_2<UserResponse>() {
          @Override
          public void a(UserResponse userResponse) {
              // The null check guards only setLogged. Insert is still called with the value as
              // passed.
              if (userResponse!=null) {
                  userResponse.setLogged(true);
              }
              getUserDao().insert(userResponse);
          }
      });
  }

  /**
   * Both holders are created here and never replaced, so the getters always return the same
   * instances.
   */
  public LoginSocialRepository(u retrofit, UserDao userDao) {
    super();
    this.retrofit = retrofit;
    this.userDao = userDao;
    this.userLiveData = new o<>();
    this.errorLiveData = new o<>();
  }


}
