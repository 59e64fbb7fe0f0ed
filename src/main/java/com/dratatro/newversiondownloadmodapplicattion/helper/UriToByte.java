package com.dratatro.newversiondownloadmodapplicattion.helper;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UriToByte {


    /**
     * Reads the whole file or content uri into memory, through the content resolver. Returns null
     * when opening or reading fails.
     */
    public static byte[] convertVideoToBytes(Context context, Uri uri) {
        // Convert Video Into Bytes

        byte quartoByte = 0;
        byte[] videoBytes = null;
        try (InputStream fis = context.getContentResolver().openInputStream(uri)) {

            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 1024;

            byte[] buffer = new byte[bufferSize];

            // we need to know how may bytes were read to write them to the byteBuffer
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }

            // and then we can return your byte array.
            videoBytes = byteBuffer.toByteArray();
            // A file shorter than four bytes has no fourth byte to log.
            if (videoBytes.length > 3) {
                quartoByte = videoBytes[3];
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i("AAAAAA", String.valueOf(quartoByte));
        return videoBytes;


    }
}
