// Stand-in for the MIDP-on-Android layer: a sound player with MIDP's states.
package javax.microedition.media;

public interface Player {

    int CLOSED = 0;
    int UNREALIZED = 100;
    int REALIZED = 200;
    int PREFETCHED = 300;
    int STARTED = 400;

    int getState();

    void prefetch() throws MediaException;

    void start() throws MediaException;

    void stop() throws MediaException;

    /** -1 loops forever. */
    void setLoopCount(int count);

    /** Microseconds from the start; applied when the player gets its media. */
    long setMediaTime(long now) throws MediaException;
}
