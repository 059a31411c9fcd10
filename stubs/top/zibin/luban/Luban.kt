// Stand-in for the Luban image compressor, which the Maven registry does not serve: shrinks each
// image above the size limit into the target folder as JPEG and reports the result on the main
// thread.
package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

interface OnCompressListener {
    fun onStart()
    fun onSuccess(file: File)
    fun onError(e: Throwable)
}

class Luban private constructor(private val context: Context) {
    private var targetDir: String? = null
    private val files = ArrayList<File>()
    private var ignoreKb = 100
    private var listener: OnCompressListener? = null
    private var filter: (String) -> Boolean = { true }

    fun setTargetDir(dir: String?) = apply { targetDir = dir }
    fun load(file: File) = apply { files.add(file) }
    fun load(path: String) = apply { files.add(File(path)) }
    fun ignoreBy(sizeKb: Int) = apply { ignoreKb = sizeKb }
    /** Only the files that predicate lets through are compressed; the others are handed back as they are. */
    fun filter(predicate: (String) -> Boolean) = apply { filter = predicate }
    fun setCompressListener(l: OnCompressListener) = apply { listener = l }

    /**
     * onStart runs once on the calling thread, not before each file as in Luban; each file's
     * result is then posted to the main thread in load order.
     */
    fun launch() {
        val main = Handler(Looper.getMainLooper())
        listener?.onStart()
        Thread {
            for (file in files) {
                val result = runCatching { compress(file) }
                main.post {
                    result.onSuccess { listener?.onSuccess(it) }.onFailure { listener?.onError(it) }
                }
            }
        }.start()
    }

    private fun compress(source: File): File {
        if (!source.exists()) throw java.io.FileNotFoundException(source.path)
        if (!filter(source.path) || source.length() <= ignoreKb * 1024L) return source
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.path, bounds)
        var sample = 1
        // The sample doubles while one more halving would still leave the longer side at 1280 or
        // more, a simpler rule than Luban's own sizing: a 4000 px side gives sample 2 and decodes
        // at 2000 px.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(source.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw java.io.IOException("not an image: ${source.path}")
        val dir = File(targetDir ?: context.cacheDir.path).apply { mkdirs() }
        val out = File(dir, "${System.currentTimeMillis()}_${source.nameWithoutExtension}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        return out
    }

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 60

        @JvmStatic
        fun with(context: Context) = Luban(context)
    }
}
