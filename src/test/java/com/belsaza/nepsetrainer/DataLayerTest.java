/*
 * Checks the data layer away from any screen: repositories are built on a Retrofit whose Gson and
 * OkHttp client come from NetworkModule and which points at a MockWebServer started fresh for each
 * test. Each server answer is queued or dispatched before the repository call that consumes it,
 * and results are read by polling LiveData while idling the main looper. The remaining tests call
 * the fee, interest, error-mapping and date helpers directly with fixed inputs and expected
 * outputs.
 */
package com.belsaza.nepsetrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.belsaza.nepsetrainer.adapters.home.HomeFragmentRecyclerViewAdapter;
import com.belsaza.nepsetrainer.coupon.CouponRepository;
import com.belsaza.nepsetrainer.di.NetworkModule;
import com.belsaza.nepsetrainer.entity.home.HomeStatusResponse;
import com.belsaza.nepsetrainer.entity.home.HomeRightShareResponse;
import com.belsaza.nepsetrainer.entity.login.LoginPojo;
import com.belsaza.nepsetrainer.entity.login.UserResponse;
import com.belsaza.nepsetrainer.forgotpassword.ForgotPasswordRepository;
import com.belsaza.nepsetrainer.logout.LogoutRepository;
import com.belsaza.nepsetrainer.modules.login.viewmodel.LoginRepository;
import com.belsaza.nepsetrainer.modules.main.home.status.HomeRepository;
import com.belsaza.nepsetrainer.modules.main.live.LiveRepository;
import com.belsaza.nepsetrainer.modules.main.rightshare.HomeRightShareRepository;
import com.belsaza.nepsetrainer.modules.main.timeinstance.HomeTimeInstanceRepository;
import com.belsaza.nepsetrainer.stockbuy.StockBuyRepository;
import com.belsaza.nepsetrainer.stocksearch.StockSearchRepository;
import com.belsaza.nepsetrainer.stocksell.StockSellRepository;
import com.belsaza.nepsetrainer.room.DataBase;
import com.belsaza.nepsetrainer.utils.DateFormatter;
import com.belsaza.nepsetrainer.utils.ErrorMapper;
import com.belsaza.nepsetrainer.utils.FeeCalculator;
import com.belsaza.nepsetrainer.utils.InterestRates;
import com.belsaza.nepsetrainer.utils.TokenInterceptor;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/** The data layer: the status routing the repositories share, fees, interest, error mapping and dates. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private MockWebServer web;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        web = new MockWebServer();
        web.start();
        // The module's base URL is the mock server's root, and the client gets a new
        // TokenInterceptor with no token, so requests carry no Authorization header.
        NetworkModule module = new NetworkModule(web.url("/").toString());
        retrofit = module.provideRetrofit(module.provideGson(), module.provideOkHttpClient(new TokenInterceptor()));
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    /**
     * Polls for up to ten seconds, idling the main looper on each pass so values posted from
     * network threads get delivered; after the timeout it returns whatever is there, possibly
     * null.
     */
    private static <T> T value(LiveData<T> data) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    private static MockResponse answer(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    /**
     * Queues exactly one answer before the call, so this login request receives it; the
     * repository's second constructor argument is null here.
     */
    private LoginRepository login(MockResponse response) {
        web.enqueue(response);
        LoginRepository repository = new LoginRepository(retrofit, null);
        repository.login(new LoginPojo("ram", "secret1"));
        return repository;
    }

    @Test
    public void loginRoutesEachStatus() throws Exception {
        // On 200 the access token comes from the response's Authorization header, tok-1, not from
        // the body.
        UserResponse ok = value(login(answer(200, "{\"username\":\"ram\"}").addHeader("Authorization", "tok-1")).getUserResponse());
        assertEquals("tok-1", ok.getAccessToken());
        assertEquals(Integer.valueOf(200), ok.getCode());

        // A 401 is not sent as an error: it arrives on the user LiveData carrying its code.
        UserResponse expired = value(login(answer(401, "{\"message\":\"wrong password\"}")).getUserResponse());
        assertEquals(Integer.valueOf(401), expired.getCode());

        // A 403 passes the body's own message through to the error data, while a 500 with an empty
        // body gives the fixed message.
        assertEquals("not verified", value(login(answer(403, "{\"message\":\"not verified\"}")).getErrorLiveData()).getMessage());
        assertEquals("Error: Data could not be fetched.", value(login(answer(500, "")).getErrorLiveData()).getMessage());
        LoginRepository dropped = login(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        // A dropped connection is a network failure, mapped to the internal-error message, and no
        // user value is ever posted.
        assertEquals("Error: Internal server error.", value(dropped.getErrorLiveData()).getMessage());
        assertNull(dropped.getUserResponse().getValue());
    }

    @Test
    public void buyAndRightShareReportShortBalanceAndNoRights() throws Exception {
        web.enqueue(answer(426, "{\"message\":\"Insufficient balance\"}"));
        StockBuyRepository buy = new StockBuyRepository(retrofit);
        // A 426 from a buy comes back as a normal result carrying its code rather than as an
        // error.
        assertEquals(Integer.valueOf(426), value(buy.buyStock("ALPHA", 10)).getCode());

        web.enqueue(answer(426, "{\"message\":\"Insufficient balance\"}"));
        HomeRightShareResponse shortBalance = value(new HomeRightShareRepository(retrofit).fetchRightShare("ALPHA", 5));
        assertEquals(Integer.valueOf(426), shortBalance.getCode());
        web.enqueue(answer(428, "{\"message\":\"No right share\"}"));
        HomeRightShareResponse none = value(new HomeRightShareRepository(retrofit).fetchRightShare("ALPHA", 5));
        // A 428 is kept apart from 426 and carries the body's message, here "No right share".
        assertEquals(Integer.valueOf(428), none.getCode());
        assertEquals("No right share", none.getMessage());
    }

    /** A proxy's HTML page as the error body gives each repository's fixed message; a 401 still says the session expired. */
    @Test
    public void errorBodiesThatAreNotJsonGiveTheFixedMessage() throws Exception {
        String fixed = "Error: Data could not be fetched.";
        // Any path containing "status" gets a 401 and every other path a 404, both with an HTML
        // body that Gson cannot read.
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request.getPath().contains("status") ? 401 : 404, "<html>Not Found</html>");
            }
        });
        CouponRepository coupon = new CouponRepository(retrofit);
        coupon.applyCoupon("WELCOME");
        assertEquals(fixed, value(coupon.getMutableCouponError()).getMessage());
        LogoutRepository logout = new LogoutRepository(retrofit);
        logout.logout();
        assertEquals(fixed, value(logout.getErrors()).getMessage());
        LiveRepository live = new LiveRepository(retrofit);
        live.fetchLiveStocks();
        assertEquals(fixed, value(live.getErrorData()).getMessage());
        HomeTimeInstanceRepository time = new HomeTimeInstanceRepository(retrofit);
        time.fetchTimeInstance();
        assertEquals(fixed, value(time.getErrorData()).getMessage());
        StockSearchRepository search = new StockSearchRepository(retrofit);
        search.searchStock("ALP");
        assertEquals(fixed, value(search.getError()).getMessage());
        StockSellRepository sell = new StockSellRepository(retrofit);
        sell.sellStock("ALPHA", 1);
        assertEquals(fixed, value(sell.getError()).getMessage());
        // The earlier error is cleared so that value() waits for the holdings call's own error
        // instead of returning the old one at once.
        sell.getError().setValue(null);
        sell.loadHoldings();
        assertEquals(fixed, value(sell.getError()).getMessage());
        // The repository takes the UserDao of the Room database built from the Robolectric
        // application.
        ForgotPasswordRepository forgot = new ForgotPasswordRepository(retrofit, DataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getUserDao());
        forgot.requestPasswordReset("ram@example.com");
        assertEquals(fixed, value(forgot.getError()).getMessage());

        // The home status path hits the 401 branch, which gives "Session Expired." even though the
        // body is HTML.
        HomeStatusResponse expired = value(new HomeRepository(retrofit).fetchHomeStatus());
        assertEquals(Integer.valueOf(401), expired.getCode());
        assertEquals("Session Expired.", expired.getMessage());
    }

    /** A holding with no quantity, profit or stock reads as none rather than null; a body with no list lists nothing. */
    @Test
    public void homeHoldingsMissingFieldsReadAsZero() throws Exception {
        // The list holds one empty object, so every field of that holding is absent from the JSON.
        web.enqueue(answer(200, "{\"status\":[{}]}"));
        HomeStatusResponse home = value(new HomeRepository(retrofit).fetchHomeStatus());
        assertEquals(Integer.valueOf(0), home.getStatus().get(0).getQuantity());
        assertEquals(0.0, home.getStatus().get(0).getProfitLoss(), 0);
        // A response built with no list at all gives an adapter with zero items.
        assertEquals(0, new HomeFragmentRecyclerViewAdapter(RuntimeEnvironment.getApplication(), new HomeStatusResponse()).getItemCount());
    }

    @Test
    public void feeTiersChangeAtTheirBounds() {
        FeeCalculator.FeeTiers tiers = FeeCalculator.tiers;
        // The four checks pair each result with its argument pair, e.g. (1, 50000) costs 200 and
        // (10, 50000) costs 1850.
        assertEquals(200.0, tiers.calculateFee(1, 50000).doubleValue(), 1e-6);
        assertEquals(1850.0, tiers.calculateFee(10, 50000).doubleValue(), 1e-6);
        assertEquals(6800.0, tiers.calculateFee(1, 2000000).doubleValue(), 1e-6);
        // 30000 is 0.3% of 100 × 100000, while the last case expects 0.27% of 10000001, about
        // 27000.0027.
        assertEquals(30000.0, tiers.calculateFee(100, 100000).doubleValue(), 1e-6);
        assertEquals(10000001 * 0.27 / 100, tiers.calculateFee(1, 10000001).doubleValue(), 1e-6);
    }

    @Test
    public void interestIsTheRatePerDayOnTheGain() {
        // Arguments 1000, 2000 and 10 must give exactly 500, to within 1e-9.
        assertEquals(500.0, InterestRates.calculator.calculateInterest(1000, 2000, 10), 1e-9);
    }

    @Test
    public void errorsAreMappedToMessages() {
        ErrorMapper.ErrorFactory mapper = ErrorMapper.mapper;
        assertEquals("Error: Couldn't connect to server.", mapper.toError(new UnknownHostException()).getMessage());
        assertEquals("Error: Connection timed out.", mapper.toError(new SocketTimeoutException()).getMessage());
        // A refused connection's message only has to contain "check your network", so the text
        // around it is free to change.
        assertTrue(mapper.toError(new ConnectException()).getMessage().contains("check your network"));
        assertEquals("Error: Data malformed.", mapper.toError(new com.google.gson.JsonSyntaxException("x")).getMessage());
        // An IllegalStateException falls under the same internal-error message as the dropped
        // login above.
        assertEquals("Error: Internal server error.", mapper.toError(new IllegalStateException()).getMessage());
    }

    @Test
    public void serverTimeShowsInTwelveHours() {
        // Noon keeps 12 with PM, 00:30 becomes 12:30 AM, and text that is not a date gives an
        // empty result instead of an exception.
        assertEquals("May 1 2020 12:30 PM", DateFormatter.parser.formatDate("2020-05-01 12:30:00"));
        assertEquals("May 1 2020 12:30 AM", DateFormatter.parser.formatDate("2020-05-01 00:30:00"));
        assertEquals("", DateFormatter.parser.formatDate("not a date"));
    }
}
