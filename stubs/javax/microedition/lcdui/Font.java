// Stand-in for the MIDP-on-Android layer: a MIDP font mapped onto an Android typeface and size.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class Font {

    public static final int FACE_SYSTEM = 0;
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final int SIZE_MEDIUM = 0;
    public static final int SIZE_SMALL = 8;
    public static final int SIZE_LARGE = 16;

    private static final Font DEFAULT = new Font(STYLE_PLAIN, SIZE_MEDIUM);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Font(int style, int size) {
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, (style & STYLE_BOLD) != 0 ? Typeface.BOLD : Typeface.NORMAL));
        paint.setTextSize(size == SIZE_SMALL ? 12 : size == SIZE_LARGE ? 20 : 16);
    }

    public static Font getDefaultFont() {
        return DEFAULT;
    }

    public static Font getFont(int face, int style, int size) {
        return new Font(style, size);
    }

    /** Sets this font's typeface and size on a paint. */
    void apply(Paint p) {
        p.setTypeface(paint.getTypeface());
        p.setTextSize(paint.getTextSize());
    }

    public int getHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public int stringWidth(String s) {
        return (int) Math.ceil(paint.measureText(s));
    }

    public int charWidth(char c) {
        return stringWidth(String.valueOf(c));
    }
}
