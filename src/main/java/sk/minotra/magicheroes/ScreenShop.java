/*
 * Runs the shop screen between battles, where the player spends money on four skills, browses a
 * wrapping strip of clubs and a strip of potions and spells, places purchases into inventory or
 * hand slots, and gains levels from the total money spent. Static setup has to come first:
 * prepareGraphics fixes layout sizes for the screen, generateItems and generateConsumable build
 * the catalogues and their five-slot windows, and then the constructor copies the sizes and
 * centres the club window on the equipped club. update advances a mode machine (0 loading, 1 shop,
 * 2 inventory, 3 confirmation) and forces a repaint every tick, while paint draws the layers for
 * the current mode. Key and pointer handlers change the shared static selection and scroll state,
 * and setVariablesAfterPress then rebuilds the description buffers that the bottom window prints.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Most state is static, so it outlives any one instance; callMap and callMenu replace the active
 * screen, and a later shop built by the constructor picks up the same selection, windows and
 * catalogues.
 */
public class ScreenShop implements IScreen{
    static final int BASE_VALUE = 60;
    static final int MODE_BUY_ITEMS = 2;
    static final int MODE_SELL_ITEMS = 1;
    static final int MODE_UPDATE_SKILLS = 0;
    /**
     * Scratch reference reused by paintBuyItems for the slot being drawn; it carries no meaning
     * between calls.
     */
    static ShopItem shpItm;
    /**
     * Item waiting to be placed by the inventory view. callInventar sets it, and buyItem or
     * equipping a hand spell clears it to null, which keeps a second fire press from placing it
     * again.
     */
    static ShopItem shpItm1;
    /**
     * Soft key ids drawn by paintSoftKeys; update rewrites them every tick for the current mode.
     */
    static int iLeftSoftKey = -9999;
    static int iRightSoftKey = -9999;
    /**
     * Layout coordinates that prepareGraphics fills for a few exact screen sizes; any field the
     * matching branch does not set keeps 0.
     */
    static int SKILL_POS_X = 0;
    static int SKILL_POS_Y = 0;
    static int SKILL_HEIGHT = 0;
    static int LEVEL_POS_X = 0;
    static int LEVEL_POS_Y = 0;
    static int NAME_POS_X = 0;
    static int NAME_POS_Y = 0;
    static int SHIELD_POS_X = 0;
    static int SHIELD_POS_Y = 0;
    static int STRENGTH_POS_X = 0;
    static int STRENGTH_POS_Y = 0;
    static int STRENGTH_WIDTH = 0;
    static int PLAYER_STATS_Y = 0;
    static int PLAYER_LIFE_X = 0;
    static int PLAYER_MANA_X = 0;
    static int SKILL_FONT_POS_X = 0;
    static int SKILL_FONT_POS_Y = 0;
    static int LVL_FONT_POS_X = 0;
    static int LVL_FONT_POS_Y = 0;
    static int BOOK_HIGHLIGHT_X = 0;
    static int BOOK_HIGHLIGHT_Y = 0;
    static int EXP_HIGHLIGHT_X = 0;
    static int EXP_HIGHLIGHT_Y = 0;
    static int PLUS_POS_Y = 0;
    static int PLUS_POS_X = 0;
    static int PLAYER_POS_Y = 0;
    static int PLAYER_POS_X = 0;
    static int SKILL_LEVEL_W = 0;
    static int SKILL_LEVEL_H = 0;
    static int WINDOW_POS_Y = 0;
    static int WINDOW_SIZE_W = 0;
    static int WINDOW_SIZE_H1 = 0;
    static int WINDOW_SIZE_H2 = 0;
    static int WINDOW_SIZE_H3 = 0;
    static int SELECTOR_W = 0;
    static int SELECTOR_H = 0;
    static int SPACE_SELECTOR = 0;
    public static int iOldPosY = -1;
    public static int[] iSpellCosts = new int[]{1, 1, 1, 1, 15, 15, 15};
    public static String[] strStat;
    private static StringBuffer sbText;
    private static StringBuffer sbItmN;
    private static StringBuffer sbEffe;
    private static StringBuffer sbDesc;
    private static StringBuffer sbMana;
    private static StringBuffer sb;
    /**
     * Flags handed on to the map screen by callMap. setContAttributes sets them, and the
     * constructor clears them.
     */
    static boolean newGame;
    static boolean bEnemyBeaten;
    /**
     * Shop row under the cursor: 0-3 are the life, mana, attack and shield skill rows, 4 is the
     * club strip and 5 is the consumable strip. scrollUp and scrollDown clamp it to 0..5.
     */
    static int iSelectedShopItem;
    static int iSelectedItem;
    /**
     * Club catalogue built by generateItems; iItemsSize is its length, and the last two entries
     * are null.
     */
    static ShopItem[] iItems;
    static int iItemsSize;
    /**
     * Visible five-slot club window, rebuilt by the scroll methods as a wrapping run of iItems
     * that starts at iItemDil. Slot 2 is the centred item that buying, the description and the
     * skill bonus text use.
     */
    static ShopItem[] iShpItms;
    static int iItemDil;
    /**
     * Two bonus staffs built by generateItems and kept outside iItems, so scrolling the club strip
     * does not reach them.
     */
    static ShopItem[] bonusClubs;
    /**
     * Consumable catalogue from generateConsumable: eight potions at 0-7, then fifteen spells at
     * 8-22. iShpCons and iConsDil mirror the club window for it.
     */
    static ShopItem[] iItems2;
    static int iConsumSize;
    static ShopItem[] iShpCons;
    static int iConsDil;
    /**
     * Last index of the strip on the selected row, set by scrollUp and scrollDown.
     */
    static int iItemMax;
    /**
     * Cached price of the current selection. setVariablesAfterPress sets it, as does update while
     * loading, and processBuying reads it, so it must be refreshed whenever the row or window
     * changes.
     */
    static int iCostPerSkill;
    /**
     * Slide animation flags. The left key sets bScrollRight, which moves the icons right; the
     * right key sets bScrollLeft. Only one runs at a time, and updateScroll clears it once a full
     * slot has passed.
     */
    static boolean bScrollLeft;
    static boolean bScrollRight;
    /**
     * Pixel offset added to the selected strip while it slides, kept between -(iDiff + icon width)
     * and +(iDiff + icon width).
     */
    static int iScrollX;
    /**
     * Inventory cursor. iInvSelector is the item slot row; iInvSelectorX is 0 for the item column,
     * and 1 or 2 for the left or right spell slot.
     */
    static int iInvSelector;
    static int iInvSelectorX;
    /**
     * Prompt open in mode 3, using the CONF_ numbers; it decides the soft keys in update and the
     * action in updateConfiramtionKeys.
     */
    static int iConfirmationType;
    /**
     * 1 when the centred consumable reports isConsumable (a potion), else 0; used as the icon
     * frame beside the description.
     */
    static int iConsumable;
    /**
     * Frame of the money button. setVariablesAfterPress sets 1 only when the row is -1, and
     * updatePlusFrame keys off it.
     */
    static int iButtonFrame;
    public static byte[] byteUnlock;
    public static int[] iItemCosts;
    public static int[] iItemLevel;
    public static String[] strEffect;
    /**
     * Price step. getMoneyPerLevel adds iStep per tier, and spent money turns into XP as money /
     * iStep * 10; the static block sets it to 30.
     */
    static int iStep;
    /**
     * Pixel gap between icons in both strips; added to the icon width it is also the slide
     * distance of one slot.
     */
    public static int iDiff;
    public static int iPlusFrame;
    /**
     * Mode numbers 0-3 that match the cases in update, paint and the key handlers; those switches
     * use the literals, not these fields.
     */
    final int MODE_LOADING_RES;
    final int MODE_SHOP;
    final int MODE_INVENTAR;
    final int MODE_CONFIRMATION;
    private StringBuffer sbExp;
    /**
     * Confirmation types 0-4, in the numbering callConfirmation takes.
     */
    final int CONF_SWITCH;
    final int CONF_MONEY;
    final int CONF_ITEM;
    final int CONF_CLUB;
    final int CONF_UNLOCK;
    /**
     * Cumulative XP needed for the next level, summed by setExperienceCosts.
     */
    int xpNeedForLevel;
    /**
     * XP earned so far, recomputed every shop tick from total money spent.
     */
    int iActualXps;
    /**
     * Price multiplier of the last level bracket that setExperienceCosts visited.
     */
    int multiplicator;
    /**
     * Window sizes copied from the static layout when the screen is built, so prepareGraphics must
     * have run before construction.
     */
    int iWinW;
    int iWinH1;
    int iWinH2;
    int iWinH3;
    int spaceBetween;
    /**
     * Layout positions. calculateShopScreen fixes most of them; paintShop moves iPosWinX and
     * iPosWinY as it stacks the three windows.
     */
    int iPosWinX;
    int iPosWinY;
    int iChainPosY;
    int iChainDiffY;
    int iCoinPosY;
    int plBackX;
    int plBackY;
    int iIconsPosX;
    int iIconsPosY;
    int iSpaceBtwItms;
    int iSelectorW;
    int iSelectorX;
    int iScrollBarW;
    int iScrollBarH;
    int iGap;
    int iFirstGap;
    int iStartPosY;
    /**
     * Number of non-empty description lines, used to centre the text block vertically.
     */
    int iTextLines;
    Canvas canvas;
    /**
     * Starts at 0 so that the first update tick loads resources and lays out the screen.
     */
    int mode;
    
    /**
     * Sets layout constants only for exact matches of seven screen sizes; on any other size every
     * field keeps its previous value. The 240x400 and 320x240 branches set the character sheet
     * coordinates but no window or selector sizes, while the other five set only those. This must
     * run before the constructor, which copies WINDOW_SIZE_* and SELECTOR_* into instance fields.
     */
    public static void prepareGraphics(int w, int h) {
        if (w == 176 && h == 220) {
            WINDOW_SIZE_W = 150;
            WINDOW_SIZE_H1 = 100;
            WINDOW_SIZE_H2 = 48;
            WINDOW_SIZE_H3 = 53;
            SELECTOR_W = 40;
            SELECTOR_H = 26;
            SPACE_SELECTOR = 100;
        }
        if (w == 240 && h == 320) {
            WINDOW_SIZE_W = 200;
            WINDOW_SIZE_H1 = 130;
            WINDOW_SIZE_H2 = 70;
            WINDOW_SIZE_H3 = 70;
            SELECTOR_W = 40;
            SELECTOR_H = 26;
            SPACE_SELECTOR = 100;
        }
        if (w == 240 && h == 400) {
            SKILL_POS_X = 6;
            SKILL_POS_Y = 33;
            SKILL_HEIGHT = 6;
            LEVEL_POS_X = 11;
            LEVEL_POS_Y = 30;
            NAME_POS_X = 11;
            NAME_POS_Y = 15;
            SHIELD_POS_X = 82;
            SHIELD_POS_Y = 102;
            STRENGTH_POS_X = 82;
            STRENGTH_POS_Y = 138;
            STRENGTH_WIDTH = 37;
            PLAYER_STATS_Y = 32;
            PLAYER_LIFE_X = 80;
            PLAYER_MANA_X = 97;
            SKILL_FONT_POS_X = 212;
            SKILL_FONT_POS_Y = 14;
            LVL_FONT_POS_X = 160;
            LVL_FONT_POS_Y = 14;
            BOOK_HIGHLIGHT_X = 179;
            BOOK_HIGHLIGHT_Y = 1;
            EXP_HIGHLIGHT_X = 123;
            EXP_HIGHLIGHT_Y = 2;
            PLUS_POS_Y = 0;
            PLUS_POS_X = 22;
            PLAYER_POS_Y = 80;
            PLAYER_POS_X = 15;
            SKILL_LEVEL_W = 57;
            SKILL_LEVEL_H = 5;
            WINDOW_POS_Y = 10;
        }
        if (w == 320 && h == 240) {
            NAME_POS_X = 70;
            NAME_POS_Y = 10;
            LEVEL_POS_X = 70;
            LEVEL_POS_Y = 23;
            STRENGTH_WIDTH = 26;
            STRENGTH_POS_X = 131;
            STRENGTH_POS_Y = 108;
            SHIELD_POS_X = 131;
            SHIELD_POS_Y = 80;
            PLAYER_STATS_Y = 24;
            PLAYER_LIFE_X = 125;
            PLAYER_MANA_X = 140;
            SKILL_POS_X = -58;
            SKILL_POS_Y = 26;
            SKILL_HEIGHT = 3;
            PLUS_POS_Y = 0;
            PLUS_POS_X = 17;
            SKILL_FONT_POS_X = 230;
            SKILL_FONT_POS_Y = 10;
            LVL_FONT_POS_X = 185;
            LVL_FONT_POS_Y = 10;
            BOOK_HIGHLIGHT_X = 206;
            BOOK_HIGHLIGHT_Y = 1;
            EXP_HIGHLIGHT_X = 161;
            EXP_HIGHLIGHT_Y = 1;
            PLAYER_POS_Y = 65;
            PLAYER_POS_X = 87;
            SKILL_LEVEL_W = 45;
            SKILL_LEVEL_H = 6;
            WINDOW_POS_Y = 5;
        }
        if (w == 320 && h == 480) {
            WINDOW_SIZE_W = 285;
            WINDOW_SIZE_H1 = 220;
            WINDOW_SIZE_H2 = 100;
            // Makes the bottom window tall enough for ten text lines in the loaded font, so Fonts
            // must be ready first; a 16-pixel font, for example, gives 160.
            WINDOW_SIZE_H3 = Fonts.iFontHeight * 10;
            SELECTOR_W = 60;
            SELECTOR_H = 30;
            SPACE_SELECTOR = 125;
        }
        if (w == 360 && h == 640) {
            WINDOW_SIZE_W = 300;
            WINDOW_SIZE_H1 = 200;
            WINDOW_SIZE_H2 = 140;
            WINDOW_SIZE_H3 = Fonts.iFontHeight * 10;
            SELECTOR_W = 60;
            SELECTOR_H = 30;
            SPACE_SELECTOR = 125;
        }
        if (w == 480 && h == 800) {
            WINDOW_SIZE_W = 400;
            WINDOW_SIZE_H1 = 280;
            WINDOW_SIZE_H2 = 150;
            WINDOW_SIZE_H3 = Fonts.iFontHeight * 10;
            SELECTOR_W = 80;
            SELECTOR_H = 50;
            SPACE_SELECTOR = 165;
        }
    }
    
    /**
     * Builds all 23 consumables and the initial five-slot window. Entry i takes its price and
     * required level from iItemCosts[i] and iItemLevel[i], so both tables need at least 23 values;
     * iShpCons must already be allocated.
     */
    public static void generateConsumable() {
        iConsumSize = 23;
        ScreenShop.iItems2 = new ShopItem[iConsumSize];
        for (int i = 0; i < iConsumSize; ++i) {
            // Positions 0-7 are potions: created with the consumable flag true and zeros for the
            // spell-specific arguments, and all sharing the looked-up potion name.
            if (i < 8) {
                ShopItem itmPotion = new ShopItem();
                itmPotion.createItem(i, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 0, true, i, 0, XX.texts.getHashedString("POTION"));
                ScreenShop.iItems2[i] = itmPotion;
            }
            else {
                // Positions 8-22 are spells with the consumable flag false. Each branch supplies
                // its own constants and name, and passes i as well.
                ShopItem itmCons = new ShopItem();
                if (i == 8) {
                    itmCons.createItem(8, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 0, false, i, 90, "STRIKE");
                }
                if (i == 9) {
                    itmCons.createItem(19, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 1, false, i, 33, "DEBILITATE");
                }
                if (i == 10) {
                    itmCons.createItem(17, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 2, false, i, 50, "JUDGEMENT");
                }
                if (i == 11) {
                    itmCons.createItem(18, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 0, false, i, 66, "DISPELL");
                }
                if (i == 12) {
                    itmCons.createItem(10, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 1, false, i, 40, "BLOCK FREEZE");
                }
                if (i == 13) {
                    itmCons.createItem(16, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 2, false, i, 70, "INTERCEPT");
                }
                if (i == 14) {
                    itmCons.createItem(12, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 0, false, i, 50, "EARTHSHOCK");
                }
                if (i == 15) {
                    itmCons.createItem(15, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 1, false, i, 66, "EVOCATION");
                }
                if (i == 16) {
                    itmCons.createItem(11, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 2, false, i, 66, "BLOCK FREEZE II");
                }
                if (i == 17) {
                    itmCons.createItem(22, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 0, false, i, 66, "WHIRLWIND");
                }
                if (i == 18) {
                    itmCons.createItem(9, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 1, false, i, 180, "SHADOW STRIKE");
                }
                if (i == 19) {
                    itmCons.createItem(13, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 2, false, i, 100, "EARTHQUAKE");
                }
                if (i == 20) {
                    itmCons.createItem(14, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 0, false, i, 115, "CORRUPTION");
                }
                if (i == 21) {
                    itmCons.createItem(20, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 1, false, i, 140, "MINDFREEZE");
                }
                if (i == 22) {
                    itmCons.createItem(21, ScreenShop.iItemCosts[i], ScreenShop.iItemLevel[i], 2, false, i, 180, "ARMAGEDDON");
                }
                ScreenShop.iItems2[i] = itmCons;
            }
        }
        // The window starts at iConsDil 21, so the slots hold items 21, 22, 0, 1 and 2, and
        // centred slot 2 is the first potion. The scroll methods later rebuild from iConsDil with
        // the same wrap.
        ScreenShop.iShpCons[0] = ScreenShop.iItems2[21];
        ScreenShop.iShpCons[1] = ScreenShop.iItems2[22];
        ScreenShop.iShpCons[2] = ScreenShop.iItems2[0];
        ScreenShop.iShpCons[3] = ScreenShop.iItems2[1];
        ScreenShop.iShpCons[4] = ScreenShop.iItems2[2];
        ScreenShop.iConsDil = 21;
    }
    
    // Fills the five visible club slots around the currently equipped club.
    public static void setActualClub() {
        // Reads OnePlayer.getClubIdx for every slot and needs iItems filled by generateItems.
        final int iMaxSize = ScreenShop.iItemsSize - 1;
        ScreenShop.iShpItms[0] = ScreenShop.iItems[((OnePlayer.getClubIdx() - 2 < 0) ? (ScreenShop.iItemsSize + OnePlayer.getClubIdx() - 2) : (OnePlayer.getClubIdx() - 2))];
        ScreenShop.iShpItms[1] = ScreenShop.iItems[((OnePlayer.getClubIdx() - 1 < 0) ? (ScreenShop.iItemsSize + OnePlayer.getClubIdx() - 1) : (OnePlayer.getClubIdx() - 1))];
        ScreenShop.iShpItms[2] = ScreenShop.iItems[OnePlayer.getClubIdx()];
        ScreenShop.iShpItms[3] = ScreenShop.iItems[((OnePlayer.getClubIdx() + 1 > iMaxSize) ? (OnePlayer.getClubIdx() + 1 + 1 - iMaxSize) : (OnePlayer.getClubIdx() + 1))];
        ScreenShop.iShpItms[4] = ScreenShop.iItems[((OnePlayer.getClubIdx() + 1 + 1 > iMaxSize) ? (OnePlayer.getClubIdx() + 1 + 1 - iMaxSize) : (OnePlayer.getClubIdx() + 1 + 1))];
        // Stores the window start, wrapped below zero, so that scrollItemsLeft and
        // scrollItemsRight continue from here. For example, club 1 with 24 entries gives 24 + 1 -
        // 2 = 23, with iItems[23] in slot 0 and iItems[0] in slot 1.
        ScreenShop.iItemDil = ((OnePlayer.getClubIdx() - 2 < 0) ? (ScreenShop.iItemsSize + OnePlayer.getClubIdx() - 2) : (OnePlayer.getClubIdx() - 2));
    }
    
    /**
     * Builds the club catalogue and a window that opens on the free starting staff. After entry 0,
     * each price tier repeats three variants with rising required levels, and setStats gives each
     * club four stat numbers that getStatInc later reads per stat. iShpItms must already be
     * allocated.
     */
    public static void generateItems() {
        ScreenShop.bonusClubs = new ShopItem[2];
        final ShopItem bonusWar = new ShopItem();
        // Both bonus staffs have price and level 0 and live only in bonusClubs.
        bonusWar.createItem(0, 0, 0, 0, false, 16, 0, "STAFF");
        bonusWar.setStats(5, 5, 5, 5);
        ScreenShop.bonusClubs[0] = bonusWar;
        final ShopItem bonusMagic = new ShopItem();
        bonusMagic.createItem(1, 0, 0, 0, false, 17, 0, "STAFF");
        bonusMagic.setStats(20, 20, 20, 20);
        ScreenShop.bonusClubs[1] = bonusMagic;
        ScreenShop.iItemsSize = 24;
        ScreenShop.iItems = new ShopItem[ScreenShop.iItemsSize];
        final ShopItem item0 = new ShopItem();
        // Entry 0 is free with no level requirement; setVariablesAfterPress shows it as owned
        // instead of priced.
        item0.createItem(0, 0, 0, 0, false, 0, 0, "NOOB STAFF");
        item0.setStats(0, 0, 0, 0);
        ScreenShop.iItems[0] = item0;
        final ShopItem item1 = new ShopItem();
        item1.createItem(1, 2000, 1, 0, false, 1, 0, "STAFF OF WAR");
        item1.setStats(5, 0, 5, 0);
        ScreenShop.iItems[1] = item1;
        final ShopItem item2 = new ShopItem();
        item2.createItem(2, 2000, 1, 0, false, 2, 0, "STAFF OF MAGIC");
        item2.setStats(0, 5, 0, 5);
        ScreenShop.iItems[2] = item2;
        final ShopItem item3 = new ShopItem();
        item3.createItem(3, 2000, 1, 0, false, 3, 0, "STAFF OF HEAL");
        item3.setStats(5, 5, 0, 0);
        ScreenShop.iItems[3] = item3;
        final ShopItem item4 = new ShopItem();
        item4.createItem(4, 10000, 2, 0, false, 4, 0, "GREAT STAFF OF WAR");
        item4.setStats(10, 0, 10, 0);
        ScreenShop.iItems[4] = item4;
        final ShopItem item5 = new ShopItem();
        item5.createItem(5, 10000, 2, 0, false, 5, 0, "GREAT STAFF OF MAGIC");
        item5.setStats(0, 10, 0, 10);
        ScreenShop.iItems[5] = item5;
        final ShopItem item6 = new ShopItem();
        item6.createItem(0, 10000, 2, 0, false, 6, 0, "GREAT STAFF OF HEAL");
        item6.setStats(10, 10, 0, 0);
        ScreenShop.iItems[6] = item6;
        final ShopItem item7 = new ShopItem();
        item7.createItem(1, 25000, 22, 0, false, 7, 0, "GREATER STAFF OF WAR");
        item7.setStats(20, 0, 20, 0);
        ScreenShop.iItems[7] = item7;
        final ShopItem item8 = new ShopItem();
        item8.createItem(2, 25000, 22, 0, false, 8, 0, "GREATER STAFF OF MAGIC");
        item8.setStats(0, 20, 0, 20);
        ScreenShop.iItems[8] = item8;
        final ShopItem item9 = new ShopItem();
        item9.createItem(3, 25000, 22, 0, false, 9, 0, "GREATER STAFF OF HEAL");
        item9.setStats(20, 20, 0, 0);
        ScreenShop.iItems[9] = item9;
        final ShopItem item10 = new ShopItem();
        item10.createItem(4, 40000, 23, 0, false, 10, 0, "GREATEST STAFF OF WAR");
        item10.setStats(25, 0, 25, 0);
        ScreenShop.iItems[10] = item10;
        final ShopItem item11 = new ShopItem();
        item11.createItem(5, 40000, 23, 0, false, 11, 0, "GREATEST STAFF OF MAGIC");
        item11.setStats(0, 25, 0, 25);
        ScreenShop.iItems[11] = item11;
        final ShopItem item12 = new ShopItem();
        item12.createItem(0, 40000, 23, 0, false, 12, 0, "GREATEST STAFF OF HEAL");
        item12.setStats(25, 25, 0, 0);
        ScreenShop.iItems[12] = item12;
        final ShopItem item13 = new ShopItem();
        item13.createItem(1, 80000, 24, 0, false, 13, 0, "EPIC STAFF OF WAR");
        item13.setStats(30, 0, 30, 0);
        ScreenShop.iItems[13] = item13;
        final ShopItem item14 = new ShopItem();
        item14.createItem(2, 80000, 24, 0, false, 14, 0, "EPIC STAFF OF MAGIC");
        item14.setStats(0, 30, 0, 30);
        ScreenShop.iItems[14] = item14;
        final ShopItem item15 = new ShopItem();
        item15.createItem(3, 80000, 24, 0, false, 15, 0, "EPIC STAFF OF HEAL");
        item15.setStats(30, 30, 0, 0);
        ScreenShop.iItems[15] = item15;
        final ShopItem item16 = new ShopItem();
        item16.createItem(4, 160000, 43, 0, false, 16, 0, "NIBELUNG");
        item16.setStats(40, 0, 40, 0);
        ScreenShop.iItems[16] = item16;
        final ShopItem item17 = new ShopItem();
        item17.createItem(5, 160000, 43, 0, false, 17, 0, "SHADOWSTAFF");
        item17.setStats(0, 40, 0, 40);
        ScreenShop.iItems[17] = item17;
        final ShopItem item18 = new ShopItem();
        item18.createItem(0, 160000, 43, 0, false, 18, 0, "PEACEKEEPER");
        item18.setStats(40, 40, 0, 0);
        ScreenShop.iItems[18] = item18;
        final ShopItem item19 = new ShopItem();
        item19.createItem(1, 300000, 44, 0, false, 19, 0, "DRAGONWRATH");
        item19.setStats(50, 0, 50, 0);
        ScreenShop.iItems[19] = item19;
        final ShopItem item20 = new ShopItem();
        item20.createItem(2, 300000, 44, 0, false, 20, 0, "ABRACADAVER");
        item20.setStats(0, 50, 0, 50);
        ScreenShop.iItems[20] = item20;
        final ShopItem item21 = new ShopItem();
        item21.createItem(3, 300000, 44, 0, false, 21, 0, "LIFEBINDER");
        item21.setStats(50, 50, 0, 0);
        ScreenShop.iItems[21] = item21;
        // The last two entries stay null. The strip draws a lock for them, the description shows
        // the bonus label with "???", and processBuying ignores them.
        ScreenShop.iItems[22] = null;
        ScreenShop.iItems[23] = null;
        // The window starts at iItemDil 22, so slots 0 and 1 hold the null entries and slot 2
        // holds the free staff.
        ScreenShop.iShpItms[0] = ScreenShop.iItems[22];
        ScreenShop.iShpItms[1] = ScreenShop.iItems[23];
        ScreenShop.iShpItms[2] = ScreenShop.iItems[0];
        ScreenShop.iShpItms[3] = ScreenShop.iItems[1];
        ScreenShop.iShpItms[4] = ScreenShop.iItems[2];
        ScreenShop.iItemDil = 22;
    }
    
    /**
     * Returns the catalogue entry directly: null for 22 and 23, and an index outside 0-23 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ShopItem getclubByIdx(final int idx) {
        return ScreenShop.iItems[idx];
    }
    
    @Override
    public int getActualMode() {
        return this.mode;
    }
    
    @Override
    public String getActualModeName() {
        return "Screen shop";
    }
    
    /**
     * Sums XP for every level from 1 to the current one, so the figure is cumulative, like
     * iActualXps, which counts all money ever spent. Each level adds getMoneyPerLevel(level - 1)
     * times its bracket multiplier (2 up to level 20, rising by one every ten levels to 7 past
     * 60), then divides by iStep and multiplies by 10. At level 2: (60 * 2 / 30) * 10 = 40 plus
     * (90 * 2 / 30) * 10 = 60, giving 100. At level 0 the loop is skipped and the need is 0.
     */
    public void setExperienceCosts() {
        this.xpNeedForLevel = 0;
        // The starting value taken from the field is overwritten on the first pass, so it only
        // matters when the loop does not run.
        for (int iMultiplicator = this.multiplicator, i = 1; i <= OnePlayer.getLevel(); ++i) {
            if (i <= 20) {
                iMultiplicator = (this.multiplicator = 2);
            }
            else if (i <= 30) {
                iMultiplicator = (this.multiplicator = 3);
            }
            else if (i <= 40) {
                iMultiplicator = (this.multiplicator = 4);
            }
            else if (i <= 50) {
                iMultiplicator = (this.multiplicator = 5);
            }
            else if (i <= 60) {
                iMultiplicator = (this.multiplicator = 6);
            }
            else {
                iMultiplicator = (this.multiplicator = 7);
            }
            // Multiplication comes before the integer division. With iStep 30, every
            // getMoneyPerLevel value is a multiple of 30, so the division loses nothing.
            this.xpNeedForLevel += this.getMoneyPerLevel(i - 1) * iMultiplicator / ScreenShop.iStep * 10;
        }
    }
    
    /**
     * Queues images for everything whose required level equals lvl, then confirms the queue with
     * Resources.confirmImages. Consumables queue their type, and clubs queue their type plus 50.
     * The loop bound is iConsumSize, so generateConsumable must have run; null club entries are
     * skipped.
     */
    public void fillUnlockItems(final int lvl) {
        for (int i = 0; i < ScreenShop.iConsumSize; ++i) {
            if (lvl == ScreenShop.iItems2[i].getReqLvl()) {
                Resources.addImageToConf(ScreenShop.iItems2[i].getType());
            }
            if (i < ScreenShop.iItemsSize && ScreenShop.iItems[i] != null && lvl == ScreenShop.iItems[i].getReqLvl()) {
                Resources.addImageToConf(ScreenShop.iItems[i].getType() + 50);
            }
        }
        Resources.confirmImages();
    }
    
    /**
     * Runs every shop tick. It converts total spent money to XP by the same money / iStep * 10
     * rule and raises at most one level per call, so a large jump climbs one level per tick; for
     * example, 95 spent gives 95 / 30 = 3, which is 30 XP. When the new level is flagged in
     * byteUnlock, it opens the unlock prompt (mode 3), and further checks wait until that prompt
     * closes.
     */
    public void checkLevelCondition() {
        this.iActualXps = OnePlayer.getSpentMoney() / ScreenShop.iStep * 10;
        if (this.iActualXps >= this.xpNeedForLevel) {
            OnePlayer.increaseLevel();
            // Levels above 59 read the last slot, keeping the index inside the 60-entry table.
            if (ScreenShop.byteUnlock[(OnePlayer.getLevel() <= 59) ? OnePlayer.getLevel() : 59] == 1) {
                this.callConfirmation(4);
                this.fillUnlockItems(OnePlayer.getLevel());
            }
            // Recomputed after the level rises, so the next comparison uses the new, larger total.
            this.setExperienceCosts();
        }
    }
    
    /**
     * Passes the beaten flag to ScreenMap.changePointAndSave at once and keeps both flags for
     * callMap. The constructor resets them, so they reach the map only if this is called after the
     * shop is built.
     */
    public static void setContAttributes(final boolean bNew, final boolean bBeaten) {
        ScreenShop.newGame = bNew;
        ScreenShop.bEnemyBeaten = bBeaten;
        ScreenMap.changePointAndSave(ScreenShop.bEnemyBeaten);
    }
    
    /**
     * Order matters: the window sizes come from the static layout, the level cost needs the
     * player's level, and setActualClub needs iItems. setVariablesAfterPress runs once for
     * whatever row was left selected and again after the row is reset to 0, so the buffers start
     * out describing the life skill.
     */
    ScreenShop(final Canvas canvas) {
        this.MODE_LOADING_RES = 0;
        this.MODE_SHOP = 1;
        this.MODE_INVENTAR = 2;
        this.MODE_CONFIRMATION = 3;
        this.sbExp = new StringBuffer();
        this.CONF_SWITCH = 0;
        this.CONF_MONEY = 1;
        this.CONF_ITEM = 2;
        this.CONF_CLUB = 3;
        this.CONF_UNLOCK = 4;
        this.xpNeedForLevel = 0;
        this.iActualXps = 0;
        this.multiplicator = 1;
        this.iWinW = ScreenShop.WINDOW_SIZE_W;
        this.iWinH1 = ScreenShop.WINDOW_SIZE_H1;
        this.iWinH2 = ScreenShop.WINDOW_SIZE_H2;
        this.iWinH3 = ScreenShop.WINDOW_SIZE_H3;
        this.spaceBetween = 0;
        this.iPosWinX = 0;
        this.iPosWinY = 0;
        this.iChainPosY = 0;
        this.iChainDiffY = 0;
        this.iCoinPosY = 0;
        this.plBackX = 0;
        this.plBackY = 0;
        this.iIconsPosX = 0;
        this.iIconsPosY = 0;
        this.iSpaceBtwItms = 0;
        this.iSelectorW = 0;
        this.iSelectorX = 0;
        this.iScrollBarW = ScreenShop.SELECTOR_W;
        this.iScrollBarH = ScreenShop.SELECTOR_H;
        this.iGap = 5;
        this.iFirstGap = 5;
        this.iStartPosY = 0;
        this.iTextLines = 0;
        ScreenShop.newGame = false;
        ScreenShop.bEnemyBeaten = false;
        this.setVariablesAfterPress();
        OnePlayer.redistributeLifePoint();
        OnePlayer.redistributeManaPoint();
        this.setExperienceCosts();
        ScreenShop.iSelectedShopItem = 0;
        this.setVariablesAfterPress();
        OnePlayer.resetAfterScore();
        setActualClub();
        // sbMana was just cleared by setVariablesAfterPress, so it holds only the label until the
        // next rebuild.
        ScreenShop.sbMana.append(XX.texts.getHashedString("MN_CONS"));
        this.canvas = canvas;
        // Mode 0 defers resource loading and layout to the first update tick.
        this.mode = 0;
        XX.soundManager.Play(XX.MUSIC_MENU_ID,-1);
    }
    
    public void release() {
    }
    
    /**
     * Advances the mode machine once per tick and then repaints synchronously through
     * serviceRepaints, so paint sees the state just set. Mode 0 runs once: it loads the player and
     * club sprites, caches the life skill price and lays out the screen before switching to the
     * shop.
     */
    @Override
    public void update(final long tick) {
        switch (this.mode) {
            case 0: {
                Resources.loadPlayer(OnePlayer.getPlayerType(), OnePlayer.getClubType());
                ScreenShop.iCostPerSkill = this.getMoneyPerLevel(OnePlayer.getPlayerSkill(0) - OnePlayer.getStartSkillDelta(0));
                this.calculateShopScreen();
                this.mode = 1;
                break;
            }
            case 1: {
                // Shop tick order: the slide animation first, then the level check, which may
                // switch to mode 3 for an unlock.
                this.updateScroll();
                this.checkLevelCondition();
                OnePlayer.update();
                ScreenShop.iLeftSoftKey = 0;
                ScreenShop.iRightSoftKey = 6;
                updatePlusFrame();
                break;
            }
            case 2: {
                ScreenShop.iLeftSoftKey = 4;
                ScreenShop.iRightSoftKey = -9999;
                break;
            }
            case 3: {
                Resources.updateConfirmation();
                ScreenShop.iLeftSoftKey = 1;
                ScreenShop.iRightSoftKey = 11;
                // The not-enough-money and unlock prompts hide the left key. That leaves only the
                // right key, which updateConfiramtionKeys treats as closing those prompts.
                if (ScreenShop.iConfirmationType == 1) {
                    ScreenShop.iLeftSoftKey = -9999;
                }
                if (ScreenShop.iConfirmationType == 4) {
                    ScreenShop.iLeftSoftKey = -9999;
                    ScreenShop.iRightSoftKey = 1;
                    break;
                }
                break;
            }
        }
        this.canvas.repaint();
        this.canvas.serviceRepaints();
    }
    
    /**
     * Equal amounts count as affordable: 100 money buys an item costing 100.
     */
    public static boolean canBeBuied(final int iMoney, final int iCost) {
        return iMoney >= iCost;
    }
    
    // Cost of a tier: base 60 plus iStep times each tier up to iTier.
    int getMoneyPerLevel(final int iTier) {
        // Recursion depth equals iTier, which must not be negative. With iStep 30 the tiers cost
        // 60, 90, 150 and 240 for 0 to 3, that is 60 + 30 * iTier * (iTier + 1) / 2. The literal
        // 60 has the same value as BASE_VALUE.
        final int i = (iTier == 0) ? 60 : this.getMoneyPerLevel(iTier - 1);
        return ScreenShop.iStep * iTier + i;
    }
    
    /**
     * Layers the shop under the inventory or confirmation overlay. Mode 0 draws only the soft
     * keys, because the layout is not computed until the first update.
     */
    @Override
    public void paint(final Graphics g) {
        switch (this.mode) {
            case 1: {
                this.paintWholeShop(g);
                break;
            }
            case 2: {
                this.paintWholeShop(g);
                this.paintInventart(g);
                break;
            }
            case 3: {
                this.paintWholeShop(g);
                Resources.paintConfirm(g);
                break;
            }
        }
        this.paintSoftKeys(g);
    }
    
    /**
     * Draws both soft keys with the ids that update chose for the current mode.
     */
    public void paintSoftKeys(final Graphics g) {
        Resources.drawLeftSoftKey(ScreenShop.iLeftSoftKey, true, g);
        Resources.drawRightSoftKey(ScreenShop.iRightSoftKey, true, g);
    }
    
    public void paintWholeShop(final Graphics g) {
        Resources.paintMenuBackground(g);
        this.paintShop(g);
    }
    
    /**
     * Lays out a centred panel one row taller than the inventory. A header two wood heights tall
     * holds a menu icon, the left column shows one slot per inventory item, and the left and right
     * hand spell slots sit on the last item row beside a preview of the player. Shifts bind after
     * subtraction, so (H - iInvH + iHeaderH) >> 1 centres header and body together; for example, H
     * 320, iInvH 120 and a header of 40 give iInvY 120 and a header from 80. pointerPressed
     * recomputes this geometry to map taps, so changes here must be mirrored there.
     */
    public void paintInventart(final Graphics g) {
        final int iHeaderH = Resources.iWoodWinH << 1;
        final int iInvSize = OnePlayer.getInventarSize();
        final int iInvH = (iInvSize + 1) * Resources.iShopItmH;
        final int iInvW = Defines.WIDTH - 80;
        final int iInvX = Defines.WIDTH - iInvW >> 1;
        final int iInvY = Defines.HEIGHT - iInvH + iHeaderH >> 1;
        final int iSelectW = Resources.iShopItmH << 1;
        final int iItemDiffX = iSelectW - Resources.iShpBonusW >> 1;
        final int iItemDiffY = Resources.iShopItmH - Resources.iShpBonusH >> 1;
        int iPosY = iInvY + (Resources.iShopItmH >> 1);
        final int iPosX = iInvX + 2;
        final int iBackPosX = iPosX + iSelectW + (iInvW - iSelectW - Resources.iShpBackW >> 1);
        final int iBackPosY = iInvY + (Resources.iShopItmH >> 1);
        // Centres the pair of spell slots, each iSelectW wide, in the space right of the item
        // column.
        final int iSpellPosX = iPosX + iSelectW + (iInvW - iSelectW * 3 >> 1);
        Resources.paintRaster(g);
        Resources.paintWoodBlock(iInvX, iInvY - iHeaderH, iInvW, iHeaderH, g);
        Resources.sprMenuIcons.setFrame(12);
        Resources.sprMenuIcons.setPosition(Defines.WIDTH - Resources.iMenuIconsW >> 1, iInvY - iHeaderH + (iHeaderH - Resources.iMenuIconsH >> 1));
        Resources.sprMenuIcons.paint(g);
        Resources.paintWoodBlock(iInvX, iInvY, iInvW, iInvH, g);
        final int iIconX = iSelectW - Resources.iIContTypeW >> 1;
        final int iIconY = Resources.iShopItmH - Resources.iIContTypeh >> 1;
        for (int i = 0; i < iInvSize; ++i) {
            Resources.paintBlackWin(iPosX, iPosY, iSelectW, 0, g);
            Resources.sprIconType.setFrame(1);
            Resources.sprIconType.setPosition(iPosX + iIconX, iPosY + iIconY);
            Resources.sprIconType.paint(g);
            // The highlight applies here only while the cursor is in the item column.
            if (ScreenShop.iInvSelectorX == 0 && i == ScreenShop.iInvSelector) {
                Resources.paintBlueWin(iPosX, iPosY, iSelectW, 0, g);
            }
            if (OnePlayer.getItem(i) != null) {
                Resources.sprShpBonuses.setFrame(OnePlayer.getItem(i).getType());
                Resources.sprShpBonuses.setPosition(iPosX + iItemDiffX, iPosY + iItemDiffY);
                Resources.sprShpBonuses.paint(g);
            }
            iPosY += Resources.iShopItmH;
        }
        // Steps back to the last item row so the spell slots share it.
        iPosY -= Resources.iShopItmH;
        for (int i = 0; i < 2; ++i) {
            Resources.paintBlackWin(i * iSelectW + iSpellPosX, iPosY, iSelectW, 0, g);
            Resources.sprIconType.setFrame(0);
            Resources.sprIconType.setPosition(i * iSelectW + iSpellPosX + iIconX, iPosY + iIconY);
            Resources.sprIconType.paint(g);
            // iInvSelectorX 1 highlights the left slot (i = 0), and 2 highlights the right slot (i
            // = 1).
            if (ScreenShop.iInvSelectorX != 0 && i == ScreenShop.iInvSelectorX - 1) {
                Resources.paintBlueWin(i * iSelectW + iSpellPosX, iPosY, iSelectW, 0, g);
            }
            if (OnePlayer.getLeftHandSpell() != null) {
                Resources.sprShpBonuses.setFrame(OnePlayer.getLeftHandSpell().getType());
                Resources.sprShpBonuses.setPosition(iSpellPosX + iItemDiffX, iPosY + iItemDiffY);
                Resources.sprShpBonuses.paint(g);
            }
            if (OnePlayer.getRightHandSpell() != null) {
                Resources.sprShpBonuses.setFrame(OnePlayer.getRightHandSpell().getType());
                Resources.sprShpBonuses.setPosition(iSpellPosX + iItemDiffX + iSelectW, iPosY + iItemDiffY);
                Resources.sprShpBonuses.paint(g);
            }
        }
        g.drawImage(Resources.imgShpBack, iBackPosX, iBackPosY, 0);
        // Stands the player 5 pixels in from the backdrop's left edge and 2 above its bottom, the
        // same placement paintShop uses.
        OnePlayer.setPosition(iBackPosX + 5, Resources.iShpBackH + iBackPosY - Resources.sprPlayer.getHeight() - 2);
        OnePlayer.paint(g, false, true);
    }
    
    /**
     * Computes positions once per load. It runs while iPosWinY is still 0, so values built from it
     * are offsets from the top. iStartPosY centres the three stacked windows plus the chain gap
     * vertically; on 240x320 with a 15-pixel chain that is (320 - 130 - 70 - 70 - 5) >> 1 = 22.
     * plBackY first holds the backdrop top inside the upper window, which iIconsPosY and
     * iSpaceBtwItms use, and only afterwards moves below the title line, so that order must stay.
     */
    public void calculateShopScreen() {
        this.spaceBetween = Resources.iChainH / 3;
        this.iPosWinX = 0;
        this.iStartPosY = Defines.HEIGHT - this.iWinH1 - this.iWinH2 - this.iWinH3 - this.spaceBetween >> 1;
        this.iChainPosY = this.iPosWinY + this.iWinH1 + this.iWinH2;
        this.iChainDiffY = Resources.iChainH - this.spaceBetween >> 1;
        this.iCoinPosY = this.iPosWinY + 5;
        this.plBackX = (Defines.WIDTH - this.iWinW >> 1) + ((this.iWinW >> 1) - Resources.iShpBackW >> 1);
        this.plBackY = this.iPosWinY + (this.iWinH1 - Resources.iShpBackH >> 1);
        this.iIconsPosX = (Defines.WIDTH >> 1) + ((this.iWinW >> 1) - Resources.iShpBackW >> 1) + 12;
        this.iIconsPosY = this.plBackY;
        // Splits the height left below the backdrop's top margin into five equal gaps around the
        // four skill icons.
        this.iSpaceBtwItms = (this.iWinH1 - (this.plBackY - this.iPosWinY) - (Resources.iShpIconsH << 2)) / 5;
        this.iSelectorW = Resources.iShpBackW + 6;
        this.iSelectorX = (Defines.WIDTH >> 1) + ((this.iWinW >> 1) - this.iSelectorW >> 1);
        // Sets the final backdrop top 5 pixels plus one text line below the first window, leaving
        // the line that paintLevel draws above it.
        this.plBackY = this.iStartPosY + 5 + Fonts.iFontHeight;
    }
    
    /**
     * Draws the three windows from iStartPosY. The top window has the player on the left and four
     * skill rows on the right; the middle one has the club and consumable strips and the money
     * button; the bottom one has the description built by setVariablesAfterPress. Chains and the
     * level and XP text follow. iPosWinY advances as each window is drawn, so these steps depend
     * on their order.
     */
    public void paintShop(final Graphics g) {
        this.iPosWinY = this.iStartPosY;
        this.iPosWinX = Defines.WIDTH - this.iWinW >> 1;
        Resources.paintWoodBlock(this.iPosWinX, this.iPosWinY, this.iWinW >> 1, this.iWinH1, g);
        Resources.paintWoodBlock(this.iPosWinX + (this.iWinW >> 1), this.iPosWinY, this.iWinW >> 1, this.iWinH1, g);
        g.drawImage(Resources.imgShpBack, this.plBackX, this.plBackY, 0);
        OnePlayer.setPosition(this.plBackX + 5, this.plBackY + Resources.iShpBackH - Resources.sprPlayer.getHeight() - 2);
        OnePlayer.paint(g, false, true);
        this.iPosWinY += this.iWinH1;
        Resources.paintWoodBlock(this.iPosWinX, this.iPosWinY, this.iWinW, this.iWinH2, g);
        int sW = 0;
        final int iTextDiffY = Resources.iShopItmH - Fonts.iFontHeight >> 1;
        final int iTextDiffX = Resources.iShpIconsW + 2;
        // Row i shows skill i, and the blue box marks the selected row. The bonus after the value
        // comes from the centred club in the strip, which is the one being browsed and not
        // necessarily the one equipped.
        for (int i = 0; i < 4; ++i) {
            if (i == ScreenShop.iSelectedShopItem) {
                Resources.paintBlueWin(this.iSelectorX, this.plBackY + 5 + this.iSpaceBtwItms + (Resources.iShpIconsH + this.iSpaceBtwItms) * i - 2, this.iSelectorW, Resources.iShpIconsH + 4, g);
            }
            else {
                Resources.paintBlackWin(this.iSelectorX, this.plBackY + 5 + this.iSpaceBtwItms + (Resources.iShpIconsH + this.iSpaceBtwItms) * i - 2, this.iSelectorW, Resources.iShpIconsH + 4, g);
            }
            Resources.sprShpIcons.setFrame(i);
            Resources.sprShpIcons.setPosition(this.iIconsPosX, this.plBackY + 5 + this.iSpaceBtwItms + (Resources.iShpIconsH + this.iSpaceBtwItms) * i + 1);
            Resources.sprShpIcons.paint(g);
            ScreenShop.sb.setLength(0);
            ScreenShop.sb.append(OnePlayer.getPlayerSkill(i));
            if (ScreenShop.iShpItms[2] != null && ScreenShop.iShpItms[2].getStatInc(i) != 0) {
                ScreenShop.sb.append(" +").append(ScreenShop.iShpItms[2].getStatInc(i));
            }
            Fonts.drawStr(ScreenShop.sb.toString(), this.iIconsPosX + iTextDiffX, this.plBackY + 5 + this.iSpaceBtwItms + (Resources.iShpIconsH + this.iSpaceBtwItms) * i - 2 + iTextDiffY, 0, g);
            // Priced by the same getMoneyPerLevel call as setVariablesAfterPress, so the plus
            // marker appears exactly when the shown cost is affordable.
            final int iActualCostPerSkill = this.getMoneyPerLevel(OnePlayer.getPlayerSkill(i) - OnePlayer.getStartSkillDelta(i));
            if (canBeBuied(Globals.iGlobalMoney, iActualCostPerSkill)) {
                int iPlusDspY = 5;
                if (Defines.WIDTH == 480 && Defines.HEIGHT == 800) {
                    iPlusDspY = 7;
                }
                Resources.sprCharPlus.setPosition(this.iSelectorX + this.iSelectorW - Resources.iCharPlusW, this.plBackY + iPlusDspY + this.iSpaceBtwItms + (Resources.iShpIconsH + this.iSpaceBtwItms) * i + (Resources.iShpIconsH + 4 - Resources.iCharPlusH) / 2);
                Resources.sprCharPlus.paint(g);
            }
        }
        // Spaces the two strips evenly with three equal gaps around two bars; for example, (70 -
        // 52) / 3 = 6 places them at 6 and 38.
        final int iSelectorPosY = (this.iWinH2 - (this.iScrollBarH << 1)) / 3;
        if (ScreenShop.iSelectedShopItem == 4) {
            Resources.paintBlueWin(Defines.WIDTH - this.iScrollBarW >> 1, this.iPosWinY + iSelectorPosY, this.iScrollBarW, this.iScrollBarH, g);
        }
        else {
            Resources.paintBlackWin(Defines.WIDTH - this.iScrollBarW >> 1, this.iPosWinY + iSelectorPosY, this.iScrollBarW, this.iScrollBarH, g);
        }
        if (ScreenShop.iSelectedShopItem == 5) {
            Resources.paintBlueWin(Defines.WIDTH - this.iScrollBarW >> 1, this.iPosWinY + this.iScrollBarH + iSelectorPosY * 2, this.iScrollBarW, this.iScrollBarH, g);
        }
        else {
            Resources.paintBlackWin(Defines.WIDTH - this.iScrollBarW >> 1, this.iPosWinY + this.iScrollBarH + iSelectorPosY * 2, this.iScrollBarW, this.iScrollBarH, g);
        }
        final int iSpaceW = ScreenShop.SPACE_SELECTOR;
        final int iSpaceX = Defines.WIDTH - iSpaceW >> 1;
        paintShopArrows(iSpaceX, this.iPosWinY + iSelectorPosY, iSpaceW, this.iScrollBarH, g);
        paintShopArrows(iSpaceX, this.iPosWinY + this.iScrollBarH + iSelectorPosY * 2, iSpaceW, this.iScrollBarH, g);
        // paintBuyItems takes its box from the clip, so each clip must be set before its call; the
        // clip also cuts off icons sliding outside the strip. The full-screen clip is restored
        // before anything else is drawn.
        g.setClip(iSpaceX, this.iPosWinY + iSelectorPosY, iSpaceW, this.iScrollBarH);
        paintBuyItems(0, g);
        g.setClip(iSpaceX, this.iPosWinY + this.iScrollBarH + iSelectorPosY * 2, iSpaceW, this.iScrollBarH);
        paintBuyItems(1, g);
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        // Places the money button at the top of the right half.
        paintMoney(this.iPosWinX + (this.iWinW >> 1), this.iStartPosY + 5, this.iWinW >> 1, g);
        this.iPosWinY += this.iWinH2 + this.spaceBetween;
        Resources.paintWoodBlock(this.iPosWinX, this.iPosWinY, this.iWinW, this.iWinH3, g);
        if (ScreenShop.iSelectedShopItem == 5) {
            Resources.sprIconType.setFrame(ScreenShop.iConsumable);
            Resources.sprIconType.setPosition(this.iPosWinX + Resources.iWoodWinW - 10, this.iPosWinY + (Resources.iWoodWinH >> 1));
            Resources.sprIconType.paint(g);
            Resources.sprIconType.setPosition(this.iPosWinX + this.iWinW - Resources.iWoodWinW - Resources.iIContTypeW + 10, this.iPosWinY + (Resources.iWoodWinH >> 1));
            Resources.sprIconType.paint(g);
        }
        g.drawImage(Resources.imgChain, Resources.CHAIN_DIFF_X - 15, this.iPosWinY - this.spaceBetween - this.spaceBetween, 0);
        g.drawImage(Resources.imgChain, Defines.WIDTH - Resources.CHAIN_DIFF_X - Resources.iChainW + 15, this.iPosWinY - this.spaceBetween - this.spaceBetween, 0);
        // Only non-empty buffers count toward the block height used for centring.
        this.iTextLines = 0;
        if (ScreenShop.sbItmN.length() != 0) {
            ++this.iTextLines;
        }
        if (ScreenShop.sbText.length() != 0) {
            ++this.iTextLines;
        }
        if (ScreenShop.sbEffe.length() != 0) {
            ++this.iTextLines;
        }
        if (ScreenShop.sbMana.length() != 0) {
            ++this.iTextLines;
        }
        if (ScreenShop.sbDesc.length() != 0) {
            ++this.iTextLines;
        }
        int iTxtPosY = this.iWinH3 - Fonts.iFontHeight * this.iTextLines >> 1;
        // On 240x320 the text block is moved up by half a line.
        if (Defines.WIDTH == 240 && Defines.HEIGHT == 320) {
            iTxtPosY -= Fonts.iFontHeight / 2;
        }
        sW = Fonts.strWidth(ScreenShop.sbItmN.toString(), 0);
        int iTxtPosX = Defines.WIDTH - sW >> 1;
        Fonts.drawStr(ScreenShop.sbItmN.toString(), iTxtPosX, this.iPosWinY + iTxtPosY, 0, g);
        iTxtPosY += Fonts.iFontHeight;
        sW = Fonts.strWidth(ScreenShop.sbText.toString(), 0);
        iTxtPosX = Defines.WIDTH - sW >> 1;
        Fonts.drawStr(ScreenShop.sbText.toString(), iTxtPosX, this.iPosWinY + iTxtPosY, 0, g);
        iTxtPosY += Fonts.iFontHeight;
        sW = Fonts.strWidth(ScreenShop.sbEffe.toString(), 0);
        iTxtPosX = Defines.WIDTH - sW >> 1;
        Fonts.drawStr(ScreenShop.sbEffe.toString(), iTxtPosX, this.iPosWinY + iTxtPosY, 0, g);
        iTxtPosY += Fonts.iFontHeight;
        // The mana cost line is drawn only on the consumable row.
        if (ScreenShop.iSelectedShopItem == 5) {
            sW = Fonts.strWidth(ScreenShop.sbMana.toString(), 0);
            iTxtPosX = Defines.WIDTH - sW >> 1;
            Fonts.drawStr(ScreenShop.sbMana.toString(), iTxtPosX, this.iPosWinY + iTxtPosY, 0, g);
            iTxtPosY += Fonts.iFontHeight;
        }
        sW = Fonts.strWidth(ScreenShop.sbDesc.toString(), 0);
        iTxtPosX = Defines.WIDTH - sW >> 1;
        Fonts.drawStr(ScreenShop.sbDesc.toString(), iTxtPosX, this.iPosWinY + iTxtPosY, 0, g);
        iTxtPosY += Fonts.iFontHeight;
        // The level sits one line above the backdrop and the XP right below it, both centred in
        // the left half.
        this.paintLevel(g, this.iPosWinX, this.plBackY - Fonts.iFontHeight, this.iWinW >> 1);
        this.paintXperiences(g, this.iPosWinX, this.plBackY + Resources.iShpBackH, this.iWinW >> 1);
    }
    
    public void paintLevel(final Graphics g, final int x, final int y, final int w) {
        this.sbExp.setLength(0);
        this.sbExp.append(XX.texts.getHashedString("LEVEL")).append(": ").append(OnePlayer.getLevel()); 
        // Centres the text within width w, starting from x.
        final int iPosX = w - Fonts.strWidth(this.sbExp.toString(), 0) >> 1;
        Fonts.drawStr(this.sbExp.toString(), x + iPosX, y, 0, g);
    }
    
    public void paintManaLife(final Graphics g) {
    }
    
    /**
     * Draws two centred lines: the XP label, then earned and needed XP as "actual | needed", both
     * cumulative totals.
     */
    public void paintXperiences(final Graphics g, final int x, final int y, final int w) {
        this.sbExp.setLength(0);
        this.sbExp.append(XX.texts.getHashedString("XP"));
        int iTextPosX = w - Fonts.strWidth(this.sbExp.toString(), 0) >> 1;
        Fonts.drawStr(this.sbExp.toString(), x + iTextPosX, y, 0, g);
        this.sbExp.setLength(0);
        this.sbExp.append(this.iActualXps).append(" | ").append(this.xpNeedForLevel);
        iTextPosX = w - Fonts.strWidth(this.sbExp.toString(), 0) >> 1;
        Fonts.drawStr(this.sbExp.toString(), x + iTextPosX, Fonts.iFontHeight + y, 0, g);
    }
    
    /**
     * Frame 1 goes just past the right edge of the strip and frame 0 just before its left edge,
     * both centred vertically.
     */
    public static void paintShopArrows(final int x, final int y, final int w, final int h, final Graphics g) {
        final int iDiffY = h - Resources.iShopArrowsH >> 1;
        Resources.sprShopArrows.setFrame(1);
        Resources.sprShopArrows.setPosition(x + w, y + iDiffY);
        Resources.sprShopArrows.paint(g);
        Resources.sprShopArrows.setFrame(0);
        Resources.sprShopArrows.setPosition(x - Resources.iShopArrowsW, y + iDiffY);
        Resources.sprShopArrows.paint(g);
    }
    
    /**
     * Draws five slots of one strip into the current clip box, with idx 0 for clubs and idx 1 for
     * consumables. Slot i sits at the centred position plus (i - 2) * (iItemW + iDiff), so slot 2
     * is centred. Example: clip x 70, width 100, icon width 20, iDiff 15 gives a centre of 110,
     * slot 0 at 40 and slot 4 at 180, both outside the clip until a slide brings them in. iScrollX
     * is added only on the selected row, because only that row's window is shifted when a slide
     * ends.
     */
    public static void paintBuyItems(final int idx, final Graphics g) {
        final int x = g.getClipX();
        final int y = g.getClipY();
        final int w = g.getClipWidth();
        final int h = g.getClipHeight();
        final int iItemW = Resources.sprShpIcons.getWidth();
        final int iItemH = Resources.sprShpIcons.getHeight();
        final int iW2 = Resources.sprShpIcons.getWidth() >> 1;
        final int iMiddlePosX = (w >> 1) + x - iW2;
        final int iDiffY = h - iItemH >> 1;
        int i;
        if (idx == 0) {
            i = 0;
            while (i < 5) {
                if (ScreenShop.iShpItms[i] != null) {
                    ScreenShop.shpItm = ScreenShop.iShpItms[i];
                    // Marks the equipped club with a frame drawn under its icon.
                    if (OnePlayer.getClubIdx() == ScreenShop.shpItm.getIndex()) {
                        if (ScreenShop.iSelectedShopItem == 4) {
                            g.drawImage(Resources.imgClubSelect, iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i + ScreenShop.iScrollX - iItemW - ScreenShop.iDiff, y + iDiffY + iItemH - 4, 0);
                        }
                        else {
                            g.drawImage(Resources.imgClubSelect, iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i - iItemW - ScreenShop.iDiff, y + iDiffY + iItemH - 4, 0);
                        }
                    }
                    Resources.sprShpClubs.setFrame(ScreenShop.shpItm.getType());
                    if (ScreenShop.iSelectedShopItem == 4) {
                        Resources.sprShpClubs.setPosition(iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i + ScreenShop.iScrollX - iItemW - ScreenShop.iDiff, y + iDiffY);
                    }
                    else {
                        Resources.sprShpClubs.setPosition(iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i - iItemW - ScreenShop.iDiff, y + iDiffY);
                    }
                    Resources.sprShpClubs.paint(g);
                    // Clubs above the player's level get a lock drawn over them; empty catalogue
                    // entries show only the lock.
                    if (ScreenShop.shpItm.getReqLvl() > OnePlayer.getLevel()) {
                        if (ScreenShop.iSelectedShopItem == 4) {
                            g.drawImage(Resources.imgLock, iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i + ScreenShop.iScrollX - iItemW - ScreenShop.iDiff, y + iDiffY - 1, 0);
                        }
                        else {
                            g.drawImage(Resources.imgLock, iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i - iItemW - ScreenShop.iDiff, y + iDiffY - 1, 0);
                        }
                    }
                }
                else if (ScreenShop.iSelectedShopItem == 4) {
                    g.drawImage(Resources.imgLock, iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i + ScreenShop.iScrollX - iItemW - ScreenShop.iDiff, y + iDiffY - 1, 0);
                }
                else {
                    g.drawImage(Resources.imgLock, iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i - iItemW - ScreenShop.iDiff, y + iDiffY - 1, 0);
                }
                ++i;
            }
        }
        if (idx == 1) {
            i = 0;
            while (i < 5) {
                // After generateConsumable every consumable slot holds an item, and no null check
                // is made here.
                ScreenShop.shpItm = ScreenShop.iShpCons[i];
                Resources.sprShpBonuses.setFrame(ScreenShop.shpItm.getType());
                if (ScreenShop.iSelectedShopItem == 5) {
                    // Consumable icons sit 1 pixel right of the club positions, and their locks 1
                    // pixel left.
                    Resources.sprShpBonuses.setPosition(iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i - iItemW - ScreenShop.iDiff + ScreenShop.iScrollX + 1, y + iDiffY);
                }
                else {
                    Resources.sprShpBonuses.setPosition(iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i - iItemW - ScreenShop.iDiff + 1, y + iDiffY);
                }
                Resources.sprShpBonuses.paint(g);
                if (ScreenShop.shpItm.getReqLvl() > OnePlayer.getLevel()) {
                    if (ScreenShop.iSelectedShopItem == 5) {
                        g.drawImage(Resources.imgLock, iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i - iItemW - ScreenShop.iDiff + ScreenShop.iScrollX - 1, y + iDiffY - 1, 0);
                    }
                    else {
                        g.drawImage(Resources.imgLock, iMiddlePosX - iItemW - ScreenShop.iDiff + (ScreenShop.iDiff + iItemW) * i - iItemW - ScreenShop.iDiff - 1, y + iDiffY - 1, 0);
                    }
                }
                ++i;
            }
        }
    }
    
    /**
     * Animates iPlusFrame only while iButtonFrame is non-zero: it counts 1 to 14 and then loops 3
     * to 14. Otherwise it is held at 0.
     */
    public static void updatePlusFrame() {
        if (ScreenShop.iButtonFrame == 0) {
            ScreenShop.iPlusFrame = 0;
        }
        else if (++ScreenShop.iPlusFrame > 14) {
            ScreenShop.iPlusFrame = 3;
        }
    }
    
    /**
     * Draws the money button centred in width w, with the current money starting iPlusW in from
     * the button's left edge and centred on its height.
     */
    public static void paintMoney(final int x, final int y, final int w, final Graphics g) {
        final int iPosX = w - Resources.iShopButtonW >> 1;
        Resources.sprShopButton.setFrame(ScreenShop.iButtonFrame);
        Resources.sprShopButton.setPosition(x + iPosX, y);
        Resources.sprShopButton.paint(g);
        final int iMoneyY = Resources.iShopButtonH - Fonts.iFontHeight >> 1;
        final String strMoney = Integer.toString(Globals.iGlobalMoney);
        Fonts.drawStr(strMoney, x + iPosX + Resources.iPlusW, y + iMoneyY, 0, g);
    }
    
    /**
     * Moves the slide 5 pixels per tick. Once a whole slot has passed (15 + 20 = 35 pixels,
     * reached after 7 ticks), it shifts the window one entry, zeroes the offset and rebuilds the
     * texts, so the icons come to rest without a jump. Both shift calls run, but each acts only on
     * its own row; on a skill row the slide just counts out and changes nothing.
     */
    public void updateScroll() {
        if (ScreenShop.bScrollLeft || ScreenShop.bScrollRight) {
            final int iItemW = Resources.sprShpIcons.getWidth();
            // A rightward slide brings in earlier entries, so it ends with the Left shift methods,
            // which lower the window start.
            if (ScreenShop.bScrollRight && (ScreenShop.iScrollX += 5) >= ScreenShop.iDiff + iItemW) {
                this.scrollItemsLeft();
                this.scrollConsumablesLeft();
                ScreenShop.bScrollRight = false;
                ScreenShop.iScrollX = 0;
                this.setVariablesAfterPress();
            }
            if (ScreenShop.bScrollLeft && (ScreenShop.iScrollX -= 5) <= -(ScreenShop.iDiff + iItemW)) {
                this.scrollItemsRight();
                this.scrollConsumablesRight();
                ScreenShop.bScrollLeft = false;
                ScreenShop.iScrollX = 0;
                this.setVariablesAfterPress();
            }
        }
    }
    
    /**
     * Prepares the prompt text for the type, records the type for the key handler and switches to
     * mode 3. Types 2 and 3 share one text, and type 0 uses a fixed English string.
     */
    public void callConfirmation(final int type) {
        if (type == 0) {
            Resources.prepareConfirmation("SWITCH ITEMS");
        }
        if (type == 1) {
            Resources.prepareConfirmation(XX.texts.getHashedString("MONEY_CONF"));
        }
        if (type == 2) {
            Resources.prepareConfirmation(XX.texts.getHashedString("CONF_ITEM"));
        }
        if (type == 3) {
            Resources.prepareConfirmation(XX.texts.getHashedString("CONF_ITEM"));
        }
        if (type == 4) {
            Resources.prepareConfirmation(XX.texts.getHashedString("CONF_UNLOCK"));
        }
        ScreenShop.iConfirmationType = type;
        this.mode = 3;
    }
    
    /**
     * Opens mode 2 with si pending placement. A consumable starts the cursor in the item column on
     * the first free slot, and a spell starts it on the left hand slot. With null (the 0 key) the
     * column is reset but the row keeps its last value.
     */
    public void callInventar(final ShopItem si) {
        ScreenShop.shpItm1 = si;
        if (si != null) {
            ScreenShop.iInvSelector = OnePlayer.iReturnFirstUnusedSlot();
        }
        ScreenShop.iInvSelectorX = 0;
        if (si != null) {
            if (si.isConsumable()) {
                ScreenShop.iInvSelectorX = 0;
            }
            else {
                ScreenShop.iInvSelectorX = 1;
            }
        }
        this.mode = 2;
        // The fire press that opened the inventory must not also place the item on its release.
        Keys.key_fire = false;
        // Repaints at once so the panel appears without waiting for the next tick.
        this.canvas.repaint();
        this.canvas.serviceRepaints();
    }
    
    /**
     * Moves the row cursor up, stopping at 0, and sets iItemMax to the last index of the strip now
     * selected; skill rows leave it unchanged.
     */
    public void scrollUp() {
        if (--ScreenShop.iSelectedShopItem < 0) {
            ScreenShop.iSelectedShopItem = 0;
        }
        ScreenShop.iSelectedItem = 0;
        if (ScreenShop.iSelectedShopItem == 4) {
            ScreenShop.iItemMax = ScreenShop.iItems.length - 1;
        }
        else if (ScreenShop.iSelectedShopItem == 5) {
            ScreenShop.iItemMax = ScreenShop.iItems2.length - 1;
        }
    }
    
    /**
     * Moves the row cursor down, stopping at 5; otherwise it works like scrollUp.
     */
    public void scrollDown() {
        if (++ScreenShop.iSelectedShopItem > 5) {
            ScreenShop.iSelectedShopItem = 5;
        }
        ScreenShop.iSelectedItem = 0;
        if (ScreenShop.iSelectedShopItem == 4) {
            ScreenShop.iItemMax = ScreenShop.iItems.length - 1;
        }
        else if (ScreenShop.iSelectedShopItem == 5) {
            ScreenShop.iItemMax = ScreenShop.iItems2.length - 1;
        }
    }
    
    /**
     * Rebuilds the five description buffers from the selected row and the centred strip items, and
     * caches the price in iCostPerSkill for processBuying. It is called after every key press or
     * tap in the shop and after each slide, so the cache follows the row on screen.
     */
    public void setVariablesAfterPress() {
        ScreenShop.sbItmN.setLength(0);
        ScreenShop.sbText.setLength(0);
        ScreenShop.sbEffe.setLength(0);
        ScreenShop.sbDesc.setLength(0);
        ScreenShop.sbMana.setLength(0);
        // Row -1 shows the coins text and switches the money button to frame 1; every other row
        // sets frame 0.
        if (ScreenShop.iSelectedShopItem == -1) {
            ScreenShop.sbItmN.append(XX.texts.getHashedString("MORE_COINS"));
            ScreenShop.iButtonFrame = 1;
        }
        else {
            ScreenShop.iButtonFrame = 0;
            if (ScreenShop.iSelectedShopItem < 4) {
                // The skill price is based on the skill value above its starting offset, the same
                // figure the plus marker uses.
                ScreenShop.iCostPerSkill = this.getMoneyPerLevel(OnePlayer.getPlayerSkill(ScreenShop.iSelectedShopItem) - OnePlayer.getStartSkillDelta(ScreenShop.iSelectedShopItem));
                if (ScreenShop.iSelectedShopItem == 0) {
                    ScreenShop.sbItmN.append(XX.texts.getHashedString("WORD_LIFE")).append(" (").append(OnePlayer.getPlayerLife()).append(" ").append(XX.texts.getHashedString("HP")).append(")");
                    ScreenShop.sbEffe.append("+20 ").append(XX.texts.getHashedString("PER_SKILL"));
                }
                else if (ScreenShop.iSelectedShopItem == 1) {
                    ScreenShop.sbItmN.append(XX.texts.getHashedString("WORD_MANA")).append(" (").append(OnePlayer.getPlayerMana()).append(" ").append(XX.texts.getHashedString("MP")).append(")");
                    ScreenShop.sbEffe.append("+20 ").append(XX.texts.getHashedString("PER_SKILL"));
                }
                else if (ScreenShop.iSelectedShopItem == 2) {
                    ScreenShop.sbItmN.append(XX.texts.getHashedString("WORD_ATTACK")).append(" (").append(OnePlayer.getPlayerDamage()).append(" ").append(XX.texts.getHashedString("DMG")).append(")");
                    ScreenShop.sbEffe.append("+").append(OnePlayer.getIncPerSkill()).append(" ").append(XX.texts.getHashedString("PER_SKILL"));
                }
                else if (ScreenShop.iSelectedShopItem == 3) {
                    ScreenShop.sbItmN.append(XX.texts.getHashedString("WORD_SHIELD")).append(" (").append(OnePlayer.getShieldPerc()).append(" ").append(XX.texts.getHashedString("ABS")).append(")");
                    ScreenShop.sbEffe.append("+0.5% ").append(XX.texts.getHashedString("PER_SKILL"));
                }
                // Shows the XP gain as cost / iStep * 10. With iStep 30 every price is a multiple
                // of 30, so a cost of 150 shows +50 XP with no rounding.
                ScreenShop.sbText.append(XX.texts.getHashedString("COST")).append(" ")
                .append(ScreenShop.iCostPerSkill)
                .append(' ')
                .append('+')
                .append((ScreenShop.iCostPerSkill / ScreenShop.iStep) * 10)
                .append(' ')
                .append(XX.texts.getHashedString("XP"));
            }
            else {
                if (ScreenShop.iSelectedShopItem == 4) {
                    if (ScreenShop.iShpItms[2] != null) {
                        ScreenShop.iCostPerSkill = ScreenShop.iShpItms[2].getPrice();
                        int val = 0;
                        // Lists each stat the centred club changes, labelled from strStat in the
                        // same index order that getStatInc uses.
                        for (int i = 0; i < 4; ++i) {
                            val = ScreenShop.iShpItms[2].getStatInc(i);
                            if (val != 0) {
                                ScreenShop.sbEffe.append(" ").append(ScreenShop.strStat[i]).append(": ").append(val);
                            }
                        }
                        ScreenShop.sbItmN.append(ScreenShop.iShpItms[2].getName());
                        // Index 0, the free starting staff, is shown as owned rather than priced.
                        if (ScreenShop.iShpItms[2].getIndex() == 0) {
                            ScreenShop.sbText.append(XX.texts.getHashedString("OWNED"));
                        }
                        else {
                            ScreenShop.sbText.append(XX.texts.getHashedString("COST")).append(" ").append(ScreenShop.iCostPerSkill);
                        }
                        if (ScreenShop.iShpItms[2].getReqLvl() != 0) { 
                            ScreenShop.sbDesc.append(XX.texts.getHashedString("REQ_LVL")).append(" ").append(ScreenShop.iShpItms[2].getReqLvl());
                        }
                    }
                    else {
                        ScreenShop.sbItmN.append(XX.texts.getHashedString("BONUS_ITM"));
                        ScreenShop.sbText.append("???");
                    }
                }
                if (ScreenShop.iSelectedShopItem == 5) {
                    ScreenShop.iCostPerSkill = ScreenShop.iShpCons[2].getPrice();
                    ScreenShop.iConsumable = (ScreenShop.iShpCons[2].isConsumable() ? 1 : 0);
                    // strEffect has one entry per consumable position and is indexed here by
                    // getIndex.
                    ScreenShop.sbEffe.append(ScreenShop.strEffect[ScreenShop.iShpCons[2].getIndex()]);
                    ScreenShop.sbItmN.append(ScreenShop.iShpCons[2].getName());
                    // Owned items show as owned with no price; otherwise the price is followed by
                    // the required level when that is non-zero.
                    if (OnePlayer.isSpellOwned(ScreenShop.iShpCons[2].getIndex())) {
                        ScreenShop.sbText.append(XX.texts.getHashedString("OWNED"));
                    }
                    else {
                        ScreenShop.sbText.append(XX.texts.getHashedString("COST")).append(" ").append(ScreenShop.iCostPerSkill);
                        if (ScreenShop.iShpCons[2].getReqLvl() != 0) {
                            ScreenShop.sbText.append(" ").append(XX.texts.getHashedString("LEVEL")).append(": ").append(ScreenShop.iShpCons[2].getReqLvl());
                        }
                    }
                    if (ScreenShop.iShpCons[2].getManaConsumtion() != 0) {
                        // Adds the mana line only for items with a non-zero mana value, converted
                        // through OnePlayer.getManaCost.
                        ScreenShop.sbMana.append(XX.texts.getHashedString("MN_CONS")).append(" ").append(OnePlayer.getManaCost(ScreenShop.iShpCons[2].getManaConsumtion()));
                    }
                }
            }
        }
    }
    
    /**
     * Handles fire in the shop. On a skill row it buys one level at once when affordable,
     * deducting money and recording the spend that checkLevelCondition turns into XP; when
     * unaffordable it opens the money prompt. Clubs only open a prompt: purchase (3) when
     * affordable and unlocked, money (1) when unlocked but too dear, and nothing when locked,
     * empty or already equipped. Consumables open the inventory when owned or when unlocked and
     * affordable; their price is taken only when they are placed.
     */
    public void processBuying() {
        if (ScreenShop.iSelectedShopItem < 4) {
            if (canBeBuied(Globals.iGlobalMoney, ScreenShop.iCostPerSkill)) {
                // Money is deducted only when OnePlayer.updatePlayerSkill returns true.
                if (OnePlayer.updatePlayerSkill(ScreenShop.iSelectedShopItem, 1)) {
                    Globals.iGlobalMoney -= ScreenShop.iCostPerSkill;
                    OnePlayer.spendMoney(ScreenShop.iCostPerSkill);
                }
            }
            else {
                this.callConfirmation(1);
            }
        }
        else if (ScreenShop.iSelectedShopItem == 4) {
            if (ScreenShop.iShpItms[2] != null) {
                if (OnePlayer.getClubIdx() != ScreenShop.iShpItms[2].getIndex()) {
                    if (ScreenShop.iShpItms[2].getPrice() <= Globals.iGlobalMoney && OnePlayer.getLevel() >= ScreenShop.iShpItms[2].getReqLvl()) {
                        this.callConfirmation(3);
                    }
                    else if (OnePlayer.getLevel() >= ScreenShop.iShpItms[2].getReqLvl()) {
                        this.callConfirmation(1);
                    }
                }
            }
        }
        else if (ScreenShop.iSelectedShopItem == 5) {
            if (OnePlayer.isSpellOwned(ScreenShop.iShpCons[2].getIndex())) {
                this.callInventar(ScreenShop.iShpCons[2]);
            }
            else if (ScreenShop.iShpCons[2].getReqLvl() <= OnePlayer.getLevel()) {
                if (ScreenShop.iShpCons[2].getPrice() <= Globals.iGlobalMoney) {
                    this.callInventar(ScreenShop.iShpCons[2]);
                }
                else {
                    this.callConfirmation(1);
                }
            }
        }
    }
    
    /**
     * Saves the player's slot and the globals, then makes a new menu the active screen, passing
     * bReddirectToShop on to it.
     */
    public void callMenu(final boolean bReddirectToShop) {
        ScreenSelect.setLevelToString(OnePlayer.getLevel(), OnePlayer.getSlot(), OnePlayer.getPlayerType());
        state.savePlayer(OnePlayer.getSlot());
        state.saveGlobals();
        MainCanvas.scrMenu = new ScreenMenu(this.canvas, bReddirectToShop);
        MainCanvas.activeScreen = MainCanvas.scrMenu;
        MainCanvas.scrSelect = null;
        this.release();
    }
    
    /**
     * Saves in the same way, then opens the map with the stored newGame and bEnemyBeaten flags and
     * drops the shop reference.
     */
    public void callMap() {
        ScreenSelect.setLevelToString(OnePlayer.getLevel(), OnePlayer.getSlot(), OnePlayer.getPlayerType());
        state.savePlayer(OnePlayer.getSlot());
        state.saveGlobals();
        MainCanvas.scrMap = new ScreenMap(this.canvas, ScreenShop.newGame, ScreenShop.bEnemyBeaten);
        MainCanvas.activeScreen = MainCanvas.scrMap;
        MainCanvas.scrShop = null;
        this.release();
    }
    
    /**
     * Handles inventory keys on release. Up and down move the item row within the inventory, and
     * left and right move between the two hand slots only while a spell is pending. Fire in the
     * item column places the pending consumable: straight into an empty slot, or through the
     * switch prompt when the slot is taken. Fire on a hand slot equips the pending spell and
     * charges its price unless the spell is already owned. The left soft key returns to the shop.
     */
    public void updateInventarKeys() {
        if (Keys.key_down && ++ScreenShop.iInvSelector > OnePlayer.getInventarSize() - 1) {
            ScreenShop.iInvSelector = OnePlayer.getInventarSize() - 1;
        }
        if (Keys.key_up && --ScreenShop.iInvSelector < 0) {
            ScreenShop.iInvSelector = 0;
        }
        if (ScreenShop.shpItm1 != null && !ScreenShop.shpItm1.isConsumable() && ScreenShop.shpItm1 != null) {
            if (Keys.key_left && --ScreenShop.iInvSelectorX < 1) {
                ScreenShop.iInvSelectorX = 1;
            }
            if (Keys.key_right && ++ScreenShop.iInvSelectorX > 2) {
                ScreenShop.iInvSelectorX = 2;
            }
        }
        if (Keys.key_fire) {
            if (ScreenShop.iInvSelectorX == 0) {
                if (ScreenShop.shpItm1 != null && ScreenShop.shpItm1 != null) {
                    if (OnePlayer.getItem(ScreenShop.iInvSelector) == null) {
                        this.buyItem();
                    }
                    else {
                        this.callConfirmation(0);
                    }
                }
            }
            else if (ScreenShop.iInvSelectorX != 0 && ScreenShop.shpItm1 != null) {
                if (!OnePlayer.isSpellOwned(ScreenShop.shpItm1.getIndex())) {
                    Globals.iGlobalMoney -= ScreenShop.shpItm1.getPrice();
                }
                if (ScreenShop.iInvSelectorX == 1) {
                    OnePlayer.setLeftHandSpell(ScreenShop.shpItm1);
                }
                if (ScreenShop.iInvSelectorX == 2) {
                    OnePlayer.setRightHandSpell(ScreenShop.shpItm1);
                }
                ScreenShop.iCostPerSkill -= ScreenShop.shpItm1.getPrice();
                ScreenShop.shpItm1 = null;
            }
        }
        if (Keys.key_fn1) {
            Keys.key_fn1 = false;
            this.mode = 1;
        }
    }
    
    /**
     * The left soft key confirms: a switch refunds the old item and buys the pending one, and a
     * club purchase pays, equips the centred club and loads its sprite. The right soft key
     * cancels, returning to the inventory for a switch and to the shop otherwise. Each flag is
     * cleared after use so that one press acts once.
     */
    public void updateConfiramtionKeys() {
        if (Keys.key_fn1) {
            if (ScreenShop.iConfirmationType == 0) {
                // Refunds 60% of the old item's price, rounded down: 1000 returns 600 and 25
                // returns 15. OnePlayer.useItem is then called on the slot before buyItem fills
                // it.
                final int iCost = OnePlayer.getItem(ScreenShop.iInvSelector).getPrice() * 6 / 10;
                Globals.iGlobalMoney += iCost;
                OnePlayer.useItem(ScreenShop.iInvSelector);
                this.buyItem();
                this.mode = 1;
            }
            // The strip cannot move in mode 3, because keyPressed and updateScroll act only in
            // mode 1, so iShpItms[2] is still the club that was offered.
            if (ScreenShop.iConfirmationType == 3) {
                if (ScreenShop.iShpItms[2].getIndex() != OnePlayer.getClubIdx()) {
                    Globals.iGlobalMoney -= ScreenShop.iShpItms[2].getPrice();
                    OnePlayer.setClubType(ScreenShop.iShpItms[2].getType());
                    OnePlayer.setClubIdx(ScreenShop.iShpItms[2].getIndex());
                    Resources.loadClub(ScreenShop.iShpItms[2].getType());
                }
                this.mode = 1;
            }
            Keys.key_fn1 = false;
        }
        if (Keys.key_fn2) {
            if (ScreenShop.iConfirmationType == 0) {
                this.mode = 2;
            }
            if (ScreenShop.iConfirmationType == 3) {
                this.mode = 1;
            }
            if (ScreenShop.iConfirmationType == 1) {
                this.mode = 1;
            }
            if (ScreenShop.iConfirmationType == 4) {
                this.mode = 1;
            }
            Keys.key_fn2 = false;
        }
    }
    
    /**
     * Needs shpItm1 set and iInvSelector on the slot to fill, and charges the full price.
     */
    public void buyItem() {
        Globals.iGlobalMoney -= ScreenShop.shpItm1.getPrice();
        OnePlayer.addItemIntoInv(ScreenShop.iInvSelector, ScreenShop.shpItm1);
        ScreenShop.shpItm1 = null;
    }
    
    /**
     * On the club row, advances the window start by one, wrapping 23 to 0, and rebuilds the five
     * slots with the same wrap. A start of 22 gives 22, 23, 0, 1, 2; a start of 23 gives 23, 0, 1,
     * 2, 3.
     */
    public void scrollItemsRight() {
        if (ScreenShop.iSelectedShopItem == 4) {
            if (++ScreenShop.iItemDil > ScreenShop.iItemsSize - 1) {
                ScreenShop.iItemDil = 0;
            }
            for (int i = 0; i < 5; ++i) {
                ScreenShop.iShpItms[i] = ScreenShop.iItems[(ScreenShop.iItemDil + i > ScreenShop.iItemsSize - 1) ? (ScreenShop.iItemDil + i - ScreenShop.iItemsSize) : (ScreenShop.iItemDil + i)];
            }
        }
    }
    
    /**
     * Mirror of scrollItemsRight: the start drops by one, wrapping 0 to 23.
     */
    public void scrollItemsLeft() {
        if (ScreenShop.iSelectedShopItem == 4) {
            if (--ScreenShop.iItemDil < 0) {
                ScreenShop.iItemDil = ScreenShop.iItemsSize - 1;
            }
            for (int i = 0; i < 5; ++i) {
                ScreenShop.iShpItms[i] = ScreenShop.iItems[(ScreenShop.iItemDil + i > ScreenShop.iItemsSize - 1) ? (ScreenShop.iItemDil + i - ScreenShop.iItemsSize) : (ScreenShop.iItemDil + i)];
            }
        }
    }
    
    /**
     * Same as scrollItemsRight for the consumable row, wrapping 22 to 0 over 23 entries.
     */
    public void scrollConsumablesRight() {
        if (ScreenShop.iSelectedShopItem == 5) {
            if (++ScreenShop.iConsDil > ScreenShop.iConsumSize - 1) {
                ScreenShop.iConsDil = 0;
            }
            for (int i = 0; i < 5; ++i) {
                ScreenShop.iShpCons[i] = ScreenShop.iItems2[(ScreenShop.iConsDil + i > ScreenShop.iConsumSize - 1) ? (ScreenShop.iConsDil + i - ScreenShop.iConsumSize) : (ScreenShop.iConsDil + i)];
            }
        }
    }
    
    /**
     * The consumable start drops by one, wrapping 0 to 22.
     */
    public void scrollConsumablesLeft() {
        if (ScreenShop.iSelectedShopItem == 5) {
            if (--ScreenShop.iConsDil < 0) {
                ScreenShop.iConsDil = ScreenShop.iConsumSize - 1;
            }
            for (int i = 0; i < 5; ++i) {
                ScreenShop.iShpCons[i] = ScreenShop.iItems2[(ScreenShop.iConsDil + i > ScreenShop.iConsumSize - 1) ? (ScreenShop.iConsDil + i - ScreenShop.iConsumSize) : (ScreenShop.iConsDil + i)];
            }
        }
    }
    
    /**
     * For idx 0-7, loads the club and sphere sprite sheets numbered idx + 1; a larger idx leaves
     * both sprites unchanged.
     */
    public void loadHole(final int idx) {
        if (idx <= 7) {
            Resources.sprHole = Common.createSprite("/club_" + (idx + 1) + ".png", 4, 1);
            Resources.sprSphere = Common.createSprite("/sphere_" + (idx + 1) + ".png", 7, 1);
        }
    }
    
    /**
     * Only the shop mode reacts to presses; the inventory and the prompts act on release. Left
     * starts the slide that brings in earlier entries and right the slide that brings in later
     * ones, and each is ignored while a slide runs. The description is rebuilt after every press,
     * including after fire buys a skill, so the next price shows at once.
     */
    @Override
    public void keyPressed(final int keyCode) {
        switch (this.mode) {
            case 1: {
                if (Keys.key_up) {
                    this.scrollUp();
                }
                if (Keys.key_down) {
                    this.scrollDown();
                }
                if (Keys.key_left && !ScreenShop.bScrollLeft && !ScreenShop.bScrollRight) {
                    ScreenShop.bScrollRight = true;
                }
                if (Keys.key_right && !ScreenShop.bScrollLeft && !ScreenShop.bScrollRight) {
                    ScreenShop.bScrollLeft = true;
                }
                if (Keys.key_fire) {
                    this.processBuying();
                }
                if (Keys.key_num0) {
                    this.callInventar(null);
                }
                this.setVariablesAfterPress();
                break;
            }
        }
    }
    
    /**
     * In the shop, the soft keys leave for the menu (left) or the map (right); in the inventory
     * and the prompts, every key is handled on release here.
     */
    @Override
    public void keyReleased(final int keyCode) {
        switch (this.mode) {
            case 1: {
                if (Keys.key_fn1) {
                    this.callMenu(false);
                }
                if (Keys.key_fn2) {
                    this.callMap();
                    break;
                }
                break;
            }
            case 2: {
                this.updateInventarKeys();
                break;
            }
            case 3: {
                this.updateConfiramtionKeys();
                break;
            }
        }
    }
    
    @Override
    public void pointerDragged(final int x, final int y) {
    }
    
    /**
     * Maps taps onto the same flags and handlers that keys use. Taps on the soft key areas set fn1
     * or fn2 and run keyReleased. In the inventory, a tap in the item column picks a row and
     * fires. Elsewhere a tap selects a shop row, and tapping the row already selected fires, so
     * buying by touch takes two taps.
     */
    @Override
    public void pointerPressed(final int x, final int y) {
        if (Resources.isInLeftButton(x, y)) {
            SoundManager.playSfx("click.wav");
            Keys.key_fn1 = true;
            Keys.key_fn2 = false;
            this.keyReleased(Keys.iLeftKey);
        }
        else if (Resources.isInRightButton(x, y)) {
            SoundManager.playSfx("click.wav");
            Keys.key_fn1 = false;
            Keys.key_fn2 = true;
            this.keyReleased(Keys.iRightKey);
        }
        else if (this.mode == 2) {
            final int iHeaderH = Resources.iWoodWinH << 1;
            final int iInvSize = OnePlayer.getInventarSize();
            final int iInvH = (iInvSize + 1) * Resources.iShopItmH;
            final int iInvW = Defines.WIDTH - 80;
            final int iInvX = Defines.WIDTH - iInvW >> 1;
            final int iInvY = Defines.HEIGHT - iInvH + iHeaderH >> 1;
            final int iSelectW = Resources.iShopItmH << 1;
            // The row height is a fifth of the panel height: four slots of 30 pixels make iInvH
            // 150 and rows of 30. Taps below the last slot pick the last slot.
            final int iWin1 = iInvH / 5;
            if (y > iInvY && y < iInvY + iHeaderH + iInvH && x < iInvX + iSelectW) {
                ScreenShop.iInvSelector = (((y - iInvY) / iWin1 < iInvSize) ? ((y - iInvY) / iWin1) : (iInvSize - 1));
                Keys.key_fn1 = false;
                Keys.key_fn2 = false;
                Keys.key_fire = true;
                this.keyReleased(23);
                SoundManager.playSfx("click.wav");
            }
        }
        else {
            // In the right half of the top window, the first two fifths both pick row 0 and the
            // next three fifths pick rows 1-3. With H1 at 130, iWin is 26, so offsets 10 and 30
            // give row 0, 60 gives row 1 and 110 gives row 3.
            final int iWin = this.iWinH1 / 5;
            final int iPrevSelectedShopItem = ScreenShop.iSelectedShopItem;
            if (y > this.iStartPosY && y < this.iStartPosY + this.iWinH1) {
                if (x > Defines.WIDTH >> 1) {
                    boolean bPressFire;
                    if (y < this.iStartPosY + iWin) {
                        ScreenShop.iSelectedShopItem = 0;
                        if (iPrevSelectedShopItem == ScreenShop.iSelectedShopItem) {
                            bPressFire = true;
                        }
                        else {
                            bPressFire = false;
                        }
                    }
                    else {
                        ScreenShop.iSelectedShopItem = (y - this.iStartPosY - iWin) / iWin;
                        if (iPrevSelectedShopItem == ScreenShop.iSelectedShopItem) {
                            bPressFire = true;
                        }
                        else {
                            bPressFire = false;
                        }
                    }
                    Keys.key_fn1 = false;
                    Keys.key_fn2 = false;
                    if (bPressFire) {
                        Keys.key_fire = true;
                        this.keyPressed(23);
                        SoundManager.playSfx("click.wav");
                    }
                }
                this.canvas.repaint();
            }
            else if (y > this.iStartPosY + this.iWinH1 && y < this.iStartPosY + this.iWinH1 + this.iWinH2) {
                if (y < this.iStartPosY + this.iWinH1 + (this.iWinH2 >> 1)) {
                    ScreenShop.iSelectedShopItem = 4;
                    SoundManager.playSfx("click.wav");
                }
                else {
                    ScreenShop.iSelectedShopItem = 5;
                    SoundManager.playSfx("click.wav");
                }
                if (x < Defines.WIDTH / 3) {
                    if (!ScreenShop.bScrollLeft && !ScreenShop.bScrollRight) {
                        ScreenShop.bScrollRight = true;
                        SoundManager.playSfx("click.wav");
                    }
                }
                else if (x > Defines.WIDTH - Defines.WIDTH / 3) {
                    if (!ScreenShop.bScrollLeft && !ScreenShop.bScrollRight) {
                        ScreenShop.bScrollLeft = true;
                        SoundManager.playSfx("click.wav");
                    }
                }
                else if (iPrevSelectedShopItem == ScreenShop.iSelectedShopItem) {
                    Keys.key_fn1 = false;
                    Keys.key_fn2 = false;
                    Keys.key_fire = true;
                    this.keyPressed(23);
                    SoundManager.playSfx("click.wav");
                }
            }
            // Rebuilt after every tap outside the inventory, so the texts and the cached price
            // follow the new row.
            this.setVariablesAfterPress();
        }
    }
    
    @Override
    public void pointerReleased(final int x, final int y) {
    }
    
    @Override
    public void invokeGameMenu() {
    }
    
    /**
     * Repaints and restarts the menu music with the same call the constructor makes.
     */
    @Override
    public void resume() {
    	this.canvas.repaint();
    	XX.soundManager.Play(XX.MUSIC_MENU_ID,-1);
    }
    
    static {
        // Runs when the class loads, so the text lookups happen then. The five-slot windows are
        // allocated here because generateItems and generateConsumable write into them without
        // creating them.
        ScreenShop.shpItm = null;
        ScreenShop.strStat = new String[] { XX.texts.getHashedString("LIFE"), XX.texts.getHashedString("MANA"), XX.texts.getHashedString("ATTACK"), XX.texts.getHashedString("DEFENSE") };
        ScreenShop.sbText = new StringBuffer();
        ScreenShop.sbItmN = new StringBuffer();
        ScreenShop.sbEffe = new StringBuffer();
        ScreenShop.sbDesc = new StringBuffer();
        ScreenShop.sbMana = new StringBuffer();
        ScreenShop.sb = new StringBuffer();
        ScreenShop.newGame = false;
        ScreenShop.bEnemyBeaten = false;
        ScreenShop.iSelectedShopItem = 0;
        ScreenShop.iSelectedItem = 0;
        ScreenShop.iItemsSize = 0;
        ScreenShop.iShpItms = new ShopItem[5];
        ScreenShop.iItemDil = 0;
        ScreenShop.iConsumSize = 0;
        ScreenShop.iShpCons = new ShopItem[5];
        ScreenShop.iConsDil = 0;
        ScreenShop.iItemMax = 0;
        ScreenShop.iCostPerSkill = 0;
        ScreenShop.bScrollLeft = false;
        ScreenShop.bScrollRight = false;
        ScreenShop.iScrollX = 0;
        ScreenShop.iInvSelector = 0;
        ScreenShop.iInvSelectorX = 0;
        ScreenShop.iConfirmationType = 0;
        ScreenShop.iConsumable = 0;
        ScreenShop.iButtonFrame = 0;
        // Levels that unlock new shop items
        byteUnlock = new byte[] { 0, 0, 1, 0, 0, 1, 0, 0, 0, 0,
                1, 0, 0, 0, 0, 1, 0, 0, 0, 0,
                1, 0, 1, 1, 1, 1, 0, 0, 0, 0,
                1, 0, 0, 0, 0, 1, 0, 0, 0, 0,
                1, 0, 0, 1, 1, 1, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        // Price and required level for consumable positions 0-22, read by generateConsumable;
        // position 1, for example, costs 1000 and needs level 25.
        iItemCosts = new int[] { 100, 1000, 300, 2000, 200, 1500, 400, 2500, 1750, 1750, 3500, 3500, 7000, 7000, 14000, 14000, 28000, 28000, 56000, 56000, 112000, 112000, 224000 };
        ScreenShop.iItemLevel = new int[] { 0, 25, 10, 35, 5, 30, 15, 40, 10, 10, 15, 15, 20, 20, 25, 25, 30, 30, 35, 35, 40, 40, 45 };
        // One effect text per consumable position, read by setVariablesAfterPress through
        // getIndex; the first six positions share their texts in pairs.
        ScreenShop.strEffect = new String[] { XX.texts.getHashedString("EFF_1"),
                XX.texts.getHashedString("EFF_1"),
                XX.texts.getHashedString("EFF_2"),
                XX.texts.getHashedString("EFF_2"),
                XX.texts.getHashedString("EFF_3"),
                XX.texts.getHashedString("EFF_3"),
                XX.texts.getHashedString("EFF_4"),
                XX.texts.getHashedString("EFF_5"),
                XX.texts.getHashedString("EFF_6"),
                XX.texts.getHashedString("EFF_7"),
                XX.texts.getHashedString("EFF_8"),
                XX.texts.getHashedString("EFF_9"),
                XX.texts.getHashedString("EFF_10"),
                XX.texts.getHashedString("EFF_11"),
                XX.texts.getHashedString("EFF_12"),
                XX.texts.getHashedString("EFF_13"),
                XX.texts.getHashedString("EFF_14"),
                XX.texts.getHashedString("EFF_15"),
                XX.texts.getHashedString("EFF_16"),
                XX.texts.getHashedString("EFF_17"),
                XX.texts.getHashedString("EFF_18"),
                XX.texts.getHashedString("EFF_19"),
                XX.texts.getHashedString("EFF_20") };
        // iStep drives both price growth and the money-to-XP rate, so changing it moves both;
        // iDiff sets the strip spacing and the slide length.
        ScreenShop.iStep = 30;
        ScreenShop.iDiff = 15;
        ScreenShop.iPlusFrame = 0;
    }
}
