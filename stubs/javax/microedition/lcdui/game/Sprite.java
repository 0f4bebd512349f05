// Stand-in for the MIDP-on-Android layer: a sprite, one image cut into equal frames, row by row.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {

    public static final int TRANS_NONE = 0;

    private final Image image;
    private final int frameWidth;
    private final int frameHeight;
    private final int columns;
    private final int frameCount;
    private int frame;
    private int x;
    private int y;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        if (frameWidth <= 0 || frameHeight <= 0 || image.getWidth() % frameWidth != 0 || image.getHeight() % frameHeight != 0)
            throw new IllegalArgumentException("frame size " + frameWidth + "x" + frameHeight);
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
    }

    public void setFrame(int index) {
        if (index < 0 || index >= frameCount)
            throw new IndexOutOfBoundsException("frame " + index + " of " + frameCount);
        frame = index;
    }

    public int getFrame() {
        return frame;
    }

    public int getRawFrameCount() {
        return frameCount;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getWidth() {
        return frameWidth;
    }

    public int getHeight() {
        return frameHeight;
    }

    /**
     * Draws the current raw frame every time; MIDP's Sprite skips painting when invisible, a state
     * this stub lacks.
     */
    public void paint(Graphics g) {
        g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight, frameWidth, frameHeight,
                TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
