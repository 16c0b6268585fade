package com.ixdavia.omerovic.endelus.klub.knjige;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    @Test
    public void emptyDatabaseShowsTheSevenBuiltInTexts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = activity.findViewById(R.id.cardView);
        assertEquals(7, lista.getAdapter().getItemCount());
    }
}
