/*
 * Tests the share and audio buttons of a card. Each test saves one hadis, kljuc 1 titled Prvi, to
 * both tables so that the main list and the favourites screen both show it. It then clicks a
 * button and checks the intent the activity started, first on the main list and again after the
 * favourites icon has switched screens.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.card;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.click;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.hadis;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.save;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.screenTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Share and audio on a card of the main list and of the favourites screen. */
@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {

    /**
     * JUnit makes a new instance for each test, so each test builds its own activity. The rows
     * must be saved before setup, because the list is read when the activity is set up.
     */
    private final MainActivity activity = startWithAFavourite();
    private final ShadowActivity shadow = shadowOf(activity);

    private static MainActivity startWithAFavourite() {
        // TABLE1 feeds the main list and TABLE2 the favourites screen, so the same hadis appears
        // on both.
        save(DBOpenHelper.DATABASE_TABLE1, hadis(1, "Prvi"));
        save(DBOpenHelper.DATABASE_TABLE2, hadis(1, "Prvi"));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void shareSendsTheTitleAndBothTexts() {
        assertShare(card(activity, 0));
        click(activity, R.id.favoriteActionBar);
        assertEquals("omiljeniHadisi", screenTag(activity));
        assertShare(card(activity, 0));
    }

    private void assertShare(View card) {
        click(card, R.id.shareImageView);
        // This pops the oldest recorded intent, so each check uses up the one its own click
        // started. It gives null when nothing was started.
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text is built from hadis(1, "Prvi"): the title, then the Arabic and Bosnian texts,
        // each after a newline and a space.
        assertEquals("Prvi\n arapski 1\n bosanski 1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void audioButtonsOpenTheirLinksWhenAnAppResolvesThem() {
        click(card(activity, 0), R.id.audioHadis);
        // No installed activity handles an http VIEW intent yet, so the click starts nothing.
        assertNull(shadow.getNextStartedActivity());

        ComponentName player = new ComponentName("org.example.player", "org.example.player.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed because an implicit startActivity only matches filters that
        // carry it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(player);
        // Once the player is registered with this filter, the intent resolves and the same clicks
        // now start a VIEW intent.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(player, filter);
        assertAudio(card(activity, 0));
        click(activity, R.id.favoriteActionBar);
        assertEquals("omiljeniHadisi", screenTag(activity));
        assertAudio(card(activity, 0));
    }

    private void assertAudio(View card) {
        click(card, R.id.audioHadis);
        Intent hadis = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, hadis.getAction());
        // Both links come from TestSupport.hadis for kljuc 1, so each button opens its own link.
        assertEquals("http://server.example/1-hadis.mp3", hadis.getDataString());
        click(card, R.id.audioKomentar);
        assertEquals("http://server.example/1-komentar.mp3", shadow.getNextStartedActivity().getDataString());
    }
}
