package com.ixdavia.omerovic.endelus.klub.knjige;

import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.card;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.hadis;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.list;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.rows;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.save;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import hadisi.HadisiServer;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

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
            Start.runStartedService(activity);

            assertEquals(2, list(activity).getAdapter().getItemCount());
            assertEquals("Šesti", title(card(activity, 1)));
            assertEquals(Arrays.asList("5 Peti", "6 Šesti"), rows(DBOpenHelper.DATABASE_TABLE1));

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
        List<String> saved = rows(DBOpenHelper.DATABASE_TABLE1);
        HadisiServer server = Start.startServer(hadisiFile());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);

        // An empty list from the server.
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
}
