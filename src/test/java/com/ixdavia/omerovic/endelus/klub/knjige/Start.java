/*
 * Runs the app once outside the tests. start() serves a data file through HadisiServer (the path
 * given by -Dhadisi, or a default file), builds MainActivity, runs the service it asked for, and
 * prints the item count, the three texts of each card on screen and the latest toast. The two
 * static helpers are shared with RefreshTest: startServer routes the app's HTTP through the
 * server, and runStartedService performs the recorded service.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import hadisi.HadisiServer;

/**
 * The app's start (README): Robolectric, the host here, launches MainActivity as Android would, with
 * the hadisi server's stand-in from stubs/ serving stubs/hadisi.tsv (or the file named by -Dhadisi), runs the service that the app
 * asks for, and prints what the screen then shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HadisiServer server = startServer(Paths.get(System.getProperty("hadisi", "stubs/hadisi.tsv")));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            runStartedService(activity);
            // getChildCount counts only the cards laid out on screen, while the count printed
            // above covers every item.
            RecyclerView lista = activity.findViewById(R.id.cardView);
            System.out.println(lista.getAdapter().getItemCount() + " hadisa, na ekranu:");
            for (int i = 0; i < lista.getChildCount(); i++) {
                View card = lista.getChildAt(i);
                System.out.println("* " + text(card, R.id.naslov));
                System.out.println("  " + text(card, R.id.hadisNaArapskom));
                System.out.println("  " + text(card, R.id.hadisNaBosanskom));
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // Stopping in finally frees the port even when a step throws.
            server.stop();
        }
    }

    private static String text(View card, int id) {
        String text = ((TextView) card.findViewById(id)).getText().toString();
        // Longer texts are cut to 70 characters plus "...". A 100-character text prints its first
        // 70.
        return text.length() > 70 ? text.substring(0, 70) + "..." : text;
    }

    /** Starts the stand-in and points the JVM's HTTP proxy settings at it. */
    static HadisiServer startServer(Path hadisi) throws IOException {
        HadisiServer server = HadisiServer.start(hadisi);
        // Java's URL connections read these system properties, so requests to any http host go to
        // the loopback server. The properties stay set after stop(), so later requests fail to
        // connect.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /**
     * Android's part for the service that the app asked to start: Robolectric only records the
     * intent. Its controller runs onHandleIntent, the download; the main looper then delivers the
     * result, which stops the spinner.
     */
    static void runStartedService(Activity activity) throws InterruptedException {
        // This pops the oldest recorded service intent.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(HadisiIntentService.class, intent).create().startCommand(0, 1);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        // The 10-second deadline ends the loop even if the spinner never stops. A spinner that is
        // already off skips the loop entirely.
        long kraj = System.currentTimeMillis() + 10000;
        while (swipe.isRefreshing() && System.currentTimeMillis() < kraj) {
            // The sleep gives the download time to run. Each idle then runs the main-thread work
            // posted so far, including the result that turns the spinner off.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
