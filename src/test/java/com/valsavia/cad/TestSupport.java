package com.valsavia.cad;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtatro.sdk.payment.vo.OrderBeanV2;
import com.normedex.sdk.nb.utils.NbDataUtils;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.normedex.vvv.utils.Mtas;
import com.squareup.picasso.PicassoProvider;
import com.valsavia.cad.db.LocalCache;
import com.valsavia.cad.entity.AppConfigVO;
import com.valsavia.cad.view.activity.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What each test starts from: a fresh install (no cache, SDK not started, unpaid) on a device with
 * mounted primary storage, with the normal permissions the installer grants, and helpers to find
 * views and wait for the main thread.
 */
public final class TestSupport {
    private static final java.nio.file.Path POSTS = Paths.get("target", "standin-posts.log");

    private TestSupport() {
    }

    public static Application freshApp() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valsavia.cad.com.squareup.picasso");
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // a phone's primary shared storage, mounted where Robolectric keeps external storage
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "internal", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        ACacheUtils.clearObject();
        Mtas.SdkState.configState(false);
        for (AdSwitchUtils.Sws sw : AdSwitchUtils.Sws.values()) sw.flag = false;
        AdSwitchUtils.Ads.Qq.appID = null;
        OrderBeanV2.setViP(false);
        return app;
    }

    /** Keeps the app config that the stand-in server serves, as WelcomeActivity does once loaded. */
    public static AppConfigVO keepStandInConfig() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/app_config.json")), StandardCharsets.UTF_8);
        AppConfigVO config = NbDataUtils.getMyType(json, AppConfigVO.class);
        LocalCache.setAppConfigVO(RuntimeEnvironment.getApplication(), config);
        return config;
    }

    /** Media players play any asset for 300 ms; each new player is added to created. */
    public static void fakeMedia(List<ShadowMediaPlayer> created) {
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
    }

    /** What a player's data source is when it plays the asset at path. */
    public static DataSource asset(String path) throws IOException {
        AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(path);
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    /** Starts the stand-in server (stubs/server) where the app's address settings point. */
    public static Process startStandInServer() throws Exception {
        Files.deleteIfExists(POSTS);
        Process server = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "8765",
                "--log", POSTS.toString()).inheritIO().start();
        for (int i = 0; i < 100; i++) {
            try (java.net.Socket ignored = new java.net.Socket("localhost", 8765)) {
                return server;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        server.destroy();
        throw new AssertionError("stand-in server did not start");
    }

    /** What the stand-in server received by POST. */
    public static String posts() throws IOException {
        return Files.exists(POSTS) ? new String(Files.readAllBytes(POSTS), StandardCharsets.UTF_8) : "";
    }

    /**
     * Starts the app as the launcher does and follows each screen it opens until the main screen.
     */
    public static MainActivity launchApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int i = 0; i < 5 && intent != null && !(screen instanceof MainActivity); i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return (MainActivity) screen;
    }

    /** Keeps online parameters as XmbOnlineConfigAgent does once fetched: key, value, key, value... */
    public static void keepOnlineConfig(String... keysAndValues) {
        java.util.HashMap<String, String> online = new java.util.HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) online.put(keysAndValues[i], keysAndValues[i + 1]);
        ACacheUtils.setAppCacheObject(com.valsavia.mta.util.XmbOnlineConfigAgent.CACHE_KEY, online);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, with real time passing for worker threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in time");
    }

    /** The first visible-or-not TextView below root whose text is text. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
