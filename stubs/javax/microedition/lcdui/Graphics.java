// Stand-in for the MIDP-on-Android layer: MIDP drawing onto an android.graphics.Canvas, with MIDP
// anchors, setClip replacing the clip, and setAlpha as the layer's extension.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class Graphics {

    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    private final android.graphics.Canvas canvas;
    private final int width;
    private final int height;
    private final int baseSave;
    private final Paint fill = new Paint();
    private final Paint stroke = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmap = new Paint();
    private int color;
    private int alpha = 255;
    private int clipX, clipY, clipW, clipH;

    Graphics(android.graphics.Canvas canvas, int width, int height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        baseSave = canvas.getSaveCount();
        stroke.setStyle(Paint.Style.STROKE);
        reset();
    }

    /** The state a paint starts with: full clip, black, opaque. */
    void reset() {
        setClip(0, 0, width, height);
        color = 0;
        setAlpha(255);
    }

    public void setColor(int rgb) {
        color = rgb & 0xFFFFFF;
        int argb = (alpha << 24) | color;
        fill.setColor(argb);
        stroke.setColor(argb);
        text.setColor(argb);
    }

    /** Opacity 0..255 of everything drawn from now on. */
    public void setAlpha(int a) {
        alpha = a & 0xFF;
        bitmap.setAlpha(alpha);
        setColor(color);
    }

    public Font getFont() {
        return Font.getDefaultFont();
    }

    public void setClip(int x, int y, int w, int h) {
        canvas.restoreToCount(baseSave);
        canvas.save();
        canvas.clipRect(x, y, x + w, y + h);
        clipX = x;
        clipY = y;
        clipW = w;
        clipH = h;
    }

    public void clipRect(int x, int y, int w, int h) {
        int x2 = Math.min(clipX + clipW, x + w);
        int y2 = Math.min(clipY + clipH, y + h);
        clipX = Math.max(clipX, x);
        clipY = Math.max(clipY, y);
        clipW = Math.max(0, x2 - clipX);
        clipH = Math.max(0, y2 - clipY);
        canvas.clipRect(x, y, x + w, y + h);
    }

    public int getClipX() {
        return clipX;
    }

    public int getClipY() {
        return clipY;
    }

    public int getClipWidth() {
        return clipW;
    }

    public int getClipHeight() {
        return clipH;
    }

    public void fillRect(int x, int y, int w, int h) {
        canvas.drawRect(x, y, x + w, y + h, fill);
    }

    public void drawRect(int x, int y, int w, int h) {
        canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, stroke);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        Path p = new Path();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        p.lineTo(x3, y3);
        p.close();
        canvas.drawPath(p, fill);
    }

    /** MIDP angles: degrees counter-clockwise from three o'clock. */
    public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
        canvas.drawArc(new RectF(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f), -startAngle, -arcAngle, false, stroke);
    }

    /**
     * MIDP throws IllegalArgumentException for an invalid text anchor, VCENTER included; this stub
     * checks none, and an anchor with VCENTER is placed as TOP.
     */
    public void drawString(String str, int x, int y, int anchor) {
        Font.getDefaultFont().apply(text);
        Paint.FontMetrics fm = text.getFontMetrics();
        float w = text.measureText(str);
        float left = (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
        float base = (anchor & BASELINE) != 0 ? y : (anchor & BOTTOM) != 0 ? y - fm.descent : y - fm.ascent;
        canvas.drawText(str, left, base, text);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
    }

    /** Draws part of an image; only the untransformed region (transform 0) is supported. */
    public void drawRegion(Image img, int xs, int ys, int w, int h, int transform, int xd, int yd, int anchor) {
        // MIDP supports all eight Sprite transforms; this stub throws IllegalArgumentException for
        // any transform but 0, TRANS_NONE.
        if (transform != 0)
            throw new IllegalArgumentException("transform " + transform);
        // Unlike MIDP, which throws IllegalArgumentException for a BASELINE anchor or a source
        // region outside the image, this stub checks neither; BASELINE leaves yd as the top edge.
        if ((anchor & HCENTER) != 0)
            xd -= w / 2;
        else if ((anchor & RIGHT) != 0)
            xd -= w;
        if ((anchor & VCENTER) != 0)
            yd -= h / 2;
        else if ((anchor & BOTTOM) != 0)
            yd -= h;
        canvas.drawBitmap(img.bitmap, new Rect(xs, ys, xs + w, ys + h), new Rect(xd, yd, xd + w, yd + h), bitmap);
    }
}
