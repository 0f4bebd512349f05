/*
 * Calls Fonts and Resources directly at 240x320, with no app running: prepareText fills
 * Resources.textVec with wrapped lines, and scrollUp, scrollDown and dragText move
 * Resources.iTextStartLine within them.
 */
package sk.minotra.magicheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The text rules the instructions, about and dialog windows rest on. */
public class TextLayoutTest {

    @Test
    public void textKeepsItsBreaksCutsLongWordsAndScrollsWithinItsLines() {
        Fonts.initFont(240, 320);
        Resources.prepareGraphics(240, 320);
        int column = Resources.iWindowW * 6;
        String word = "W".repeat(60);
        // A written backslash-n and a real newline both break the line; the 60-W word is wider
        // than the column, so it is cut into pieces that each fit and join back into the word.
        Resources.prepareText("ONE TWO\\nTHREE\nFOUR " + word);

        assertEquals("ONE TWO", Resources.textVec.elementAt(0));
        assertEquals("THREE", Resources.textVec.elementAt(1));
        assertEquals("FOUR", Resources.textVec.elementAt(2));
        StringBuilder cut = new StringBuilder();
        for (int i = 3; i < Resources.textVec.size(); i++) {
            String line = (String) Resources.textVec.elementAt(i);
            assertTrue(Fonts.strWidth(line, 0) <= column);
            cut.append(line);
        }
        assertEquals(word, cut.toString());
        int last = Resources.textVec.size() - 1;

        Resources.scrollUp();
        assertEquals(0, Resources.iTextStartLine);
        for (int i = 0; i < 20; i++)
            Resources.scrollDown();
        // Twenty downs overshoot, yet the start line stops at the last line.
        assertEquals(last, Resources.iTextStartLine);

        // Dragging up shows later lines, no further than the last; a drag left over from another
        // screen is forgotten, and less than a line does not move the text.
        Resources.prepareText("A\nB\nC");
        Resources.restartPointer();
        assertFalse(Resources.dragText(100));
        assertTrue(Resources.dragText(100 - 3 * Fonts.iFontHeight));
        assertEquals(2, Resources.iTextStartLine);
        assertFalse(Resources.dragText(100 - 3 * Fonts.iFontHeight - 1));
    }
}
