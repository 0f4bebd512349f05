/*
 * mul widens to long so the product cannot overflow before the shift. For example, 98304 (1.5)
 * times 131072 (2.0) gives 196608 (3.0).
 */
package sk.minotra.magicheroes;

/** 16.16 fixed point: 65536 is 1.0. */
class Fixed {

    static int intToFixed(int i) {
        return i << 16;
    }

    static int fixedToInt(int f) {
        // The arithmetic shift rounds toward negative infinity, so -1.5 becomes -2.
        return f >> 16;
    }

    static int mul(int a, int b) {
        return (int) (((long) a * b) >> 16);
    }
}
