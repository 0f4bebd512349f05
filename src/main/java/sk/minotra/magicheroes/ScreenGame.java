/*
 * Runs one battle on an eight by eight gem board: update, on the game thread, steps a mode
 * (loading, game, pause, revive, result) and, inside the game mode, a turn phase that waits on
 * BoardElements' status before handing control on. Key, tap and drag handlers only move the
 * selector and leave pick, swap or slot requests in fields, which updateTurn reads and turns into
 * board swaps, spells or potions. Cleared gems feed OnePlayer or Enemies through applyClear, and
 * endTurn picks the next side once isSettled reports everything at rest. A win, a defeat or a
 * pause exit all leave through leaveBattle, which saves and swaps in the shop.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The battle screen. ScreenMap builds it after preparing the enemy, then deals the board and
 * refills the player, so nothing here reads the board or the stats before the first updates. It
 * runs the turns over BoardElements, OnePlayer and Enemies and leaves through the shop, which
 * saves the map with the point beaten or not.
 */
public class ScreenGame implements IScreen {

    /**
     * Board cell size, the same as BoardElements.GRID_SIZE for the screen size.
     */
    static int BOARD_SELECTOR_H = 26;
    /**
     * Read by paintBattle to tell OnePlayer and Enemies whose turn to show; showResult and
     * leaveBattle clear both so neither side stays highlighted.
     */
    static boolean bPlayerTurn = false;
    static boolean bEnemyTurn = false;
    /**
     * Player's selector: column 0 to 7, row 1 to 8 on the board, or row 0 for the strip of spells
     * and potions drawn just above the board.
     */
    static int iSelectorX = 3;
    static int iSelectorY = 4;
    /**
     * The cell the enemy has chosen, shown while it thinks; -1 when hidden.
     */
    static int iEnemySelectorX = -1;
    static int iEnemySelectorY = -1;
    /**
     * Coins a revive costs, the same figure as MainCanvas.MONEY_VALUE_REVIVE.
     */
    static int iRevieveCost = 300;

    /**
     * Strip columns: the two hand spells, the pause button, then the five inventory slots.
     */
    static final int SLOT_LEFT_SPELL = 0;
    static final int SLOT_RIGHT_SPELL = 1;
    static final int SLOT_MENU = 2;
    static final int SLOT_FIRST_POTION = 3;

    /**
     * The canvas repainted after every update; iPoint is the map point being fought, matched
     * against the boss points in win.
     */
    Canvas canvas;
    int mode;
    int iPoint;

    final int MODE_LOADING_RES = 0;
    final int MODE_GAME = 1;
    final int MODE_PAUSE = 2;
    final int MODE_REVIVE = 3;
    final int MODE_RESULT = 4;

    /**
     * Turn phases inside MODE_GAME.
     */
    final int PH_INPUT = 0;
    final int PH_MOVE = 1;
    final int PH_SPELL = 2;
    final int PH_SETTLE = 3;
    final int PH_ENEMY = 4;

    /**
     * Meaningful only while mode is MODE_GAME; startTurn sets it to PH_INPUT for the player and
     * PH_ENEMY for the enemy.
     */
    int iPhase = PH_INPUT;
    int iLoadTicks = 0;
    /**
     * Input arrives on the UI thread; it only picks a gem and leaves requests that update, on the
     * game thread, carries out.
     */
    int iPickX = -1, iPickY = -1;
    int iSwapX = -1, iSwapY = -1;
    int iSlotReq = -1;
    /**
     * Lets the PH_ENEMY phase call enemyAI once per turn and then poll eliminateBlock on later
     * ticks.
     */
    boolean bAIStarted = false;
    boolean bWon = false;
    /**
     * Ticks of screen shake left, counting down from 12 after an earthquake.
     */
    int iShake = 0;
    int iStripY, iBubbleY, iBubbleW;

    ScreenGame(Canvas canvas, int point) {
        this.canvas = canvas;
        iPoint = point;
        mode = MODE_LOADING_RES;
    }

    /**
     * Sizes not listed keep the previous value, and any 480-wide screen gets 52 whatever its
     * height.
     */
    static void prepareGraphics(int w, int h) {
        // The 320x480 screen gets the 360x640 board (grid 39) from MainCanvas.
        if (w == 240 && h == 320) {
            BOARD_SELECTOR_H = 26;
        }
        if ((w == 320 && h == 480) || (w == 360 && h == 640)) {
            BOARD_SELECTOR_H = 39;
        }
        if (w == 480) {
            BOARD_SELECTOR_H = 52;
        }
    }

    /**
     * Resets what the last fight, the shop or the select screen left, and starts the player's turn.
     */
    void initBattle() {
        // Player sprites are reloaded for the current hero and club before any stat is reset.
        Resources.loadPlayer(OnePlayer.getPlayerType(), OnePlayer.getClubType());

        OnePlayer.setPlayerStatus(OnePlayer.STATUS_FREE_STAND);
        OnePlayer.setState(0);
        OnePlayer.bPlayerIsAttacking = false;
        OnePlayer.resetSpells();
        OnePlayer.resetPlayerNextLevel();
        OnePlayer.clearBoost();
        OnePlayer.stopBerserkMode();
        Enemies.clearBoost();
        Enemies.stopBerserkMode();
        Enemies.endEarthQuake();
        Enemies.setState(Enemies.ENEMY_ACTION_DONE);
        BoardElements.resetMessage();
        BoardElements.enemyCanUseSpell();
        MainCanvas.bRevive = false;

        iSelectorX = 3;
        iSelectorY = 4;
        iEnemySelectorX = -1;
        iEnemySelectorY = -1;

        // Blood falls to the enemy's feet.
        Particles.getInstance().fpBottom = Fixed.intToFixed(Enemies.getEnemyY() + Resources.sprEnemyTest.getHeight());

        // The strip sits one cell height above the board with a 2-pixel gap; the bubbles go above
        // it, leaving room for the value text and 8 more pixels.
        iStripY = Defines.BLOCK_SHIFT_Y - BoardElements.GRID_SIZE_Y - 2;
        iBubbleW = Resources.imgLifeBubble.getWidth();
        iBubbleY = iStripY - Resources.iBubleHeight - Fonts.iFontHeight - 8;

        // Stopping first ends whatever track the previous screen left playing before the battle
        // music starts.
        XX.soundManager.Stop();
        XX.soundManager.Play(XX.MUSIC_GAME_ID, -1);

        startTurn(true);
    }

    /**
     * Called at the battle start, after a revive and at every turn end; it drops any pending pick
     * or slot request so nothing from the last turn carries over.
     */
    void startTurn(boolean bPlayer) {
        bPlayerTurn = bPlayer;
        bEnemyTurn = !bPlayer;
        unpick();
        BoardElements.setActualStatus(BoardElements.STATUS_READY);
        BoardElements.restart();
        // Another turn needs four of one kind in this turn's own swap.
        for (int i = 0; i < 6; i++) {
            BoardElements.deletedItems[i] = 0;
        }
        BoardElements.bTurnAgain = false;
        // Item counts are zeroed before canTurn, so the extra-turn test in endTurn sees only this
        // turn's clears.
        BoardElements.canTurn();
        bAIStarted = false;

        if (bPlayer) {
            // Gems the player froze stay frozen through the enemy's turn only.
            BoardElements.unlockItem();
            // Only the player's turn is checked for a dead board; the enemy's AI handles its own
            // case.
            dealIfNoMove();
            iPhase = PH_INPUT;
        } else {
            iPhase = PH_ENEMY;
        }
    }

    /**
     * The enemy's AI deals again when it finds no move; the player gets the same.
     */
    void dealIfNoMove() {
        // Each pass fills the enemy possibility arrays for all six gem kinds; a count of zero
        // redeals with prepareItems and searches again, so the loop ends only once at least one
        // move exists.
        do {
            BoardElements.resetEnemyArrays();
            for (int i = 0; i < 6; i++) {
                BoardElements.EnemyFindPossibilitiesAI(i);
            }
            if (BoardElements.iEnemyAIPossArrIdx == 0) {
                BoardElements.prepareItems();
            }
        } while (BoardElements.iEnemyAIPossArrIdx == 0);
    }

    /**
     * Clears every UI request at once and hides the picked-gem frame by passing -1, -1.
     */
    void unpick() {
        iPickX = -1;
        iPickY = -1;
        iSwapX = -1;
        iSwapY = -1;
        iSlotReq = -1;
        BoardElements.setPositionedFrame(-1, -1);
    }

    /**
     * Runs once per game tick; every branch ends in a repaint, so paint always sees the state this
     * tick left.
     */
    public void update(long tick) {
        switch (mode) {
        case MODE_LOADING_RES: {
            // ScreenMap deals the board right after building this screen, on its own thread; the
            // fight starts a few ticks later.
            if (++iLoadTicks > 2) {
                initBattle();
                mode = MODE_GAME;
            }
        }
            break;
        case MODE_GAME: {
            // Board, message, player and enemy animations advance before the turn logic, so
            // updateTurn reads statuses set this tick.
            BoardElements.update();
            BoardElements.updateMessage();
            OnePlayer.update();
            Enemies.update();

            if (Enemies.isEarthQuake()) {
                iShake = 12;
                Enemies.endEarthQuake();
            }
            if (iShake > 0) {
                iShake--;
            }
            // The offset alternates every two ticks: with iShake at 11 or 10, 11 & 2 and 10 & 2
            // give 2, so (2 - 1) * 3 is +3; at 9 or 8 it gives 0, so -3; at 0 it is 0 and the
            // background rests.
            Enemies.pressedY = (iShake > 0) ? ((iShake & 2) - 1) * 3 : 0;

            // MainCanvas.revieve() has put the game back into this mode with full stats.
            if (MainCanvas.bRevive) {
                MainCanvas.bRevive = false;
                startTurn(true);
            }

            // Runs after the revive check so a revived player's fresh turn is processed in the
            // same tick.
            updateTurn();
        }
            break;
        case MODE_PAUSE:
        case MODE_REVIVE:
        case MODE_RESULT: {
            Resources.updateConfirmation();
        }
            break;
        }

        canvas.repaint();
    }

    /**
     * Advances the phase machine one step per tick: INPUT starts a swap or a slot, MOVE and SPELL
     * wait for the board, SETTLE waits for both fighters, and ENEMY drives the AI.
     */
    void updateTurn() {
        int iStatus = BoardElements.getActualStatus();

        switch (iPhase) {
        case PH_INPUT: {
            int x1 = iPickX, y1 = iPickY, x2 = iSwapX, y2 = iSwapY;

            // The four are read apart from the UI thread that writes them, so they are checked
            // together here: two neighbours, neither of them frozen.
            if (x1 >= 0 && y1 > 0 && x2 >= 0 && y2 > 0) {
                // Requests are cleared before the pair is validated, so a pair that is not
                // adjacent or holds a frozen gem is simply dropped and the player picks again.
                unpick();
                // Board values of 10 and above are frozen gems; both cells must hold less than 10
                // and differ by exactly one step in one direction.
                if (Math.abs(x1 - x2) + Math.abs(y1 - y2) == 1 && BoardElements.gameBoard[x1][y1] < 10 && BoardElements.gameBoard[x2][y2] < 10) {
                    int[][] coord = { { x1, y1, BoardElements.gameBoard[x1][y1] }, { x2, y2, BoardElements.gameBoard[x2][y2] } };
                    BoardElements.switchItems(coord, true);
                    iPhase = PH_MOVE;
                }
            } else if (iSlotReq >= 0) {
                // The request is copied and cleared before use so a repeated tap does not cast the
                // same slot twice.
                int iSlot = iSlotReq;
                iSlotReq = -1;
                useSlot(iSlot);
            }
        }
            break;
        case PH_MOVE: {
            // A swap that matched ends WAITING once every cascade has fallen. One that did not is
            // swapped back and ends READY, and the same side moves again; an enemy move that does
            // not start leaves the status COUNTING.
            if (iStatus == BoardElements.STATUS_WAITING) {
                applyClear(bEnemyTurn);
                iPhase = PH_SETTLE;
            } else if (iStatus != BoardElements.STATUS_BUSY && !BoardElements.bIsSwitching) {
                BoardElements.setActualStatus(BoardElements.STATUS_READY);
                if (bPlayerTurn) {
                    iPhase = PH_INPUT;
                } else {
                    iPhase = PH_SETTLE;
                }
            }
        }
            break;
        case PH_SPELL: {
            // Spell clears do not cascade and end READY.
            if (iStatus != BoardElements.STATUS_BUSY && iStatus != BoardElements.STATUS_COUNTING) {
                iPhase = PH_SETTLE;
            }
        }
            break;
        case PH_SETTLE: {
            // Polled every tick until attacks and animations finish, so damage from applyClear has
            // landed before death checks in endTurn.
            if (isSettled()) {
                endTurn();
            }
        }
            break;
        case PH_ENEMY: {
            // The first tick only starts the AI; later ticks poll eliminateBlock until it reports
            // a chosen move.
            if (!bAIStarted) {
                bAIStarted = true;
                BoardElements.enemyAI();
            } else if (BoardElements.eliminateBlock()) {
                // A move row holds the direction at index 1 and the gem column and row at 2 and 3;
                // for example, column 4, row 5 with DIRECTION_LEFT gives the target cell (3, 5).
                int[] move = BoardElements.iEnemyAIPossibilities[BoardElements.iSelectedValue];
                int x = move[2] + (move[1] == BoardElements.DIRECTION_RIGHT ? 1 : move[1] == BoardElements.DIRECTION_LEFT ? -1 : 0);
                int y = move[3] + (move[1] == BoardElements.DIRECTION_DOWN ? 1 : move[1] == BoardElements.DIRECTION_UP ? -1 : 0);

                // A magic move is checked before the target cell, so a spell goes ahead even when
                // the target gem is frozen.
                if (BoardElements.bMagiMove()) {
                    enemyCastSpell();
                    iPhase = PH_SETTLE;
                } else if (BoardElements.gameBoard[x][y] > 9) {
                    // Frozen gems do not move, for the enemy either: it loses this move.
                    iEnemySelectorX = -1;
                    iEnemySelectorY = -1;
                    BoardElements.setActualStatus(BoardElements.STATUS_READY);
                    iPhase = PH_SETTLE;
                } else {
                    // The enemy's swap then plays out like the player's, and PH_MOVE waits for it
                    // to settle.
                    BoardElements.removeEnemyBlockFromBoard();
                    iPhase = PH_MOVE;
                }
            }
        }
            break;
        }
    }

    /**
     * Both sides stand still, every attack has landed and the board is at rest.
     */
    boolean isSettled() {
        // All five conditions must hold in the same tick; a board still busy or counting holds the
        // turn open.
        int iStatus = BoardElements.getActualStatus();
        return OnePlayer.getState() == 0 && !OnePlayer.bPlayerIsAttacking
                && Enemies.getState() == Enemies.ENEMY_ACTION_DONE && Enemies.getEnemyStatus() == Enemies.STATUS_STANDING
                && iStatus != BoardElements.STATUS_BUSY && iStatus != BoardElements.STATUS_COUNTING;
    }

    /**
     * The enemy's death is tested first, so when both fall in one exchange the player wins; a dead
     * player is offered a revive before the fight is lost.
     */
    void endTurn() {
        if (Enemies.isDead()) {
            win();
        } else if (OnePlayer.isDead()) {
            mode = MODE_REVIVE;
            Resources.prepareConfirmation(XX.texts.getHashedString("REVIVE_Q") + " " + iRevieveCost);
        } else if (BoardElements.bTurnAgain) {
            BoardElements.showMessage("EXTRA_TURN");
            // An extra turn keeps the same side and startTurn zeroes the counts, so a chain of
            // extra turns needs a fresh four-of-a-kind each time.
            startTurn(bPlayerTurn);
        } else {
            boolean bPlayer = !bPlayerTurn;

            // A player's extra turns from enableNextTurn are used up one per turn.
            if (bPlayerTurn) {
                OnePlayer.updateNextTurn();
                // Ending a player turn hands over to the enemy unless isNextTurnEnabled still
                // reports a spare turn, as MINDFREEZE grants; an enemy turn always ends with the
                // player's.
                bPlayer = OnePlayer.isNextTurnEnabled();
            }

            startTurn(bPlayer);
        }
    }

    /**
     * Gems cleared by the side that moved act for that side. An attack starts the attack
     * animation and its damage lands when it arrives.
     */
    void applyClear(boolean bEnemy) {
        // Counts are indexed by gem kind: 0 life, 1 shield, 2 attack, 3 mana, 4 coins and 5 boost,
        // as the branches below apply them.
        int[] n = BoardElements.iItemsCount;

        if (!bEnemy) {
            if (n[0] > 0) {
                OnePlayer.updatePlayerLife(n[0]);
            }
            if (n[1] > 0) {
                OnePlayer.updatePlayerShield(n[1]);
            }
            if (n[3] > 0) {
                OnePlayer.updatePlayerMana(n[3]);
            }
            if (n[4] > 0 && OnePlayer.canEarnMoney()) {
                // Coins scale with the enemy level: 4 coin gems at level 3 add 12, and only on a
                // point that still pays money.
                OnePlayer.addMoney(n[4] * Enemies.getLevel());
                SoundManager.playSfx("cling.wav");
            }
            if (n[5] > 0) {
                // Boost is the count less two, so a three-gem match adds 1 and a five-gem match
                // adds 3.
                OnePlayer.increaseBoost(n[5] - 2);
            }
            // Attack is set last so the other effects are already applied when the attack
            // animation starts.
            if (n[2] > 0) {
                OnePlayer.setPlayerNbAttack(n[2]);
                OnePlayer.setPlayerStatus(OnePlayer.STATUS_ATTACKING);
            }
        } else {
            // The enemy side has no coin branch, so coin gems it clears give nothing.
            if (n[0] > 0) {
                Enemies.setEnemyLife(n[0]);
            }
            if (n[1] > 0) {
                Enemies.addEnemyShield(n[1]);
            }
            if (n[3] > 0) {
                Enemies.setEnemyMana(n[3]);
            }
            if (n[5] > 0) {
                Enemies.increaseBoost(n[5] - 2);
            }
            if (n[2] > 0) {
                Enemies.setEnemyAttackMultiplier(n[2]);
                Enemies.setEnemyStatus(Enemies.STATUS_ATTACKING);
            }
        }
    }

    /**
     * The enemy's spell is a magic attack as strong as five attack gems.
     */
    void enemyCastSpell() {
        // The mana and magic flags are dropped and the board set READY before the attack starts,
        // so the SETTLE phase is not held up by the board.
        Enemies.decreaseMana();
        BoardElements.setMagicOnFalse();
        BoardElements.setActualStatus(BoardElements.STATUS_READY);
        iEnemySelectorX = -1;
        iEnemySelectorY = -1;
        BoardElements.showMessage("ENEMY_SPELL");
        Enemies.setEnemyAttackMultiplier(5);
        Enemies.setEnemyStatus(Enemies.STATUS_ATTACKING);
    }

    /**
     * The pause column (2) returns null, so useSlot ignores it and paintBattle draws its button
     * instead of an icon.
     */
    ShopItem slotItem(int iSlot) {
        if (iSlot == SLOT_LEFT_SPELL) {
            return OnePlayer.getLeftHandSpell();
        }
        if (iSlot == SLOT_RIGHT_SPELL) {
            return OnePlayer.getRightHandSpell();
        }
        if (iSlot >= SLOT_FIRST_POTION) {
            return OnePlayer.getItem(iSlot - SLOT_FIRST_POTION);
        }
        return null;
    }

    /**
     * Called only from PH_INPUT; an empty slot does nothing and keeps the player in input.
     */
    void useSlot(int iSlot) {
        ShopItem item = slotItem(iSlot);

        if (item == null) {
            return;
        }

        if (iSlot < SLOT_MENU) {
            // The cost runs through getManaCost before the check, and the same figure is what
            // decreaseMana takes away.
            int iCost = OnePlayer.getManaCost(item.getManaConsumtion());

            if (!OnePlayer.haveEnoughtMana(iCost)) {
                BoardElements.showMessage("NO_MANA");
                return;
            }

            // A spell is the player's move for the turn.
            OnePlayer.decreaseMana(iCost);
            BoardElements.showMessage(item.getName());
            castSpell(item.getIndex());
            iPhase = PH_SPELL;
        } else {
            // A potion is drunk on top of the move.
            OnePlayer.useItem(iSlot - SLOT_FIRST_POTION);
            BoardElements.showMessage("POTION");
            drinkPotion(item.getIndex());
        }
    }

    /**
     * Spells by shop index (8 to 22); each does what its name and its EFF_ text say.
     */
    void castSpell(int iIdx) {
        // Spells that clear board cells leave the board busy, which the PH_SPELL phase waits out
        // before SETTLE.
        switch (iIdx) {
        case 8: // STRIKE
            playerAttack(5);
            break;
        case 9: // DEBILITATE
            Enemies.decreaseManaPerc(50);
            break;
        case 10: // JUDGEMENT
            Enemies.decreaseLifePerc(25);
            break;
        case 11: // DISPELL
            Enemies.stoleShield();
            break;
        case 12: // BLOCK FREEZE
            freezeGems(3);
            break;
        case 13: // INTERCEPT
            OnePlayer.createShield();
            break;
        case 14: // EARTHSHOCK
            // The +1 keeps the row among board rows 1 to 8, never the strip row 0.
            BoardElements.deleteRow(1 + Common.getRandomUInt(8));
            break;
        case 15: // EVOCATION
            // A third of maximum life in integer division: a maximum of 100 heals 33.
            OnePlayer.increasePlayerLife(OnePlayer.iMaxPlayerLife / 3);
            break;
        case 16: // BLOCK FREEZE II
            freezeGems(6);
            break;
        case 17: // WHIRLWIND
            BoardElements.deleteAllSameBlocks(Common.getRandomUInt(8), 1 + Common.getRandomUInt(8));
            break;
        case 18: // SHADOW STRIKE
            OnePlayer.createAttackAndHeal();
            playerAttack(5);
            break;
        case 19: // EARTHQUAKE
            BoardElements.destroyRand(16);
            break;
        case 20: // CORRUPTION
            Enemies.decreaseLifePerc(33);
            Enemies.decreaseManaPerc(33);
            break;
        case 21: // MINDFREEZE
            OnePlayer.enableNextTurn(1);
            break;
        case 22: // ARMAGEDDON
            Enemies.decreaseLifePerc(50);
            BoardElements.destroyRand(16);
            break;
        }
    }

    /**
     * Potions by shop index (0 to 7). The pairs 0-1, 2-3 and 4-5 are the small and large life,
     * mana and shield potions, sized by OnePlayer.iSpellIncreaseS and iSpellIncreaseL.
     */
    void drinkPotion(int iIdx) {
        // Even indices take the small table and odd the large, at slot iIdx / 2: index 3 reads
        // iSpellIncreaseL[1], the large mana figure.
        int iPerc = (iIdx % 2 == 0) ? OnePlayer.iSpellIncreaseS[iIdx / 2 % 4] : OnePlayer.iSpellIncreaseL[iIdx / 2 % 4];

        switch (iIdx) {
        case 0:
        case 1:
            // The percentage applies to maximum life: a maximum of 200 at 25 percent heals 50.
            OnePlayer.increasePlayerLife(OnePlayer.iMaxPlayerLife * iPerc / 100);
            SoundManager.playSfx("life.wav");
            break;
        case 2:
        case 3:
            OnePlayer.increasePlayerMana(OnePlayer.iMaxPlayerMana * iPerc / 100);
            SoundManager.playSfx("mana.wav");
            break;
        case 4:
        case 5:
            // The shield takes the percentage figure itself, not a share of a maximum.
            OnePlayer.increaseShield(iPerc);
            SoundManager.playSfx("shield.wav");
            break;
        case 6:
            OnePlayer.startBerserkMode();
            break;
        case 7:
            OnePlayer.setPlayerMaxStats();
            SoundManager.playSfx("life.wav");
            break;
        }
    }

    /**
     * The same two calls applyClear makes for attack gems, so a spell attack animates and lands
     * like a five-gem match.
     */
    void playerAttack(int iGems) {
        OnePlayer.setPlayerNbAttack(iGems);
        OnePlayer.setPlayerStatus(OnePlayer.STATUS_ATTACKING);
    }

    /**
     * Locks up to iCount random visible gems, one of each kind at most so that frozen gems never
     * line up; the player's next turn frees them.
     */
    void freezeGems(int iCount) {
        // One flag per gem kind; a kind already frozen in this call is skipped.
        boolean[] bKind = new boolean[6];

        // At most 64 random draws, so fewer gems than iCount may freeze on a board short of kinds;
        // six is the ceiling since each kind is taken once.
        for (int iTries = 64; iCount > 0 && iTries > 0; iTries--) {
            int x = Common.getRandomUInt(8);
            int y = 1 + Common.getRandomUInt(8);
            int iGem = BoardElements.gameBoard[x][y];

            // Only plain gems 0 to 5 qualify, so an already frozen cell (10 or more) or a negative
            // value is skipped.
            if (iGem >= 0 && iGem < 6 && !bKind[iGem]) {
                bKind[iGem] = true;
                BoardElements.lockItem(x, y);
                iCount--;
            }
        }
    }

    void win() {
        // Coins held on entry, so the victory text shows only what this win added, +0 when
        // canEarnMoney is false.
        int iMoney = Globals.iGlobalMoney;

        XX.soundManager.Stop();
        XX.soundManager.Play(XX.MUSIC_COMPLETED_ID, 1);

        // Coins only on a point not beaten before.
        if (OnePlayer.canEarnMoney()) {
            OnePlayer.addMoney(ScreenShop.BASE_VALUE * Enemies.getLevel());
        }

        // The bosses' points; once both are beaten the map shows its final screen.
        for (int i = 0; i < 2; i++) {
            // A boss point is marked only while its second flag is 0, so incrementBoss counts each
            // boss once even on a rematch.
            if (OnePlayer.getFirstPoint(i) == iPoint && OnePlayer.getSecondPoint(i) == 0) {
                OnePlayer.setSecondPoint(i, 1);
                OnePlayer.incrementBoss();
            }
        }

        OnePlayer.addScore();
        showResult(true, XX.texts.getHashedString("VICTORY") + " +" + (Globals.iGlobalMoney - iMoney));
    }

    void lose() {
        XX.soundManager.Stop();
        XX.soundManager.Play(XX.MUSIC_FAILED_ID, 1);
        OnePlayer.addScore();
        showResult(false, XX.texts.getHashedString("DEFEAT"));
    }

    /**
     * The confirmation text is prepared before the mode change so the first MODE_RESULT paint
     * already has it.
     */
    void showResult(boolean bWin, String strText) {
        bWon = bWin;
        bPlayerTurn = false;
        bEnemyTurn = false;
        Resources.prepareConfirmation(strText);
        mode = MODE_RESULT;
    }

    /**
     * The shop's constructor clears its flags, so setContAttributes follows it; it saves the map
     * with the point beaten or not.
     */
    void leaveBattle(boolean bBeaten) {
        XX.soundManager.Stop();
        bPlayerTurn = false;
        bEnemyTurn = false;
        // Player slot and globals are saved before the shop replaces this screen, so coins and
        // boss flags survive.
        state.savePlayer(OnePlayer.getSlot());
        state.saveGlobals();

        MainCanvas.scrShop = new ScreenShop(canvas);
        ScreenShop.setContAttributes(false, bBeaten);
        MainCanvas.activeScreen = MainCanvas.scrShop;
        // Clearing scrGame drops MainCanvas's hold on this screen once the shop is active.
        MainCanvas.scrGame = null;
    }

    public void paint(Graphics g) {
        switch (mode) {
        case MODE_LOADING_RES: {
            g.setColor(0);
            g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
        }
            break;
        case MODE_GAME: {
            // The soft buttons would cover board cells; the strip holds a pause button instead.
            paintBattle(g);
        }
            break;
        case MODE_PAUSE:
        case MODE_REVIVE: {
            paintBattle(g);
            Resources.paintConfirm(g);
            Resources.drawLeftSoftKey(11, false, g);
            Resources.drawRightSoftKey(1, false, g);
        }
            break;
        case MODE_RESULT: {
            paintBattle(g);
            Resources.paintConfirm(g);
            Resources.drawRightSoftKey(1, false, g);
        }
            break;
        }
    }

    void paintBattle(Graphics g) {
        int grid = BoardElements.GRID_SIZE_X;

        // The clip is reset first because an earlier paint may have left a narrower one.
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        g.setColor(0);
        g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
        g.drawImage(Resources.imgGameBackground, 0, Enemies.pressedY, 0);

        // The player's position is set every frame, since other screens may move the same sprite.
        OnePlayer.setPosition(OnePlayer.GAME_PLAYER_POS_X, OnePlayer.GAME_PLAYER_POS_Y);
        OnePlayer.paint(g, bPlayerTurn, false);
        Enemies.paint(g, bEnemyTurn);
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

        // Life and mana bubbles with their numbers and a shield bar: the player's on the left, the
        // enemy's on the right.
        paintBubble(g, 2, OnePlayer.getPlayerPerc(0), OnePlayer.getPlayerLife(), Resources.imgLifeBubble);
        paintBubble(g, 4 + iBubbleW, OnePlayer.getPlayerPerc(1), OnePlayer.getPlayerMana(), Resources.imgManaBubble);
        paintShield(g, 2, OnePlayer.getPlayerShield());
        // The enemy's fill is the bubble height less what getEnemyLifePerc returns, where the
        // player's side passes getPlayerPerc as it is.
        paintBubble(g, Defines.WIDTH - 4 - 2 * iBubbleW, Resources.iBubleHeight - Enemies.getEnemyLifePerc(), Enemies.getEnemyLife(), Resources.imgLifeBubble);
        paintBubble(g, Defines.WIDTH - 2 - iBubbleW, Resources.iBubleHeight - Enemies.getEnemyManaPerc(), Enemies.getEnemyMana(), Resources.imgManaBubble);
        paintShield(g, Defines.WIDTH - 4 - 2 * iBubbleW, Enemies.getEnemyShield());

        // The strip: hand spells, pause button, potions.
        for (int i = 0; i < 8; i++) {
            // Strip slots share the board's column grid, so a selector in row 0 lines up with a
            // slot and cellAt maps taps by the same columns.
            int x = Defines.BLOCK_SHIFT_X + i * grid;
            ShopItem item = slotItem(i);

            g.setColor(0x202020);
            g.fillRect(x + 1, iStripY, grid - 2, grid);
            g.setColor(i < SLOT_MENU ? 0x4060c0 : 0x808080);
            g.drawRect(x + 1, iStripY, grid - 3, grid - 1);

            if (i == SLOT_MENU) {
                Fonts.drawStr("II", x + ((grid - Fonts.strWidth("II", 0)) >> 1), iStripY + ((grid - Fonts.iFontHeight) >> 1), 0, g);
            } else if (item != null) {
                // Spells the player cannot pay for are drawn at alpha 90 of 255; alpha goes back
                // to 255 after each icon so the next slot draws fully.
                boolean bDim = (i < SLOT_MENU) && !OnePlayer.haveEnoughtMana(OnePlayer.getManaCost(item.getManaConsumtion()));

                if (bDim) {
                    g.setAlpha(90);
                }
                Resources.sprShpBonuses.setFrame(item.getType());
                Resources.sprShpBonuses.setPosition(x + ((grid - Resources.sprShpBonuses.getWidth()) >> 1), iStripY + ((grid - Resources.sprShpBonuses.getHeight()) >> 1));
                Resources.sprShpBonuses.paint(g);
                g.setAlpha(255);
            }
        }

        BoardElements.paint(g);

        // Clipping from just above the board down keeps selectors on the strip and the board while
        // leaving the bubbles above untouched.
        g.setClip(0, Defines.BLOCK_SHIFT_Y - grid - 2, Defines.WIDTH, Defines.HEIGHT);
        if (iEnemySelectorX >= 0) {
            paintSelector(g, 1, iEnemySelectorX, iEnemySelectorY);
        }
        // The player's selectors show only in the player's turn of a running fight, not under a
        // pause or result dialog.
        if (bPlayerTurn && mode == MODE_GAME) {
            if (iPickX >= 0) {
                paintSelector(g, 1, iPickX, iPickY);
            }
            paintSelector(g, 0, iSelectorX, iSelectorY);
        }
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

        BoardElements.paintMessage(g);
    }

    void paintSelector(Graphics g, int iFrame, int x, int y) {
        // Row 0 is drawn on the strip; board row y sits y - 1 cells below the board's top edge.
        int iY = (y == 0) ? iStripY : Defines.BLOCK_SHIFT_Y + (y - 1) * BoardElements.GRID_SIZE_Y;

        Resources.sprBoardSelector.setFrame(iFrame);
        Resources.sprBoardSelector.setPosition(Defines.BLOCK_SHIFT_X + x * BoardElements.GRID_SIZE_X, iY);
        Resources.sprBoardSelector.paint(g);
    }

    /**
     * The bubble image is drawn clipped to its filled part, from the bottom up.
     */
    void paintBubble(Graphics g, int x, int iFilled, String strValue, Image img) {
        int h = Resources.iBubleHeight;

        g.setColor(0x303030);
        g.fillRect(x, iBubbleY, iBubbleW, h);
        // The clip keeps only the bottom iFilled rows: with a height of 40 and iFilled 10, just
        // the lowest quarter of the image shows.
        g.setClip(x, iBubbleY + h - iFilled, iBubbleW, iFilled);
        g.drawImage(img, x, iBubbleY, 0);
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        Fonts.drawStr(strValue, x + ((iBubbleW - Fonts.strWidth(strValue, 0)) >> 1), iBubbleY + h + 1, 0, g);
    }

    /**
     * Shield 0 to 100 as a bar under both bubbles of a side.
     */
    void paintShield(Graphics g, int x, int iShield) {
        // The bar spans both bubbles and the 2-pixel gap; with a bubble width of 30 it is 62 wide,
        // and a shield of 50 fills 31 pixels.
        int w = 2 * iBubbleW + 2;
        int y = iBubbleY + Resources.iBubleHeight + Fonts.iFontHeight + 3;

        g.setColor(0x303030);
        g.fillRect(x, y, w, 4);
        g.setColor(0x40a0ff);
        g.fillRect(x, y, w * iShield / 100, 4);
    }

    /**
     * keyCode is ignored; the direction and fire flags set in Keys are read instead.
     */
    public void keyPressed(int keyCode) {
        if (mode != MODE_GAME) {
            return;
        }

        // One direction per press, in the order right, left, up, down, as on the map.
        if (Keys.key_right) {
            // The selector is clamped to columns 0 to 7 and rows 0 to 8, row 0 being the strip.
            iSelectorX = Math.min(7, iSelectorX + 1);
        } else if (Keys.key_left) {
            iSelectorX = Math.max(0, iSelectorX - 1);
        } else if (Keys.key_up) {
            iSelectorY = Math.max(0, iSelectorY - 1);
        } else if (Keys.key_down) {
            iSelectorY = Math.min(8, iSelectorY + 1);
        } else if (Keys.key_fire) {
            fire(iSelectorX, iSelectorY);
        }
    }

    /**
     * Fire or a tap on a cell: the strip uses its slot; on the board the first gem is picked and a
     * neighbour of it is swapped with it, while any other gem is picked instead.
     */
    void fire(int x, int y) {
        // The pause button works in any phase, but other slots only queue in PH_INPUT, which
        // startTurn sets only for the player.
        if (y == 0) {
            if (x == SLOT_MENU) {
                invokeGameMenu();
            } else if (iPhase == PH_INPUT) {
                iSlotReq = x;
            }
        } else if (iPhase == PH_INPUT && bPlayerTurn) {
            // A neighbour of the picked gem is queued as a swap even when frozen; updateTurn
            // rejects that pair.
            if (iPickX >= 0 && Math.abs(x - iPickX) + Math.abs(y - iPickY) == 1) {
                iSwapX = x;
                iSwapY = y;
            } else if (x == iPickX && y == iPickY) {
                unpick();
            } else if (BoardElements.gameBoard[x][y] >= 0 && BoardElements.gameBoard[x][y] < 10) {
                iPickX = x;
                iPickY = y;
                BoardElements.setPositionedFrame(x, y);
            }
        }
    }

    public void keyReleased(int keyCode) {
        switch (mode) {
        case MODE_GAME: {
            if (Keys.key_fn1) {
                invokeGameMenu();
            }
        }
            break;
        case MODE_PAUSE: {
            // Resuming restarts the game music that leaving the game mode may have stopped.
            if (Keys.key_fn2) {
                SoundManager.playSfx("click.wav");
                mode = MODE_GAME;
                XX.soundManager.Play(XX.MUSIC_GAME_ID, -1);
            } else if (Keys.key_fn1) {
                // Leaving a fight counts as a loss.
                SoundManager.playSfx("click.wav");
                OnePlayer.addScore();
                leaveBattle(false);
            }
        }
            break;
        case MODE_REVIVE: {
            // A revive needs enough coins; without them the same key, like the other one, ends the
            // fight as lost.
            if (Keys.key_fn2 && Globals.iGlobalMoney >= iRevieveCost) {
                SoundManager.playSfx("click.wav");
                MainCanvas.revieve();
            } else if (Keys.key_fn2 || Keys.key_fn1) {
                SoundManager.playSfx("click.wav");
                lose();
            }
        }
            break;
        case MODE_RESULT: {
            if (Keys.key_fn2) {
                SoundManager.playSfx("click.wav");
                leaveBattle(bWon);
            }
        }
            break;
        }
    }

    /**
     * The cell under a point: column 0 to 7 and row 1 to 8 on the board, row 0 on the strip, or
     * -1 elsewhere.
     */
    int cellAt(int x, int y) {
        // The cell is encoded as column * 9 + row, so column 2, row 5 gives 23, and 23 / 9 and 23
        // % 9 recover both.
        int iCol = (x - Defines.BLOCK_SHIFT_X) / BoardElements.GRID_SIZE_X;

        // The left edge is tested apart because integer division rounds toward zero: a point 5
        // pixels left of the board would otherwise give column 0.
        if (x < Defines.BLOCK_SHIFT_X || iCol > 7) {
            return -1;
        }
        if (y >= iStripY && y < iStripY + BoardElements.GRID_SIZE_Y) {
            return iCol * 9;
        }
        if (y >= Defines.BLOCK_SHIFT_Y && y < Defines.BLOCK_SHIFT_Y + 8 * BoardElements.GRID_SIZE_Y) {
            // Board rows start at 1: a point two and a half cells below the board's top gives 2 +
            // 1 = row 3.
            return iCol * 9 + (y - Defines.BLOCK_SHIFT_Y) / BoardElements.GRID_SIZE_Y + 1;
        }
        return -1;
    }

    public void pointerPressed(int x, int y) {
        // Outside MODE_GAME the board ignores taps and only the soft buttons answer.
        int iCell = (mode == MODE_GAME) ? cellAt(x, y) : -1;

        // On the board a tap is a gem, even under a soft button.
        if (iCell >= 0) {
            iSelectorX = iCell / 9;
            iSelectorY = iCell % 9;
            fire(iSelectorX, iSelectorY);
        } else if (Resources.isInLeftButton(x, y)) {
            // A soft-button tap sets exactly one fn flag and calls keyReleased, so it acts like
            // the matching key in every mode.
            Keys.key_fn2 = false;
            Keys.key_fn1 = true;
            keyReleased(Keys.iLeftKey);
        } else if (Resources.isInRightButton(x, y)) {
            Keys.key_fn1 = false;
            Keys.key_fn2 = true;
            keyReleased(Keys.iRightKey);
        }
    }

    /**
     * Dragging a picked gem onto a neighbour swaps the two.
     */
    public void pointerDragged(int x, int y) {
        int iCell = (mode == MODE_GAME) ? cellAt(x, y) : -1;

        // Strip cells (row 0) and cells not next to the picked gem are ignored, so dragging over
        // the strip or far away does nothing.
        if (iCell >= 0 && iCell % 9 != 0 && iPickX >= 0 && Math.abs(iCell / 9 - iPickX) + Math.abs(iCell % 9 - iPickY) == 1) {
            fire(iCell / 9, iCell % 9);
        }
    }

    public void pointerReleased(int x, int y) {
    }

    /**
     * Pauses a running fight; the app going to the background calls it too, maybe twice.
     */
    public void invokeGameMenu() {
        // Only a running fight is paused, so a second call does not reprepare the dialog or leave
        // a revive or result dialog.
        if (mode == MODE_GAME) {
            mode = MODE_PAUSE;
            Resources.prepareConfirmation(XX.texts.getHashedString("PAUSE_Q"));
        }
    }

    /**
     * Restarts the game music whatever the mode, and the repaint shows the current frame again
     * after the app returns.
     */
    public void resume() {
        canvas.repaint();
        XX.soundManager.Play(XX.MUSIC_GAME_ID, -1);
    }

    public int getActualMode() {
        return mode;
    }

    public String getActualModeName() {
        return "Screen game";
    }
}
