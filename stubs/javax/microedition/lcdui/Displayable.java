// Stand-in for the MIDP-on-Android layer: the base of what a Display shows.
package javax.microedition.lcdui;

import android.view.View;

public abstract class Displayable {

    int width;
    int height;

    Displayable() {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The Android view that shows this displayable. */
    abstract View getView();

    /** Tells this displayable that it was shown or hidden. */
    abstract void setShown(boolean shown);
}
