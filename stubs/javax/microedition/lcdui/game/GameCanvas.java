// Stand-in for the MIDP-on-Android layer: the game canvas, painted through Canvas.paint.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Canvas;

public abstract class GameCanvas extends Canvas {

    /**
     * suppressKeyEvents is ignored; in MIDP, true stops key events for game keys.
     */
    protected GameCanvas(boolean suppressKeyEvents) {
    }
}
