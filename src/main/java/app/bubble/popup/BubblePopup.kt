package app.bubble.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.pet.widget.R
import com.melranix.common.util.ResourceUtils
import androidx.appcompat.widget.AppCompatImageView
import app.layout.binding.ViewBubblePopupBinding

/**
 * A flexible tooltip/bubble popup window with optional arrow pointing up or down.
 *
 * Features:
 * - Adjustable arrow size
 * - Dynamic arrow direction
 * - Text styling and background customization
 * - Auto dismiss on outside touch
 */
class BubblePopup(private val context: Context) : PopupWindow(context) {
    private var binding: ViewBubblePopupBinding
    /**
     * Screen width is read once at construction and is not updated if the screen size changes
     * later.
     */
    private val screenWidth = ScreenUtils.getScreenWidth()

    private var popupWidth = 0
    private var popupHeight = 0
    private var arrowWidth: Int = SizeUtils.dp2px(ARROW_MIN_DP)
    private var arrowHeight: Int = SizeUtils.dp2px(ARROW_MIN_DP)
    private var gap: Int = SizeUtils.dp2px(DEFAULT_GAP_DP)

    /** The arrow above the text, which the layout's binding doesn't hold. */
    private val imgArrowTop: AppCompatImageView get() = binding.root.findViewById(R.id.img_arrow_top)

    enum class ArrowDirection {
        TOP, BOTTOM
    }

    init {
        binding = DataBindingUtil.inflate<ViewBubblePopupBinding>(
            LayoutInflater.from(context),
            R.layout.pet_widget_bubble_popup,
            null,
            false
        )
        setContentView(binding.root)
        // Outside-touch dismissal is on by default. Use setCancelableTouch to change it.
        isOutsideTouchable = true
        // This gives the window a transparent background drawable from the start.
        setBackgroundAlpha(1f)
    }

    /** Sets whether touching outside the popup dismisses it. */
    fun setCancelableTouch(cancelable: Boolean): BubblePopup = apply {
        setOutsideTouchable(cancelable)
    }

    /** Controls background transparency. */
    fun setBackgroundAlpha(alpha: Float) {
        val color = ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
        // Alpha from 0 to 1 is scaled to 0 to 255 and truncated, so 0.5 gives 127 and 1 gives 255.
        color.setAlpha((alpha * ALPHA_MAX).toInt())
        setBackgroundDrawable(color)
    }

    /** Sets a custom background drawable for the bubble. */
    fun setBubbleBackground(resId: Int): BubblePopup = apply {
        binding.tvContent.setBackgroundResource(resId)
    }

    /** Sets the maximum width of the text bubble in dp. */
    fun setMaxTextWidth(maxWidthDp: Float): BubblePopup = apply {
        binding.tvContent.setMaxWidth(SizeUtils.dp2px(maxWidthDp))
    }

    /** Sets the text content of the bubble. */
    fun setText(text: String): BubblePopup = apply {
        binding.tvContent.setText(text)
    }

    /** Sets the color of the text. */
    fun setTextColor(colorRes: Int): BubblePopup = apply {
        binding.tvContent.setTextColor(ResourceUtils.getColor(colorRes))
    }

    /** Sets the text size in sp. */
    fun setTextSize(sizeSp: Float): BubblePopup = apply {
        binding.tvContent.setTextSize(sizeSp)
    }

    /** Sets the drawable for the arrow pointing either upward or downward. */
    fun setArrowDrawable(drawable: Drawable): BubblePopup = apply {
        binding.imgArrowBottom.setImageDrawable(drawable)
        imgArrowTop.setImageDrawable(drawable)
    }

    /**
     * Sets the arrow size in dp.
     *
     * @param heightValue arrow height
     * @param widthValue arrow width
     */
    fun setArrowSize(heightValue: Float, widthValue: Float): BubblePopup = apply {
        arrowWidth = SizeUtils.dp2px(widthValue)
        arrowHeight = SizeUtils.dp2px(heightValue)
    }

    /** Sets the distance between arrow and anchor view in dp. */
    fun setGap(gapValue: Float): BubblePopup = apply {
        gap = SizeUtils.dp2px(gapValue)
    }

    /** Updates the arrow visual size. */
    fun applyArrowSize(arrow: View) {
        arrow.layoutParams = arrow.layoutParams.apply {
            width = arrowWidth
            height = arrowHeight
        }
    }

    /** Measures the bubble popup view before display. */
    fun measureContent() {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The measured size grows by how far the arrow size exceeds the default ARROW_MIN_DP size,
        // both taken through SizeUtils.b. At the default arrow size nothing is added.
        popupWidth = contentView.measuredWidth + (arrowWidth - SizeUtils.dp2px(ARROW_MIN_DP))
        popupHeight = contentView.measuredHeight + (arrowHeight - SizeUtils.dp2px(ARROW_MIN_DP))
    }

    /**
     * Displays the popup anchored to the given view.
     * Automatically determines arrow direction and position.
     */
    fun showAt(anchorView: View) {
        measureContent()

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // This centres the popup over the anchor. A popup 200 wide over an anchor 40 wide gives
        // -100 + 20 = -80.
        val offsetX = -popupWidth / 2 + anchorView.width / 2
        // The negative offset lifts the popup by its own height plus the gap and the arrow, so it
        // sits above the anchor.
        var offsetY = -popupHeight - gap - arrowHeight
        var directionFlag = ArrowDirection.TOP

        // Not enough room above the anchor: show the popup below it
        if (-offsetY > location[1]) {
            directionFlag = ArrowDirection.BOTTOM
        }

        when (directionFlag) {
            ArrowDirection.TOP -> {
                // TOP means the popup sits above the anchor, so the bottom arrow is used, pointing
                // down at it. It is resized before it is positioned.
                applyArrowSize(binding.imgArrowBottom)
                binding.imgArrowBottom.visibility = View.VISIBLE
                imgArrowTop.visibility = View.GONE
                val arrowX = calculateArrowX(location)
                binding.imgArrowBottom.x = arrowX
                offsetY -= anchorView.height
            }

            ArrowDirection.BOTTOM -> {
                applyArrowSize(imgArrowTop)
                binding.imgArrowBottom.visibility = View.GONE
                imgArrowTop.visibility = View.VISIBLE
                val arrowX = calculateArrowX(location)
                imgArrowTop.x = arrowX
                // Below the anchor, only the gap separates the popup from it.
                offsetY = 0 + gap
            }
        }

        showAsDropDown(anchorView, offsetX, offsetY)
    }

    /** Calculates the X position of the arrow to align with the anchor view. */
    fun calculateArrowX(anchorLocation: IntArray): Float {
        val anchorX = anchorLocation[0]
        return when {
            // Near the left screen edge, the arrow x follows the anchor's screen x instead of the
            // popup centre.
            anchorX - popupWidth / 2 <= 0 -> anchorX.toFloat()
            // Near the right edge, the arrow is shifted by how much the popup width exceeds the
            // screen width.
            screenWidth - anchorX < popupWidth / 2 -> anchorX + (popupWidth - screenWidth).toFloat()
            else -> popupWidth * 0.5f - arrowWidth / 2
        }
    }

    companion object {
        /** Default gap between the popup and the anchor view in dp. */
        const val DEFAULT_GAP_DP = 0f

        /** Default arrow size in dp. */
        const val ARROW_MIN_DP = 16f

        const val ARROW_MARGIN_DP = 16f

        const val ALPHA_HALF = 0.5f

        /** Maximum opacity. */
        const val ALPHA_MAX = 255
    }
}
