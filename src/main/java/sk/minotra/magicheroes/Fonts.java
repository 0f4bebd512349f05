/*
 * Holds the two shared CFont instances and routes drawing and measuring by font number. initFont
 * sets the glyph tables and heights, and useGraphicFont later loads the strip images. Text is
 * measured correctly before the images load, but it draws nothing until they do.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Graphics;

/**
 * The game's two bitmap fonts, drawn with Fnt's glyph tables: font 0 the plain set for all
 * interface text, font 1 the larger "2" set for battle messages.
 */
class Fonts {

    /**
     * These are copies of the fonts' iHeight values, taken in initFont.
     */
    static int iFontHeight;
    static int iFontHeight2;

    /** Font 0. */
    static CFont fontGraphic = new CFont();
    /** Font 1. */
    static CFont fontGraphic2 = new CFont();

    /**
     * Picks the tables for the screen size and sets both heights at once, since static
     * initialisers read them before useGraphicFont runs.
     */
    static void initFont(int w, int h) {
        // Only font 0 at 240 wide gets one pixel of glyph spacing. A width of 320, or any width
        // not listed, leaves the tables as they were.
        if (w == 240) {
            fontGraphic.setTables(Fnt.caFontChar, Fnt.iaFontCharXPos240x320, Fnt.iaFontCharWidth240x320, 8, 1);
            fontGraphic2.setTables(Fnt.caFontChar2, Fnt.iaFontCharXPos2240x320, Fnt.iaFontCharWidth2240x320, 20, 0);
        } else if (w == 360) {
            fontGraphic.setTables(Fnt.caFontChar, Fnt.iaFontCharXPos360x640, Fnt.iaFontCharWidth360x640, 14, 0);
            fontGraphic2.setTables(Fnt.caFontChar2, Fnt.iaFontCharXPos2360x640, Fnt.iaFontCharWidth2360x640, 30, 0);
        } else if (w == 480) {
            fontGraphic.setTables(Fnt.caFontChar, Fnt.iaFontCharXPos480x800, Fnt.iaFontCharWidth480x800, 18, 0);
            fontGraphic2.setTables(Fnt.caFontChar2, Fnt.iaFontCharXPos2480x800, Fnt.iaFontCharWidth2480x800, 46, 0);
        }
        iFontHeight = fontGraphic.iHeight;
        iFontHeight2 = fontGraphic2.iHeight;
    }

    /** Loads the glyph strips of the resolution's asset folder. */
    static void useGraphicFont() {
        // Common prefixes the resolution folder, so the path becomes "/" + MainCanvas.strPrefixRes
        // + "/font.png".
        fontGraphic.imgStrip = Common.createImage("/font.png");
        fontGraphic2.imgStrip = Common.createImage("/font2.png");
    }

    /**
     * Any font number other than 1 selects font 0.
     */
    static void drawStr(String s, int x, int y, int font, Graphics g) {
        (font == 1 ? fontGraphic2 : fontGraphic).drawString(s, x, y, g);
    }

    static int strWidth(String s, int font) {
        return (font == 1 ? fontGraphic2 : fontGraphic).stringWidth(s);
    }
}
