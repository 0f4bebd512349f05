// Stand-in for the MIDP-on-Android layer: the Android activity that hosts the MIDlet named by its
// manifest meta-data "midlet" and drives its lifecycle.
package inlogic.android.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.ArrayList;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class InlogicMidletActivity extends Activity {

    public static InlogicMidletActivity DEFAULT_ACTIVITY;

    private static final ArrayList<int[]> resolutions = new ArrayList<int[]>();

    public boolean bScreenLocked = true;
    public boolean bUserPresent = false;

    private MIDlet midlet;
    private boolean midletDestroyed;

    /** Registers a game resolution; the canvas takes the largest one that fits the screen. */
    public static void addSupportedResolution(int w, int h) {
        for (int[] r : resolutions)
            if (r[0] == w && r[1] == h)
                return;
        resolutions.add(new int[] {w, h});
    }

    /** The largest registered resolution that fits the display, else the smallest registered. */
    public int[] getGameResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int[] best = null;
        for (int[] r : resolutions)
            if (r[0] <= dm.widthPixels && r[1] <= dm.heightPixels && (best == null || r[0] * r[1] > best[0] * best[1]))
                best = r;
        if (best == null)
            for (int[] r : resolutions)
                if (best == null || r[0] * r[1] < best[0] * best[1])
                    best = r;
        return best != null ? best : new int[] {dm.widthPixels, dm.heightPixels};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DEFAULT_ACTIVITY = this;
        try {
            String name = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA)
                    .metaData.getString("midlet");
            midlet = (MIDlet) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot create the MIDlet", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bUserPresent = true;
        bScreenLocked = false;
        midlet.startApp();
    }

    @Override
    protected void onPause() {
        bUserPresent = false;
        Display.getDisplay(midlet).setCurrent(null);
        midlet.pauseApp();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Display.getDisplay(midlet).setCurrent(null);
        if (!midletDestroyed)
            midlet.destroyApp(true);
        super.onDestroy();
    }

    /** Called by MIDlet.notifyDestroyed, from any thread. */
    public void finishMidlet() {
        midletDestroyed = true;
        runOnUiThread(this::finish);
    }
}
