/*
 * Checks static game code called directly, with no activity or display: Keys, OnePlayer,
 * BoardElements, Arrays and Fonts. Each test first sets the static fields it relies on, because
 * these classes keep their state in statics shared by every test in the JVM.
 */
package sk.minotra.magicheroes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the game rests on: key codes, magic move costs, the drop step, the -1979 empty mark, font widths. */
public class RulesTest {

    /**
     * The flags come in the same order as the rows of the codes table below, so row f must set
     * exactly flag f.
     */
    static boolean[] flags() {
        return new boolean[] {Keys.key_up, Keys.key_down, Keys.key_left, Keys.key_right, Keys.key_fire, Keys.key_fn1, Keys.key_fn2, Keys.key_num0};
    }

    @Test
    public void keyCodesSetTheirFlagUntilReleased() {
        Keys keys = new Keys(null);
        // up, down, left, right, fire, fn1 (left soft), fn2 (right soft), num0
        int[][] codes = {{19, 9}, {20, 15}, {21, 11}, {22, 13}, {23, 12, 66}, {1, 82, 4}, {2}, {7}};
        for (int f = 0; f < codes.length; f++) {
            for (int code : codes[f]) {
                Keys.key_fire = f != 4; // a flag left by a tap is cleared by the next press
                keys.keyPressed(code);
                // Each code must set only its own flag, and releasing it must clear all eight.
                boolean[] expected = new boolean[8];
                expected[f] = true;
                assertArrayEquals("code " + code, expected, flags());
                keys.keyReleased(code);
                assertArrayEquals(new boolean[8], flags());
            }
        }
        // An unmapped code such as 30 sets no flag, and the soft-key codes stay 1 and 2.
        keys.keyPressed(30);
        assertArrayEquals(new boolean[8], flags());
        assertEquals(1, Keys.iLeftKey);
        assertEquals(2, Keys.iRightKey);
    }

    @Test
    public void aMagicMoveCostsItsSkillsPriceOnlyWhenEnabledAndAffordable() {
        // Skill 3 costs 7 of 10 mana: it fails while its level is 0, succeeds at level 1 leaving
        // 3, then fails with 3 left without touching the mana.
        OnePlayer.iPlayerSkillsCost[3] = 7;
        OnePlayer.iPlayerStats[OnePlayer.PLAYER_MANA] = 10;
        assertFalse(OnePlayer.useMagicMove(3));
        OnePlayer.iSkillLevel[3] = 1;
        assertTrue(OnePlayer.useMagicMove(3));
        assertEquals(3, OnePlayer.iPlayerStats[OnePlayer.PLAYER_MANA]);
        assertFalse(OnePlayer.useMagicMove(3));
        assertEquals(3, OnePlayer.iPlayerStats[OnePlayer.PLAYER_MANA]);
    }

    @Test
    public void aDropStepMovesEachFallingBlockOneRowAndTheLockWithIt() {
        // A new LockItems gives lockItem a fresh lock; the 8 by 9 board is filled with 0, 1 and 2,
        // so no cell starts empty.
        BoardElements.lItm = new LockItems();
        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 9; j++) {
                BoardElements.gameBoard[i][j] = (i + j) % 3;
                BoardElements.blockCoord[i][j] = 0;
            }
        // Column 4 has a block two rows above its gap; the locked block at (3,5) has one row to go.
        BoardElements.gameBoard[4][2] = 5;
        // Column 4 has a two-cell gap at rows 3 and 4, and row 6 of column 3 is the empty cell
        // below the locked block.
        BoardElements.gameBoard[4][3] = BoardElements.gameBoard[4][4] = BoardElements.gameBoard[3][6] = -1979;
        BoardElements.blockCoord[4][2] = 2;
        BoardElements.blockCoord[3][5] = 1;
        BoardElements.lockItem(3, 5);
        BoardElements.iFallingPos = 0;
        // A fall speed of one whole grid cell makes a single fallCalculation call a full one-row
        // step.
        BoardElements.ITEM_SPEED_FALL = BoardElements.GRID_SIZE_Y;
        BoardElements.fallCalculation();
        // The block moves from row 2 only to row 3, leaving row 4 empty, and the lock follows its
        // block from row 5 to row 6.
        assertEquals(5, BoardElements.gameBoard[4][3]);
        assertEquals(-1979, BoardElements.gameBoard[4][4]);
        assertEquals(6, BoardElements.iLockY);
    }

    @Test
    public void arraysHoldUniqueValuesUpToTheEmptyMark() {
        int[] a = {5, 6, 7};
        // Reset fills every slot with -1979; each add takes the first such slot, so the second 4
        // is skipped, 0 is kept as a real value and 10 is dropped once the array is full.
        Arrays.resetIntsArray(a);
        assertArrayEquals(new int[] {-1979, -1979, -1979}, a);
        Arrays.addUniqueIntToArray(a, 4);
        Arrays.addUniqueIntToArray(a, 4);
        Arrays.addUniqueIntToArray(a, 0);
        Arrays.addUniqueIntToArray(a, 9);
        Arrays.addUniqueIntToArray(a, 10);
        assertArrayEquals(new int[] {4, 0, 9}, a);
    }

    @Test
    public void fontWidthsFollowTheGlyphTablesOfTheResolution() {
        // At 240x320 the two fonts are 8 and 20 pixels high.
        Fonts.initFont(240, 320);
        assertEquals(8, Fonts.iFontHeight);
        assertEquals(20, Fonts.iFontHeight2);
        // A and B are 4 px wide at 240x320, plus 1 px between glyphs; lower case reads as upper case.
        assertEquals(10, Fonts.strWidth("AB", 0));
        assertEquals(10, Fonts.strWidth("ab", 0));
        // A character the set lacks takes no room; font 1 has no punctuation.
        assertEquals(10, Fonts.strWidth("A\u0104B", 0));
        // In font 1 the period takes no room, so the width is that of A and B alone, 14 + 13.
        assertEquals(14 + 13, Fonts.strWidth("A.B", 1));

        Fonts.initFont(480, 854);
        // At 480x854 the same two letters grow to 19 pixels, and fontGraphic's height equals
        // iFontHeight.
        assertEquals(10 + 9, Fonts.strWidth("AB", 0));
        assertEquals(46, Fonts.iFontHeight2);
        assertEquals(Fonts.iFontHeight, Fonts.fontGraphic.iHeight);
    }
}
