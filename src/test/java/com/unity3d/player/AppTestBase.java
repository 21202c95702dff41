/*
 * Base for the app tests. Each test can serve a config file over a local HTTP server, launch the
 * manifest's launcher activity with the config URL set as the lambda.url system property, and pump
 * the main looper until a condition holds. The order is serve, then launch with the returned base,
 * then assertions; the @After hook destroys the activity and stops the server.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import lambda.LambdaServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as Android does: the Application from the manifest, the launcher activity, and the
 * cross-promotion stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  /**
   * The cast throws ClassCastException if the manifest names an Application other than
   * UnityApplicationAd.
   */
  protected final UnityApplicationAd app = (UnityApplicationAd) RuntimeEnvironment.getApplication();
  protected ActivityController<UnityPlayerAndroidActivity> controller;
  protected UnityPlayerAndroidActivity activity;
  private HttpServer server;

  /** Serves the config, with {base} replaced by the server's address, and the two sample images. */
  protected String serve(String config) throws Exception {
    File dir = folder.newFolder();
    for (String image : new String[] {"ad_red.png", "ad_green.png"}) {
      Files.copy(new File("stubs/lambda", image).toPath(), new File(dir, image).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    File file = new File(dir, "config.json");
    // Port 0 lets the OS pick a free port; the server starts before config.json is written because
    // the config needs that port in {base}.
    server = LambdaServer.start(file, 0);
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    Files.writeString(file.toPath(), config.replace("{base}", base));
    return base;
  }

  /** Launches the MAIN/LAUNCHER activity and waits until the config request has finished. */
  protected void launch(String lambdaUrl) {
    // A system property because AwsLambdaHolder reads lambda.url on each request; it stays set for
    // later tests in the same JVM.
    System.setProperty("lambda.url", lambdaUrl);
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    controller = Robolectric.buildActivity(UnityPlayerAndroidActivity.class, intent).setup();
    activity = controller.get();
    // mStep reaching 1 is what these tests take as the config request having finished.
    await(() -> activity.mStep >= 1);
  }

  protected void launch() {
    // Loopback port 1 normally refuses connections, so the config request fails quickly.
    launch("http://127.0.0.1:1/");
  }

  protected static void await(BooleanSupplier condition) {
    // Ten-second limit; each round idles the main looper and sleeps 10 ms so background threads
    // can post their results.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  protected static boolean logged(String text) {
    return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
  }

  @After
  public void stop() {
    if (controller != null) {
      controller.destroy();
    }
    if (server != null) {
      server.stop(0);
    }
  }
}
