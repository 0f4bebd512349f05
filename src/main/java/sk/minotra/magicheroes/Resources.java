/*
 * Screens share this static state in a fixed order. prepareGraphics sets the layout for the chosen
 * width and must come first, because loadAllResources derives GAME_NAME_Y from MENU_POS_Y.
 * loadAllResources then reads the common images and takes their sizes. The per-fight loaders swap
 * in hero, staff, enemy and background. Long texts go through prepareText, drawLoadedString, then
 * scrolling or dragging, which moves iTextStartLine. Dialogs go through prepareConfirmation,
 * addImageToConf, confirmImages, then updateConfirmation every tick and paintConfirm. Text
 * wrapping measures with Fonts font 0, so the fonts must be set up before any text is prepared.
 */
package sk.minotra.magicheroes;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shared images and sprites, the layout sizes of each resolution, and the painting, soft-key,
 * wrapped-text and confirmation-dialog helpers that every screen uses. Images come from the
 * resolution's asset folder through Common; a file that fails to load leaves its field null, and
 * the size fields are read off the images once they are loaded.
 */
public class Resources {

    // Per-resolution layout, set by prepareGraphics.
    static int MENU_POS_Y;
    /**
     * This is the full width of a menu or dialog window, centred across the screen.
     */
    static int WINDOWS_WIDTH;
    static int CHAIN_DIFF_X;
    static int SHIELD_POS_X;
    /**
     * This is where enemy attacks start: 20 percent of the scale unit below the player row. It is
     * 32 at 240 wide and 90 at 480 wide.
     */
    static int ENEMY_ATTACK_POS_Y;
    static int PLAYER_POSITION_Y;
    /** Top of the game name image. */
    static int GAME_NAME_Y;
    /** Size of one soft button in a bottom corner; the bottom bar is as high. */
    static int iSoftKeyW, iSoftKeyH;

    // Layout units (prepareGraphics) and image sizes (set when the images load).
    static int iWoodWinW, iWoodWinH, iShopItmW, iShopItmH, iWindowW, iWindowH, iBottomBarH;
    static int iFacebookH, iBubleHeight, iEnemyPosX, iEnemyPosY, iEnemyTestW, iEnemyType;
    static int iChainW, iChainH, iIronLRH, iIcon1W, iIcon3W, iIcon3H, iCoinsW, iCoinsH;
    static int iShpBackW, iShpBackH, iShopArrowsW, iShopArrowsH, iLockW, iLockH;
    static int iMenuIconsW, iMenuIconsH, iIContTypeW, iIContTypeh, iShpBonusW, iShpBonusH;
    static int iShpIconsW, iShpIconsH, iCharPlusW, iCharPlusH, iShopButtonW, iShopButtonH, iPlusW;
    static int iNameArrW, iNameArrH, iRotationW, iRotationH;

    // imgRotation, imgMenuSelect and the name arrows are drawn only while WRONG_SIZE is set or by
    // ScreenMap.paintMapInstruction, which nothing sets or calls, so they are never loaded.
    static Image imgBackground, imgRotation, imgMenuSelect;
    static Image imgMenuBack, imgGameName, imgWood, imgBlueWin, imgBlackWin;
    static Image imgChain, imgCoins, imgShpBack, imgLock, imgClubSelect, imgLockItem, imgMap;
    static Image imgGameBackground, imgLifeBubble, imgManaBubble;

    static Sprite sprIrons, sprIcon1, sprIcon3, sprMenuIcons, sprShopArrows, sprShpIcons;
    static Sprite sprShpClubs, sprShpBonuses, sprIconType, sprCharPlus, sprShopButton;
    static Sprite sprMapHole, sprMapSelector, sprMapPoints, sprNameArrows, sprNameArrowsUD;
    static Sprite sprPlayer, sprPlayer1, sprPlayer2, sprPlayer3, sprHole, sprSphere, sprShield;
    static Sprite sprItem, sprItem1, sprItem2, sprItem3, sprItem4, sprItem5, sprItem6;
    static Sprite sprExplosion, sprBoardSelector, sprEnemyTest, sprEnemyShield;
    static Sprite sprAttackOfEnemy, sprAttackOfEnemy1;

    /** Lines of the text laid out by prepareText. */
    static Vector textVec = new Vector();
    /** First line of textVec that drawLoadedString shows. */
    static int iTextStartLine;
    /**
     * This is set by drawLoadedString and used by setStartLine to clamp scrolling. Scroll bounds
     * therefore follow the last draw.
     */
    private static int iLinesOnScreen = 1;
    /** Pointer y where the current text drag started, or -1 when no drag is in progress. */
    private static int iDragY = -1;

    private static Vector confVec = new Vector();
    private static int[] iConfImages = new int[8];
    /**
     * This is how many entries of iConfImages are in use, at most 8.
     */
    private static int iConfImagesCnt;
    private static int iConfImagesW;
    /**
     * The slide-in step, 0..4. At 4 the dialog sits centred.
     */
    private static int iConfTick;

    private static boolean bLoaded;

    /**
     * Animation class (0..4, see Enemies) of each of the 22 enemies that ScreenMap's point table
     * names; 0 and 3 shoot, 1 and 4 strike, 2 jumps.
     */
    private static final int[] ENEMY_ANIMATION = { 0, 1, 2, 3, 4, 1, 0, 4, 2, 3, 1, 0, 4, 3, 2, 1, 0, 4, 3, 2, 1, 3 };

    /**
     * Sets the layout of the resolution that MainCanvas picked: 240, 320, 360 or 480 wide (480x854
     * with its own menu height); any other size keeps the values as they are.
     */
    static void prepareGraphics(int w, int h) {
        // Scale in percent of the 240-wide layout: 100 at 240, 133 at 320, 150 at 360 and 200 at
        // 480.
        int base = w * 100 / 240;
        if (w == 240) {
            MENU_POS_Y = 96;
            WINDOWS_WIDTH = 200;
            iWoodWinH = 20;
            iShopItmH = 20;
            iSoftKeyW = 56;
            iSoftKeyH = 28;
            PLAYER_POSITION_Y = 12;
            iEnemyPosX = 155;
        } else if (w == 320) {
            MENU_POS_Y = 150;
            WINDOWS_WIDTH = 280;
            iWoodWinH = 27;
            iShopItmH = 26;
            iSoftKeyW = 72;
            iSoftKeyH = 36;
            PLAYER_POSITION_Y = 30;
            iEnemyPosX = 218;
        } else if (w == 360) {
            MENU_POS_Y = 200;
            WINDOWS_WIDTH = 300;
            iWoodWinH = 30;
            iShopItmH = 28;
            iSoftKeyW = 80;
            iSoftKeyH = 40;
            PLAYER_POSITION_Y = 30;
            iEnemyPosX = 250;
        } else if (w == 480) {
            // 480x854 gets 270, while 480x800 or shorter gets 250.
            MENU_POS_Y = (h > 800) ? 270 : 250;
            WINDOWS_WIDTH = 400;
            iWoodWinH = 40;
            iShopItmH = 40;
            iSoftKeyW = 104;
            iSoftKeyH = 52;
            PLAYER_POSITION_Y = 50;
            iEnemyPosX = 310;
        } else {
            // An unknown width returns before the derived values below are computed, so all of
            // them keep their earlier values.
            return;
        }
        // The wood unit and the shop item cell are square, and the bottom bar is one soft key
        // high.
        iWoodWinW = iWoodWinH;
        iShopItmW = iShopItmH;
        iBottomBarH = iSoftKeyH;
        // The chains hang just inside the window edges.
        CHAIN_DIFF_X = ((w - WINDOWS_WIDTH) >> 1) + iWoodWinW / 2 + 4;
        // The text column is iWindowW * 6 wide, a wood unit narrower than the window on each side.
        iWindowW = (WINDOWS_WIDTH - 2 * iWoodWinW) / 6;
        // Five wood units high. At 240 wide this gives 100, while iWindowW there is (200 - 40) / 6
        // = 26, so the text column is 156 wide.
        iWindowH = iWoodWinH * 5;
        iFacebookH = 0;
        SHIELD_POS_X = 0;
        // The enemy stands on the same row as the player.
        iEnemyPosY = PLAYER_POSITION_Y;
        ENEMY_ATTACK_POS_Y = PLAYER_POSITION_Y + 20 * base / 100;
    }

    // ---------------------------------------------------------------- loading

    private static Image image(String name) {
        // The name becomes "/" + name + ".png" inside the resolution folder. A missing file gives
        // null.
        return Common.createImage("/" + name + ".png");
    }

    private static Sprite sprite(String name, int frames) {
        // All frames lie in one row, so the strip width should be a multiple of frames.
        return Common.createSprite("/" + name + ".png", frames, 1);
    }

    private static int width(Image img) {
        // A missing image gives size 0 instead of an exception. Layout built from that size then
        // collapses to zero.
        return img == null ? 0 : img.getWidth();
    }

    private static int height(Image img) {
        return img == null ? 0 : img.getHeight();
    }

    private static int width(Sprite spr) {
        // Sprite sizes are one frame's size, not the whole strip's.
        return spr == null ? 0 : spr.getWidth();
    }

    private static int height(Sprite spr) {
        return spr == null ? 0 : spr.getHeight();
    }

    /**
     * Loads what the menu, select, map and shop screens and the board draw. Runs once; later calls
     * return at once.
     */
    static void loadAllResources() {
        if (bLoaded) {
            return;
        }
        // The flag is set before loading. Missing files do not throw, so they are never retried by
        // a later call.
        bLoaded = true;
        imgMenuBack = image("menu_back");
        imgGameName = image("game_name");
        imgWood = image("wood");
        imgBlueWin = image("blue_win");
        imgBlackWin = image("black_win");
        imgChain = image("chain");
        imgCoins = image("coins");
        imgShpBack = image("shp_back");
        imgLock = image("lock");
        imgClubSelect = image("club_select");
        imgMap = image("map");
        imgLockItem = image("lock_item");
        imgLifeBubble = image("life_bubble");
        imgManaBubble = image("mana_bubble");

        sprIrons = sprite("irons", 2);
        sprIcon1 = sprite("icon_play", 2);
        sprIcon3 = sprite("icon_small", 6);
        sprMenuIcons = sprite("menu_icons", 13);
        sprShopArrows = sprite("shop_arrows", 2);
        sprShpIcons = sprite("shp_icons", 4);
        sprShpClubs = sprite("shp_clubs", 6);
        sprShpBonuses = sprite("shp_bonuses", 23);
        sprIconType = sprite("icon_type", 2);
        sprCharPlus = sprite("char_plus", 1);
        sprShopButton = sprite("shop_button", 2);
        sprMapHole = sprite("map_hole", 3);
        sprMapSelector = sprite("map_selector", 4);
        sprMapPoints = sprite("map_points", 9);
        sprItem1 = sprite("item_1", 3);
        sprItem2 = sprite("item_2", 3);
        sprItem3 = sprite("item_3", 3);
        sprItem4 = sprite("item_4", 3);
        sprItem5 = sprite("item_5", 3);
        sprItem6 = sprite("item_6", 3);
        sprExplosion = sprite("explosion", 4);
        sprBoardSelector = sprite("board_selector", 2);
        sprShield = sprite("shield", 6);
        sprEnemyShield = sprite("enemy_shield", 6);

        // Sizes are read only after every load. An image that failed to load leaves its size at 0.
        iChainW = width(imgChain);
        iChainH = height(imgChain);
        iCoinsW = width(imgCoins);
        iCoinsH = height(imgCoins);
        iShpBackW = width(imgShpBack);
        iShpBackH = height(imgShpBack);
        iLockW = width(imgLock);
        iLockH = height(imgLock);
        iBubleHeight = height(imgLifeBubble);
        iIronLRH = height(sprIrons);
        iIcon1W = width(sprIcon1);
        iIcon3W = width(sprIcon3);
        iIcon3H = height(sprIcon3);
        iMenuIconsW = width(sprMenuIcons);
        iMenuIconsH = height(sprMenuIcons);
        iShopArrowsW = width(sprShopArrows);
        iShopArrowsH = height(sprShopArrows);
        iShpIconsW = width(sprShpIcons);
        iShpIconsH = height(sprShpIcons);
        iShpBonusW = width(sprShpBonuses);
        iShpBonusH = height(sprShpBonuses);
        iIContTypeW = width(sprIconType);
        iIContTypeh = height(sprIconType);
        iCharPlusW = width(sprCharPlus);
        iCharPlusH = height(sprCharPlus);
        iShopButtonW = width(sprShopButton);
        iShopButtonH = height(sprShopButton);
        // The button's "+" part is a square as high as the button.
        iPlusW = iShopButtonH + 2;
        // Centres the game name in the space above the menu, less half an iron bracket. With
        // MENU_POS_Y 96, brackets 20 high and a name 40 high, it sits at (96 - 10 - 40) >> 1 = 23.
        GAME_NAME_Y = (MENU_POS_Y - (iIronLRH >> 1) - height(imgGameName)) >> 1;
    }

    private static void loadPlayers() {
        // Only sprPlayer1 is checked. If player_1 fails to load, all three sprites are loaded
        // again on every call.
        if (sprPlayer1 == null) {
            sprPlayer1 = sprite("player_1", 6);
            sprPlayer2 = sprite("player_2", 6);
            sprPlayer3 = sprite("player_3", 6);
        }
    }

    /**
     * Loads the three hero previews for the select screen, and makes the hero shown in the
     * carousel and its staff ready before the first key picks one.
     */
    static void loadPreview() {
        loadAllResources();
        loadPlayers();
        sprPlayer = returnSprite(ScreenSelect.iActualPlayerSprite);
        // The staff is loaded only when either of its sprites is missing. A staff chosen earlier
        // is kept.
        if (sprHole == null || sprSphere == null) {
            loadClub(OnePlayer.getClubType());
        }
    }

    /** The preview sprite of a hero type: 0 mage, 1 warrior, 2 assassin. */
    static Sprite returnSprite(int heroType) {
        loadPlayers();
        // Any type other than the mage or assassin constants, the warrior included, falls back to
        // sprPlayer2.
        if (heroType == OnePlayer.PLAYER_MAG) {
            return sprPlayer1;
        }
        if (heroType == OnePlayer.PLAYER_ASSASIN) {
            return sprPlayer3;
        }
        return sprPlayer2;
    }

    /** Makes the hero of this type, with this staff, the current player sprite. */
    static void loadPlayer(int playerType, int clubType) {
        sprPlayer = returnSprite(playerType);
        loadClub(clubType);
    }

    /**
     * Loads the staff and its orb, the same files as ScreenShop.loadHole: club type 0 is
     * club_1.png (4 frames) and sphere_1.png (7 frames).
     */
    static void loadClub(int clubType) {
        // An out-of-range type falls back to 0. Type 3 loads club_4.png and sphere_4.png. New
        // sprites are created on every call, with no caching.
        if (clubType < 0 || clubType > 7) {
            clubType = 0;
        }
        sprHole = Common.createSprite("/club_" + (clubType + 1) + ".png", 4, 1);
        sprSphere = Common.createSprite("/sphere_" + (clubType + 1) + ".png", 7, 1);
    }

    /**
     * Loads enemy 0..21 and its attack graphics, and sets its animation class. Only the shooting
     * classes get a projectile, and only class 3 the orb that Enemies paints whenever it is loaded.
     */
    static void loadEnemy(int enemyIdx) {
        // Out-of-range indices use enemy 0, which is enemy_1.png. Index 9 has class 3, so
        // enemy_10.png is loaded together with both the projectile and the orb.
        if (enemyIdx < 0 || enemyIdx >= ENEMY_ANIMATION.length) {
            enemyIdx = 0;
        }
        iEnemyType = ENEMY_ANIMATION[enemyIdx];
        sprEnemyTest = sprite("enemy_" + (enemyIdx + 1), 6);
        iEnemyTestW = width(sprEnemyTest);
        // Setting the unused attack sprites to null drops those of the previous enemy, so a strike
        // or jump enemy never shows a leftover projectile.
        sprAttackOfEnemy = (iEnemyType == 0 || iEnemyType == 3) ? sprite("enemy_attack", 2) : null;
        sprAttackOfEnemy1 = (iEnemyType == 3) ? sprite("enemy_orb", 7) : null;
    }

    /** Loads fight background 0..9 into imgGameBackground. */
    static void loadGameBackground(int bgIdx) {
        // Index 0..9 maps to bg_1..bg_10, and anything else maps to bg_1.
        if (bgIdx < 0 || bgIdx > 9) {
            bgIdx = 0;
        }
        imgGameBackground = image("bg_" + (bgIdx + 1));
    }

    // ---------------------------------------------------------------- painting

    /** Clears the screen and centres the splash logo on it. */
    static void paintBackground(Graphics g) {
        // Resetting the clip first undoes any narrower clip left by earlier painting.
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        g.setColor(0x000000);
        g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
        if (imgBackground != null) {
            // An image larger than the screen gets a negative offset and is cropped evenly on both
            // sides.
            g.drawImage(imgBackground, (Defines.WIDTH - imgBackground.getWidth()) >> 1,
                    (Defines.HEIGHT - imgBackground.getHeight()) >> 1, 0);
        }
    }

    static void paintMenuBackground(Graphics g) {
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        g.setColor(0x1A2A44);
        g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
        if (imgMenuBack != null) {
            // Anchor 0 is treated as top-left, so the image is placed from the screen corner
            // without scaling.
            g.drawImage(imgMenuBack, 0, 0, 0);
        }
    }

    static void paintGameName(Graphics g) {
        if (imgGameName != null) {
            g.drawImage(imgGameName, (Defines.WIDTH - imgGameName.getWidth()) >> 1, GAME_NAME_Y, 0);
        }
    }

    /** The two iron brackets that hang the first menu window, at its left and right ends. */
    static void paintMenuIrons(int y, Graphics g) {
        if (sprIrons == null) {
            return;
        }
        // The left bracket sits half a wood unit inside the window edge. The right bracket is its
        // mirror, measured from the right edge less its own width. At 240 wide the left one is at
        // x = 20 + 10 = 30.
        int x = ((Defines.WIDTH - WINDOWS_WIDTH) >> 1) + (iWoodWinW >> 1);
        sprIrons.setFrame(0);
        sprIrons.setPosition(x, y);
        sprIrons.paint(g);
        sprIrons.setFrame(1);
        sprIrons.setPosition(Defines.WIDTH - x - sprIrons.getWidth(), y);
        sprIrons.paint(g);
    }

    /**
     * Fills the rectangle with the texture, tiled from its top-left corner, inside the current
     * clip, and puts the clip back afterwards.
     */
    private static void paintTexture(Image img, int x, int y, int w, int h, int fill, int border, Graphics g) {
        // Empty rectangles return before the clip is touched.
        if (w <= 0 || h <= 0) {
            return;
        }
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        // clipRect only intersects, so the tiles at the right and bottom edges are cut. The saved
        // clip is restored at the end.
        g.clipRect(x, y, w, h);
        if (img == null) {
            g.setColor(fill);
            g.fillRect(x, y, w, h);
        } else {
            int iw = img.getWidth();
            int ih = img.getHeight();
            // Tiles start at the corner and step by the image size. A 100-wide area with 32-wide
            // tiles draws at 0, 32, 64 and 96, and the last tile is clipped to 4 pixels.
            for (int ty = y; ty < y + h; ty += ih) {
                for (int tx = x; tx < x + w; tx += iw) {
                    g.drawImage(img, tx, ty, 0);
                }
            }
        }
        g.setColor(border);
        // Two nested outlines form a two-pixel border inside the rectangle. Width w - 1 covers
        // exactly w pixels.
        g.drawRect(x, y, w - 1, h - 1);
        g.drawRect(x + 1, y + 1, w - 3, h - 3);
        g.setClip(cx, cy, cw, ch);
    }

    static void paintWoodBlock(int x, int y, int w, int h, Graphics g) {
        paintTexture(imgWood, x, y, w, h, 0x7A4A22, 0x3C2410, g);
    }

    /** The selected item bar. A height below the bar height, 0 included, draws the bar height. */
    static void paintBlueWin(int x, int y, int w, int h, Graphics g) {
        paintTexture(imgBlueWin, x, y, w, h < iShopItmH ? iShopItmH : h, 0x1E5AC8, 0x9CC8FF, g);
    }

    /** The item bar that is not selected; heights as paintBlueWin. */
    static void paintBlackWin(int x, int y, int w, int h, Graphics g) {
        paintTexture(imgBlackWin, x, y, w, h < iShopItmH ? iShopItmH : h, 0x202020, 0x707070, g);
    }

    /** Darkens the whole screen behind a popup. */
    static void paintRaster(Graphics g) {
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        // Alpha 150 of 255 darkens without hiding. Alpha is set back to 255 so later painting is
        // opaque.
        g.setAlpha(150);
        g.setColor(0x000000);
        g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
        g.setAlpha(255);
    }

    /** Fills what the map leaves uncovered with the menu background. */
    static void paintWide(Graphics g) {
        // The menu background is drawn only when the map is smaller than the screen in either
        // direction. A missing map draws nothing.
        if (imgMap != null && (imgMap.getWidth() < Defines.WIDTH || imgMap.getHeight() < Defines.HEIGHT)) {
            paintMenuBackground(g);
        }
    }

    // ---------------------------------------------------------------- soft keys

    private static void drawSoftKey(int icon, int x, Graphics g) {
        // The clip is reset even when the icon is hidden, so callers always leave with a
        // full-screen clip.
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        // The icon must be a real frame of the sheet, or nothing is drawn.
        if (icon < 0 || sprMenuIcons == null || icon >= sprMenuIcons.getRawFrameCount()) {
            return;
        }
        sprMenuIcons.setFrame(icon);
        // Centres the icon in its button. With a 56x28 button and a 24x24 icon at 320 high, the
        // icon goes 16 pixels in and at y = 294.
        sprMenuIcons.setPosition(x + ((iSoftKeyW - iMenuIconsW) >> 1),
                Defines.HEIGHT - iSoftKeyH + ((iSoftKeyH - iMenuIconsH) >> 1));
        sprMenuIcons.paint(g);
    }

    /**
     * Draws soft-key icon 0..12 of the menu icon sheet in the bottom-left button; a negative icon
     * hides the key. The flag changes nothing in the drawing.
     */
    static void drawLeftSoftKey(int icon, boolean flag, Graphics g) {
        drawSoftKey(icon, 0, g);
    }

    static void drawRightSoftKey(int icon, boolean flag, Graphics g) {
        drawSoftKey(icon, Defines.WIDTH - iSoftKeyW, g);
    }

    static void drawMiddleSoftKey(int icon, boolean flag, Graphics g) {
        drawSoftKey(icon, (Defines.WIDTH - iSoftKeyW) >> 1, g);
    }

    private static boolean isInButton(int bx, int x, int y) {
        // Half-open bounds, so a tap on the button's right or bottom edge pixel misses.
        return x >= bx && x < bx + iSoftKeyW && y >= Defines.HEIGHT - iSoftKeyH && y < Defines.HEIGHT;
    }

    static boolean isInLeftButton(int x, int y) {
        return isInButton(0, x, y);
    }

    static boolean isInRightButton(int x, int y) {
        return isInButton(Defines.WIDTH - iSoftKeyW, x, y);
    }

    static boolean isInMiddleButton(int x, int y) {
        return isInButton((Defines.WIDTH - iSoftKeyW) >> 1, x, y);
    }

    /**
     * The main-menu item under a tap, laid out as ScreenMenu.paintMainMenu draws it: the first
     * window is play (0); in the second the left icon is instructions (3) and the right one about
     * (4). -1 for a miss.
     */
    static int getSelectedMenuItem(int x, int y) {
        // Each menu window is three wood units high. At 240 wide, the first window covers y
        // 96..155 and returns 0.
        int iWinH = iWoodWinH * 3;
        int iWinX = (Defines.WIDTH - WINDOWS_WIDTH) >> 1;
        if (x < iWinX || x >= iWinX + WINDOWS_WIDTH || y < MENU_POS_Y) {
            return -1;
        }
        if (y < MENU_POS_Y + iWinH) {
            return 0;
        }
        // The second window starts a third of a chain's height below the first. With chains 30
        // high it covers 166..225 at 240 wide, and taps in the gap return -1.
        int iWin2Y = MENU_POS_Y + iWinH + iChainH / 3;
        if (y < iWin2Y || y >= iWin2Y + iWinH) {
            return -1;
        }
        // The split lies just past the first of two centred icons with a 10-pixel gap. With
        // 40-wide icons at 240 wide it is 75 + 40 + 2 = 117.
        int iSplitX = ((Defines.WIDTH - iIcon3W * 2 - 10) >> 1) + iIcon3W + 2;
        return x < iSplitX ? 3 : 4;
    }

    // ---------------------------------------------------------------- text

    /**
     * Word-wraps text into lines no wider than width for font 0. A line break is either a newline
     * character or the two characters backslash and n, as the text files write it.
     */
    private static void wrapText(String text, int width, Vector out) {
        out.removeAllElements();
        if (text == null) {
            return;
        }
        int start = 0;
        // Using <= means a break at the very end still yields one more, empty, paragraph. So "A\n"
        // gives "A" and "", and "" gives one empty line. Null gives none.
        while (start <= text.length()) {
            int nl = text.indexOf('\n', start);
            int bs = text.indexOf("\\n", start);
            int end = nl;
            int skip = 1;
            // Whichever kind of break comes first wins. The two-character form skips two
            // characters, so "Hi\\nthere" gives "Hi" and "there".
            if (bs >= 0 && (end < 0 || bs < end)) {
                end = bs;
                skip = 2;
            }
            if (end < 0) {
                end = text.length();
            }
            // Each paragraph is trimmed. Two breaks in a row give an empty line, which keeps blank
            // lines in the text.
            wrapParagraph(text.substring(start, end).trim(), width, out);
            start = end + skip;
        }
    }

    private static void wrapParagraph(String para, int width, Vector out) {
        String line = "";
        int i = 0;
        while (i < para.length()) {
            // Words are split on single spaces. Runs of spaces give empty words, which are
            // skipped.
            int sp = para.indexOf(' ', i);
            if (sp < 0) {
                sp = para.length();
            }
            String word = para.substring(i, sp);
            i = sp + 1;
            if (word.length() == 0) {
                continue;
            }
            String joined = line.length() == 0 ? word : line + " " + word;
            // Greedy fit. The joined line is measured whole, glyph spacing included, against the
            // column width.
            if (Fonts.strWidth(joined, 0) <= width) {
                line = joined;
                continue;
            }
            if (line.length() != 0) {
                out.addElement(line);
            }
            // A word wider than the column is cut where it overflows.
            while (word.length() > 1 && Fonts.strWidth(word, 0) > width) {
                int n = word.length() - 1;
                // The cut keeps the longest prefix that fits, but never fewer than one character,
                // so the loop always progresses. With 6-pixel glyphs and width 20, "ABCDEFG" gives
                // "ABC", "DEF", and "G" stays as the current line.
                while (n > 1 && Fonts.strWidth(word.substring(0, n), 0) > width) {
                    n--;
                }
                out.addElement(word.substring(0, n));
                word = word.substring(n);
            }
            line = word;
        }
        // The last line is always added, even when it is empty.
        out.addElement(line);
    }

    /** Lays out text in the iWindowW * 6 column into textVec and shows it from its first line. */
    static void prepareText(String text) {
        wrapText(text, iWindowW * 6, textVec);
        // iLinesOnScreen is not reset here, so scroll limits use the height of the last draw until
        // drawLoadedString runs again.
        iTextStartLine = 0;
    }

    private static int lineStep() {
        // Font 0's height plus the line spacing of XX.cFont when that is set. With height 8 and
        // the default spacing 2, the step is 10.
        int step = (Fonts.fontGraphic != null) ? Fonts.fontGraphic.iHeight : Fonts.iFontHeight;
        if (XX.cFont != null) {
            step += XX.cFont.iLineSpacing;
        }
        // The minimum of 1 keeps the divisions in drawLoadedString and dragText from dividing by
        // zero before the fonts have heights.
        return step > 0 ? step : 1;
    }

    /**
     * Draws textVec from iTextStartLine down from (x, y) with font 0, as many lines as fit in
     * maxHeight.
     */
    static void drawLoadedString(Graphics g, int x, int y, int maxHeight) {
        int step = lineStep();
        // The count is stored for setStartLine's clamp. A maxHeight of 105 with step 10 shows 10
        // lines.
        iLinesOnScreen = maxHeight / step;
        for (int i = 0; i < iLinesOnScreen && iTextStartLine + i < textVec.size(); i++) {
            Fonts.drawStr((String) textVec.elementAt(iTextStartLine + i), x, y + i * step, 0, g);
        }
    }

    static int returnTextHeight() {
        // A count of lines, not pixels.
        return textVec.size();
    }

    private static boolean setStartLine(int line) {
        // The start is clamped so the last page stays full. With 25 lines and 10 shown it ranges
        // 0..15, and a text shorter than the screen pins it to 0.
        int max = textVec.size() - iLinesOnScreen;
        if (line > max) {
            line = max;
        }
        if (line < 0) {
            line = 0;
        }
        boolean changed = line != iTextStartLine;
        iTextStartLine = line;
        return changed;
    }

    static void scrollUp() {
        setStartLine(iTextStartLine - 1);
    }

    static void scrollDown() {
        setStartLine(iTextStartLine + 1);
    }

    /** Starts a text drag at pointer y. */
    static void pickText(int y) {
        iDragY = y;
    }

    /**
     * Moves the text by the whole lines the pointer has travelled since the last step; dragging up
     * shows later lines. Returns whether the first shown line changed.
     */
    static boolean dragText(int y) {
        // Without pickText, the first move only starts the drag.
        if (iDragY < 0) {
            iDragY = y;
            return false;
        }
        int step = lineStep();
        // Division truncates, and iDragY moves only by whole lines, so the rest carries over.
        // Dragging from 100 to 73 with step 10 moves 2 lines and leaves iDragY at 80.
        int lines = (iDragY - y) / step;
        if (lines == 0) {
            return false;
        }
        iDragY -= lines * step;
        return setStartLine(iTextStartLine + lines);
    }

    /** Forgets any drag, so a new screen does not continue one from an earlier screen. */
    static void restartPointer() {
        iDragY = -1;
    }

    /**
     * Sets up the hint box (shown or not, and its width). The menu only ever hides it and no
     * screen draws a hint, so there is nothing to set up.
     */
    static void prepareHint(boolean flag, int width) {
    }

    // ---------------------------------------------------------------- confirmation dialog

    /** Lays out a dialog text, clears its images and starts its slide-in. */
    static void prepareConfirmation(String text) {
        // The text column is the window less one wood unit per side, which is 160 at 240 wide.
        wrapText(text, WINDOWS_WIDTH - 2 * iWoodWinW, confVec);
        iConfImagesCnt = 0;
        iConfImagesW = 0;
        // Tick 0 starts the window four slide steps above its resting place.
        iConfTick = 0;
    }

    /** Advances the slide-in of the dialog. */
    static void updateConfirmation() {
        if (iConfTick < 4) {
            // The tick stops at 4, so the slide takes four updates.
            iConfTick++;
        }
    }

    /**
     * Queues an item image under the dialog text: a consumable or spell type, or a club type plus
     * 50.
     */
    static void addImageToConf(int code) {
        if (iConfImagesCnt < iConfImages.length) {
            // Codes past the eighth are dropped silently.
            iConfImages[iConfImagesCnt++] = code;
        }
    }

    /** Works out the width of the queued image row. */
    static void confirmImages() {
        // Each image takes the bonus width plus a 4-pixel gap, minus the trailing gap. Three
        // images 30 wide give 98. paintConfirm centres the row with the width from the last call,
        // so call this after the last addImageToConf.
        iConfImagesW = iConfImagesCnt * (iShpBonusW + 4) - 4;
    }

    /**
     * Darkens the screen and draws the dialog window, its text and its images over it; the callers
     * draw the soft keys.
     */
    static void paintConfirm(Graphics g) {
        paintRaster(g);
        int pad = iWoodWinH >> 1;
        int lineH = Fonts.iFontHeight + 2;
        // Height is the text lines plus padding, plus an image row when there is one, but never
        // less than iWindowH. Three lines of 10 with padding 10 give 50, and images 30 high add
        // 40, for 90, which is raised to 100 at 240 wide.
        int h = confVec.size() * lineH + 2 * pad;
        if (iConfImagesCnt > 0) {
            h += iShpBonusH + pad;
        }
        if (h < iWindowH) {
            h = iWindowH;
        }
        int x = (Defines.WIDTH - WINDOWS_WIDTH) >> 1;
        // Each missing tick lifts the window by a sixteenth of the screen. At 320 high it starts
        // 80 pixels up and moves 20 per update.
        int y = ((Defines.HEIGHT - h) >> 1) - (4 - iConfTick) * (Defines.HEIGHT >> 4);
        paintWoodBlock(x, y, WINDOWS_WIDTH, h, g);

        // The text and image block together are centred vertically inside the window.
        int ty = y + ((h - confVec.size() * lineH - (iConfImagesCnt > 0 ? iShpBonusH + pad : 0)) >> 1);
        for (int i = 0; i < confVec.size(); i++) {
            String s = (String) confVec.elementAt(i);
            Fonts.drawStr(s, (Defines.WIDTH - Fonts.strWidth(s, 0)) >> 1, ty, 0, g);
            ty += lineH;
        }
        int ix = (Defines.WIDTH - iConfImagesW) >> 1;
        for (int i = 0; i < iConfImagesCnt; i++) {
            int code = iConfImages[i];
            // Codes from 50 use the club sheet at code - 50, so 52 is club frame 2. Smaller codes
            // are bonus frames directly. Both kinds are spaced by the bonus width.
            Sprite spr = code >= 50 ? sprShpClubs : sprShpBonuses;
            if (spr != null) {
                spr.setFrame(code >= 50 ? code - 50 : code);
                // The image row sits one padding below the last text line.
                spr.setPosition(ix, ty + pad);
                spr.paint(g);
            }
            ix += iShpBonusW + 4;
        }
    }
}
