/*
 * Wraps Glide so that a URL, a local file or a drawable resource can be loaded into an ImageView
 * with one call. Each method builds a Glide request from the context, activity or fragment it is
 * given, adds its own crop, rounding, size, placeholder, error image or transition, and ends with
 * into(imageView). The methods share no state except the mutable circleCrop field, which
 * loadCircle reads on every call. Radius arguments are pixels unless the parameter is documented
 * as dp, in which case SizeUtils.dp2px converts it first. The corner-type loaders map
 * TYPE_1..TYPE_4 to a single side and treat any other value as all corners.
 */
package com.melranix.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@Deprecated("Use com.melranix.common.util.ImageUtils instead", ReplaceWith("com.melranix.common.util.ImageUtils"))
object ImageUtils {

    /**
     * Exposed as a plain static field to Java and reassignable, so replacing it changes how every
     * later loadCircle call transforms its bitmap.
     */
    @JvmField
    var circleCrop: MultiTransformation<Bitmap> = MultiTransformation(CircleCrop())

    /**
     * transformation has no default but comes after the defaulted strategy, so a Kotlin caller
     * must name it or also pass strategy. radius is in pixels and is handed to RoundedCorners
     * unchanged.
     */
    fun loadWithCacheStrategy(
        context: Context,
        url: String,
        imageView: ImageView,
        radius: Int,
        strategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
        transformation: BitmapTransformation
    ) {
        // Transformations run in the order given: the caller's transformation first, then
        // CenterCrop, then RoundedCorners, so the corners are cut on the already cropped bitmap.
        RequestOptions.diskCacheStrategyOf(strategy)
            .transform(transformation, CenterCrop(), RoundedCorners(radius))
            .let { requestOptions ->
                Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView)
            }
    }


    fun loadCircle(context: Context, url: String, imageView: ImageView, @DrawableRes placeHolderRes: Int? = null) {
        // A new RequestOptions is built on each call, so reassigning circleCrop takes effect on
        // the next load.
        val requestOptions: RequestOptions = RequestOptions.bitmapTransform(circleCrop)
        Glide.with(context)
            .load(url)
            .apply(requestOptions)
            .placeholder(placeHolderRes?.let { AppCompatResources.getDrawable(context, it) })
            .into(imageView)
    }


    /**
     * Glide.with(activity) ties the request to that activity's lifecycle.
     */
    fun loadWithActivity(activity: Activity, url: String, imageView: ImageView) {
        Glide.with(activity).load(url).into(imageView)
    }

    /**
     * The request follows the lifecycle that Glide resolves from this context. An application
     * context keeps it alive for the whole process.
     */
    fun loadWithContext(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle rather than its host
     * activity's.
     */
    fun loadWithFragment(fragment: Fragment, url: String, imageView: ImageView) {
        Glide.with(fragment).load(url).into(imageView)
    }

    /**
     * When placeHolderRes is null, a null drawable is passed to placeholder. isCenterCrop only
     * chooses whether CenterCrop runs before the corner rounding.
     */
    fun loadFile(
        context: Context,
        file: File,
        imageView: ImageView,
        radius: Int,
        @DrawableRes placeHolderRes: Int? = null,
        isCenterCrop: Boolean = true
    ) {
        (if (isCenterCrop) {
            // Crops to the view's bounds first, then rounds the corners of the cropped bitmap by
            // radius pixels.
            RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
        } else {
            // Rounds the corners of the bitmap as decoded, without cropping it first.
            RequestOptions().transform(MultiTransformation(RoundedCorners(radius)))
        }).let { requestOptions ->
            Glide.with(context)
                .load(file)
                .apply(requestOptions)
                .placeholder(placeHolderRes?.let { AppCompatResources.getDrawable(context, it) })
                .into(imageView)
        }
    }

    /**
     * @param radius 圆角半径，单位dp
     */
    fun loadRoundedDp(
        context: Context,
        url: String,
        imageView: ImageView,
        radius: Float
    ) {
        // dp2px scales by screen density. For example, radius 8f on a density-2.0 screen gives
        // RoundedCorners(16).
        RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius))))
            .let { requestOptions ->
                Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView)
            }
    }

    fun loadRounded(
        context: Context,
        url: String,
        imageView: ImageView,
        radius: Int
    ) {
        // Same pipeline as loadRoundedDp, but radius is already in pixels.
        RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .let { requestOptions ->
                Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView)
            }
    }

    fun loadRoundedWithPlaceholder(
        context: Context,
        url: String,
        imageView: ImageView,
        radius: Int,
        @DrawableRes placeHolderRes: Int? = null
    ) {
        // Same transformations as loadRounded, plus an optional placeholder drawable resolved from
        // placeHolderRes.
        RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .let { requestOptions ->
                Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .placeholder(placeHolderRes?.let { AppCompatResources.getDrawable(context, it) })
                    .into(imageView)
            }
    }

    /**
     * roundRadius goes to RoundedCornersTransformation unchanged, in pixels. A null type or any
     * value outside TYPE_1..TYPE_4 keeps CornerType.ALL.
     */
    fun loadRoundedByType(
        context: Context,
        url: String,
        imageView: ImageView,
        roundRadius: Int,
        type: Int? = null
    ) {
        var rectType = RoundedCornersTransformation.CornerType.ALL
        // For example, type = TYPE_2 (2) selects BOTTOM, so only the two lower corners are
        // rounded. type = 7 matches no branch and stays ALL.
        when (type) {
            TYPE_1 -> rectType = RoundedCornersTransformation.CornerType.TOP
            TYPE_2 -> rectType = RoundedCornersTransformation.CornerType.BOTTOM
            TYPE_3 -> rectType = RoundedCornersTransformation.CornerType.LEFT
            TYPE_4 -> rectType = RoundedCornersTransformation.CornerType.RIGHT
        }
        // The second argument to RoundedCornersTransformation is fixed at 0 for every call.
        val requestOptions: RequestOptions = RequestOptions.bitmapTransform(RoundedCornersTransformation(roundRadius, 0, rectType))
        // No CenterCrop is added here, so only the corner transformation is applied to the bitmap.
        Glide.with(context).load(url).apply(requestOptions).into(imageView)
    }

    fun loadWithSize(
        context: Context,
        url: String,
        imageView: ImageView,
        widthDp: Float,
        heightDp: Float,
        @DrawableRes placeHolderRes: Int? = null
    ) {
        // The target size is converted to pixels before override. For example, 40f × 30f dp on a
        // density-3.0 screen requests 120 × 90 px, which centerCrop then fills.
        Glide.with(context)
            .load(url)
            .override(SizeUtils.dp2px(widthDp), SizeUtils.dp2px(heightDp))
            .placeholder(placeHolderRes?.let { AppCompatResources.getDrawable(context, it) })
            .centerCrop()
            .into(imageView)
    }

    /**
     * @param radiusDp 单位dp
     */
    fun loadWithRadius(
        context: Context,
        url: String,
        imageView: ImageView,
        radiusDp: Float,
        @DrawableRes placeHolderRes: Int? = null
    ) {
        // radiusDp is converted to pixels before it is passed to RoundedCorners.
        Glide.with(context)
            .load(url)
            .placeholder(placeHolderRes?.let { AppCompatResources.getDrawable(context, it) })
            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radiusDp)))
            .into(imageView)
    }

    /**
     * The drawable is resolved through AppCompatResources before Glide sees it, so Glide loads a
     * Drawable object rather than the resource id.
     */
    fun loadResource(context: Context, @DrawableRes resourceId: Int, imageView: ImageView) {
        Glide.with(context).load(AppCompatResources.getDrawable(context, resourceId)).into(imageView)
    }

    fun loadResourceWithPlaceholder(
        context: Context,
        @DrawableRes resourceId: Int,
        imageView: ImageView,
        @DrawableRes placeHolderRes: Int? = null
    ) {
        // Same as loadResource, with an optional placeholder. A null placeHolderRes passes a null
        // drawable.
        Glide.with(context).load(AppCompatResources.getDrawable(context, resourceId)).placeholder(placeHolderRes?.let { AppCompatResources.getDrawable(context, it) }).into(imageView)
    }


    /**
     * The default type TYPE_0, like any value not matched below, rounds all four corners.
     */
    fun loadResourceRounded(
        context: Context,
        @DrawableRes resId: Int,
        imageView: ImageView,
        roundRadius: Int,
        type: Int = TYPE_0
    ) {
        var rectType = RoundedCornersTransformation.CornerType.ALL
        when (type) {
            TYPE_1 -> rectType = RoundedCornersTransformation.CornerType.TOP
            TYPE_2 -> rectType = RoundedCornersTransformation.CornerType.BOTTOM
            TYPE_3 -> rectType = RoundedCornersTransformation.CornerType.LEFT
            TYPE_4 -> rectType = RoundedCornersTransformation.CornerType.RIGHT
        }
        // Resolved with ContextCompat here, unlike the AppCompatResources lookups used by the
        // other resource loaders.
        val bitmap = ContextCompat.getDrawable(context, resId)
        val requestOptions: RequestOptions = RequestOptions.bitmapTransform(RoundedCornersTransformation(roundRadius, 0, rectType))
        Glide.with(context).load(bitmap).apply(requestOptions)
            .into(imageView)
    }

    fun loadWithPlaceholder(
        context: Context,
        url: String,
        imageView: ImageView,
        resId: Int? = null
    ) {
        // A null resId gives no placeholder resource. crossFade fades the loaded image in over
        // whatever the view is showing.
        Glide.with(context)
            .load(url)
            .placeholder(resId?.let { AppCompatResources.getDrawable(context, it) })
            .transition(DrawableTransitionOptions().crossFade())
            .into(imageView)
    }

    fun loadDrawablePlaceholder(context: Context, url: String, imageView: ImageView, resId: Int) {
        // resId is required here, so a placeholder drawable is always looked up.
        Glide.with(context).load(url).placeholder(AppCompatResources.getDrawable(context, resId)).into(imageView)
    }

    fun loadWithPlaceholderAndError(
        context: Context,
        url: String,
        imageView: ImageView,
        resId: Int,
        error: Int
    ) {
        // resId is shown while loading. The drawable for error is shown if the load fails.
        Glide.with(context).load(url)
            .placeholder(AppCompatResources.getDrawable(context, resId))
            .error(AppCompatResources.getDrawable(context, error))
            .into(imageView)
    }

    // Corner types for the rounded loaders: 0 all, 1 top, 2 bottom, 3 left, 4 right
    const val TYPE_0 = 0
    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
    const val TYPE_4 = 4
}
