// Stand-in for the MIDP-on-Android layer: picks the records an enumeration visits.
package javax.microedition.rms;

public interface RecordFilter {

    boolean matches(byte[] candidate);
}
