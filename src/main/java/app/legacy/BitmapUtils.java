/*
 * Static Bitmap helpers that mask, combine, blur, re-encode, scale and trim images in memory, plus
 * MediaStore helpers that insert images and read image paths and listings. The masking methods
 * draw an opaque shape first and then draw the source with SRC_IN, so only the overlapping pixels
 * survive. compressAndScale chains getCompressFormat, compressToMaxKbRecycling and
 * scaleWithFormat. scaleWithFormat decodes twice: first for bounds, then with the sample size from
 * calculateSampleSize. Several methods recycle their input, so callers must not touch a bitmap
 * after passing it to blur or to a recycling variant.
 */
package app.legacy;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.blankj.utilcode.util.EncodeUtils;

@Deprecated(since = "use com.melranix.common.util.BitmapUtils instead")
public class BitmapUtils {

    public static final String TAG = "b";

    public static final ImageUtils.ImageFormat FORMAT_JPG = ImageUtils.ImageFormat.JPG;
    public static final ImageUtils.ImageFormat FORMAT_JPEG = ImageUtils.ImageFormat.JPEG;
    public static final ImageUtils.ImageFormat FORMAT_PNG = ImageUtils.ImageFormat.PNG;
    public static final ImageUtils.ImageFormat FORMAT_WEBP = ImageUtils.ImageFormat.WEBP;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;


    /**
     * Builds a same-size ARGB_8888 copy with rounded corners, using radio as both the x and y
     * radius. from is left untouched. radio is unboxed, so a null value throws
     * NullPointerException.
     */
    public static Bitmap roundCorners(Bitmap from, Float radio) {
        // init
        Bitmap round = Bitmap.createBitmap(from.getWidth(), from.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Rect rect = new Rect(0, 0, from.getWidth(), from.getHeight());
        RectF rectF = new RectF(rect);
        // Clearing to fully transparent keeps the cut-off corners at alpha 0 in the result.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radio, radio, paint);
        // SRC_IN must be set after the mask is drawn, because the next draw keeps source pixels
        // only where the rounded rectangle already has alpha.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(from, rect, rect, paint);
        return round;
    }

    /**
     * PNG is lossless, so the quality argument has no effect on the output. Any exception,
     * including a failure to open the file, is caught and dropped, so callers get no signal of
     * success.
     */
    public static void saveAsPng(Bitmap bm, File fileName, int quality) {
        try {
            FileOutputStream out = new FileOutputStream(fileName);
            bm.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.flush();
            out.close();
        } catch (Exception ignored) {
        }
    }

    public static void scanFileToGallery(Context context, File file) {
        String path = file.getPath();
        // The file's name is passed as the gallery title.
        insertImageToGallery(context, path, file.getName());
    }

    public static void insertImageToGallery(Context context, String path, String name) {
        try {
            ContentResolver cr = context.getContentResolver();
            // insertImage copies the file at path into MediaStore as a new entry, and the scan
            // broadcast then asks the media scanner to index the original file too. A
            // FileNotFoundException from insertImage skips the broadcast.
            MediaStore.Images.Media.insertImage(cr, path, name, null);
            context.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(path))));
        } catch (FileNotFoundException e) {
        }
    }

    /**
     * The circle is centred and its radius is half the width. For a 200x100 bitmap the radius of
     * 100 reaches past the top and bottom edges, so only the left and right sides are cut away.
     * Pixels outside the circle become transparent.
     */
    public static Bitmap circleCrop(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Only the paint's opaque alpha matters here; the grey never shows because SRC_IN replaces
        // it with source pixels.
        paint.setColor(0xFF424242);
        canvas.drawCircle(w / 2f, h / 2f, w / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Stacks bitmap2 below bitmap1 with space rows of color between them. The width comes from
     * bitmap1 alone, so a wider bitmap2 is clipped. Example: 100x50 over 100x30 with space 10
     * gives 100x90, with bitmap2 drawn from y 60.
     */
    public static Bitmap appendBitmap(Bitmap bitmap1, Bitmap bitmap2, int space, int color) {
        Bitmap bitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight() + bitmap2.getHeight()
                + space, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint();
        paint.setDither(true);
        canvas.drawBitmap(bitmap1, 0f, 0f, paint);
        canvas.drawBitmap(bitmap2, 0f, bitmap1.getHeight() + space, paint);
        return bitmap;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        return toBytes(bitmap, Bitmap.CompressFormat.PNG);
    }

    public static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the maximum and PNG ignores it; the whole encoding is held in memory.
        bitmap.compress(format, 100, baos);
        return baos.toByteArray();
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    public static InputStream toInputStream(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public static String toBase64(Bitmap bitmap) {
        // Always PNG-encodes, so alpha is kept, and then Base64-encodes the bytes with
        // EncodeUtils.
        return EncodeUtils.base64Encode2String(toPngBytes(bitmap));
    }

    /**
     * @param radius range 0~25
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        // The output has the source's size. The blur runs in a RenderScript context that is
        // created and destroyed on each call. The input bitmap is recycled before returning, so
        // callers must use only the returned bitmap. ScriptIntrinsicBlur accepts radii above 0 up
        // to 25.
        Bitmap outBitmap =
                Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);

        // U8_4 is four unsigned bytes per pixel, the layout of ARGB_8888 bitmaps.
        ScriptIntrinsicBlur blurScript =
                ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation inputAlloc = Allocation.createFromBitmap(rs, bitmap); // bitmap是需要进行模糊效果的源图片
        Allocation outputAlloc = Allocation.createFromBitmap(rs, outBitmap); // create an Allocation to hold the output

        blurScript.setRadius(radius);
        blurScript.setInput(inputAlloc);
        blurScript.forEach(outputAlloc);
        outputAlloc.copyTo(outBitmap);     // 必须拷贝至outBitmap才有模糊效果

        bitmap.recycle();//回收原来的未模糊的bitmap
        // outBitmap already holds the copied pixels, so it stays valid after the context is
        // destroyed.
        rs.destroy();
        return outBitmap;
    }


    public static Bitmap decodeBytes(byte[] bytes) {
        // Null or empty input returns null without calling the decoder; BitmapFactory also returns
        // null for undecodable bytes.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Expects options filled by a bounds-only decode. Returns the rounded ratio of actual to
     * requested size on the tighter axis, or 1 when the image already fits both. Example:
     * 4000x3000 with a request of 1000x1000 gives round(3.0)=3 and round(4.0)=4, so 3; 1100x900
     * gives round(1.1)=1. BitmapFactory may round the value down to a power of two.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height;
            final int halfWidth = width;

            inSampleSize = Math.min(Math.round((float) halfHeight / (float) reqHeight),
                    Math.round((float) halfWidth / (float) reqWidth));
        }

        return inSampleSize;
    }

    /**
     * @param from 原图
     * @param to   裁剪后的边长
     * @return 如果原图短边长大于to , 则从中心裁剪到边长为to的正方形. 否则返回原图。
     */
    public static Bitmap cropCenterSquare(Bitmap from, int to) {
        // Null input or a non-positive edge returns null. An image with either side no longer than
        // to comes back as the same instance, unscaled.
        if (from == null || to <= 0) return null;
        int width = from.getWidth();
        int height = from.getHeight();
        if (width <= to || height <= to) return from;

        // Scales so the shorter side equals to while keeping the aspect ratio, using integer
        // division. Example: 400x200 with to 100 gives 200x100, and offsets 50 and 0 then cut out
        // the centre 100x100 square.
        int scaleWidth = width > height ? width * to / height : to;
        int scaleHeight = width > height ? to : height * to / width;
        Bitmap scale = null;
        try {
            scale = Bitmap.createScaledBitmap(from, scaleWidth, scaleHeight, true);
        } catch (Exception e) {
            // A failure while scaling or cutting returns null instead of throwing.
            return null;
        }

        int offsetX = (scaleWidth - to) / 2;
        int offsetY = (scaleHeight - to) / 2;

        Bitmap out;
        try {
            out = Bitmap.createBitmap(scale, offsetX, offsetY, to, to);
            // The intermediate scaled bitmap is recycled unless createBitmap returned it as out. from is left alone.
            if (out != scale) scale.recycle();
            return out;
        } catch (Exception e) {
        }
        return null;
    }

    public static Bitmap overlay(Bitmap to, Bitmap from, float x, float y) {
        // Draws into to itself and returns the same instance. A Canvas requires a mutable bitmap,
        // so to must be mutable. from is placed at x, y in to's pixel coordinates.
        Canvas canvas = new Canvas(to);
        Paint paint = new Paint();
        paint.setDither(true);
        canvas.drawBitmap(from, x, y, paint);
        return to;
    }

    /**
     * 剪切的方框为：横向从正中向两侧查找，遇到全透明的竖线即为左右边；纵向取范围内非透明像素的最上和最下一行。
     */
    public static Bitmap cropBlankBorders(Bitmap srcBitmap) {
        // The left and right scans sample every second row and column, so content only in skipped
        // rows or columns is not seen there; the bottom scan checks every row. Example: a 100x100
        // image with content in columns 20..79 and rows 30..69 gives right 80, left 19, top 30,
        // bottom 69 and a 61x39 result.
        int top = 0;
        boolean topFound = false;

        // This value is kept when no blank column lies to the right of centre.
        int right = srcBitmap.getWidth() - 1;
        int bottom = 0;

        // 从正中向右查找右边框，同时记录上边框
        int column = srcBitmap.getWidth() / 2;
        while (column < srcBitmap.getWidth()) {
            int i = 0;
            for (; i < srcBitmap.getHeight(); i += 2) {
                if (srcBitmap.getPixel(column, i) != Color.TRANSPARENT) {
                    // topFound records whether top has been set, so the first hit is taken
                    // directly before the min comparison.
                    if (!topFound) {
                        top = i;
                        topFound = true;
                    }
                    top = Math.min(top, i);
                    break;
                }
            }
            // A column counts as blank when the sampled scan reached i >= height - 1. That happens
            // when no sampled pixel was opaque, and also when the only hit is the last row of an
            // odd-height image.
            if (i >= srcBitmap.getHeight() - 1) {
                right = column;
                break;
            }

            column += 2;
        }

        // 从正中向左查找左边框，找不到时为 0
        column = srcBitmap.getWidth() / 2 - 1;
        while (column >= 0) {
            int i = 0;
            for (; i < srcBitmap.getHeight(); i += 2) {
                if (srcBitmap.getPixel(column, i) != Color.TRANSPARENT) {
                    if (!topFound) {
                        top = i;
                        topFound = true;
                    }
                    top = Math.min(top, i);
                    break;
                }
            }
            if (i >= srcBitmap.getHeight() - 1) {
                break;
            }

            column -= 2;
        }
        // If the left scan ran past column 0, column is negative and clamps to 0 here.
        int left = Math.max(column, 0);

        // 获得下边框
        column = left;
        // For each column from left to right, the lowest non-transparent row at or below top is
        // kept; if every column is empty, bottom stays 0.
        while (column <= right) {
            int i = srcBitmap.getHeight() - 1;
            for (; i >= top; i--) {
                if (srcBitmap.getPixel(column, i) != Color.TRANSPARENT) {
                    bottom = Math.max(bottom, i);
                    break;
                }
            }
            column++;
        }

        left = Math.max(left, 0);
        top = Math.max(top, 0);

        // w = right - left, so column right itself is excluded, even when right kept its default
        // of width - 1.
        int w = Math.min(right - left, srcBitmap.getWidth() - left);
        // When nothing opaque was found, top and bottom are both 0, so h is 0, and createBitmap
        // requires positive dimensions.
        int h = Math.min(bottom - top, srcBitmap.getHeight() - top);
        if ((left + w) > srcBitmap.getWidth()) {
            w = srcBitmap.getWidth();
            left = 0;
        }

        if ((top + h) > srcBitmap.getHeight()) {
            h = srcBitmap.getHeight();
            top = 0;
        }

        return Bitmap.createBitmap(srcBitmap, left, top, w, h);
    }

    public static Bitmap compressToMaxKb(Bitmap bitmap, int maxKb) {
        // The input is never recycled here.
        return compressToMaxKbRecycling(bitmap, maxKb, false);
    }


    public static Bitmap compressToMaxKbRecycling(Bitmap src, int maxKb, boolean recycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        int per = 90;
        // Tries quality 100, then 90, 80 and so on down to 10. It stops at the first encoding
        // whose whole kilobytes, counted by integer division, are within maxKb, and keeps the
        // quality-10 result even if it is still too large. Example: 1500 bytes counts as 1 KB, so
        // it passes maxKb 1.
        while (stream.toByteArray().length / 1024 > maxKb) {
            stream.reset();
            src.compress(Bitmap.CompressFormat.JPEG, per, stream);
            per -= 10;// 每次都减少10
            if (per == 0) {
                break;
            }
        }

        // Decoding the JPEG bytes yields a new bitmap without alpha, and this happens even when
        // quality 100 was already small enough. The result can be null if decoding fails. src is
        // recycled only after this decode.
        Bitmap out = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, null);
        if (recycle) {
            recycleSafely(src);
        }

        return out;
    }

    public static Bitmap compressAndScale(Bitmap bitmap, int maxKb, int width, int height) {
        // Bitmaps with alpha map to PNG, so only bitmaps bound for JPEG with a positive maxKb are
        // re-encoded.
        Bitmap.CompressFormat format = getCompressFormat(bitmap);
        if (format.equals(Bitmap.CompressFormat.JPEG) && maxKb > 0) {
            // This recycles the caller's bitmap and replaces it with the decoded copy.
            bitmap = compressToMaxKbRecycling(bitmap, maxKb, true);
        }

        // A zero width or height skips scaling. Otherwise scaleWithFormat recycles the current
        // bitmap, so the caller's original is recycled in every path except the one that returns
        // it unchanged.
        if (width == 0 || height == 0) {
            return bitmap;
        }
        return scaleWithFormat(bitmap, format, width, height, true);
    }

    public static Bitmap scaleTo(Bitmap bitmap, Bitmap.CompressFormat format, int reqWidth, int reqHeight) {
        // The source is left unrecycled.
        return scaleWithFormat(bitmap, format, reqWidth, reqHeight, false);
    }

    /**
     * @param src       the bitmap you should decode
     * @param format    {@link Bitmap.CompressFormat}
     * @param reqWidth  auto scale depends on it
     * @param reqHeight auto scale depends on it
     * @param recycle   whether recycle src or not
     * @return the decoded bitmap
     */
    public static Bitmap scaleWithFormat(Bitmap src, Bitmap.CompressFormat format, int reqWidth, int reqHeight, boolean recycle) {
        // Encodes src once at quality 100, reads only its bounds, then decodes the same bytes
        // again with the computed inSampleSize. The result is the source shrunk by a whole factor,
        // not resized to exactly reqWidth by reqHeight.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        src.compress(format, 100, stream);
        ByteArrayInputStream isBm = new ByteArrayInputStream(stream.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating pixels and returns null, so its return value is not used.
        BitmapFactory.decodeStream(isBm, null, options);
        options.inSampleSize = BitmapUtils.calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        isBm = new ByteArrayInputStream(stream.toByteArray()); // 第一次解码已读完流，需要重新获取 inputStream

        // src can be recycled before the final decode because the encoded bytes already live in
        // stream.
        if (recycle) {
            recycleSafely(src);
        }
        return BitmapFactory.decodeStream(isBm, null, options);
    }

    public static Bitmap scale(Bitmap source, float sx, float sy) {
        if (source == null) {
            return null;
        }
        // postScale on a fresh matrix gives a pure scale, and filter true smooths the resampling.
        // Example: 200x100 with sx 0.5 and sy 2 gives 100x200.
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);

        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();

        return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true);
    }

    public static Bitmap scaleToSize(Bitmap source, int width, int height) {
        // The ratios are computed in float so they are not truncated to 0. Example: 200x100 to
        // 50x50 gives sx 0.25 and sy 0.5.
        return scale(source, width / (float) source.getWidth(),
                height / (float) source.getHeight());
    }

    public static Bitmap videoThumbnail(String url) {
        // MINI_KIND asks for the small thumbnail size; ThumbnailUtils returns null when no frame
        // can be extracted.
        return ThumbnailUtils.createVideoThumbnail(url,
                MediaStore.Video.Thumbnails.MINI_KIND);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            // Returns the drawable's own bitmap, not a copy, so recycling it affects the drawable.
            return bd.getBitmap();
        } else {
            // Drawables without an intrinsic size report -1, so each side is clamped to at least
            // 1; a plain colour drawable gives a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }


    /**
     * 获取一个 Bitmap 占的内存大小
     */
    public static int getAllocationBytes(Bitmap bitmap) {
        // Counts the bytes reserved for the pixels, which can exceed getByteCount when a larger
        // buffer is reused.
        return bitmap.getAllocationByteCount();
    }

    /**
     * 获取旋转角度
     */
    public static int getExifRotation(String filePath) {
        // Only the three pure rotation tags map to degrees. A missing tag (-1), the normal
        // orientation, flipped or transposed values and any IOException all give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            degree = 0;
        }

        return degree;
    }

    public static Bitmap.CompressFormat getCompressFormat(Bitmap bitmap) {
        // hasAlpha reports the bitmap's config and flag, not whether any pixel is actually
        // translucent.
        if (bitmap.hasAlpha()) {
            return Bitmap.CompressFormat.PNG;
        } else {
            return Bitmap.CompressFormat.JPEG;
        }
    }

    public static void recycleSafely(Bitmap bitmap) {
        // Null and already-recycled bitmaps are skipped, so this can be called more than once on
        // the same bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 获取照片实际路径
     */
    public static String getFilePathFromUri(Uri photoUri, Context context) {
        // Reads the DATA column of the first row only. A null cursor, or one with no rows, leaves
        // photoPath at its initial value. A non-null cursor is always closed.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(photoUri, proj, null, null, null);
        String photoPath = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // 根据列索引获取图片路径
                photoPath = cursor.getString(column_index);
            }
            cursor.close();
        }
        return photoPath;
    }

    //获取所有jpeg图片
    public static List<HashMap<String, String>> listJpegImages(Context context) {

        //指定需要输出的图片信息
        String[] projection = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE};
        //获取所有jpeg图片
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg"},
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // Rows arrive newest-modified first. Each row becomes one map with the keys imageID,
        // imageName, imageInfo and data, and a null cursor gives an empty list.
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HashMap<String, String> hashMap = new HashMap<>();

                //获取图片ID
                String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                hashMap.put("imageID", imageId);

                //获取图片名称
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                hashMap.put("imageName", name);

                //获取图片大小
                long imageSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)) / 1024;
                // The size is truncated to whole kilobytes before formatting, so 2047 bytes
                // becomes 1kb.
                hashMap.put("imageInfo", "" + imageSize + "kb");

                //获取图片路径
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                hashMap.put("data", path);
                result.add(hashMap);
            }

            cursor.close();
        }
        return result;
    }

}
