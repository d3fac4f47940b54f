/*
 * Static helpers for Android images: they pick a decode sample size, crop, scale, round and
 * compose bitmaps, build a nine-patch drawable from a plain bitmap, save bitmaps to files and map
 * paths to content types. The methods share no state, and each can be called on its own. The
 * bitmap-producing methods let the caller choose whether the source is recycled. Unknown content
 * types are passed on to MimeUtils.getMimeType.
 */
package com.dorritro.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dorritro.common.mLog.MLog;

import org.apache.commons.lang3.tuple.Pair;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageUtils {
	private static final String TAG = "ImageUtils";

	/**
	 * Suffix checks are case-sensitive, so "a.GIF" is false. A null url is false.
	 */
	public static boolean isGif(String url) {
		return url != null && url.endsWith(".gif");
	}

	public static boolean isPng(String url) {
		return url != null && url.endsWith(".png");
	}

	public static boolean isJpg(String url) {
		return url != null && url.endsWith(".jpg");
	}

	/**
	 * Reads only outWidth and outHeight, so options should come from a bounds-only decode. It
	 * starts from the smaller of the rounded height and width ratios, then raises the value until
	 * the sampled pixel count is at most twice the requested area and isBitmapOverSize passes. For
	 * example, 4000x3000 into 1000x1000: the ratios are 3 and 4, so it starts at 3. Then
	 * 12,000,000/9 ≈ 1,333,333 ≤ 2,000,000, and 4000/2 ≤ 4096, so it returns 3.
	 */
	public static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {

		int inSampleSize = 1;
		int bitmapWidth = options.outWidth;
		int bitmapHeight = options.outHeight;

		if (bitmapHeight > reqHeight || bitmapWidth > reqWidth) {

			final int heightRatio = Math.round((float) bitmapHeight / reqHeight);
			final int widthRatio = Math.round((float) bitmapWidth / reqWidth);

			inSampleSize = Math.min(heightRatio, widthRatio);
			// Guards against a ratio that rounds to 0, which would make the loop below divide by
			// zero.
			inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

			final float totalPixels = bitmapWidth * bitmapHeight;

			final float totalReqPixelsCap = reqWidth * reqHeight * 2;

			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}

			while (isBitmapOverSize(inSampleSize, bitmapWidth, bitmapHeight)) {
				inSampleSize++;
			}

		}

		return inSampleSize;
	}

	/**
	 * A sample size above 2 is rounded down to even before dividing (3→2, 5→4). For example, width
	 * 10000 at size 3 gives 10000/2 = 5000 > 4096, which is over, but at size 4 it gives 2500,
	 * which is not.
	 */
	public static boolean isBitmapOverSize(int sampleSize, int width, int height) {
		if (sampleSize > 2) {
			sampleSize = (sampleSize / 2) * 2;
		}

		return (width / sampleSize > 4096) || (height / sampleSize > 4096);
	}

	/**
	 * Looks up Resources.getDrawable(int, Theme) through reflection. Any failure, such as the
	 * method being absent or the id missing, yields null instead of an exception.
	 */
	public static Drawable getDrawable(Context context, int id, Resources.Theme theme) {
		Drawable drawable;
		Resources resources = context.getResources();
		Class resourcesClass = resources.getClass();
		try {
			Method drawableMethod = resourcesClass.getMethod("getDrawable", Integer.TYPE, Resources.Theme.class);
			drawableMethod.setAccessible(true);
			drawable = (Drawable) drawableMethod.invoke(resources, id, theme);
		} catch (Throwable e) {
			drawable = null;
		}
		return drawable;
	}

	/**
	 * 创建临时图片文件名，用于之后拍照图片的路径
	 */
	public static File createImageFile() throws IOException {
		// The name has second resolution, so two calls in the same second return the same path.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
		String imageFileName = "JPEG_" + timeStamp + ".jpg";
		File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!sdCardDir.exists()) {
			// mkdir creates only the last directory level. If that fails, an IOException is
			// thrown.
			if (!sdCardDir.mkdir()) {
				Log.e("TAG", "Throwing Errors....");
				throw new IOException();
			}
		}
		return new File(sdCardDir, imageFileName);
	}

	public static Bitmap imageCrop(Bitmap bitmap, boolean recycle) {
		if (bitmap == null) {
			return null;
		}

		int w = bitmap.getWidth(); // 得到图片的宽，高
		int h = bitmap.getHeight();
		// Takes the centred square. For 400x300, retX is (400-300)/2 = 50, retY is 0, and the side
		// wh is 300.
		int retX = w > h ? w > h ? (w - h) / 2 : 0 : 0;//基于原图，取正方形左上角x坐标
		int retY = w > h ? 0 : w > h ? 0 : (h - w) / 2;
		int wh = w > h ? h : w;//裁切后所取的正方形区域边长

		Bitmap bmp = Bitmap.createBitmap(bitmap, retX, retY, wh, wh, null, false);
		// The equals check keeps the source alive if createBitmap hands back the same object.
		if (recycle && (bitmap != null) && !bitmap.equals(bmp) && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return bmp;
	}

	/**
	 * Only upscales. When the longer side is between 1 and 239 pixels, the image is scaled so that
	 * side becomes 240. Otherwise null is returned, not the input.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, boolean recycle) {
		if (bitmap == null) {
			return null;
		}

		Bitmap retBitmap = null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int maxSide = width > height ? width : height;
		if (maxSide > 0 && maxSide < 240) {
			//缩放图片动作
			float scaleWidth = (float) (1.0 * (240f / maxSide));
			float scaleHeight = scaleWidth;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			retBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			if (recycle) {
				if ((bitmap != null) && !bitmap.equals(retBitmap) && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}

		return retBitmap;
	}

	/**
	 * Crops the centred square and rounds its corners, returning a new ARGB_8888 bitmap. The
	 * source is never recycled.
	 */
	public static Bitmap getInnerSquareRoundedCornerBitmap(Bitmap bitmap, int cornerSize) {
		int w = Math.min(bitmap.getWidth(), bitmap.getHeight());//边长
		int x = 0, y = 0;
		if (bitmap.getWidth() > bitmap.getHeight()) {//宽>高
			x = (bitmap.getWidth() - w) / 2;
			y = 0;
		} else {//高>宽
			x = 0;
			y = (bitmap.getHeight() - w) / 2;
		}

		Bitmap output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		final Rect src = new Rect(x, y, x + w, y + w);
		final Rect dst = new Rect(0, 0, w, w);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// The rounded rectangle acts as an opaque mask. With SRC_IN, the bitmap drawn next keeps
		// only the pixels that fall inside it, so the corners stay transparent.
		canvas.drawRoundRect(rectF, cornerSize, cornerSize, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * Makes the region between the paddings stretchable and keeps the border strips fixed.
	 */
	public static NinePatchDrawable createNinePatchDrawable(Resources resources, Bitmap bitmap, int padding_top, int padding_left, int padding_bottom, int padding_right) {
		ByteBuffer chunk = getNinePatchChunk(bitmap, padding_top, padding_left, padding_bottom, padding_right);
		NinePatch np = new NinePatch(bitmap, chunk.array());
		return new NinePatchDrawable(resources, np);
	}

	private static ByteBuffer getNinePatchChunk(Bitmap bmp, int padding_top, int padding_left, int padding_bottom, int padding_right) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		// There is one stretch division per axis, from the left or top padding to the size minus
		// the right or bottom padding.
		int[] xData = new int[]{padding_left, width - padding_right};
		int[] yData = new int[]{padding_top, height - padding_bottom};

		// header, two offsets, four paddings, color offset, divs and the 9 colors
		ByteBuffer buffer = ByteBuffer
				.allocate((8 + xData.length + yData.length + 3 * 3) * 4)
				.order(ByteOrder.nativeOrder());

		byte wasDeserialized = (byte) 1;

		buffer.put(wasDeserialized);
		// The three count bytes must agree with the number of division and colour ints written
		// below.
		buffer.put((byte) xData.length);
		buffer.put((byte) yData.length);
		buffer.put((byte) (3 * 3));
		buffer.putInt(0);
		buffer.putInt(0);

		// padding left, right, top, bottom
		buffer.putInt(xData[0]);
		buffer.putInt(padding_right);
		buffer.putInt(yData[0]);
		buffer.putInt(padding_bottom);

		buffer.putInt(0);

		// These are the location of the x-coordinates, in pairs
		for (int i = 0; i < xData.length; i++) {
			buffer.putInt(xData[i]);
		}

		// These are the location of the y-coordinates, in pairs
		for (int i = 0; i < yData.length; i++) {
			buffer.putInt(yData[i]);
		}

		// The 9 patches
		for (int i = 0; i < 9; i++) {
			// color
			buffer.putInt(1);
		}
		return buffer;
	}

	/**
	 * Only lowercase .jpeg, .jpg, .png and .mp4 are matched here. Everything else, including
	 * uppercase suffixes, falls through to MimeUtils.getMimeType, which returns "" when it cannot
	 * tell.
	 */
	public static String getContentType(String path) {
		String type = "";
		if (path.endsWith(".jpeg") || path.endsWith(".jpg")) {
			type = "image/jpeg";
		} else if (path.endsWith(".png")) {
			type = "image/png";
		} else if (path.endsWith(".mp4")) {
			type = "video/mp4";
		} else {
			type = MimeUtils.getMimeType(path);
		}
		return type;
	}

	/**
	 * The decoded image file; null for a null path or a file that can't be decoded.
	 */
	public static Bitmap getBitmap(String filePath) {
		if (StringUtils.isEmptyString(filePath)) {
			return null;
		}
		return BitmapFactory.decodeFile(filePath);
	}

	/**
	 * Compresses the bitmap into the file (its directories are created), then recycles the bitmap
	 * when recycle is set. False for a null or recycled bitmap or a failed write.
	 */
	public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format, boolean recycle, int quality) {
		if (src == null || src.isRecycled() || StringUtils.isEmptyString(filePath)) {
			return false;
		}
		File file = new File(filePath);
		File dir = file.getParentFile();
		// isDirectory is checked first, so mkdirs runs only when the folder is missing.
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			MLog.error(TAG, "save fail, can't create dir " + dir);
			return false;
		}
		boolean ret = false;
		// The stream is closed by try-with-resources before the bitmap is recycled below.
		// Recycling also happens after a failed write.
		try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
			ret = src.compress(format, quality, os);
		} catch (IOException e) {
			MLog.error(TAG, "save fail, path=" + filePath, e);
		}
		if (recycle && !src.isRecycled()) {
			src.recycle();
		}
		return ret;
	}

	/**
	 * Draws the bitmaps into one image of the first one's size: one fills it, two sit side by
	 * side, three or four share a 2x2 grid in reading order. Nulls are skipped; null when none is
	 * left.
	 */
	public static Bitmap composeImageByBitmap(List<Bitmap> bitmaps) {
		List<Bitmap> list = new ArrayList<>();
		if (bitmaps != null) {
			for (Bitmap b : bitmaps) {
				// Only the first four usable bitmaps are kept. Null and recycled ones are skipped.
				if (b != null && !b.isRecycled() && list.size() < 4) {
					list.add(b);
				}
			}
		}
		if (list.isEmpty()) {
			return null;
		}
		int width = list.get(0).getWidth();
		int height = list.get(0).getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		int columns = list.size() == 1 ? 1 : 2;
		int rows = list.size() <= 2 ? 1 : 2;
		int cellWidth = width / columns;
		// For three 200x100 bitmaps, this gives 2 columns, 2 rows and 100x50 cells. The third
		// bitmap lands at (0,50), and the bottom-right cell stays transparent. Integer division
		// can leave a one-pixel strip on odd sizes.
		int cellHeight = height / rows;
		for (int i = 0; i < list.size(); i++) {
			int left = (i % columns) * cellWidth;
			int top = (i / columns) * cellHeight;
			canvas.drawBitmap(list.get(i), null, new Rect(left, top, left + cellWidth, top + cellHeight), paint);
		}
		return result;
	}

	/**
	 * The smallest lossy format the system writes and its file suffix: WEBP_LOSSY ".webp" from
	 * Android 11 (API 30) on, JPEG ".jpeg" before.
	 */
	public static Pair<Bitmap.CompressFormat, String> findBestBitmapFormat() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			return Pair.of(Bitmap.CompressFormat.WEBP_LOSSY, ".webp");
		}
		return Pair.of(Bitmap.CompressFormat.JPEG, ".jpeg");
	}
}
