/*
 * Launches the app as the system does and records the first real screen it reaches. It grants
 * location, fixes the device position, starts the manifest's launcher activity, runs the main
 * looper so that screen can start its successor, then builds that successor with the intent it was
 * given. After letting requests settle it prints the visible texts and writes a PNG of the decor
 * view.
 */
package com.evlalio.jch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README: mvn -q test -Pstart): the device's part (location permission granted, a
 * position in Shenzhen), then the launcher under Robolectric against the backend stand-in, as the
 * system launches it, and the screen it starts; prints that screen's texts and writes
 * target/screenshots/start.png.
 */
public class AppStart extends AppTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void start() throws Exception {
        System.out.println("backend stand-in at " + backend.url());
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch so the app's location checks pass without a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Fixes the position at latitude 22.5431, longitude 114.0579, before any screen asks for
        // it.
        LocationClient.setDevicePosition(new BDLocation(22.5431, 114.0579, 30f, "深圳市"));
        // The launcher is looked up in the manifest, so the test follows whichever activity is
        // marked as the entry point.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // Runs what the launcher queued on the main looper, so its start of the next screen is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("started: " + next.getComponent().getClassName());
        // The next screen is built with the recorded intent, so any extras the launcher set reach
        // it.
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("screen texts: " + texts(root));
        // The bitmap takes the decor view's laid-out size; the qualifiers give a 360×640 dp
        // screen, 1080×1920 px at xxhdpi's 3 px per dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots if absent so the stream below can open.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
