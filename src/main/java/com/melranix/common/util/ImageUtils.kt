package com.melranix.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.g1_2
import com.bumptech.glide.Glide
import eg.k_2
import f1.e0_2
import n1.i_2
import v0.g_2
import java.io.File

/**
 * 图片工具类
 */
object ImageUtils {

    const val CORNER_ALL = 0
    const val CORNER_TOP = 1
    const val CORNER_BOTTOM = 2
    const val CORNER_LEFT = 3
    const val CORNER_RIGHT = 4

    /**
     * Shared circle-crop transformation used by loadCircle; it is a var, so reassigning it changes
     * every later circle load.
     */
    var circleCrop = g_2<Bitmap>(f1.n_2()) // 原图片剪切

    fun loadInto(context: Context, url: String, target: o1.l_2) {
        Glide.with(context)
            .s()
            .load(url)
            .p1(target)
    }

    /**
     * A null default leaves no placeholder, because the drawable is looked up only when an id is
     * given.
     */
    fun loadCircle(context: Context, url: String, imageView: ImageView, default: Int? = null) {
        val option = i_2.X0(circleCrop)
        Glide.with(context)
            .load(url)
            .c(option)
            .y0(default?.run { AppCompatResources.getDrawable(context, default) })
            .s1(imageView)
    }

    fun loadWithActivity(activity: Activity, url: String, imageView: ImageView) {
        Glide.with(activity)
            .load(url)
            .s1(imageView)
    }

    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .s1(imageView)
    }

    fun loadWithFragment(fragment: Fragment, url: String, imageView: ImageView) {
        Glide.with(fragment)
            .load(url)
            .s1(imageView)
    }

    /**
     * With isCenterCrop the image is first center-cropped to the view and then rounded; otherwise
     * only the corners are rounded. radius is in pixels.
     */
    fun loadFileRounded(context: Context, file: File, imageView: ImageView, radius: Int, default: Int? = null, isCenterCrop: Boolean = true) {
        val option = if (isCenterCrop) {
            i_2()
                .Q0(g_2(f1.l_2(), e0_2(radius)))
        } else {
            i_2()
                .Q0(g_2(e0_2(radius)))
        }

        Glide.with(context)
            .e(file)
            .c(option)
            .y0(default?.run { AppCompatResources.getDrawable(context, default) })
            .s1(imageView)
    }

    /**
     * radius is in dp and converted to pixels through g1_2.b before rounding; loadRoundedPx takes
     * pixels directly.
     */
    fun loadRoundedDp(context: Context, url: String, imageView: ImageView, radius: Float) {
        val option = i_2()
            .Q0(g_2(f1.l_2(), e0_2(g1_2.b(radius))))
        Glide.with(context)
            .load(url)
            .c(option)
            .s1(imageView)
    }

    fun loadRoundedPx(context: Context, url: String, imageView: ImageView, radius: Int) {
        val option = i_2()
            .Q0(g_2(f1.l_2(), e0_2(radius)))
        Glide.with(context)
            .load(url)
            .c(option)
            .s1(imageView)
    }

    fun loadRoundedPxWithPlaceholder(context: Context, url: String, imageView: ImageView, radius: Int, default: Int? = null) {
        val option = i_2()
            .Q0(g_2(f1.l_2(), e0_2(radius)))
        Glide.with(context)
            .load(url)
            .c(option)
            .y0(default?.run { AppCompatResources.getDrawable(context, default) })
            .s1(imageView)
    }

    /**
     * A null or unknown cornerType rounds all corners. The second argument to k_2 is passed as 0
     * on every call.
     */
    fun loadCornerType(context: Context, url: String, imageView: ImageView, roundRadius: Int, cornerType: Int? = null) {
        val type = when (cornerType) {
            CORNER_TOP -> k_2.b_2.TOP
            CORNER_BOTTOM -> k_2.b_2.BOTTOM
            CORNER_LEFT -> k_2.b_2.LEFT
            CORNER_RIGHT -> k_2.b_2.RIGHT
            else -> k_2.b_2.ALL
        }
        // The rounding is the only transformation here, so no center crop is applied before it.
        val option = i_2.X0(k_2(roundRadius, 0, type))
        Glide.with(context)
            .load(url)
            .c(option)
            .s1(imageView)
    }

    /**
     * width and height are converted through g1_2.b before the override, so callers pass dp
     * values, not pixels.
     */
    fun loadOverrideSize(context: Context, url: String, imageView: ImageView, width: Float, height: Float, default: Int? = null) {
        Glide.with(context)
            .load(url)
            .w0(
                g1_2.b(width),
                g1_2.b(height)
            )
            .y0(default?.run { AppCompatResources.getDrawable(context, default) })
            .h()
            .s1(imageView)
    }

    fun loadOverrideWidth(context: Context, url: String, imageView: ImageView, width: Float, default: Int? = null) {
        Glide.with(context)
            .load(url)
            .v0(g1_2.b(width))
            .y0(default?.run { AppCompatResources.getDrawable(context, default) })
            .h()
            .s1(imageView)
    }

    fun loadResource(context: Context, res:Int, imageView: ImageView) {
        Glide.with(context)
            .g(AppCompatResources.getDrawable(context, res))
            .s1(imageView)
    }

    fun loadResourceWithPlaceholder(context: Context, res:Int, imageView: ImageView, default: Int? = null) {
        Glide.with(context)
            .g(AppCompatResources.getDrawable(context, res))
            .y0(default?.run { AppCompatResources.getDrawable(context, default) })
            .s1(imageView)
    }

    /**
     * cornerType defaults to 0, which is CORNER_ALL, and unknown values also fall back to rounding
     * all corners.
     */
    fun loadResourceRounded(context: Context, res:Int, imageView: ImageView,roundRadius: Int, cornerType: Int =0) {
        val type = when (cornerType) {
            CORNER_TOP -> k_2.b_2.TOP
            CORNER_BOTTOM -> k_2.b_2.BOTTOM
            CORNER_LEFT -> k_2.b_2.LEFT
            CORNER_RIGHT -> k_2.b_2.RIGHT
            else -> k_2.b_2.ALL
        }
        val option = i_2.X0(k_2(roundRadius, 0,type ));
        Glide.with(context)
            .g(ContextCompat.getDrawable(context, res))
            .c(option)
            .s1(imageView)
    }

    /**
     * The image fades in through the h1.e_2 transition once it loads over the placeholder.
     */
    fun loadWithPlaceholder(context: Context,url:String, imageView: ImageView, default: Int? = null) {
        Glide.with(context)
            .load(url)
            .y0(default?.run { AppCompatResources.getDrawable(context, default) })
            .Q1(h1.e_2().h())
            .s1(imageView)
    }

    fun loadWithPlaceholderRes(context: Context,url:String, imageView: ImageView, default: Int) {
        Glide.with(context)
            .load(url)
            .y0(AppCompatResources.getDrawable(context,default))
            .s1(imageView)
    }

    fun loadWithPlaceholderAndError(context: Context,url:String, imageView: ImageView, default: Int, defaultError: Int) {
        Glide.with(context)
            .load(url)
            .y0(AppCompatResources.getDrawable(context, default))
            .x(AppCompatResources.getDrawable(context, defaultError))
            .s1(imageView)
    }

}
