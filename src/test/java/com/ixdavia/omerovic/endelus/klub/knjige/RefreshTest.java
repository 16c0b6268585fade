/*
 * Tests the swipe refresh. Each test serves a temporary tab-separated file through HadisiServer
 * and builds MainActivity, whose setup asks for HadisiIntentService. The test then runs that
 * service by hand with Start.runStartedService or runService. A good answer replaces both the
 * shown list and DATABASE_TABLE1, so a later activity shows it too. An empty, malformed or
 * unreachable answer toasts, stops the spinner and keeps both. The last two tests cover a result
 * that arrives for a list that started empty, or after the user has left the list.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.card;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.click;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.hadis;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.idle;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.list;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.rows;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.save;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hadisi.HadisiServer;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    /**
     * Each argument becomes one line, read by the server as six tab-separated fields with kljuc
     * last. With no arguments the file is empty and the server answers with an empty list.
     */
    private static Path hadisiFile(String... rows) throws Exception {
        Path file = Files.createTempFile("hadisi", ".tsv");
        Files.write(file, Arrays.asList(rows), StandardCharsets.UTF_8);
        return file;
    }

    @Test
    public void refreshReplacesTheListAndTheTable() throws Exception {
        HadisiServer server = Start.startServer(hadisiFile(
                "Peti\tعربي ٥\tbosanski 5\thttp://a/5h.mp3\thttp://a/5k.mp3\t5",
                "Šesti\tعربي ٦\tbosanski 6\thttp://a/6h.mp3\thttp://a/6k.mp3\t6"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Setup only records the service intent; this runs the service and waits until the
            // spinner stops.
            Start.runStartedService(activity);

            assertEquals(2, list(activity).getAdapter().getItemCount());
            assertEquals("Šesti", title(card(activity, 1)));
            // Only the server's rows remain, in their order, as "kljuc naslov".
            assertEquals(Arrays.asList("5 Peti", "6 Šesti"), rows(DBOpenHelper.DATABASE_TABLE1));

            // This activity's own refresh is never run, so it can only show the list it reads from
            // the table.
            MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(2, list(next).getAdapter().getItemCount());
            assertEquals("Peti", title(card(next, 0)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedRefreshKeepsTheListAndTheTable() throws Exception {
        save(DBOpenHelper.DATABASE_TABLE1, hadis(1, "Prvi"), hadis(2, "Drugi"));
        // A snapshot taken before any refresh, which each failure case below must leave unchanged.
        List<String> saved = rows(DBOpenHelper.DATABASE_TABLE1);
        Path file = hadisiFile();
        HadisiServer server = Start.startServer(file);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);

        // An empty list from the server.
        Start.runStartedService(activity);
        // An empty list from the server counts as a failure.
        assertEquals("Dodavanje nije uspjelo", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(saved, rows(DBOpenHelper.DATABASE_TABLE1));

        // A malformed answer: the second kljuc is no number.
        ShadowToast.reset();
        // The first line is valid, but "šest" is not a number, so the whole answer is rejected and
        // no row is added.
        Files.write(file, Arrays.asList("Peti\ta\tb\tc\td\t5", "Šesti\ta\tb\tc\td\tšest"), StandardCharsets.UTF_8);
        // runStartedService only waits while the spinner is on, so it is turned on here before
        // onRefresh, as a swipe would.
        swipe.setRefreshing(true);
        ((CardFragment) activity.getFragmentManager().findFragmentByTag("sviHadisi")).onRefresh();
        Start.runStartedService(activity);
        assertEquals("Dodavanje nije uspjelo", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(saved, rows(DBOpenHelper.DATABASE_TABLE1));

        // A swipe with no server listening.
        server.stop();
        ShadowToast.reset();
        swipe.setRefreshing(true);
        ((CardFragment) activity.getFragmentManager().findFragmentByTag("sviHadisi")).onRefresh();
        Start.runStartedService(activity);
        assertEquals("Dodavanje nije uspjelo", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
        assertEquals("Prvi", title(card(activity, 0)));
        assertEquals(saved, rows(DBOpenHelper.DATABASE_TABLE1));
    }

    @Test
    public void aListThatStartsEmptyShowsTheRefreshedList() throws Exception {
        HadisiServer server = Start.startServer(hadisiFile("Peti\ta\tb\tc\td\t5"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Drops the intent recorded at setup, so the runStartedService below takes the next
            // one, recorded once the empty fragment is committed.
            shadowOf(activity.getApplication()).getNextStartedService();
            Bundle argumenti = new Bundle();
            argumenti.putParcelableArrayList("listaHadisa", new ArrayList<Hadis>());
            CardFragment prazan = new CardFragment();
            prazan.setArguments(argumenti);
            // The same tag keeps it findable as the main list. commitNow replaces the fragment
            // synchronously, before the service runs.
            activity.getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, prazan, "sviHadisi").commitNow();

            Start.runStartedService(activity);
            assertEquals(1, list(activity).getAdapter().getItemCount());
            assertEquals("Peti", title(card(activity, 0)));
        } finally {
            server.stop();
        }
    }

    /** The refresh that the list started ends after the user has left the list. */
    @Test
    public void aResultAfterLeavingTheListIsTakenCalmly() throws Exception {
        // An empty file, so the first download fails.
        Path file = hadisiFile();
        HadisiServer server = Start.startServer(file);
        try {
            // The favourites are shown when a failed download ends.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // One favourite makes the favourites icon open its screen instead of only toasting, so
            // the failed result arrives while the favourites are shown.
            click(card(activity, 0), R.id.likeImageView);
            click(activity, R.id.favoriteActionBar);
            runService(activity);
            assertEquals("Dodavanje nije uspjelo", ShadowToast.getTextOfLatestToast());
            activity.onBackPressed();
            idle(300);
            // After Back, the list still holds the seven built-in texts that the failure left.
            assertEquals(7, list(activity).getAdapter().getItemCount());

            // Back has closed the app when a download ends.
            shadowOf(activity.getApplication()).clearStartedServices();
            Files.write(file, Arrays.asList("Peti\ta\tb\tc\td\t5"), StandardCharsets.UTF_8);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Back on the list, then the rest of the lifecycle down to destroy. The good result is
            // then delivered to a destroyed activity, and the test passes if nothing throws.
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
            runService(controller.get());
        } finally {
            server.stop();
        }
    }

    /**
     * Unlike Start.runStartedService, it does not watch the swipe spinner. It idles the main
     * looper once, delivering whatever has been posted by then, so it also runs when the list is
     * not on screen.
     */
    private static void runService(Activity activity) {
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(HadisiIntentService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
