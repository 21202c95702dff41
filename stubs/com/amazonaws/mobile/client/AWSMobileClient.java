// Stand-in for the AWS Mobile Client: there is no AWS service here, so initialising only logs.
package com.amazonaws.mobile.client;

import android.content.Context;
import android.util.Log;

public class AWSMobileClient {
  private static final AWSMobileClient instance = new AWSMobileClient();

  public static AWSMobileClient getInstance() {
    return instance;
  }

  public AWSMobileClient initialize(Context context) {
    return this;
  }

  public void execute() {
    Log.i("AWSMobileClient", "initialized");
  }
}
