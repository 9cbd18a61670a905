package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.artncore.commons.API_Menu;

import kr.co.evnoto.wallpadsupport.WpadImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the app as the wall pad does (see Start) and drives it as a user would: taps on the Wpad
 * views, popups opened by the screens and closed with their results, the stand-in's settings.
 * Each test class runs in a JVM of its own (pom: reuseForks false), so the stand-in's in-memory home
 * is built once per class from the settings that its tests set before starting the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class AppTestBase {
    protected Application app;
    private final List<String> settings = new ArrayList<>();
    private final List<Field> standIns = new ArrayList<>();

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // On the wall pad the device service runs before the app starts.
        ActivityManager.RunningAppProcessInfo service = new ActivityManager.RunningAppProcessInfo();
        service.processName = "com.artncore.deviceservice";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(service));
    }

    @After
    public void clearSettings() throws IllegalAccessException {
        for (String key : settings) System.clearProperty("wallpad." + key);
        for (Field field : standIns) field.set(null, null);
        MainActivity.setPopupActivityRun(false);
    }

    /**
     * Sets a static field of a device stand-in, which keeps its devices for the whole class; null
     * makes the next use build them anew from the settings, and after the test it is null again.
     */
    protected void standIn(Class<?> api, String name, Object value) throws ReflectiveOperationException {
        Field field = api.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
        standIns.add(field);
    }

    /** Overrides a setting of the device stand-in for this test. */
    protected void setting(String key, String value) {
        System.setProperty("wallpad." + key, value);
        settings.add(key);
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** MainActivity started for screen id (0: no start screen) as API_Menu.startSubScreenActivity does. */
    protected MainActivity startMain(int id) {
        Intent intent = new Intent(app, MainActivity.class);
        if (id > 0) {
            new API_Menu().startSubScreenActivity(app, id, API_Menu.MENU_START_OPTION_1, app.getPackageName());
            intent = shadowOf(app).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(200);
        return main;
    }

    /** The status reply of the multi-control service for a device code, asked as the screens ask it. */
    protected static JSONObject multiStatus(MainActivity main, int code) {
        JSONObject[] res = new JSONObject[1];
        main.requestMultiStatus(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    res[0] = new JSONObject(msg.getData().getString("response"));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, code, 0, 0, 0);
        idle(10);
        return res[0];
    }

    /** The Wpad view with this id in the activity's window. */
    protected static <T extends View> T view(Activity activity, int id) {
        T v = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull("view " + id, v);
        return v;
    }

    /** The image that the WpadImageView with this id shows. */
    protected static int image(Activity activity, int id) {
        return ((WpadImageView) view(activity, id)).getImageResource();
    }

    /** A tap (down, up) on the view, then time passes beyond the views' touch delay. */
    protected static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        v.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        v.dispatchTouchEvent(up);
        idle(600);
    }

    protected static void tap(Activity activity, int id) {
        tap(view(activity, id));
    }

    /** The activity (PopupActivity, ManualActivity) that the last startActivityForResult of from asked for, started and shown. */
    protected static <T extends Activity> ActivityController<T> openStarted(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(cls, intent).setup();
        idle(200);
        return started;
    }

    /** The PopupActivity that the last StartPopup of main asked for. */
    protected static ActivityController<PopupActivity> openPopup(MainActivity main) {
        return openStarted(main, PopupActivity.class);
    }

    /** Finishes the started activity (if it has not finished itself), hands its result to from as the system does, and destroys it. */
    protected static void close(Activity from, ActivityController<? extends Activity> started) {
        Activity a = started.get();
        if (!a.isFinishing()) a.finish();
        shadowOf(from).receiveResult(new Intent(from, a.getClass()), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        started.pause().stop().destroy();
        idle(200);
    }
}
