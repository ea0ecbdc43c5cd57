/*
 * Starts the app from its launcher entry under Robolectric, then records the text and an image of
 * the screen that follows the splash. The server starts first so that api.host is set before the
 * app's first request. The splash's posts then run, and followNextActivity starts the activity it
 * asked for and waits for that activity's replies. A dialog showing over the screen is added to
 * both the text and the image.
 */
package com.belrera.shipper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.framework_library.navigation.PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: surefire's default patterns skip this name). Starts the server
 * replacement, launches the manifest's launcher activity, lets the splash run, then prints the visible texts of the
 * screen it reaches and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Server server = TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // launched resolves an activity-alias to its target class, because buildActivity needs a
        // real activity class.
        Activity splash = Robolectric.buildActivity(TestSupport.launched(launcher), launcher).setup().get();
        System.out.println("== " + launcher.getComponent().getClassName() + "\n" + TestSupport.texts(splash));
        // Advances the paused looper's clock by 3 s, running the splash's delayed posts without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity screen = TestSupport.followNextActivity();
        View root = screen.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder(TestSupport.texts(screen));
        // Sized to the decor view. The qualifiers give a 720 x 1280 px screen (360 x 640 dp at
        // density 2).
        Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            texts.append("-- dialog --\n").append(TestSupport.texts(d));
            // A dialog has its own window outside root's tree, so it is drawn by hand. The screen
            // is first dimmed with black at alpha 0x99 (153 of 255, about 60%), then the dialog is
            // drawn centred.
            canvas.drawColor(0x99000000);
            // For example, a 600 px-wide dialog on a 720 px root is shifted (720 - 600) / 2 = 60
            // px right.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // A relative path, resolved against the working directory of the run.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // In the page host, the fragment shown in its container names the screen better than
        // PageActivity itself.
        String name = screen instanceof PageActivity ? TestSupport.page(screen).getClass().getName()
                : screen.getClass().getName();
        System.out.println("== " + name + "\n" + texts + "== saved " + file.getAbsolutePath());
        server.stop();
    }
}
