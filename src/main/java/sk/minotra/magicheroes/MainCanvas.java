/*
 * Runs the game's full-screen canvas. Construction picks resolution-specific resources and layouts
 * from the real screen size, loads globals and makes the splash screen the active screen.
 * startCanvas launches a thread whose loop calls the active screen's update at a fixed step. paint
 * and the key, pointer and show/hide events all go to that same static activeScreen, so switching
 * screens means reassigning that field. While WRONG_SIZE is set, updates stop and only a centred
 * rotation image is drawn; the static fields also carry shop, payment, leaderboard and revive
 * state.
 */
package sk.minotra.magicheroes;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

class MainCanvas
extends GameCanvas
implements Runnable
{
    static MainCanvas canvas; // reference to canvas
    /**
     * Only sizeChanged writes these, storing the size the platform reports.
     */
    public static int CH_W,  CH_H;
    static String HTTP_LINK;
    private static int inappState;
    static Thread mainThread = null; // thread
    public static int w = 0;
    public static int h = 0;
    public static int Cw = 0;
    public static int Ch = 0;
    public static boolean WRONG_SIZE = false; // when set, only the rotation image is painted
    /**
     * lLastRun and iFrameMillis pace the run loop: an update happens once at least iFrameMillis ms
     * have passed since lLastRun.
     */
    public static long lLastRun;
    public static int iFrameMillis;
    public static String stringhi = "";
    public static String s1 = "ready";
    public static String s2 = "ready";
    static boolean enableURL = false;
    static String linkURL;
    static int iLinkIdx = 0;
    static int MI_MORE_GAMES = 100;
    private boolean bScreenSizeAdjusted;
    static boolean bRedirecting = false;
    static Keys keys;
    /**
     * Counts update steps taken by the run loop; passes skipped while WRONG_SIZE is set are not
     * counted.
     */
    public long lRunCounter;
    static boolean bLandscapeMode = false;
    static int iX = 0;
    static int iY = 0;
    /**
     * These resolution prefixes are chosen in initCanvas and keep their defaults when the screen
     * matches no listed size.
     */
    static String strPrefixRes = "";
    static String strPrefixResSplash = "/";
    static String strPrefixResOther = "";
    static int iRealWidth = 0;
    static int iRealHeight = 0;
    static boolean bTopScore = false;
    /**
     * Set in the constructor after initCanvas returns, so it is not yet this object while
     * initCanvas runs; canvas is assigned earlier and refers to the same object.
     */
    public static MainCanvas singleton = null;
    int iLanguageSelectedItem = 0;

    public MainCanvas()
    {
        // Passing false keeps key events flowing to keyPressed and keyReleased instead of
        // suppressing them in favour of getKeyStates.
        super(false);

        initCanvas();

        singleton = this;
    }

    /** Create GUI. */
    public void initCanvas()
    {
        // Full-screen mode is set before getWidth and getHeight are read, so the sizes used below
        // describe the whole display.
        super.setFullScreenMode(true);

        canvas = this;
        bScreenSizeAdjusted = false;

        lLastRun = 0;
        iFrameMillis = 20;

        keys = new Keys(this);

        iRealWidth = getWidth();
        iRealHeight = getHeight();


        // Each branch needs an exact width and accepts any height up to its limit, and the first
        // match wins: 240x300 uses the 240x320 set, and 480x800 stops at the fourth branch. Other
        // widths, or taller screens, match nothing, so no prepareGraphics call is made.
        if (iRealWidth == 240 && iRealHeight <= 320)
        {
            strPrefixRes = "240x320";
            strPrefixResSplash = "240x320";
            strPrefixResOther = "240x320";
            Fonts.initFont(240, 320);
            ScreenMap.prepareGraphics(240, 320);
            ScreenGame.prepareGraphics(240, 320);
            Defines.prepareGraphics(240, 320);
            BoardElements.prepareGraphics(240, 320);
            OnePlayer.prepareGraphics(240, 320);
            Resources.prepareGraphics(240, 320);
            ScreenSelect.prepareGraphics(240, 320);
            ScreenShop.prepareGraphics(240, 320);
        }
        else if (iRealWidth == 320 && iRealHeight <= 480)
        {
            // In this branch fonts and ScreenSelect use the 240x320 layout and BoardElements the
            // 360x640 one, while the rest use 320x480.
            strPrefixRes = "320x480";
            strPrefixResSplash = "320x480";
            strPrefixResOther = "320x480";
            Fonts.initFont(240, 320);
            ScreenMap.prepareGraphics(320, 480);
            ScreenGame.prepareGraphics(320, 480);
            Defines.prepareGraphics(320, 480);
            BoardElements.prepareGraphics(360, 640);
            OnePlayer.prepareGraphics(320, 480);
            Resources.prepareGraphics(320, 480);
            ScreenSelect.prepareGraphics(240, 320);
            ScreenShop.prepareGraphics(320, 480);
        }
        else if (iRealWidth == 360 && iRealHeight <= 640)
        {
            strPrefixRes = "360x640";
            strPrefixResSplash = "360x640";
            strPrefixResOther = "360x640";
            Fonts.initFont(360, 640);
            ScreenMap.prepareGraphics(360, 640);
            ScreenGame.prepareGraphics(360, 640);
            Defines.prepareGraphics(360, 640);
            BoardElements.prepareGraphics(360, 640);
            OnePlayer.prepareGraphics(360, 640);
            Resources.prepareGraphics(360, 640);
            ScreenSelect.prepareGraphics(360, 640);
            ScreenShop.prepareGraphics(360, 640);
        }
        else if (iRealWidth == 480 && iRealHeight <= 800)
        {
            strPrefixRes = "480x800";
            strPrefixResSplash = "480x800";
            strPrefixResOther = "480x800";
            Fonts.initFont(480, 800);
            ScreenSelect.prepareGraphics(480, 800);
            ScreenMap.prepareGraphics(480, 800);
            ScreenGame.prepareGraphics(480, 800);
            Defines.prepareGraphics(480, 800);
            BoardElements.prepareGraphics(480, 800);
            OnePlayer.prepareGraphics(480, 800);
            Resources.prepareGraphics(480, 800);
            ScreenShop.prepareGraphics(480, 800);
        }
        else if (iRealWidth == 480 && iRealHeight <= 854)
        {
            // A 480x854 screen reuses the 480x800 resource prefix but lays everything out for
            // height 854.
            strPrefixRes = "480x800";
            strPrefixResSplash = "480x800";
            strPrefixResOther = "480x800";
            Fonts.initFont(480, 854);
            ScreenSelect.prepareGraphics(480, 854);
            ScreenMap.prepareGraphics(480, 854);
            ScreenGame.prepareGraphics(480, 854);
            Defines.prepareGraphics(480, 854);
            BoardElements.prepareGraphics(480, 854);
            OnePlayer.prepareGraphics(480, 854);
            Resources.prepareGraphics(480, 854);
            ScreenShop.prepareGraphics(480, 854);
        }

        
        
        ScreenShop.generateItems();
        ScreenShop.generateConsumable();


        Fonts.useGraphicFont();

        // Defines gets the real size, not the matched branch size; Particles, for example, scales
        // its speeds by Defines.WIDTH/240.
        Defines.WIDTH = iRealWidth;
        Defines.HEIGHT = iRealHeight;

        state.loadGlobals();

        // Prepare the splash screen
        scrSplash = new ScreenSplash(this);
        // The splash screen is therefore the first to receive updates, paint and input.
        activeScreen = scrSplash;
    }

    public void startCanvas()
    {
        // Each call replaces mainThread, so an older loop sees it is no longer mainThread and
        // ends; setting mainThread to null stops the loop.
        mainThread = new Thread(this);
        mainThread.start();
    }

    static ScreenSplash scrSplash; // Splash screen
    static ScreenMenu scrMenu; // Menu screen
    static ScreenSelect scrSelect; // Select screen
    static ScreenMap scrMap; // Level map screen
    static IScreen activeScreen; // Current active screen
    static ScreenGame scrGame; // Game screen
    static ScreenShop scrShop; // Shop screen

    public void run()
    {
        while (Thread.currentThread() == mainThread)
        {
            // iFrameMillis is the minimum gap in milliseconds, 20 by default, and is also
            // the step passed to update. The loop does not sleep between checks.
            if ((System.currentTimeMillis() - lLastRun) >= iFrameMillis)
            {
                // While WRONG_SIZE is set, lLastRun is not refreshed, so the loop keeps spinning
                // without updates and resumes on the next pass once the flag clears.
                if (!WRONG_SIZE)
                {
                    if (activeScreen != null)
                    {
                        activeScreen.update(iFrameMillis);
                    }

                    lRunCounter++;

                    // The time is taken after update, so the gap counts from its end: a 5 ms
                    // update with the 20 ms step gives frames about 25 ms apart.
                    lLastRun = System.currentTimeMillis();
                }
            }
        }
    }


    public void paint(Graphics g)
    {

        // The image is centred by halving the leftover space with a shift: a 100-pixel image on a
        // 240-pixel screen is drawn at x 70.
        if (WRONG_SIZE)
        {
            int ww = getWidth();
            int hh = getHeight();

            // clear the display
            g.setColor(0x000000);
            g.fillRect(0, 0, ww, hh);

            if (Resources.imgRotation != null)
                g.drawImage(Resources.imgRotation, (ww - Resources.iRotationW) >> 1, (hh - Resources.iRotationH) >> 1, 0);
            return;
        }

        if (activeScreen != null)
        {
            activeScreen.paint(g);
        }

    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // Keyboard control
    ////////////////////////////////////////////////////////////////////////////////////////
    protected void keyPressed(int keyCode)
    {
        // Keys hears of a press before the screen and of a release after it, so the screen handles
        // both events while Keys has received the press but not yet the release.
        keys.keyPressed(keyCode);

        if (activeScreen != null)
        {
            activeScreen.keyPressed(keyCode);
        }
    }

    protected void keyReleased(int keyCode)
    {
        if (activeScreen != null)
        {
            activeScreen.keyReleased(keyCode);
        }

        keys.keyReleased(keyCode);
    }


    protected void pointerDragged(int x, int y)
    {
        if (activeScreen != null)
        {
            activeScreen.pointerDragged(x, y);
        }

    }


    protected void nasobic(int value[])
    {
    }

    protected void pointerPressed(int x, int y)
    {
        if (activeScreen != null)
            activeScreen.pointerPressed(x, y);
    }

    protected void pointerReleased(int x, int y)
    {
        if (activeScreen != null)
            activeScreen.pointerReleased(x, y);
    }

    static void vibrate(int time)
    {
        Vibrator.vibrate(time);
    }

    protected void showNotify()
    {
        // The track depends on the active screen: the game screen gets one ID, and the menu,
        // select and map screens another; splash and shop start nothing here.
        if (activeScreen == scrGame)
            XX.soundManager.Play(XX.MUSIC_GAME_ID, -1);

        if (activeScreen == scrMenu || activeScreen == scrSelect || activeScreen == scrMap)
            XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
    }

    protected void hideNotify()
    {
        // Any exception is swallowed, for example from a null activeScreen; if stopping throws,
        // invokeGameMenu is skipped.
        try
            {
                XX.soundManager.Stop();
                activeScreen.invokeGameMenu();
            }
            catch (Exception e)
            {}

    }


    protected void sizeChanged(int width, int height)
    {
        // Only the new size is stored; nothing here re-runs initCanvas or sets WRONG_SIZE.
        CH_W = width;
        CH_H = height;

    }

	public final static String MONEY_VALUE_INC = "\u00c2\u0104";
	public final static String MONEY_VALUE_REVIVE = "300";
	/**
	 * Payment modes; iPaymentMode starts at -1, which none of these uses.
	 */
	public final static int PAYM_SCORE = 1;
	public final static int PAYM_GOODS = 2;
	public final static int PAYM_REVIVE = 3;
	public final static int PAYM_MIDDLE_TIER = 4;
    public static Vector vecInsufficientCoins;
    public static String strLeaderboardTitle;
    public static Vector vecLeaderboardTitle;
	public static String[] strLeaderboardRanks = null;
	public static String[] strLeaderboardNickNames = null;
	public static String[] strLeaderboardScores = null;
	public static int iTopScoreOffset = 0;
	public static int iMaxTopScoreOffset = 0;
	public static boolean bScoreSent = false;
	public static boolean bRevive = false;
    public static int ITEM_OFFSET = 5;
	public static int iBuyCoinsSelectedItem = 0;
	public static int iPaymentMode = -1;
	/**
	 * COIN_VALUES, MONEY_VALUES and MONEY_VALUES_GOOGLE hold four entries each in matching
	 * positions.
	 */
	public static final int[] COIN_VALUES = {15000, 50000, 450000, 1500000};
	public final static String MONEY_VALUES[] = {"300", "450", "600", "750"};
	public final static String MONEY_VALUES_GOOGLE[] = {"gold1", "gold2", "gold3", "gold4"};
	
	/**
	 * Money is subtracted with no balance check, so the caller must confirm the revive is
	 * affordable; then the player's stats are refilled, the game screen is switched to mode 1,
	 * game music restarts and a repaint is requested.
	 */
	public static void revieve() {	
		MainCanvas.bRevive = true;
        Globals.iGlobalMoney -= ScreenGame.iRevieveCost;
        OnePlayer.setPlayerMaxStats();
        MainCanvas.scrGame.mode=1;
        XX.soundManager.Play(XX.MUSIC_GAME_ID, -1);
        MainCanvas.canvas.repaint();
	}
	
}
