/*
 * Glide bitmap transformation that blurs the decoded image with BlurUtils at a fixed radius,
 * ignoring the requested output size and the bitmap pool.
 */
package com.dorritro.common.image.glide.transformation;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.dorritro.common.stackblur.BlurUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Blur Image
 */

public class BlurTransformation extends BitmapTransformation {


    private float blurRadius;

    public BlurTransformation(float radius) {
        Preconditions.checkArgument(radius > 0, "blurRadius must be greater than 0.");
        this.blurRadius = radius;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        return BlurUtils.blur(toTransform, blurRadius);
    }


    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the radius, so Glide's memory cache treats instances with the
        // same radius as one transformation and different radii as distinct.
        return o instanceof BlurTransformation
                && blurRadius == ((BlurTransformation) o).blurRadius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(-332244421, Util.hashCode(blurRadius));
    }


    // Glide fields
    private static final String ID = "com.dorritro.common.image.glide.transformation.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the class id as four big-endian bytes, so disk cache entries differ
        // per radius; this must stay in step with equals.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(blurRadius).array());

    }

}
