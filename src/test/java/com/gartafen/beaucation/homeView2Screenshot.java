/*
 * Renders the home screen once to a PNG: copies a JSON object of preferences into "Login", starts
 * homeView2 with a news file as its rows, lets downloads and the main looper run, and draws the
 * window into a bitmap. Both file paths come from the prefs and news system properties.
 */
package com.gartafen.beaucation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the home screen in Robolectric and writes a picture of it (README):
 * mvn test -Dtest=homeView2Screenshot -Dnews=examples/news.json -Dprefs=examples/prefs.json
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3300dp")
public class homeView2Screenshot {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Throws if the prefs property is unset or its file does not hold a JSON object.
        JSONObject prefs = new JSONObject(read(System.getProperty("prefs")));
        SharedPreferences.Editor editor = context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        for (Iterator<String> keys = prefs.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is stored as a string; a nested object is stored as its JSON text, e.g.
            // {"varVar1":"2"}, the form the preference values take in the tests.
            editor.putString(key, prefs.get(key).toString());
        }
        editor.commit();

        // Downloads wait in the paused executor until runAll, so the pictures are in place before
        // drawing.
        PausedExecutorService downloads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        Intent intent = new Intent(context, homeView2.class).putExtra("news", read(System.getProperty("news")));
        homeView2 activity = Robolectric.buildActivity(homeView2.class, intent).setup().get();
        downloads.runAll();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // The decor view covers the whole window, laid out at the 3300 dp tall size so every row
        // appears.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/homeView2.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Reads the whole file as UTF-8 text.
     */
    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
