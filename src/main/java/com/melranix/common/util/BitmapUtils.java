/*
 * Static helpers that redraw Android bitmaps on a Canvas, encode them to bytes, streams or Base64,
 * and read MediaStore, EXIF and video data. Several resize paths encode to an in-memory byte array
 * and decode it again. compressAndScale picks a format with getCompressFormat, shrinks JPEG output
 * with compressJpegToKb, and then calls scaleBitmap. scaleBitmap decodes with a sample size from
 * calculateInSampleSize and then makes an exact resize. The only static fields are final
 * constants. blur and the methods whose recycle flag is true recycle the bitmap they are given, so
 * callers must not use that bitmap afterwards.
 */
package com.melranix.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

import app.legacy.ImageUtils;
import com.melranix.util.Base64Util;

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

public class BitmapUtils {
	//定义常量控制图片获取模式
	public final static int MODE_CROP = 1;
	public final static int MODE_SCALE = 2;

    //常用图片格式
	public final static  ImageUtils.ImageFormat FORMAT_JPG =  ImageUtils.ImageFormat.JPG;
	public final static  ImageUtils.ImageFormat FORMAT_JPEG =  ImageUtils.ImageFormat.JPEG;
	public final static  ImageUtils.ImageFormat FORMAT_PNG =  ImageUtils.ImageFormat.PNG;
	public final static  ImageUtils.ImageFormat FORMAT_WEBP =  ImageUtils.ImageFormat.WEBP;

	public static final String TAG = "f";

	/**
	 * 使得图片圆角
	 *
	 * @param bitmap
	 * @param radius 圆角半径（x、y方向相同）
	 * @return
	 */
	public static Bitmap roundCorners(Bitmap bitmap,
									  Float radius) {
		Bitmap output;
		// The output is a transparent ARGB_8888 canvas of the source size. An anti-aliased rounded
		// rectangle is drawn on it, and the source is then drawn with SRC_IN, so the corners stay
		// transparent. radius is a boxed Float that is unboxed for drawRoundRect, so it must not
		// be null.
		output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		// SRC_IN keeps source pixels only where the destination already has alpha, so this mode
		// must be set after the shape is drawn and before the bitmap is drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 以PNG格式保存图片到文件
	 * 
	 * @param originalBitmap
	 * @param file
	 * @param percent
	 * @return false when the file could not be written
	 */

	public static boolean saveBitmapToFile(Bitmap originalBitmap , File file, int percent){
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			// PNG is lossless, so the quality value passed to compress has no effect on the
			// output. Any failure, including a missing directory or a full disk, gives false.
			boolean saved = originalBitmap.compress(Bitmap.CompressFormat.PNG,
					percent,
					fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			// The result is the boolean from compress, so an encode that fails without throwing
			// also gives false.
			return saved;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 将文件添加到相册
	 * @param context
	 * @param file
	 */
	public static void addFileToGallery(Context context,File file) {
		// Uses the file's full path as the source and its bare name as the gallery title.
		insertImageToGallery(context, file.getPath(), file.getName());
	}

	/**
	 * 将文件添加到相册
	 * @param context
	 * @param filePath
	 * @param fileName
	 */
	public static void insertImageToGallery(
			Context context, String filePath, String fileName) {
		try {
			// insertImage copies the file into MediaStore with fileName as the title and no
			// description. The broadcast then asks the media scanner to index the original path.
			// If insertImage throws FileNotFoundException, the broadcast is skipped and the error
			// is swallowed, so the caller sees no failure.
			MediaStore.Images.Media
					.insertImage(context.getContentResolver(), filePath,
							fileName, null);

			context.sendBroadcast( new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile( new File(filePath))));
		} catch (FileNotFoundException e) {
		}
	}

	/**
	 * 将原图变成圆形
	 * @param bitmap
	 * @return
	 */
	public static Bitmap toCircle(Bitmap bitmap)
	{
	// The output side, the circle centre and the radius all come from the source height. For
	// example, a source 200 pixels high gives a 200x200 result with a circle of radius 100 at
	// (100,100), filled from the top-left 200x200 region at 1:1 scale.
	Bitmap output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(output);
	 
	Paint paint = new Paint();
	Rect rect = new Rect(0, 0, bitmap.getHeight(), bitmap.getHeight());
	 
	paint.setAntiAlias(true);//防止边缘的锯齿
	canvas.drawARGB(0, 0, 0, 0);//整个绘制背景颜色
	paint.setColor(0xff424242);//颜色随便设置 画时用到
	//以图片高度为直径画圆
	canvas.drawCircle(bitmap.getHeight() / 2.0F, bitmap.getHeight() / 2.0F, bitmap.getHeight() / 2.0F, paint);
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//setXfermode是设置两图相交的模式
	canvas.drawBitmap(bitmap, rect, rect, paint);//canvas将bitmap画在backgroup上
	return output;
	}

	/**
	 * 将两张图片按上下垂直拼接在一起
	 * @param upBitmap
	 * @param downBitmap
	 * @return {Bitmap}
	 */
	public static Bitmap appendBitmapBelow(Bitmap upBitmap, Bitmap downBitmap, int spacing, int backgroundColor) {
		//创建新图像（宽度取上方图片的宽度）
		Bitmap resultBitmap = Bitmap.createBitmap(upBitmap.getWidth(), upBitmap.getHeight() + downBitmap.getHeight() + spacing, Bitmap.Config.ARGB_8888);
		//创建一个canvas对象
		Canvas canvas = new Canvas(resultBitmap);
		// The result is as wide as upBitmap and as tall as both heights plus spacing. For example,
		// 100x50 above 80x30 with spacing 10 gives 100x90. The background colour shows in the
		// spacing band and beside a narrower lower image.
		canvas.drawColor(backgroundColor);
		Paint paint = new Paint();
		paint.setDither(true); //获取更清晰的图像采样
		canvas.drawBitmap(upBitmap, 0, 0, paint);
		// The lower image starts spacing pixels below the upper one; with the numbers above, it is
		// drawn at y = 60.
		canvas.drawBitmap(downBitmap, 0, upBitmap.getHeight() + spacing , paint);
		return resultBitmap;
	}

	/**
	 * bitmap转换成png格式的字节数组
	 * @param bitmap
	 * @return
	 */
	public static byte[] toPngBytes(Bitmap bitmap) {
		return toBytes(bitmap,  Bitmap.CompressFormat.PNG);
	}

	/**
	 * bitmap转换成指定格式的字节数组
	 * @param bitmap
	 * @return
	 */
	public static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
		// 将Bitmap转换成字节数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 is passed for every format; PNG ignores it. The boolean from compress is not
		// checked, so a failed encode returns whatever bytes were written.
		bitmap.compress(format, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * bitmap转Drawable
	 * @param bitmap
	 * @return
	 */
	public static Drawable toDrawable(Bitmap bitmap) {
		Drawable drawable = null;
		// A null bitmap gives a null Drawable instead of an exception.
		if (bitmap != null) {
			// 转成Drawable
			drawable = new BitmapDrawable(bitmap);
		}
		return drawable;
	}

	/**
	 * 将bitmap转换成指定格式的InputStream
	 * @param bitmap
	 * @return
	 */
	public static InputStream toInputStream(Bitmap bitmap, Bitmap.CompressFormat format) {
		// 将Bitmap转换成字节数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(format, 100, baos);
		// Same encoding as toBytes, but wrapped in an in-memory stream that holds the whole image.
		return new ByteArrayInputStream(baos.toByteArray());
	}

	/**
	 * 将bitmap转换成Base64字符串
	 * @param bitmap
	 * @return
	 */
	public static String toBase64String(Bitmap bitmap) {
		// Always encodes as PNG, so any alpha channel is kept in the Base64 text.
		return Base64Util.encodeBytesToString(toPngBytes(bitmap));
	}

	/**
	 * 图片模糊化
	 * @return blur bitmap
	 */
	public static Bitmap blur(Context context, Bitmap bitmap, float radius){
		// The source bitmap is recycled before this method returns, so afterwards only the
		// returned bitmap is usable. ScriptIntrinsicBlur accepts radii above 0 and up to 25;
		// setRadius throws outside that range.
		Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// A new RenderScript context is created and destroyed on each call.
		RenderScript rs = RenderScript.create(context);
		// 输入和输出各需要一个Allocation
		Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
		Allocation outAlloc = Allocation.createFromBitmap(rs, outBitmap);
		// 创建模糊脚本ScriptIntrinsicBlur
		ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		// 设置模糊半径
		blur.setRadius(radius);
		// 将输入数据填充给ScriptIntrinsicBlur
		blur.setInput(overlayAlloc);
		// 执行模糊，结果写入输出Allocation
		blur.forEach(outAlloc);
		// 将结果拷贝到outBitmap
		outAlloc.copyTo(outBitmap);
		// 回收原图
		bitmap.recycle();
		// 销毁RenderScript
		rs.destroy();
		return outBitmap;

	}


	/**
	 * 将字节数组转换成Bitmap，数组为空时返回null
	 * @param value
	 * @return
	 */
	public static Bitmap fromBytes(byte[] value) {
		Bitmap bitmap = null;
		if (value != null && value.length != 0) {
			// decodeByteArray returns null for data it cannot decode, so both empty and unreadable
			// input give null.
			bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
		}
		return bitmap;
	}

	// 计算压缩比例
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// The sample size stays 1 unless a side exceeds the request. Each ratio is rounded to the
		// nearest whole number and the smaller one wins, which keeps the decoded image close to
		// the request on at least one side. For example, 4000x3000 toward 1000x1000 gives ratios 4
		// and 3, so the result is 3. BitmapFactory rounds this down to a power of two, so 3
		// decodes at half size.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = Math.min(heightRatio, widthRatio);
		}
		return inSampleSize;
	}
	
	// 裁剪出正方形图片
	public static Bitmap cropSquare(Bitmap bitmap, int size) {
		// 输入参数校验
		if (bitmap == null || size <= 0) {
			return null;
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// 原始图片小于目标图片大小直接返回原图
		if (bitmapWidth <= size || bitmapHeight <= size) {
			// If either side is already at or below size, the same instance is returned, not a
			// copy.
			return bitmap;
		}
		
		// 先按较短边等比例缩放，再从中间裁剪
		int longSide = Math.max(bitmapWidth, bitmapHeight);
		// The short side is scaled to size and the long side in proportion, with integer division.
		// For example, 400x200 with size 100 gives 100*400/200 = 200, so the scaled image is
		// 200x100 after the branch below.
		int scaledWidth = size * longSide / Math.min(bitmapWidth, bitmapHeight);
		int scaledHeight = size * longSide / Math.min(bitmapWidth, bitmapHeight);
		Bitmap scaleBitmap = null;
		if (bitmapWidth > bitmapHeight) { // 目标图片高度为size
			scaledHeight = size;
		} else { // 目标图片宽度为size
			scaledWidth = size;
		}
		try {
			scaleBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
		} catch(Exception e) {
			return null;
		}
		try { // 裁剪出正方形图片
			// The square is cut from the centre of the scaled image; for 200x100 and size 100,
			// left is 50 and top is 0.
			int left = (scaledWidth - size) / 2;
			int top = (scaledHeight - size) / 2;
			Bitmap reultBitmap = Bitmap.createBitmap(scaleBitmap, left, top, size, size);
			// Only the intermediate scaled copy is recycled; the caller's bitmap stays valid.
			scaleBitmap.recycle();
			return reultBitmap;
		} catch (Exception e) {
			return null;
		}
	}

	// 图片叠加
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2, float x, float y) {
        // Draws onto bmp1 in place and returns that same instance. bmp1 must be mutable, because
        // Canvas throws IllegalStateException for an immutable bitmap.
        Canvas canvas = new Canvas(bmp1);
        Paint paint = new Paint();
        //设置防抖动.
        paint.setDither(true);
        canvas.drawBitmap(bmp2, x, y, paint);
        return bmp1;
    }

	/**
	 * 去除图片中的透明部分
	 * @param source
	 * @return
	 */
	public static Bitmap trimTransparent(Bitmap source) {
		// Scans every second column outward from the centre to find the first column whose sampled
		// pixels are all empty on each side. Along the way it records the topmost visible row it
		// sees. It then walks each column between those bounds from the bottom up to find the
		// lowest visible row, and crops to that box.
		int xStart = 0;
		int xEnd = source.getWidth() - 1;
		int yStart = 0;
		int yEnd = 0;
		boolean yStartFound = false;
		//从中间向右每隔一列查找，遇到全透明的列即为xEnd
		for (int mx = source.getWidth() / 2; mx < source.getWidth(); mx+=2) {
			int far = 0;
			while (far < source.getHeight()) {
				// A pixel counts as empty only when its whole ARGB value is 0. Rows are sampled
				// every second pixel, so in a column with no visible sample, far ends at height or
				// height+1.
				if (source.getPixel(mx, far) == 0 ) {
					far+=2;
					continue;
				}
				// yStartFound marks yStart as set, so a visible pixel found in row 0 keeps it at 0.
				if (!yStartFound) {
					yStart = far;
					yStartFound = true;
				}
				yStart=Math.min(yStart, far);
				break;
			}
			// The column counts as empty when far reached at least height-1, and it becomes the
			// right edge. If no such column is found, xEnd stays at width-1.
			if (source.getHeight()-1<=far) {
				xEnd = mx;
				break;
			}
		}

		//从中间向左每隔一列查找，遇到全透明的列即为xStart，找不到则为0
		for (int mx = source.getWidth() / 2-1; mx>=0; mx-=2) {
			int far = 0;
			while (far < source.getHeight()) {
				if (source.getPixel(mx, far) == 0 ) {
					far+=2;
					continue;
				}
				if (!yStartFound) {
					yStart = far;
					yStartFound = true;
				}
				yStart=Math.min(yStart, far);
				break;
			}
			if (source.getHeight()-1<=far) {
				xStart = mx;
				break;
			}
		}

		//每列从下往上找到第一个不透明像素，取最大值作为yEnd
		for (int x = xStart; x <= xEnd; x++) {
			// Rows above yStart are not checked. A column with nothing visible leaves yEnd
			// unchanged, and yEnd starts at 0.
			for (int y = source.getHeight()-1; y >=  yStart; y--) {
				if (source.getPixel(x, y) != 0) {
					yEnd =Math.max(yEnd, y);
					break;
				}
			}
		}

		//裁剪图片
		int newXStart = Math.max(xStart, 0);
		int newYStart = Math.max(yStart, 0);

		// Width and height are the differences between the bounds; for example, xStart 10 and xEnd
		// 50 give width 40. Height is held to at least 1, for example when nothing visible lies at
		// or below yStart.
		int width = Math.min(xEnd - xStart, source.getWidth() - newXStart);
		int height = Math.max(1, Math.min(yEnd - yStart, source.getHeight() - newYStart));

		// If the box would run past an edge, that axis is reset to the full image.
		if((newXStart + width)> source.getWidth()) {
			newXStart = 0;
			width = source.getWidth();
		}

		if((newYStart + height) > source.getHeight()) {
			newYStart = 0;
			height = source.getHeight();
		}
		Bitmap result = null;
		result = Bitmap.createBitmap(source, newXStart, newYStart, width, height);

		return result;
	}



	/**
	 * Same as compressJpegToKb, but the caller's bitmap is left unrecycled.
	 */
	public static Bitmap compressToKb(Bitmap bitmap,int maxKb) {
		return compressJpegToKb(bitmap, maxKb, false);
	}

	public static Bitmap compressJpegToKb(Bitmap bitmap, int maxKb, boolean shouldRecycleInputBitmap){
		// Encodes at quality 100 first, then retries at 90, 80, down to 10 while the size exceeds
		// maxKb. Size is counted in whole kilobytes by integer division, so 50.9 KB counts as 50.
		// Quality 0 is never tried, so the result can still exceed maxKb.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 90;
		while ( baos.toByteArray().length / 1024 > maxKb) {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
			if(options == 0){
				break;
			}
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The output is a new bitmap decoded from the JPEG bytes, with the same dimensions and no
		// alpha.
		Bitmap outputBitmap = BitmapFactory.decodeStream(isBm, null, null);

		if(shouldRecycleInputBitmap){
			recycleBitmap(bitmap);
		}

		return outputBitmap;
	}

	/**
	 * 压缩输入的bitmap
	 * @param bitmap
	 * @param kb
	 * @return
	 */
	public static Bitmap compressAndScale(Bitmap bitmap, int kb, int destWidth, int destHeight) {
		// The format is PNG when the bitmap has alpha and JPEG otherwise. Only JPEG goes through
		// size compression, and only when kb is positive. Scaling is skipped when either
		// destination size is 0. Each step recycles the bitmap it receives, so the caller's
		// original is recycled whenever either step runs.
		Bitmap.CompressFormat format = getCompressFormat(bitmap);
		if(format.equals(Bitmap.CompressFormat.JPEG) && kb > 0) {
			bitmap = compressJpegToKb(bitmap, kb, true);
		}

		if(destWidth != 0 && destHeight != 0) {
			bitmap = scaleBitmap(bitmap, format, destWidth, destHeight, true);
		}

		return bitmap;
	}

	/**
	 * Same as scaleBitmap, but the input bitmap stays usable.
	 */
	public static Bitmap scaleToSize(Bitmap bitmap, Bitmap.CompressFormat format, int destWidth, int destHeight) {
		return scaleBitmap(bitmap, format, destWidth, destHeight, false);
	}

	/**
	 * 指定宽高缩放图片
	 * @param bitmap
	 * @param destWidth
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int destWidth, int destHeight, boolean shouldRecycleInputBitmap){
		// Encodes once and reads the bounds from the bytes. It then decodes a sampled copy and
		// resizes that copy to exactly destWidth by destHeight, so the aspect ratio is not kept.
		// The bytes are wrapped a second time because the bounds pass consumes the first stream.
		ByteArrayOutputStream temporaryOutput = new ByteArrayOutputStream();
		bitmap.compress(format, 100, temporaryOutput);

		ByteArrayInputStream temporaryInput = new ByteArrayInputStream(temporaryOutput.toByteArray());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decoding allocates no pixels and only fills outWidth and
		// outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(temporaryInput, null, options);

		options.inSampleSize = calculateInSampleSize(options, destWidth, destHeight);
		options.inJustDecodeBounds = false;

		ByteArrayInputStream inputStream = new ByteArrayInputStream(temporaryOutput.toByteArray());
		Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
		Bitmap outputBitmap = Bitmap.createScaledBitmap(decodedBitmap, destWidth, destHeight, true);
		// createScaledBitmap can return the same instance when the size already matches, so the
		// decoded copy is recycled only when a distinct output was made.
		if (outputBitmap != decodedBitmap) {
			recycleBitmap(decodedBitmap);
		}
		if(shouldRecycleInputBitmap){
			recycleBitmap(bitmap);
		}
		return outputBitmap;

	}

	// 图片缩放 widthScale heightScale
	public static Bitmap scaleBy(Bitmap bitmapOrg, float widthScale, float heightScale) {
		if (bitmapOrg == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		// The two factors apply separately, with filtering on; for example, 200x100 with 0.5 and 2
		// gives 100x200.
		matrix.postScale(widthScale, heightScale);
		
		Bitmap bitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
				bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
		return bitmap;
	}

	public static Bitmap scaleTo(Bitmap bitmapOrg, int newWidth, int newHeight) {
		// The scales are computed in float so the division is not truncated; 300 wide to 150 gives
		// 0.5. bitmapOrg must not be null, because its size is read before scaleBy's null check.
		float widthScale = newWidth / (float) bitmapOrg.getWidth();
		float heightScale = newHeight / (float) bitmapOrg.getHeight();

		return scaleBy(bitmapOrg, widthScale, heightScale);
	}

	/**
	 * 获取视频文件的缩略图
	 * @param videoPath 视频文件路径
	 * @return 视频缩略图
	 */
	public static Bitmap videoThumbnail(String videoPath) {
		// MINI_KIND requests the smaller thumbnail size. The platform returns null when it cannot
		// extract a frame.
		return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// 特殊判断，如果要转的本来就是BitmapDrawable，那就直接返回
		if (drawable instanceof BitmapDrawable) {
			// Returns the drawable's own bitmap, not a copy, so recycling it affects the drawable
			// too.
			return ((BitmapDrawable) drawable).getBitmap();
		}

		// 否则使用canvas将drawable绘制出来，再得到Bitmap
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	public static int getByteCount(Bitmap bitmap) {
		// This is the size of the memory backing the bitmap, which can be larger than its pixel
		// data when the buffer is reused.
		return bitmap.getAllocationByteCount();
	}

	/**
	 * 读取图片属性：旋转的角度
	 * @param path 图片绝对路径
	 * @return degree 旋转的角度
	 */
	public static int readExifRotation(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			// The -1 default marks a missing tag. It, the normal orientation and the mirrored or
			// transposed values all give 0, and an unreadable file also gives 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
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
				default:
					break;
			}
		} catch (IOException exception) {
			// 不做处理
		}

		return degree;
	}

	public static Bitmap.CompressFormat getCompressFormat(Bitmap bitmap) {
		// PNG is chosen for bitmaps flagged with alpha so transparency survives; JPEG cannot store
		// it.
		if(bitmap.hasAlpha()) {
			return Bitmap.CompressFormat.PNG;
		} else {
			return Bitmap.CompressFormat.JPEG;
		}
	}

	public static String getRealPathFromUri(Uri uri, Context context) {
		// Returns an empty string when there is no cursor or no row. getColumnIndexOrThrow throws
		// if the provider lacks the DATA column.
		String path = "";
		String[] projection = {MediaStore.Images.Media.DATA};
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(uri, projection, null, null, null);
		if(cursor != null) {
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				path = cursor.getString(columnIndex);
			}
			cursor.close();
		}

		return path;
	}

	/**
	 *
	 * @param context  上下文
	 * @return 图片列表
	 */
	public static List<HashMap<String, String>> getJpegImages(Context context){
		// Returns one map per JPEG row, newest modified first, under the keys imageID, imageName,
		// imageInfo and data. imageInfo is the size in whole kilobytes plus "kb", so 2560 bytes
		// gives "2kb". A null cursor gives an empty list.
		Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver contentResolver = context.getContentResolver();
		String[] projection={
				MediaStore.Images.Media._ID,  //图片ID
				MediaStore.Images.Media.DISPLAY_NAME, //图片的显示名称  aaa.jpg
				MediaStore.Images.Media.DATA, //图片绝对路径   /storage/emulated/0/pp/downloader/wallpaper/aaa.jpg
				MediaStore.Images.Media.SIZE
		};
		String selction=MediaStore.Images.Media.MIME_TYPE+"=?";
		String[] selctionArgs={"image/jpeg"};
		String sortOrder=MediaStore.Images.Media.DATE_MODIFIED+" desc";

		Cursor cursor=contentResolver.query(imageUri,projection,selction,selctionArgs,sortOrder);
		List<HashMap<String ,String >> listDate=new ArrayList<>();
		if (cursor!=null){
			HashMap<String ,String >map;
			while (cursor.moveToNext()){
				map=new HashMap<>();
				map.put("imageID",cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
				map.put("imageName",cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
				long size=cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))/1024;
				map.put("imageInfo",size+"kb");
				map.put("data",cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
				listDate.add(map);
			}
			cursor.close();
		}
		return listDate;
	}

	/**
	 * 图片回收
	 * @param bitmap 要回收的图片
	 */
	public static void recycleBitmap(Bitmap bitmap){
		// Null or already recycled bitmaps are ignored, so calling this twice is harmless.
		if((bitmap != null) && !bitmap.isRecycled()){
			bitmap.recycle();
		}
	}
}
