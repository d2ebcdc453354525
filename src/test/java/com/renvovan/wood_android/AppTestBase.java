package com.renvovan.wood_android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wangjie.androidbucket.utils.ABPrefsUtil;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import woodserver.WoodServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in in this JVM and points the app at it (wood.server) before HttpApi loads;
 * small steps for driving screens as a user does. Users and data are arranged through the
 * stand-in's endpoints, so each test uses its own mobile numbers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so one server serves every test in the JVM. Tests therefore share its data and each
     * uses its own mobile numbers.
     */
    protected static final WoodServer server = WoodServer.start();

    static {
        // Set in the static initializer, after the server field above, so the URL exists before
        // any test touches the app's HTTP code.
        System.setProperty("wood.server", server.url());
    }

    private static final OkHttpClient client = new OkHttpClient();

    /** Idles the main looper until the condition holds: responses arrive from OkHttp's threads. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Ten-second limit. The main looper is idled on every pass so that callbacks posted from
        // OkHttp's threads get delivered before the condition is checked.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    protected static void waitForToast(final String text) throws Exception {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts. Reset ShadowToast before waiting for a text that
                // an earlier toast already showed.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so that work posted by the click has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity {@code from} started last, built and shown as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        // Compares class names, so a different target activity fails here rather than at the cast.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Calls an endpoint of the stand-in directly (POST form) and returns its data. */
    protected static JsonElement api(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // keyValues must come in key/value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Status "0" is success. On any other status the failure message shows the path and
            // the server's info text.
            assertEquals(path + ": " + body.get("info"), "0", body.get("status").getAsString());
            return body.get("data");
        }
    }

    /** Registers a user with the SMS code the stand-in issued; returns the new user's id. */
    protected static String registerUser(String mobile, String password) throws Exception {
        api("/customer/register/sendCode", "mobile", mobile);
        return api("/customer/register", "mobile", mobile, "password", password,
                "validateCode", server.smsCode(mobile)).getAsJsonObject().get("id").getAsString();
    }

    /** What a login leaves behind: the saved user id and mobile. */
    protected static void loginAs(String uid, String mobile) {
        // Writes the same preference keys a login would, without going through the login screen.
        ABPrefsUtil.getInstance().putString("pre_uid", uid).putString("pre_mobile", mobile).commit();
    }
}
