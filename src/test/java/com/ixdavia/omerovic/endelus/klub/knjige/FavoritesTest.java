/*
 * Tests the favourites flow on the seven built-in texts that an empty database shows. The heart
 * adds or removes a TABLE2 row and swaps its icon. The favourites icon switches between the
 * screens tagged sviHadisi and omiljeniHadisi, or only toasts when there are no favourites. Back
 * returns to the list, and removing the last favourite on its own screen also goes back.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.card;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.click;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.heart;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.idle;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.list;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.rows;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.screenTag;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * No rows are saved first, so the list holds the built-in texts.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void heartOnTheMainListMarksAndUnmarksAFavourite() {
        View prvi = card(activity, 0);
        // favorites is the icon of a card with no TABLE2 row, and addfavorites is the icon of a
        // card that has one.
        assertEquals(R.drawable.favorites, heart(prvi));

        click(prvi, R.id.likeImageView);
        assertEquals(R.drawable.addfavorites, heart(prvi));
        // The first built-in text has kljuc 0, so its row reads "0 1. POGLAVLJE O ČISTOĆI".
        assertEquals(Collections.singletonList("0 " + title(prvi)), rows(DBOpenHelper.DATABASE_TABLE2));

        click(prvi, R.id.likeImageView);
        assertEquals(R.drawable.favorites, heart(prvi));
        assertTrue(rows(DBOpenHelper.DATABASE_TABLE2).isEmpty());
    }

    @Test
    public void favouriteIconShowsTheSavedFavouritesAndReturns() {
        click(activity, R.id.favoriteActionBar);
        // With TABLE2 empty, the icon only toasts and the screen stays the same.
        assertEquals("nemate omiljenih hadisa", ShadowToast.getTextOfLatestToast());
        assertEquals("sviHadisi", screenTag(activity));

        // Card 1 (kljuc 1) becomes the only favourite, so on the favourites screen it is card 0,
        // shown with the addfavorites icon.
        click(card(activity, 1), R.id.likeImageView);
        click(activity, R.id.favoriteActionBar);
        assertEquals("omiljeniHadisi", screenTag(activity));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals(R.drawable.addfavorites, heart(card(activity, 0)));

        click(activity, R.id.favoriteActionBar);
        assertEquals("sviHadisi", screenTag(activity));
        assertEquals(7, list(activity).getAdapter().getItemCount());

        click(activity, R.id.favoriteActionBar);
        // Back pops the fragment back stack through AndroidActivityShadow. The idle lets the pop
        // and its posted work finish before the tag is read.
        activity.onBackPressed();
        idle(300);
        assertEquals("sviHadisi", screenTag(activity));
    }

    @Test
    public void heartOnTheFavouritesScreenRemovesItAndTheLastOneGoesBack() {
        click(card(activity, 0), R.id.likeImageView);
        click(card(activity, 1), R.id.likeImageView);
        click(activity, R.id.favoriteActionBar);

        // This removes kljuc 0. The screen stays on the favourites, and kljuc 1 moves up to card
        // 0.
        click(card(activity, 0), R.id.likeImageView);
        assertEquals("omiljeniHadisi", screenTag(activity));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals(Arrays.asList("1 " + title(card(activity, 0))), rows(DBOpenHelper.DATABASE_TABLE2));

        // Removing the last favourite empties TABLE2 and switches back to the main list.
        click(card(activity, 0), R.id.likeImageView);
        assertTrue(rows(DBOpenHelper.DATABASE_TABLE2).isEmpty());
        assertEquals("sviHadisi", screenTag(activity));
    }
}
