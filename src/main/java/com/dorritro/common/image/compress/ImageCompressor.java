package com.dorritro.common.image.compress;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorritro.common.util.FileUtils;
import com.dorritro.common.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Compresses images to files or bitmaps.
 */
public class ImageCompressor {

    /**
     * Sub-folder of the app cache directory, used when no saved directory path is set.
     */
    public static final String DIR_NAME = "compressor";
    private Builder builder;

    /**
     * The compressor keeps the builder itself, not a copy. Setter calls made on that builder after
     * build() change how this compressor behaves.
     */
    private ImageCompressor(Builder builder) {
        this.builder = builder;
    }

    /**
     * Compress the image at the given path and return the compressed image file.
     * The file is saved under the configured file name, or the original file name if none is set.
     *
     * @param filePath File path to compress
     * @return Image File
     * @throws IOException IO Exception
     */
    public File compressToFile(String filePath) throws IOException {
        String cacheDir = builder.savedDirPath;
        // Null or empty savedDirPath falls back to <app cache dir>/compressor.
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = Utils.getContext().getCacheDir().getAbsolutePath().concat(File.separator)
                    .concat(DIR_NAME);
        }
        FileUtils.createOrExistsDir(cacheDir);
        String destFileName;
        // With no saved file name, the output keeps the source file name. Sources with the same
        // name therefore write to the same destination file.
        if (TextUtils.isEmpty(builder.savedFileName)) {
            destFileName = FileUtils.getFileName(filePath);
        } else {
            // A fixed saved file name is used on every call. Compressing several files with one
            // compressor overwrites the previous output each time.
            destFileName = builder.savedFileName;
        }

        // The marker is written on every call. The destination name keeps its extension whatever
        // compressFormat is set.
        if (builder.noMedia) {
            FileUtils.createNoMedia(cacheDir);
        }
        return ImageUtils.compressToFile(filePath, cacheDir.concat(File.separator).concat(destFileName), builder
                .compressFormat, builder.quality, builder.maxWidth, builder.maxHeight, builder.maxFileLength);
    }

    /**
     * Compress the image at the given path and return the compressed Bitmap.
     *
     * @param filePath File path to compress
     * @return Compressed Bitmap
     */
    public Bitmap compressToBitmap(String filePath) {
        // Only the width and height bounds apply here. Quality, format, file length and EXIF
        // rotation are not used.
        return ImageUtils.compressToBitmap(filePath, builder.maxWidth, builder.maxHeight);
    }

    /**
     * Compress the image at the given path lazily; the Observable emits the compressed image file.
     * Compression runs on the subscribing thread, so subscribe on a background scheduler such as Schedulers.io().
     *
     * @param filePath File path to compress
     * @return Observable Observable
     */
    public Observable<File> compressToFileRx(final String filePath) {
        // defer delays the work until subscription and repeats it for each subscriber. An
        // IOException thrown by compressToFile reaches the subscriber as onError.
        return Observable.defer(new Callable<ObservableSource<? extends File>>() {
            @Override
            public ObservableSource<? extends File> call() throws Exception {
                return Observable.just(compressToFile(filePath));
            }
        });
    }

    /**
     * Compress the image at the given path lazily; the Observable emits the compressed Bitmap.
     * Compression runs on the subscribing thread, so subscribe on a background scheduler such as Schedulers.io().
     *
     * @param filePath Original image file path
     * @return Observable Observable
     */
    public Observable<Bitmap> compressToBitmapRx(final String filePath) {
        return Observable.defer(new Callable<ObservableSource<? extends Bitmap>>() {
            @Override
            public ObservableSource<? extends Bitmap> call() throws Exception {
                return Observable.just(compressToBitmap(filePath));
            }
        });
    }


    /**
     * Build a ImageCompressor parameter
     */
    public static class Builder {
        // Specifies the maximum width of the file after compression, the default value is 1920
        private int maxWidth = 1920;
        // Specifies the maximum height of the file after compression, the default value is 1920
        private int maxHeight = 1920;
        // Specifies the maximum file size of the file after compression
        private long maxFileLength = 0;
        // The specified image format after compression, the default format is JPEG
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        // The specified quality of the picture after compression, value: 0 - 100, default value is 80
        private int quality = 80;
        // The specified directory of the file saved after compression, the default is the app cache directory / compressor
        private String savedDirPath;
        // The specified name of the file saved after compression, the original file name by default
        private String savedFileName;
        // Whether to create a no-media marker in the save directory, for the Android Media Scanner
        private boolean noMedia = false;

        /**
         * A value of 0 or less removes the width bound when compressing to a file.
         */
        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /**
         * Size in bytes. A value of 0 or less means no limit; the image is then always re-encoded
         * and never copied.
         */
        public Builder setMaxFileLength(long maxFileLength) {
            this.maxFileLength = maxFileLength;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        /**
         * Starting quality. It is lowered in steps of 6 while the encoded size exceeds the byte
         * limit.
         */
        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setSavedDirPath(String savedDirPath) {
            this.savedDirPath = savedDirPath;
            return this;
        }

        public Builder setSavedFileName(String savedFileName) {
            this.savedFileName = savedFileName;
            return this;
        }

        public Builder setNoMedia(boolean noMedia){
            this.noMedia = noMedia;
            return this;
        }

        /**
         * Builds a compressor that shares this builder rather than a copy of it.
         */
        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
