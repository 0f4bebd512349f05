// Stand-in for the MIDP-on-Android layer: the platform font, Android's default typeface.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class Font {

    private static final Font DEFAULT = new Font();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Font() {
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(16);
    }

    public static Font getDefaultFont() {
        return DEFAULT;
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
}
