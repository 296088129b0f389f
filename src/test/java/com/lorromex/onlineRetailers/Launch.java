/*
 * Starts StandInServer with port 0 on the stock data file and points the app.server system
 * property at it. It then runs the app's launcher Activity in Robolectric with native graphics on
 * a 360x640dp xhdpi screen. After advancing the main looper three seconds, it draws the window's
 * decor view into a bitmap and saves it as a PNG.
 */
package com.lorromex.onlineRetailers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.StandInServer;

/**
 * Starts the app as a device does, against the stand-in server on this machine, and writes the
 * screen to target/screen.png. The README's start command runs it; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0, "stubs/server/data.json");
        System.setProperty("app.server", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is looked up in the package manager rather than named, so the run follows
        // whatever Activity the manifest marks as launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        // Moves Robolectric's clock three seconds and runs whatever was posted in that time;
        // anything arriving later is not on the picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder has to exist already, since FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
