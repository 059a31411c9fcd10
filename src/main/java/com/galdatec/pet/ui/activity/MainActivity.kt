/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs swap cached feature fragments in
 * and out of one container, plus routing from intents, deep links and notifications. On creation,
 * onAfterBinding consumes deep links and notification extras, and initData builds the tab menu,
 * attaches the selection listener and selects the first tab. onReady then observes app-wide data
 * buses to show or hide the bar and to switch tabs. onNewIntent replays the same link and
 * notification handling for a reused instance and also applies the tab named in its extras. All
 * tab changes go through the bar's selection listener, which calls showFragment; that method keeps
 * currentFragment as the one visible fragment.
 */
package com.galdatec.pet.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.deviceconfig.AppConfigManager
import app.layout.binding.ActivityMainBinding
import app.route3.CompProviders
import app.settings.AppLanguageUtil
import app.storage2.StorageManager
import app.tracking.SensorsTracker
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galdatec.pet.R
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.notification.api.NotificationModel
import com.galdatec.resource.R as ResourceR
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.blankj.utilcode.util.ScreenUtils
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.main.MainTab
import app.bootstrap.DeepLinkHandler
import java.util.Locale

class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>() {

    companion object {
        /**
         * Intent extra keys and "tab" values read by handleTabExtra, selectInitialTab and
         * checkRegisterNavigation; TAB_DELAY_MS is not read anywhere in this class.
         */
        const val EXTRA_IS_FROM_REGISTER = "IS_FROM_REGISTER"
        const val EXTRA_MENU_ITEM_INDEX = "MENUITEM_INDEX"
        const val EXTRA_SHOW_POP_FILE = "SHOW_POP_FILE"
        const val TAB_DEVICE = "device"
        const val TAB_PET = "pet"
        const val TAB_COMMUNITY = "community"
        const val TAB_SETTINGS = "settings"
        const val TAB_DELAY_MS = 500L
        const val ARROW_OFFSET_DP = 10
        const val ARROW_FACTOR = 0.3f
        const val ACTION_THRESHOLD = 0x105

        /**
         * Always puts the menu index extra, so the started activity sees non-null extras and
         * selectInitialTab reads the tab id from them.
         */
        fun startActivity(context: Context, tab: MainTab? = null) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_MENU_ITEM_INDEX, tab?.id)
            context.startActivity(intent)
        }

        /**
         * NEW_TASK together with CLEAR_TASK drops any existing task, so this activity starts as
         * the new root; checkRegisterNavigation reads the boolean.
         */
        fun startActivityFromRegister(context: Context, isFromRegister: Boolean = false) {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra(EXTRA_IS_FROM_REGISTER, isFromRegister)
            context.startActivity(intent)
        }
    }

    /**
     * The one fragment currently shown in the container; showFragment hides it before showing
     * another, and the back callback compares against it.
     */
    private var currentFragment: Fragment? = null

    /**
     * Each provider lookup runs once, on first access through the matching getter; if a provider
     * or its fragment is null, Kotlin's lazy caches that null and later calls do not ask again.
     * The home and device-list tabs both come from the device provider.
     */
    private val homeFragmentLazy = lazy { CompProviders.getDeviceProvider()?.getDeviceFragment() }
    private val petFragmentLazy = lazy { CompProviders.getPetProvider()?.getPetFragment() }
    private val deviceFragmentLazy = lazy { CompProviders.getDeviceProvider()?.getDeviceListFragment() }
    private val settingsFragmentLazy = lazy { CompProviders.getSettingsProvider()?.getSettingsFragment() }
    private val networkConfigFragmentLazy = lazy { CompProviders.getNetworkConfigProvider()?.getNetworkConfigFragment() }
    private val communityFragmentLazy = lazy { CompProviders.getCommunityProvider()?.getCommunityFragment() }

    override fun getLayoutId() = R.layout.activity_main

    override fun getVariableId() = 42

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied right after super.onCreate, before binding-driven setup in onAfterBinding and
        // initData, so later UI is built under the app's chosen locale.
        AppLanguageUtil.applyLocale(this)
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        // handleDeepLink must run first: it moves the intent's URI into
        // DeepLinkHandler.pendingUri, which handleAppLink then processes and clears in the same
        // pass.
        handleDeepLink()
        handleAppLink()
        initPlatform()
        viewModel.observeDataBus()
        handleNotificationIntent(intent)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initBottomNavigation()
        checkRegisterNavigation()
        checkPetNavigation()
        // Back is consumed silently while the community fragment is showing and the Flutter
        // provider reports ready; in every other case the activity finishes. Calling
        // getCommunityFragment here creates that fragment if it was never opened.
        onBackPressedDispatcher.addCallback {
            if (currentFragment == getCommunityFragment() && CompProviders.getFlutterProvider()?.isFlutterReady() == true) return@addCallback
            finish()
        }
    }

    override fun onReady() {
        super.onReady()
        DataBusManager.getDeviceInfoDataBus().hasDevice.observe(this) {
            // No reselect listener is set, so re-assigning the already selected Device id runs the
            // selection listener again; the Device branch then picks between the device list and
            // network configuration fragments based on the updated device list.
            if (binding.navigateView.selectedItemId == MainTab.DEVICE.id) binding.navigateView.selectedItemId = MainTab.DEVICE.id
        }
        AppConfigManager.ready.observe(this) {
            // The bar stays hidden until the app config reports ready, and hides again if ready
            // turns false.
            binding.navigateView.visibility = if (it) View.VISIBLE else View.GONE
        }
        DeepLinkHandler.observeScheme(this) {
            // Posting defers the switch to the bar's message queue, so it runs after the current
            // pass instead of during observer dispatch.
            binding.navigateView.post { binding.navigateView.selectedItemId = it.id }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the handlers below, which read the intent property, see
        // the new extras and data.
        setIntent(intent)
        handleDeepLink()
        handleAppLink()
        // Only a reused instance applies the "tab" extra here; a fresh launch picks its tab in
        // selectInitialTab.
        handleTabExtra()
        handleNotificationIntent(intent)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    // Instance state is deliberately not saved
    override fun onSaveInstanceState(outState: Bundle) {}

    // Consumes down and secondary-pointer events while the view model reports a double click
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event yields false for both checks and goes to super.dispatchTouchEvent;
        // otherwise, down events and actions at or above ACTION_THRESHOLD are swallowed while
        // viewModel.isDoubleClick() is true.
        return if ((ev?.action == MotionEvent.ACTION_DOWN || (ev?.action ?: 0) >= ACTION_THRESHOLD) && viewModel.isDoubleClick()) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    private fun checkPetNavigation() {
        // Decides whether to refresh pet info from the provider's current pet id and the cached
        // lists. For example, id 1 with a non-empty pet list refreshes only when the local device
        // list is empty, while id 1 with an empty pet list always refreshes. Id 2 refreshes only
        // on an empty pet list, id 3 only on an empty device list, and -1 always. Any other id, or
        // a missing provider, does nothing.
        when (CompProviders.getPetProvider()?.getCurrentPetId()) {
            1 -> {
                if (DataBusManager.getPetInfoDataBus().getPetList().isNotEmpty()) {
                    if (DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().isEmpty()) {
                        CompProviders.getPetProvider()?.refreshPetInfo()
                    }
                } else {
                    CompProviders.getPetProvider()?.refreshPetInfo()
                }
            }
            2 -> {
                if (DataBusManager.getPetInfoDataBus().getPetList().isEmpty()) {
                    CompProviders.getPetProvider()?.refreshPetInfo()
                }
            }
            3 -> {
                if (DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().isEmpty()) {
                    CompProviders.getPetProvider()?.refreshPetInfo()
                }
            }
            -1 -> CompProviders.getPetProvider()?.refreshPetInfo()
        }
    }

    override fun createViewModel(activity: FragmentActivity): MainViewModel {
        // Scoped to this activity through ViewModelProvider(this), so the same MainViewModel
        // instance survives configuration changes.
        return ViewModelProvider(this).get(MainViewModel::class.java)
    }

    private fun handleTabExtra() {
        intent.extras?.let { bundle ->
            if (bundle.getString("tab") != null) {
                bundle.getString("tab")?.let { tab ->
                    when (tab) {
                        TAB_PET -> {
                            binding.navigateView.post { selectPetTab() }
                            val petId = bundle.getString("petId")
                            if (petId != null) {
                                // The pet id arrives as a string extra and is published as an Int
                                // on the pet data bus, separately from the posted tab switch.
                                DataBusManager.getPetInfoDataBus().currentSelectedPetId.value = petId.toInt()
                            }
                        }
                        TAB_DEVICE -> {
                            // Each tab switch is posted, so it runs after the current intent
                            // handling finishes.
                            binding.navigateView.post { selectDeviceTab(bundle) }
                        }
                        TAB_COMMUNITY -> {
                            binding.navigateView.post { selectCommunityTab() }
                        }
                        TAB_SETTINGS -> {
                            binding.navigateView.post { selectSettingsTab() }
                        }
                    }
                }
            } else {
                intent.extras?.let { binding.navigateView.selectedItemId = it.getInt(EXTRA_MENU_ITEM_INDEX) }
            }
        }
    }

    private fun handleDeepLink() {
        intent.data?.let {
            DeepLinkHandler.pendingUri = it
            // Clearing the data keeps a later handleDeepLink call on this same intent from storing
            // the URI a second time.
            intent.data = null
        }
    }

    private fun handleNotificationIntent(intent: Intent) {
        // Only a NotificationModel under "remote_message" is tracked; any other type or a missing
        // extra is ignored by the safe cast.
        val serializableExtra = intent.getSerializableExtra("remote_message")
        (serializableExtra as? NotificationModel)?.let { model ->
            val requireAccountInfo = DataBusManager.getAccountInfoDataBus().getAccountInfo()
            // With no account info, the tracking event is built with an empty country code.
            val countryCode = requireAccountInfo?.countryCode ?: ""
            SensorsTracker.trackEvent(model.notifyMapToSensorData(countryCode))
        }
    }

    private fun handleAppLink() {
        // Runs the stored scheme URL once and clears it, so the same link is not handled again by
        // a later onNewIntent.
        DeepLinkHandler.pendingUri?.let {
            DeepLinkHandler.handleSchemeUrl(this, it.toString())
            DeepLinkHandler.clearPendingUri()
        }
    }

    private fun initPlatform() {
        // Each platform call is skipped when no platform provider is registered.
        CompProviders.getPlatformProvider()?.closePage()
        CompProviders.getPlatformProvider()?.openHelpPage()
        CompProviders.getPlatformProvider()?.onSettingsChanged()
        CompProviders.getPlatformProvider()?.refreshPage()
    }

    private fun setNavItemListener(navigateView: BottomNavigationView) {
        // Every branch shows the tab's fragment and posts that tab's own code to
        // mainTabSelLiveData; nothing happens when the provider gives no fragment. The listener
        // always returns true, so the bar marks the item selected even then.
        navigateView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                MainTab.HOME.id -> {
                    getHomeFragment()?.let {
                        showFragment(it)
                        WindowUtils.setStatusBarStyle(this, 0, 0.0f)
                        DataBusManager.getAppConfigDataBus().mainTabSelLiveData.postValue(100)
                    }
                }
                MainTab.PET.id -> {
                    getPetFragment()?.let {
                        showFragment(it)
                        WindowUtils.setStatusBarStyle(this, 0, 0.0f)
                        DataBusManager.getAppConfigDataBus().mainTabSelLiveData.postValue(200)
                    }
                }
                MainTab.DEVICE.id -> {
                    // The Device tab shows the device list when local devices exist and network
                    // configuration otherwise; the choice is made again on each selection.
                    val fragment = if (DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().isNotEmpty()) {
                        getDeviceFragment()
                    } else {
                        getNetworkConfigFragment()
                    }
                    fragment?.let {
                        showFragment(it)
                        WindowUtils.setStatusBarStyle(this, 0, 0.0f)
                        DataBusManager.getAppConfigDataBus().mainTabSelLiveData.postValue(300)
                    }
                }
                MainTab.COMMUNITY.id -> {
                    getCommunityFragment()?.let {
                        showFragment(it)
                        DataBusManager.getAppConfigDataBus().mainTabSelLiveData.postValue(500)
                    }
                }
                MainTab.SETTINGS.id -> {
                    getSettingsFragment()?.let {
                        showFragment(it)
                        WindowUtils.setStatusBarStyle(this, 0, 0.0f)
                        // The Settings tab also starts viewModel.observeUserInfo on each
                        // selection.
                        viewModel.observeUserInfo()
                        DataBusManager.getAppConfigDataBus().mainTabSelLiveData.postValue(400)
                    }
                }
            }
            true
        }
    }

    private fun showFragment(fragment: Fragment) {
        // After the fragment manager saves state, commit would fail, so the switch is dropped and
        // currentFragment stays unchanged.
        if (supportFragmentManager.isStateSaved) return
        // Fragments are cached by the lazies, so an identity check is enough to skip a redundant
        // transaction. A fragment is added on first display and then only hidden or shown, which
        // keeps its view and state alive between tab switches.
        if (currentFragment != fragment) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            currentFragment?.let { fragmentTransaction.hide(it) }
            currentFragment = fragment
            if (fragment.isAdded) {
                fragmentTransaction.show(fragment)
            } else {
                fragmentTransaction.add(binding.fragmentContainer.id, fragment)
            }
            fragmentTransaction.commit()
        }
    }

    private fun initBottomNavigation() {
        val navigateView = binding.navigateView
        for ((index, tab) in viewModel.tabs.withIndex()) {
            // Items are added in viewModel.tabs order, with the list index as their menu order and
            // no title, so the bar shows icons only.
            navigateView.menu.add(Menu.NONE, tab.id, index, null)
            navigateView.menu.findItem(tab.id).setIcon(tab.icon)
        }
        navigateView.itemIconTintList = createTabColors()
        // Clearing the reselect listener makes re-selection of the current item call the selection
        // listener again, which the device observer in onReady depends on.
        navigateView.setOnItemReselectedListener(null)
        setNavItemListener(navigateView)
        // Must follow setNavItemListener so the initial selection goes through the listener and
        // shows its fragment.
        selectInitialTab(navigateView)

    }

    private fun checkRegisterNavigation() {
        if (intent.extras?.getBoolean(EXTRA_IS_FROM_REGISTER) == true) {
            CompProviders.getPetProvider()?.refreshPetInfo()
        }
    }

    private fun selectInitialTab(navigateView: BottomNavigationView) {
        intent.extras?.let {
            // Uses the menu index extra and falls back to HOME when the key is absent; with no
            // extras at all, HOME is selected as well.
            navigateView.selectedItemId = it.getInt(EXTRA_MENU_ITEM_INDEX, MainTab.HOME.id)
        }
            ?: run { navigateView.selectedItemId = MainTab.HOME.id }
    }

    private fun createTabColors(): ColorStateList {
        // Checked items take the first color and unchecked items the second; order matters because
        // ColorStateList matches states in order.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(this, ResourceR.color.galdatec_brand_02_a),
            ContextCompat.getColor(this, ResourceR.color.galdatec_other_03_b)
        )
        return ColorStateList(states, colors)
    }

    private fun showCommunityGuideBubble() {
        val createStorageWithoutKey = StorageManager.createStorageWithoutKey(EXTRA_SHOW_POP_FILE, false)
        val accountInfo = DataBusManager.getAccountInfoDataBus().getAccountInfo()
        val accountId = accountInfo?.accountId
        // The shown flag is stored per account id in the SHOW_POP_FILE storage. With no account
        // id, the flag reads false and nothing is written, so the bubble can appear again.
        val showPopDialog = accountId?.let{ createStorageWithoutKey.getBoolean(it, false) } ?: false
        val countryCode =
            DataBusManager.getAccountInfoDataBus().getAccountLiveData().value?.countryCode ?: Locale.US.country

        if (!showPopDialog && countryCode == Locale.US.country) {
            DataBusManager.getAccountInfoDataBus().getAccountInfo()?.accountId?.let {
                // The flag is written before the view is built, so the bubble appears at most once
                // per account even if it is never tapped.
                createStorageWithoutKey.putBoolean(it, true)
            }
            val bubbleView = layoutInflater.inflate(R.layout.view_bubble_popup, null)

            val clBubble = bubbleView.findViewById<View>(R.id.cl_bubble)
            clBubble?.setOnClickListener {
                bubbleView.visibility = View.GONE
            }

            val tvContent = bubbleView.findViewById<TextView>(R.id.tv_content)
            tvContent?.text = ResourceUtils.getString(ResourceR.string.home_home_homeCommunityGuide_00)
            tvContent?.setOnClickListener(null)

            val arrowImage = bubbleView.findViewById<ImageView>(R.id.img_arrow_bottom)
            
            // Zero width and height with constraints to all four parent edges make the bubble fill
            // the root layout.
            bubbleView.layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0)
            // A generated id is required because ConstraintSet addresses views by id.
            bubbleView.id = View.generateViewId()

            binding.rootLayout.addView(bubbleView)

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootLayout)
            constraintSet.connect(bubbleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            
            val width = ScreenUtils.getScreenWidth()
            constraintSet.connect(bubbleView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            constraintSet.connect(bubbleView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            constraintSet.connect(bubbleView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.rootLayout)
            // The arrow is shifted left by 30% of the screen width, then moved right by 10 dp. For
            // example, a 1080 px screen at density 3 gives -324 + 30 = -294 px.
            arrowImage?.x = width * -ARROW_FACTOR + SizeUtils.dp2px(ARROW_OFFSET_DP.toFloat())
        }
    }

    private fun selectPetTab() {
        binding.navigateView.selectedItemId = MainTab.PET.id
    }

    private fun selectDeviceTab(bundle: Bundle) {
        binding.navigateView.selectedItemId = MainTab.DEVICE.id
        val deviceId = bundle.getString("deviceId")
        if (deviceId != null) {
            // When the intent names a device, it is passed to the device provider's removeDevice
            // after the Device tab is selected.
            CompProviders.getDeviceProvider()?.removeDevice(deviceId)
        }
    }

    private fun selectCommunityTab() {
        binding.navigateView.selectedItemId = MainTab.COMMUNITY.id
    }

    private fun selectSettingsTab() {
        binding.navigateView.selectedItemId = MainTab.SETTINGS.id
    }

    /**
     * Each getter creates its fragment on first call and returns the same instance afterwards.
     */
    private fun getHomeFragment() = homeFragmentLazy.value
    private fun getPetFragment() = petFragmentLazy.value
    private fun getDeviceFragment() = deviceFragmentLazy.value
    private fun getSettingsFragment() = settingsFragmentLazy.value
    private fun getNetworkConfigFragment() = networkConfigFragmentLazy.value
    private fun getCommunityFragment() = communityFragmentLazy.value
}
