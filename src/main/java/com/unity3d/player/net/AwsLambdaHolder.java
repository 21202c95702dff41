package com.unity3d.player.net;

import android.content.Context;
import android.net.Uri;

import com.lorlenor.tiles.games.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the cross-promotion function over HTTP. Its address is the system property lambda.url,
 * by default the function URL of BuildConfig.LAMBDA_ID.
 */
public class AwsLambdaHolder
{
    private static AwsLambdaHolder mInstance;

    public static AwsLambdaHolder GetInstance()
    {
        if (mInstance == null)
            mInstance = new AwsLambdaHolder();
        return mInstance;
    }

    /**
     * Returns the function's JSON text; a failed call throws.
     */
    public String Dolamda(Context context) throws IOException
    {
        AwsHolder aws = AwsHolder.GetInstance();
        String address = Uri.parse(System.getProperty("lambda.url", "https://" + BuildConfig.LAMBDA_ID + ".lambda-url.us-east-1.on.aws/"))
                .buildUpon()
                .appendQueryParameter("pool", aws.mLambdaId)
                .appendQueryParameter("package", context.getPackageName())
                .build().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + address);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
