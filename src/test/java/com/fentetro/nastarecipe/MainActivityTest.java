/*
 * Robolectric test that saves two recipes, runs MainActivity through its full start-up, and checks
 * the list and banner it shows.
 */
package com.fentetro.nastarecipe;

import static com.fentetro.nastarecipe.database.TableRecipeTest.recipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fentetro.nastarecipe.database.TableRecipe;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsSavedNamesInOrderWithLoadedBanner() {
        // Saved with Soup first while the adapter is expected to list Bread first, so the order
        // comes from getRecipeList, not from insertion.
        TableRecipe.getInstance(RuntimeEnvironment.getApplication())
                .insert(new ArrayList<>(Arrays.asList(recipe(1, "Soup", 0), recipe(2, "Bread", 0))), 100L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView)).getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Bread", adapter.getItem(0));
        assertEquals("Soup", adapter.getItem(1));
        AdView adView = activity.findViewById(R.id.adView);
        // No ad clicks are stored in this fresh test app, so AdHelper shows the banner and
        // attaches its listener.
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertNotNull(adView.getAdListener());
    }
}
