// Stand-in for the MIDP-on-Android layer: the MIDlet base class, hosted by InlogicMidletActivity.
package javax.microedition.midlet;

import inlogic.android.app.InlogicMidletActivity;

public abstract class MIDlet {

    /** The running MIDlet, set by its constructor. */
    public static MIDlet DEFAULT_MIDLET;

    private final InlogicMidletActivity activity;

    protected MIDlet() {
        activity = InlogicMidletActivity.DEFAULT_ACTIVITY;
        DEFAULT_MIDLET = this;
    }

    /** The activity that hosts this MIDlet. */
    public InlogicMidletActivity getActivity() {
        return activity;
    }

    /**
     * MIDP declares this protected and able to throw MIDletStateChangeException; here it is public
     * and throws none.
     */
    public abstract void startApp();

    public abstract void pauseApp();

    public abstract void destroyApp(boolean unconditional);

    /** Ends the hosting activity; destroyApp is not called again. */
    public final void notifyDestroyed() {
        activity.finishMidlet();
    }
}
