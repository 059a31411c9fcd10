/*
 * Shows the messages of one device session in a list and lets the user delete one or all of them,
 * or open the device a message refers to. The session id and device name arrive as intent extras
 * read in onBeforeBinding; the lazy adapter is then built in setupRecycler with that id. After
 * binding, readAllDeviceMsg runs for the session. Observers on position and completed close the
 * page when the session runs out of messages or the view model reports completion. Item taps look
 * the device up in the local device list and either show an alert or open a scheme through the
 * main provider.
 */
package com.galdatec.pet.inbox.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.inbox.binding.DeviceBinding
import app.route3.CompProviders
import adapter2.DeviceMsgAdapter
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.inbox.R
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR
import listener.DeviceActionListener

/**
 * Device messages page (per device session).
 */
class DeviceActivity : BaseMvvmActivity<DeviceBinding, DeviceViewModel>() {

    /**
     * Empty until onBeforeBinding copies it from the intent; a missing extra leaves it empty.
     */
    var sessionId: String = ""

    /**
     * Title shown in the toolbar. This resource default is replaced in onBeforeBinding, where a
     * missing extra gives an empty string rather than this default.
     */
    var deviceName: String = ResourceUtils.getString(com.galdatec.resource.R.string.inbox_home_home_04)

    /**
     * Lazy, so sessionId is captured at first use. It must first be touched after onBeforeBinding
     * has set the id, or the adapter keeps the empty id.
     */
    private val adapter by lazy { DeviceMsgAdapter(sessionId = sessionId, application) }

    override fun onAfterBinding() {
        super.onAfterBinding()
        // Runs after binding, by which time sessionId holds the intent value.
        viewModel.readAllDeviceMsg(sessionId)
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        this.sessionId = intent.getStringExtra(EXTRA_SESSION) ?: ""
        this.deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupToolbar()
        setupRecycler()
    }

    override fun onReady() {
        super.onReady()
        val position = viewModel.position
        // Negative positions are ignored. For a non-negative position, the dividers are redrawn
        // and the repository's current notifications are searched for this session. If the session
        // is absent, or its list is null or empty (for example after deleting its last message),
        // the page finishes.
        position.observe(this, Observer { dividerPos ->
            if (dividerPos >= 0) {
                adapter.updateDividers(dividerPos)
                val messageList = viewModel.repository.getDeviceNotifications().value?.firstOrNull {
                    it.sessionId == sessionId
                }?.deviceMessageList

                // Leave the page once this session has no messages left
                if (messageList.isNullOrEmpty()) {
                    this.finish()
                }
            }
        })

        // Any emission closes the page, whatever its value.
        viewModel.completed.observe(this) {
            this.finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.inbox_activity_device

    override fun createViewModel(owner: FragmentActivity): DeviceViewModel {
        return ViewModelProvider(this).get(DeviceViewModel::class.java)
    }

    fun setupRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this@DeviceActivity, LinearLayoutManager.VERTICAL, false)

        adapter.isStateViewEnable = true
        adapter.setStateViewLayout(this, R.layout.inbox_view_no_message)
        adapter.actionListener = object : DeviceActionListener {
            override fun onDeleteClick(sessionId: String, id: String, pos: Int) {
                // show alert...
                PetSelectDialog
                    .create(supportFragmentManager, this@DeviceActivity, true)
                    .setContentText(
                        ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_notificationDelete_00),
                        ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_notificationDelete_01),
                        ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_notificationDelete_03),
                        ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_notificationDelete_02),
                        true,
                    )
                    .setPositiveListener {
                        // Deletion runs only after the user confirms, with the tapped session,
                        // message id and position passed through unchanged.
                        viewModel.deleteDeviceMsg(sessionId, id, pos)
                    }
                    .showDialog()
            }

            override fun onItemClick(deviceId: String, msgType: String, schemeUrl: String?) {
                val localDevices = DataBusManager.getDeviceInfoDataBus().getLocalDeviceList()
                val device = localDevices.firstOrNull { it.deviceId == deviceId }
                // There are three outcomes: the device is not in the local list, the device is not
                // online, or the device is reachable.
                if (device == null) {
                    // did not find any device
                    showAlert(null, ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deviceDelete_00))
                } else if (device.deviceProp?.get("connectionStatus") != "online") {
                    // Any connectionStatus other than exactly "online", including a missing
                    // property map, shows the offline alert.
                    showAlert(
                        ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deviceOffline_00),
                        ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deviceOffline_01),
                    )
                } else {
                    // The inbox main screen is brought forward first, and the scheme is opened
                    // after it.
                    goToMain()

                    val scheme = schemeUrl ?: ("petapp://pet/main?tab=device&deviceId=" + deviceId)
                    // goto schemeUrl
                    val compMainProvider = CompProviders.getMainProvider()
                    // If no main provider is available, only the goToMain step has taken effect.
                    compMainProvider?.gotoScheme(this@DeviceActivity, scheme, null, null)
                }
            }
        }

        // The adapter is attached only after its layout manager, state view and listener are set.
        binding.recyclerView.adapter = adapter
    }

    fun setupToolbar() {
        // Makes the status bar transparent and pads the toolbar below it.
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolBar)

        binding.toolBar.apply {
            mainTitle = deviceName
            backClick = OnClickListener {
                finish()
            }
            rightIconClick = OnClickListener {
                // show alert...
                PetSelectDialog
                    .create(supportFragmentManager, this@DeviceActivity, true)
                    .setContentText(
                        null,
                        ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deleteAllMessage_00),
                        ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deleteAllMessage_02),
                        ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deleteAllMessage_01),
                        true,
                    )
                    .setPositiveListener {
                        // Clears every message in the session, but only after confirmation.
                        viewModel.deleteAllDeviceMsg(sessionId)
                    }
                    .showDialog()
            }
        }
    }

    private fun goToMain() {
       val intent = Intent(this, InboxMainActivity::class.java).apply {
           // With CLEAR_TOP and SINGLE_TOP together, an existing InboxMainActivity is reused, and
           // the activities above it, including this one, are removed.
           addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
       }
        startActivity(intent)
    }

    /**
     * The positive button finishes the page, so dismissing a missing-device or offline alert also
     * leaves the page.
     */
    fun showAlert(title: String?, content: String) {
        PetSelectDialog
            .create(supportFragmentManager, this@DeviceActivity)
            .setContentText(
                title,
                content,
                null,
                ResourceUtils.getString(com.galdatec.resource.R.string.inbox_alert_deviceDelete_01),
                false
            )
            .setPositiveListener {
                finish()
            }
            .showDialog()
    }


    companion object Launcher {
        fun start(context: Context, sessionId: String, deviceName: String) {
            val intent = Intent(context, DeviceActivity::class.java).apply {
                // Writes the extras under the same keys that onBeforeBinding reads.
                putExtra(EXTRA_SESSION, sessionId)
                putExtra(EXTRA_DEVICE_NAME, deviceName)
            }
            context.startActivity(intent)
        }
    }
}

/**
 * Private to this file, so start and onBeforeBinding are the only writer and reader of these keys.
 */
private const val EXTRA_SESSION = "DEVICE_SESSION"
private const val EXTRA_DEVICE_NAME = "DEVICE_KEY"
