// Stand-in for the MIDP-on-Android layer: shows a Displayable in the hosting activity and
// vibrates through Android's vibrator service.
package javax.microedition.lcdui;

import android.app.Activity;
import android.os.VibrationEffect;
import android.os.Vibrator;

import javax.microedition.midlet.MIDlet;

public class Display {

    private static Displayable current;

    private final Activity activity;

    private Display(MIDlet midlet) {
        activity = midlet.getActivity();
    }

    public static Display getDisplay(MIDlet midlet) {
        return new Display(midlet);
    }

    /** Shows d as the activity's content; null hides the current one (the app goes to the background). */
    public void setCurrent(Displayable d) {
        if (current != null && current != d)
            current.setShown(false);
        current = d;
        if (d == null)
            return;
        activity.runOnUiThread(() -> {
            activity.setContentView(d.getView());
            d.getView().requestFocus();
        });
        d.setShown(true);
    }

    /**
     * MIDP stops vibrating on 0 and answers false without a vibrator; this stub always starts a
     * one-shot and returns true.
     */
    public boolean vibrate(int duration) {
        activity.getSystemService(Vibrator.class)
                .vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        return true;
    }
}
