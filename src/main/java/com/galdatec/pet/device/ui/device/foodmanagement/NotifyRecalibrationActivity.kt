/*
 * Shows a reminder screen with two buttons that lead into the feeder's food flows, and reports its
 * views and taps to analytics. After binding, it asks its view model to recompute the pet's
 * recommended feed and refresh food info, and initData then wires the buttons and toolbar. Confirm
 * opens feeder setup's food management directly. Cancel first asks in a dialog: the positive
 * choice goes to the same place, and the negative choice opens food management instead. The event
 * name doubles as the screen URL for the auto-tracker.
 */
package com.galdatec.pet.device.ui.device.foodmanagement

import android.view.View
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.device.R
import com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementActivity
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.device.utils.setDebouncedClickListener
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.probe.ext.ClickElement
import com.galdatec.probe.ext.PageEvent
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createClickEvent
import com.galdatec.probe.ext.page.PageViewEvent
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.databinding.NotifyRecalibrationBinding
import org.json.JSONException
import org.json.JSONObject
import app.tracking.SensorsTracker

class NotifyRecalibrationActivity :
    BaseMvvmActivity<NotifyRecalibrationBinding, NotifyRecalibrationViewModel>(), ClickEvent, PageViewEvent,
    ScreenAutoTracker {


    companion object {

        /**
         * Starts the screen with no extras, since everything it shows comes from the current
         * device through the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NotifyRecalibrationActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.device_activity_notify_recalibration

    override fun getVariableId(): Int = BR.viewModel

    override fun getEventName(): String = "reminder_recalibrate_page"

    override fun createViewModel(activity: FragmentActivity): NotifyRecalibrationViewModel =
        ViewModelProvider(this).get(NotifyRecalibrationViewModel::class.java)

    /**
     * Runs after binding, when the view model is available to both refresh calls.
     */
    override fun onAfterBinding() {
        super.onAfterBinding()
        viewModel.fetchRecommendedFeed()
        viewModel.updateFeederStatus()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        bindCancelButton()
        bindConfirmButton()
        setupToolbar()
    }

    // Lets the user choose between recalibrating now and opening food management
    private fun bindCancelButton() {

        // A new dialog is built on each tap. Its positive choice ends where the confirm button
        // does, so only the negative choice leads somewhere different.
        binding.btnCancel.setDebouncedClickListener {
            PetSelectDialog.FACTORY.create(supportFragmentManager, this)
                .setContent(
                    title = null,
                    content = ResourceUtils.getString(com.galdatec.resource.R.string.device_foodManagement_replaceFood_04),
                    positiveText = ResourceUtils.getString(com.galdatec.resource.R.string.device_foodManagement_replaceFood_05),
                    negativeText = ResourceUtils.getString(com.galdatec.resource.R.string.device_foodManagement_replaceFood_06)
                )
                .setPositiveListener {
                    FeederSetupActivity.startFoodManagement(this)
                }
                .setNegativeListener {
                    FoodManagementActivity.launch(this)
                }
                .showDialog()
        }
    }

    private fun bindConfirmButton() {
        binding.btnConfirm.setDebouncedClickListener {
            FeederSetupActivity.startFoodManagement(this)
        }
    }


    private fun setupToolbar() {
        WindowUtils.setStatusBarAlpha(window, 0.0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        // Back only closes this screen. It starts no flow and returns no result.
        binding.toolbar.backClick = View.OnClickListener {
            finish()
        }
    }

    override fun getScreenUrl(): String = getEventName()

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject =
        SensorsTracker.buildScreenProperties(this)

    /**
     * Ties each button to the element name sent with its click. The cancel button reports
     * do_it_later whichever dialog choice follows.
     */
    override fun getElements2(): List<ClickElement> = listOf(
            createClickEvent(binding.btnConfirm, "go_to_recalibrate"),
            createClickEvent(binding.btnCancel,"do_it_later"),
        )

    /**
     * Built by concatenation because the literal "$AppClick" would be read as a string template
     * for AppClick. The result is the text $AppClick.
     */
    override fun getClickEventName(): String = "$" + "AppClick"

    /**
     * These four delegate to the interfaces' default bodies, so only the overrides above add
     * page-specific data.
     */
    override fun getProperties2(): JSONObject = ClickEvent.DefaultImpls.getProperties2(this)

    override fun getPageName(): String? = PageViewEvent.DefaultImpls.getPageName(this)

    override fun getProperties(): JSONObject = PageViewEvent.DefaultImpls.getProperties(this)

    override fun getElements(): List<PageEvent> = PageViewEvent.DefaultImpls.getElements(this)
}
