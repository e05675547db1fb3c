/*
 * Robolectric tests of TableRecipe: batch and single insert, update, search by name, favourites
 * and the list of recipes added after a given id. recipe builds a fully filled ModelRecipe, and
 * save batch-inserts with timestamp 100. Every list is expected sorted by name.
 */
package com.fentetro.nastarecipe.database;

import static org.junit.Assert.assertEquals;

import com.fentetro.nastarecipe.api.response.ModelRecipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TableRecipeTest {

    /**
     * Public and static so MainActivityTest can reuse it; only id, name and aimer vary, and
     * timeStamp is left for the table to set.
     */
    public static ModelRecipe recipe(int id, String name, int aimer) {
        ModelRecipe recipe = new ModelRecipe();
        recipe.setId(id);
        recipe.setName(name);
        recipe.setIngredients("flour");
        recipe.setPreparation("bake");
        recipe.setTime("1h");
        recipe.setCost("low");
        recipe.setDifficulty("easy");
        recipe.setImage("image.png");
        recipe.setAuthor("Ann");
        recipe.setAimer(aimer);
        return recipe;
    }

    private static TableRecipe table() {
        return TableRecipe.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void save(ModelRecipe... recipes) {
        table().insert(new ArrayList<>(Arrays.asList(recipes)), 100L);
    }

    private static List<String> names(List<ModelRecipe> recipes) {
        List<String> names = new ArrayList<>();
        for (ModelRecipe recipe : recipes) {
            names.add(recipe.getName());
        }
        return names;
    }

    @Test
    public void batchInsertStoresMarkAndTimeAndRollsBackWhole() {
        save(recipe(1, "Soup", 1), recipe(2, "Bread", 0));
        // Index 1 is Soup because the list comes back sorted by name, with Bread first.
        ModelRecipe soup = table().getRecipeList().get(1);
        assertEquals(1, soup.getId());
        assertEquals("Ann", soup.getAuthor());
        assertEquals(1, soup.getAimer());
        assertEquals(100L, soup.getTimeStamp());

        // A null name fails this batch, and Cake is missing afterwards too, so a batch is stored
        // whole or not at all.
        save(recipe(3, "Cake", 0), recipe(4, null, 0));
        assertEquals(Arrays.asList("Bread", "Soup"), names(table().getRecipeList()));
    }

    @Test
    public void singleInsertReturnsIdOrMinusOne() {
        assertEquals(7L, table().insert(recipe(7, "Soup", 0), 100L));
        // A null name makes a single insert return -1 and store nothing, so only id 7 is counted.
        assertEquals(-1L, table().insert(recipe(8, null, 0), 100L));
        assertEquals(1, table().getCount());
    }

    @Test
    public void updateRewritesRowsAndKeepsFavouriteMark() {
        save(recipe(1, "Soup", 1));
        // Stew lands at index 1 after Bread, so update also adds the unstored id 2; favourites
        // hold only Stew, so update keeps each stored mark and does not mark Bread.
        table().update(new ArrayList<>(Arrays.asList(recipe(1, "Stew", 0), recipe(2, "Bread", 1))), 200L);
        ModelRecipe stew = table().getRecipeList().get(1);
        assertEquals("Stew", stew.getName());
        assertEquals(200L, stew.getTimeStamp());
        assertEquals(Arrays.asList("Stew"), names(table().getRecipeFavoriteList()));
    }

    @Test
    public void browseAndSearchByName() {
        save(recipe(1, "Soup", 0), recipe(2, "Bread", 0), recipe(3, "Onion soup", 0));
        assertEquals(Arrays.asList("Bread", "Onion soup", "Soup"), names(table().getRecipeList()));
        // Search matches the text anywhere in the name, so oup finds Onion soup and Soup.
        assertEquals(Arrays.asList("Onion soup", "Soup"), names(table().getRecipeList("oup")));
    }

    @Test
    public void favouritesHoldOnlyMarkedRecipes() {
        save(recipe(1, "Soup", 1), recipe(2, "Bread", 0), recipe(3, "Salad", 1));
        assertEquals(Arrays.asList("Salad", "Soup"), names(table().getRecipeFavoriteList()));
        assertEquals(Arrays.asList("Soup"), names(table().getRecipeFavoriteList("ou")));
    }

    @Test
    public void newRecipesFollowTheLastId() {
        // An empty table reports 0 for both the last id and the count.
        assertEquals(0, table().getLastId());
        assertEquals(0, table().getCount());
        save(recipe(1, "Soup", 0), recipe(2, "Bread", 0));
        int lastId = table().getLastId();
        // Ids 5 and 4 come after last id 2, and getNewRecipeList(2) returns both, sorted by name:
        // it selects ids above the one given.
        save(recipe(5, "Stew", 0), recipe(4, "Cake", 0));
        assertEquals(2, lastId);
        assertEquals(Arrays.asList("Cake", "Stew"), names(table().getNewRecipeList(lastId)));
        assertEquals(Arrays.asList("Stew"), names(table().getNewRecipeList(lastId, "te")));
        assertEquals(5, table().getLastId());
        assertEquals(4, table().getCount());
    }
}
