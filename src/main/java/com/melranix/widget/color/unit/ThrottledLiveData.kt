package com.melranix.widget.color.unit

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MutableLiveData that throttles how often values are dispatched to observers.
 *
 * @param T The type of data held by this MutableLiveData
 */
class ThrottledLiveData<T> : MutableLiveData<T>() {
    // Throttling configuration constants
    companion object {
        /**
         * Default interval for throttling dispatches in milliseconds.
         */
        const val THROTTLE_MS = 500L

        /**
         * Not read anywhere in this class.
         */
        const val POLL_INTERVAL_MS = 50L

        /**
         * Default delay for value dispatch throttling in milliseconds.
         */
        const val DEFAULT_DELAY_MS = 500L

        /**
         * Not read anywhere in this class.
         */
        const val SHORT_DELAY_MS = 200L

        /**
         * Log tag for this class, using the simple class name.
         */
        val TAG = ThrottledLiveData::class.java.simpleName
    }

    // Core configuration parameters
    /** Minimum interval between dispatches in milliseconds */
    private var interval: Long = THROTTLE_MS
    /** Delay for throttling value updates in milliseconds */
    private var throttleDelay: Long = DEFAULT_DELAY_MS

    // State tracking
    /**
     * Flag indicating if this LiveData has pending changes
     * True when setValue() or postValue() is called, false after dispatch
     */
    private val dirty = AtomicBoolean(false)

    // Timestamp tracking for throttling
    /** Timestamp of the most recent dispatch operation */
    private var lastDispatchTime = 0L
    /** Further timestamp taken into account when throttling */
    private var lastValueTime = 0L

    // Control flags
    /** Lets the next observed value bypass the interval check */
    private var forceDispatch = false

    // Threading infrastructure
    /** Handler for performing pending dispatches on the UI thread */
    private val handler = Handler(Looper.getMainLooper())
    /** Stack for holding pending values to be dispatched */
    private val pendingValues = Stack<T>()

    // Runnable for dispatching pending values
    private val dispatchRunnable: Runnable = Runnable {
        // Runs on the main looper; if the delay has not fully passed when it fires, the pending
        // value stays on the stack and the runnable is posted again for the remaining time.
        if (!pendingValues.isEmpty()) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastDispatchTime >= throttleDelay) {
                // Pending values always bypass the interval check in observeThrottled, so a
                // throttled value is never dropped by the observer.
                dispatchValue(pendingValues.pop(), true)
            } else {
                handler.postDelayed(
                    dispatchRunnable,
                    (throttleDelay - (currentTime - lastDispatchTime)).coerceAtMost(throttleDelay)
                )
            }
        }
    }

    /**
     * Core method for dispatching values to observers.
     *
     * @param value The value to dispatch
     * @param forceDispatch Whether to force dispatch regardless of throttling conditions
     */
    fun dispatchValue(value: T, forceDispatch: Boolean) {
        // Marks the value as undelivered so exactly one observer callback consumes it via
        // compareAndSet.
        dirty.set(true)
        this.forceDispatch = forceDispatch
        // Posting rather than setting lets this be called from any thread; the observer runs later
        // on the main thread.
        super.postValue(value)
    }

    /**
     * Core method for throttling value dispatches.
     * Only the latest pending value is kept and dispatched once the delay has elapsed.
     *
     * @param value The value to potentially throttle
     * @param forceDispatch Whether to force dispatch regardless of throttling
     */
    fun throttleValue(value: T, forceDispatch: Boolean) {
        val currentTime = System.currentTimeMillis()
        // Measures from the later of the last value and the last dispatch; lastValueTime is never
        // updated here, so only lastDispatchTime moves it.
        val elapsed = currentTime - maxOf(lastValueTime, lastDispatchTime)

        // Example: last dispatch at 1000 ms, now 1300 ms, delay 500 ms gives elapsed 300, so the
        // value waits 200 ms.
        if (elapsed > throttleDelay) {
            dispatchValue(value, forceDispatch)
        } else {
            // Cancelling and clearing before pushing keeps at most one pending value, always the
            // newest.
            handler.removeCallbacks(dispatchRunnable)
            pendingValues.clear()
            pendingValues.push(value)
            handler.postDelayed(dispatchRunnable, throttleDelay - elapsed)
        }
    }

    /**
     * Adds an observer that receives updates at a controlled frequency.
     *
     * @param owner The LifecycleOwner which controls the observer
     * @param observer The Observer that will receive the events
     * @param interval Not used; the instance's own interval applies
     */
    fun observeThrottled(
        owner: LifecycleOwner,
        observer: Observer<in T>,
        interval: Long
    ) {
        // The interval parameter is ignored; this.interval is used instead.
        this.observe(owner) {
            val currentTime = System.currentTimeMillis()
            val elapsed = currentTime - lastDispatchTime
            // Example: interval 500 ms, last dispatch at 1000 ms, a value arriving at 1400 ms is
            // skipped unless forced.
            val shouldDispatch = forceDispatch || elapsed > this.interval

            // A skipped value stays dirty, so the next emission can still deliver, but the skipped
            // value itself is never redelivered.
            if (shouldDispatch && dirty.compareAndSet(true, false)) {
                // Force applies to one delivery only.
                forceDispatch = false
                // Set before onChanged so timing is based on delivery start even if the observer
                // is slow.
                lastDispatchTime = System.currentTimeMillis()
                observer.onChanged(it)
            }
        }
    }

    /**
     * Sets a value with forced dispatch option.
     *
     * @param value The new value to store
     * @param addChangedListener Whether to force the value to be dispatched
     */
    fun setValueForced(value: T, addChangedListener: Boolean) {
        // Synchronous; must run on the main thread like setValue.
        dirty.set(true)
        this.forceDispatch = addChangedListener
        super.setValue(value)
    }

    /**
     * Asynchronously posts a task to set a new value.
     * Value will be set on the main thread.
     *
     * @param value The new value to store
     */
    override fun postValue(value: T) {
        // Sets dirty without touching forceDispatch, so a pending force from an earlier call still
        // applies.
        dirty.set(true)
        super.postValue(value)
    }

    /**
     * Synchronously sets a new value.
     * Must be called from the main thread.
     *
     * @param value The new value to store
     */
    override fun setValue(value: T) {
        dirty.set(true)
        super.setValue(value)
    }
}
