package kr.co.evnoto.wallpadhomectrl;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.artncore.commons.API_Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Collections;

/**
 * Starts the app in its host here, Robolectric, as the wall pad does (README "Start"):
 * mvn -q test -Dtest=Start -Dstart.screen=1061 [-Dwallpad.<key>=<value> ...]
 * It launches MainActivity at 1280x800 with the start screen id in the intent as
 * API_Menu.startSubScreenActivity puts it (no id: lighting), lets the connect handler build the
 * screen, and writes what the panel shows to target/start/screen-<id>.png, with the log beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = Integer.getInteger("start.screen", 0);
        File dir = new File("target/start");
        dir.mkdirs();
        String name = "screen-" + (id > 0 ? id : "default");
        ShadowLog.stream = new PrintStream(new FileOutputStream(new File(dir, name + ".log")), true, "UTF-8");

        // On the wall pad the device service runs before the app starts.
        ActivityManager.RunningAppProcessInfo service = new ActivityManager.RunningAppProcessInfo();
        service.processName = "com.artncore.deviceservice";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(service));

        Intent intent = new Intent(app, MainActivity.class);
        if (id > 0) {
            new API_Menu().startSubScreenActivity(app, id, API_Menu.MENU_START_OPTION_1, app.getPackageName());
            intent = shadowOf(app).getNextStartedActivity();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Some screens poll their devices from a java.util.Timer, which runs on real time.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start: screen " + id + " -> " + new File(dir, name + ".png").getAbsolutePath());
    }
}
