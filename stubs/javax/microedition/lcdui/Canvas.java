// Stand-in for the MIDP-on-Android layer: a canvas painted into an offscreen bitmap at the game
// resolution, which an Android view shows scaled to fill itself. The view passes Android key codes
// on unchanged and touch points mapped into the game resolution.
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import inlogic.android.app.InlogicMidletActivity;

public abstract class Canvas extends Displayable {

    private final Bitmap frame;
    private final Graphics graphics;
    private final View view;
    private boolean shown;
    private boolean painting;

    protected Canvas() {
        InlogicMidletActivity activity = InlogicMidletActivity.DEFAULT_ACTIVITY;
        int[] size = activity.getGameResolution();
        width = size[0];
        height = size[1];
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        graphics = new Graphics(new android.graphics.Canvas(frame), width, height);
        view = new CanvasView(activity);
    }

    protected abstract void paint(Graphics g);

    /** Paints the whole canvas now, on the calling thread, and asks the view to show it. */
    public final void repaint() {
        synchronized (frame) {
            // MIDP's repaint only queues a paint for its event thread; here it paints at once, and
            // a call made while paint is running returns without painting.
            if (painting)
                return;
            painting = true;
            try {
                graphics.reset();
                paint(graphics);
            } finally {
                painting = false;
            }
        }
        view.postInvalidate();
    }

    /** repaint() paints at once, so no paint is ever pending. */
    public final void serviceRepaints() {
    }

    /** The canvas always fills the activity, which has no title or status bar. */
    public void setFullScreenMode(boolean mode) {
    }

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    protected void showNotify() {
    }

    protected void hideNotify() {
    }

    protected void sizeChanged(int w, int h) {
    }

    @Override
    View getView() {
        return view;
    }

    @Override
    void setShown(boolean s) {
        if (shown == s)
            return;
        shown = s;
        if (s)
            showNotify();
        else
            hideNotify();
    }

    private final class CanvasView extends View {

        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Rect dst = new Rect();

        CanvasView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onDraw(android.graphics.Canvas c) {
            dst.set(0, 0, getWidth(), getHeight());
            synchronized (frame) {
                c.drawBitmap(frame, null, dst, paint);
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Held keys give a single press here, while MIDP reports auto-repeats through
            // keyRepeated.
            if (event.getRepeatCount() == 0)
                keyPressed(keyCode);
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            keyReleased(keyCode);
            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            int x = (int) (e.getX() * width / getWidth());
            int y = (int) (e.getY() * height / getHeight());
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pointerPressed(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    pointerDragged(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    pointerReleased(x, y);
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
