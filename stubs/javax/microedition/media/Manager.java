// Stand-in for the MIDP-on-Android layer: creates players for the app's sound assets, played by
// Android's MediaPlayer.
package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import inlogic.android.app.InlogicMidletActivity;

import java.io.IOException;

public final class Manager {

    private Manager() {
    }

    /** A player for an asset given by its bare file name, for example "menu.mid". */
    public static Player createPlayer(String name) throws IOException, MediaException {
        return new AssetPlayer(InlogicMidletActivity.DEFAULT_ACTIVITY.getAssets().openFd(name));
    }

    private static final class AssetPlayer implements Player {

        private final AssetFileDescriptor afd;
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
            p.setOnCompletionListener(done -> completed());
            mp = p;
            mp.seekTo((int) (mediaTime / 1000));
            state = PREFETCHED;
        }

        private synchronized void completed() {
            if (state == STARTED && --loopsLeft > 0)
                mp.start();
            else if (state == STARTED)
                state = PREFETCHED;
        }

        public synchronized void start() throws MediaException {
            if (state == STARTED)
                return;
            prefetch();
            loopsLeft = loopCount;
            mp.setLooping(loopCount == -1);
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
