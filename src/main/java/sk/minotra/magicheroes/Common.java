/*
 * Wraps image loading so a missing or unreadable file becomes null instead of an exception. It
 * also keeps one shared Random for all game randomness.
 */
package sk.minotra.magicheroes;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Image loading from the resolution's asset folder, and random numbers. */
class Common {

    private static final Random random = new Random();

    /** Loads "/" + MainCanvas.strPrefixRes + path; null when it can't be read. */
    static Image createImage(String path) {
        try {
            // Any exception is swallowed, including a missing resource.
            return Image.createImage("/" + MainCanvas.strPrefixRes + path);
        } catch (Exception e) {
            return null;
        }
    }

    /** A sprite of framesAcross x framesDown equal frames, or null when the image can't be read. */
    static Sprite createSprite(String path, int framesAcross, int framesDown) {
        Image img = createImage(path);
        if (img == null) {
            return null;
        }
        // Frame size is the image size divided by the frame counts using integer division. A
        // 100-pixel strip of 3 frames gives 33-pixel frames.
        return new Sprite(img, img.getWidth() / framesAcross, img.getHeight() / framesDown);
    }

    /** 0 <= r < n; 0 when n is not positive. */
    static int getRandomUInt(int n) {
        return n > 0 ? random.nextInt(n) : 0;
    }

    /** -n < r < n; 0 when n is not positive. */
    static int getRandomInt(int n) {
        // nextInt(2n - 1) gives 0..2n-2, and subtracting n - 1 centres the range on zero. For n =
        // 3, nextInt(5) returns 0..4, which becomes -2..2.
        return n > 0 ? random.nextInt(2 * n - 1) - (n - 1) : 0;
    }
}
