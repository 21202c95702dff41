package com.unity3d.player.net;

import android.content.Context;
import android.net.Uri;

import com.lorlenor.tiles.games.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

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
    public String DoLambda(Context context) throws IOException
    {
        // mLambdaId is only read here, so AwsHolder.Init must have run first.
        AwsHolder aws = AwsHolder.GetInstance();
        String address = Uri.parse(System.getProperty("lambda.url", "https://" + BuildConfig.LAMBDA_ID + ".lambda-url.us-east-1.on.aws/"))
                .buildUpon()
                .appendQueryParameter("pool", aws.mLambdaId)
                .appendQueryParameter("package", context.getPackageName())
                .build().toString();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Utils.Fetch(address, out);
        // The body is decoded as UTF-8, whatever charset the server names.
        return out.toString("UTF-8");
    }
}
