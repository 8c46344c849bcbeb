/*
 * Drives the app's account screens under Robolectric against the local Server, whose mails the
 * tests read for verification codes, reset codes and user names. Helpers build activities, type
 * into fields, tap and wait, and most tests first sign up and verify a fresh e-mail through
 * RegisterActivity before logging in with the mailed user name. Login results are checked in the
 * Room user the screen stores and in the token its TokenInterceptor holds. The Facebook and Google
 * test accounts are static, so they are cleared after each test.
 */
package com.belsaza.nepsetrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.onesignal.OneSignal;

import com.belsaza.nepsetrainer.entity.login.UserResponse;
import com.belsaza.nepsetrainer.room.UserDao;
import com.belsaza.nepsetrainer.modules.login.LoginActivity;
import com.belsaza.nepsetrainer.modules.luncher.LauncherActivity;
import com.belsaza.nepsetrainer.modules.main.MainActivity;
import com.belsaza.nepsetrainer.modules.main.live.LiveFragment;
import com.belsaza.nepsetrainer.modules.register.RegisterActivity;
import com.belsaza.nepsetrainer.utils.ChangePasswordDialog;
import com.belsaza.nepsetrainer.utils.ForgotPasswordDialog;
import com.belsaza.nepsetrainer.utils.ForgotUsernameDialog;
import com.belsaza.nepsetrainer.utils.NotificationReceivedDialog;
import com.belsaza.nepsetrainer.utils.YoutubeActivity;

import backend.Server;

/** Jobs S1-S10 (JOBS.md): start, log in, register, verify, recover the account, tutorial, tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTestBase {
    /**
     * The field error expected on each empty input, on both the login and the register screen.
     */
    private static final String REQUIRED = "This field is required.";

    /**
     * Clearing both accounts means a later test's sign-in taps see no preset account unless that
     * test sets one again.
     */
    @After
    public void forgetTestAccounts() {
        LoginManager.setTestAccount(null, null, null);
        GoogleSignIn.setTestAccount(null, null, null, null);
    }

    /**
     * setup() carries the activity through create, start and resume, so its views are laid out and
     * can be tapped at once.
     */
    private <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Google's sign-in screen, started for a result (stand-in), taken off the started list. */
    private static Intent signInIntent(Activity activity) {
        // Drains the next entry from the application's started-activity queue, so later checks of
        // that queue do not see the sign-in screen; the activity's result request then gives the
        // intent that receiveResult must be answered with.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static String code(String email) {
        // Takes the first run of six digits in the last mail to that address, the verification or
        // reset code; the test fails here if the mail has none.
        Matcher m = Pattern.compile("\\d{6}").matcher(Server.lastMail(email));
        assertTrue(m.find());
        return m.group();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field has no error, which the register test relies on for a field that
     * passed its check.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** Sign-up and verification through RegisterActivity; returns the user name the server mailed. */
    private String signUpAndVerify(String email, String password) throws Exception {
        // Built with no intent; the four fields get a fixed name, the e-mail and the same password
        // twice, so every register rule passes.
        Activity register = build(RegisterActivity.class, null).get();
        View root = register.getWindow().getDecorView();
        type(root, R.id.registerName, "New Trainee");
        type(root, R.id.registerEmail, email);
        type(root, R.id.registerPassword, password);
        type(root, R.id.registerConfirmPassword, password);
        tap(root, R.id.tvRegister);
        // Registering opens the verification dialog, which is then filled with the code from the
        // server's mail.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.verify_code)).setText(code(email));
        verify.findViewById(R.id.tvVerify).performClick();
        // Waits until the dialog has closed and the screen shows the verified message, so the
        // account exists before the caller logs in.
        await(() -> !verify.isShowing() && shows(register, "User successfully verified. Please proceed to login."));
        // The user name is the run of non-space characters between "user name is " and ")"; for
        // "(your user name is ram12)" it gives ram12.
        Matcher m = Pattern.compile("user name is (\\S+)\\)").matcher(Server.lastMail(email));
        assertTrue(m.find());
        return m.group(1);
    }

    /**
     * Only taps the button and returns the screen; callers wait for the outcome themselves, such
     * as the next started activity or a shown message.
     */
    private LoginActivity logIn(String username, String password) {
        LoginActivity login = build(LoginActivity.class, null).get();
        type(login.getWindow().getDecorView(), R.id.loginUsername, username);
        type(login.getWindow().getDecorView(), R.id.loginPassword, password);
        tap(login.getWindow().getDecorView(), R.id.loginButton);
        return login;
    }

    /** The user the app stored (Room computes it while observed). */
    private static UserResponse stored(UserDao dao) throws Exception {
        LiveData<UserResponse> user = dao.getUser();
        // The empty observer only keeps the data active; the value is then polled until the stored
        // user has been loaded.
        user.observeForever(u -> { });
        await(() -> user.getValue() != null);
        return user.getValue();
    }

    private Activity launch() throws Exception {
        // Idling the main looper for two seconds lets the launcher's posted routing run before the
        // screen it started is taken.
        build(LauncherActivity.class, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return startNext();
    }

    /** S1 and the start: no stored user -> Login; a Facebook sign-in (S3) stores the user -> Main, and so does a relaunch, Live tab shown. */
    @Test
    public void startRoutesByStoredUserAndFacebookSignInStoresIt() throws Exception {
        assertNotNull(MainApplication.Companion.getESewaConfiguration());
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);

        String email = freshEmail();
        // The account is set before the tap, so the Facebook button signs in at once and the app
        // posts this e-mail and name.
        LoginManager.setTestAccount("fb" + email, "Face Book", email);
        tap(login.getWindow().getDecorView(), R.id.loginFacebook);
        assertTrue(startNext() instanceof MainActivity);
        // The stored user is read through the login screen's own UserDao, the same store the
        // launcher reads on the next start.
        UserResponse stored = stored(((LoginActivity) login).getUserDao());
        assertEquals(email, stored.getEmail());
        assertEquals("Face Book", stored.getName());

        // With a user now stored, a second start skips Login; Main selects the Live item and shows
        // a visible LiveFragment.
        Activity relaunched = launch();
        assertTrue(relaunched instanceof MainActivity);
        assertEquals(R.id.action_live, ((BottomNavigationView) relaunched.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        await(() -> ((MainActivity) relaunched).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LiveFragment && f.isVisible()));
    }

    /** S4: Google sign-in through the stand-in posts the account and opens Main; a cancelled one says so. */
    @Test
    public void googleSignIn() throws Exception {
        LoginActivity login = build(LoginActivity.class, null).get();
        tap(login.getWindow().getDecorView(), R.id.loginGoogle);
        // A cancelled result must leave the screen on Login with the retry message, before any
        // account is set.
        shadowOf(login).receiveResult(signInIntent(login), Activity.RESULT_CANCELED, new Intent());
        await(() -> shows(login, "User cancelled or server couldn't respond while login. Please try again !!"));

        String email = freshEmail();
        // The stored name joins the last two arguments with a space, so "Goo" and "Gle" become
        // "Goo Gle".
        GoogleSignIn.setTestAccount("g" + email, email, "Goo", "Gle");
        tap(login.getWindow().getDecorView(), R.id.loginGoogle);
        shadowOf(login).receiveResult(signInIntent(login), Activity.RESULT_OK, new Intent());
        assertTrue(startNext() instanceof MainActivity);
        assertEquals("Goo Gle", stored(login.getUserDao()).getName());
    }

    /** S5, S6, S2 as a new user: sign up, verify with the mailed code, log in, the token is stored and sent; relaunch. */
    @Test
    public void newUserSignsUpVerifiesLogsInAndRelaunches() throws Exception {
        String email = freshEmail();
        // A password of nine characters passes the register rule that a password be longer than
        // six.
        String username = signUpAndVerify(email, "secret123");
        LoginActivity login = logIn(username, "secret123");
        Activity main = startNext();
        assertTrue(main instanceof MainActivity);
        UserResponse stored = stored(login.getUserDao());
        assertTrue(stored.getLogged());
        assertTrue(stored.getAccessToken().length() > 0);
        // The token is both stored with the user and set on the interceptor, so later requests
        // carry it without reading the store.
        assertEquals(stored.getAccessToken(), login.getTokenInterceptor().getToken());
        // users/info needs the token: the Profile tab shows the account only when it was sent.
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_profile);
        await(() -> shows(main, username) && shows(main, "New Trainee"));
        // The stored logged-in user makes a fresh start go straight to Main.
        assertTrue(launch() instanceof MainActivity);
    }

    /** S2's checks: empty fields refused; a wrong password is told and Main is not opened. */
    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        // Empty fields are refused on the screen itself, each showing the required-field error.
        LoginActivity login = logIn("", "");
        assertEquals(REQUIRED, error(login, R.id.loginUsername));
        assertEquals(REQUIRED, error(login, R.id.loginPassword));

        String email = freshEmail();
        String username = signUpAndVerify(email, "secret123");
        LoginActivity wrong = logIn(username, "wrong-password");
        await(() -> shows(wrong, "Invalid user name or password."));
        // Null means the wrong password started no activity, so Main was never opened.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** S5's rules, each refused before anything is sent. */
    @Test
    public void registerChecksEachRule() throws Exception {
        // A tap with every field empty gives the required error on all four fields at once.
        RegisterActivity register = build(RegisterActivity.class, null).get();
        View root = register.getWindow().getDecorView();
        tap(root, R.id.tvRegister);
        assertEquals(REQUIRED, error(register, R.id.registerName));
        assertEquals(REQUIRED, error(register, R.id.registerEmail));
        assertEquals(REQUIRED, error(register, R.id.registerPassword));
        assertEquals(REQUIRED, error(register, R.id.registerConfirmPassword));

        type(root, R.id.registerName, "Rule Checker");
        type(root, R.id.registerEmail, "not-an-email");
        // "short" has five characters and "other" differs from it, so the password rule and the
        // match rule both fail together.
        type(root, R.id.registerPassword, "short");
        type(root, R.id.registerConfirmPassword, "other");
        tap(root, R.id.tvRegister);
        // The name passed, so its error is cleared to null while the other three fields keep
        // theirs.
        assertEquals(null, error(register, R.id.registerName));
        assertEquals("This username is invalid.", error(register, R.id.registerEmail));
        assertEquals("Password length must be greater than 6.", error(register, R.id.registerPassword));
        assertEquals("Password doesn't match. Please check and try again.", error(register, R.id.registerConfirmPassword));
        // No dialog was ever shown, so no verification step started and nothing reached the
        // server.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** "Already have a code": the forgot-password dialog opens ChangePasswordDialog, filled and submitted. */
    private static void changePassword(LoginActivity login, String resetCode) {
        // Opens the forgot-password dialog again and follows its "already have a code" entry,
        // which must close it before ChangePasswordDialog is filled.
        tap(login.getWindow().getDecorView(), R.id.tvForgot);
        login.getForgotDialog().findViewById(ResourceIds.tvChangePassword).performClick();
        assertFalse(login.getForgotDialog().isShowing());
        Dialog change = login.getForgotDialog().getChangePasswordDialog();
        ((EditText) change.findViewById(ResourceIds.newPassword)).setText("newsecret1");
        ((EditText) change.findViewById(ResourceIds.confirmPassword)).setText("newsecret1");
        ((EditText) change.findViewById(ResourceIds.resetCode)).setText(resetCode);
        change.findViewById(ResourceIds.tvSubmit).performClick();
        // The change dialog closes on submit whether the code is right or wrong; the caller then
        // waits for the screen's message.
        assertFalse(change.isShowing());
    }

    /**
     * S7 after visiting another screen: forgot password -> mailed reset code -> ChangePasswordDialog opens; closed,
     * then "already have a code" opens another: a wrong code is refused and said, the screen usable again; the
     * mailed code changes the password and the new one logs in.
     */
    @Test
    public void forgotPasswordThenAlreadyHaveACodeAfterVisitingAnotherScreen() throws Exception {
        String email = freshEmail();
        String username = signUpAndVerify(email, "secret123");
        // The controller is kept so the login screen can be paused, stopped and resumed as if the
        // user came back from the register screen.
        ActivityController<LoginActivity> controller = build(LoginActivity.class, null);
        LoginActivity login = controller.get();
        tap(login.getWindow().getDecorView(), R.id.loginNewAccount);
        // Checks that the new-account link started RegisterActivity and takes that entry off the
        // queue before the lifecycle is replayed.
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().restart().start().resume();

        tap(login.getWindow().getDecorView(), R.id.tvForgot);
        ForgotPasswordDialog forgot = login.getForgotDialog();
        ((EditText) forgot.findViewById(ResourceIds.etEmail)).setText(email);
        forgot.findViewById(ResourceIds.tvSubmit).performClick();
        // Submitting the e-mail closes the forgot dialog and opens ChangePasswordDialog on its own
        // once the reset code is mailed.
        await(() -> !forgot.isShowing() && login.getChangePasswordDialog().isShowing());
        // Closing this first dialog forces the second attempt through the "already have a code"
        // path instead.
        login.getChangePasswordDialog().findViewById(ResourceIds.ivClose).performClick();
        assertFalse(login.getChangePasswordDialog().isShowing());

        changePassword(login, "wrong-code");
        await(() -> shows(login, "Invalid reset code."));
        // After the refused code, the progress bar must be hidden and the window's not-touchable
        // flag cleared, so the screen accepts input again.
        assertEquals(View.GONE, login.findViewById(R.id.loginProgress).getVisibility());
        assertEquals(0, login.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The last mail to this address is now the reset mail, so code() returns the reset code
        // and not the earlier verification code.
        changePassword(login, code(email));
        await(() -> shows(login, "Password changed. You can log in with it now."));
        logIn(username, "newsecret1");
        assertTrue(startNext() instanceof MainActivity);
    }

    /** S8: forgot username from its own entry point: an e-mail no account uses is refused; the user name is mailed and the dialog closes. */
    @Test
    public void forgotUsernameMailsIt() throws Exception {
        String email = freshEmail();
        String username = signUpAndVerify(email, "secret123");
        LoginActivity login = build(LoginActivity.class, null).get();
        tap(login.getWindow().getDecorView(), R.id.tvForgotUsername);
        ForgotUsernameDialog dialog = login.getForgotUsernameDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(ResourceIds.etEmail)).setText("nobody" + email);
        dialog.findViewById(ResourceIds.tvSubmit).performClick();
        await(() -> !dialog.isShowing() && shows(login, "No account uses the e-mail nobody" + email + "."));

        // The same dialog object is shown again by the second tap, so the held reference stays
        // valid.
        tap(login.getWindow().getDecorView(), R.id.tvForgotUsername);
        ((EditText) dialog.findViewById(ResourceIds.etEmail)).setText(email);
        dialog.findViewById(ResourceIds.tvSubmit).performClick();
        await(() -> !dialog.isShowing() && shows(login, "Your user name has been sent to " + email + "."));
        // The whole mail text is compared, so it must be exactly this phrase followed by the user
        // name.
        assertEquals("your user name is " + username, Server.lastMail(email));
    }

    /** S9: the tutorial link opens the player with the tutorial video cued. */
    @Test
    public void tutorialVideoOpensPlayer() throws Exception {
        LoginActivity login = build(LoginActivity.class, null).get();
        tap(login.getWindow().getDecorView(), R.id.tvTutorial);
        // The tutorial link starts YoutubeActivity, whose player view must already be cued with
        // the fixed video id.
        Activity player = startNext();
        assertTrue(player instanceof YoutubeActivity);
        YouTubePlayerView view = (YouTubePlayerView) player.findViewById(ResourceIds.youtubePlayerView);
        assertEquals("JFq-Q66NCM0", view.getPlayer().getCuedVideo());
    }

    /** S10: a tapped push notification opens Main with its title and body in NotificationReceivedDialog. */
    @Test
    public void tappedNotificationOpensMainWithItsDialog() throws Exception {
        // A notification with this title and body is opened as if tapped; Main must then start and
        // show both texts in NotificationReceivedDialog.
        OneSignal.openNotification("Market news", "Trading opens at 11.");
        Activity main = startNext();
        assertTrue(main instanceof MainActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NotificationReceivedDialog);
        assertTrue(dialog.isShowing());
        assertEquals("Market news", ((TextView) dialog.findViewById(ResourceIds.tvTitle)).getText().toString());
        assertEquals("Trading opens at 11.", ((TextView) dialog.findViewById(ResourceIds.tvBody)).getText().toString());
    }
}
