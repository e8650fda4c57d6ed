/*
 * Tests the update dialog against a local HTTP server that serves a 200,000-byte body. setUp
 * starts that server on a free port, builds MainActivity, gives the dialog a forced-update version
 * record whose download URL points at the server, and shows the dialog. Each test clicks update,
 * waits for the download to finish, and then checks the install step: a direct install intent when
 * the install permission is granted, or a permission request followed by a tip when it is refused.
 * The server is stopped after every test.
 */
package com.valsavia.cad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.normedex.sdk.nb.utils.NbDataUtils;
import com.sun.net.httpserver.HttpServer;
import com.valsavia.cad.R;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.entity.AppVersion;
import com.valsavia.cad.view.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    /**
     * Only the length matters: downloadAndWait compares the saved file's size with APK.length, so
     * changing this array changes that expected size too.
     */
    private static final byte[] APK = new byte[200_000];
    private HttpServer server;
    private MainActivity activity;
    private UpdateDialog dialog;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        TestSupport.keepStandInConfig();
        // Port 0 lets the system pick a free port; the chosen port is read back through getAddress
        // when the URL is built, so no fixed port is needed.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/pet.apk", exchange -> {
            // Passing the exact body length, rather than 0 (which means chunked), gives the
            // download a known total size.
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = new UpdateDialog(activity);
        // isForce is 1 here, and downloadAndWait expects the reduce view hidden and the content
        // view to show this description.
        dialog.setData(NbDataUtils.getMyType("{\"appVersion\":\"2.0.0\",\"isForce\":1,\"description\":\"更快的翻译\","
                + "\"appUrl\":\"http://localhost:" + server.getAddress().getPort() + "/pet.apk\"}", AppVersion.class));
        dialog.show();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private View view(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private void downloadAndWait() throws InterruptedException {
        // These checks run before the click: with a forced update the reduce view must be GONE.
        assertEquals(View.GONE, view(R.id.reduce).getVisibility());
        assertEquals("更快的翻译", ((TextView) view(R.id.content)).getText().toString());
        // Clicking update is expected to swap the btn row for the upgrade area at once, before any
        // bytes arrive.
        view(R.id.update).performClick();
        assertEquals(View.GONE, view(R.id.btn).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.upgrade).getVisibility());
        // The download finishes asynchronously, so the test polls until the install view appears
        // rather than asserting straight away.
        TestSupport.waitFor(() -> view(R.id.install).getVisibility() == View.VISIBLE);
        // Once install is visible, the progress bar (read through the mProgres field) must be at
        // exactly 100.
        assertEquals(100, dialog.mProgres.getProgress());
        // The file is written to the SD card path under the apkName string; matching its length to
        // the served body shows the whole body was saved.
        File apk = new File(com.valsavia.cad.utils.FileUtils.getSdCardPath(), activity.getString(R.string.apkName));
        assertEquals(APK.length, apk.length());
    }

    @Test
    public void aForcedUpdateDownloadsWithProgressThenInstalls() throws Exception {
        // With the install permission granted, the test expects an ACTION_VIEW intent with the
        // package-archive MIME type to be started once the download completes.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        downloadAndWait();
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void withoutTheInstallPermissionItAsksAndExplainsWhenRefused() throws Exception {
        // No setCanRequestPackageInstalls call here, so the activity is expected to request the
        // permission with request code 10 instead of installing.
        downloadAndWait();
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Simulates the user refusing; the latest dialog must then be a showing TipDialog that
        // carries the unresource text.
        activity.onRequestPermissionsResult(10, new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(activity.getString(R.string.unresource),
                ((TextView) tip.findViewById(R.id.content)).getText().toString());
    }
}
