/*
 * Runs a sign-up screen and a one-time-code verification dialog on top of two injected view
 * models. onCreate injects the factories, builds the view models and subscribes to the sign-up
 * result and error LiveData. The register button validates four fields in submitRegister and then
 * calls signUp, and the answer arrives later through those observers. A 201 or 403 answer leads to
 * showVerifyDialog, whose verify button runs submitVerify; that sends the code and only then
 * subscribes to the verification LiveData. The ProgressBar.setLoading extension ties spinner
 * visibility to blocking touches on the activity window, so each path that turns loading on has to
 * turn it off again.
 */
package com.belsaza.nepsetrainer.modules.register

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.entity.auth.RegisterResponse
import com.belsaza.nepsetrainer.entity.auth.VerifyResponse
import com.belsaza.nepsetrainer.utils.MessageUtils
import com.belsaza.nepsetrainer.verify.VerifyViewModel
import com.belsaza.nepsetrainer.verify.VerifyViewModelFactory
import javax.inject.Inject

class RegisterActivity : AppCompatActivity() {

    private lateinit var registerViewModel:RegisterViewModel
    private lateinit var verifyViewModel:VerifyViewModel
    /**
     * Set once in onCreate from the register view model and observed for the lifetime of the
     * activity.
     */
    private lateinit var liveData:LiveData<RegisterResponse>
    private lateinit var errLiveData:LiveData<Error>
    /**
     * Assigned again in submitVerify each time a code passes validation, so these hold the
     * LiveData returned by the latest verify call.
     */
    private lateinit var verifyLiveData:LiveData<VerifyResponse>
    private lateinit var verifyErrLiveData:LiveData<Error>
    /**
     * Both factories are filled by injectRegisterActivity in onCreate and must be set before the
     * ViewModelProvider calls read them.
     */
    @Inject
    lateinit var registerViewModelFactory:RegisterViewModelFactory
    @Inject
    lateinit var verifyViewModelFactory:VerifyViewModelFactory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        (application as MainApplication).netComponent.injectRegisterActivity(this)
        registerViewModel = ViewModelProvider(this,registerViewModelFactory).get(RegisterViewModel::class.java)
        verifyViewModel = ViewModelProvider(this,verifyViewModelFactory).get(VerifyViewModel::class.java)
        val progressBarRegister:ProgressBar = findViewById(R.id.registerProgress)
        // Starts hidden and clears any leftover not-touchable flag on the window.
        progressBarRegister.setLoading(false)
        bindClickListeners()
        liveData = registerViewModel.getUser()
        errLiveData = registerViewModel.getError()
        // Any sign-up response clears all four fields and stops the spinner before its code is
        // checked.
        liveData.observe(this)
        {
            registerResponse ->
                findViewById<EditText>(R.id.registerName).setText("")
                findViewById<EditText>(R.id.registerEmail).setText("")
                findViewById<EditText>(R.id.registerPassword).setText("")
                findViewById<EditText>(R.id.registerConfirmPassword).setText("")
                val progressBarRegister:ProgressBar = findViewById<ProgressBar>(R.id.registerProgress)
                progressBarRegister.setLoading(false)
                // 201 shows the message and opens the verify dialog at once. 403 shows an
                // indefinite snackbar whose Verify action opens the dialog. Any other code only
                // leaves the fields cleared.
                if(registerResponse?.code == 201){
                    MessageUtils.helper.showMessage(findViewById(R.id.registerRoot),registerResponse.message.toString())
                    showVerifyDialog()
                }else if(registerResponse?.code == 403){
                    Snackbar.make(findViewById(R.id.registerRoot),registerResponse.message.toString(),Snackbar.LENGTH_INDEFINITE).setAction(
                           "Verify"
                    ){
                        showVerifyDialog()
                    }.show()
                }
        }
        // On failure the typed fields are kept and only the spinner and a message change.
        errLiveData.observe(this){
            error ->
            val progressBarRegister:ProgressBar = findViewById(R.id.registerProgress)
            progressBarRegister.setLoading(false)
            MessageUtils.helper.showMessage(findViewById(R.id.registerRoot),error?.message.toString())
        }
    }

    /**
     * Every check runs rather than stopping at the first failure, so several fields can show
     * errors together. focusView ends on the last failing field in the order name, email,
     * password, confirm. For example, an empty name plus a mismatched confirmation marks both
     * fields and focuses the confirmation.
     */
    private fun submitRegister()
    {
        val registerUserName:EditText = findViewById<EditText>(R.id.registerName)
        val registerUserEmail:EditText = findViewById<EditText>(R.id.registerEmail)
        val registerUserPassword:EditText = findViewById<EditText>(R.id.registerPassword)
        val registerUserConfirmPassword:EditText = findViewById<EditText>(R.id.registerConfirmPassword)
        // Clears errors from the previous attempt so only the current failures are shown.
        registerUserName.error = null
        registerUserEmail.error = null
        registerUserPassword.error = null
        registerUserConfirmPassword.error = null
        val userName = registerUserName.text.toString()
        val userEmail = registerUserEmail.text.toString()
        val userPassword = registerUserPassword.text.toString()
        val userConfirmPassword = registerUserConfirmPassword.text.toString()
        var cancel = false
        var focusView:View? = null

        if(MessageUtils.helper.isEmpty(userName))
        {
            registerUserName.error = "This field is required."
            focusView = registerUserName
            cancel = true
        }
        if(MessageUtils.helper.isEmpty(userEmail))
        {
            registerUserEmail.error = "This field is required."
            focusView = registerUserEmail
            cancel = true
        }else if(!MessageUtils.helper.isValidEmail(userEmail))
        {
            registerUserEmail.error = "This username is invalid."
            focusView = registerUserEmail
            cancel = true
        }
        if(MessageUtils.helper.isEmpty(userPassword))
        {
            registerUserPassword.error = "This field is required."
            focusView = registerUserPassword
            cancel = true
        }else if(!MessageUtils.helper.isValidPassword(userPassword))
        {
            registerUserPassword.error = "Password length must be greater than 6."
            focusView = registerUserPassword
            cancel = true
        }
        // The confirmation is compared with the raw password text even when that password has
        // already failed its own check.
        if(MessageUtils.helper.isEmpty(userConfirmPassword))
        {
            registerUserConfirmPassword.error = "This field is required."
            focusView = registerUserConfirmPassword
            cancel = true
        }else if(!MessageUtils.helper.passwordsMatch(userPassword,userConfirmPassword))
        {
            registerUserConfirmPassword.error = "Password doesn't match. Please check and try again."
            focusView = registerUserConfirmPassword
            cancel = true
        }
        // The click handler turned the spinner on before calling this method, so a failed
        // validation must turn it off here, or the window stays untouchable.
        if(cancel)
        {
            focusView?.requestFocus()
            val progressBarRegister:ProgressBar = findViewById<ProgressBar>(R.id.registerProgress)
            progressBarRegister.setLoading(false)
        }else{
            val progressBarRegister:ProgressBar = findViewById<ProgressBar>(R.id.registerProgress)
            progressBarRegister.setLoading(true)
            // Returns at once; the outcome reaches the liveData or errLiveData observers
            // registered in onCreate.
            registerViewModel.signUp(userName,userEmail,userPassword)
        }
    }

    /**
     * The code is only checked for being empty, with no length or format rule.
     */
    private fun submitVerify(dialog: Dialog)
    {
        val otpEditText = dialog.findViewById<EditText>(R.id.verify_code)
        val verifyProgressBar = dialog.findViewById<ProgressBar>(R.id.verify_progress)
        var focusView:View? = null
        otpEditText.error = null
        val otp = otpEditText.text.toString()
        var cancel = false
        if(MessageUtils.helper.isEmpty(otp))
        {
            otpEditText.error = "This field is required."
            focusView = otpEditText
            cancel = true
        }
        if(cancel)
        {
            focusView?.requestFocus()
            verifyProgressBar.setLoading(false)
        }
        else{
            verifyProgressBar.setLoading(true)
            verifyViewModel.verify(otpEditText.text.toString())
            // Each submit that passes validation registers a new pair of observers, with this
            // activity as lifecycle owner, on the LiveData the view model returns.
            verifyLiveData = verifyViewModel.getVerifyResult()
            verifyErrLiveData = verifyViewModel.getError()
            verifyLiveData.observe(this, object:Observer<VerifyResponse>{
                override fun onChanged(t: VerifyResponse?) {
                    verifyProgressBar.setLoading(false)
                    // The dialog closes on any verification result, and both branches show the
                    // server message in the activity's content view.
                    dialog.dismiss()
                    if(t?.code == 200){
                        MessageUtils.helper.showMessage(findViewById(android.R.id.content),t.message.toString())
                    }else{
                        val view = findViewById<View>(android.R.id.content)
                        MessageUtils.helper.showMessage(view,t?.message.toString())
                    }
                }
            })
            // On error the dialog stays open so the code can be entered again, and the message is
            // shown inside the dialog's own content view.
            verifyErrLiveData.observe(this, object:Observer<Error> {
                override fun onChanged(t: Error?) {
                    verifyProgressBar.setLoading(false)
                    MessageUtils.helper.showMessage(dialog.findViewById(android.R.id.content),t?.message.toString())
                }
            })
        }
    }

    // While loading, the window ignores touches.
    private fun ProgressBar.setLoading(loading: Boolean) {
        // Inside this activity, window means the activity's window, even when the bar belongs to
        // the verify dialog.
        if (loading) {
            visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * The keyboard is shown only if the view actually takes focus. Hiding uses this view's window
     * token. Every call in this class passes false.
     */
    private fun View.showKeyboard(show: Boolean) {
        if (show) {
            if (requestFocus()) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this,InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * The register click hides the keyboard and starts the spinner before validation runs;
     * submitRegister stops the spinner again if any field fails.
     */
    private fun bindClickListeners()
    {
        findViewById<TextView>(R.id.tvRegister).setOnClickListener{
            val relativeLayout = findViewById<RelativeLayout>(R.id.registerRoot)
            relativeLayout.showKeyboard(false)
            val progressBarRegister:ProgressBar = findViewById<ProgressBar>(R.id.registerProgress)
            progressBarRegister.setLoading(true)
            submitRegister()
        }
        findViewById<TextView>(R.id.tvVerifyUser).setOnClickListener{
            showVerifyDialog()
        }
    }

    /**
     * Each call builds a new dialog. Because it is not cancelable, back presses and outside taps
     * do not close it; only the close icon or a verification result dismisses it.
     */
    fun showVerifyDialog()
    {
        val verifyDialog = Dialog(this)
        // Must be called before setContentView, because window features cannot be requested after
        // content is set.
        verifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        verifyDialog.setContentView(R.layout.dialog_verify_user)
        verifyDialog.setTitle("Verify")
        verifyDialog.setCancelable(false)
        // The dialog's window is created in its constructor, so the non-null assertion holds here.
        verifyDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val dialogLinearLayout = verifyDialog.findViewById<RelativeLayout>(R.id.rlVerify)
        val closeView = verifyDialog.findViewById<ImageView>(R.id.ivClose)
        val verifyView = verifyDialog.findViewById<TextView>(R.id.tvVerify)
        val verifyProgressbar = verifyDialog.findViewById<ProgressBar>(R.id.verify_progress)
        // Hides any keyboard still open from the register form before the dialog appears.
        dialogLinearLayout.showKeyboard(false)
        verifyProgressbar.setLoading(false)
        verifyDialog.show()
        closeView.setOnClickListener{
            verifyDialog.dismiss()
        }
        verifyView.setOnClickListener{
            dialogLinearLayout.showKeyboard(false)
            // Shows the spinner before validation; submitVerify hides it again if the code field
            // is empty.
            verifyProgressbar.setLoading(true)
            submitVerify(verifyDialog)
        }
    }

    companion object{

        /**
         * Launches this screen from any Context using a plain explicit intent with no extras.
         */
        fun start(context: Context) = context.startActivity(Intent(context, RegisterActivity::class.java))
    }


}
