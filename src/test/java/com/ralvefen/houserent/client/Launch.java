/*
 * Robolectric run that starts the app at StartActivity against an in-process RentServer. It then
 * follows each activity that the current screen or the application starts, building and setting up
 * each one in turn until none is left. The last screen is laid out at 480×800; its class name and
 * its visible, non-empty texts are printed, and it is drawn to a PNG. settle runs the main looper
 * between steps so background answers arrive before the check for the next screen.
 */
package com.ralvefen.houserent.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvefen.houserent.client.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import rentserver.RentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the backend stand-in, then StartActivity as the launcher opens it, following
 * the screens it starts. Prints the screen it lands on and writes its picture to
 * target/launch.png. Run with {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the server pick a free port; rent.server is set before any activity is built
        // so the first screen already sees it.
        RentServer server = RentServer.start(0);
        System.setProperty("rent.server", server.url());
        try {
            Activity current = Robolectric.buildActivity(StartActivity.class).setup().get();
            settle();
            Intent next;
            // The loop ends once neither the activity nor the application has a started intent
            // that names a component.
            while ((next = nextStarted(current)) != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                settle();
            }
            View decor = current.getWindow().getDecorView();
            // Exact measure specs and a layout give the texts and the picture a fixed phone-sized
            // frame.
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            StringBuilder texts = new StringBuilder();
            collectTexts(decor, texts);
            System.out.println("Screen: " + current.getClass().getName());
            System.out.println("Texts:" + texts);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/launch.png");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Picture: " + file.getAbsolutePath());
        } finally {
            // The server stops even when a step throws; the rent.server property is left set.
            server.stop();
        }
    }

    private static Intent nextStarted(Activity activity) {
        // Checks the activity's own starts first, then the application's, which covers screens
        // started through the application context.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null || intent.getComponent() == null ? null : intent;
    }

    /** Runs the main looper until the requests on the io scheduler have answered. */
    private static void settle() throws InterruptedException {
        // Takes a fixed time, about 2 s in 40 rounds of idle and a 50 ms sleep; it waits for no
        // condition.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false if this view or any ancestor is hidden, so a whole hidden branch is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
