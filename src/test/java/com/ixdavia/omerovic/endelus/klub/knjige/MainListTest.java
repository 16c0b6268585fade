/*
 * Checks what the main list loads at start. With DATABASE_TABLE1 empty it shows seven built-in
 * texts under the tag sviHadisi; with rows saved it shows exactly those rows, in the order they
 * were inserted.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.card;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.hadis;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.list;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.save;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.screenTag;
import static com.ixdavia.omerovic.endelus.klub.knjige.TestSupport.title;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    @Test
    public void emptyDatabaseShowsTheSevenBuiltInTexts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("sviHadisi", screenTag(activity));
        assertEquals(7, list(activity).getAdapter().getItemCount());
        // The built-in texts start with this title at position 0.
        assertEquals("1. POGLAVLJE O ČISTOĆI", title(card(activity, 0)));
    }

    @Test
    public void savedRowsAreShownInsteadOfTheBuiltInTexts() {
        // The rows go in before the activity is built, because the list is read during setup.
        save(DBOpenHelper.DATABASE_TABLE1, hadis(1, "Prvi"), hadis(2, "Drugi"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Prvi", title(card(activity, 0)));
        assertEquals("Drugi", title(card(activity, 1)));
    }
}
