/*
 * Wraps Glide requests that load a URL, file, drawable resource or notification target into a
 * view, each method building one request and starting it at once. Rounded and circular variants
 * put their crop and corner transformations in a RequestOptions applied before into(). Placeholder
 * variants turn an optional drawable resource id into a Drawable first. The CORNER_ constants
 * choose which corners RoundedCornersTransformation rounds, and loadCircle reads the shared
 * circleCrop field on every call.
 */
package com.melranix.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.MultiTransformation
import java.io.File
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.NotificationTarget
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * 图片工具类
 */
object ImageUtils {

    /**
     * Values accepted by the cornerType parameters of loadCornerType and loadResourceRounded;
     * CORNER_ALL takes the same else branch as any value that matches none of the others.
     */
    const val CORNER_ALL = 0
    const val CORNER_TOP = 1
    const val CORNER_BOTTOM = 2
    const val CORNER_LEFT = 3
    const val CORNER_RIGHT = 4

    /**
     * Shared mutable transformation read by each loadCircle call, so reassigning it changes every
     * later circular load.
     */
    var circleCrop = MultiTransformation<Bitmap>(CircleCrop()) // 原图片剪切

    /**
     * Requests a Bitmap rather than a Drawable because NotificationTarget receives bitmaps for its
     * remote views.
     */
    fun loadInto(context: Context, url: String, target: NotificationTarget) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(target)
    }

    fun loadCircle(context: Context, url: String, imageView: ImageView, default: Int? = null) {
        val option = RequestOptions.bitmapTransform(circleCrop)
        // When default is null the run block is skipped and null reaches placeholder, so no
        // drawable is set for the loading phase; the same pattern recurs in every other method
        // taking an optional default.
        Glide.with(context)
            .load(url)
            .apply(option)
            .placeholder(default?.run { AppCompatResources.getDrawable(context, default) })
            .into(imageView)
    }

    /**
     * Glide.with(activity) binds the request to the activity's lifecycle, so it pauses and is
     * cleared along with it.
     */
    fun loadWithActivity(activity: Activity, url: String, imageView: ImageView) {
        Glide.with(activity)
            .load(url)
            .into(imageView)
    }

    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * Binds the request to the fragment's lifecycle rather than its host's.
     */
    fun loadWithFragment(fragment: Fragment, url: String, imageView: ImageView) {
        Glide.with(fragment)
            .load(url)
            .into(imageView)
    }

    fun loadFileRounded(context: Context, file: File, imageView: ImageView, radius: Int, default: Int? = null, isCenterCrop: Boolean = true) {
        // CenterCrop runs before RoundedCorners, so corners are cut on the bitmap already cropped
        // to the view's bounds; with isCenterCrop false only the corners are rounded, by radius
        // pixels.
        val option = if (isCenterCrop) {
            RequestOptions()
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
        } else {
            RequestOptions()
                .transform(MultiTransformation(RoundedCorners(radius)))
        }

        Glide.with(context)
            .load(file)
            .apply(option)
            .placeholder(default?.run { AppCompatResources.getDrawable(context, default) })
            .into(imageView)
    }

    /**
     * radius is in dp and converted to pixels through SizeUtils.b before rounding; loadRoundedPx takes
     * pixels directly.
     */
    fun loadRoundedDp(context: Context, url: String, imageView: ImageView, radius: Float) {
        // Example: radius 8f at density 3 gives dp2px 24, so corners are rounded by 24 px after
        // center-cropping.
        val option = RequestOptions()
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(SizeUtils.dp2px(radius))))
        Glide.with(context)
            .load(url)
            .apply(option)
            .into(imageView)
    }

    /**
     * radius reaches RoundedCorners unconverted, in pixels.
     */
    fun loadRoundedPx(context: Context, url: String, imageView: ImageView, radius: Int) {
        val option = RequestOptions()
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
        Glide.with(context)
            .load(url)
            .apply(option)
            .into(imageView)
    }

    /**
     * Same center-crop and rounding as loadRoundedPx, plus an optional placeholder resource.
     */
    fun loadRoundedPxWithPlaceholder(context: Context, url: String, imageView: ImageView, radius: Int, default: Int? = null) {
        val option = RequestOptions()
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
        Glide.with(context)
            .load(url)
            .apply(option)
            .placeholder(default?.run { AppCompatResources.getDrawable(context, default) })
            .into(imageView)
    }

    /**
     * A null or unknown cornerType rounds all corners. The second argument to RoundedCornersTransformation is passed as 0
     * on every call.
     */
    fun loadCornerType(context: Context, url: String, imageView: ImageView, roundRadius: Int, cornerType: Int? = null) {
        // CORNER_TOP maps to TOP, so only the upper two corners are cut; roundRadius is given in
        // pixels.
        val type = when (cornerType) {
            CORNER_TOP -> RoundedCornersTransformation.CornerType.TOP
            CORNER_BOTTOM -> RoundedCornersTransformation.CornerType.BOTTOM
            CORNER_LEFT -> RoundedCornersTransformation.CornerType.LEFT
            CORNER_RIGHT -> RoundedCornersTransformation.CornerType.RIGHT
            else -> RoundedCornersTransformation.CornerType.ALL
        }
        val option = RequestOptions.bitmapTransform(RoundedCornersTransformation(roundRadius, 0, type))
        Glide.with(context)
            .load(url)
            .apply(option)
            .into(imageView)
    }

    /**
     * width and height are converted through SizeUtils.b before the override, so callers pass dp
     * values, not pixels.
     */
    fun loadOverrideSize(context: Context, url: String, imageView: ImageView, width: Float, height: Float, default: Int? = null) {
        // Glide decodes at the dp-derived pixel size, e.g. 100f by 50f at density 2 becomes 200 by
        // 100 px, and centerCrop then fills that box.
        Glide.with(context)
            .load(url)
            .override(
                SizeUtils.dp2px(width),
                SizeUtils.dp2px(height)
            )
            .placeholder(default?.run { AppCompatResources.getDrawable(context, default) })
            .centerCrop()
            .into(imageView)
    }

    /**
     * The single-argument override uses one value for both width and height, so the image is
     * decoded and center-cropped into a square of dp2px(width) pixels.
     */
    fun loadOverrideWidth(context: Context, url: String, imageView: ImageView, width: Float, default: Int? = null) {
        Glide.with(context)
            .load(url)
            .override(SizeUtils.dp2px(width))
            .placeholder(default?.run { AppCompatResources.getDrawable(context, default) })
            .centerCrop()
            .into(imageView)
    }

    /**
     * The resource is turned into a Drawable through AppCompatResources on the calling thread, and
     * Glide loads that Drawable object.
     */
    fun loadResource(context: Context, res:Int, imageView: ImageView) {
        Glide.with(context)
            .load(AppCompatResources.getDrawable(context, res))
            .into(imageView)
    }

    /**
     * Same as loadResource, plus an optional placeholder resource.
     */
    fun loadResourceWithPlaceholder(context: Context, res:Int, imageView: ImageView, default: Int? = null) {
        Glide.with(context)
            .load(AppCompatResources.getDrawable(context, res))
            .placeholder(default?.run { AppCompatResources.getDrawable(context, default) })
            .into(imageView)
    }

    /**
     * cornerType defaults to 0, which equals CORNER_ALL.
     */
    fun loadResourceRounded(context: Context, res:Int, imageView: ImageView,roundRadius: Int, cornerType: Int =0) {
        val type = when (cornerType) {
            CORNER_TOP -> RoundedCornersTransformation.CornerType.TOP
            CORNER_BOTTOM -> RoundedCornersTransformation.CornerType.BOTTOM
            CORNER_LEFT -> RoundedCornersTransformation.CornerType.LEFT
            CORNER_RIGHT -> RoundedCornersTransformation.CornerType.RIGHT
            else -> RoundedCornersTransformation.CornerType.ALL
        }
        // Same corner mapping as loadCornerType, applied to a drawable obtained through
        // ContextCompat rather than AppCompatResources.
        val option = RequestOptions.bitmapTransform(RoundedCornersTransformation(roundRadius, 0,type ));
        Glide.with(context)
            .load(ContextCompat.getDrawable(context, res))
            .apply(option)
            .into(imageView)
    }

    /**
     * The image fades in through the DrawableTransitionOptions transition once it loads over the placeholder.
     */
    fun loadWithPlaceholder(context: Context,url:String, imageView: ImageView, default: Int? = null) {
        Glide.with(context)
            .load(url)
            .placeholder(default?.run { AppCompatResources.getDrawable(context, default) })
            .transition(DrawableTransitionOptions().crossFade())
            .into(imageView)
    }

    /**
     * default is required here and no crossfade is set, unlike loadWithPlaceholder.
     */
    fun loadWithPlaceholderRes(context: Context,url:String, imageView: ImageView, default: Int) {
        Glide.with(context)
            .load(url)
            .placeholder(AppCompatResources.getDrawable(context,default))
            .into(imageView)
    }

    /**
     * defaultError replaces the placeholder when the load fails.
     */
    fun loadWithPlaceholderAndError(context: Context,url:String, imageView: ImageView, default: Int, defaultError: Int) {
        Glide.with(context)
            .load(url)
            .placeholder(AppCompatResources.getDrawable(context, default))
            .error(AppCompatResources.getDrawable(context, defaultError))
            .into(imageView)
    }

}
