/*
 * Runs the login screen, which offers a username/password login through LoginViewModel and
 * Facebook or Google sign-in through LoginSocialViewModel. For the social logins, the provider's
 * profile and token are fetched first and then passed to that view model. onCreate observes the
 * LiveData each view model exposes, and each observer hides the progress bar and shows a message.
 * A separate observer on the stored user opens MainActivity once a record marked logged appears,
 * after first handing its access token to the interceptor. Forgot-password, forgot-username and
 * change-password requests arrive as EventBus events that are forwarded to their view models, and
 * those subscriptions live in a CompositeDisposable that onDestroy disposes.
 */
package com.belsaza.nepsetrainer.modules.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.user.changepassword.UserChangePasswordViewModel
import com.belsaza.nepsetrainer.user.changepassword.UserChangePasswordViewModelFactory
import com.belsaza.nepsetrainer.forgotpassword.ForgotPasswordViewModel
import com.belsaza.nepsetrainer.forgotpassword.ForgotPasswordViewModelFactory
import com.belsaza.nepsetrainer.forgotusername.ForgotUsernameViewModel
import com.belsaza.nepsetrainer.forgotusername.ForgotUsernameViewModelFactory
import com.belsaza.nepsetrainer.entity.login.LoginPojo
import com.belsaza.nepsetrainer.entity.login.UserRequest
import com.belsaza.nepsetrainer.entity.login.UserResponse
import com.belsaza.nepsetrainer.modules.login.social.LoginSocialViewModel
import com.belsaza.nepsetrainer.modules.login.social.LoginSocialViewModelFactory
import com.belsaza.nepsetrainer.modules.login.viewmodel.LoginViewModel
import com.belsaza.nepsetrainer.modules.login.viewmodel.LoginViewModelFactory
import com.belsaza.nepsetrainer.modules.main.MainActivity
import com.belsaza.nepsetrainer.modules.register.RegisterActivity
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.utils.AppConfig
import com.belsaza.nepsetrainer.utils.ChangePassword
import com.belsaza.nepsetrainer.utils.ChangePasswordDialog
import com.belsaza.nepsetrainer.utils.EventBus
import com.belsaza.nepsetrainer.utils.ForgotPasswordDialog
import com.belsaza.nepsetrainer.utils.ForgotStuffs
import com.belsaza.nepsetrainer.utils.ForgotUsernameDialog
import com.belsaza.nepsetrainer.utils.MessageUtils
import com.belsaza.nepsetrainer.utils.TokenInterceptor
import com.belsaza.nepsetrainer.utils.YoutubeActivity

import io.reactivex.disposables.CompositeDisposable

import java.util.Arrays

class LoginActivity : AppCompatActivity() {

    /**
     * None of the injected factories, the DAO or the interceptor is assigned in this class;
     * onCreate reads them right after injectLoginActivity(this), so that call must fill them or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var userForgotPasswordViewModelFactory: ForgotPasswordViewModelFactory

    lateinit var userChangePasswordViewModelFactory: UserChangePasswordViewModelFactory
    lateinit var userForgotUsernameViewModelFactory: ForgotUsernameViewModelFactory
    /**
     * Set in onCreate from the view models and observed there with this activity as lifecycle
     * owner, so updates stop after destruction.
     */
    private lateinit var liveData: LiveData<UserResponse>
    private lateinit var errLiveData: LiveData<Error>
    private lateinit var socialLiveData: LiveData<UserResponse>
    private lateinit var socialErrLiveData: LiveData<Error>
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var loginSocialViewModel: LoginSocialViewModel
    private lateinit var userForgotPasswordViewModel: ForgotPasswordViewModel
    private lateinit var userChangePasswordViewModel: UserChangePasswordViewModel
    private lateinit var userForgotUsernameViewModel: ForgotUsernameViewModel
    // CallbackManager is used to manage the callbacks used in the Facebook
    // login process.
    private lateinit var callbackManager: CallbackManager
    /**
     * Built in onCreate to request an ID token and the email; startGoogleSignIn takes its sign-in
     * intent.
     */
    private lateinit var mGoogleApiClient: GoogleSignInClient
    /**
     * Replaced on each Facebook Graph reply; its fields are read immediately to call the social
     * login.
     */
    private lateinit var user: UserRequest

    /**
     * Holds the two EventBus subscriptions made in onCreate; disposing it in onDestroy stops their
     * callbacks from touching a dead activity.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Created once in onCreate with this activity as context and reused for every show and
     * dismiss.
     */
    lateinit var forgotDialog: ForgotPasswordDialog
    lateinit var forgotUsernameDialog: ForgotUsernameDialog
    lateinit var changePasswordDialog: ChangePasswordDialog

    lateinit var loginViewModelFactory: LoginViewModelFactory
    lateinit var loginSocialViewModelFactory: LoginSocialViewModelFactory

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK wipes the existing task so this screen becomes its only
            // activity and Back cannot return to earlier screens; NEW_TASK also lets a
            // non-activity context start it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var userDao: UserDao
    lateinit var tokenInterceptor: TokenInterceptor

    /**
     * Registered in loginWithFacebook; every exit path except success hides the progress bar that
     * loginWithFacebook showed, and success hides it later through the social observers or the
     * catch below.
     */
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onError(exception: FacebookException) {
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
            MessageUtils.messageHelper.showMessage(findViewById<RelativeLayout>(R.id.loginRoot), "User Authentication Failed. Please try again !!")
            exception.printStackTrace()
        }

        override fun onCancel() {
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
        }

        override fun onSuccess(result: LoginResult) {
            // The lambda runs when executeAsync completes; a missing id or name makes getString
            // throw and a null jsonObject throws on first use, and both are caught below and
            // reported as an authentication failure.
            val request = GraphRequest.newMeRequest(result.accessToken) { jsonObject, _ ->
                try {
                    user = UserRequest()
                    user.id = jsonObject.getString("id")
                    if (jsonObject.has("email"))
                        user.email = jsonObject.getString("email")
                    else
                        user.email = user.id + "@mail.example"
                    user.name = jsonObject.getString("name")
                    // The name is sent in both of the first two slots; the Facebook access token
                    // string and the Facebook provider constant go last.
                    loginSocialViewModel.login(user.name.toString(), user.name.toString(), user.email.toString(),
                            user.id.toString(), result.accessToken.token, AppConfig.accessor.facebookProvider)
                } catch (e: Exception) {
                    e.printStackTrace()
                    findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
                    MessageUtils.messageHelper.showMessage(findViewById<RelativeLayout>(R.id.loginRoot), "User Authentication Failed. Please try again !!")
                }
            }
            val parameters = Bundle()
            // The fields parameter decides which keys the Graph reply contains, and the lambda
            // above reads only id, name and email.
            parameters.putString("fields", "id, name, email, picture.type(large)")
            request.setParameters(parameters)
            request.executeAsync()
        }

    }

    /**
     * Shows the progress bar, which also blocks touches, before starting the SDK flow; the result
     * comes back via onActivityResult into callbackManager and then facebookCallback.
     */
    private fun loginWithFacebook() {
        findViewById<ProgressBar>(R.id.loginProgress).showProgress(true)
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"))
    }

    private fun validateAndLogin() {
        // Old errors are cleared first, then both checks run, so an empty username and an empty
        // password are both flagged at once.
        findViewById<EditText>(R.id.loginUsername).error = null
        findViewById<EditText>(R.id.loginPassword).error = null
        var cancel = false
        val usernameText = findViewById<EditText>(R.id.loginUsername).text.toString()
        val passwordText = findViewById<EditText>(R.id.loginPassword).text.toString()
        // Built before validation but sent only when neither field is empty.
        val loginPojo = LoginPojo(usernameText, passwordText)

        if (MessageUtils.messageHelper.isEmpty(usernameText)) {
            findViewById<EditText>(R.id.loginUsername).error = "This field is required."
            cancel = true
        }
        if (MessageUtils.messageHelper.isEmpty(passwordText)) {
            findViewById<EditText>(R.id.loginPassword).error = "This field is required."
            cancel = true
        }
        if (cancel) {
            // The click listener has already shown the progress bar, so a failed check must hide
            // it again to restore touches.
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
        } else {
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(true)
            loginViewModel.login(loginPojo)
        }

    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.loginButton).setOnClickListener {
            // Hides the keyboard via the root view's window token before the touch-blocking
            // progress bar appears.
            findViewById<RelativeLayout>(R.id.loginRoot).toggleKeyboard(false)
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(true)
            validateAndLogin()
        }
        findViewById<LinearLayout>(R.id.loginNewAccount).setOnClickListener {
            RegisterActivity.start(this)
        }
        findViewById<ImageView>(R.id.loginFacebook).setOnClickListener { loginWithFacebook() }
        findViewById<ImageView>(R.id.loginGoogle).setOnClickListener { startGoogleSignIn() }
    }

    /**
     * A successful task still goes through getResult(ApiException), which turns an API failure
     * into an ApiException; the catch reports it with its status code.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            if (completedTask.isSuccessful) {
                // Each name part is kept only when it is non-null and not empty or the text
                // "null", otherwise it becomes an empty string; a given name with no family name
                // yields the given name followed by a trailing space.
                val account: GoogleSignInAccount?
                account = completedTask.getResult(ApiException::class.java)
                // Signed in successfully
                val firstName = if (account?.givenName != null &&
                        !account.givenName.equals("null", ignoreCase = true) &&
                        !account.givenName.equals("", ignoreCase = true))
                    account.givenName.toString() else ""

                val lastName = if (account?.familyName != null &&
                        !account.familyName.equals("null", ignoreCase = true) &&
                        !account.familyName.equals("", ignoreCase = true))
                    account.familyName.toString() else ""

                if (account?.photoUrl != null && !account.photoUrl.equals("null") && !account.photoUrl.equals(""))
                    account.photoUrl.toString()
                // Passes the full name twice, then the email, account id, and the ID token
                // requested in onCreate, plus the Google provider constant.
                loginSocialViewModel.login(firstName + " " + lastName, firstName + " " + lastName, account?.email.toString()
                        , account?.id.toString(), account?.idToken.toString(), AppConfig.accessor.googleProvider)
            } else {
                // An unsuccessful task, such as the user backing out of the chooser, ends the wait
                // and shows a retry message.
                findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
                MessageUtils.messageHelper.showMessage(findViewById<RelativeLayout>(R.id.loginRoot), "User cancelled or server couldn't respond while login. Please try again !!")
            }
        } catch (e: ApiException) {
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
            MessageUtils.messageHelper.showMessage(findViewById<RelativeLayout>(R.id.loginRoot), "${e.statusCode}: User Authentication Failed. Please try again !!")
        }
    }

    private fun onAuthCompleted() {

    }

    // While the progress bar is shown, the window ignores touches
    private fun ProgressBar.showProgress(shouldShow: Boolean) {
        // Each path that shows the bar must later reach a hide call, or the screen stays
        // untouchable; it sets flags on the activity window, not on the bar.
        if (shouldShow) {
            visibility = View.VISIBLE
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Showing works only when requestFocus succeeds; hiding uses this view's window token, so any
     * view in the window, such as the login root, can close the keyboard.
     */
    private fun View.toggleKeyboard(shouldShow: Boolean) {
        when (shouldShow) {
            true ->
                when {
                    requestFocus() ->
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }

            false -> (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Lets onActivityResult tell the Google sign-in result apart from results meant for the
     * Facebook SDK.
     */
    private val googleSignInRequestCode = 9001

    fun startGoogleSignIn() {
        findViewById<ProgressBar>(R.id.loginProgress).showProgress(true)
        val signInIntent = mGoogleApiClient.signInIntent
        startActivityForResult(signInIntent, googleSignInRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass the activity result back to the Facebook SDK
        if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else {
            // Every result that does not carry the Google request code is given to
            // callbackManager.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Order matters here: injection must happen before the ViewModelProvider calls use the
     * factories, and the Facebook SDK, callbackManager and Google client must exist before any
     * click listener can start a login.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Keeps the soft keyboard closed when the screen first opens, even though an edit field
        // may take focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        (application as MainApplication).netComponent.injectLoginActivity(this)
        FacebookSdk.sdkInitialize(applicationContext)
        callbackManager = CallbackManager.Factory.create()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_default_web_client_id))
                .requestEmail()
                .build()
        mGoogleApiClient = GoogleSignIn.getClient(this, gso)

        // ViewModelProvider scoped to this activity returns the same view model instances across
        // configuration changes, so in-flight requests survive rotation.
        loginViewModel = ViewModelProvider(this, loginViewModelFactory).get(LoginViewModel::class.java)
        loginSocialViewModel = ViewModelProvider(this, loginSocialViewModelFactory).get(LoginSocialViewModel::class.java)
        userForgotPasswordViewModel = ViewModelProvider(this, userForgotPasswordViewModelFactory).get(ForgotPasswordViewModel::class.java)
        userChangePasswordViewModel = ViewModelProvider(this, userChangePasswordViewModelFactory).get(UserChangePasswordViewModel::class.java)
        userForgotUsernameViewModel = ViewModelProvider(this, userForgotUsernameViewModelFactory).get(ForgotUsernameViewModel::class.java)

        // Masks the typed password characters.
        val transformationMethod: TransformationMethod = PasswordTransformationMethod()
        findViewById<EditText>(R.id.loginPassword).transformationMethod = transformationMethod

        // Starting hidden also clears FLAG_NOT_TOUCHABLE, so the window accepts touches from the
        // start.
        findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
        bindClickListeners()
        forgotDialog = ForgotPasswordDialog(this)
        forgotUsernameDialog = ForgotUsernameDialog(this)
        changePasswordDialog = ChangePasswordDialog(this)

        liveData = loginViewModel.userResponse
        errLiveData = loginViewModel.errors

        // Only shows the server message; moving to MainActivity happens through the stored-user
        // observer below.
        liveData.observe(this, Observer {
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
            MessageUtils.messageHelper.showMessage(findViewById<RelativeLayout>(R.id.loginRoot), it?.message.toString())
            onAuthCompleted()
        })

        // Also fires with whatever user is already stored, so a user saved with logged true skips
        // this screen right away; logged!! throws if the stored value is null.
        userDao.getUser().observe(this, Observer {
            if (it != null) {
                println("User Response: " + it.logged)
                if (it.logged!!) {
                    tokenInterceptor.setToken(it.accessToken.toString())
                    MainActivity.start(this, null)
                }
            }
        })

        errLiveData.observe(this, Observer {
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
            MessageUtils.messageHelper.showMessage(findViewById<RelativeLayout>(R.id.loginRoot), it?.message.toString())
        })

        socialLiveData = loginSocialViewModel.user
        socialErrLiveData = loginSocialViewModel.error

        socialLiveData.observe(this, Observer {
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
            MessageUtils.messageHelper.showMessage(findViewById<RelativeLayout>(R.id.loginRoot), it?.message.toString())
            onAuthCompleted()
        })

        socialErrLiveData.observe(this, Observer {
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
            MessageUtils.messageHelper.showMessage(findViewById<RelativeLayout>(R.id.loginRoot), it?.message.toString())
        })

        // Closes an open username dialog first so the two forgot dialogs never stack.
        findViewById<TextView>(R.id.tvForgot).setOnClickListener {
            when {
                forgotUsernameDialog.isShowing -> forgotUsernameDialog.dismiss()
            }
            forgotDialog.show()
        }
        findViewById<TextView>(R.id.tvForgotUsername).setOnClickListener { forgotUsernameDialog.show() }

        // doOnSubscribe adds the disposable before any event arrives; a ForgotStuffs whose what
        // equals "password" requests a reset, and any other value requests the username.
        EventBus.INSTANCE.observeEvent(ForgotStuffs::class.java).doOnSubscribe {
            compositeDisposable.add(it)
        }.subscribe { data ->
            when {
                data.what == "password" ->
                    userForgotPasswordViewModel.requestPasswordReset(data.email)
                else -> userForgotUsernameViewModel.requestUsername(data.email)

            }

        }

        // The progress bar shown here is hidden again by the change-password response or error observer.
        EventBus.INSTANCE.observeEvent(ChangePassword::class.java).doOnSubscribe {
            compositeDisposable.add(it)
        }.subscribe { changePass ->
            changePasswordDialog.dismiss()
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(true)
            // Sends the new password, its confirmation and the reset code together to the
            // change-password view model.
            userChangePasswordViewModel.changePassword(changePass.newPassword, changePass.confirmPassword, changePass.resetCode)
        }

        // The forgot dialog closes on any reply, and only sent true opens the change-password
        // dialog; sent!! throws when sent is null.
        userForgotPasswordViewModel.forgotPasswordResponse.observe(this, Observer {
            forgotDialog.dismiss()
            if (it.sent!!) {
                changePasswordDialog.showDialog()
            }
        })

        userForgotPasswordViewModel.error.observe(this, Observer {
            forgotDialog.dismiss()
            // Messages for the forgot and change flows attach to the content root rather than
            // loginRoot.
            MessageUtils.messageHelper.showMessage(findViewById<View>(android.R.id.content), it.message!!)
        })

        // On success the change dialog is closed again, the bar is hidden and the returned status
        // shows as a long Snackbar; status!! throws if it is null.
        userChangePasswordViewModel.user.observe(this, Observer {
            changePasswordDialog.dismiss()
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
            Snackbar.make(findViewById<View>(android.R.id.content), it.status!!, Snackbar.LENGTH_LONG).show()
        })

        userChangePasswordViewModel.errorData.observe(this, Observer {
            findViewById<ProgressBar>(R.id.loginProgress).showProgress(false)
            MessageUtils.messageHelper.showMessage(findViewById<View>(android.R.id.content), it.message!!)
        })

        // The username reminder only closes its dialog and shows the server message, whether the
        // request succeeds or fails.
        userForgotUsernameViewModel.forgotUsernameResponse.observe(this, Observer {
            forgotUsernameDialog.dismiss()
            MessageUtils.messageHelper.showMessage(findViewById<View>(android.R.id.content), it.message!!)
        })

        userForgotUsernameViewModel.error.observe(this, Observer {
            forgotUsernameDialog.dismiss()
            MessageUtils.messageHelper.showMessage(findViewById<View>(android.R.id.content), it.message!!)
        })

        val mWords = SpannableString("Watch tutorial video")
        // Underlines the whole text, from index 0 to its length, with no span flags.
        mWords.setSpan(UnderlineSpan(), 0, mWords.length, 0)
        findViewById<TextView>(R.id.tvTutorial).text = mWords
        findViewById<TextView>(R.id.tvTutorial).setOnClickListener {
            val intent = Intent(this, YoutubeActivity::class.java)
            startActivity(intent)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends both EventBus subscriptions; the LiveData observers are removed by the lifecycle
        // itself.
        compositeDisposable.dispose()
    }

}
