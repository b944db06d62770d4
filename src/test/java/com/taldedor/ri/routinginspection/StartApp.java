package com.taldedor.ri.routinginspection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (not part of the test suite; README:
 * `mvn -B test -Dtest=StartApp`). Starts the launcher activity, lets the main looper run until the
 * app settles, prints the activity on screen with the texts of its visible views, and saves a PNG
 * of that screen. -Dstart.millis sets how long it runs (default 8000). The stand-in backend runs
 * with it; -Dstart.user and -Dstart.pwd store a returning user's name and password first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner.backend();
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            com.taldedor.ri.routinginspection.helper.UserHelper.setNameAndPwd(user,
                    System.getProperty("start.pwd", ""), "", "");
        }
        AppRunner app = new AppRunner();
        app.launch();
        Activity top = app.runUntil(null, Long.getLong("start.millis", 8000L));
        System.out.println("ACTIVITY: " + top.getClass().getName());
        for (String text : AppRunner.visibleTexts(top)) {
            System.out.println("TEXT: " + text);
        }
        View root = top.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + png);
    }
}
