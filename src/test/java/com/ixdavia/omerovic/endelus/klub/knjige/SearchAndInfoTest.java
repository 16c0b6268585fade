/*
 * Tests the search card and the info screen. The search icon toggles pretragaCard. The search
 * button looks up the typed title in whichever list is shown; on a match it scrolls there and
 * hides the card, and on a miss it toasts and leaves the card open. The info icon swaps in the
 * screen tagged infoFragment and hides the search and favourites icons until the icon or Back
 * brings the list back.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.click;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.hadis;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.idle;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.list;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.save;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.screenTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchAndInfoTest {

    /**
     * Each test builds its own activity, after saving the rows it needs.
     */
    private MainActivity activity;

    /** A phone used by touch: a view that loses focus gives it to no other. */
    @Before
    public void touchMode() {
        // clearFocus relies on this for its null check: outside touch mode another view could take
        // the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The search card stays open with no view focused. */
    private void clearFocus() {
        // A view must hold focus when this is called. getCurrentFocus reads the window's focus
        // through AndroidActivityShadow.
        activity.getCurrentFocus().clearFocus();
        assertNull(activity.getCurrentFocus());
    }

    private void search(String naslov) {
        ((EditText) activity.findViewById(R.id.pretragaText)).setText(naslov);
        click(activity, R.id.dugmePretraga);
    }

    @Test
    public void searchScrollsToTheMatchingTitle() {
        save(DBOpenHelper.DATABASE_TABLE1, hadis(1, "Prvi"), hadis(2, "Drugi"), hadis(3, "Treći"),
                hadis(4, "Četvrti"), hadis(5, "Peti"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        click(activity, R.id.pretragaActionBar);
        assertEquals(View.VISIBLE, visibility(R.id.pretragaCard));
        clearFocus();
        // "Četv" matches the start of "Četvrti", the fourth row saved, so the list scrolls to
        // position 3.
        search("Četv");
        assertEquals(View.GONE, visibility(R.id.pretragaCard));
        // The cast holds because both list fragments install a LinearLayoutManager.
        assertEquals(3, ((LinearLayoutManager) list(activity).getLayoutManager()).findFirstVisibleItemPosition());

        click(activity, R.id.pretragaActionBar);
        // No title matches, so the search only toasts and the card stays open.
        search("nema ga");
        assertEquals("hadis nije tu", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.pretragaCard));

        clearFocus();
        // With the card open, the search icon closes it.
        click(activity, R.id.pretragaActionBar);
        assertEquals(View.GONE, visibility(R.id.pretragaCard));
    }

    @Test
    public void searchOnTheFavouritesScreenLooksInTheFavourites() {
        // "Prvi" is only in TABLE1, so a search on the favourites screen misses it.
        save(DBOpenHelper.DATABASE_TABLE1, hadis(1, "Prvi"));
        // Favourites left after others were removed, so their row ids have gaps.
        save(DBOpenHelper.DATABASE_TABLE2, hadis(2, "Drugi"), hadis(4, "Četvrti"), hadis(6, "Šesti"),
                hadis(8, "Osmi"), hadis(10, "Deseti"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.favoriteActionBar);

        click(activity, R.id.pretragaActionBar);
        search("Prvi");
        assertEquals("hadis nije tu", ShadowToast.getTextOfLatestToast());
        search("Šesti");
        assertEquals(View.GONE, visibility(R.id.pretragaCard));
        // "Šesti" has kljuc 6 and row id 6, yet it is found at position 2. The search goes by the
        // place in the shown list, not by the id.
        assertEquals(2, ((LinearLayoutManager) list(activity).getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void infoIconShowsTheInfoScreenAndReturns() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the search card first, to check that the info screen hides it.
        click(activity, R.id.pretragaActionBar);

        clearFocus();
        click(activity, R.id.infoActionBar);
        assertEquals("infoFragment", screenTag(activity));
        assertEquals(View.GONE, visibility(R.id.pretragaActionBar));
        assertEquals(View.GONE, visibility(R.id.favoriteActionBar));
        assertEquals(View.GONE, visibility(R.id.pretragaCard));

        click(activity, R.id.infoActionBar);
        assertEquals("sviHadisi", screenTag(activity));
        assertEquals(View.VISIBLE, visibility(R.id.pretragaActionBar));
        assertEquals(View.VISIBLE, visibility(R.id.favoriteActionBar));

        click(activity, R.id.infoActionBar);
        activity.onBackPressed();
        idle(300);
        assertEquals("sviHadisi", screenTag(activity));
        assertEquals(View.VISIBLE, visibility(R.id.pretragaActionBar));
        // Back restores both icons, just as the info icon does.
        assertEquals(View.VISIBLE, visibility(R.id.favoriteActionBar));
    }
}
