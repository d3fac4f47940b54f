/*
 * Turns local image files into downsampled, base64-encoded JSON entries for a web view. The list
 * method passes each path to handleImageToBase64 with a 1280x720 bound and collects the non-null
 * results into a JSON array string. The single-image method reads only the image bounds, asks
 * calculateInSampleSize for an integer divisor, decodes at that size, compresses by file extension
 * and base64-encodes the bytes. Failures are logged and yield null, so a bad path only drops that
 * entry.
 */
package com.dorritro.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.dorritro.common.mLog.MLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewUtils {
    /**
     * Returns an empty string, not null or "[]", when the list is null or empty or when every
     * image fails.
     */
    public static String handleImageToBase64JsonStr(ArrayList<String> imgUrlPaths){
        if (imgUrlPaths!=null && imgUrlPaths.size()>0){
            JSONArray jsonArray = new JSONArray();
            for (int j=0;j<imgUrlPaths.size();j++){
                String imgPath = imgUrlPaths.get(j);
                JSONObject json = WebViewUtils.handleImageToBase64(imgPath,1280,720);
                if (json!=null){
                    jsonArray.put(json);
                }
            }
            if (jsonArray.length()>0){
                MLog.info("handleImageToBase64JsonStr","[handleImageToBase64JsonStr].imgSizes=" + jsonArray.length());
                return jsonArray.toString();
            }
        }
        return "";
    }

    public static JSONObject handleImageToBase64(String imgPath,int max_w,int max_h){
        if (FP.empty(imgPath)){
            MLog.warn("handleImageToBase64","[handleImageToBase64].imgPath is null");
            return null;
        }
        JSONObject json = null;
        ByteArrayOutputStream baos = null;
        Bitmap bitmap = null;
        // calculate sample size for the requested size
        try{
            // get image info
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
            // Android returns a null bitmap here.
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imgPath,options);
            // This must be reset before the second decode, or that decode would again return
            // bounds only.
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, max_w, max_h);
            MLog.info("handleImageToBase64","[handleImageToBase64]."
                    + "Img origin"
                    + "  w="+options.outWidth
                    + ",h="+options.outHeight
                    + ",reqw="+max_w+",reqh="+max_h
                    + ",simple="+options.inSampleSize
            );
            baos = new ByteArrayOutputStream();

            bitmap = BitmapFactory.decodeFile(imgPath,options);
            String realExp = null;
            // With no dot, lastIndexOf gives -1 and dotPos becomes 0, so the whole path is taken
            // as the extension and the image is written as PNG. A trailing dot makes dotPos equal
            // the length and leaves realExp null.
            int dotPos = imgPath.lastIndexOf(".") + 1;
            if (dotPos < imgPath.length()) {
                realExp = imgPath.substring(dotPos, imgPath.length());
            }
            // Only jpg or jpeg, in any case, is written as JPEG. PNG is lossless, so the 80
            // quality only affects JPEG output.
            if (FP.empty(realExp) ||
                    (!realExp.equalsIgnoreCase("jpg") && !realExp.equalsIgnoreCase("jpeg"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            }
            String base64Img = Base64Utils.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            MLog.info("handleImageToBase64","[handleImageToBase64]."
                    + "Img now "
                    + "w="+options.outWidth
                    + ",h="+options.outHeight
                    + ",inSampleSize="+options.inSampleSize
                    + ",base64Img.size="+base64Img.length()
                    + ",base64Img="+base64Img.substring(0, 50)
            );
            json = new JSONObject();
            json.put("thumbnail",base64Img);
            json.put("localFileName",imgPath);
            baos.close();
            bitmap.recycle();
        }catch (Throwable e){
            if (baos!=null){
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e2) {
                    MLog.error("handleImageToBase64", "[handleImageToBase64].IOException=" + e2.getMessage());
                }
            }
            if (bitmap!=null){
                bitmap.recycle();
            }
            MLog.error("handleImageToBase64", "[handleImageToBase64].e=" + e + ",imgs=" + imgPath);
        }
        return json;
    }

    /**
     * Example: a 4000x3000 image with a 1280x720 request gives a height ratio of round(4.17)=4 and
     * a width ratio of round(3.125)=3. The smaller ratio, 3, is used, and 12,000,000/9 is about
     * 1,333,333 pixels, under the 1,843,200 cap. The result is 3 unless
     * ImageUtils.isBitmapOverSize raises it.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth){
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            int ratio = heightRatio < widthRatio ? heightRatio : widthRatio;
            if (ratio > 0){
                inSampleSize = ratio;
            }
            float totalPixels = width * height;
            float totalReqPixelsCap = reqWidth * reqHeight * 2;
            // keep increasing the sample size until the decoded pixel count fits the cap and the bitmap is not oversized
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap
                    || ImageUtils.isBitmapOverSize(inSampleSize, width, height)){
                inSampleSize++;
            }
            return inSampleSize;
        }
        // An image within both bounds is decoded at full size.
        return inSampleSize;
    }
}
