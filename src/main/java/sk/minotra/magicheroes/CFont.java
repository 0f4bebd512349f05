/*
 * Draws and measures text one character at a time. Each character is looked up in the chars table.
 * That gives a glyph index, which selects a column range of the strip image through xPos and
 * widths. setTables must run before any lookup, and imgStrip must be set before anything is drawn.
 * Until then, charIndex returns -1 and drawing does nothing.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bitmap font: one strip image holding every glyph of a Fnt character list, glyph i at
 * xPos[i] with width widths[i]. Characters the list lacks draw nothing.
 */
class CFont {

    /** Pixel height of the strip, and so of a line of text. */
    int iHeight;
    /** Extra pixels between lines of wrapped text. */
    int iLineSpacing = 2;
    /** Extra pixels between glyphs. */
    int iCharSpacing;

    Image imgStrip;
    /**
     * Parallel tables indexed by glyph index: chars holds the character code, xPos holds the left
     * edge in the strip, and widths holds the pixel width.
     */
    short[] chars;
    short[] xPos;
    byte[] widths;

    CFont() {
    }

    void setTables(short[] chars, short[] xPos, byte[] widths, int height, int charSpacing) {
        this.chars = chars;
        this.xPos = xPos;
        this.widths = widths;
        iHeight = height;
        iCharSpacing = charSpacing;
    }

    /** The glyph index of c, upper-cased, or -1. */
    int charIndex(char c) {
        if (chars != null) {
            // Lower-case letters are matched against the upper-case glyphs, so "a" draws the "A"
            // glyph. The lookup is a linear search.
            short code = (short) Character.toUpperCase(c);
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == code) {
                    return i;
                }
            }
        }
        return -1;
    }

    int stringWidth(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            int idx = charIndex(s.charAt(i));
            if (idx >= 0) {
                // Spacing is added after every glyph, the last one included. With widths 5 and 6
                // and spacing 1, "AB" measures 13.
                w += widths[idx] + iCharSpacing;
            }
        }
        return w;
    }

    /** Draws s with its top-left corner at (x, y). */
    void drawString(String s, int x, int y, Graphics g) {
        for (int i = 0; i < s.length(); i++) {
            int idx = charIndex(s.charAt(i));
            if (idx >= 0) {
                // A zero-width glyph is not drawn but still advances by the spacing. When the
                // strip is missing, the pen still advances, so layout and measurement stay the
                // same.
                if (imgStrip != null && widths[idx] > 0) {
                    g.drawRegion(imgStrip, xPos[idx], 0, widths[idx], iHeight, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
                }
                x += widths[idx] + iCharSpacing;
            }
        }
    }
}
