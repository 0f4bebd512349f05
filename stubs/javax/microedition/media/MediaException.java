// Stand-in for the MIDP-on-Android layer: a media error.
package javax.microedition.media;

public class MediaException extends Exception {

    public MediaException(String message) {
        super(message);
    }
}
