/*
 * Helpers the tests share. hadis builds a Hadis whose texts and links follow from its kljuc. save
 * and rows write and read the app's SQLite tables through a fresh DBOpenHelper. The view helpers
 * find the shown fragment, the list, a card and its title or heart icon. Both click helpers idle
 * the main looper afterwards, so posted work and fragment transactions have run before the test
 * checks.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Rows in the app's database and views on its screen, for the tests. */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * hadis(1, "Prvi") gives the texts "arapski 1" and "bosanski 1" and the links 1-hadis.mp3 and
     * 1-komentar.mp3. The arguments follow the constructor's order: title, both texts, both links,
     * then kljuc.
     */
    static Hadis hadis(int kljuc, String naslov) {
        return new Hadis(naslov, "arapski " + kljuc, "bosanski " + kljuc,
                "http://server.example/" + kljuc + "-hadis.mp3", "http://server.example/" + kljuc + "-komentar.mp3", kljuc);
    }

    static void save(String table, Hadis... hadisi) {
        SQLiteDatabase db = database();
        for (Hadis hadis : hadisi) {
            ContentValues row = new ContentValues();
            // kljuc fills both HADIS_ID and KLJUC, so a row's id equals its kljuc. insertOrThrow
            // throws if a row cannot be inserted.
            row.put(DBOpenHelper.HADIS_ID, hadis.getKljuc());
            row.put(DBOpenHelper.NASLOV, hadis.getNaslov());
            row.put(DBOpenHelper.HADIS_NA_ARAPSKOM, hadis.getHadisNaArapskom());
            row.put(DBOpenHelper.HADIS_NA_BOSANSKOM, hadis.getHadisNaBosanskom());
            row.put(DBOpenHelper.AUDIO_LINK_HADISA, hadis.getAudioLinkHadisa());
            row.put(DBOpenHelper.AUDIO_LINK_KOMENTARA, hadis.getAudioLinkKomentara());
            row.put(DBOpenHelper.KLJUC, hadis.getKljuc());
            db.insertOrThrow(table, null, row);
        }
        // Each helper opens and closes its own connection, so nothing stays open between calls.
        db.close();
    }

    /** Each row of the table as "kljuc naslov", in row order. */
    static List<String> rows(String table) {
        SQLiteDatabase db = database();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{DBOpenHelper.KLJUC, DBOpenHelper.NASLOV}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // KLJUC is read as text, so a row reads, for example, "5 Peti".
                rows.add(cursor.getString(0) + " " + cursor.getString(1));
            }
        }
        db.close();
        return rows;
    }

    private static SQLiteDatabase database() {
        return new DBOpenHelper(RuntimeEnvironment.getApplication(), DBOpenHelper.DATABASE_NAME, null,
                DBOpenHelper.DATABASE_VERSION).getWritableDatabase();
    }

    static void idle(long millis) {
        // This advances the paused main looper's clock by millis and runs every task that falls
        // due, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String screenTag(Activity activity) {
        // The fragment in fragmentContainer names the screen by its tag: sviHadisi, omiljeniHadisi
        // or infoFragment.
        return activity.getFragmentManager().findFragmentById(R.id.fragmentContainer).getTag();
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.cardView);
    }

    static View card(Activity activity, int position) {
        // A position that is not laid out has no view holder and throws here, so only cards on
        // screen can be read.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(View card) {
        return ((TextView) card.findViewById(R.id.naslov)).getText().toString();
    }

    static int heart(View card) {
        // The resource id the drawable was created from, compared against R.drawable ids.
        return shadowOf(((ImageView) card.findViewById(R.id.likeImageView)).getDrawable()).getCreatedFromResId();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(300);
    }

    static void click(View card, int id) {
        card.findViewById(id).performClick();
        idle(300);
    }
}
