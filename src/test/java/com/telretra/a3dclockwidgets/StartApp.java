/*
 * Runs as a JUnit test but acts as a launcher. It serves the sample folder, then finds the
 * launcher activity by resolving a MAIN/LAUNCHER intent limited to the app's package, and builds
 * whatever class that names. Once the first promoted row has its icon, it renders the whole window
 * into a bitmap under native graphics.
 */
package com.telretra.a3dclockwidgets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import promoserver.PromoServer;

/**
 * The start (README): does the host's part, launches the launcher activity from the manifest with
 * the promoted-apps stand-in serving its sample, and saves the screen as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        PromoServer.start(new File("stubs/promoserver/sample"));
        Host.createProviders();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // The class comes from the manifest, not from code. asSubclass throws ClassCastException
        // if the resolved name is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        ListView list = screen.findViewById(R.id.lstHome);
        Host.waitFor(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.imgAdImage)).getDrawable() != null);
        // A further second of looper time lets anything posted for layout or drawing run before
        // the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = screen.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException when either size is 0, so the decor view
        // must already be laid out, which setup and the idling above provide.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target folder must exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + info.activityInfo.name + "; its screen is in target/main-screen.png");
    }
}
