package com.fentetro.nastarecipe.ad;

/**
 * Today's ad clicks, stored as JSON under KEY_AD_CLICK_PREFERENCE.
 */
public class AdClickPreferenceObj {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
