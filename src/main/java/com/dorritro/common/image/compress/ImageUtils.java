/*
 * Scales, rotates and re-encodes image files with Android's BitmapFactory and Bitmap APIs.
 * compressToFile reads only the header size and works out a target size from the byte limit and
 * the width and height bounds. It then either copies the source as is or calls compressAndSave.
 * compressAndSave decodes a downsampled bitmap through compressToBitmap, turns it by its EXIF
 * orientation, and has saveImage lower the quality until the bytes fit.
 */
package com.dorritro.common.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.dorritro.common.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static final String TAG = "ImageUtils";

    public static File compressToFile(String srcPath, String desPath,
                               Bitmap.CompressFormat compressFormat, int quality,
                               int maxWidth, int maxHeight, long maxFileLength) throws IOException {
        int[] imageSize = getImageSize(srcPath);
        int srcWidth = imageSize[0];
        int srcHeight = imageSize[1];

        // The byte budget is the limit when one is set and below the source size, and otherwise
        // the source's own size.
        long maxSize = 0;
        File srcFile = new File(srcPath);
        if (maxFileLength > 0 && maxFileLength < srcFile.length()) {
            maxSize = maxFileLength;
        } else {
            maxSize = srcFile.length();
        }

        // Both sides shrink by the square root of the size ratio, since byte size roughly follows
        // area; the long division truncates before the root. Example: 4,000,000 bytes with a
        // 1,000,000 limit gives 4, root 2, so 4000x3000 becomes 2000x1500.
        if (maxFileLength > 0 && maxFileLength < srcFile.length()) {
            float quadRoot = (float) Math.sqrt(srcFile.length() / maxFileLength);
            srcWidth = (int) (srcWidth / quadRoot);
            srcHeight = (int) (srcHeight / quadRoot);
        }

        // A side is clamped only when its bound is positive, then compared with the original size;
        // with 1920 bounds the example gives 0.48 and 0.5.
        int tmpTargetWidth = maxWidth > 0 ? Math.min(srcWidth, maxWidth) : srcWidth;
        int tmpTargetHeight = maxHeight > 0 ? Math.min(srcHeight, maxHeight) : srcHeight;
        float widthRatio = (float) tmpTargetWidth / imageSize[0];
        float heightRatio = (float) tmpTargetHeight / imageSize[1];

        // The smaller ratio for both sides keeps the aspect ratio: 0.48 gives a 1920x1440 target.
        float finalRatio = Math.min(widthRatio, heightRatio);
        int targetWidth = (int) (imageSize[0] * (finalRatio));
        int targetHeight = (int) (imageSize[1] * finalRatio);

        // A copy is made only when a positive limit exceeds the source size and no downscale is
        // needed; no limit at all always re-encodes.
        if (maxFileLength > srcFile.length() && finalRatio == 1.0f) {
            FileUtils.copyFile(srcPath, desPath);
            return new File(desPath);
        } else {
            return compressAndSave(srcPath, desPath, compressFormat, quality, targetWidth, targetHeight, maxSize);
        }
    }

    public static Bitmap compressToBitmap(String srcPath, int maxWidth, int maxHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        int originHeight = opts.outHeight;
        int originWidth = opts.outWidth;
        int inSampleSize = 1;
        // Finds the first sample size at which both sides fit, then steps back one so the decode
        // stays at least as large as needed. Example: 4000x3000 into 1920x1440 stops at 3 and
        // decodes at 2, about 2000x1500.
        while (originHeight / inSampleSize > maxHeight || originWidth / inSampleSize > maxWidth) {
            inSampleSize++;
        }
        opts.inSampleSize = inSampleSize > 1 ? inSampleSize - 1 : inSampleSize;
        opts.inJustDecodeBounds = false;
        Bitmap rawBitmap = BitmapFactory.decodeFile(srcPath, opts);
        // The smaller ratio, capped at 1, keeps both sides within their bound without enlarging.
        // Continuing the example, 0.96 gives 1920x1440.
        float ratio = Math.min(1.0f, Math.min(maxWidth * 1.0f / rawBitmap.getWidth(), maxHeight * 1.0f / rawBitmap.getHeight()));
        return scaleImage(rawBitmap, ratio, ratio);
    }

    private static File compressAndSave(String srcPath, String desPath, Bitmap.CompressFormat compressFormat,
                                        int quality, int targetWidth, int targetHeight, long maxFileLength) throws IOException {
        Bitmap result = compressToBitmap(srcPath, targetWidth, targetHeight);
        // Rotation follows scaling, so the bounds apply to the unrotated image and a 90 or 270
        // degree turn swaps them.
        int degree = getImageRotateDegree(srcPath);
        result = rotateImage(result, degree);
        File resultFile = saveImage(desPath, result, compressFormat, quality, maxFileLength);
        result.recycle();
        return resultFile;
    }

    public static File saveImage(String desPath, Bitmap bitmap, Bitmap.CompressFormat compressFormat,
                          int quality, long maxFileLength) throws IOException {
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            FileUtils.createOrExistsFile(desPath);

            // Encoding to memory lets each attempt be measured and discarded; only the last one
            // reaches the file.
            baos = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight());
            bitmap.compress(compressFormat, quality, baos);
            // Quality drops by 6 per retry and stops at 6 or less, so from 80 it goes 74, 68 down
            // to 2; if that still exceeds the limit, it is saved anyway.
            while (baos.size() > maxFileLength && quality > 6) {
                baos.reset();
                quality -= 6;
                bitmap.compress(compressFormat, quality, baos);
            }
            Log.d(TAG, "saveImage quality " + quality);
            fos = new FileOutputStream(desPath);
            baos.writeTo(fos);
        } finally {
            if (baos != null) {
                baos.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return new File(desPath);
    }

    public static int[] getImageSize(String srcPath) {
        int[] ret = new int[2];
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inSampleSize = 1;
        BitmapFactory.decodeFile(srcPath, opts);
        ret[0] = opts.outWidth;
        ret[1] = opts.outHeight;
        return ret;
    }

    /**
     * Normal, mirrored or missing orientations give 0, and any read error is logged and gives 0.
     */
    public static int getImageRotateDegree(String srcPath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(srcPath);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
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
        } catch (Throwable e) {
            Log.e(TAG, "getImageRotateDegree error!", e);
        }
        return degree;
    }

    public static Bitmap rotateImage(Bitmap srcImage, int degree) {
        if (degree == 0) {
            return srcImage;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(srcImage, 0, 0, srcImage.getWidth(), srcImage.getHeight(), matrix, true);
    }

    public static Bitmap scaleImage(Bitmap srcImage, float scaleWidth, float scaleHeight) {
        // A non-positive factor returns the input unchanged instead of a degenerate or mirrored
        // matrix.
        if (scaleWidth <= 0 || scaleHeight <= 0) {
            return srcImage;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(srcImage, 0, 0, srcImage.getWidth(), srcImage.getHeight(), matrix, true);
    }
}
