/*
 * Boots the app as the launcher would, under Robolectric with native graphics so that views draw
 * real pixels. It starts the Service, resolves the launcher intent through the package manager,
 * waits for the notice screen's text, taps Continue and builds whatever activity that click
 * requested. Each screen is drawn to a bitmap and written as a PNG under target/screenshots. The
 * method asserts nothing and prints each started activity and file path.
 */
package com.seltezo.jnj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.draledor.cet.R;
import com.seltezo.jnj.support.Screens;
import com.seltezo.jnj.support.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does, under Robolectric: the stand-in service, the application from the
 * manifest, the launcher activity, then Continue into the app; saves a screenshot of each screen.
 * A launcher, not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Service.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity popup = startResolved(main);
        TextView notice = (TextView) popup.findViewById(R.id.content_TextView);
        // Polls at most 200 times, idling 50 ms of looper time and sleeping 50 ms of real time
        // each pass, so it waits about 10 s at most; the screenshot is taken whether or not text
        // arrived.
        for (int i = 0; i < 200 && notice.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        screenshot(popup, "1-end-notice");

        // Continue only records the next intent, and Robolectric does not start it, so
        // startResolved builds that activity by hand.
        popup.findViewById(R.id.continue_imageView_Button).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Activity home = startResolved(shadowOf(popup).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        screenshot(home, "2-home");
    }

    /**
     * Resolves the intent to its declared activity class and drives it through create, start,
     * resume and visible with setup(); the intent must resolve, since resolveActivity returns null
     * when nothing matches.
     */
    private static Activity startResolved(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        System.out.println("Starting " + activityClass.getName());
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        // The decor view needs a nonzero width and height here, because Bitmap.createBitmap
        // rejects a zero size.
        Screens.layout(activity);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and made absolute so that the printed path
        // can be opened; mkdirs creates the folder on the first run.
        File file = new File("target/screenshots/" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": " + file);
    }
}
