/*
 * Robolectric tests that drive the app's screens against a local GalleryServer serving the
 * stubs/designs folder, with the JVM HTTP proxy pointed at that server so requests for
 * gallery.example reach it. openGallery builds the onlinegallery activity, waits for the AsyncTask
 * serial queue to run everything queued before a marker task, and then drains the main looper. tap
 * clicks a child of the layout root and returns the intent it started. The server is static and
 * shared, so a test that overrides one of its routes removes the override before it ends.
 */
package com.lantelin.blousedesign;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import gallery.GalleryServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private static HttpServer gallery;

    @BeforeClass
    public static void startGallery() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server address
        // below.
        gallery = GalleryServer.start(new File("stubs/designs"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + gallery.getAddress().getPort());
    }

    private static String allNames() {
        return new DbHelper(RuntimeEnvironment.getApplication()).getfilename("").toString();
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static onlinegallery openGallery() throws Exception {
        onlinegallery activity = Robolectric.buildActivity(onlinegallery.class).setup().get();
        // A no-op task on the serial executor runs only after every task queued before it, so
        // waiting on it waits for background work the activity started during setup; 30 seconds
        // bounds a hang.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(30, TimeUnit.SECONDS);
        // Idling for zero time runs main-looper messages that are already due, such as AsyncTask
        // results posted back to the UI thread.
        idle(0);
        return activity;
    }

    private static Intent tap(Activity activity, int button) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static onlinegallerymain openPager(Intent intent) {
        return Robolectric.buildActivity(onlinegallerymain.class, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Intent next = tap(Robolectric.setupActivity(HomeScreen.class), 0);
        assertEquals(onlinegallery.class.getName(), next.getComponent().getClassName());
        ViewPager pager = openPager(tap(openGallery(), 1)).findViewById(R.id.view_pager);
        // Gives the pager's own loading two simulated seconds of main-looper time before its
        // adapter is read.
        idle(2000);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView page = (ImageView) pager.getChildAt(0);
        // Picasso decodes on its own threads, so real sleeps let it finish and idling delivers the
        // result; at most 100 rounds, about 2 seconds of real time.
        for (int i = 0; i < 100 && page.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(100);
        }
        int pixel = ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(0, 0);
        // Opaque ARGB value expected at the top-left pixel of the first page's image.
        assertEquals(0xFF1EA03C, pixel);
        System.out.println("Front Design: 2 designs shown");
    }

    @Test
    public void refreshReplacesNamesAndKeepsThemOnBadAnswer() throws Exception {
        openGallery();
        String names = allNames();
        // The four stub files come back in stored order, which matches the server's sorted
        // listing.
        assertEquals("[{\"filename\":\"back1.png\"},{\"filename\":\"front1.png\"},"
                + "{\"filename\":\"front2.png\"},{\"filename\":\"latest1.png\"}]", names);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second fetch must leave the same names, with no duplicates.
        openGallery();
        assertEquals(names, allNames());
        // This more specific context wins over "/" for designs.php and answers 200 with an object
        // instead of a list; the stored names must survive that answer.
        gallery.createContext("/designs.php", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        openGallery();
        gallery.removeContext("/designs.php");
        assertEquals(names, allNames());
    }

    @Test
    public void offlineShowsConnectionErrorAndCloseFinishes() throws Exception {
        new DbHelper(RuntimeEnvironment.getApplication()).insertfile("front1.png");
        // A null active network makes isConnectingToInternet return false.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        onlinegallery gallery = openGallery();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection Error", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        Button close = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        idle(0);
        assertTrue(gallery.isFinishing());
        // The row inserted before opening the gallery is still there, so the offline path leaves
        // the table untouched.
        assertEquals("[{\"filename\":\"front1.png\"}]", allNames());
    }

    @Test
    public void categoriesOpenThePagerWithTheirStyleAndBackLeavesEach() throws Exception {
        onlinegallery gallery = openGallery();
        String[] styles = {"back_design", "front_design", "latest_design"};
        for (int i = 0; i < 3; i++) {
            Intent next = tap(gallery, i);
            assertEquals(onlinegallerymain.class.getName(), next.getComponent().getClassName());
            assertEquals(styles[i], next.getStringExtra("style"));
        }
        // This style has no category button; after three simulated seconds the pager still has no
        // adapter.
        onlinegallerymain other = openPager(new Intent().putExtra("style", "side_design"));
        idle(3000);
        assertNull(((ViewPager) other.findViewById(R.id.view_pager)).getAdapter());
        other.onBackPressed();
        assertTrue(other.isFinishing());
        // Back from the gallery starts HomeScreen explicitly, then finishes the activity.
        gallery.onBackPressed();
        assertEquals(HomeScreen.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }
}
