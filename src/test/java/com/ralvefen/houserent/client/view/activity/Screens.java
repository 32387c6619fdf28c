package com.ralvefen.houserent.client.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ralvefen.houserent.client.network.Backend;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rentserver.RentServer;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A test's backend stand-in and screens: starts the stand-in before each test, opens the app's
 * screens as their intents start them, reads what a phone would show, and closes all after.
 */
public class Screens extends ExternalResource {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private RentServer server;
    /** Work the app has handed to RxJava's threads (requests, timers) that has not run yet. */
    private final AtomicInteger pending = new AtomicInteger();

    @Override
    protected void before() throws IOException {
        RxJavaHooks.setOnScheduleAction(action -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
        server = Backend.start();
    }

    @Override
    protected void after() {
        // An answer still on its way would land in the next test: let all land first.
        Backend.until("what the app sent lands", () -> pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        RxJavaHooks.setOnScheduleAction(null);
        closeAll();
        Backend.stop(server);
    }

    public RentServer server() {
        return server;
    }

    /** Destroys every screen opened, newest first. */
    private void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).destroy();
            } catch (UnsatisfiedLinkError e) {
                // Amap's map views have no native half here: their onDestroy fails.
            }
        }
        opened.clear();
        // Threads the app started may outlive the test (a code countdown runs for 60 s): with the
        // windows removed, the views they touch are laid out no more.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    public Activity start() {
        return open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
    }

    public Activity open(Intent intent) {
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the activity starts next. */
    public Activity openNext(Activity from) {
        return open(next(from));
    }

    public void resume(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    /** Leaves the screen for another app (a browser) and comes back to it. */
    public void comeBack(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** The screen the activity starts next, waiting for it. */
    public static Intent next(Activity from) {
        Backend.until("a screen is started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks the view and runs the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tab(MainPageActivity main, int id) {
        click(main.findViewById(id));
    }

    public static Fragment shown(FragmentActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull("one fragment shown", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /** Whether the screen, laid out as on a phone, shows the text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity, text) != null;
    }

    /** The shown TextView with the text, on the screen laid out as on a phone; null when none. */
    public static TextView find(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return find(decor, text);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
