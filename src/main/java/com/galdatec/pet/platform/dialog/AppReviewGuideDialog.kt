/*
 * Shows a centered rating dialog that the back key cannot close. The close icon dismisses it. Any
 * change on the rating bar rounds the rating to an Int, reports it to the listener set through
 * setReviewChangedListener, and dismisses. Build it with newInstance or newInstanceWithOwner,
 * which set the fragment manager, dim amount and cancel flags. Set the listener before the user
 * can rate, because with a null listener the rating is dropped.
 */
package com.galdatec.pet.platform.dialog

import android.view.Gravity
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.melranix.platform.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import kotlin.math.roundToInt

/**
 * 评分弹框
 */
class AppReviewGuideDialog : BaseDialog<AppReviewGuideDialog>() {

    private var reviewListener: RatingChangedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.platform_dialog_app_review
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                holder.getView<View>(R.id.iv_close).setOnClickListener {
                    dismiss()
                }
                (holder.getView<AppCompatRatingBar>(R.id.rating_bar)).onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    reviewListener?.onRatingSelected(rating.roundToInt())
                    // The rating was rounded above with roundToInt, so 3.5 stars gives 4 and 2.4
                    // gives 2. The dialog dismisses whatever fromUser is, so a rating set in code
                    // would also close it.
                    dismiss()
                }
            }
        }
    }

    fun setReviewChangedListener(reviewChangedListener: RatingChangedListener): AppReviewGuideDialog {
        reviewListener = reviewChangedListener
        // Returns this so the call can be chained after newInstance.
        return this
    }

    interface RatingChangedListener {
        fun onRatingSelected(rating: Int)
    }

    companion object {

        const val DIM_AMOUNT = .7f

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): AppReviewGuideDialog {
            return newInstanceWithOwner(fragmentManager, null)
        }

        @JvmStatic
        fun newInstanceWithOwner(fragmentManager: FragmentManager, owner: LifecycleOwner?): AppReviewGuideDialog {
            val dialog = AppReviewGuideDialog()
            dialog.setLifecycleOwner(owner)
            dialog.setFragmentManager(fragmentManager)
            dialog.setDimAmount(DIM_AMOUNT)
            dialog.setOutCancel(false)
            // The back key cannot close the dialog, so the close icon and the rating bar are the
            // ways out.
            dialog.setCancelable(false)
            dialog.setGravity(Gravity.CENTER)
            dialog.setAnimStyle(0)
            return dialog
        }

    }
}
