// Stand-in for the MIDP-on-Android layer: creates players for the app's sound assets, played by
// Android's MediaPlayer.
package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import inlogic.android.app.InlogicMidletActivity;

import java.io.IOException;

public final class Manager {

    private Manager() {
    }

    /** A player for an asset given by its bare file name, for example "menu.mid". */
    public static Player createPlayer(String name) throws IOException, MediaException {
        // MIDP takes a locator URI here; this stub takes an asset file name, so a missing asset
        // throws IOException from openFd.
        return new AssetPlayer(InlogicMidletActivity.DEFAULT_ACTIVITY.getAssets().openFd(name));
    }

    private static final class AssetPlayer implements Player {

        private final AssetFileDescriptor afd;
        private final Handler restarter = new Handler(Looper.getMainLooper());
        private MediaPlayer mp;
        private int state = UNREALIZED;
        private int loopCount = 1;
        private int loopsLeft;
        private long mediaTime;

        AssetPlayer(AssetFileDescriptor afd) {
            this.afd = afd;
        }

        public synchronized int getState() {
            return state;
        }

        public synchronized void prefetch() throws MediaException {
            if (state >= PREFETCHED)
                return;
            MediaPlayer p = new MediaPlayer();
            try {
                p.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                p.prepare();
            } catch (IOException | RuntimeException e) {
                p.release();
                throw new MediaException(e.toString());
            }
            p.setOnCompletionListener(player -> completed());
            mp = p;
            mp.seekTo((int) (mediaTime / 1000));
            state = PREFETCHED;
        }

        /**
         * Plays the next loop, if any, from the main looper once the completion callback is over:
         * MediaPlayer's own looping, or a restart inside the callback, makes Robolectric's host
         * schedule every later pass twice, so its events double each loop.
         */
        private synchronized void completed() {
            if (state == STARTED && (loopCount == -1 || --loopsLeft > 0))
                restarter.post(this::restart);
            else if (state == STARTED)
                state = PREFETCHED;
        }

        private synchronized void restart() {
            if (state == STARTED && !mp.isPlaying())
                mp.start();
        }

        public synchronized void start() throws MediaException {
            if (state == STARTED)
                return;
            prefetch();
            loopsLeft = loopCount;
            mp.start();
            state = STARTED;
        }

        public synchronized void stop() throws MediaException {
            if (state != STARTED)
                return;
            mp.pause();
            state = PREFETCHED;
        }

        public synchronized void setLoopCount(int count) {
            // MIDP throws IllegalArgumentException for 0 and IllegalStateException while STARTED;
            // this stub stores any count, and 0 plays once, since loopsLeft drops from 0 to -1.
            loopCount = count;
        }

        public synchronized long setMediaTime(long now) throws MediaException {
            mediaTime = Math.max(0, now);
            if (mp != null)
                mp.seekTo((int) (mediaTime / 1000));
            return mediaTime;
        }
    }
}
