/*
 * Drives whole fights end to end, from the launcher to the map and back, using only the keys, taps
 * and drags of GameTestBase and the game's own statics. toMap makes sure a hero stands on point 0,
 * toBattle enters the fight, and then each check waits on ScreenGame's mode, phase and turn flags,
 * because the game moves on its own thread. cx and cy turn board cells into game coordinates,
 * findMove and findNoMove pick a swap that does or does not make a row, and throughShopToMap walks
 * the result and shop screens back. Stores and statics outlive each test, so every test forces the
 * state it needs.
 */
package sk.minotra.magicheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import javax.microedition.media.Player;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The battle, from the map back to the map, played as a user through the launcher
 * activity. Where an outcome must be forced, the test sets the fight's own state (a side's life).
 */
public class BattleTest extends GameTestBase {

    /**
     * Returns null whenever another screen is active, so conditions of the form battle() != null
     * && ... stay false, rather than throwing, while the map or the result is showing.
     */
    static ScreenGame battle() {
        IScreen s = MainCanvas.activeScreen;
        return s instanceof ScreenGame ? (ScreenGame) s : null;
    }

    static int[] visiblePoints() {
        // The field is private, so it is read by reflection; the array comes back by reference, so
        // writing into it changes the live map.
        return ReflectionHelpers.getStaticField(ScreenMap.class, "visiblePoints");
    }

    boolean inMode(Class<?> screen, int mode) {
        IScreen s = MainCanvas.activeScreen;
        // Checks the class as well as the mode, because the same mode number means different
        // things on the menu, select, map and fight screens.
        return screen.isInstance(s) && s.getActualMode() == mode;
    }

    /**
     * The hero of the first profile on the map, at point 0, open and not beaten. The profile is
     * made with the free warrior if the slot is empty; the tests share the stores and statics.
     */
    void toMap() throws InterruptedException {
        start();
        waitFor(() -> inMode(ScreenMenu.class, 1), 10000);
        // Key 23 is the d-pad centre (fire), which picks the main menu's first item, as toSelect
        // does in the other test class.
        key(23);
        waitFor(() -> inMode(ScreenSelect.class, 1), 10000);
        // Right soft key on the slot list: when slot 0 already holds a hero, this continues
        // straight to the map.
        key(2);
        // Otherwise the class carousel opened; the next right soft key picks a class, and if
        // select mode 2 (the purchase question) appears, the left soft key buys before the right
        // soft key goes on.
        if (!(MainCanvas.activeScreen instanceof ScreenMap)) {
            key(2);
            if (inMode(ScreenSelect.class, 2))
                key(1);
            key(2);
        }
        waitFor(() -> inMode(ScreenMap.class, 1), 10000);
        // Point 0 is forced open and selected, so every test starts from the same point whatever
        // earlier tests saved.
        selectPoint(0);
    }

    /** The map's point p is open and selected (bonus points then need their confirmation). */
    void selectPoint(int p) {
        // 99 is the value the tests treat as open and not yet beaten; a win turns it into 100, as
        // the asserts below show.
        visiblePoints()[p] = 99;
        ReflectionHelpers.setStaticField(ScreenMap.class, "iActualSelectedPoint", p);
    }

    void waitForInput() throws InterruptedException {
        // All four must hold together: the fight screen, its mode 1, the player's turn and the
        // input phase; 30 s leaves room for the enemy's move and its animations.
        waitFor(() -> battle() != null && battle().mode == 1 && ScreenGame.bPlayerTurn && battle().iPhase == battle().PH_INPUT, 30000);
    }

    /** Right soft key on the map: the fight opens and waits for the player. */
    void toBattle() throws InterruptedException {
        key(2);
        waitForInput();
    }

    static int cx(int x) {
        // Centre of column x: the board's left shift plus x whole cells plus half a cell, so
        // column 2 lands at BLOCK_SHIFT_X plus two and a half cells.
        return Defines.BLOCK_SHIFT_X + x * BoardElements.GRID_SIZE_X + BoardElements.GRID_SIZE_X / 2;
    }

    static int cy(int y) {
        // Playable rows run from 1 to 8, as the loops below use, so row 1 is the top of the board
        // area and row y starts y - 1 cells below it.
        return Defines.BLOCK_SHIFT_Y + (y - 1) * BoardElements.GRID_SIZE_Y + BoardElements.GRID_SIZE_Y / 2;
    }

    /** A swap that makes a row, found with the enemy's own search: {x1, y1, x2, y2}. */
    static int[] findMove() {
        // The enemy arrays are cleared first so entry 0 comes from this search and not from an
        // earlier one; at least one possibility must be found.
        BoardElements.resetEnemyArrays();
        for (int t = 0; t < 6; t++)
            BoardElements.EnemyFindPossibilitiesAI(t);
        // Each entry holds the direction in m[1] and the cell in m[2], m[3]; the direction becomes
        // a unit step, so DIRECTION_RIGHT at (3, 5) gives {3, 5, 4, 5}.
        int[] m = BoardElements.iEnemyAIPossibilities[0];
        int dx = m[1] == BoardElements.DIRECTION_RIGHT ? 1 : m[1] == BoardElements.DIRECTION_LEFT ? -1 : 0;
        int dy = m[1] == BoardElements.DIRECTION_DOWN ? 1 : m[1] == BoardElements.DIRECTION_UP ? -1 : 0;
        return new int[] { m[2], m[3], m[2] + dx, m[3] + dy };
    }

    /** Drags a gem onto its neighbour, and waits until the swap has started. */
    void playMove() throws InterruptedException {
        int[] m = findMove();
        drag(cx(m[0]), cy(m[1]), cx(m[2]), cy(m[3]));
        // The wait also ends if the fight screen has closed, since a winning move can end the
        // battle at once.
        waitFor(() -> battle() == null || battle().iPhase != battle().PH_INPUT || !ScreenGame.bPlayerTurn, 10000);
    }

    /** Moves until the enemy's turn comes (four of a kind gives the player another turn). */
    void playUntilEnemyTurn() throws InterruptedException {
        // At most ten moves; a four-of-a-kind keeps the player's turn, so several moves may be
        // needed before the enemy plays.
        for (int i = 0; i < 10 && !ScreenGame.bEnemyTurn; i++) {
            // A shield takes a whole hit, so the enemy lives to answer.
            Enemies.addEnemyShield(99);
            playMove();
            // After each move, either the enemy's turn has come or input has returned for an extra
            // turn; the loop tells which from bEnemyTurn.
            waitFor(() -> ScreenGame.bEnemyTurn || battle().iPhase == battle().PH_INPUT, 30000);
        }
        assertTrue(ScreenGame.bEnemyTurn);
    }

    int[][] board() {
        // Each of the 8 columns is cloned, so the snapshot keeps its values while the game goes on
        // changing gameBoard.
        int[][] b = new int[8][];
        for (int i = 0; i < 8; i++)
            b[i] = BoardElements.gameBoard[i].clone();
        return b;
    }

    /** Two neighbours whose swap makes no row of three. */
    static int[] findNoMove() {
        // Works on the live board: each horizontal pair is swapped in place, tested and swapped
        // back before the next pair; null means every horizontal swap makes a row.
        int[][] b = BoardElements.gameBoard;
        for (int x = 0; x < 7; x++)
            for (int y = 1; y < 9; y++) {
                int t = b[x][y];
                b[x][y] = b[x + 1][y];
                b[x + 1][y] = t;
                boolean row = runAt(b, x, y) || runAt(b, x + 1, y);
                // Undoes the swap: b[x][y] still holds the old right-hand value, and t the old
                // left-hand one.
                b[x + 1][y] = b[x][y];
                b[x][y] = t;
                if (!row)
                    return new int[] { x, y, x + 1, y };
            }
        return null;
    }

    static boolean runAt(int[][] b, int x, int y) {
        // Counts equal values through (x, y), the cell itself included, within columns 0 to 7 and
        // rows 1 to 8; with (1,5), (2,5) and (3,5) equal, h reaches 3 and the cell is in a row.
        int h = 1, v = 1;
        for (int i = x - 1; i >= 0 && b[i][y] == b[x][y]; i--) h++;
        for (int i = x + 1; i < 8 && b[i][y] == b[x][y]; i++) h++;
        for (int j = y - 1; j >= 1 && b[x][j] == b[x][y]; j--) v++;
        for (int j = y + 1; j < 9 && b[x][j] == b[x][y]; j++) v++;
        return h >= 3 || v >= 3;
    }

    /** The result's OK leads to the shop, and the shop's right soft key to the map. */
    void throughShopToMap() throws InterruptedException {
        waitFor(() -> inMode(ScreenGame.class, 4), 30000);
        key(2);
        waitFor(() -> inMode(ScreenShop.class, 1), 10000);
        key(2);
        waitFor(() -> MainCanvas.activeScreen instanceof ScreenMap, 10000);
    }

    @Test
    public void aSwapClearsAndTheEnemyAnswers() throws InterruptedException {
        toMap();
        toBattle();
        assertEquals(BoardElements.GRID_SIZE_Y, ScreenGame.BOARD_SELECTOR_H);
        // The sound manager's player array is private and read by reflection; the game music must
        // be playing once the fight has started.
        Player[] music = ReflectionHelpers.getField(XX.soundManager, "apPlayers");
        assertEquals(Player.STARTED, music[XX.MUSIC_GAME_ID].getState());

        // A swap that makes no row is swapped back, and it stays the player's turn.
        int[][] before = board();
        int[] no = findNoMove();
        // Two taps pick the first cell, then swap with its neighbour; the board must come back
        // unchanged, which the deepEquals checks once input returns.
        tap(cx(no[0]), cy(no[1]));
        tap(cx(no[2]), cy(no[3]));
        waitFor(() -> battle().iPhase != battle().PH_INPUT, 10000);
        waitForInput();
        assertTrue(java.util.Arrays.deepEquals(before, board()));

        // Four attack gems in the bottom row once (2,7) and (2,8) swap. The d-pad moves the
        // selector, fire picks, fire on the neighbour swaps; the attack lands, and four of a kind
        // give another turn.
        int[][] b = BoardElements.gameBoard;
        // After the swap, (2,8) holds 2, so row 8 reads 2, 2, 2, 2 across columns 0 to 3; the 3 at
        // (4,8) stops the run at four and the 3 at (2,6) keeps the 1 moved to (2,7) from joining
        // anything.
        b[0][8] = b[1][8] = b[3][8] = b[2][7] = 2;
        b[2][8] = 1;
        b[4][8] = b[2][6] = 3;
        // The enemy's shield takes the hit whatever the hero's strength, so it lives to answer.
        Enemies.addEnemyShield(99);
        // Cleared so that the EXTRA_TURN message checked below can only come from this move.
        BoardElements.strMessage = null;
        // With attack-and-steal the hit heals as four life gems would: some life, not all of it.
        OnePlayer.createAttackAndHeal();
        // Life at 1 leaves room for the heal to show, and the assert then bounds it from both
        // sides.
        OnePlayer.iPlayerStats[OnePlayer.PLAYER_LIFE] = 1;
        // Keys 22 and 21 move the selector right and left, 20 and 19 down and up, one cell a
        // press.
        while (ScreenGame.iSelectorX != 2)
            key(ScreenGame.iSelectorX < 2 ? 22 : 21);
        while (ScreenGame.iSelectorY != 7)
            key(ScreenGame.iSelectorY < 7 ? 20 : 19);
        // Fire picks (2,7), down moves the selector to (2,8), fire there swaps the two.
        key(23);
        key(20);
        key(23);
        waitFor(() -> Enemies.getEnemyShield() == 0 && !OnePlayer.bAttackAndStole, 10000);
        assertTrue(OnePlayer.getPlayerLf() > 1 && OnePlayer.getPlayerLf() < OnePlayer.iMaxPlayerLife);
        waitForInput();
        assertEquals(XX.texts.getHashedString("EXTRA_TURN"), BoardElements.strMessage);
        // Every explosion of the clear runs out and frees its slot.
        waitFor(() -> java.util.Arrays.stream(BoardElements.iExplosionArray).allMatch(e -> e[0] == -1979), 5000);

        // The enemy shows its choice for a moment, then plays it.
        playUntilEnemyTurn();
        // The enemy selector leaves its negative value once the enemy has chosen; the board
        // snapshotted then must differ from the board once the player's input is back.
        waitFor(() -> ScreenGame.iEnemySelectorX >= 0, 10000);
        int[][] chosen = board();
        waitForInput();
        assertFalse(java.util.Arrays.deepEquals(chosen, board()));
    }

    @Test
    public void aJumpingEnemyHitsOncePerAttack() throws InterruptedException {
        toMap();
        toBattle();
        Resources.iEnemyType = 2;
        // A shield that takes two hits is still up after one.
        OnePlayer.setShieldDuration(2);
        OnePlayer.createShield();
        // The attack is forced directly; waiting for STATUS_STANDING means the whole animation
        // ran.
        Enemies.setEnemyStatus(Enemies.STATUS_ATTACKING);
        waitFor(() -> Enemies.getEnemyStatus() == Enemies.STATUS_STANDING, 10000);
        // The short sleep gives a late second hit time to land before the shield is checked.
        Thread.sleep(200);
        assertEquals(100, OnePlayer.iPlayerStats[OnePlayer.PLAYER_SHIELD]);
    }

    @Test
    public void winningPaysAndTheMapSavesThePointBeaten() throws InterruptedException {
        toMap();
        // Points 1 and 3 are closed first, so finding them at 99 afterwards shows the win opened
        // them.
        visiblePoints()[1] = visiblePoints()[3] = -1;
        toBattle();
        int coins = Globals.iGlobalMoney;
        // The enemy's life goes to zero at once; the next move lets the game notice and end the
        // fight.
        Enemies.decreaseLife(Enemies.getEnemyLfe());
        playMove();
        waitFor(() -> inMode(ScreenGame.class, 4), 30000);
        // At least BASE_VALUE coins per enemy level must have been paid for the win.
        assertTrue(Globals.iGlobalMoney >= coins + ScreenShop.BASE_VALUE * Enemies.getLevel());

        throughShopToMap();
        assertEquals(100, visiblePoints()[0]);
        assertEquals(99, visiblePoints()[1]);
        assertEquals(99, visiblePoints()[3]);
        // Saved: a map built anew loads the same.
        visiblePoints()[0] = 99;
        new ScreenMap(MainCanvas.canvas, false, false);
        assertEquals(100, visiblePoints()[0]);
    }

    @Test
    public void reviveForCoinsOrLose() throws InterruptedException {
        toMap();
        toBattle();
        playUntilEnemyTurn();
        // Life is set to zero during the enemy's turn; mode 3 of the fight is the revive offer.
        OnePlayer.iPlayerStats[OnePlayer.PLAYER_LIFE] = 0;
        waitFor(() -> inMode(ScreenGame.class, 3), 30000);

        // Accepted with enough coins: the fight goes on at full life.
        Globals.iGlobalMoney = ScreenGame.iRevieveCost + 5;
        key(2);
        waitForInput();
        assertEquals(5, Globals.iGlobalMoney);
        assertEquals(OnePlayer.iMaxPlayerLife, OnePlayer.getPlayerLf());

        // Too few coins: OK loses the fight, and the point stays open.
        playUntilEnemyTurn();
        OnePlayer.iPlayerStats[OnePlayer.PLAYER_LIFE] = 0;
        waitFor(() -> inMode(ScreenGame.class, 3), 30000);
        // One coin short: OK must not charge anything and the fight ends as a loss.
        Globals.iGlobalMoney = ScreenGame.iRevieveCost - 1;
        key(2);
        assertEquals(ScreenGame.iRevieveCost - 1, Globals.iGlobalMoney);
        throughShopToMap();
        assertEquals(99, visiblePoints()[0]);
    }

    @Test
    public void reviveDeclinedLoses() throws InterruptedException {
        toMap();
        toBattle();
        playUntilEnemyTurn();
        OnePlayer.iPlayerStats[OnePlayer.PLAYER_LIFE] = 0;
        waitFor(() -> inMode(ScreenGame.class, 3), 30000);
        Globals.iGlobalMoney = 1000;
        // Left soft key declines the revive; money stays untouched and the result screen (mode 4)
        // follows.
        key(1);
        waitFor(() -> inMode(ScreenGame.class, 4), 10000);
        assertEquals(1000, Globals.iGlobalMoney);
        assertTrue(OnePlayer.isDead());
    }

    @Test
    public void bonusLevelsDealTheirOwnGems() throws InterruptedException {
        toMap();
        // Point 6 asks for confirmation first (map mode 3); toBattle's right soft key then accepts
        // it.
        selectPoint(6);
        key(2);
        waitFor(() -> inMode(ScreenMap.class, 3), 10000);
        toBattle();
        for (int x = 0; x < 8; x++)
            for (int y = 1; y < 9; y++)
                assertTrue(BoardElements.gameBoard[x][y] != 0 && BoardElements.gameBoard[x][y] != 3);
        assertFalse(BoardElements.isMagicLevel());

        // Point 52 needs an attack spell in a hand; there the enemy casts its spell when it can.
        Enemies.decreaseLife(Enemies.getEnemyLfe());
        playMove();
        throughShopToMap();
        waitFor(() -> inMode(ScreenMap.class, 1), 10000);
        OnePlayer.setLeftHandSpell(ScreenShop.iItems2[18]); // SHADOW STRIKE
        selectPoint(52);
        key(2);
        waitFor(() -> inMode(ScreenMap.class, 3), 10000);
        toBattle();
        assertTrue(BoardElements.isMagicLevel());
        for (int x = 0; x < 8; x++)
            for (int y = 1; y < 9; y++)
                assertNotEquals(2, BoardElements.gameBoard[x][y]);
        // The enemy's mana before its turn; less afterwards means it cast its spell.
        int mana = Enemies.getEnemyMn();
        playUntilEnemyTurn();
        waitForInput();
        assertTrue(Enemies.getEnemyMn() < mana);
    }

    @Test
    public void spellsCostManaAndPotionsAreDrunk() throws InterruptedException {
        toMap();
        // A spell in the left hand and a potion in inventory slot 0 are set before the fight,
        // which then offers them on its strip.
        OnePlayer.setLeftHandSpell(ScreenShop.iItems2[9]);
        OnePlayer.addItemIntoInv(0, ScreenShop.iItems2[0]);
        toBattle();
        // Vertical centre of the strip's cells, from the strip's top plus half a cell.
        int strip = battle().iStripY + BoardElements.GRID_SIZE_Y / 2;

        // A small life potion gives 13 % of the maximum, and the turn stays.
        OnePlayer.iPlayerStats[OnePlayer.PLAYER_LIFE] = 10;
        tap(cx(ScreenGame.SLOT_FIRST_POTION), strip);
        waitFor(() -> OnePlayer.getItem(0) == null, 10000);
        // Integer percentage: with a maximum of 200, 10 + 200 * 13 / 100 gives 36.
        assertEquals(10 + OnePlayer.iMaxPlayerLife * 13 / 100, OnePlayer.getPlayerLf());
        assertTrue(ScreenGame.bPlayerTurn);

        // DEBILITATE takes half the enemy's mana for its cost and ends the turn.
        int mana = OnePlayer.getPlayerMn();
        int enemyMana = Enemies.getEnemyMn();
        tap(cx(ScreenGame.SLOT_LEFT_SPELL), strip);
        waitFor(() -> ScreenGame.bEnemyTurn, 5000);
        // With 15 enemy mana the spell takes 15 / 2 = 7 and leaves 8.
        assertEquals(enemyMana - enemyMana / 2, Enemies.getEnemyMn());
        assertEquals(mana - OnePlayer.getManaCost(33), OnePlayer.getPlayerMn());
    }

    @Test
    public void pauseResumesWhereItWasAndQuitLoses() throws InterruptedException {
        toMap();
        toBattle();
        int[][] before = board();
        // Pausing the activity puts the fight in mode 2, and resuming keeps it there until the
        // right soft key continues.
        controller.pause();
        idle();
        assertEquals(2, battle().mode);
        controller.resume();
        idle();
        assertEquals(2, battle().mode);
        key(2);
        waitForInput();
        assertTrue(java.util.Arrays.deepEquals(before, board()));

        // The strip's pause button, then cancel: the fight is lost.
        tap(cx(ScreenGame.SLOT_MENU), battle().iStripY + 2);
        assertEquals(2, battle().mode);
        // Left soft key cancels the fight: it counts as lost, the shop follows and point 0 stays
        // open at 99.
        key(1);
        waitFor(() -> inMode(ScreenShop.class, 1), 10000);
        key(2);
        waitFor(() -> MainCanvas.activeScreen instanceof ScreenMap, 10000);
        assertEquals(99, visiblePoints()[0]);
    }

    @Test
    public void beatingBothBossesEndsTheCampaign() throws InterruptedException {
        toMap();
        OnePlayer.setSecondPoint(0, 1);
        int bosses = OnePlayer.iGetBossCnt();
        // Point 59 is selected directly, with its boss fight, and won at once.
        selectPoint(59);
        toBattle();
        Enemies.decreaseLife(Enemies.getEnemyLfe());
        playMove();
        throughShopToMap();
        assertNotEquals(0, OnePlayer.getSecondPoint(1));
        assertEquals(bosses + 1, OnePlayer.iGetBossCnt());
        // Map mode 2 follows the last boss win; fire there goes back to the main menu.
        waitFor(() -> inMode(ScreenMap.class, 2), 10000);
        key(23);
        assertTrue(MainCanvas.activeScreen instanceof ScreenMenu);
    }

    @Test
    public void clearingGemsVibratesWhenSet() throws InterruptedException {
        toMap();
        toBattle();
        Vibrator v = activity.getSystemService(Vibrator.class);
        // With vibration off, a whole player turn must leave the shadow vibrator at 0 ms.
        Settings.bVibration = false;
        playUntilEnemyTurn();
        waitForInput();
        assertEquals(0, shadowOf(v).getMilliseconds());
        Settings.bVibration = true;
        playMove();
        // With vibration on, a clearing move vibrates for 50 ms.
        waitFor(() -> shadowOf(v).getMilliseconds() == 50, 5000);
    }
}
