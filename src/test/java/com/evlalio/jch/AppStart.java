package com.evlalio.jch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README: mvn -q test -Pstart): the launcher MainActivity under Robolectric against the
 * backend stand-in; prints the visible screen's texts and writes target/screenshots/start.png.
 */
public class AppStart extends AppTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void start() throws Exception {
        System.out.println("backend stand-in at " + backend.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("screen texts: " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
