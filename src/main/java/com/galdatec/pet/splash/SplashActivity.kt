package com.galdatec.pet.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.key.model.MasterKeyStatus
import com.galdatec.pet.R
import com.galdatec.pet.account.ui.GuideActivity
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.ui.activity.MainActivity

/**
 * The launcher: makes sure the master key is there, then opens the main screen for a signed-in
 * user and the guide for everyone else.
 */
class SplashActivity : AppCompatActivity() {

    private var keyRebuilt = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        viewModel.statusLiveData.observe(this) { status ->
            // A lost key resource wipes the databases it protected and builds a new key once,
            // which reports again here.
            if (status == MasterKeyStatus.MASTER_KEY_STATUS_RESOURCE_ERROR.raw && !keyRebuilt) {
                keyRebuilt = true
                viewModel.checkMasterKeyLost2(this)
                return@observe
            }
            if (DataBusManager.getAccountInfoDataBus().getToken().isNullOrEmpty()) {
                startActivity(Intent(this, GuideActivity::class.java))
            } else {
                MainActivity.startActivity(this)
            }
            finish()
        }
        viewModel.checkMasterKey(applicationContext)
    }
}
