/*
 * Cycles a list of strings through a single-line text switcher, one entry per tick of an Rx
 * interval timer. setTexts only stores the list and records whether its content changed.
 * setInterval then shows the first entry without animation. For two or more entries, it restores
 * the loaded animations and starts the timer. showNextText advances a counter shared with the
 * timer, and currentText keeps the shown entry for the click listener.
 */
package com.galdatec.pet.device.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ScrollTextSwitcher(private val context: Context, attrs: AttributeSet?) : TextSwitcher(context, attrs), ViewSwitcher.ViewFactory {
    private var texts: List<String> = ArrayList()
    private var interval = DEFAULT_INTERVAL
    private var currentIndex = 0
    private var disposable: Disposable? = null
    private var inAnimation: Animation? = null
    private var outAnimation: Animation? = null
    private var dataChanged = false
    var currentText: String = ""
        private set

    init {
        // This must run before any setText, because the switcher takes both of its child views
        // from makeView.
        setFactory(this)
    }

    fun setTexts(texts: List<String>): ScrollTextSwitcher {
        for ((index, s) in texts.withIndex()) {
            // Each new entry is compared with the old one at the same index, so extra entries
            // count as changes. An empty new list never sets the flag.
            if (this.texts.getOrNull(index) != s) {
                dataChanged = true
            }
        }
        this.texts = texts
        return this
    }

    fun setInterval(interval: Long = this.interval) {
        this.interval = interval
        // 先无动画显示一条文本，多于一条时再带动画轮播
        if (texts.isNotEmpty() && dataChanged) {
            stopTimer()
            // Animations are cleared so the first entry appears at once. The stored ones, which
            // stay null if no resource was loaded, are put back below.
            setInAnimation(null)
            setOutAnimation(null)
            showNextText()
            dataChanged = false

            if (texts.size > 1) {
                setInAnimation(inAnimation)
                setOutAnimation(outAnimation)
                startTimer()
            }
        }
    }

    fun setInAnimationResource(animationResId: Int): ScrollTextSwitcher {
        inAnimation = AnimationUtils.loadAnimation(context, animationResId)
        return this
    }

    fun setOnTextClickListener(listener: OnTextClickListener): ScrollTextSwitcher {
        setOnClickListener { listener.onTextClick(currentText) }
        return this
    }

    fun setOutAnimationResource(animationResId: Int): ScrollTextSwitcher {
        outAnimation = AnimationUtils.loadAnimation(context, animationResId)
        return this
    }

    override fun makeView(): View {
        return TextView(context).apply {
            textSize = TEXT_SIZE
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_05_a))
        }
    }

    fun showNextText() {
        if (texts.isEmpty()) return
        // The counter is never reset, so a new list continues from it modulo its size: a counter
        // of 5 with three texts shows index 2.
        val index = currentIndex % texts.size
        currentIndex++
        currentText = texts[index]
        setText(currentText)
    }

    fun startTimer() {
        stopTimer()
        if (disposable == null || disposable?.isDisposed == true) {
            // The first tick comes one interval, in seconds, after subscribing. Results are
            // observed on the main thread because showNextText updates views.
            disposable = Observable.interval(interval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showNextText() }
        }
    }

    fun stopTimer() {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    fun interface OnTextClickListener {
        fun onTextClick(text: String)
    }

    companion object {
        const val DEFAULT_INTERVAL = 5L
        const val TEXT_SIZE = 12f // sp
    }
}
