/*
 * Stores the real screen size and derives the board offset from the cell size chosen per width. It
 * must run before anything reads BLOCK_SHIFT_X or BLOCK_SHIFT_Y.
 */
package sk.minotra.magicheroes;

/**
 * Screen size and per-resolution positions. The board is 8 columns by 8 visible rows of
 * BoardElements.GRID_SIZE, centred across and its bottom h / 40 above the screen bottom.
 */
class Defines {

    /** Classes that load during MainCanvas.initCanvas read these before it sets the real size. */
    static int WIDTH = 240;
    static int HEIGHT = 320;

    /** Screen position of board column 0 and of the first visible board row. */
    static int BLOCK_SHIFT_X;
    static int BLOCK_SHIFT_Y;

    /** Top of the About wood window, the same as Resources.MENU_POS_Y. */
    static int WOOD_BACK_POS_Y;

    static void prepareGraphics(int w, int h) {
        WIDTH = w;
        HEIGHT = h;
        // Board cell size per resolution, as BoardElements.prepareGraphics gets it.
        int grid = 39;
        // Widths 320 and 360, and any width not listed, keep a cell size of 39. Only 240 and 480
        // change it.
        if (w == 240) {
            grid = 26;
            WOOD_BACK_POS_Y = 96;
        } else if (w == 320) {
            WOOD_BACK_POS_Y = 150;
        } else if (w == 360) {
            WOOD_BACK_POS_Y = 200;
        } else if (w == 480) {
            grid = 52;
            WOOD_BACK_POS_Y = h == 854 ? 270 : 250;
        }
        // At 240x320 the cell is 26, so the board is 208 pixels. That gives a shift of (240 - 208)
        // / 2 = 16 across and 320 - 208 - 8 = 104 down.
        BLOCK_SHIFT_X = (w - 8 * grid) / 2;
        BLOCK_SHIFT_Y = h - 8 * grid - h / 40;
    }
}
