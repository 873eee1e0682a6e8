package com.tordaro.masterapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaro.masterapp.intropage.PrefManager;
import com.tordaro.masterapp.model.Project_Settings;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import stubserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as a user starts it: the local server with the sample data, the
 * main looper and the background tasks, the activities the app starts, and what each screen shows.
 */
public final class App {
    public static final String BASE = LocalServer.start();

    static {
        System.setProperty("firebase.database.url", BASE + "database.json");
        System.setProperty("youtube.root.url", BASE);
        // Images come from the local server alone: one on another host (img.youtube.com) fails as offline.
        Context context = RuntimeEnvironment.getApplication();
        Picasso.setSingletonInstance(new Picasso.Builder(context).downloader(new UrlConnectionDownloader(context) {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                if (!"localhost".equals(uri.getHost())) throw new IOException("offline: " + uri);
                return super.load(uri, networkPolicy);
            }
        }).build());
    }

    private App() {
    }

    /** Starts the launcher activity, Splash, as the system does. */
    public static Splash launch() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    /** Starts the app as on a later launch (the intro already seen) and returns its home screen once the grid shows. */
    public static MainActivity home() {
        new PrefManager(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        launch();
        final MainActivity home = (MainActivity) next(20000);
        waitFor(() -> grid(home) != null && grid(home).getChildCount() > 0, 20000);
        return home;
    }

    /** Installs an app with a launcher activity; returns that activity. */
    public static ComponentName install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        return main;
    }

    /** Whether the view with this id on the screen is visible. */
    public static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The home screen's channel grid; null until it is there. */
    public static RecyclerView grid(Activity home) {
        return (RecyclerView) home.findViewById(R.id.recycler_view_album);
    }

    /**
     * As on a device, the public Downloads folder lies in the external storage that the FileProvider
     * shares; each test has its own folders, so the FileProvider's cached roots are read anew.
     */
    public static void shareDownloads() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the action and answers the status it passed to System.exit, or -1. */
    @SuppressWarnings("removal")
    public static int exitStatus(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException exited) {
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }


    /** Taps the card of the album named name in the home grid, as a user does; returns the next intent started within ms. */
    public static Intent tap(MainActivity home, String name, long ms) {
        int i = 0;
        while (!Project_Settings.album_List.get(i).getName().equals(name)) i++;
        final int at = i;
        RecyclerView grid = grid(home);
        grid.scrollToPosition(at);
        waitFor(() -> grid.findViewHolderForAdapterPosition(at) != null, 5000);
        while (nextIntent(0) != null) ;
        grid.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.rl_thumb_holder).performClick();
        return nextIntent(ms);
    }

    /** Runs the main looper and lets background work go on until the condition holds or ms pass. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next intent that any screen started, waiting up to ms for it; null when none came. */
    public static Intent nextIntent(long ms) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    /** Opens the activity that the next started intent names; null when none came or it is not ours. */
    public static Activity next(long ms) {
        return open(nextIntent(ms));
    }

    /** Opens the activity that the intent names, as the system does; null when there is none or it is not ours. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        if (intent == null || intent.getComponent() == null) return null;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The texts that the screen and its open dialogs show. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Draws the screen, with its open dialogs over it, into target/screens/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            if (!dialog.isShowing()) continue;
            canvas.save();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
    /** Serves body over HTTP at a URL of its own on localhost, for a page or feed that the sample data lacks. */
    public static String serve(String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        // started from a daemon thread, so its dispatcher thread is a daemon too, as in LocalServer
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }
}
