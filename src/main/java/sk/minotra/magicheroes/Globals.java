/*
 * Has static fields only and no logic. Screens read and write them directly, and playerName stays
 * null until something assigns it.
 */
package sk.minotra.magicheroes;

/** Data shared by all screens: coins, bought heroes, player name and the language names. */
class Globals {

    /** Coins; saved in RMS_GLOBALS by state. */
    static int iGlobalMoney = 0;

    /** Per hero type 0..2, 1 once bought. */
    static int[] buiedProfile = new int[3];

    static String playerName = null;

    /** Language names in the order of ScreenSplash.setLanguage: en, de, es, fr, it, pt. */
    static String[] strLanguages = {"ENGLISH", "DEUTSCH", "ESPAÑOL", "FRANÇAIS", "ITALIANO", "PORTUGUÊS"};
}
