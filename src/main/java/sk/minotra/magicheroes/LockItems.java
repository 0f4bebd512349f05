/*
 * Tracks up to six locked cells in a fixed table. A slot is free when its column is Arrays.EMPTY.
 * Rows of a lock grow downward as cells fall.
 */
package sk.minotra.magicheroes;

/**
 * Locked board cells: column, row and owner of each, up to six. A lock follows its cell when the
 * cell falls, and the player's locks are handed back, and released, by returnPlayerSet.
 */
class LockItems {

    /**
     * Each row holds column, row and owner. Owner 1 is the player, as returnPlayerSet reads it.
     */
    private final int[][] locks = new int[6][3];

    LockItems() {
        for (int i = 0; i < locks.length; i++) {
            locks[i][0] = Arrays.EMPTY;
        }
    }

    void addLock(int x, int y, int owner) {
        // A seventh lock is dropped silently. The same cell can be locked twice.
        for (int i = 0; i < locks.length; i++) {
            if (locks[i][0] == Arrays.EMPTY) {
                locks[i][0] = x;
                locks[i][1] = y;
                locks[i][2] = owner;
                return;
            }
        }
    }

    /** The cell at (x, y) falls one row. */
    void updateLock(int x, int y) {
        for (int i = 0; i < locks.length; i++) {
            // Every lock on that cell moves, and free slots never match because their column is
            // EMPTY. Callers that drop several rows must call once per row.
            if (locks[i][0] == x && locks[i][1] == y) {
                locks[i][1] = y + 1;
            }
        }
    }

    /** Writes {column, row} of each lock of owner 1 into out and releases those locks. */
    void returnPlayerSet(int[][] out) {
        int n = 0;
        // Collecting stops when out is full, and the player's remaining locks stay held. Rows of
        // out past the last one written keep their old contents.
        for (int i = 0; i < locks.length && n < out.length; i++) {
            if (locks[i][0] != Arrays.EMPTY && locks[i][2] == 1) {
                out[n][0] = locks[i][0];
                out[n][1] = locks[i][1];
                n++;
                locks[i][0] = Arrays.EMPTY;
            }
        }
    }
}
