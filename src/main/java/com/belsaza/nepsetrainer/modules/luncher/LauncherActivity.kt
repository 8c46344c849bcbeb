/*
 * Shows the launch layout, injects the user store and token interceptor, then reads the stored
 * user after a fixed delay. A user marked logged has their access token handed to the interceptor
 * before the main screen opens. Any other case, including no stored user, opens the login screen.
 */
package com.belsaza.nepsetrainer.modules.luncher

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.belsaza.nepsetrainer.MainApplication
import com.belsaza.nepsetrainer.R
import com.belsaza.nepsetrainer.modules.login.LoginActivity
import com.belsaza.nepsetrainer.modules.main.MainActivity
import com.belsaza.nepsetrainer.room.UserDao
import com.belsaza.nepsetrainer.utils.TokenInterceptor
import javax.inject.Inject

class LauncherActivity : AppCompatActivity() {

    @Inject
    lateinit var userDao: UserDao
    @Inject
    lateinit var tokenInterceptor: TokenInterceptor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        (application as MainApplication).netComponent.injectLauncherActivity(this)

        // Runs on this thread's looper after 1800 ms, so the launch layout stays on screen at
        // least that long before the user is read.
        Handler().postDelayed({
            loadUser()
        }, 1800)
    }

    private fun loadUser() {
        // The observer stays registered for the activity's lifecycle, so each later change to the
        // stored user runs this choice again.
        userDao.getUser().observe(this, Observer {
            it?.let {
                println("User Response: ${it.logged}")
                if(it.logged!!) {
                    // The token is set before the main screen starts, so the interceptor already
                    // holds it when that screen makes its first requests.
                    tokenInterceptor.setToken("${it.accessToken}")
                    MainActivity.start(this, null)
                } else {
                    LoginActivity.start(this)
                }
            } ?: run{
                LoginActivity.start(this)
            }
        })
    }
}
