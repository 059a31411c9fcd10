/*
 * Shows a bottom dialog with a device name, an icon and a buy button, at most once per 24-hour
 * window for each display key. The caller chains setters, then calls showDialog. showDialog checks
 * the last display time in SharedPreferences, waits intervalSeconds on an Rx interval, then shows
 * the dialog on the main thread and stores the new display time. A Timer calls release after
 * delaySeconds, and so does a tap on the buy button. release cancels the timer, dismisses the
 * dialog if it was shown and disposes the pending Rx subscriptions.
 */
package com.melranix.widget.dialog.timedtask

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.github.mmin18.widget.RealtimeBlurView
import com.melranix.widget.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Every setter except setType returns this, so calls can be chained before showDialog.
 */
class VirtualTimedTaskDialog(val dialogContext: Context) : BaseDialog<VirtualTimedTaskDialog>() {
    private var listener: ClickListener? = null
    private var autoDismiss = false
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * This is the SharedPreferences key holding the last display time, in epoch seconds. It starts
     * as the shared base key, and setUserConfig gives each user and module its own key.
     */
    private var displayKey = KEY_LAST_DISPLAY_TIME
    private var imageUrl = ""
    private var deviceName = ""
    private var type = BgType.TYPE_BLACK
    /**
     * Number of seconds the dialog stays up before the Timer calls release.
     */
    private var delaySeconds = 5
    /**
     * Number of seconds showDialog waits before the first interval tick shows the dialog.
     */
    private var intervalSeconds = 5
    /**
     * Holds every subscription made by showDialog; release disposes them all and then empties the
     * list.
     */
    private val subscriptions = ArrayList<Disposable>()
    private val timer by lazy { Timer() }
    private var needBlueBg = true

    override fun getLayoutId(): Int {
        return R.layout.widget_dialog_virtual_timer_task
    }

    override fun getCustomView(): View? {
        return null
    }

    fun getLifecycleOwner(): LifecycleOwner? {
        return lifecycleOwner
    }

    /**
     * Returns a new dialog built by Factory.create with no lifecycle owner, not this instance.
     */
    fun createAndShow(context: Context, fragmentManager: FragmentManager): VirtualTimedTaskDialog {
        return Factory.create(context, fragmentManager, null, Gravity.BOTTOM)
    }

    fun setType(type: BgType) {
        this.type = type
    }

    fun setDelaySeconds(time: Int): VirtualTimedTaskDialog {
        delaySeconds = time
        return this
    }

    fun setDeviceName(deviceName: String): VirtualTimedTaskDialog {
        this.deviceName = deviceName
        return this
    }

    fun setTypeWithBlueBg(type: BgType): VirtualTimedTaskDialog {
        return setTypeAndBackground(type = type, needBlueBg = true)
    }

    fun setTypeAndBackground(type: BgType, needBlueBg: Boolean): VirtualTimedTaskDialog {
        this.type = type
        this.needBlueBg = needBlueBg
        return this
    }


    fun setImageUrl(imageUrl: String): VirtualTimedTaskDialog {
        this.imageUrl = imageUrl
        return this
    }



    fun setNeedBlueBg(needBlueBg: Boolean): VirtualTimedTaskDialog {
        this.needBlueBg = needBlueBg
        return this
    }


    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): VirtualTimedTaskDialog {
        this.lifecycleOwner = lifecycleOwner
        return super.setLifecycleOwner(lifecycleOwner)
    }

    fun setListener(listener: ClickListener): VirtualTimedTaskDialog {
        this.listener = listener
        return this
    }

    fun setUserConfig(userId: String, configModule: String): VirtualTimedTaskDialog {
        // Resetting to the base key first means repeated calls replace the suffix instead of
        // adding to it.
        displayKey = KEY_LAST_DISPLAY_TIME
        displayKey = "${displayKey}_{$userId}_{$configModule}"
        return this
    }

    fun setIntervalSeconds(time: Int): VirtualTimedTaskDialog {
        intervalSeconds = time
        return this
    }

    fun getType(): BgType {
        return type
    }

    fun shouldShow(): Boolean {
        // Epoch seconds, the same unit that showDialog writes to the key.
        val now = System.currentTimeMillis() / 1000
        val storeTime = SPUtils.getInstance(SP_FOR_VIRTUAL_DISPLAY).getLong(displayKey, 0L)
        // The check is strict. A key never written reads 0, so it shows; a value stored 1000
        // seconds ago gives 1000, which is not above 86400, so it does not show.
        return now - storeTime > SECONDS_PER_DAY
    }

    /**
     * intervalSeconds is read when this is called, but displayKey is read here and again when the
     * tick fires. If the gate fails, nothing is scheduled and this is returned unchanged.
     */
    override fun showDialog(manager: FragmentManager?): VirtualTimedTaskDialog {
        if (shouldShow()) {
            // This flag is set by the first delivered tick. takeWhile then ends the stream on a
            // later tick, so the dialog is shown only once.
            val isHide = Ref.BooleanRef()
            val disposable =
                Observable.interval(intervalSeconds.toLong(), 1, TimeUnit.SECONDS)
                    .takeWhile {
                        !isHide.element
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {

                        // Setting the flag before showing stops any later tick from showing the
                        // dialog a second time.
                        isHide.element = true
                        super@VirtualTimedTaskDialog.showDialog(manager)

                        // auto dismiss
                        autoDismiss = true
                        val sp = SPUtils.getInstance(SP_FOR_VIRTUAL_DISPLAY)
                        // Writing now restarts the 24-hour window that shouldShow checks.
                        sp.put(displayKey, System.currentTimeMillis() / 1000)
                        timer.schedule(
                            object : TimerTask() {
                                override fun run() {
                                    release()
                                }
                            },
                            delaySeconds * 1000L
                        )
                    }

            // The subscription is stored so release can cancel a show that has not fired yet.
            subscriptions.add(disposable)
        }
        return this
    }


    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                val tvPurchaseNow = holder.getView(R.id.tv_purchase) as AppCompatTextView
                val tvName = holder.getView(R.id.tv_device_name) as AppCompatTextView
                val ivIcon = holder.getView(R.id.iv_device_icon) as AppCompatImageView
                val blurView = holder.getView(R.id.blurView) as RealtimeBlurView
                val container = holder.getView(R.id.cl_container) as ConstraintLayout

                // With the blur background, the background drawable follows type and the blur
                // radius is 20dp. Without it, the container gets the no-blur drawable and the blur
                // view gets 30dp.
                if (needBlueBg) {
                    when (getType()) {
                        BgType.TYPE_WHITE -> {
                            blurView.setBackgroundResource(R.drawable.widget_bg_virtual_timer_dialog_white)
                        }
                        BgType.TYPE_BLACK -> {
                            blurView.setBackgroundResource(R.drawable.widget_bg_virtual_timer_dialog_black)
                        }
                    }
                    // applyDimension converts dp to pixels for this screen: 20dp at density 2.0
                    // gives 40px. The radius is left unset when context is null.
                    context?.let {
                        blurView.setBlurRadius(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                BLUR_RADIUS_DP,
                                it.resources.displayMetrics
                            )
                        )
                    }
                } else {
                    container.setBackgroundResource(R.drawable.widget_bg_virtual_timer_dialog_no_blur)
                    context?.let {
                        blurView.setBlurRadius(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                NO_BLUR_RADIUS_DP,
                                it.resources.displayMetrics
                            )
                        )
                    }
                }


                tvName.text = deviceName
                // An empty URL skips Glide, so the icon keeps whatever the layout gives it. Glide
                // loads through the constructor's dialogContext, not the handler's context.
                if (imageUrl != "") {
                    Glide.with(dialogContext).load(imageUrl).into(ivIcon)
                }

                // buy item
                tvPurchaseNow.setOnClickListener {
                    // The listener is called before release, so it runs while the dialog is still
                    // showing.
                    listener?.onClick()
                    release()
                }
            }
        }
    }

    /**
     * Called from the buy button and from the Timer's thread. It stops the pending auto-release,
     * dismisses the dialog only once it has been shown, and disposes any pending show.
     */
    fun release() {
        timer.cancel()
        if (autoDismiss)
            dismissAllowingStateLoss()
        if (subscriptions.size > 0) {
            for (disposable in subscriptions) {
                disposable.dispose()
            }
        }
        subscriptions.clear()
    }

    interface ClickListener {
        fun onClick()
    }

    companion object Factory {
        const val KEY_LAST_DISPLAY_TIME = "keyLastDisplayTime"
        const val SP_FOR_VIRTUAL_DISPLAY = "spForVirtualDisplay"
        private const val BLUR_RADIUS_DP = 20.0f
        private const val NO_BLUR_RADIUS_DP = 30.0f
        private const val SECONDS_PER_DAY = 24 * 60 * 60

        fun create(
            context: Context,
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner?,
            gravity: Int = Gravity.BOTTOM
        ): VirtualTimedTaskDialog {
            val dialog = VirtualTimedTaskDialog(context)
            dialog.setLifecycleOwner(lifecycleOwner)
            dialog.setLifecycleOwner(lifecycleOwner)
            // With the default 5-second interval, the dialog appears only after the tick fires. So
            // the gravity, cancelable, alpha and dim settings applied below are already in place
            // when it appears.
            dialog.showDialog(fragmentManager)
            dialog.setGravity(gravity)
            dialog.setCancelable(true)
            dialog.setWindowAlpha(1.0f)
            // A dim amount of 0 leaves the content behind the dialog undarkened.
            dialog.setDimAmount(0F)
            return dialog
        }

        /**
         * Chooses the black or white blur background in createViewHandler.
         */
        enum class BgType(var type: Int) {
            TYPE_BLACK(0),
            TYPE_WHITE(1)
        }
    }
}
