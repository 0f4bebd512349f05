/*
 * Runs a match-three board of 8 columns by 9 rows, where row 0 is a spawn row drawn above the clip
 * and rows 1 to 8 are the play area. A swap starts in switchItems and is animated by update over
 * several frames. checkSwitching then either swaps the pair back or sends the matched cells
 * through deleteItems and updateBoard, after which fallCalculation drops cells one row at a time,
 * refills row 0 and rescans for cascades through checkPossibilities. The enemy searches for every
 * one-step swap that makes a line, scores the candidates in basicAI or evaluateWeight, and replays
 * the chosen one through the same swap path, with all state held in statics shared by update and
 * paint.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Graphics;

public class BoardElements {

    /**
     * BLOCKS_IN_ROW is the extent of the first board index (x, 0 to 7) and BLOCKS_IN_COL the
     * extent of the second (y, 0 to 8).
     */
    static final int BLOCKS_IN_ROW = 8;
    static final int BLOCKS_IN_COL = 9;
    /**
     * Row 0 is the hidden spawn row, so matching, the AI search and most spell deletions start at
     * this row. Drawing shifts every row up by GRID_SIZE_Y * FIRST_LINE, which places row 0 above
     * the clipped area.
     */
    static final int FIRST_LINE = 1;
    /**
     * BUSY holds while a swap or fall animates and READY once it ends. COUNTING holds while a swap
     * is being set up or the enemy is choosing, and WAITING when a fall settles with no new match;
     * enemyAI acts only in READY.
     */
    static final int STATUS_READY = 0;
    static final int STATUS_COUNTING = 1;
    static final int STATUS_WAITING = 2;
    static final int STATUS_BUSY = 3;
    /**
     * Each direction names where the neighbour lies: LEFT is x - 1, UP is y - 1, RIGHT is x + 1
     * and DOWN is y + 1, as used by EnemyEliminate and switchItems.
     */
    static final int DIRECTION_LEFT = 0;
    static final int DIRECTION_UP = 1;
    static final int DIRECTION_RIGHT = 2;
    static final int DIRECTION_DOWN = 3;
    static long T1;
    static long T2;
    static int iEnemyPossibilities;
    /**
     * A cell holds an item type 0 to 5, Arrays.EMPTY for a gap, or type + 10 for a locked item, so
     * every equality test treats a locked item as a different value from its unlocked twin.
     */
    static int[][] gameBoard = new int[BLOCKS_IN_ROW][BLOCKS_IN_COL];
    /**
     * For each non-empty cell this is the number of rows it still has to fall. updateBoard fills
     * it, fallCalculation counts it down, and paint shifts any cell with a nonzero value by
     * iFallingPos.
     */
    static int[][] blockCoord = new int[BLOCKS_IN_ROW][BLOCKS_IN_COL];
    /**
     * One-entry coordinate list that lets checkPossibilities pass single cells to markSet, which
     * reads [index][0] and [index][1].
     */
    static int[][] hlpArrayItems = new int[1][3];
    /**
     * One row per candidate enemy swap: [0] item type, [1] direction to move, [2] x, [3] y, [4]
     * score, [5] right run, [6] left run, [7] up run, [8] down run. iEnemyAIPossArrIdx is the next
     * free row.
     */
    static int[][] iEnemyAIPossibilities = new int[50][10];
    /**
     * Each explosion slot holds x, y and an animation counter, and a slot counts as free when its
     * x is Arrays.EMPTY.
     */
    static int[][] iExplosionArray = new int[64][3];
    /**
     * Per column, findColumnCombo stores: [0] the number of vertical runs, [1] their summed
     * lengths counted as equal neighbour pairs, and [2] and [3] the type and bottom row of the run
     * recorded last. Because the scan moves upward, that last run is the highest one.
     */
    static int[][] iComboInCol = new int[BLOCKS_IN_ROW][4];
    /**
     * Per column, the lowest row emptied by the current clear. updateBoard records it,
     * checkPossibilities starts its rescan there, and the array is cleared after each check.
     */
    static int[] checkingLines = new int[BLOCKS_IN_ROW];
    /**
     * Cells queued for deletion, encoded as x * 9 + y by checkSets. deleteItems reads up to the
     * first Arrays.EMPTY and writes EMPTY back into each entry it consumes.
     */
    static int[] prepareForExplosion = new int[64];
    /**
     * Scratch lists of encoded matching cells that checkSets finds above and below (vertical) or
     * left and right (horizontal) of the origin cell; markSet resets them before each scan.
     */
    static int[] vertical = new int[BLOCKS_IN_ROW];
    static int[] horizontal = new int[BLOCKS_IN_ROW];
    /**
     * Per-type tally raised by deleteItems for each cleared cell. A type reaching 4 can set
     * bTurnAgain.
     */
    static int[] deletedItems = new int[6];
    /**
     * Remaining per-type quota for generate; initCounts tops it up before each board is built.
     */
    static int[] iBoardElementCount = new int[6];
    /**
     * Both are per type and count since the last initComboCounter. iItemsCount counts the cells
     * cleared in the first batch containing the type, and iComboCount counts the batches that
     * contain it.
     */
    static int[] iItemsCount = new int[6];
    static int[] iComboCount = new int[6];
    static int iEnemyAIPossArrIdx = 0;
    /**
     * Lock tracker. fallCalculation reports each moving cell to it, and unlockItem asks it for the
     * cells to unlock.
     */
    static LockItems lItm;
    static int iActualStatus = 0;
    /**
     * GRID_SIZE_X and GRID_SIZE_Y are the cell pitch in pixels; the ITEM_n_DIFF_X values nudge
     * each type's sprite on x. prepareGraphics overrides all of them for known screen sizes.
     */
    static int GRID_SIZE_X = 19;
    static int GRID_SIZE_Y = 18;
    static int ITEM_0_DIFF_X = +2;
    static int ITEM_1_DIFF_X = +2;
    static int ITEM_2_DIFF_X = +1;
    static int ITEM_3_DIFF_X = +2;
    static int ITEM_4_DIFF_X = +2;
    static int ITEM_5_DIFF_X = +2;
    /**
     * ITEM_SPEED and ITEM_SPEED_FALL are the pixels added per update to the swap offset and to
     * iFallingPos. Both stay 0 until prepareGraphics matches a screen size.
     */
    static int ITEM_SPEED = 0;
    static int ITEM_SPEED_FALL = 0;
    static int iVerticalSize = 0;
    static int iHorizontalSize = 0;
    /**
     * iItemFrame swings between -iItemMaxFrame and +iItemMaxFrame, so its absolute value rises and
     * falls and the selection animation plays back and forth.
     */
    static int iItemFrame = 0;
    static int iItemMaxFrame = 0;
    static int iStep = 0;
    static int iCounterCombo = 0;
    static int iFirstFall = 0;
    /**
     * These flags say whether checkSets is still extending up, down, left and right from the
     * origin. The byte counters record the matches found in each of those directions.
     */
    private static boolean bAnimatedFall = false;
    private static boolean bV1 = true;
    private static boolean bV2 = true;
    private static boolean bH1 = true;
    private static boolean bH2 = true;
    private static byte byteUPart;
    private static byte byteDPart;
    private static byte byteLPart;
    private static byte byteRPart;
    private static int iSelectedX = 0;
    private static int iSelectedY = 0;
    /**
     * Pixel offsets that paint applies to the two cells being swapped; iSwitchingStep is the
     * distance travelled so far.
     */
    static int iSwitchingPosX1 = 0;
    static int iSwitchingPosY1 = 0;
    static int iSwitchingPosX2 = 0;
    static int iSwitchingPosY2 = 0;
    static int iSwitchingStep = 0;
    static int iSwitchingDir = -1;
    /**
     * The two cells being swapped, which paint compares against every cell while bIsSwitching is
     * set. The start value lies outside the board, so no cell matches before the first swap.
     */
    static int iItem1X = -1979, iItem1Y = -1979;
    static int iItem2X = -1979, iItem2Y = -1979;
    static boolean bIsSwitching = false;
    /**
     * switchingAnimation sets bCheck when a swap lands. bCheckIsNeed is false for a swap-back, so
     * that move is not tested again and cannot bounce forever.
     */
    static boolean bCheck = false;
    static boolean bCheckIsNeed = true;
    /**
     * The two swapped cells as x, y and type, kept across frames so checkSwitching can test them
     * after the animation ends.
     */
    static int[][] itmCoord = new int[2][3];
    static boolean bFindComboNeeded = true;
    /**
     * EnemyFindPossibilitiesAI records its highest candidate score and that row here.
     * iAllPossibilities is the number of filled candidate rows.
     */
    static int iMaximumValue = 0;
    static int iMaximumValuePos = 0;
    static int iAllPossibilities = 0;
    static String strMessage;
    static int iSelectedValue = 0;
    static int iMessagePosX;
    static int iMessagePosY;
    /**
     * Frames counted by updateCounter while bStartCounting is set; eliminateBlock releases the
     * enemy move once the count passes 10.
     */
    static int iAIisWaiting = 0;
    static boolean bStartCounting = false;
    /**
     * deleteItems sets bTurnAgain at most once while iTurnCounter is 0, and restart sets
     * iTurnCounter back to 0.
     */
    static boolean bTurnAgain = false;
    static int iTurnCounter = 0;
    /**
     * Pixel progress of the current one-row drop, from 0 up to GRID_SIZE_Y.
     */
    static int iFallingPos = 0;
    static int iExplosionFrame = 0;
    /**
     * One past the highest explosion slot used so far; it bounds the explosion update and paint
     * loops.
     */
    static int iMaxPosInArr = 0;
    /**
     * Spell deletions clear this so the fall they trigger skips the cascade rescan.
     * fallCalculation sets it back when that fall settles.
     */
    static boolean bCheckPossibilities = true;
    static boolean bLockItem = false;
    /**
     * Position of the most recently locked cell. fallCalculation moves iLockY down as the cell
     * falls.
     */
    static int iLockX = -1;
    static int iLockY = -1;
    static int iExplosionRuns = 0;
    /**
     * basicAI's decision: force alone means a plain swap (bEliminate) and magic alone means a
     * spell (bMagiMove).
     */
    static boolean bMagic = false;
    static boolean bForce = false;
    /**
     * iColorMessage is 1 when the message was raised on the enemy's turn and 0 otherwise.
     * iMessageCont counts updates since showMessage.
     */
    static int iColorMessage = 0;
    static boolean bShowMessage = false;
    static int iMessageCont;
    static boolean bCanTurn = true;
    static boolean bEnemyCanUseSpell = true;
    /**
     * The banner panel is iTableH pixels tall and hides after iTimeToShowTable updates. iTextPosY
     * and the first iTableInc are computed from Fonts.iFontHeight2 when this class is initialised;
     * showMessage reassigns iTableInc.
     */
    static int iTimeToShowTable = 40;
    static int iTableH = 140;
    static int iTextPosY = ((iTableH - Fonts.iFontHeight2) >> 1) - 5;
    static int iTableY = Defines.HEIGHT;
    static int iTableInc = Fonts.iFontHeight2 / 5;
    /**
     * Bonus-level item pool: generateBonus draws one of the first iMaxValues entries.
     */
    static int[] iItems = new int[6];
    static int iMaxValues = 0;
    /**
     * Starts true, so every board uses the bonus pool until setNormalLevel is called.
     */
    static boolean bBonusLevel = true;

    /**
     * Matches the exact screen width i and height ii against known sizes and sets cell pitch,
     * sprite nudges and animation speeds; any other size leaves the current values. For 240x320,
     * cells are 26 px. A swap moving 3 px per update lands on the 9th update (27 >= 26), and a
     * fall moving 7 px per update drops one row every 4th update (28 >= 26).
     */
    public static void prepareGraphics(int i, int ii) {
        if (i == 176 && ii == 220) {
            GRID_SIZE_X = 18;
            GRID_SIZE_Y = 18;
            ITEM_0_DIFF_X = 0;
            ITEM_1_DIFF_X = 0;
            ITEM_2_DIFF_X = 0;
            ITEM_3_DIFF_X = 0;
            ITEM_4_DIFF_X = 0;
            ITEM_5_DIFF_X = 0;
            ITEM_SPEED = 3;
            ITEM_SPEED_FALL = 7;
        }

        if (i == 240 && ii == 320) {
            GRID_SIZE_X = 26;
            GRID_SIZE_Y = 26;
            ITEM_0_DIFF_X = 0;
            ITEM_1_DIFF_X = 0;
            ITEM_2_DIFF_X = 0;
            ITEM_3_DIFF_X = 0;
            ITEM_4_DIFF_X = 0;
            ITEM_5_DIFF_X = 0;
            ITEM_SPEED = 3;
            ITEM_SPEED_FALL = 7;
        }

        if (i == 240 && ii == 400) {
            GRID_SIZE_X = 27;
            GRID_SIZE_Y = 25;
            ITEM_0_DIFF_X = +2;
            ITEM_1_DIFF_X = +1;
            ITEM_2_DIFF_X = +0;
            ITEM_3_DIFF_X = +2;
            ITEM_4_DIFF_X = +2;
            ITEM_5_DIFF_X = +2;
            ITEM_SPEED = 3;
            ITEM_SPEED_FALL = 7;
        }

        if (i == 320 && ii == 240) {
            GRID_SIZE_X = 18;
            GRID_SIZE_Y = 18;
            ITEM_0_DIFF_X = 0;
            ITEM_1_DIFF_X = 0;
            ITEM_2_DIFF_X = 0;
            ITEM_3_DIFF_X = 0;
            ITEM_4_DIFF_X = 0;
            ITEM_5_DIFF_X = 0;
            ITEM_SPEED = 3;
            ITEM_SPEED_FALL = 7;
        }

        if (i == 320 && ii == 480) {
            GRID_SIZE_X = 36;
            GRID_SIZE_Y = 36;
            ITEM_0_DIFF_X = 0;
            ITEM_1_DIFF_X = 0;
            ITEM_2_DIFF_X = 0;
            ITEM_3_DIFF_X = 2;
            ITEM_4_DIFF_X = -1;
            ITEM_5_DIFF_X = -2;
            ITEM_SPEED = 5;
            ITEM_SPEED_FALL = 10;
        }

        if (i == 360 && ii == 640) {
            GRID_SIZE_X = 39;
            GRID_SIZE_Y = 39;
            ITEM_0_DIFF_X = 0;
            ITEM_1_DIFF_X = 0;
            ITEM_2_DIFF_X = 0;
            ITEM_3_DIFF_X = 0;
            ITEM_4_DIFF_X = 0;
            ITEM_5_DIFF_X = 0;
            ITEM_SPEED = 8;
            ITEM_SPEED_FALL = 10;
        }

        if (i == 480 && ii == 800) {
            GRID_SIZE_X = 52;
            GRID_SIZE_Y = 52;
            ITEM_0_DIFF_X = 0;
            ITEM_1_DIFF_X = 0;
            ITEM_2_DIFF_X = 0;
            ITEM_3_DIFF_X = 0;
            ITEM_4_DIFF_X = 0;
            ITEM_5_DIFF_X = 0;
            ITEM_SPEED = 8;
            ITEM_SPEED_FALL = 15;
        }
    }

    /**
     * enemyAI runs only while this flag is set. It clears the flag after choosing a move, so it
     * chooses once until canTurn is called again.
     */
    static void canTurn() {
        bCanTurn = true;
    }

    static void canNotTurn() {
        bCanTurn = false;
    }

    static void resetMessage() {
        bShowMessage = false;
    }

    /**
     * Moves the banner only while iMessageCont is below 4 or above 35, so it rises, holds, then
     * sinks. With iTableH 140, showMessage sets the step to 23. Updates 1 to 3 lift the banner 69
     * px. At update 36 the count is past half of 40, so the step flips to -23, and updates 36 to
     * 40 lower it 115 px before it hides at 40.
     */
    static void updateMessage() {
        if (bShowMessage) {
            iMessageCont++;

            if (iMessageCont < 4 || iMessageCont > 35) {
                // The iTableInc > 0 test makes the direction flip happen only once per message.
                if (iTableInc > 0 && iMessageCont >= iTimeToShowTable >> 1) {
                    iTableInc *= -1;
                }

                iTableY -= iTableInc;
            }

            if (iMessageCont >= iTimeToShowTable) {
                bShowMessage = false;
            }
        }
    }

    /**
     * Looks up the text by key, centres it horizontally for font 1, notes whose turn raised it,
     * and restarts the slide-in from the bottom edge of the screen.
     */
    static void showMessage(String str) {
        strMessage = XX.texts.getHashedString(str);
        if (ScreenGame.bEnemyTurn) {
            iColorMessage = 1;
        } else {
            iColorMessage = 0;
        }

        iMessagePosX = (Defines.WIDTH - Fonts.strWidth(strMessage, 1)) >> 1;
        iMessagePosY = (((ScreenGame.BOARD_SELECTOR_H * 8 - (Fonts.iFontHeight2)) >> 1) + Defines.BLOCK_SHIFT_Y);

        iTableY = Defines.HEIGHT;
        iTableInc = iTableH / 6;

        bShowMessage = true;
        iMessageCont = 0;
    }

    /**
     * The clip is set to the full screen so the panel is not cut to the board area. The panel is
     * inset 10 px on each side, and the text is centred vertically in its upper half.
     */
    static void paintMessage(Graphics g) {
        if (bShowMessage) {
            g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
            Resources.paintWoodBlock(10, iTableY, Defines.WIDTH - 2 * 10, iTableH, g);
            Fonts.drawStr(strMessage, iMessagePosX, iTableY + ((iTableH / 2 - Fonts.iFontHeight2) / 2), 1, g);
        }
    }

    /**
     * Deals the 72 cells round robin over the 6 types, adding 12 to each quota on top of whatever
     * was left rather than resetting it.
     */
    private static void initCounts() {
        int idx = 0;

        for (int cnt = BLOCKS_IN_ROW * BLOCKS_IN_COL; cnt > 0; cnt--) {
            iBoardElementCount[idx]++;
            idx++;

            if (idx > 5) {
                idx = 0;
            }
        }
    }

    /**
     * Creates a fresh lock tracker and fills every cell, including spawn row 0, then frees all
     * explosion slots. On normal levels the 72 draws from generate consume exactly the 72 quota
     * units that initCounts added. If the quotas started empty, each type therefore appears 12
     * times.
     */
    static void prepareItems() {
        lItm = new LockItems();
        initCounts();

        for (int i = 0; i < BLOCKS_IN_ROW; i++) {
            for (int j = 0; j < BLOCKS_IN_COL; j++) {
                if (!bBonusLevel) {
                    gameBoard[i][j] = generate();
                } else {
                    gameBoard[i][j] = generateBonus();
                }
            }
        }

        // Only x and y are cleared, because a slot is recognised as free by its x alone.
        for (int i = 0; i < 64; i++) {
            iExplosionArray[i][0] = Arrays.EMPTY;
            iExplosionArray[i][1] = Arrays.EMPTY;
        }
    }

    /**
     * Rejection sampling: a random type is redrawn until one with quota left comes up, and that
     * quota is then spent.
     */
    static final int generate() {
        int value = 0;

        do {
            value = Common.getRandomUInt(6);
        } while (iBoardElementCount[value] == 0);

        iBoardElementCount[value]--;

        return value;
    }

    /**
     * max bounds the random index that generateBonus uses into iItems, which has six slots.
     */
    final static void setBonusLevel(int[] intVal, int max) {
        bBonusLevel = true;
        iMaxValues = max;
        iItems[0] = intVal[0];
        iItems[1] = intVal[1];
        iItems[2] = intVal[2];
        iItems[3] = intVal[3];
        iItems[4] = intVal[4];
        iItems[5] = intVal[5];
    }

    final static void setNormalLevel() {
        bBonusLevel = false;
    }

    final static int generateBonus() {
        int idx = Common.getRandomUInt(iMaxValues);
        return iItems[idx];
    }

    /**
     * Clears the per-column lowest-gap markers that updateBoard fills in.
     */
    static void restartArrays() {
        Arrays.resetIntsArray(checkingLines);
    }

    /**
     * Starts a new scoring round for deleteItems. checkSwitching calls it before a swap's cells
     * are cleared, so the cascades that follow add to the same round.
     */
    static void initComboCounter() {
        for (int i = 0; i < 6; i++) {
            iItemsCount[i] = 0;
            iComboCount[i] = 0;
        }
    }

    /**
     * Resets the swap, fall and check flags, the extra-turn counter and the batch count; the board
     * contents are left untouched.
     */
    static void restart() {
        bIsSwitching = false;
        bAnimatedFall = false;
        bIsSwitching = false;
        bCheck = false;
        bCheckIsNeed = true;
        iTurnCounter = 0;
        iExplosionRuns = 0;
    }

    /**
     * Draws each non-empty cell with the sprite for its type. Falling cells slide down by
     * iFallingPos and the two swapping cells by their own offsets. Locked cells get an overlay 1
     * px left and down, and explosions are drawn last. Row 0 sits one cell above BLOCK_SHIFT_Y,
     * outside the clip, so it shows only while it falls into view.
     */
    static void paint(Graphics g) {
        int dspX = 0;
        int iBoardValue;
        boolean bIsLocked;
        g.setClip(0, Defines.BLOCK_SHIFT_Y, Defines.WIDTH, Defines.HEIGHT - Defines.BLOCK_SHIFT_Y);

        for (int i = 0; i < BLOCKS_IN_ROW; i++) {
            for (int j = 0; j < BLOCKS_IN_COL; j++) {
                bIsLocked = false;
                iBoardValue = gameBoard[i][j];

                // A locked cell stores type + 10, so the lock marker is stripped for sprite choice
                // and remembered for the overlay.
                if (iBoardValue > 9) {
                    iBoardValue -= 10;
                    bIsLocked = true;
                }

                if (iBoardValue == 0) {
                    Resources.sprItem = Resources.sprItem1;
                    dspX = ITEM_0_DIFF_X;
                }
                if (iBoardValue == 1) {
                    Resources.sprItem = Resources.sprItem2;
                    dspX = ITEM_1_DIFF_X;
                }
                if (iBoardValue == 2) {
                    Resources.sprItem = Resources.sprItem3;
                    dspX = ITEM_2_DIFF_X;
                }
                if (iBoardValue == 3) {
                    Resources.sprItem = Resources.sprItem4;
                    dspX = ITEM_3_DIFF_X;
                }
                if (iBoardValue == 4) {
                    Resources.sprItem = Resources.sprItem5;
                    dspX = ITEM_4_DIFF_X;
                }
                if (iBoardValue == 5) {
                    Resources.sprItem = Resources.sprItem6;
                    dspX = ITEM_5_DIFF_X;
                }

                if (gameBoard[i][j] != Arrays.EMPTY) {
                    // A cell animates only on the player's turn, while it is not falling, and when
                    // its column equals the selected or cursor column and its row equals the
                    // selected or cursor row. The frame is the absolute value of iItemFrame
                    // shifted right by one. With a maximum of 4 the counter runs -4 to 4, giving
                    // frames 2, 1, 1, 0, 0, 0, 1, 1, 2.
                    if (((i == iSelectedX) || (i == ScreenGame.iSelectorX)) && ((j == iSelectedY) || (j == ScreenGame.iSelectorY)) && (blockCoord[i][j] == 0) && ScreenGame.bPlayerTurn) {
                        Resources.sprItem.setFrame(Math.abs(iItemFrame) >> 1);
                    } else {
                        Resources.sprItem.setFrame(0);
                    }

                    // Falling cells take the shared fall offset; the swap offsets apply only to
                    // settled cells.
                    if (blockCoord[i][j] != 0) {
                        Resources.sprItem.setPosition(Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y + iFallingPos - (GRID_SIZE_Y * FIRST_LINE));
                    }
                    if (blockCoord[i][j] == 0) {
                        if (!bIsSwitching) {
                            Resources.sprItem.setPosition(Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y - (GRID_SIZE_Y * FIRST_LINE));
                        }
                        // During a swap only the two swapping cells are offset, and every other
                        // settled cell draws at rest.
                        if (bIsSwitching) {
                            if (((iItem1X != i) || (iItem1Y != j)) && ((iItem2X != i) || (iItem2Y != j))) {
                                Resources.sprItem.setPosition(Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y - (GRID_SIZE_Y * FIRST_LINE));
                            }
                            if (iItem1X == i && iItem1Y == j) {
                                Resources.sprItem.setPosition(Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX + iSwitchingPosX1, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y - (GRID_SIZE_Y * FIRST_LINE) + iSwitchingPosY1);
                            }
                            if (iItem2X == i && iItem2Y == j) {
                                Resources.sprItem.setPosition(Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX + iSwitchingPosX2, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y - (GRID_SIZE_Y * FIRST_LINE) + iSwitchingPosY2);
                            }
                        }
                    }

                    Resources.sprItem.paint(g);

                    // The lock overlay follows the same three placement cases as the sprite, so it
                    // moves with its item.
                    if (bIsLocked) {
                        if (blockCoord[i][j] != 0) {
                            g.drawImage(Resources.imgLockItem, Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX - 1, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y + iFallingPos - (GRID_SIZE_Y * FIRST_LINE) + 1, 0);
                        }
                        if (blockCoord[i][j] == 0) {
                            if (!bIsSwitching) {
                                g.drawImage(Resources.imgLockItem, Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX - 1, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y - (GRID_SIZE_Y * FIRST_LINE) + 1, 0);
                            }
                            if (bIsSwitching) {
                                if (((iItem1X != i) || (iItem1Y != j)) && ((iItem2X != i) || (iItem2Y != j))) {
                                    g.drawImage(Resources.imgLockItem, Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX - 1, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y - (GRID_SIZE_Y * FIRST_LINE) + 1, 0);
                                }
                                if (iItem1X == i && iItem1Y == j) {
                                    g.drawImage(Resources.imgLockItem, Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX + iSwitchingPosX1 - 1, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y - (GRID_SIZE_Y * FIRST_LINE) + iSwitchingPosY1 + 1, 0);
                                }
                                if (iItem2X == i && iItem2Y == j) {
                                    g.drawImage(Resources.imgLockItem, Defines.BLOCK_SHIFT_X + i * GRID_SIZE_X + dspX + iSwitchingPosX2 - 1, Defines.BLOCK_SHIFT_Y + j * GRID_SIZE_Y - (GRID_SIZE_Y * FIRST_LINE) + iSwitchingPosY2 + 1, 0);
                                }
                            }
                        }
                    }
                }
            }
        }

        paintExplosion(g);

        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
    }

    /**
     * Takes the first free slot and restarts its counter at 0. If slots 0 to 2 are busy, the new
     * explosion goes into slot 3 and iMaxPosInArr becomes 4.
     */
    static void addToExplosionArray(int x, int y) {
        int iCnt = 0;

        while (iExplosionArray[iCnt][0] != Arrays.EMPTY) {
            iCnt++;
        }

        iExplosionArray[iCnt][0] = x;
        iExplosionArray[iCnt][1] = y;
        iExplosionArray[iCnt][2] = 0;

        if (iMaxPosInArr <= iCnt) {
            iMaxPosInArr = iCnt + 1;
        }
    }

    /**
     * Skipped until the explosion sprite exists. A slot's counter divided by 3 selects the frame,
     * so counters 0 to 11 show frames 0 to 3, three updates each.
     */
    static void paintExplosion(Graphics g) {
        if (Resources.sprExplosion != null) {
            for (int i = 0; i < iMaxPosInArr; i++) {
                if (iExplosionArray[i][0] != Arrays.EMPTY) {
                    Resources.sprExplosion.setFrame(iExplosionArray[i][2] / 3);
                    Resources.sprExplosion.setPosition(Defines.BLOCK_SHIFT_X + iExplosionArray[i][0] * GRID_SIZE_X, Defines.BLOCK_SHIFT_Y + iExplosionArray[i][1] * GRID_SIZE_Y - (GRID_SIZE_Y * FIRST_LINE));
                    Resources.sprExplosion.paint(g);
                }
            }
        }
    }

    /**
     * One frame of board logic, run in a fixed order. switchingAnimation lands a swap and sets
     * bCheck before checkSwitching runs in the same frame. A fall planned by checkSwitching
     * through updateBoard is first advanced on the next frame.
     */
    static void update() {
        if (bIsSwitching) {
            switchingAnimation();
        }

        if (bAnimatedFall) {
            fallCalculation();
        }

        runExplosionAnimation();
        checkSwitching(itmCoord);
        runItemAnimation();
        updateCounter();
    }

    /**
     * Each busy slot advances one step per update and is freed when its counter passes 11.
     * iMaxPosInArr is not lowered, so later scans still cover the highest slot ever used.
     */
    static void runExplosionAnimation() {
        for (int i = 0; i < iMaxPosInArr; i++) {
            if ((iExplosionArray[i][0] != Arrays.EMPTY)) {
                if (++iExplosionArray[i][2] > 11) {
                    iExplosionArray[i][0] = Arrays.EMPTY;
                    iExplosionArray[i][1] = Arrays.EMPTY;
                    iExplosionArray[i][2] = 0;
                }
            }
        }
    }

    /**
     * The comparison uses the value before the increment. With a maximum of 4 the counter goes 0,
     * 1, 2, 3, 4; the test on 4 then sends it to -4 and it climbs again, a 9-step cycle. With a
     * maximum of 0 it stays at 0.
     */
    static void runItemAnimation() {
        if (iItemFrame++ >= iItemMaxFrame) {
            iItemFrame = -iItemMaxFrame;
        }
    }

    /**
     * Empties the candidate list before each search by rewinding the index and marking each row's
     * type EMPTY. removeEnemyBlockFromBoard uses that mark to recognise an unused row.
     */
    static void resetEnemyArrays() {
        iEnemyAIPossArrIdx = 0;

        for (int i = 0; i < 50; i++) {
            iEnemyAIPossibilities[i][0] = Arrays.EMPTY;
        }
    }

    /**
     * Counts equal neighbour pairs while scanning each column from row 7 up to row 0, so a run of
     * three cells counts 2, and records a run when it ends with at least two pairs. Example: rows
     * 3, 4 and 5 share a type. At j 5 and 4 the count reaches 2; at j 3 the pair breaks, [3]
     * becomes 3 + 2 = 5 (the run's bottom row) and [2] takes the type at row 4. Returns true if
     * any column has a run.
     */
    static boolean findColumnCombo() {
        int iNbOfCombo = 0;
        int iItmInCol = 0;
        boolean bEvaluateIsNeeded = false;

        for (int i = 0; i < BLOCKS_IN_ROW; i++) {
            iComboInCol[i][0] = 0;
            iComboInCol[i][1] = 0;
            iComboInCol[i][2] = 0;
            iComboInCol[i][3] = 0;

            for (int j = 7; j >= FIRST_LINE; j--) {
                if (gameBoard[i][j] == gameBoard[i][j - 1]) {
                    iItmInCol++;
                } else {
                    if (iItmInCol >= 2) {
                        iNbOfCombo++;
                        iComboInCol[i][1] += iItmInCol;
                        iComboInCol[i][2] = gameBoard[i][j + 1];
                        iComboInCol[i][3] = (j + iItmInCol);
                        bEvaluateIsNeeded = true;
                    }

                    iItmInCol = 0;
                }
            }

            // A run still open after the loop reaches row 0, so its bottom row equals its pair
            // count.
            if (iItmInCol >= 2) {
                iNbOfCombo++;
                iComboInCol[i][1] += iItmInCol;
                iComboInCol[i][2] = gameBoard[i][1];
                iComboInCol[i][3] = iItmInCol;
                bEvaluateIsNeeded = true;
            }

            iComboInCol[i][0] = iNbOfCombo;
            iNbOfCombo = 0;
            iItmInCol = 0;
        }

        return bEvaluateIsNeeded;
    }

    /**
     * Builds the two-cell list for moving (x, y) one step in the given direction and starts a
     * checked swap, so an enemy move that makes no line is swapped back like a player move. The
     * neighbour must be on the board; EnemyFindPossibilitiesAI records only such moves.
     */
    static void EnemyEliminate(int x, int y, int direction) {
        int[][] cordintates = new int[2][3];
        cordintates[0][0] = x;
        cordintates[0][1] = y;
        cordintates[0][2] = gameBoard[cordintates[0][0]][cordintates[0][1]];

        if (direction == DIRECTION_LEFT) {
            cordintates[1][0] = x - 1;
            cordintates[1][1] = y;
        }

        if (direction == DIRECTION_RIGHT) {
            cordintates[1][0] = x + 1;
            cordintates[1][1] = y;
        }

        if (direction == DIRECTION_UP) {
            cordintates[1][0] = x;
            cordintates[1][1] = y - 1;
        }

        if (direction == DIRECTION_DOWN) {
            cordintates[1][0] = x;
            cordintates[1][1] = y + 1;
        }

        cordintates[1][2] = gameBoard[cordintates[1][0]][cordintates[1][1]];
        switchItems(cordintates, true);
    }

    static boolean isItemLocked() {
        return (bLockItem);
    }

    /**
     * Asks the lock tracker to fill up to six x, y pairs, which are preset to EMPTY so untouched
     * slots are skipped. Each listed cell still carrying the +10 lock marker has it removed.
     */
    static void unlockItem() {
        int[][] hlp = new int[6][2];

        for (int i = 0; i < 6; i++) {
            hlp[i][0] = Arrays.EMPTY;
            hlp[i][1] = Arrays.EMPTY;
        }

        lItm.returnPlayerSet(hlp);

        for (int i = 5; i >= 0; i--) {
            if ((hlp[i][0] != Arrays.EMPTY) && (hlp[i][1] != Arrays.EMPTY)) {
                if (gameBoard[hlp[i][0]][hlp[i][1]] > 9) {
                    gameBoard[hlp[i][0]][hlp[i][1]] -= 10;
                }
            }
        }
    }

    /**
     * Counts how many cells in a row, starting at (x, y) and stepping by (incX, incY), hold val.
     * It returns -1 when the first cell is off rows 1 to 8 or off the columns, or differs. deep is
     * the position index: for riadok(1, v, ...) over v, v, other, the third call returns -1, so
     * the second keeps its own depth 2 and the first adopts it, returning 2.
     */
    static int riadok(int deep, int val, int x, int y, int incX, int incY) {
        int i = -1;
        int dpth = deep;

        if ((x < 0) || (x > BLOCKS_IN_ROW - 1) || (y < FIRST_LINE) || (y > BLOCKS_IN_COL - 1)) {
        } else if (val == gameBoard[x][y]) {
            int depth = riadok(dpth + 1, val, x + incX, y + incY, incX, incY);

            if (depth > deep) {
                dpth = depth;
            } else {
                dpth = deep;
            }

            i = dpth;
        }

        return i;
    }

    /**
     * Records the selected cell (with -1, -1 meaning none) and restarts the selection animation.
     * Every plain item type uses a maximum frame of 4, while a locked value matches no branch and
     * keeps the previous maximum.
     */
    static void setPositionedFrame(int x, int y) {
        iSelectedX = x;
        iSelectedY = y;
        iItemFrame = 0;

        if ((x != -1) || (y != -1)) {
            int itm = gameBoard[x][y];

            if (itm == 0) {
                iItemMaxFrame = 4;
            }
            if (itm == 1) {
                iItemMaxFrame = 4;
            }
            if (itm == 2) {
                iItemMaxFrame = 4;
            }
            if (itm == 3) {
                iItemMaxFrame = 4;
            }
            if (itm == 4) {
                iItemMaxFrame = 4;
            }
            if (itm == 5) {
                iItemMaxFrame = 4;
            }
        }
    }

    /**
     * Starts a swap of coord[0] and coord[1], each holding x, y and the type there. A call made
     * while another swap is animating only resets the deletion queue, gap markers and combo
     * counter. The direction runs from cell 1 to cell 2; for adjacent cells exactly one test
     * fires. check false marks a swap-back that checkSwitching must not test again.
     */
    static void switchItems(int[][] coord, boolean check) {
        setActualStatus(STATUS_COUNTING);
        Arrays.resetIntsArray(prepareForExplosion);
        restartArrays();
        iCounterCombo = 0;

        if (!bIsSwitching) {
            iItem1X = coord[0][0];
            iItem1Y = coord[0][1];
            iItem2X = coord[1][0];
            iItem2Y = coord[1][1];

            if (iItem1X < iItem2X) {
                iSwitchingDir = DIRECTION_RIGHT;
            }
            if (iItem1X > iItem2X) {
                iSwitchingDir = DIRECTION_LEFT;
            }
            if (iItem1Y < iItem2Y) {
                iSwitchingDir = DIRECTION_DOWN;
            }
            if (iItem1Y > iItem2Y) {
                iSwitchingDir = DIRECTION_UP;
            }

            // The pair is copied into itmCoord so checkSwitching can read it frames later.
            for (int i = 0; i < 2; i++) {
                itmCoord[i][0] = coord[i][0];
                itmCoord[i][1] = coord[i][1];
                itmCoord[i][2] = coord[i][2];
            }

            bCheckIsNeed = check;
            bCheck = false;
            bIsSwitching = true;
            setActualStatus(STATUS_BUSY);
        }
    }

    /**
     * Runs once after a checked swap lands. The stored types are exchanged first so each entry's
     * [2] again names the type now at its x, y, and then both cells are scanned with markSet. If
     * neither makes a line, the pair goes back through switchItems with check false. Otherwise a
     * new scoring round starts, the queued cells are deleted with the extra-turn check on, and the
     * fall is planned from iFallingPos 0.
     */
    static void checkSwitching(int[][] coord) {
        int tmp;
        if (bCheck && bCheckIsNeed) {
            bCheck = false;
            tmp = coord[0][2];
            coord[0][2] = coord[1][2];
            coord[1][2] = tmp;

            boolean matched1 = markSet(coord, 0, coord[0][2]);
            boolean matched2 = markSet(coord, 1, coord[1][2]);

            if (!(matched1 || matched2)) {
                switchItems(coord, false);
            } else {
                initComboCounter();
                iExplosionRuns = 0;

                deleteItems(true);

                iFallingPos = 0;
                updateBoard();
            }
        }
    }

    /**
     * Moves both cells ITEM_SPEED pixels toward each other's place. When the step reaches a full
     * cell, the board values are exchanged and the step snaps to 0, so the offsets written below
     * in that call are zero and the cells draw at rest. The untouched axis keeps the zero offsets
     * left by earlier swaps. With pitch 18 and speed 3, steps 3 to 15 animate and the sixth update
     * swaps.
     */
    static void switchingAnimation() {
        if ((iSwitchingStep += ITEM_SPEED) >= GRID_SIZE_X) {
            iSwitchingStep = 0;

            int backup = gameBoard[iItem1X][iItem1Y];
            gameBoard[iItem1X][iItem1Y] = gameBoard[iItem2X][iItem2Y];
            gameBoard[iItem2X][iItem2Y] = backup;

            bCheck = true;
            bIsSwitching = false;
            setActualStatus(STATUS_READY);
        }

        if (iSwitchingDir == DIRECTION_RIGHT) {
            iSwitchingPosX1 = iSwitchingStep;
            iSwitchingPosX2 = -iSwitchingStep;
        }

        if (iSwitchingDir == DIRECTION_LEFT) {
            iSwitchingPosX1 = -iSwitchingStep;
            iSwitchingPosX2 = iSwitchingStep;
        }

        if (iSwitchingDir == DIRECTION_UP) {
            iSwitchingPosY1 = -iSwitchingStep;
            iSwitchingPosY2 = iSwitchingStep;
        }

        if (iSwitchingDir == DIRECTION_DOWN) {
            iSwitchingPosY1 = iSwitchingStep;
            iSwitchingPosY2 = -iSwitchingStep;
        }
    }

    /**
     * Clears every queued cell: decodes x as code / 9 and y as code % 9, tallies the type, empties
     * the cell, starts its explosion and writes EMPTY back into the queue. Code 41, for example,
     * is x 4, y 5. With bCheckStreak set, a type whose tally reaches 4 sets bTurnAgain once while
     * iTurnCounter is 0. Each batch ends with a vibration, one of four explosion sounds and a step
     * of iExplosionRuns.
     */
    static void deleteItems(boolean bCheckStreak) {
        int posInArr = 0;
        int x;
        int y;
        int iItemType;
        int[] itmExtCnt = new int[6];

        while (prepareForExplosion[posInArr] != Arrays.EMPTY) {
            x = prepareForExplosion[posInArr] / BLOCKS_IN_COL;
            y = prepareForExplosion[posInArr] % BLOCKS_IN_COL;
            iItemType = gameBoard[x][y];
            deletedItems[gameBoard[x][y]]++;

            if (((iTurnCounter == 0) && (bCheckStreak)) && (deletedItems[gameBoard[x][y]] >= 4)) {
                bTurnAgain = true;
                iTurnCounter++;
            }

            gameBoard[x][y] = Arrays.EMPTY;
            addToExplosionArray(x, y);

            prepareForExplosion[posInArr] = Arrays.EMPTY;
            posInArr++;

            itmExtCnt[iItemType] = 1;

            // iComboCount is raised only after the loop, so iItemsCount counts a type's cells only
            // in the first batch of the round that contains it. Example: a swap clears 3 type-2
            // items and a cascade clears 4 more, leaving iItemsCount[2] at 3 and iComboCount[2] at
            // 2.
            if (iComboCount[iItemType] == 0) {
                iItemsCount[iItemType]++;
            }
        }

        for (int i = 0; i < 6; i++) {
            if (itmExtCnt[i] == 1) {
                iComboCount[i]++;
            }
        }

        MainCanvas.vibrate(50);

        switch (Common.getRandomUInt(1000) % 4) {
            case 0:
                SoundManager.playSfx("expl1.wav");
                break;
            case 1:
                SoundManager.playSfx("expl2.wav");
                break;
            case 2:
                SoundManager.playSfx("expl3.wav");
                break;
            case 3:
                SoundManager.playSfx("expl4.wav");
                break;
            default:
                break;
        }

        iExplosionRuns++;
    }

    static final void changingStats() {

    }

    /**
     * Plans the next fall by scanning each column from the bottom row up; every non-empty cell
     * gets the number of gaps below it as its fall distance. Example: with rows 7 and 5 empty, row
     * 8 gets 0, row 6 gets 1, rows 4 to 0 get 2, and checkingLines marks row 7. Any gap also turns
     * on the fall animation and sets BUSY.
     */
    static final void updateBoard() {
        for (int i = 0; i < BLOCKS_IN_ROW; i++) {
            int iBlockDelta = 0;

            for (int j = BLOCKS_IN_COL - 1; j >= 0; j--) {
                if (gameBoard[i][j] != Arrays.EMPTY) {
                    blockCoord[i][j] = iBlockDelta;
                } else {

                    // Only the first gap met from the bottom is kept, so the rescan starts at the
                    // lowest changed row; cells below it did not move.
                    if (checkingLines[i] == Arrays.EMPTY) {
                        checkingLines[i] = j;
                    }

                    iBlockDelta++;
                    bAnimatedFall = true;
                    setActualStatus(STATUS_BUSY);
                }
            }
        }
    }

    /**
     * Advances iFallingPos by ITEM_SPEED_FALL each update. When a full cell has been covered,
     * every cell with distance left moves down one row and its distance drops by one. Scanning
     * from the bottom keeps each target free, because the cell below is either a gap or a falling
     * cell that has already moved. Row 0 is refilled and updateBoard replans after each step, so
     * new items join the fall.
     */
    final static void fallCalculation() {
        int iCnt = 0;
        iFallingPos += ITEM_SPEED_FALL;

        if (iFallingPos >= GRID_SIZE_Y) {
            iFallingPos = 0;

            for (int i = BLOCKS_IN_ROW - 1; i >= 0; i--) {
                for (int j = BLOCKS_IN_COL - 1; j >= 0; j--) {
                    if (blockCoord[i][j] != 0) {
                        // updateLock receives the cell's position before it moves, and iLockX,
                        // iLockY follow the locked cell down.
                        lItm.updateLock(i, j);
                        blockCoord[i][j]--;
                        blockCoord[i][j + 1] = blockCoord[i][j];
                        gameBoard[i][j + 1] = gameBoard[i][j];
                        gameBoard[i][j] = Arrays.EMPTY;
                        blockCoord[i][j] = 0;

                        if ((i == iLockX) && (j == iLockY)) {
                            iLockY = j + 1;
                        }

                        iCnt++;
                    }
                }
            }

            // A step that moved nothing ends the fall: the board goes READY and, unless a spell
            // suppressed it, the rows from each column's lowest gap upward are rescanned for
            // cascades. If the rescan clears cells, the updateBoard call below restarts the fall
            // and the status returns to BUSY.
            if (iCnt == 0) {
                bAnimatedFall = false;
                setActualStatus(STATUS_READY);

                if (bCheckPossibilities) {
                    checkPossibilities(checkingLines);
                }

                bCheckPossibilities = true;
            }

            generateFirstLine();
            updateBoard();
        }
    }

    /**
     * For each column with a recorded lowest gap, runs markSet on that row and every row above it
     * down to row 1, because only those cells moved; matches accumulate in prepareForExplosion. A
     * match deletes the queue with the extra-turn check off; otherwise the board goes WAITING. The
     * gap markers are cleared in both cases.
     */
    final static void checkPossibilities(int[] arr) {
        int lowestRow;
        boolean destroy = false;

        for (int i = 0; i < BLOCKS_IN_ROW; i++) {
            lowestRow = arr[i];

            if (lowestRow != Arrays.EMPTY) {
                for (int j = lowestRow; j >= FIRST_LINE; j--) {
                    hlpArrayItems[0][0] = i;
                    hlpArrayItems[0][1] = j;

                    if (markSet(hlpArrayItems, 0, gameBoard[i][j])) {
                        destroy = true;
                    }
                }
            }
        }

        if (destroy) {
            callComboString();
        }

        if (destroy) {
            deleteItems(false);
        }

        if (!destroy) {
            setActualStatus(STATUS_WAITING);
        }

        Arrays.resetIntsArray(checkingLines);
    }

    /**
     * Refills gaps in spawn row 0 only. On normal levels it draws straight from
     * Common.getRandomUInt(6) rather than the quota used by generate.
     */
    final static void generateFirstLine() {
        for (int i = BLOCKS_IN_ROW - 1; i >= 0; i--) {
            if (gameBoard[i][0] == Arrays.EMPTY) {

                if (!bBonusLevel) {
                    gameBoard[i][0] = Common.getRandomUInt(6);
                } else {
                    gameBoard[i][0] = generateBonus();
                }
            }
        }
    }

    /**
     * Scans outward from cell arr[value] for runs of valueItm. It first clears state left by any
     * earlier scan, then calls checkSets once per step until every direction has stopped. Returns
     * true when the vertical or horizontal line through the cell, counting the cell itself,
     * reaches 3; by then the matched cells are already queued in prepareForExplosion.
     */
    static boolean markSet(int[][] arr, int value, int valueItm) {
        boolean result = false;

        bV1 = true;
        bV2 = true;
        bH1 = true;
        bH2 = true;
        byteLPart = 0;
        byteRPart = 0;
        byteUPart = 0;
        byteDPart = 0;
        iVerticalSize = 0;
        iHorizontalSize = 0;
        iStep = 0;
        Arrays.resetIntsArray(vertical);
        Arrays.resetIntsArray(horizontal);

        while (checkSets(arr, value, valueItm)) {
        }

        result = (iVerticalSize >= 3 || iHorizontalSize >= 3) ? true : result;

        return result;
    }

    static void callComboString() {
    }

    final static void setActualStatus(int status) {
        iActualStatus = status;
    }

    final static int getActualStatus() {
        return iActualStatus;
    }

    final static void findCombo() {
        if (bFindComboNeeded) {
            int iValue = -1;

            for (int i = 0; i < BLOCKS_IN_ROW; i++) {
                int iNbcombo = 0;
                byte byteComboCnt = 0;

                for (int j = 8; j > 0; j--) {
                    if (iValue == gameBoard[i][j]) {
                        iValue = gameBoard[i][j];
                    }

                    if (iValue != gameBoard[i][j]) {
                        iNbcombo = 0;
                        iValue = gameBoard[i][j];
                    }

                    if (iValue == gameBoard[i][j - 1]) {
                        iNbcombo++;
                    }

                    if (iNbcombo > 1) {
                        byteComboCnt++;
                    }
                }
            }

            bFindComboNeeded = false;
        }
    }

    /**
     * One step of markSet's scan. Each open direction looks iStep cells away and either records a
     * match or closes; up stops at row 1, the others at the board edges. Returns true while any
     * direction is open. Once all close, line sizes include the origin, and any line of 3 or more
     * is queued with it. Example at (3, 5): matches at (3, 4), (3, 3) and (2, 5) give vertical 3
     * and horizontal 2, so the origin, (3, 4) and (3, 3) are queued.
     */
    static boolean checkSets(int[][] arr, int value, int itemValue) {
        boolean result = false;

        // iStep grows only while a direction is open, so each call looks one cell further out in
        // every open direction.
        if (bV1 || bV2 || bH1 || bH2) {
            iStep++;
        }

        // board positions are encoded as (x << 3) + x + y, i.e. x * 9 + y
        if (((arr[value][1] - iStep >= FIRST_LINE) && (bV1))) {
            if (gameBoard[arr[value][0]][arr[value][1] - iStep] == itemValue) {
                byteUPart++;
                Arrays.addUniqueIntToArray(vertical, (arr[value][0] << 3 ) + arr[value][0] + (arr[value][1] - iStep));
            } else {
                bV1 = false;
            }
        } else {
            bV1 = false;
        }

        if (((arr[value][1] + iStep <= BLOCKS_IN_COL - 1) && (bV2))) {
            if (gameBoard[arr[value][0]][arr[value][1] + iStep] == itemValue) {
                byteDPart++;
                Arrays.addUniqueIntToArray(vertical, (arr[value][0] << 3 ) + arr[value][0] + (arr[value][1] + iStep));
            } else {
                bV2 = false;
            }
        } else {
            bV2 = false;
        }

        if (((arr[value][0] - iStep >= 0) && (bH1))) {
            if (gameBoard[arr[value][0] - iStep][arr[value][1]] == itemValue) {
                byteLPart++;
                Arrays.addUniqueIntToArray(horizontal, ((arr[value][0] - iStep) << 3 ) +
                                                                               (arr[value][0] - iStep) + arr[value][1]);
            } else {
                bH1 = false;
            }
        } else {
            bH1 = false;
        }

        if (((arr[value][0] + iStep <= BLOCKS_IN_ROW - 1) && (bH2))) {
            if (gameBoard[arr[value][0] + iStep][arr[value][1]] == itemValue) {
                byteRPart++;
                Arrays.addUniqueIntToArray(horizontal, ((arr[value][0] + iStep) << 3 ) +
                                                                               (arr[value][0] + iStep) + arr[value][1]);
            } else {
                bH2 = false;
            }
        } else {
            bH2 = false;
        }

        // All four directions are closed, so this call finishes the scan and returns false on
        // either path.
        if (!(bV1 || bV2 || bH1 || bH2)) {
            iVerticalSize = byteUPart + byteDPart + 1;
            iHorizontalSize = byteLPart + byteRPart + 1;

             int point = (arr[value][0] << 3 ) + arr[value][0] + arr[value][1];

            if (iVerticalSize >= 3) {
                Arrays.addUniqueIntToArray(prepareForExplosion, point);

                for (int i = 0; i < iVerticalSize; i++) {
                    if (vertical[i] >= 0) {
                        Arrays.addUniqueIntToArray(prepareForExplosion, vertical[i]);
                    }
                }
            }

            if (iHorizontalSize >= 3) {
                Arrays.addUniqueIntToArray(prepareForExplosion, point);

                for (int i = 0; i < iHorizontalSize; i++) {
                    if (horizontal[i] >= 0) {
                        Arrays.addUniqueIntToArray(prepareForExplosion, horizontal[i]);
                    }
                }

                return result;
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Acts once per enemy turn, after canTurn and only in READY. The candidate list is rebuilt
     * type by type and then handed to applicateEnemyAI.
     */
    static void enemyAI() {
        if (bCanTurn) {
            if (iActualStatus == STATUS_READY) {
                int[] iValues = new int[6];
                int lastPoint = 0;

                iMaximumValue = 0;
                iMaximumValuePos = 0;
                iSelectedValue = 0;
                iAllPossibilities = 0;

                do {
                    resetEnemyArrays();

                    for (int i = 0; i < 6; i++) {
                        EnemyFindPossibilitiesAI(i);
                        iValues[i] = iEnemyAIPossArrIdx - lastPoint;
                        lastPoint = iEnemyAIPossArrIdx;
                    }

                    // An empty search means no one-step line exists, so a fresh board is dealt and
                    // searched until one does.
                    if (lastPoint == 0) {
                        prepareItems();
                    }
                } while (lastPoint == 0);

                canNotTurn();
                System.out.println("aplikovana AI");

                applicateEnemyAI();

                System.out.println("aplikovana AI - out()");

            }
        }
    }

    /**
     * Defaults to a plain swap and then lets the selected AI pick a candidate row. AI 6 uses
     * basicAI, which may also choose a spell, and AI 3 uses evaluateWeight. Any other AI keeps
     * iSelectedValue at 0, the first move found. The enemy cursor goes to the chosen cell, and the
     * delay counted by updateCounter starts.
     */
    static void applicateEnemyAI() {
        bMagic = false;
        bForce = true;

        setActualStatus(STATUS_COUNTING);

        if (Enemies.iSelectedAI == 6) {
            basicAI();
        }

        if (Enemies.iSelectedAI == 3) {
            iSelectedValue = evaluateWeight();
        }

        // Columns [2] and [3] of the chosen row give the cell that will move.
        ScreenGame.iEnemySelectorX = iEnemyAIPossibilities[iSelectedValue][2];
        ScreenGame.iEnemySelectorY = iEnemyAIPossibilities[iSelectedValue][3];
        System.out.println("hmmm");

        bStartCounting = true;
    }

    /**
     * Performs the chosen enemy swap only if its row holds a move, hiding the enemy cursor first;
     * rows emptied by resetEnemyArrays are skipped.
     */
    static void removeEnemyBlockFromBoard() {
        if (iEnemyAIPossibilities[iSelectedValue][0] != Arrays.EMPTY) {
            ScreenGame.iEnemySelectorX = -1;
            ScreenGame.iEnemySelectorY = -1;
            EnemyEliminate(iEnemyAIPossibilities[iSelectedValue][2], iEnemyAIPossibilities[iSelectedValue][3], iEnemyAIPossibilities[iSelectedValue][1]);
        }
    }

    /**
     * Counts frames of the enemy's visible delay, which eliminateBlock consumes.
     */
    static void updateCounter() {
        if (bStartCounting) {
            iAIisWaiting++;
        }
    }

    /**
     * Weighs six goals from the current enemy and player stats and the moves on offer: iLife maps
     * to type 0, iShield to 1, iAttack to 2, iMana to 3, iSkills to 4 and iExp to 5. It picks the
     * heaviest goal, then that type's best-scoring move, and sets bMagic or bForce. It returns
     * true on every path.
     */
    static boolean basicAI() {
        int idxPos;
        int iMax, iMaxX, iMaxPos;
        int iLife, iShield, iMana, iAttack;
        int[][] iAIarr = new int[6][2];
        int[] iItemsAiCnt = new int[6];

        for (int i = 0; i < 6; i++) {
            iItemsAiCnt[i] = 0;
        }

        // iAIarr[type] holds the number of candidate moves of that type and the best score among
        // them.
        for (int i = 0; i < iAllPossibilities; i++) {
            idxPos = iEnemyAIPossibilities[i][0];
            iAIarr[idxPos][0]++;
            if (iAIarr[idxPos][1] <= iEnemyAIPossibilities[i][4]) {
                iAIarr[idxPos][1] = iEnemyAIPossibilities[i][4];
            }
        }

        iMax = iEnemyAIPossibilities[iMaximumValuePos][4];
        iMaxX = 0;
        iMaxPos = 0;

        int enemyMana = Enemies.getEnemyMn();
        int enemyLife = Enemies.getEnemyLfe();
        int enemyLifePerc = Enemies.returnLifePerc();
        int enemyManaPerc = Enemies.returnManaPerc();
        int enemyActualShield = Enemies.getEnemyShield();
        // A score plus 1 is the number of cells a move clears (score 2 is a line of 3), so each
        // stat query receives the cell count of the best move of that type.
        int enemyBaseAttack = Enemies.returnBaseAttack(iAIarr[2][1] + 1);
        int enemyShieldBenefit = Enemies.returnShieldBenefit(iAIarr[1][1] + 1);
        Enemies.returnLifeBenefit(iAIarr[0][1] + 1);
        Enemies.returnManaBenefit(iAIarr[3][1] + 1);

        OnePlayer.getPlayerMn();
        int playerLife = OnePlayer.getPlayerLf();
        OnePlayer.returnLifePerc();
        int playerActualShield = OnePlayer.getPlayerShield();
        int playerBaseAttack = OnePlayer.returnBaseAttack(iAIarr[2][1] + 1);
        int playerShieldBenefit = OnePlayer.returnShieldBenefit(iAIarr[1][1] + 1);
        OnePlayer.returnLifeBenefit(iAIarr[0][1] + 1);
        OnePlayer.returnManaBenefit(iAIarr[3][1] + 1);

        // Base weights. The tests below add 100 for urgent cases and 50 or less for milder ones.
        iAttack = 4;
        iShield = 3;
        iLife = 2;
        iMana = 1;
        int iSkills = 0;
        int iExp = 0;
        int iMagic = 0;

        // Urgent cases: the enemy's best attack value reaching the player's life through a shield
        // below 100, the player's attack value reaching the enemy's life (pushing shield or life),
        // and enemy mana at or below the skill cost.
        if ((playerLife <= enemyBaseAttack) && (playerActualShield < 100)) {
            iAttack += 100;
        }

        if ((enemyLife <= playerBaseAttack) && (enemyActualShield < 100) && ((enemyActualShield + enemyShieldBenefit) >= 100)) {
            iShield += 100;
        }

        if ((enemyLife <= playerBaseAttack)
                && ((enemyActualShield + playerShieldBenefit) < 100)) {
            iLife += 100;
        }

        if (enemyMana <= Enemies.returnSkillCost()) {
            iMana += 100;
        }

        // Milder pushes: attack when the player's shield is at 100 or more, and shield when one
        // shield move would take the enemy's shield to 100.
        if (playerActualShield >= 100) {
            iAttack += 50;
        }

        if ((enemyActualShield < 100) && ((enemyActualShield + enemyShieldBenefit) >= 100)) {
            iShield += 50;
        }


        for (int i = 0; i < iAllPossibilities; i++) {
            iItemsAiCnt[iEnemyAIPossibilities[i][0]]++;
        }

        bMagic = false;
        bForce = false;

        // Applies only when some move clears more than 3 cells (score above 2). It adds a bonus
        // for having attack moves and for each type whose best move reaches that top score, with
        // life and mana counted only below 80 percent.
        if (iMax > 2) {
            if (iItemsAiCnt[2] != 0) {
                iAttack += 25;
            }

            for (int i = 0; i < 6; i++) {
                if (iMax == iAIarr[i][1]) {
                    if ((i == 0) && (enemyLifePerc < 80)) {
                        iLife += 25;
                    }
                    if (i == 1) {
                        iShield += 25;
                    }
                    if (i == 2) {
                        iAttack += 10;
                    }
                    if ((i == 3) && (enemyManaPerc < 80)) {
                        iMana += 25;
                    }
                }
            }
        }

        if (enemyManaPerc < 50) {
            iMana += 15;
        }
        if (enemyLifePerc < 50) {
            iLife += 30;
        }

        int nbOfAttack = isPossibleTakeAttack();

        if (iItemsAiCnt[0] != 0) {
            iLife += 5;

            if (enemyLifePerc < 90) {
                iLife += 15;
            }
        }

        // Spell urge of 90 when no attack move exists, a spell is available and the best attack
        // value would reach the player's life through a shield below 100.
        if ((iItemsAiCnt[2] == 0) && Enemies.bCanEnemyUseSpell()) {
            if (playerLife <= enemyBaseAttack) {
                if (playerActualShield >= 100) {
                    iMagic += 0;
                } else {
                    iMagic += 90;
                }
            }
        }


        // Weaker play: a roll of at most 60 below level 5, 40 below 10, 15 below 20, 5 below 30 or
        // 1 below 40 replaces the weights with small random values, attack only below level 5, and
        // later uses smaller type bonuses. The tests are or-ed, so a lower level also passes the
        // looser thresholds. Example: level 8 with a roll of 35 qualifies, while level 25 needs 5
        // or less.
        int iRandom = Common.getRandomUInt(100);

        boolean bLooserAI = false;

        if (((Enemies.getLevel() < 5) && (iRandom <= 60))
                || ((Enemies.getLevel() < 10) && (iRandom <= 40))
                || ((Enemies.getLevel() < 20) && (iRandom <= 15))
                || ((Enemies.getLevel() < 30) && (iRandom <= 5))
                || ((Enemies.getLevel() < 40) && (iRandom <= 1))) {
            if (Enemies.getLevel() < 5) {
                iAttack = Common.getRandomUInt(10);
            }
            iShield = Common.getRandomUInt(10);
            iLife = Common.getRandomUInt(10);
            iMana = Common.getRandomUInt(10);
            bLooserAI = true;
        }

        if (!bLooserAI) {
            if (iItemsAiCnt[1] != 0) {
                iShield += 15;
            }

            if (iItemsAiCnt[2] != 0) {
                iAttack += 15;

                // On magic levels attack weight drops to 0 whenever attack moves exist, and mana
                // moves get 50 instead of 5.
                if (isMagicLevel()) {
                    iAttack = 0;
                }
            }

            if (iItemsAiCnt[3] != 0) {
                if (isMagicLevel()) {
                    iMana += 50;
                } else {
                    iMana += 5;
                }
            }

            if (iItemsAiCnt[4] != 0) {
                iSkills += 5;
            }

            if (iItemsAiCnt[5] != 0) {
                iExp += 5;
            }
        }
        else {
            if (iItemsAiCnt[1] != 0) {
                iShield += 5;
            }

            if (iItemsAiCnt[2] != 0) {
                iAttack += 5;

                if (isMagicLevel()) {
                    iAttack = 0;
                }
            }

            if (iItemsAiCnt[3] != 0) {
                if (isMagicLevel()) {
                    iMana += 50;
                } else {
                    iMana += 5;
                }
            }

            if (iItemsAiCnt[4] != 0) {
                iSkills += 5;
            }

            if (iItemsAiCnt[5] != 0) {
                iExp += 5;
            }
        }

        if (isMoneyLevel()) {
            iSkills += 100;
        }

        // Ties go to the later test, so equal weights resolve in the order life, mana, attack,
        // shield, skills, experience; with life and shield both at 30, shield wins.
        int iMaxWeight = -1;
        int iMaxType = -1;


        if (iMaxWeight <= iLife) {
            iMaxWeight = iLife;
            iMaxType = 0;
        }

        if (iMaxWeight <= iMana) {
            iMaxWeight = iMana;
            iMaxType = 3;
        }

        if (iMaxWeight <= iAttack) {
            iMaxWeight = iAttack;
            iMaxType = 2;
        }

        if (iMaxWeight <= iShield) {
            iMaxWeight = iShield;
            iMaxType = 1;
        }

        if (iMaxWeight <= iSkills) {
            iMaxWeight = iSkills;
            iMaxType = 4;
        }

        if (iMaxWeight <= iExp) {
            iMaxWeight = iExp;
            iMaxType = 5;
        }
        System.out.println("--------------------");
        System.out.println("iAttack: " + iAttack);
        System.out.println("iShield: " + iShield);
        System.out.println("iLife: " + iLife);
        System.out.println("iMana: " + iMana);
        System.out.println("iSkills: " + iSkills);
        System.out.println("iExp: " + iExp);
        System.out.println("iMagic: " + iMagic);

        // Best-scoring candidate of the winning type, with later rows winning ties. iMaxPos stays
        // 0 when that type has no candidate.
        for (int i = 0; i < iAllPossibilities; i++) {
            if ((iEnemyAIPossibilities[i][0] == iMaxType) && (iMaxX <= iEnemyAIPossibilities[i][4])) {
                iMaxX = iEnemyAIPossibilities[i][4];
                iMaxPos = i;
            }
        }

        // The spell urge is ignored below level 15.
        if (Enemies.getLevel() < 15) {
            iMagic = 0;
        }

        // When every weight stays near its base, the enemy casts from level 14 on, provided attack
        // items are on the board. The checks after this override that choice in turn, each later
        // one taking priority.
        if ((iAttack <= 4) && (iLife <= 15) && (iShield <= 50) && (iMana <= 20)) {
            if (nbOfAttack != 0) {
                if (Enemies.getLevel() < 14) {
                    bMagic = false;
                    bForce = true;
                } else {
                    bMagic = true;
                    bForce = false;
                }
            }

            if (nbOfAttack == 0) {
                bMagic = false;
                bForce = true;
            }
        } else {
            bMagic = false;
            bForce = true;
        }

        // Later overrides: a spell urge above the winning weight picks magic. A level below 5, an
        // enemy that cannot cast, or bEnemyCanUseSpell being off forces a plain swap. On magic
        // levels casting is chosen whenever Enemies allows it.
        if (iMagic > iMaxWeight) {
            bMagic = true;
            bForce = false;
        }

        if (bMagic && (Enemies.getLevel() < 5)) {
            bMagic = false;
            bForce = true;
        }

        if (!Enemies.bCanEnemyUseSpell()) {
            bMagic = false;
            bForce = true;
        }

        if (!enemyUseSpell()) {
            bMagic = false;
            bForce = true;
        }

        if (isMagicLevel()) {
            if (Enemies.bCanEnemyUseSpell()) {
                bMagic = true;
                bForce = false;
            }

            if (isMoneyLevel()) {
                bMagic = false;
                bForce = true;
            }

        }

        iSelectedValue = iMaxPos;

        return true;
    }

    /**
     * Map point 14 counts as the money level, and points 29 and 52 as magic levels; basicAI shifts
     * its weights on both.
     */
    static boolean isMoneyLevel() {
        return ScreenMap.getPoint() == 14;
    }

    static boolean isMagicLevel() {
        return (ScreenMap.getPoint() == 29) || (ScreenMap.getPoint() == 52);
    }

    /**
     * Exactly one of these holds after basicAI or applicateEnemyAI has set the pair, and neither
     * holds after setMagicOnFalse.
     */
    static boolean bEliminate() {
        return !bMagic && bForce;
    }

    static boolean bMagiMove() {
        return bMagic && !bForce;
    }

    static void setMagicOnFalse() {
        bMagic = false;
        bForce = false;
    }

    /**
     * Returns true once, when the delay exceeds 10 frames, and stops the counter so the next enemy
     * move starts from 0.
     */
    static boolean eliminateBlock() {
        boolean processed = false;

        if (iAIisWaiting > 10) {
            iAIisWaiting = 0;
            bStartCounting = false;
            processed = true;
        }

        return processed;
    }

    /**
     * bEnemyCanUseSpell is a separate on/off switch that basicAI checks alongside
     * Enemies.bCanEnemyUseSpell.
     */
    static boolean enemyUseSpell() {
        return bEnemyCanUseSpell;
    }

    static void enemyCantUseSpell() {
        bEnemyCanUseSpell = false;
    }

    static void enemyCanUseSpell() {
        bEnemyCanUseSpell = true;
    }

    /**
     * Alternative scorer. Each candidate gets 5 for a score above 2 (else 2), its type's weight, a
     * shape bonus, and a bonus for vertical runs above the cleared area; the highest total wins.
     * Type weights start at 1. Life rises to 3 below 50 percent enemy life and drops to 0 above
     * 75. Attack and shield become 2, attack 4 below 50 percent player life. The player's magic
     * moves add mana, or 5 attack for move 3; types 4 and 5 add nothing.
     */
    static int evaluateWeight() {
        byte iLife = 1;
        byte iMana = 1;
        byte iAttack = 1;
        byte iShield = 1;
        byte iSkill = 0;
        byte iLevel = 0;

        int[][] iPossibilities = new int[iAllPossibilities][2];

        int iX1 = 0;
        int iX2 = 0;
        int iY1 = 0;
        int iY2 = 0;
        int iEnemyPerc = Enemies.returnLifePerc();
        int iPlayerPerc = OnePlayer.returnLifePerc();

        int iMax = 0;
        int iSelectedValue = 0;
        boolean bComboFinded = findColumnCombo();

        if (iEnemyPerc < 50) {
            iLife = 3;
        }

        if (iPlayerPerc < 101) {
            iAttack = 2;
            iShield = 2;
        }

        if (iPlayerPerc < 50) {
            iAttack += 2;
        }

        if (iEnemyPerc > 75) {
            iLife = 0;
        }

        for (int i = 2; i < 7; i++) {
            if ((i == 2) && OnePlayer.useMagicMove(i)) {
                iMana++;
            }

            if ((i == 3) && OnePlayer.useMagicMove(i)) {
                iAttack += 5;
            }

            if ((i == 4) && OnePlayer.useMagicMove(i)) {
                iMana++;
            }

            if ((i == 5) && OnePlayer.useMagicMove(i)) {
                iMana++;
            }

            if ((i == 6) && OnePlayer.useMagicMove(i)) {
                iMana++;
            }
        }

        // Each candidate's total starts at 0 from array creation.
        for (int i = 0; i < iAllPossibilities; i++) {
            iPossibilities[i][0] = i;

            if (iEnemyAIPossibilities[i][4] > 2) {
                iPossibilities[i][1] += 5;
            } else {
                iPossibilities[i][1] += 2;
            }

            if (iEnemyAIPossibilities[i][0] == 0) {
                iPossibilities[i][1] += iLife;
            }

            if (iEnemyAIPossibilities[i][0] == 1) {
                iPossibilities[i][1] += iShield;
            }

            if (iEnemyAIPossibilities[i][0] == 2) {
                iPossibilities[i][1] += iAttack;
            }

            if (iEnemyAIPossibilities[i][0] == 3) {
                iPossibilities[i][1] += iMana;
            }

            if (iEnemyAIPossibilities[i][0] == 4) {
                iPossibilities[i][1] += iSkill;
            }

            if (iEnemyAIPossibilities[i][0] == 5) {
                iPossibilities[i][1] += iLevel;
            }

            // A run of -1 means no match and counts as 0 for the span.
            int iL = iEnemyAIPossibilities[i][6];
            int iR = iEnemyAIPossibilities[i][5];
            int iU = iEnemyAIPossibilities[i][7];
            int iD = iEnemyAIPossibilities[i][8];

            if (iL == -1) {
                iL = 0;
            }
            if (iR == -1) {
                iR = 0;
            }
            if (iU == -1) {
                iU = 0;
            }
            if (iD == -1) {
                iD = 0;
            }

            // A side pair summing to less than 2 cannot form a line with the moved item, so it is
            // dropped from the span.
            int iHorizontalSum = iL + iR;
            int iVerticalSum = iU + iD;

            if (iHorizontalSum < 2) {
                iL = 0;
                iR = 0;
            }
            if (iVerticalSum < 2) {
                iU = 0;
                iD = 0;
            }

            // iX1..iX2 and iY1..iY2 span the cells the move would clear around its destination.
            if (iEnemyAIPossibilities[i][1] == DIRECTION_LEFT) {
                iX1 = Math.abs(iEnemyAIPossibilities[i][2] - 1 - iL);
                iX2 = Math.abs(iEnemyAIPossibilities[i][2] - 1 + iR);
                iY1 = Math.abs(iEnemyAIPossibilities[i][3] - iU);
                iY2 = Math.abs(iEnemyAIPossibilities[i][3] + iD);
            }

            if (iEnemyAIPossibilities[i][1] == DIRECTION_UP) {
                iX1 = Math.abs(iEnemyAIPossibilities[i][2] - iL);
                iX2 = Math.abs(iEnemyAIPossibilities[i][2] + iR);
                iY1 = Math.abs(iEnemyAIPossibilities[i][3] - 1 - iU);
                iY2 = Math.abs(iEnemyAIPossibilities[i][3] - 1 + iD);
            }

            if (iEnemyAIPossibilities[i][1] == DIRECTION_RIGHT) {
                iX1 = Math.abs(iEnemyAIPossibilities[i][2] + 1 - iL);
                iX2 = Math.abs(iEnemyAIPossibilities[i][2] + 1 + iR);
                iY1 = Math.abs(iEnemyAIPossibilities[i][3] - iU);
                iY2 = Math.abs(iEnemyAIPossibilities[i][3] + iD);
            }

            if (iEnemyAIPossibilities[i][1] == DIRECTION_DOWN) {
                iX1 = Math.abs(iEnemyAIPossibilities[i][2] - iL);
                iX2 = Math.abs(iEnemyAIPossibilities[i][2] + iR);
                iY1 = Math.abs(iEnemyAIPossibilities[i][3] + 1 - iU);
                iY2 = Math.abs(iEnemyAIPossibilities[i][3] + 1 + iD);
            }

            // A span on both axes, an L or T shape, earns 5, a purely horizontal span earns 1 and
            // a purely vertical one nothing. Example: moving (3, 5) right with a right run of 2
            // and one match above gives x 4 to 6 and y 5 to 5, so the candidate gets 1.
            if ((iX1 != iX2) && (iY1 != iY2)) {
                iPossibilities[i][1] += 5;

            } else if ((iX1 != iX2) && (iY1 == iY2)) {
                iPossibilities[i][1]++;
            }

            // For each column inside the x span whose recorded run ends above iY1, adds the run's
            // pair count times a type weight: 2 for types 0 and 3, 3 for types 1 and 2, and 1 for
            // types 4 and 5.
            if (bComboFinded) {
                for (int j = 0; j < BLOCKS_IN_ROW; j++) {
                    if (iComboInCol[j][0] != 0) {
                        if (j >= iX1 && j <= iX2) {
                            if (iComboInCol[j][3] < iY1) {
                                int iWeight = 0;

                                if (iComboInCol[j][2] == 0) {
                                    iWeight = 2;
                                }

                                if (iComboInCol[j][2] == 1) {
                                    iWeight = 3;
                                }

                                if (iComboInCol[j][2] == 2) {
                                    iWeight = 3;
                                }

                                if (iComboInCol[j][2] == 3) {
                                    iWeight = 2;
                                }

                                if (iComboInCol[j][2] == 4) {
                                    iWeight = 1;
                                }

                                if (iComboInCol[j][2] == 5) {
                                    iWeight = 1;
                                }

                                iPossibilities[i][1] += iComboInCol[j][1] * iWeight;
                            }
                        }
                    }
                }
            }

            // Using <= lets later candidates win ties.
            if (iMax <= iPossibilities[i][1]) {
                iMax = iPossibilities[i][1];
                iSelectedValue = i;
            }
        }

        return iSelectedValue;
    }

    /**
     * Lists every one-step move of a findItem item that forms a line, scanning columns right to
     * left and rows from the bottom up to row 1. For each side whose neighbour exists and differs,
     * the item is imagined at the neighbour's place, and riadok measures same-type runs from there
     * in the three directions not leading back. Two perpendicular runs of at least 1 meet through
     * the destination, scoring their sum plus any straight run of 2 or more. Otherwise only runs
     * of 2 or more count.
     */
    static void EnemyFindPossibilitiesAI(int findItem) {
        int iLSet, iRSet, iUSet, iDSet;
        int iMax;

        iLSet = 0;
        iRSet = 0;
        iUSet = 0;
        iDSet = 0;
        for (int i = BLOCKS_IN_ROW - 1; i >= 0; i--) {
            for (int j = BLOCKS_IN_COL - 1; j >= FIRST_LINE; j--) {
                int findingItem = findItem;

                if (gameBoard[i][j] == findingItem) {

                    if ((i < (BLOCKS_IN_ROW - 1)) && ((gameBoard[i][j]) != (gameBoard[i + 1][j])))
                    {
                        iRSet = riadok(1, findingItem, i + 2, j, 1, 0);
                        iUSet = riadok(1, findingItem, i + 1, j - 1, 0, -1);
                        iDSet = riadok(1, findingItem, i + 1, j + 1, 0, 1);

                        iMax = 0;

                        // Example: moving right with one match above and one below the destination
                        // scores 2, a vertical line of 3; with a right run of 2 as well, the score
                        // is 4.
                        if ((iUSet >= 1) && (iDSet >= 1)) {
                            iMax = iUSet + iDSet;
                            if (iRSet > 1) {
                                iMax += iRSet;
                            }
                        }
                        else {
                            if (iRSet > 1) {
                                iMax += iRSet;
                            }

                            if (iUSet > 1) {
                                iMax += iUSet;
                            }

                            if (iDSet > 1) {
                                iMax += iDSet;
                            }
                        }

                        if (iMax != 0) {
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][0] = findingItem;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][1] = DIRECTION_RIGHT;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][2] = i;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][3] = j;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][4] = iMax;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][5] = iRSet;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][6] = 0;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][7] = iUSet;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][8] = iDSet;

                            if (iMaximumValue <= iMax) {
                                iMaximumValue = iMax;
                                iMaximumValuePos = iEnemyAIPossArrIdx;
                            }

                            iAllPossibilities = iEnemyAIPossArrIdx + 1;
                            iEnemyAIPossArrIdx++;
                        }
                    }

                    // Mirror of the right-hand case, with the straight run measured leftward from
                    // i - 2.
                    if ((i > 0) && ((gameBoard[i][j]) != (gameBoard[i - 1][j])))
                    {
                        iLSet = riadok(1, findingItem, i - 2, j, -1, 0);
                        iUSet = riadok(1, findingItem, i - 1, j - 1, 0, -1);
                        iDSet = riadok(1, findingItem, i - 1, j + 1, 0, 1);

                        iMax = 0;

                        if ((iUSet >= 1) && (iDSet >= 1)) {
                            iMax = iUSet + iDSet;

                            if (iLSet > 1) {
                                iMax += iLSet;
                            }

                        } else {
                            if (iLSet > 1) {
                                iMax += iLSet;
                            }

                            if (iUSet > 1) {
                                iMax += iUSet;
                            }

                            if (iDSet > 1) {
                                iMax += iDSet;
                            }
                        }

                        if (iMax >= 1) {
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][0] = findingItem;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][1] = DIRECTION_LEFT;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][2] = i;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][3] = j;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][4] = iMax;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][5] = 0;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][6] = iLSet;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][7] = iUSet;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][8] = iDSet;

                            if (iMaximumValue <= iMax) {
                                iMaximumValue = iMax;
                                iMaximumValuePos = iEnemyAIPossArrIdx;
                            }

                            iAllPossibilities = iEnemyAIPossArrIdx + 1;
                            iEnemyAIPossArrIdx++;
                        }
                    }

                    // Moving down: the side runs are measured along row j + 1 and the straight run
                    // from j + 2, so the move needs j below 8.
                    if ((j < (BLOCKS_IN_COL - 1)) && ((gameBoard[i][j]) != (gameBoard[i][j + 1])))
                    {

                        iLSet = riadok(1, findingItem, i - 1, j + 1, -1, 0);
                        iRSet = riadok(1, findingItem, i + 1, j + 1, 1, 0);
                        iDSet = riadok(1, findingItem, i, j + 2, 0, 1);

                        iMax = 0;

                        if ((iLSet >= 1) && (iRSet >= 1)) {
                            iMax = iLSet + iRSet;

                            if (iDSet > 1) {
                                iMax += iDSet;
                            }
                        }
                        else {
                            if (iLSet > 1) {
                                iMax += iLSet;
                            }

                            if (iRSet > 1) {
                                iMax += iRSet;
                            }

                            if (iDSet > 1) {
                                iMax += iDSet;
                            }
                        }

                        if (iMax != 0) {
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][0] = findingItem;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][1] = DIRECTION_DOWN;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][2] = i;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][3] = j;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][4] = iMax;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][5] = iRSet;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][6] = iLSet;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][7] = 0;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][8] = iDSet;

                            if (iMaximumValue <= iMax) {
                                iMaximumValue = iMax;
                                iMaximumValuePos = iEnemyAIPossArrIdx;
                            }

                            iAllPossibilities = iEnemyAIPossArrIdx + 1;
                            iEnemyAIPossArrIdx++;
                        }
                    }

                    // Moving up requires j above 1, so the destination is never spawn row 0.
                    if ((j > 1) && ((gameBoard[i][j]) != (gameBoard[i][j - 1])))
                    {

                        iLSet = riadok(1, findingItem, i - 1, j - 1, -1, 0);
                        iRSet = riadok(1, findingItem, i + 1, j - 1, 1, 0);
                        iUSet = riadok(1, findingItem, i, j - 2, 0, -1);

                        iMax = 0;

                        if ((iLSet >= 1) && (iRSet >= 1)) {
                            iMax = iLSet + iRSet;

                            if (iUSet > 1) {
                                iMax += iUSet;
                            }
                        }
                        else {
                            if (iLSet > 1) {
                                iMax += iLSet;
                            }

                            if (iRSet > 1) {
                                iMax += iRSet;
                            }

                            if (iUSet > 1) {
                                iMax += iUSet;
                            }
                        }

                        if (iMax != 0) {
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][0] = findingItem;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][1] = DIRECTION_UP;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][2] = i;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][3] = j;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][4] = iMax;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][5] = iRSet;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][6] = iLSet;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][7] = iUSet;
                            iEnemyAIPossibilities[iEnemyAIPossArrIdx][8] = 0;

                            if (iMaximumValue <= iMax) {
                                iMaximumValue = iMax;
                                iMaximumValuePos = iEnemyAIPossArrIdx;
                            }

                            iAllPossibilities = iEnemyAIPossArrIdx + 1;
                            iEnemyAIPossArrIdx++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Spell effects empty cells directly and start a fall through updateBoard, with the cascade
     * rescan off for the settle that follows. This one clears rows 1 to 8 of a single column.
     */
    static void deleteCol(int col) {
        for (int i = 1; i < BLOCKS_IN_COL; i++) {
            gameBoard[col][i] = Arrays.EMPTY;
        }

        bCheckPossibilities = false;
        updateBoard();
    }

    /**
     * Cycles a cell to the next type, with 5 wrapping to 0; no fall or match check follows.
     */
    static void changeItem(int x, int y) {
        int item = gameBoard[x][y];
        item++;

        if (item > 5) {
            item = 0;
        }

        gameBoard[x][y] = item;
    }

    /**
     * Clears the given row in every column, under the same suppressed rescan.
     */
    static void deleteRow(int row) {
        for (int i = 0; i < BLOCKS_IN_ROW; i++) {
            gameBoard[i][row] = Arrays.EMPTY;
        }

        bCheckPossibilities = false;
        updateBoard();
    }

    static void deleteItem(int x, int y) {
        gameBoard[x][y] = Arrays.EMPTY;
        bCheckPossibilities = false;
        updateBoard();
    }

    /**
     * Empties every cell in rows 1 to 8 whose stored value equals that of (x, y) and returns how
     * many were removed. A locked item's value includes +10, so it matches only other locked items
     * of its type.
     */
    static int deleteAllSameBlocks(int x, int y) {
        int countOfblocks = 0;
        int iVal = gameBoard[x][y];

        for (int i = BLOCKS_IN_ROW - 1; i >= 0; i--) {
            for (int j = BLOCKS_IN_COL - 1; j >= FIRST_LINE; j--) {
                if (gameBoard[i][j] == iVal) {
                    gameBoard[i][j] = Arrays.EMPTY;
                    countOfblocks++;
                }
            }
        }

        bCheckPossibilities = false;
        updateBoard();

        return countOfblocks;
    }

    /**
     * Removes every unlocked type-2 item in rows 1 to 8 and returns the count.
     */
    static int deleteAllAttack() {
        int countOfAttack = 0;

        for (int i = BLOCKS_IN_ROW - 1; i >= 0; i--) {
            for (int j = BLOCKS_IN_COL - 1; j >= FIRST_LINE; j--) {
                if (gameBoard[i][j] == 2) {
                    gameBoard[i][j] = Arrays.EMPTY;
                    countOfAttack++;
                }
            }
        }

        bCheckPossibilities = false;
        updateBoard();

        return countOfAttack;
    }

    /**
     * Counts the same type-2 cells without removing them; basicAI uses the count in its spell
     * choice.
     */
    static int isPossibleTakeAttack() {
        int countOfAttack = 0;

        for (int i = BLOCKS_IN_ROW - 1; i >= 0; i--) {
            for (int j = BLOCKS_IN_COL - 1; j >= FIRST_LINE; j--) {
                if (gameBoard[i][j] == 2) {
                    countOfAttack++;
                }
            }
        }

        return countOfAttack;
    }

    /**
     * Empties cnt random non-empty cells, with x from getRandomUInt(8) and y shifted by 1 to skip
     * row 0. Picks that land on a gap are redrawn and do not count.
     */
    static void destroyRand(int cnt) {
        int x;
        int y;

        x = Common.getRandomUInt(8);
        y = Common.getRandomUInt(8) + 1;
        while (cnt != 0) {
            if (gameBoard[x][y] != Arrays.EMPTY) {
                gameBoard[x][y] = Arrays.EMPTY;
                cnt--;
            }

            x = Common.getRandomUInt(8);
            y = Common.getRandomUInt(8) + 1;
        }

        bCheckPossibilities = false;
        updateBoard();
    }

    /**
     * Toggles a lock. A locked cell loses its +10 and bLockItem clears. A plain item gains +10,
     * becomes the tracked iLockX, iLockY and is registered with the lock tracker.
     */
    static void lockItem(int x, int y) {
        int itm = gameBoard[x][y];

        if (itm > 9) {
            bLockItem = false;
            gameBoard[x][y] -= 10;
        } else if (itm < 9) {
            gameBoard[x][y] += 10;

            iLockX = x;
            iLockY = y;
            lItm.addLock(x, y, 1);
            bLockItem = true;
        }
    }
}
