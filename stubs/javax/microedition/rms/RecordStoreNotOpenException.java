// Stand-in for the MIDP-on-Android layer: a record store error.
package javax.microedition.rms;

public class RecordStoreNotOpenException extends RecordStoreException {

    public RecordStoreNotOpenException(String message) {
        super(message);
    }
}
