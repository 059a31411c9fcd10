/*
 * Groups account actions built on the AccountRepository from ApiFactory and on UserInfoStorage.
 * Each logout variant first clears local account data through the repository, then stores a user
 * name and an empty language. Only logoutAndGoToGuide also restarts navigation at GuideActivity.
 * exitMainPage works through the main provider and the top activity, then stores the current
 * account name and asks the provider to refresh.
 */
package app.account2

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.account.ui.GuideActivity
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.databus.storage.UserInfoStorage
import app.route3.CompProviders
import api.ApiFactory

object AccountHelper {

    fun logoutKeepEmail(email: String) {
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        UserInfoStorage.joinUserName(email)
        UserInfoStorage.setLanguage("")
    }

    fun logoutAndGoToGuide() {
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        UserInfoStorage.joinUserName("")
        UserInfoStorage.setLanguage("")

        // When P() returns null, no guide intent is started here. I0 below runs only in that case.
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            val intent = Intent(activity, GuideActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val main = CompProviders.getMainProvider()
            // The extra is true when there is no main provider or it reports not logged in; for
            // example, a null provider yields false through ?: and is negated to true.
            intent.putExtra("debugModel", !(main?.isLoggedIn() ?: false))
            activity.startActivity(intent)
        } else {
            // This fallback runs when there is no top activity, and it sets no flags and no
            // debugModel extra.
            ActivityUtils.startActivity(GuideActivity::class.java)
        }
    }

    fun getAccountName(): String = getAccountInfo()?.account ?: ""

    fun getAccountInfo(): AccountInfo? =
        ApiFactory.create(AccountRepository::class.java).accountInfo

    fun exitMainPage(showHome: Boolean = false) {
        val policy = CompProviders.getMainProvider()
        if (policy != null) {
            // When a provider exists but there is no top activity, the method returns here and
            // skips finish, storing the name and refreshMain.
            val main = ActivityUtils.getTopActivity() ?: return
            policy.gotoHomeTab(main, showHome)
        }
        ActivityUtils.getTopActivity()?.finish()
        UserInfoStorage.joinUserName(getAccountName())
        CompProviders.getMainProvider()?.refreshMain()
    }

    fun logoutWithEmail(email: String?) {
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        UserInfoStorage.joinUserName(email ?: "")
        UserInfoStorage.setLanguage("")
    }

}
