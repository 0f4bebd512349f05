// Stand-in for the MIDP-on-Android layer: walks the record ids of a store.
package javax.microedition.rms;

public interface RecordEnumeration {

    int numRecords();

    /** The next record id; throws InvalidRecordIDException when no record is left. */
    int nextRecordId() throws InvalidRecordIDException;
}
