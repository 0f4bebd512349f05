/*
 * Keeps one global set of direction, fire and function flags that screens poll. Each press first
 * clears all flags and then sets its own. At most one flag is true at a time, and any release
 * clears them all, even when another key is still held.
 */
package sk.minotra.magicheroes;

import android.view.KeyEvent;

/**
 * Turns Android key codes into the static flags the screens read. A press sets the flag of its
 * key, a release clears the flags again.
 */
class Keys {

    /**
     * Static so that screens can read them without a Keys instance. They are all false at start.
     */
    static boolean key_up, key_down, key_left, key_right, key_fire, key_fn1, key_fn2, key_num0;

    /** Codes of the left and right soft keys. */
    static int iLeftKey = KeyEvent.KEYCODE_SOFT_LEFT;
    static int iRightKey = KeyEvent.KEYCODE_SOFT_RIGHT;

    Keys(MainCanvas canvas) {
    }

    void keyPressed(int keyCode) {
        // Clearing first means a new press replaces the previous key's flag instead of adding to
        // it. An unmapped code leaves every flag false.
        clear();
        setFlag(keyCode);
    }

    void keyReleased(int keyCode) {
        clear();
    }

    private static void clear() {
        key_up = key_down = key_left = key_right = key_fire = key_fn1 = key_fn2 = key_num0 = false;
    }

    private static void setFlag(int keyCode) {
        switch (keyCode) {
            // The digit keys 2, 8, 4, 6 and 5 mirror the D-pad and centre key, for phone keypads.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_2:
                key_up = true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_8:
                key_down = true;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_4:
                key_left = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_6:
                key_right = true;
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_ENTER:
                key_fire = true;
                break;
            case KeyEvent.KEYCODE_0:
                key_num0 = true;
                break;
            // Soft-left, menu and back all map to the same first function flag.
            case KeyEvent.KEYCODE_SOFT_LEFT:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                key_fn1 = true;
                break;
            case KeyEvent.KEYCODE_SOFT_RIGHT:
                key_fn2 = true;
                break;
        }
    }
}
