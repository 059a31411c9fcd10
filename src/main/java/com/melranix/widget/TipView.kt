/*
 * Shows a tip bubble whose text comes from the tipText attribute and which bobs up and down while
 * visible. The gravity attribute picks the pointer: 0 shows the bottom view and hides the top one,
 * and any other value does the reverse. A translationY animator is built in init and starts once
 * XML inflation finishes. It is cancelled when the view leaves the window. It is started when
 * visibility changes to VISIBLE and ended on any other visibility change.
 */
package com.melranix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import android.animation.ObjectAnimator

class TipView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    companion object {
        const val TRANSLATION_PROPERTY = "translationY"
    }

    /**
     * The setter pushes the text to the label. In init the label is looked up before the attribute
     * is assigned, so the attribute text reaches it.
     */
    var tipText: String? = ""
        set(value) {
            field = value
            tipTextView?.text = value
        }

    private var tipTextView: AppCompatTextView? = null
    private var topView: View? = null
    private var bottomView: View? = null
    /**
     * Read only in init to choose the pointer; setting it later doesn't switch the top and bottom
     * views.
     */
    var gravity: Int = 0
    private var translationAnimator: ObjectAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_view_tip_container, this, true)
        tipTextView = findViewById(R.id.tip_tv_content)
        topView = findViewById(R.id.tip_view_top)
        bottomView = findViewById(R.id.tip_view_bottom)
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TipView)
        this.tipText = typedArray.getString(R.styleable.TipView_tipText) ?: ""
        gravity = typedArray.getInt(R.styleable.TipView_gravity, 0)
        if (gravity == 0) {
            bottomView?.visibility = View.VISIBLE
            topView?.visibility = View.GONE
        } else {
            topView?.visibility = View.VISIBLE
            bottomView?.visibility = View.GONE
        }
        typedArray.recycle()

        // Moves the whole view from 0 to 10dp down over 800ms, for example 0 to 20px on a 2x
        // screen.
        translationAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_PROPERTY, 0f, ConvertUtils.dp2px(10f).toFloat())
        translationAnimator?.setDuration(800)
        // 往返重复，无限循环
        translationAnimator?.setRepeatMode(2)
        translationAnimator?.setRepeatCount(-1)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        translationAnimator?.cancel()
    }

    /**
     * Called after XML inflation, which is when the bobbing first starts.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        translationAnimator?.start()
    }

    override fun setVisibility(visibility: Int) {
        val oldVisibility = this.visibility
        super.setVisibility(visibility)
        // Comparing against the previous value means repeated calls with the same visibility
        // neither restart nor end the animator.
        if (visibility != oldVisibility) {
            if (visibility == View.VISIBLE) {
                translationAnimator?.start()
            } else {
                translationAnimator?.end()
            }
        }
    }
}
