/*
 * Reads the address and lock length from its intent and shows them; start is the only code here
 * that sets those extras.
 */
package com.galdatec.pet.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.account.R
import pet.account.databinding.AccountLockActivityBinding

/**
 * Shown when the cloud has locked the account after too many wrong passwords: how long the lock
 * lasts, a way to reset the password instead, and a button back to the login.
 */
class AccountLockActivity : AppCompatActivity() {

    companion object {
        private const val KEY_EMAIL = "email"
        private const val KEY_LOCK_TIME = "lockTimeInSec"

        fun start(context: Context, email: String?, lockTimeInSec: Int) {
            context.startActivity(
                Intent(context, AccountLockActivity::class.java)
                    .putExtra(KEY_EMAIL, email)
                    .putExtra(KEY_LOCK_TIME, lockTimeInSec)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AccountLockActivityBinding>(this, R.layout.pet_account_activity_account_lock)
        // Seconds round up to whole minutes: 61 s gives (61 + 59) / 60 = 2, 60 s gives 1, and a
        // missing extra gives 0 min.
        val minutes = (intent.getIntExtra(KEY_LOCK_TIME, 0) + 59) / 60
        binding.titleText.text = intent.getStringExtra(KEY_EMAIL)
        binding.hintText.text = "$minutes min"
        binding.forgotText.setOnClickListener {
            // The address is handed on under the same email key, so the reset screen can start
            // from it.
            ActivityUtils.startActivity(Bundle().apply { putString(KEY_EMAIL, intent.getStringExtra(KEY_EMAIL)) }, ForgetPasswordActivity::class.java)
        }
        // Finishing drops this screen, revealing the one beneath it.
        binding.submitButton.setOnClickListener { finish() }
    }
}
