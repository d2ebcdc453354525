/*
 * Starts the in-process backend, sets the wood.server property to its URL, then finds the app's
 * launcher activity through the package manager and builds it through its lifecycle. After idling
 * the main looper so posted work runs, it prints the view hierarchy recursively, one line per view
 * with class, resource entry name, text and size. It then renders the decor view into a bitmap,
 * writes it as a PNG and stops the server.
 */
package com.renvovan.wood_android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import woodserver.WoodServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Start the program": starts the backend stand-in on 127.0.0.1, points the app at it (system property
 * wood.server), starts the manifest's launcher activity, prints its view tree and saves a picture of
 * the screen to target/screen.png. Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        WoodServer server = WoodServer.start();
        System.setProperty("wood.server", server.url());
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first matching activity is used; if the manifest declares no launcher activity,
        // get(0) throws and the test fails.
        ResolveInfo ri = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, ri.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is laid out and has a size.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launched " + cls.getName() + " in " + app.getClass().getName() + ", backend " + server.url());
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // The bitmap takes the decor view's laid-out size; drawing real pixels into it relies on
        // the class's native graphics mode.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Screen saved to target/screen.png");
        server.stop();
    }

    private static void dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            // Looking up the entry name can throw for ids with no resource entry, such as ids made
            // at runtime; those views are printed without a name.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level down adds two spaces of indent, so the printed tree shows nesting.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
