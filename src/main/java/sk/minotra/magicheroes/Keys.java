package sk.minotra.magicheroes;

/**
 * Turns Android key codes into the static flags the screens read. A press sets the flag of its
 * key, a release clears the flags again.
 */
class Keys {

    static boolean key_up, key_down, key_left, key_right, key_fire, key_fn1, key_fn2, key_num0;

    /** Codes of the left and right soft keys (KEYCODE_SOFT_LEFT, KEYCODE_SOFT_RIGHT). */
    static int iLeftKey = 1;
    static int iRightKey = 2;

    Keys(MainCanvas canvas) {
    }

    void keyPressed(int keyCode) {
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
            case 19: // DPAD_UP
            case 9: // KEYCODE_2
                key_up = true;
                break;
            case 20: // DPAD_DOWN
            case 15: // KEYCODE_8
                key_down = true;
                break;
            case 21: // DPAD_LEFT
            case 11: // KEYCODE_4
                key_left = true;
                break;
            case 22: // DPAD_RIGHT
            case 13: // KEYCODE_6
                key_right = true;
                break;
            case 23: // DPAD_CENTER
            case 12: // KEYCODE_5
            case 66: // ENTER
                key_fire = true;
                break;
            case 7: // KEYCODE_0
                key_num0 = true;
                break;
            case 1: // SOFT_LEFT
            case 82: // MENU
            case 4: // BACK
                key_fn1 = true;
                break;
            case 2: // SOFT_RIGHT
                key_fn2 = true;
                break;
        }
    }
}
