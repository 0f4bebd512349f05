// Stand-in for the MIDP-on-Android layer: an image held in an Android Bitmap, loaded from the
// app's assets or from PNG bytes.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import inlogic.android.app.InlogicMidletActivity;

import java.io.IOException;
import java.io.InputStream;

public class Image {

    private static Bitmap.Config config = Bitmap.Config.ARGB_8888;

    final Bitmap bitmap;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The Bitmap.Config used for the images created from now on. */
    public static void setImageConfig(Bitmap.Config c) {
        config = c;
    }

    private static BitmapFactory.Options options() {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPreferredConfig = config;
        o.inScaled = false;
        return o;
    }

    /** Loads an asset; a leading "/" is dropped. */
    public static Image createImage(String name) throws IOException {
        String path = name.startsWith("/") ? name.substring(1) : name;
        try (InputStream in = InlogicMidletActivity.DEFAULT_ACTIVITY.getAssets().open(path)) {
            Bitmap b = BitmapFactory.decodeStream(in, null, options());
            if (b == null)
                throw new IOException("not an image: " + name);
            return new Image(b);
        }
    }

    public static Image createImage(byte[] data, int offset, int length) {
        Bitmap b = BitmapFactory.decodeByteArray(data, offset, length, options());
        if (b == null)
            throw new IllegalArgumentException("not an image");
        return new Image(b);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
