package com.unity3d.player.net;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads ad images into the app's cache, where WebImage reads them without network.
 */
public class ImageUtils
{
    static File CacheFile(Context context, String url)
    {
        // URLs with equal hashes share one file. toHexString reads the hash as unsigned, so -1
        // gives "img_ffffffff".
        return new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
    }

    /**
     * Blocks until the image is stored, so it must not run on the UI thread. A failed download
     * is logged and leaves no file.
     */
    public static void downloadImage(Context context, String url)
    {
        File file = CacheFile(context, url);
        // Writing to .part and then renaming means WebImage never finds a half-written image under
        // the final name.
        File part = new File(file.getPath() + ".part");
        try {
            try (OutputStream out = new FileOutputStream(part)) {
                Utils.Fetch(url, out);
            }
            // renameTo reports failure as false, so it is turned into an exception to reach the
            // cleanup.
            if (!part.renameTo(file))
                throw new IOException("cannot store " + file);
            Log.i("ImageUtils", "downloaded " + url);
        } catch (IOException ex) {
            part.delete();
            Log.w("ImageUtils", "download failed: " + url + ": " + ex);
        }
    }
}
