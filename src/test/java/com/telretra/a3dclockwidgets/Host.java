package com.telretra.a3dclockwidgets;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part that Android does at start and Robolectric leaves out. */
class Host {
    /** Creates PicassoProvider, as Android creates the manifest's providers. */
    static void createProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telretra.a3dclockwidgets.com.squareup.picasso");
    }

    /** Runs the main looper, its clock included, until done holds or 10 s have passed. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms is 10 s. When time runs out it returns without failing, so the
        // caller's own assertions report it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // The real sleep gives other threads time. idleFor then moves the looper clock on 50
            // ms and runs whatever has fallen due.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
