/*
 * Marks slots with EMPTY so an array acts as a short list without a separate count. Values are
 * added only into the first empty slot, which keeps them packed at the front.
 */
package sk.minotra.magicheroes;

/** Int arrays that hold values up to the first empty slot, marked -1979. */
class Arrays {

    static final int EMPTY = -1979;

    /**
     * Fills every slot with EMPTY, so the array reads as holding nothing.
     */
    static void resetIntsArray(int[] a) {
        for (int i = 0; i < a.length; i++) {
            a[i] = EMPTY;
        }
    }

    /** Stores v in the first empty slot unless it is already held. A full array stays as it is. */
    static void addUniqueIntToArray(int[] a, int v) {
        // The scan stops at the first EMPTY, so a value stored after a gap is never found and
        // could be added twice.
        for (int i = 0; i < a.length; i++) {
            if (a[i] == v) {
                return;
            }
            if (a[i] == EMPTY) {
                a[i] = v;
                return;
            }
        }
    }
}
