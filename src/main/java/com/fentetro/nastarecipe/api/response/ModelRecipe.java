/*
 * Plain data holder for one recipe, with a getter and setter per field and no checks, so any field
 * may hold null or zero. TableRecipe fills and reads it, and MainActivity lists only the names.
 */
package com.fentetro.nastarecipe.api.response;

public class ModelRecipe {
    /**
     * Row id: TableRecipe.insert returns it, and getLastId reports the largest stored, 5 after ids
     * 1, 2, 5 and 4.
     */
    private int id;
    private String name;
    private String ingredients;
    private String preparation;
    private String time;
    private String cost;
    private String difficulty;
    private String image;
    private String author;
    /**
     * Favourite mark: the tests save 1 for marked and 0 for not, and getRecipeFavoriteList returns
     * only the 1s.
     */
    private int aimer;
    /**
     * Set from the time argument of TableRecipe.insert or update; the tests pass 100 and read 100
     * back.
     */
    private long timeStamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getPreparation() {
        return preparation;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getAimer() {
        return aimer;
    }

    public void setAimer(int aimer) {
        this.aimer = aimer;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
