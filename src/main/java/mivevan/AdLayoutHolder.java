/*
 * Pairs an AdLayout with a changeable shown flag; the layout is set once in the constructor, and
 * after that only the flag changes.
 */
package mivevan;

import com.amazon.device.ads.AdLayout;

public class AdLayoutHolder {
    private AdLayout layout;
    private boolean shown;


    public AdLayoutHolder(AdLayout layout, boolean shown) {
        this.layout = layout;
        this.shown = shown;
    }


    public AdLayout getLayout() {
        return this.layout;
    }


    public void setShown(boolean shown) {
        this.shown = shown;
    }


    public boolean isShown() {
        return this.shown;
    }
}
