// Stand-in for the MIDP-on-Android layer: the base of the record store errors.
package javax.microedition.rms;

public class RecordStoreException extends Exception {

    public RecordStoreException(String message) {
        super(message);
    }
}
