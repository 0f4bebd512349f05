// Stand-in for the MIDP-on-Android layer: orders the records an enumeration visits.
package javax.microedition.rms;

public interface RecordComparator {

    int compare(byte[] rec1, byte[] rec2);
}
