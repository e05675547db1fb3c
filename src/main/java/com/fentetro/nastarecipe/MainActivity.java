/*
 * Builds the start screen: loads the saved recipes from TableRecipe, shows only their names in the
 * list in the order getRecipeList returns, then hands the banner view to AdHelper and asks it for
 * an interstitial.
 */
package com.fentetro.nastarecipe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fentetro.nastarecipe.ad.AdHelper;
import com.fentetro.nastarecipe.api.response.ModelRecipe;
import com.fentetro.nastarecipe.database.TableRecipe;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ArrayList<String> names = new ArrayList<>();
        for (ModelRecipe recipe : TableRecipe.getInstance(this).getRecipeList()) {
            names.add(recipe.getName());
        }
        ListView listView = findViewById(R.id.listView);
        // simple_list_item_1 shows each name string as one TextView row.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        AdView adView = findViewById(R.id.adView);
        AdHelper.getInstance(this).showBannerAd(adView);
        AdHelper.getInstance(this).showInterstitialAd();
    }
}
