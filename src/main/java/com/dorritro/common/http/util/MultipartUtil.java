package com.dorritro.common.http.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUtil {

    /**
     * text to RequestBody
     */
    public static RequestBody text2Body(String text) {
        // RequestBody.create with a String encodes it as UTF-8 when the media type names no
        // charset, and adds "charset=utf-8" to the content type.
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }


    /**
     * text to Part
     */
    public static MultipartBody.Part text2Part(String name, String text) {
        // A null file name makes this a plain form field, with no filename in Content-Disposition.
        return MultipartBody.Part.createFormData(name, null, text2Body(text));
    }

    /**
     * @param file      file
     * @param mediaType example "image/jpg" "application/json" etc
     */
    public static RequestBody file2Body(File file, String mediaType) {
        // The file is read when the request body is written, not here.
        return RequestBody.create(MediaType.parse(mediaType), file);
    }



    /**
     * @param name      field name
     * @param path      file absolute path
     * @param mediaType example "image/jpg" "application/json" etc
     */
    public static MultipartBody.Part file2Part(String name, String path, String mediaType) {
        // The part's file name is the last path segment, e.g. "/a/b/photo.jpg" gives "photo.jpg".
        String fileName = new File(path).getName();
        return file2Part(name, path, fileName, mediaType);
    }



    /**
     *
     * @param name      field name
     * @param path      file absolute path
     * @param fileName  field fileName
     * @param mediaType example "image/jpg" "application/json" etc
     * @return          Part
     */
    public static MultipartBody.Part file2Part(String name, String path, String fileName, String mediaType) {
        return MultipartBody.Part.createFormData(name, fileName, file2Body(new File(path), mediaType));
    }


    public static RequestBody json2Body(String jsonStr) {
        return RequestBody.create(MediaType.parse("application/json"), jsonStr);
    }


}
