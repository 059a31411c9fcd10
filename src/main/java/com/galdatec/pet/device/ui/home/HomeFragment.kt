/*
 * Builds the home screen: horizontal pet and device card lists and a log list that does not scroll
 * on its own, each filled first from the view model's local or cached data and later replaced by
 * LiveData observers set up in onReady. Card taps and header buttons open other screens through
 * CompProviders, often with a scheme string. The floating button opens a full-width popup with
 * three actions, and it is hidden or shown by scroll direction. Polling in the view model is
 * started and stopped from onResume, onPause and onHiddenChanged. The fragment also supplies the
 * screen name, click elements and exposure elements that its tracking interfaces ask for.
 */
package com.galdatec.pet.device.ui.home

import app.device.adapter.DeviceCardAdapter
import app.device.adapter.FirstItemOffsetDecoration
import app.device.adapter.PetCardAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.R
import com.galdatec.pet.device.ui.log.LogActivity
import com.galdatec.probe.ext.ExposureElement
import com.galdatec.probe.ext.TrackEvent
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createBottomExposure
import com.galdatec.probe.ext.createClickElement
import com.galdatec.probe.ext.exposure.ExposureEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.databinding.HomeFragmentBinding
import app.databinding.HomeGoPopupBinding
import pet.device.ui.LogListAdapter
import org.json.JSONException
import org.json.JSONObject
import app.route3.CompProviders
import app.tracking.SensorsTracker
import com.galdatec.pet.BR
import com.galdatec.pet.databus.handler.AppConfigDataBus

class HomeFragment : BaseMvvmFragment<HomeFragmentBinding, HomeViewModel>(), ScreenAutoTracker, ClickEvent, ExposureEvent {

    private val deviceAdapter: DeviceCardAdapter by lazy { DeviceCardAdapter() }
    private val petAdapter: PetCardAdapter by lazy { PetCardAdapter() }
    private val logAdapter: LogListAdapter by lazy { LogListAdapter() }
    /**
     * Inflated once and reused for every popup; showPopupWindow sets its click listeners again on
     * each show, and getElements2 reads its views, which inflates it if it has not been shown yet.
     */
    private val popupWindowBind: HomeGoPopupBinding by lazy {
        DataBindingUtil.inflate<HomeGoPopupBinding>(
            layoutInflater,
            R.layout.device_popwindow_home_go,
            null,
            false
        )
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.device_fragment_home

    /**
     * The view model is scoped to this fragment through ViewModelProvider(this); the fragment
     * parameter is not used.
     */
    override fun createViewModel(fragment: Fragment): HomeViewModel {
        return ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    /**
     * Each list gets its adapter and local data here, so the screen has content before the onReady
     * observers deliver fresh lists.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initPetList()
        initDeviceList()
        initLogView()
        initClickListeners()
        initFloatingButton()
        bindScrollListener()
        initRefresh()
        initSystemBar()
        initSystemBarPlaceholder()
    }

    private fun initSystemBar() {
        WindowUtils.setStatusBarAlpha(requireActivity().window, 0f)
        WindowUtils.setLightStatusBar(requireActivity(), true)
    }

    private fun initSystemBarPlaceholder() {
        // Runs only when the binding and clEmpty exist; otherwise nothing happens.
        binding?.clEmpty?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
    }

    private fun initPetList() {
        binding?.let {
            it.rlPets.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.rlPets.adapter = petAdapter
            val pets = viewModel.getLocalPets()
            petAdapter.pets = pets
            // Half alpha only dims the button when there are no local pets. It stays clickable,
            // and initFloatingButton makes its own check against the data bus pet list.
            if (pets.isEmpty()) binding?.btnOpen?.alpha = 0.5f else binding?.btnOpen?.alpha = 1f
            it.rlPets.addItemDecoration(FirstItemOffsetDecoration())

            petAdapter.clickListener = (object : PetCardAdapter.OnPetClickListener {
                override fun onPetClick(petId: Int) {
                    val scheme = "galdatec://pet/main?tab=pet&petId=${petId}"
                    context?.let {
                        CompProviders.getMainProvider()?.gotoScheme(it, scheme, null, null)
                    }
                }
            })

            // This only shows the records hint. Hiding it again when pets arrive is done by the
            // pet list observer in onReady.
            if (petAdapter.pets.isEmpty()) {
                binding?.llRecords?.visibility = View.VISIBLE
            }
        }
    }

    private fun initDeviceList() {
        binding?.let {
            it.rlDevices.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.rlDevices.adapter = deviceAdapter
            deviceAdapter.devices = viewModel.getLocalDevices()
            it.rlDevices.addItemDecoration(FirstItemOffsetDecoration())

            deviceAdapter.clickListener = (object : DeviceCardAdapter.OnDeviceClickListener {
                // isOffline is ignored, so online and offline devices open the same scheme, which
                // is built from deviceId.
                override fun onDeviceClick(deviceId: String, isOffline: Boolean) {
                    context?.let {
                        CompProviders.getMainProvider()?.gotoScheme(it, "galdatec://pet/main?tab=device&deviceId=${deviceId}", null, null)
                    }
                }
            })
            if (deviceAdapter.devices.isEmpty()) {
                binding?.llFoodTips?.visibility = View.VISIBLE
            }
        }
    }

    private fun initLogView() {
        binding?.let {
            // Enables the adapter's state view with the no-log layout, so an empty log list shows
            // that layout.
            logAdapter.isStateViewEnable = true
            logAdapter.setStateViewLayout(it.root.context, R.layout.device_view_no_log_data)

            // Vertical scrolling is turned off so the log list does not scroll by itself; it moves
            // only with the outer scroll view.
            it.rlLogs.layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
            it.rlLogs.adapter = logAdapter
            logAdapter.setLogs(viewModel.getCachedLogs())
        }
    }

    private fun initFloatingButton() {
        // The tap is debounced. The popup opens only if the data bus pet list is non-empty;
        // otherwise a toast is shown.
        ClickUtils.applySingleDebouncing(binding?.btnOpen) {
            if (DataBusManager.getPetInfoDataBus().getPetList().isNotEmpty()) {
                showPopupWindow()
            } else {
                viewModel.showToast(ResourceUtils.getString(com.galdatec.resource.R.string.home_home_hud_00))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun showPopupWindow() {
        // A new PopupWindow is made on each show, but it wraps the same lazily inflated root view.
        val popupWindow = PopupWindow(popupWindowBind.root)
        // With clipping off, the popup may extend past the screen edges, which the extra height
        // below relies on.
        popupWindow.isClippingEnabled = false
        popupWindowBind.goVet.setOnClickListener {
            context?.let { ctx -> CompProviders.getPetProvider()?.intentToVet(ctx) }
            popupWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        popupWindowBind.goTag.setOnClickListener {
            CompProviders.getPetProvider()?.refreshPets()
            popupWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        popupWindowBind.goWeight.setOnClickListener {
            CompProviders.getPetProvider()?.setFeedingEnabled(true)
            popupWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        popupWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is the fragment view's height plus 58dp. For example, a 1920px view at
        // density 3 gives 1920 + 174 = 2094px. If view is null, the height is just the offset.
        popupWindow.height = (view?.height ?: 0) + SizeUtils.dp2px(POPUP_OFFSET_DP)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // The popup's top-left corner is placed at the on-screen position of the fragment's root
        // view.
        val imgPos = IntArray(2)
        view?.getLocationOnScreen(imgPos)
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, imgPos[0], imgPos[1])

        // Both icons turn from 0 to 45 degrees. Only btnOpen is turned back on dismiss; the popup
        // icon starts again from 0 the next time because each animation sets its start angle.
        rotateView(0f, ROTATE_ANGLE, popupWindowBind.icon)
        rotateView(0f, ROTATE_ANGLE, binding?.btnOpen)

        popupWindow.setOnDismissListener { rotateView(ROTATE_ANGLE, 0f, binding?.btnOpen) }
        // A tap on the popup's background dismisses it, and that also runs the dismiss listener
        // that rotates the button back.
        popupWindowBind.root.setOnClickListener {
            popupWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initClickListeners() {
        // Unlike the other header buttons, this one is not debounced.
        binding?.imArrow?.setOnClickListener {
            it.context?.let { ctx -> LogActivity.start(ctx) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ClickUtils.applySingleDebouncing(binding?.tvMore) {
            CompProviders.getPetProvider()?.intentToAddPet()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ClickUtils.applySingleDebouncing(binding?.tvDeviceName) {
            CompProviders.getNetworkConfigProvider()?.gotoNetworkSetup(requireContext(), true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ClickUtils.applySingleDebouncing(binding?.imMessage) {
            CompProviders.getInboxProvider()?.gotoInbox(requireContext())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ClickUtils.applySingleDebouncing(binding?.imCalendar) {
            viewModel.showToast(ResourceUtils.getString(com.galdatec.resource.R.string.home_home_homePage_09))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initRefresh() {
        // Pull-to-refresh asks the view model to refresh everything; the spinner is stopped by the
        // refresh-status observer in onReady.
        binding?.refreshLayout?.setOnRefreshListener { viewModel.refreshAll() }
    }

    private fun bindScrollListener() {
        // isScroll and mHandler are captured by the listener and shared across its calls. While a
        // post is pending, later scroll events are ignored, so at most one post is waiting at a
        // time.
        var isScroll = false
        val mHandler = Handler(Looper.getMainLooper())
        binding?.scrollView?.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (isScroll) return@OnScrollChangeListener
            isScroll = true
            // The direction of the first event in each window decides the result. For example,
            // scrollY 380 after 400 shows the button 300ms later, and any downward move hides it.
            if (scrollY < oldScrollY) {
                mHandler.postDelayed({
                    binding?.btnOpen?.visibility = View.VISIBLE
                    isScroll = false
                }, SCROLL_DELAY_MS)
            } else {
                mHandler.postDelayed({
                    binding?.btnOpen?.visibility = View.GONE
                    isScroll = false
                }, SCROLL_DELAY_MS)
            }
        })
    }

    override fun onReady() {
        super.onReady()
        // An empty list only hides the recycler and shows the tips; the adapter keeps its old
        // devices. A non-empty list replaces them and redraws everything.
        viewModel.getDeviceListLiveData().observe(this) {
            if (it.isEmpty()) {
                binding?.rlDevices?.visibility = View.GONE
                binding?.llFoodTips?.visibility = View.VISIBLE
            } else {
                binding?.rlDevices?.visibility = View.VISIBLE
                binding?.llFoodTips?.visibility = View.GONE
                deviceAdapter.devices = it
                deviceAdapter.notifyDataSetChanged()
            }
        }
        // Same pattern as the devices, and the pet list state also sets the floating button's
        // alpha.
        viewModel.getPetListLiveData().observe(this) {
            if (it.isEmpty()) {
                binding?.btnOpen?.alpha = HALF_ALPHA
                binding?.rlPets?.visibility = View.GONE
                binding?.llRecords?.visibility = View.VISIBLE
            } else {
                binding?.btnOpen?.alpha = FULL_ALPHA
                binding?.rlPets?.visibility = View.VISIBLE
                binding?.llRecords?.visibility = View.GONE
                petAdapter.pets = it
                petAdapter.notifyDataSetChanged()
            }
        }
        viewModel.getLogListLiveData().observe(this) { logAdapter.setLogs(it) }
        // Any emission ends the refresh animation, whatever its value.
        viewModel.getRefreshStatusLiveData().observe(this) { binding?.refreshLayout?.finishRefresh() }

        // The pet list from the data bus is written straight into the view model's LiveData, which
        // in turn drives the pet observer above. Devices go through postDeviceVOs instead.
        DataBusManager.getPetInfoDataBus().petListLiveData.observe(this) { viewModel.getPetListLiveData().value = it }
        DataBusManager.getDeviceInfoDataBus().deviceListLiveData.observe(this) { viewModel.postDeviceVOs(it) }
        // Any non-null unit value rebinds all three adapters, so the visible items redraw.
        DataBusManager.getAccountInfoDataBus().getUserUnitLiveData().observe(this) {
            if (it != null) {
                petAdapter.notifyDataSetChanged()
                deviceAdapter.notifyDataSetChanged()
                logAdapter.notifyDataSetChanged()
            }
        }
        DataBusManager.getAppConfigDataBus().mainTabSelLiveData.observe(this) {
            // Selecting the home tab while the scroll view is scrolled down smoothly returns it to
            // the top; at scrollY 0 nothing happens.
            if (it != null && it == AppConfigDataBus.TAB_HOME) {
                if ((binding?.scrollView?.scrollY ?: 0) > 0) {
                    binding?.scrollView?.smoothScrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Uses the same string as getEventName.
     */
    override fun getScreenUrl(): String {
        return "home_index"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    /**
     * Nine click elements when the binding exists, and an empty list otherwise. The three popup
     * entries come from popupWindowBind even if the popup was never opened.
     */
    override fun getElements2(): MutableList<TrackEvent> {
            val items = ArrayList<TrackEvent>()
            binding?.let {
                items.add(it.imCalendar.createClickElement("calendar"))
                items.add(it.imMessage.createClickElement("inbox"))
                items.add(it.btnOpen.createClickElement("floating_add"))
                items.add(popupWindowBind.goVet.createClickElement("floating_add_vet"))
                items.add(popupWindowBind.goTag.createClickElement("floating_add_tag"))
                items.add(popupWindowBind.goWeight.createClickElement("floating_add_weight"))
                items.add(it.imArrow.createClickElement("all_log"))
                items.add(it.rlPets.createClickElement("my_pet_card"))
                items.add(it.rlDevices.createClickElement("my_device_card"))
            }
            return items
        }

    /**
     * Delegates to the interface's default implementation, as do getExposureEventName and
     * getProperties below.
     */
    override fun getProperties2(): JSONObject = ClickEvent.DefaultImpls.getProperties2(this)

    override fun getEventName(): String = "home_index"

    override fun getExposureEventName(): String = ExposureEvent.DefaultImpls.getExposureEventName(this)

    override fun getProperties(): JSONObject = ExposureEvent.DefaultImpls.getProperties(this)

    /**
     * One bottom-exposure element on the log list, or an empty list when there is no binding.
     */
    override fun getElements(): MutableList<ExposureElement> {
            return binding?.run {
                mutableListOf(rlLogs.createBottomExposure("log_bottom"))
            } ?: mutableListOf()
        }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Acts only while the lifecycle is RESUMED and the fragment is attached. Hiding clears the
        // view model's disposables and stops polling, and showing starts polling again.
        if (hidden && !isDetached && lifecycle.currentState === Lifecycle.State.RESUMED) {
            viewModel.disposables.clear()
            viewModel.stopPolling()
        } else if (!isDetached && lifecycle.currentState === Lifecycle.State.RESUMED) {
            viewModel.startPolling()
        }
    }

    override fun onPause() {
        super.onPause()
        // Polling is stopped before the disposables are cleared; onHiddenChanged uses the opposite
        // order.
        viewModel.stopPolling()
        viewModel.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment does not start polling on resume; onHiddenChanged starts it once the
        // fragment is shown.
        if (!isHidden) viewModel.startPolling()
    }

    /**
     * A null view is ignored. The rotation runs for 1000ms with a bounce and always starts at
     * fromAngle, whatever the view's current angle.
     */
    private fun rotateView(fromAngle: Float, toAngle: Float, v: View?) {
        if (v == null) return
        val rotateAnim = ObjectAnimator.ofFloat(v, "rotation", fromAngle, toAngle)
        rotateAnim.duration = 1000
        val interpolator = BounceInterpolator()
        rotateAnim.interpolator = interpolator
        rotateAnim.start()
    }

    /**
     * The dollar sign is escaped, so the name is the literal text $AppClick rather than a string
     * template.
     */
    override fun getClickEventName(): String = "\$AppClick"

    companion object {
        private const val ROTATE_ANGLE = 45f
        private const val SCROLL_DELAY_MS = 300L
        private const val FULL_ALPHA = 1f
        private const val HALF_ALPHA = 0.5f
        /**
         * Extra popup height in dp, added to the fragment view's height in showPopupWindow.
         */
        private const val POPUP_OFFSET_DP = 58f
    }
}
