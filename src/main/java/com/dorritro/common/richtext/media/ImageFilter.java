/*
 * Turns image tags of the form [dyimg]content[/dyimg], optionally carrying a ;state= progress
 * suffix, into drawable spans inside a Spannable. parseSpannable finds every tag through the
 * shared MediaFilter parser and loads each content string as a bitmap with Glide.
 * getImImageDrawable then scales or crops the bitmap, and when the load completes the spans are
 * placed over the tag's character range. URL content and failed entries get an opaque image plus a
 * click span that hands the MediaInfo to the listener. Other entries get a faded image labelled as
 * uploading, with no click span.
 */
package com.dorritro.common.richtext.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.ImageExtUtils;
import com.dorritro.common.util.ResolutionUtils;
import com.dorritro.common.util.SizeUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageFilter extends MediaFilter {
    public static final String IMAGE_BEGIN = "[dyimg]";
    public static final String IMAGE_END = "[/dyimg]";
    protected static final Pattern IMAGE_PATTERN = createPattern(IMAGE_BEGIN, IMAGE_END);
    public static final String WTIMSCREENSHOT = "wtimscreenshot";
    public static final String DXIMSCREENSHOT = "dximscreenshot";
    public static final String TAG = "ImageFilter";
    /**
     * Height-to-width ratio of the preview box and of the bands cropped out of long images.
     */
    private static final float PORTRAIT_RATIO = 1.3333334f;
    private static final float LANDSCAPE_RATIO = 0.75f;

    public ImageFilter() {
    }

    class ImImageSpan extends DynamicDrawableSpan {
        protected Drawable drawable;

        /**
         * Selects baseline alignment, which draw() checks to decide whether to lift the image by
         * the font descent; the other constructor aligns to the bottom.
         */
        public ImImageSpan(Context context, final Bitmap b) {
            super(DynamicDrawableSpan.ALIGN_BASELINE);
        }

        public ImImageSpan(Drawable drawable) {
            super(DynamicDrawableSpan.ALIGN_BOTTOM);
            this.drawable = drawable;
        }

        /**
         * Sets alpha to fully opaque (255) on each call before handing the drawable out.
         */
        @Override
        public Drawable getDrawable() {
            drawable.setAlpha(COMPLETE_OPAQUE);
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            //加载背景图片
            canvas.save();
            Drawable b = getDrawable();
            // Puts the drawable's bottom edge on the line bottom. With baseline alignment, the
            // image is raised by the font descent if any letter or digit appears anywhere in the
            // text passed in, not only within start..end.
            int transY = (bottom - b.getBounds().bottom);
            if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
                for (char item : text.toString().toCharArray()){
                    //判断文字中是否有字母
                    if (Character.isLetterOrDigit(item)){
                        transY -= paint.getFontMetricsInt().descent;
                        break;
                    }
                }

            }
            //绘制
            canvas.translate(x, transY);
            b.draw(canvas);//绘制背景图片
            canvas.restore();
        }
    }


    class ImageClickSpan extends ClickableSpan {
        private Context context;
        private MediaInfo mediaInfo;

        public ImageClickSpan(Context context, MediaInfo mediaInfo) {
            this.context = context;
            this.mediaInfo = mediaInfo;
        }

        @Override
        public void onClick(View view) {
            // Does nothing when no span click listener is set; otherwise passes on the tag's
            // MediaInfo, including its index and tag.
            if (mOnSpanClickListener != null) {
                mOnSpanClickListener.onClick(view, mediaInfo);
            }
        }
    }

    class ImImageLoadingSpan extends ImImageSpan {
        final String percent;

        public ImImageLoadingSpan(Context context, final Bitmap b, String percent) {
            super(context, b);
            this.percent = percent;
        }

        public ImImageLoadingSpan(Drawable drawable, String percent) {
            super(drawable);
            this.percent = percent;
        }

        @Override
        public Drawable getDrawable() {
            // Alpha 40 of 255 shows the image faded under the label drawn on top of it.
            drawable.setAlpha(LIGHT_TRANSPARENT);
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            //加载背景图片

            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            canvas.save();

            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float height = (float) Math.ceil(fm.descent - fm.ascent);
            float width = paint.measureText(percent);
            Drawable b = getDrawable();
            Rect rect = b.getBounds();
            MLog.verbose("hjinw", "rect = " + rect);
            // Centres the label on the drawable bounds: with bounds 0..300 wide and a label 60
            // wide, x1 is x + 150 - 30. The bounds midpoint uses integer division.
            float x1 = x + (rect.left + rect.right) / 2 - width / 2;
            float y1 = top + (rect.top + rect.bottom) / 2 - height / 2;
            canvas.translate(x1, y1);

            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawText(percent, 0, 0, paint);
            canvas.restore();
        }
    }

    /**
     * Draws the label like the loading span but leaves the drawable's alpha as it already is,
     * instead of fading it.
     */
    class ImImageDownloadSpan extends ImImageLoadingSpan {

        public ImImageDownloadSpan(Drawable drawable, String percent) {
            super(drawable, percent);
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }

    public static String createImageMessage(String imageUrl) {
        return MediaFilter.createMessage(IMAGE_BEGIN, IMAGE_END, imageUrl);
    }

    /**
     * Puts the state as ;state=N inside the tags, e.g. "a.png" with 50 becomes
     * [dyimg]a.png;state=50[/dyimg].
     */
    public static String createImageMessage(String imageUrl, int state) {
        return MediaFilter.createMessage(IMAGE_BEGIN, IMAGE_END, imageUrl, state);
    }


    /**
     * True if a tag appears anywhere in the message; voice tags do not count, because their
     * content starts with a bracket.
     */
    public static boolean isImageMessage(String message) {
        return IMAGE_PATTERN.matcher(message).find();
    }

    public static Matcher getImageMatcher(String message) {
        return IMAGE_PATTERN.matcher(message);
    }

    @Override
    public void parseSpannable(Context context, final Spannable spannable, int flags) {
        parseSpannable(context, spannable, flags, null);
    }

    @Override
    public void parseSpannable(final Context context, final Spannable spannable, int flags, final Object tag) {
        // Offsets in each MediaInfo refer to the text as it is now. The spans are only set later,
        // in the Glide callbacks, so the text must keep those characters in place until the loads
        // finish.
        List<MediaInfo> imageInfos = getImageInfo(spannable.toString());
        for (final MediaInfo info : imageInfos) {
            // indexOf yields this entry's own position. Earlier entries already carry the new tag
            // while this one still has a null tag, and equals rejects a null tag, so only the
            // identity check matches.
            info.index = imageInfos.indexOf(info);
            info.tag = tag;
            MLog.debug(TAG, "parseSpannable--info.content = " + info.content);
            // Content is tested without its ;state= suffix, which the parser has already split
            // off; this branch ignores progress entirely.
            if (isUrl(info.content)) {
                MLog.info(TAG, "parseSpannable  info.content = " + info.content);
                Glide.with(context)
                        .asBitmap()
                        .load(info.content)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                MLog.debug(TAG, "ImImageSpan");
                                ImImageSpan imageSpan = new ImImageSpan(getImImageDrawable(context, resource));
                                ImageClickSpan imageClickSpan = new ImageClickSpan(context, info);
                                // Both spans share the tag's range; SPAN_EXCLUSIVE_EXCLUSIVE keeps
                                // them from growing when text is inserted at either edge.
                                spannable.setSpan(imageClickSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(imageSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            }
                        });
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(info.content)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                Drawable drawable = getImImageDrawable(context, resource);
                                MLog.info(TAG, "parseSpannable--info.progress = " + info.progress);
                                // A failed entry gets an image span and a click span.
                                if (info.progress == FAILED_STATE) {
                                    MLog.info(TAG, "info.progress == FAILED_STATE");
                                    ImImageSpan imageSpan = new ImImageSpan(drawable);
                                    ImageClickSpan imageClickSpan = new ImageClickSpan(context, info);
                                    spannable.setSpan(imageClickSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannable.setSpan(imageSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    // Any other progress, including loading and the default 101,
                                    // gets only the faded, labelled span, so the image cannot be
                                    // clicked.
                                    ImImageLoadingSpan loadingSpan = new ImImageLoadingSpan(drawable, "上传中");
                                    spannable.setSpan(loadingSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    MLog.info(TAG, "上传中");
                                }

                            }
                        });
            }
            MLog.info(TAG, "start end %d, %d", info.start, info.end);
        }
    }

    public static List<MediaInfo> getImageInfo(String message) {
        return parseMediaInfo(message,
                getImageMatcher(message),
                IMAGE_BEGIN,
                IMAGE_END);
    }

    /**
     * Replaces every image tag with str. str is a replaceAll replacement, so a $ or backslash in
     * it is treated specially.
     */
    public static String replaceImageWithGivenStr(String text, String str) {
        String regex = convertReg(IMAGE_BEGIN) + REG_CONTENT + convertReg(IMAGE_END);
        return text.replaceAll(regex, str);
    }

    /**
     * Builds a drawable sized for display in text. The target box is a third of the screen width
     * with a 4:3 height, e.g. 360 x 480 on a 1080 x 1920 screen. Returns null for a null bitmap.
     */
    public static BitmapDrawable getImImageDrawable(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            MLog.error(TAG, "bitmap is null");
            return null;
        }
        //原图宽度
        int bitMapWidth = bitmap.getWidth();
        //原图高度
        int bitMapHeight = bitmap.getHeight();

        //屏幕宽、高
        float sWidth = ResolutionUtils.getScreenWidth(context);
        float sHeight = ResolutionUtils.getScreenHeight(context);

        //占屏幕1/3
        float dpW = sWidth / 3;
        float dpH = PORTRAIT_RATIO * dpW;
        Bitmap temp = null;

        Rect rect = new Rect();
        //原图宽度与屏幕宽度的比例
        float scaleW = sWidth / bitMapWidth;

        if (scaleW > 15) {
            // A narrow bitmap that is more than twice as tall as wide and taller than half the
            // screen has its centred 4:3 band cropped and scaled to the box. Any other narrow
            // bitmap is resized to dp2px of its own pixel size.
            if (bitMapHeight > 2*bitMapWidth && (sHeight / bitMapHeight) < 2) {
                rect.left = 0;
                rect.right = bitMapWidth;
                float heightF = PORTRAIT_RATIO * bitMapWidth;
                rect.bottom = (int) heightF;
                rect.top = (bitMapHeight - rect.bottom) / 2;
                rect.bottom = rect.top + rect.bottom;
                Bitmap bitmap1 = ImageExtUtils.createClipBitmap(bitmap, rect);
                temp = ImageExtUtils.resize(bitmap1, (int) dpW, (int) dpH);

            } else {
                temp = ImageExtUtils.resize(bitmap, SizeUtils.dp2px(bitMapWidth), SizeUtils.dp2px(bitMapHeight));
            }
        } else {
            //图片高度超过半屏，按宽度裁切中间部分
            if ((sHeight / bitMapHeight) < 2) {
                rect.left = 0;
                rect.right = bitMapWidth;
                float heightF = PORTRAIT_RATIO * bitMapWidth;
                // Band height is 4/3 of the width, centred vertically, e.g. 900 x 2000 gives a
                // height of 1200, top 400 and bottom 1600. The band never exceeds the bitmap height.
                rect.bottom = Math.min((int) heightF, bitMapHeight);

                rect.top = (bitMapHeight - rect.bottom) / 2;
                rect.bottom = rect.top + rect.bottom;

                temp = ImageExtUtils.resize(ImageExtUtils.createClipBitmap(bitmap, rect), (int) dpW, (int) dpH);
            } else if (bitMapHeight > 2*bitMapWidth) {
                rect.left = 0;
                rect.right = bitMapWidth;
                float heightF = PORTRAIT_RATIO * bitMapWidth;
                rect.bottom = (int) heightF;
                rect.top = (bitMapHeight - rect.bottom) / 2;
                rect.bottom = rect.top + rect.bottom;

                temp = ImageExtUtils.resize(ImageExtUtils.createClipBitmap(bitmap, rect), (int) dpW, (int) dpH);
            }  else if (bitMapWidth > bitMapHeight*2 && scaleW < 2) {
                //剪切宽图
                rect.bottom = bitMapHeight;
                // A wide bitmap over half the screen width keeps its full height and a centred
                // width of 4/3 of that height. For example, 1000 x 400 on a 1080 screen gives
                // width 533, left 233 and right 766; top stays 0 from the new Rect.
                float widthF = 1.3333334f * bitMapHeight;
                rect.right = (int) widthF;

                rect.left = (bitMapWidth - rect.right) / 2;
                rect.right = rect.left + rect.right;

                temp = ImageExtUtils.resize(ImageExtUtils.createClipBitmap(bitmap, rect), (int) dpW, (int) dpH);
            } else {
                // Remaining bitmaps wider than half the screen are halved on each side, a quarter
                // of the area; narrower ones are scaled to the box.
                if (scaleW < 2) {
                    //压缩高和宽到四分之一
                    temp = ImageExtUtils.resize(bitmap, bitMapWidth / 2, bitMapHeight / 2);
                } else {
                    //压缩高和宽到三分之一
                    temp = ImageExtUtils.resize(bitmap, (int) dpW, (int) dpH);
                }
            }
        }

        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), temp);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        MLog.debug("hjinw", "width = " + width + "; height = " + height);
        // Bounds match the scaled bitmap; intrinsic sizes below zero are clamped to 0 so setBounds
        // never gets a negative size.
        drawable.setBounds(0, 0, width <= 0 ? 0 : width, height <= 0 ? 0 : height);
        return drawable;
    }
}
