// Stand-in for uCrop, which the Maven registry does not serve: a screen that shows the image and,
// on "Done", crops its centre to the aspect ratio, scales it within the size limits and saves it
// to the destination.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

class UCrop private constructor(source: Uri, destination: Uri) {
    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    class Options {
        internal val bundle = Bundle()
        fun setCompressionFormat(format: Bitmap.CompressFormat) = bundle.putString(EXTRA_FORMAT, format.name)
        fun setMaxBitmapSize(size: Int) = bundle.putInt(EXTRA_MAX_BITMAP_SIZE, size)
    }

    fun withOptions(options: Options) = apply { extras.putAll(options.bundle) }

    fun withAspectRatio(x: Float, y: Float) = apply {
        extras.putFloat(EXTRA_ASPECT_X, x)
        extras.putFloat(EXTRA_ASPECT_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int) = apply {
        extras.putInt(EXTRA_MAX_WIDTH, width)
        extras.putInt(EXTRA_MAX_HEIGHT, height)
    }

    @Suppress("DEPRECATION")
    fun start(context: Context, fragment: Fragment, requestCode: Int) =
        fragment.startActivityForResult(Intent(context, UCropActivity::class.java).putExtras(extras), requestCode)

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        private const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        private const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        private const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
        private const val EXTRA_FORMAT = "com.yalantis.ucrop.CompressionFormatName"
        private const val EXTRA_MAX_BITMAP_SIZE = "com.yalantis.ucrop.MaxBitmapSize"
        private const val EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX"
        private const val EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY"
        private const val EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxSizeX"
        private const val EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxSizeY"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable

        /** Crops [source] as the extras say and writes it to the output uri. */
        internal fun crop(context: Context, extras: Bundle) {
            @Suppress("DEPRECATION") val input = extras.getParcelable<Uri>(EXTRA_INPUT_URI)!!
            @Suppress("DEPRECATION") val output = extras.getParcelable<Uri>(EXTRA_OUTPUT_URI)!!
            val maxBitmap = extras.getInt(EXTRA_MAX_BITMAP_SIZE, 0)
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(input).use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            if (maxBitmap > 0) while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxBitmap) sample *= 2
            // EXIF orientation is not applied here, while uCrop turns the image upright before
            // cropping.
            val bitmap = context.contentResolver.openInputStream(input).use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            } ?: throw IllegalArgumentException("cannot decode $input")
            val ratioX = extras.getFloat(EXTRA_ASPECT_X, 0f)
            val ratioY = extras.getFloat(EXTRA_ASPECT_Y, 0f)
            var w = bitmap.width
            var h = bitmap.height
            if (ratioX > 0 && ratioY > 0) {
                if (w * ratioY > h * ratioX) w = (h * ratioX / ratioY).toInt() else h = (w * ratioY / ratioX).toInt()
            }
            var cropped = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, maxOf(w, 1), maxOf(h, 1))
            val maxW = extras.getInt(EXTRA_MAX_WIDTH, 0)
            val maxH = extras.getInt(EXTRA_MAX_HEIGHT, 0)
            if (maxW > 0 && maxH > 0 && (cropped.width > maxW || cropped.height > maxH)) {
                val scale = minOf(maxW.toFloat() / cropped.width, maxH.toFloat() / cropped.height)
                cropped = Bitmap.createScaledBitmap(cropped, maxOf((cropped.width * scale).toInt(), 1), maxOf((cropped.height * scale).toInt(), 1), true)
            }
            val format = Bitmap.CompressFormat.valueOf(extras.getString(EXTRA_FORMAT, Bitmap.CompressFormat.JPEG.name))
            context.contentResolver.openOutputStream(output).use { cropped.compress(format, 90, it!!) }
        }

        internal fun errorIntent(e: Throwable) = Intent().putExtra(EXTRA_ERROR, e)
        // Only the output uri is returned here, while uCrop also puts the crop's aspect ratio,
        // size and offsets in the result.
        internal fun outputIntent(extras: Bundle) = Intent().putExtras(Bundle().apply {
            @Suppress("DEPRECATION") putParcelable(EXTRA_OUTPUT_URI, extras.getParcelable<Uri>(EXTRA_OUTPUT_URI))
        })
        internal fun inputOf(extras: Bundle): Uri? = @Suppress("DEPRECATION") extras.getParcelable(EXTRA_INPUT_URI)
    }
}

/** The crop screen: the picture and a "Done" button. */
class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val image = ImageView(this).apply { setImageBitmap(contentResolver.openInputStream(UCrop.inputOf(extras)!!).use { BitmapFactory.decodeStream(it) }) }
        val done = Button(this).apply {
            text = "Done"
            setOnClickListener {
                try {
                    UCrop.crop(this@UCropActivity, extras)
                    setResult(RESULT_OK, UCrop.outputIntent(extras))
                } catch (e: Exception) {
                    setResult(UCrop.RESULT_ERROR, UCrop.errorIntent(e))
                }
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(done)
        })
    }
}
