/*
 * Starts the app under Robolectric and plays it as a user: a custom runner loads the MIDP stubs
 * inside the sandbox, start builds the launcher activity, and key, tap and drag send events
 * through that activity. The game updates on its own thread, MainCanvas.mainThread, while the test
 * runs on the main looper, so every input idles the looper afterwards and waitFor polls a
 * condition while moving the looper clock forward in step with real time. stopGame runs after each
 * test and clears the statics the next start depends on.
 */
package sk.minotra.magicheroes;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import inlogic.android.app.InAppBilling;
import inlogic.android.app.InlogicMidletActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app from its launcher activity under Robolectric, lets the game's own thread run, and
 * acts as the user: keys, taps and drags in game coordinates.
 */
@RunWith(GameTestBase.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {

    /**
     * Robolectric's runner, except that the MIDP layer (javax.microedition.*, in stubs/) is loaded
     * inside the sandbox beside android.*: Robolectric leaves every javax.* class to the JVM.
     */
    public static class Runner extends RobolectricTestRunner {

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // The parent's configuration is copied through the builder and rebuilt as an anonymous
            // subclass, so only shouldAcquire changes.
            InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
            return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                    b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                    b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
                @Override
                public boolean shouldAcquire(String name) {
                    // Acquired classes are loaded by the sandbox loader, so the MIDP classes see
                    // the same android classes and shadows as the game.
                    return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
                }
            };
        }
    }

    protected InlogicMidletActivity activity;
    protected ActivityController<InlogicMidletActivity> controller;

    /**
     * Starts the app as a tap on its icon does, on a display of w x h pixels; other qualifiers set
     * by the test, such as a locale, stay.
     */
    protected void start(int w, int h) {
        // The leading "+" adds these qualifiers to those already set instead of replacing them.
        RuntimeEnvironment.setQualifiers("+w" + w + "dp-h" + h + "dp-mdpi");
        // Every media source reports 1000 ms duration and no preparation delay, so the game's
        // players can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(InlogicMidletActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected void start() {
        start(360, 640);
    }

    @After
    public void stopGame() throws InterruptedException {
        // The thread is kept in a local because the field is cleared first; join waits at most 5 s
        // so a thread that doesn't end cannot hang the suite.
        Thread game = MainCanvas.mainThread;
        MainCanvas.mainThread = null;
        if (game != null)
            game.join(5000);
        // Skipped when the test already destroyed the activity, or never started it.
        if (controller != null && !activity.isDestroyed())
            controller.destroy();
        idle();
        // These statics outlive the activity, so they are reset for the next test's start.
        XX.game = null;
        MainCanvas.activeScreen = null;
        InAppBilling.setAnswerPaidForTest(false);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A press and release of an Android key code, delivered through the activity. */
    protected void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    protected void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    protected void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 4; i++)
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    /** A touch at a point in game coordinates, delivered through the activity in screen pixels. */
    private void touch(int action, int x, int y) {
        View v = view();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // A game coordinate is scaled by view size over game size, taken at the pixel's centre
        // (+0.5) and offset by the view's place in the window; x 10 on a 240-wide game in a
        // 480-wide view gives 21.
        MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + (x + 0.5f) * v.getWidth() / XX.game.getWidth(),
                at[1] + (y + 0.5f) * v.getHeight() / XX.game.getHeight(), 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /**
     * Waits until the condition holds, running the main looper meanwhile with its clock kept in step;
     * fails after timeoutMs.
     */
    protected void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The timeout uses the wall clock, while each 10 ms sleep is matched by 10 ms of looper
        // time so delayed messages fire in step.
        long end = System.currentTimeMillis() + timeoutMs;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** What the screen shows now, at the game resolution. */
    protected Bitmap frame() {
        View v = view();
        Bitmap b = Bitmap.createBitmap(XX.game.getWidth(), XX.game.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The canvas is scaled from view pixels down to game resolution, so the bitmap matches
        // XX.game's size.
        c.scale(b.getWidth() / (float) v.getWidth(), b.getHeight() / (float) v.getHeight());
        v.draw(c);
        return b;
    }

    private View view() {
        // The game's view is the first child of the content frame.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
