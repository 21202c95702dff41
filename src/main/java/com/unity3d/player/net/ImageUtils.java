package com.unity3d.player.net;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads ad images into the app's cache, where WebImage reads them without network.
 */
public class ImageUtils
{
    static File CacheFile(Context context, String url)
    {
        return new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
    }

    /**
     * Blocks until the image is stored, so it must not run on the UI thread. A failed download
     * is logged and leaves no file.
     */
    public static void downloadImage(Context context, String url)
    {
        File file = CacheFile(context, url);
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            }
            if (!part.renameTo(file))
                throw new IOException("cannot store " + file);
            Log.i("ImageUtils", "downloaded " + url);
        } catch (IOException ex) {
            part.delete();
            Log.w("ImageUtils", "download failed: " + url + ": " + ex);
        }
    }
}
