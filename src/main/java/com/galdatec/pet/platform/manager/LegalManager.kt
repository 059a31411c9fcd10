/*
 * Fetches the user's pending legal documents and shows an agreement dialog for them on the current
 * top activity. fetchLegalPopup requests the list, then picks LegalUpdateDialog for several
 * documents or LegalSimpleDialog for exactly one. Both dialogs get the same listener logic for
 * opening content links, agreeing and logging out. The fetch and agreement subscriptions share one
 * CompositeDisposable, which dispose() ends, and each user action shows a non-cancelable loading
 * dialog while its request runs.
 */
package com.galdatec.pet.platform.manager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import listeners.LegalActionListener
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.platform.dialog.LegalSimpleDialog
import com.galdatec.pet.platform.dialog.LegalUpdateDialog
import com.galdatec.pet.platform.model.AgreeLegalPopupRequest
import com.galdatec.pet.platform.model.GetUserLegalPopupMenuResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import api.ApiFactory
import app.route.PlatformProvider
import app.route3.CompProviders
import app.route3.SchemeUrl
import service.LegalApi
import app.common.dialog.LoadingDialog
import io.reactivex.rxjava3.disposables.Disposable

object LegalManager {
    private const val TAG = "LegalManager"
    private val api = ApiFactory.create(LegalApi::class.java)
    /**
     * Once dispose() has run, RxJava disposes any subscription added here at once, so later
     * fetches or agreements deliver no result.
     */
    private val disposables = CompositeDisposable()

    fun fetchLegalPopup() {
        val accountInfo = DataBusManager.getAccountInfoDataBus().getAccountInfo()
        val countryCode = accountInfo?.countryCode
        // A null account or an empty country code skips the request entirely, so no dialog can
        // appear.
        if (countryCode.isNullOrEmpty()) {
            return;
        }
        val disposable = api.getUserLegalPopupMenu().subscribe({
            // The list size picks the dialog: 3 documents open the update dialog, 1 opens the
            // simple one, and 0 shows nothing.
            if (it.legalDetailList.size > 1) {
                // If the top activity is null or not a FragmentActivity, the safe cast yields null
                // and the show method does nothing.
                val activity = ActivityUtils.getTopActivity()
                showUpdateLegalDialog(activity as? FragmentActivity, it)
            }
            if (it.legalDetailList.size == 1) {
                val activity = ActivityUtils.getTopActivity()
                showSimpleLegalDialog(activity as? FragmentActivity, it)
            }
        }, {
            "handleLegalDialog() onError: ${it.message}"
        })
        disposables.add(disposable)
    }

    private fun showSimpleLegalDialog(activity: FragmentActivity?, response: GetUserLegalPopupMenuResponse) {
        activity?.apply {
            // The dialog is only filled with the response after its listener is set, so every
            // callback is wired before the content is shown.
            val dialog = LegalSimpleDialog.newInstanceWithOwner(supportFragmentManager, this)
            dialog.setListener(object : LegalActionListener {
                override fun onContentClick(content: String) {
                    PlatformProvider().requestPermission(this@apply, SchemeUrl(content, null, null))
                }

                override fun onLogout() {
                    logoutFromDialog(this@apply, dialog)
                }

                override fun onAgree(billIdList: List<Int>) {
                    val progressDialog = LoadingDialog.DialogBuilder(this@apply).disableCancelable().dialog
                    progressDialog.show()
                    // On success both the loading and legal dialogs close. On error only the
                    // loading dialog closes, leaving the legal dialog open so the user can agree
                    // again.
                    val call: Disposable = api.agreeLegalPopup(AgreeLegalPopupRequest(billIdList)).subscribe(
                            {
                                progressDialog.dismiss()
                                dialog.dismiss()
                            },
                            { progressDialog.dismiss() }
                        )
                    disposables.add(call)

                }
            })
            dialog.setResponse(response)
        }
    }

    private fun showUpdateLegalDialog(activity: FragmentActivity?, response: GetUserLegalPopupMenuResponse) {
        activity?.apply {
            val dialog = LegalUpdateDialog.newInstanceWithOwner(supportFragmentManager, this)
            dialog.setListener(object : LegalActionListener {
                override fun onContentClick(content: String) {
                    PlatformProvider().requestPermission(this@apply, SchemeUrl(content, null, null))
                }

                override fun onLogout() {
                    logoutFromDialog(this@apply, dialog)
                }

                override fun onAgree(billIdList: List<Int>) {
                    val progressDialog = LoadingDialog.DialogBuilder(this@apply).disableCancelable().dialog
                    progressDialog.show()
                    val call: Disposable = api.agreeLegalPopup(AgreeLegalPopupRequest(billIdList)).subscribe(
                        {
                            progressDialog.dismiss()
                            dialog.dismiss()
                        },
                        { progressDialog.dismiss() }
                    )
                    disposables.add(call)

                }
            })
            dialog.setResponse(response)
        }
    }

    private fun logoutFromDialog(activity: FragmentActivity, fragment: DialogFragment) {
        val progress = LoadingDialog.DialogBuilder(activity).disableCancelable().dialog
        // The loading dialog shows when the logout subscribes and closes in doFinally, so it is
        // dismissed on both success and error.
        DataBusManager.getAccountInfoDataBus().logout()
            .doOnSubscribe { progress.show() }
            .doFinally { progress.dismiss() }
            .subscribe(
                {
                    // Only after a successful logout does this open the account screen and close
                    // the legal dialog. On error the dialog stays open.
                    CompProviders.getAccountProvider()?.gotoAccountInfo(activity)
                    fragment.dismiss()
                },
                { err -> err.printStackTrace() }
            )
    }

    fun dispose() {
        // This disposes the shared container itself, not just its current contents, so every
        // tracked request is cancelled.
        disposables.dispose()
    }
}
