/*
 * Loads one language's key/value texts into a shared table, which getHashedString reads.
 * setGameLanguage chooses the folder from the device locale and then calls load. Until a load
 * succeeds, every lookup returns its key unchanged.
 */
package sk.minotra.magicheroes;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.microedition.midlet.MIDlet;

/**
 * The game's texts in the chosen language, read from STRING_BIN: UTF-8, one KEY=value a line.
 */
class ResTexts {

    static String STRING_BIN = "/assets/lang/en/text.txt";

    /** Folder names in the order of ScreenSplash.setLanguage. */
    private static final String[] LANGUAGES = {"en", "de", "es", "fr", "it", "pt"};

    /**
     * Replaced as a whole by load, never edited in place.
     */
    private static Hashtable texts = new Hashtable();

    ResTexts() {
    }

    /** Picks the device's language when the game has it, else English, and loads its texts. */
    static void setGameLanguage() {
        String prefix = "en";
        // The locale gives a two-letter language code. "de" selects the German folder, while an
        // unlisted one such as "ja" stays on "en".
        String language = Locale.getDefault().getLanguage();
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                prefix = language;
            }
        }
        STRING_BIN = "/assets/lang/" + prefix + "/text.txt";
        load();
    }

    /** Reads STRING_BIN; the texts stay empty when it can't be read. */
    static void load() {
        Hashtable table = new Hashtable();
        try {
            // The file lies in the app's assets: "/assets/lang/en/text.txt" is asset "lang/en/text.txt".
            InputStream in = MIDlet.DEFAULT_MIDLET.getActivity().getAssets().open(STRING_BIN.substring("/assets/".length()));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0;) {
                bytes.write(buf, 0, n);
            }
            in.close();
            // Splitting on an optional carriage return handles both LF and CRLF files.
            String[] lines = new String(bytes.toByteArray(), "UTF-8").split("\r?\n");
            for (int i = 0; i < lines.length; i++) {
                int eq = lines[i].indexOf('=');
                // Lines without "=", or starting with one, are skipped. Only the key is trimmed,
                // and the value keeps everything after the first "=". So "TITLE = A=B" stores "
                // A=B" under "TITLE". A repeated key keeps its last value.
                if (eq > 0) {
                    table.put(lines[i].substring(0, eq).trim(), lines[i].substring(eq + 1));
                }
            }
        } catch (Exception e) {
        }
        // The new table is swapped in even after a failure. A failed read therefore replaces
        // earlier texts with an empty table.
        texts = table;
    }

    /** The text of key, or the key itself when the texts lack it. */
    String getHashedString(String key) {
        String text = (String) texts.get(key);
        return text != null ? text : key;
    }
}
