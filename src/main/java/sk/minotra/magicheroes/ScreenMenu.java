/*
 * Runs the game's main menu screen along with its shop, instructions, about and top score views,
 * switching between them through the mode field. The first update loads resources, starts the menu
 * music and opens either the menu or, when the constructor was told to show the shop, the shop
 * directly. Key handling works off static Keys flags: pointerPressed turns taps into those flags
 * and calls keyReleased. keyReleased then changes mode, toggles sound, buys coins or hands control
 * to another screen by replacing MainCanvas.activeScreen. paint draws only the current mode, using
 * layout values shared through Resources.
 */
package sk.minotra.magicheroes;

import inlogic.android.app.InAppBilling;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScreenMenu implements IScreen {

    /**
     * Static, so it belongs to the class rather than one instance. Set from the constructor
     * argument, it makes loading end in the shop instead of the main menu, and it makes
     * backFromShop leave this screen instead of returning to the menu.
     */
    private static boolean bShopReddirect = false;
    /**
     * Public and static, and cleared by the constructor. When it is true together with the
     * redirect, backFromShop goes to a fresh ScreenSelect rather than a ScreenShop and then clears
     * it again.
     */
    public static boolean bBackToSelectScreen = false;

    /**
     * Values for mode. update, keyReleased, paint and pointerPressed each switch on it, and a mode
     * with no case in one of those switches does nothing there.
     */
    final int MODE_LOADING_RES = 0;
    final int MODE_MENU = 1;
    final int MODE_SHOP = 2;
    final int MODE_TOPSCORE = 3;
    final int MODE_INSTRUCTIONS = 4;
    final int MODE_ABOUT = 5;
    final int MODE_PROFILE = 6;

    /**
     * Number of main menu entries; keyboard navigation keeps iSelectedMenuItem within 0 to
     * iMenuItemsCnt - 1.
     */
    private int iMenuItemsCnt = 0;
    private int iSelectedMenuItem = 0;
    private int iVolume = 100;
    /**
     * Repainted after state changes and passed on to every screen this one creates.
     */
    Canvas canvas = null;
    int mode;

    /**
     * Starts in the loading mode so the first update loads resources. With iMenuItemsCnt set to 5
     * the selection range is 0 to 4. Both static navigation flags are reset here because they
     * outlive any single instance.
     */
    ScreenMenu(Canvas canvas, boolean bShowShop) {
        super();
        this.canvas = canvas;
        mode = MODE_LOADING_RES;

        iMenuItemsCnt = 5;

        // The hint text is laid out 40 px narrower than the screen.
        Resources.prepareHint(false, Defines.WIDTH - 40);
        bShopReddirect = bShowShop;
        bBackToSelectScreen = false;

        Resources.restartPointer();
    }

    public int getActualMode() {
        return mode;
    }

    public String getActualModeName() {
        return "Screen menu";
    }

    /**
     * Only the loading mode does work here: it loads everything once, starts the menu music with
     * argument -1 and switches mode, so later ticks only repaint.
     */
    public void update(long millis) {

        switch (mode) {

            case MODE_LOADING_RES:
                Resources.loadAllResources();
                XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);

                // The redirect flag decides the first visible mode: the shop when the constructor
                // got bShowShop true, the main menu otherwise.
                if (bShopReddirect == true) {
                    mode = MODE_SHOP;
                } else {
                    mode = MODE_MENU;
                }

                canvas.repaint();

                break;
        }

        // Repaints on every tick in every mode, including right after the loading step.
        canvas.repaint();
    }

    public void keyPressed(int key) {
    }

    /**
     * Acts on the Keys flags, not on the key argument, so callers such as pointerPressed set the
     * flags first and may pass any code.
     */
    public void keyReleased(int key) {

        switch (mode) {

            case MODE_MENU:

                // Example: with the selection at 0, pressing up leaves it at 0; at 4, pressing
                // down leaves it at 4.
                if (Keys.key_up || Keys.key_left) {
                    iSelectedMenuItem--;
                    if (iSelectedMenuItem < 0) {
                        iSelectedMenuItem = 0;
                    }
                }

                if (Keys.key_down || Keys.key_right) {
                    iSelectedMenuItem++;
                    if (iSelectedMenuItem > iMenuItemsCnt - 1) {
                        iSelectedMenuItem = iMenuItemsCnt - 1;
                    }
                }

                // Sound is stopped and its flag cleared before quitting, so nothing keeps playing
                // while the app closes.
                if (Keys.key_fn1 == true) {

                    if (SoundManager.bSoundsOn == true) {
                        SoundManager.bSoundsOn = false;
                        XX.soundManager.Stop();
                    }
                    XX.quitApp();
                }

                // Toggles sound both in the manager and in SoundManager.bSoundsOn, which
                // paintMainMenu reads to choose the left soft key, then persists the choice with
                // Settings.saveSettings.
                if (Keys.key_fn2 == true) {
                    if (XX.soundManager.IsSoundOn()) {
                        XX.soundManager.SetSoundOn(false);
                        SoundManager.bSoundsOn = false;
                        XX.soundManager.Stop();
                    } else {
                        XX.soundManager.SetSoundOn(true);
                        XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);

                        iVolume = 25;

                        SoundManager.bSoundsOn = true;
                    }
                    Settings.saveSettings();
                }

                // Play replaces the active screen with a new ScreenSelect and drops
                // MainCanvas.scrMenu, so this instance stops receiving input. The other entries
                // only change mode, first preparing the text that the target mode draws.
                if (Keys.key_fire == true) {
                    switch (iSelectedMenuItem) {
                        case 0:
                            //play
                            MainCanvas.scrSelect = new ScreenSelect(canvas, 1);
                            MainCanvas.activeScreen = MainCanvas.scrSelect;
                            MainCanvas.scrMenu = null;
                            break;

                        case 1:
                            //shop
                            mode = MODE_SHOP;
                            break;


                        case 3:
                            //instructions
                            Resources.prepareText(
                                    XX.texts.getHashedString("INSTRUCTIONS_TEXT"));
                            mode = MODE_INSTRUCTIONS;
                            break;

                        case 4:
                            //about
                            Resources.prepareText(XX.texts.getHashedString("ABOUT"));
                            mode = MODE_ABOUT;
                            break;
                    }
                }
                break;

            case MODE_SHOP:
                // In the shop only up moves the tier selection, clamped at 0; pointer taps set the
                // selection directly through returnSelectedTier.
                if (Keys.key_up) {
                    MainCanvas.iBuyCoinsSelectedItem--;
                    if (MainCanvas.iBuyCoinsSelectedItem < 0) {
                        MainCanvas.iBuyCoinsSelectedItem = 0;
                    }
                }

                // iPaymentMode is set to 2 before the purchase call, whatever its result. Example:
                // tier 2 buys MONEY_VALUES_GOOGLE[2] and, on success, adds COIN_VALUES[2] to
                // Globals.iGlobalMoney before saving globals.
                if (Keys.key_fire == true) {
                    System.out.println("PODME NAKUPOVAT");
                    MainCanvas.iPaymentMode = 2;
                    // -1 is no tier; coins are added only when the purchase is paid.
                    if (MainCanvas.iBuyCoinsSelectedItem != -1
                            && InAppBilling.purchase(MainCanvas.MONEY_VALUES_GOOGLE[MainCanvas.iBuyCoinsSelectedItem])) {
                        Globals.iGlobalMoney += MainCanvas.COIN_VALUES[MainCanvas.iBuyCoinsSelectedItem];
                        state.saveGlobals();
                    }
                }

                if (Keys.key_fn1 == true) {
                    //back
                    backFromShop();
                }
                break;

            // Scrolling keeps iTopScoreOffset between 0 and iMaxTopScoreOffset, which
            // paintTopScore recomputes on each paint.
            case MODE_TOPSCORE:
                if (Keys.key_fn1 == true) {
                    //back
                    mode = MODE_MENU;
                }

                if (Keys.key_up) {
                    if (MainCanvas.iTopScoreOffset > 0) {
                        MainCanvas.iTopScoreOffset--;
                    }
                }
                if (Keys.key_down) {
                    if (MainCanvas.iTopScoreOffset < MainCanvas.iMaxTopScoreOffset) {
                        MainCanvas.iTopScoreOffset++;
                    }
                }
                break;

            // Scrolls the prepared text through Resources and repaints at once so the new start
            // line is shown.
            case MODE_INSTRUCTIONS:
            {

                if (Keys.key_fn1 == true) {
                    //back
                    mode = MODE_MENU;
                }
                if (Keys.key_up) {
                    Resources.scrollUp();
                }
                if (Keys.key_down) {
                    Resources.scrollDown();
                }
                canvas.repaint();
            }
            break;

            case MODE_ABOUT:
                if (Keys.key_fn1 == true) {
                    //back
                    mode = MODE_MENU;
                }
                break;
        }


    }

    /**
     * Where the shop returns to depends on how it was entered. If the constructor got bShowShop,
     * this menu is dropped in favour of a new ScreenSelect or ScreenShop; if the shop was opened
     * from the menu, only the mode changes back.
     */
    public void backFromShop() {
        // SET CORRECT SCREEN FROM WHICH WE COME HERE
        if (bShopReddirect == true) {
            if (bBackToSelectScreen == true) {
                MainCanvas.scrSelect = new ScreenSelect(canvas, 1);
                MainCanvas.activeScreen = MainCanvas.scrSelect;
                MainCanvas.scrMenu = null;
                bBackToSelectScreen = false;
            } else {
                MainCanvas.scrShop = new ScreenShop(canvas);
                MainCanvas.activeScreen = MainCanvas.scrShop;
                MainCanvas.scrMenu = null;
            }

        } else {
            mode = MODE_MENU;
        }

    }

    /**
     * Each handled mode paints a full frame; the loading mode paints nothing.
     */
    public void paint(Graphics g) {
        switch (mode) {

            case MODE_MENU:
                Resources.paintMenuBackground(g);
                paintMainMenu(g);
                break;

            // The game name is drawn after the tiers so it stays on top of them.
            case MODE_SHOP:
                Resources.paintMenuBackground(g);
                paintShop(g);
                Resources.paintGameName(g);
                break;

            case MODE_TOPSCORE:
                paintTopScore(g);
                break;

            case MODE_INSTRUCTIONS:
                paintInstructions(g);
                break;

            case MODE_ABOUT:
                paintAbout(g);
                break;
        }

    }

    // menu

    private void paintMainMenu(Graphics g) {

        // Draws two wood windows, each three wood rows tall and separated by a third of the chain
        // height, with a pair of chains linking them, then the icons over them and the soft keys.
        final int iLeftKeyOff = 3;
        int iWinH = Resources.iWoodWinH * 3;
        int iPosWinY = Resources.MENU_POS_Y;
        int iPosWinX = ((Defines.WIDTH - Resources.WINDOWS_WIDTH) >> 1);
        int iChainPosY = 0;
        int iSteelPosY = Resources.MENU_POS_Y - (Resources.iIronLRH >> 1) + 10;

        Resources.paintWoodBlock(iPosWinX, iPosWinY, Resources.WINDOWS_WIDTH, iWinH, g);

        iPosWinY += iWinH + Resources.iChainH / 3;
        // Places the chain across the gap: ((h/3)<<1)>>1 equals h/3 here. With iChainH 30 the
        // chain starts 10 px above the first window's bottom, spans the 10 px gap and ends 10 px
        // inside the second window.
        iChainPosY += iPosWinY - Resources.iChainH + (((Resources.iChainH / 3) << 1) >> 1);

        Resources.paintWoodBlock(iPosWinX, iPosWinY, Resources.WINDOWS_WIDTH, iWinH, g);
        iPosWinY += iWinH + Resources.iChainH / 3;
        g.drawImage(Resources.imgChain, Resources.CHAIN_DIFF_X, iChainPosY, 0);
        // The second chain mirrors the first across the screen width, CHAIN_DIFF_X in from the
        // right edge.
        g.drawImage(Resources.imgChain, Defines.WIDTH - Resources.CHAIN_DIFF_X - Resources.iChainW, iChainPosY, 0);

        Resources.paintMenuIrons(iSteelPosY, g);

        // play menu item
        int iIconPosX = (Defines.WIDTH - Resources.iIcon1W) >> 1;
        // The play icon sits 4 px below the top of the first window, centred horizontally.
        int iIconPosY = Resources.MENU_POS_Y + 4;
        // getFrame returns 1 for every index, so the three icons show frames 1, 3 and 5.
        Resources.sprIcon1.setFrame(getFrame(0));
        Resources.sprIcon1.setPosition(iIconPosX, iIconPosY);
        Resources.sprIcon1.paint(g);

        // instructions menu item
        iIconPosY += Resources.iWoodWinH * 3 + Resources.iChainH / 3 + ((iWinH - Resources.iIcon3H) >> 1);
        // The instructions and about icons share the second window side by side, 5 px apart.
        iIconPosX = ((Defines.WIDTH - Resources.iIcon3W * 2 - 10) >> 1);
        Resources.sprIcon3.setFrame(getFrame(3) + 2);
        Resources.sprIcon3.setPosition(iIconPosX, iIconPosY);
        Resources.sprIcon3.paint(g);

        // about menu item
        iIconPosX += Resources.iIcon3W + 5;
        Resources.sprIcon3.setFrame(getFrame(4) + 4);
        Resources.sprIcon3.setPosition(iIconPosX, iIconPosY);
        Resources.sprIcon3.paint(g);

        Resources.paintGameName(g);

        Resources.drawRightSoftKey(5, true, g);

        // The left soft key image follows SoundManager.bSoundsOn: 2 when sound is on, 3 when it is
        // off.
        Resources.drawLeftSoftKey((SoundManager.bSoundsOn == true) ? 2 : iLeftKeyOff, true, g);
    }

    
    // Returns the index of the shop tier under the pointer, counted from the top;
    // -1 below the last tier, 0 above the menu
    public int returnSelectedTier(int x, int y) {

        // Tiers are hit-tested with the same pitch paintShop uses, one two-row wood window plus a
        // third of the chain height. Example: MENU_POS_Y 100 and a pitch of 60 give y 190 →
        // (190-100)/60 = 1, tier 1; with four tiers, y 400 gives index 5 and returns -1.
        int iNbOfTiers = MainCanvas.MONEY_VALUES.length;
        int iItmH = Resources.iWoodWinH * 2 + Resources.iChainH / 3;

        int iTier = 0;
        if (y > Resources.MENU_POS_Y) {
            int iTierIndex = (int) ((y - Resources.MENU_POS_Y) / iItmH);
            iTier = (iTierIndex < iNbOfTiers ? iTierIndex : -1);
        }

        return iTier;
    }

    private void paintShop(Graphics g) {

        // Stacks four shop tiers from MENU_POS_Y down, each a two-row wood window followed by a
        // gap of a third of the chain height, then hangs chain pairs in the three gaps between
        // them.
        final int iNbOfTiers = 4; // Number of tiers
        int iWinH = Resources.iWoodWinH * 2;
        int iGap = Resources.iChainH / 3;
        int iWinX = ((Defines.WIDTH - Resources.WINDOWS_WIDTH) >> 1);
        int iPosWinY = Resources.MENU_POS_Y;
        int iSteelPosY = iPosWinY - (Resources.iIronLRH >> 1) + 10;

        int iChainInset = ((Resources.iChainH - iGap) >> 1);

        int iIndex = 0;
        String strItem, strPrice;
        int iQuantity;
        while (iIndex < iNbOfTiers) {

            iQuantity = MainCanvas.COIN_VALUES[iIndex];
            strItem = iQuantity + "";
            // The price is a fixed prefix followed by MONEY_VALUES for the tier; the amount shown
            // is COIN_VALUES for the same index.
            strPrice = "\u00c2\u0104" + MainCanvas.MONEY_VALUES[iIndex];

            // Every tier is painted with bSelect true, so each gets the blue label window.
            paintItem(strItem, strPrice, iPosWinY, true, g);
            iPosWinY += iWinH + iGap;

            iIndex++;
        }

        // The first chain starts iGap above the first window's bottom, and each next one is one
        // window plus gap lower, so each pair crosses one gap.
        int iChainY = Resources.MENU_POS_Y + iWinH - iGap;

        iIndex = 0;
        while (iIndex < iNbOfTiers - 1) {
            g.drawImage(Resources.imgChain, Resources.CHAIN_DIFF_X, iChainY, 0);
            g.drawImage(Resources.imgChain, Defines.WIDTH - Resources.CHAIN_DIFF_X
                    - Resources.iChainW, iChainY, 0);
            iChainY += iWinH + iGap;
            iIndex++;
        }

        Resources.paintMenuIrons(iSteelPosY, g);

        Resources.drawLeftSoftKey(4, true, g);
        // Resets the clip to the full screen for whatever is drawn after the shop.
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
    }


    /**
     * Draws one tier: a wood window with the coin image and amount at the left, the price
     * right-aligned 5 px inside the right chain, and a BUY label on a highlight window along its
     * bottom edge.
     */
    private void paintItem(String strItem, String strPrice, int y, boolean bSelect, Graphics g) {
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
        int iWinW = Resources.WINDOWS_WIDTH;
        int iWinH = Resources.iWoodWinH * 2;
        int iSelectW = (Resources.WINDOWS_WIDTH >> 1);
        int iFntPosX, iFntPosY;
        int x = (Defines.WIDTH - iWinW) >> 1;

        Resources.paintWoodBlock(x, y, iWinW, iWinH, g);

        if (bSelect) {
            // The label window's top is iShopItmH + 4 px above the window's bottom; it is blue
            // when bSelect is set, black otherwise.
            Resources.paintBlueWin((Defines.WIDTH - iSelectW) >> 1,
                    y + iWinH - Resources.iShopItmH - 4, iSelectW, 0, g);
        } else {
            Resources.paintBlackWin((Defines.WIDTH - iSelectW) >> 1,
                    y + iWinH - Resources.iShopItmH - 4, iSelectW, 0, g);
        }

        iFntPosX = (Defines.WIDTH - Fonts.strWidth("BUY", 0)) >> 1;
        // Centres a text line vertically within iShopItmH; the same offset places the amount and
        // price below the window's top.
        iFntPosY = (Resources.iShopItmH - Fonts.iFontHeight) >> 1;

        g.drawImage(Resources.imgCoins, Resources.CHAIN_DIFF_X + Resources.iChainW + 2, y + 2, 0);

        Fonts.drawStr("BUY", iFntPosX, y + iWinH - Resources.iShopItmH - 4 + iFntPosY, 0, g);
        Fonts.drawStr(strItem, Resources.CHAIN_DIFF_X + Resources.iChainW + 5 + Resources.iCoinsW, y + iFntPosY, 0, g);
        Fonts.drawStr(strPrice,
                Defines.WIDTH - Resources.CHAIN_DIFF_X - Resources.iChainW - Fonts.strWidth(strPrice, 0) - 5,
                y + iFntPosY, 0, g);
    }

    /**
     * Fills from MENU_POS_Y to 20 px above the screen bottom. The text starts one font height in
     * and gets the window height less two font heights.
     */
    private void paintInstructions(Graphics g) {
        int iWinH = Defines.HEIGHT - Resources.MENU_POS_Y - 20;
        int iSteelPosY = Resources.MENU_POS_Y - (Resources.iIronLRH >> 1) + 10;
        int iPosWinX = ((Defines.WIDTH - Resources.WINDOWS_WIDTH) >> 1);

        Resources.paintMenuBackground(g);
        Resources.paintWoodBlock(iPosWinX, Resources.MENU_POS_Y, Resources.WINDOWS_WIDTH, iWinH, g);
        Resources.paintMenuIrons(iSteelPosY, g);
        Resources.paintGameName(g);

        Resources.drawLeftSoftKey(4, true, g);
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

        // texts
        int iTextPosY = Resources.MENU_POS_Y + Fonts.iFontHeight;

        // Centres a text column six window widths wide.
        int textStartX = (Defines.WIDTH - (Resources.iWindowW * 6)) >> 1;
        Resources.drawLoadedString(g, textStartX, iTextPosY, iWinH - Fonts.iFontHeight * 2);

        // Arrow half-width is one percent of screen height, for example 4 px on a 480 px screen.
        // The up arrow shows once the text is scrolled past its first line.
        int iSize = Defines.HEIGHT / 100;
        int iArrowX = Defines.WIDTH / 2;
        int iArrowY = Resources.MENU_POS_Y + iSize;

        g.setColor(0xFFFFFF);

        if (Resources.iTextStartLine > 0) {
            g.fillTriangle(iArrowX, iArrowY, iArrowX + iSize, iArrowY + iSize, iArrowX - iSize, iArrowY + iSize);
        }

        final int iTotalLines = Resources.textVec.size();
        final int iFontHeight = Fonts.fontGraphic.iHeight + XX.cFont.iLineSpacing;
        // Lines that fit use the full line pitch, glyph height plus line spacing. Example: a 300
        // px window, 20 px font height and 22 px pitch give (300-40)/22 = 11 lines, so with 30
        // lines the down arrow shows while the start line is below 19.
        final int iLinesOnScreen = (iWinH - (Fonts.iFontHeight * 2)) / iFontHeight;

        if (Resources.iTextStartLine < iTotalLines - iLinesOnScreen) {
            // Places the down arrow so its tip sits iSize above the window's bottom.
            iArrowY += iWinH - iSize * 3;
            g.fillTriangle(iArrowX, iArrowY + iSize, iArrowX - iSize, iArrowY, iArrowX + iSize, iArrowY);
        }

    }

    private int getFrame(int idx) {
        return 1;
    }

    /**
     * Lays out the about text. The height limit for the text is taken before the window is halved
     * on the four listed resolutions.
     */
    private void paintAbout(Graphics g) {
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

        int iWinH = Defines.HEIGHT - Resources.MENU_POS_Y - 20;
        int iSteelPosY = Resources.MENU_POS_Y - (Resources.iIronLRH >> 1) + 10;
        int iPosWinX = ((Defines.WIDTH - Resources.WINDOWS_WIDTH) >> 1);

        int iTextMaxH = (iWinH - (Fonts.iFontHeight * 2));

        // On these four resolutions the window is half the usual height.
        if (Defines.WIDTH == 240 && Defines.HEIGHT == 320) {
            iWinH = iWinH / 2;
        }
        if (Defines.WIDTH == 320 && Defines.HEIGHT == 480) {
            iWinH = iWinH / 2;
        }
        if ((Defines.WIDTH == 360 && Defines.HEIGHT == 640)) {
            iWinH = iWinH / 2;
        }
        if ((Defines.WIDTH == 480 && Defines.HEIGHT == 800)) {
            iWinH = iWinH / 2;
        }
        // Subtraction binds tighter than >>, so this halves the whole difference. Example: iWinH
        // 200, six text lines and a 20 px font give (200 - 4*20) >> 1 = 60.
        int iFontPosY = iWinH - ((Resources.textVec.size() - 2) * (Fonts.iFontHeight)) >> 1;
        if ((Defines.WIDTH == 480 && Defines.HEIGHT == 800)) {
            iFontPosY = iFontPosY + Fonts.iFontHeight * 2;
        }
        Resources.paintMenuBackground(g);
        // The window's height adds iFacebookH to the computed iWinH.
        Resources.paintWoodBlock(iPosWinX, Resources.MENU_POS_Y, Resources.WINDOWS_WIDTH, Resources.iFacebookH + iWinH, g);

        Resources.paintMenuIrons(iSteelPosY, g);
        Resources.paintGameName(g);

        Resources.drawLeftSoftKey(4, true, g);
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

        // texts
        int textStartX = (Defines.WIDTH - (Resources.iWindowW * 6)) >> 1;
        // Text is placed from Defines.WOOD_BACK_POS_Y, not MENU_POS_Y, plus the centring offset.
        Resources.drawLoadedString(g, textStartX, Defines.WOOD_BACK_POS_Y + iFontPosY, iTextMaxH);
    }

    /**
     * Draws an orange title bar, optional leaderboard title lines on a purple bar, then one row
     * per record from MainCanvas.iTopScoreOffset, and finally arrows for the scroll directions
     * still open.
     */
    public void paintTopScore(Graphics g) {
        final int ITEM_OFFSET = 0;
        int iWinH = Defines.HEIGHT - Resources.MENU_POS_Y - 20;
        int iSteelPosY = Resources.MENU_POS_Y - (Resources.iIronLRH >> 1) + 10;
        int iPosWinX = ((Defines.WIDTH - Resources.WINDOWS_WIDTH) >> 1);

        Resources.paintMenuBackground(g);
        Resources.paintWoodBlock(iPosWinX, Resources.MENU_POS_Y, Resources.WINDOWS_WIDTH, iWinH, g);

        Resources.paintMenuIrons(iSteelPosY, g);
        Resources.paintGameName(g);

        Resources.drawLeftSoftKey(4, true, g);
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

        int iW = Resources.WINDOWS_WIDTH - 20;
        int iH = iWinH;
        int iY = Resources.MENU_POS_Y + Resources.iWoodWinH;

        g.setColor(0xFF4400);
        g.fillRect(iPosWinX + 10, iY, iW, Fonts.iFontHeight);
        String strTopScore = XX.texts.getHashedString("TOP_SCORE");
        int titleW = Fonts.strWidth(strTopScore, 0);
        Fonts.drawStr(strTopScore, iPosWinX + 10 + ((iW - titleW) >> 1), iY, 0, g);

        int iPosY = iY + (Fonts.iFontHeight << 1);
        final int iSize = 0;
        int iMaxSize;

        int iTitleLines = 0;
        // A null title vector is treated as having no lines.
        if (MainCanvas.vecLeaderboardTitle != null) {
            iTitleLines = MainCanvas.vecLeaderboardTitle.size();
        }

        int i;
        if (iTitleLines > 0) {

            g.setColor(0x984FD1);
            // The purple bar is one font height plus 2 px tall and is filled once, before the
            // title lines are drawn.
            g.fillRect(iPosWinX + 10, iPosY, iW, Fonts.iFontHeight + 2);

            g.setColor(0xFFFFFF);

            for (i = 0; i < iTitleLines; ++i) {
                String strTitle = (String) MainCanvas.vecLeaderboardTitle.elementAt(i);
                strTitle = strTitle.toUpperCase();
                int iTitlePosX = (Defines.WIDTH - Fonts.strWidth(strTitle, 0)) >> 1;

                Fonts.drawStr(strTitle, iTitlePosX, iPosY, 0, g);
                iPosY += Fonts.iFontHeight;
            }
            iPosY += 4;
        }

        iY = iPosY;
        // Rows get the space from the current y to one font height above the window bottom.
        // Example: MENU_POS_Y 100, iH 300 and y 160 with a 20 px font give 300-160+100-20 = 220
        // px, and with 21 px rows that makes 10 records per page.
        int iLeaderboardH = iH - iY + Resources.MENU_POS_Y - Fonts.iFontHeight;
        int iLeaderBoardRecH = Fonts.iFontHeight + 1;
        int iMaxRecsOnPage = (iLeaderboardH / iLeaderBoardRecH);

        // Written back to MainCanvas so keyReleased bounds down-scrolling by what this paint
        // computed.
        MainCanvas.iMaxTopScoreOffset = iSize - iMaxRecsOnPage;


        boolean bCanGoUp;
        if (MainCanvas.iTopScoreOffset > 0) {
            bCanGoUp = true;
        } else {
            bCanGoUp = false;
        }

        boolean bCanGoDown;
        if (MainCanvas.iTopScoreOffset < MainCanvas.iMaxTopScoreOffset) {
            bCanGoDown = true;
        } else {
            bCanGoDown = false;
        }

        int iPosX = iPosWinX + 10;

        // Stops after one page of rows; each row reads index iTopScoreOffset + i from the three
        // leaderboard arrays.
        for (i = 0; i < iSize; ++i) {

            if (i >= iMaxRecsOnPage) {
                break;
            }

            int iNickLen = Fonts.strWidth(MainCanvas.strLeaderboardNickNames[MainCanvas.iTopScoreOffset + i], 0);
            int iScoreLen = Fonts.strWidth(MainCanvas.strLeaderboardScores[MainCanvas.iTopScoreOffset + i], 0);
            iMaxSize = iW - iScoreLen - 5;

            // The row whose nickname matches Globals.playerName exactly gets an orange highlight.
            if (Globals.playerName != null && Globals.playerName.compareTo(MainCanvas.strLeaderboardNickNames[MainCanvas.iTopScoreOffset + i]) == 0) {
                g.setColor(0xFF7F01);
                g.fillRect(iPosWinX + 10, iPosY, iW, Fonts.iFontHeight + 2);
                g.setColor(0xFFFFFF);
            }

            // Clips the rank and nickname at iMaxSize so a long name cannot run into the score,
            // then restores the full clip for the score.
            g.setClip(ITEM_OFFSET, 0, iMaxSize, Defines.HEIGHT);

            Fonts.drawStr(MainCanvas.strLeaderboardRanks[MainCanvas.iTopScoreOffset + i]
                    + ". " + MainCanvas.strLeaderboardNickNames[MainCanvas.iTopScoreOffset + i].toUpperCase(),
                    iPosX, iPosY, 0, g);

            g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

            // The score is right-aligned, ending as far from the right edge as the names start
            // from the left.
            Fonts.drawStr(MainCanvas.strLeaderboardScores[MainCanvas.iTopScoreOffset + i],
                    Defines.WIDTH - iPosX - iScoreLen, iPosY, 0, g);

            iPosY += iLeaderBoardRecH;
        }

        iPosX = Defines.WIDTH / 2;
        iPosY += 4;

        // With both directions open, the up and down arrows sit 10 px on either side of centre;
        // otherwise the single arrow is centred.
        if (bCanGoUp && bCanGoDown) {
            iPosX -= 10;
            g.fillTriangle(iPosX, iPosY - 5, iPosX + 5, iPosY, iPosX - 5, iPosY);
            iPosX += 20;
            g.fillTriangle(iPosX, iPosY, iPosX - 4, iPosY - 4, iPosX + 4, iPosY - 4);
        } else {
            if (bCanGoUp) {
                g.fillTriangle(iPosX, iPosY - 5, iPosX + 5, iPosY, iPosX - 5, iPosY);
            }
            if (bCanGoDown) {
                g.fillTriangle(iPosX, iPosY, iPosX - 4, iPosY - 4, iPosX + 4, iPosY - 4);
            }

        }
    }

    public void invokeGameMenu() {
    }

    @Override
    public void pointerDragged(int x, int y) {
        switch (mode) {
            case MODE_INSTRUCTIONS:
            {
                // Only the instructions text reacts to dragging, and it repaints only when
                // dragText reports a change.
                if (Resources.dragText(y)) {
                    canvas.repaint();
                }
            }
            break;

        }
    }

    @Override
    public void pointerPressed(int x, int y) {

        // Clears every key flag first so keyReleased, which acts on flags alone, sees only what
        // this tap sets.
        Keys.key_fn1 = false;
        Keys.key_fn2 = false;
        Keys.key_up = false;
        Keys.key_down = false;
        Keys.key_left = false;
        Keys.key_fire = false;
        Keys.key_right = false;

        // in the main menu the soft keys are swapped
        if (Resources.isInLeftButton(x, y)) {
            // In the main menu the left button drives fn2 (sound) and the right one fn1 (quit);
            // elsewhere left is fn1, back. Returning stops the tap from also selecting an item.
            if (mode == MODE_MENU) {
                Keys.key_fn1 = false;
                Keys.key_fn2 = true;
                keyReleased(Keys.iRightKey);
            } else {
                Keys.key_fn1 = true;
                Keys.key_fn2 = false;
                keyReleased(Keys.iLeftKey);
            }
            return;
        } else if (Resources.isInRightButton(x, y)) {
            if (mode == MODE_MENU) {
                Keys.key_fn1 = true;
                Keys.key_fn2 = false;
                keyReleased(Keys.iLeftKey);
            } else {
                Keys.key_fn1 = false;
                Keys.key_fn2 = true;
                keyReleased(Keys.iRightKey);
            }
            return;
        }

        switch (mode) {
            case MODE_LOADING_RES:
                // The tap becomes a fire press, passing 0x17 as the code, which keyReleased does
                // not read.
                Keys.key_fire = true;
                keyReleased(0x17);
                break;
            case MODE_MENU:
                // A hit on a menu entry selects it and fires at once; -1 means the tap missed
                // every entry.
                iSelectedMenuItem = Resources.getSelectedMenuItem(x, y);
                if (iSelectedMenuItem != -1) {
                    Keys.key_fire = true;
                    keyReleased(0x17);
                    SoundManager.playSfx("click.wav");
                }
                break;

            case MODE_INSTRUCTIONS:
                Resources.pickText(y);
                break;
            
            case MODE_SHOP:
                // The tapped tier is bought straight away through the fire handling. A tap at or
                // above MENU_POS_Y selects tier 0, and a tap below the last tier does nothing.
                MainCanvas.iBuyCoinsSelectedItem = returnSelectedTier(x, y);
                System.out.println(MainCanvas.iBuyCoinsSelectedItem);
                if (MainCanvas.iBuyCoinsSelectedItem != -1) {
                    System.out.println("++++++ " + mode);
                    Keys.key_fire = true;
                    keyReleased(0x17);
                    SoundManager.playSfx("click.wav");
                }
        }
    }

    public void pointerReleased(int x, int y) {
    }

    public void resume()
    {
        canvas.repaint();
        // Restarts the menu music with argument -1 when the screen resumes, after scheduling a
        // repaint.
        XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
    }
}
