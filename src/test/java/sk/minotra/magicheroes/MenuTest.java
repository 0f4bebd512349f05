/*
 * Drives the whole app through the helpers start, key, tap, drag and idle, and checks it by
 * reading static game state (MainCanvas.activeScreen and its mode, Globals, SoundManager,
 * Resources) rather than pixels. The helpers build on one another: toMenu starts the app and waits
 * for the main menu (mode 1), and toInstructions walks on from there by keys. Whether music plays
 * is read from the sound manager's private apPlayers array by reflection, so renaming that field
 * breaks these tests only at run time. Several tests stop and restart the game to show that a
 * setting survives through the saved state.
 */
package sk.minotra.magicheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;

import inlogic.android.app.InAppBilling;

import java.time.Duration;

import javax.microedition.media.Player;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The first screens, used as a user does from the launcher activity: splash, main menu,
 * language, sound, quit, instructions and about, buying coins, pause and resume.
 */
public class MenuTest extends GameTestBase {

    /**
     * True only while the active screen is a ScreenMenu in the given mode; these tests use 1 for
     * the main menu, 2 for the coins page, 4 for instructions and 5 for about.
     */
    static boolean inMenu(int mode) {
        IScreen s = MainCanvas.activeScreen;
        return s instanceof ScreenMenu && s.getActualMode() == mode;
    }

    static Player menuMusic() {
        Player[] players = ReflectionHelpers.getField(XX.soundManager, "apPlayers");
        return players[XX.MUSIC_MENU_ID];
    }

    /**
     * Any Player state other than STARTED, such as a stopped or closed player, counts as off.
     */
    static boolean menuMusicOn() {
        return menuMusic().getState() == Player.STARTED;
    }

    void toMenu() throws InterruptedException {
        start();
        // Ten seconds leave room for the splash, which the first test shows lasts at least two.
        waitFor(() -> inMenu(1), 10000);
    }

    /** The main menu's fourth item, the instructions page. */
    void toInstructions() throws InterruptedException {
        toMenu();
        // By the Keys table in RulesTest, 20 is down and 23 is fire, so three downs reach the
        // fourth item and fire opens it.
        key(20);
        key(20);
        key(20);
        key(23);
        assertTrue(inMenu(4));
    }

    @Test
    public void splashShowsAboutThreeSecondsThenMenuWithMusicAndStoredCoins() throws InterruptedException {
        start();
        assertTrue(MainCanvas.activeScreen instanceof ScreenSplash);
        long t0 = System.currentTimeMillis();
        waitFor(() -> inMenu(1), 10000);
        // Only a lower bound of 2000 ms is asked, which still tells a splash that was shown from
        // one that was skipped.
        assertTrue(System.currentTimeMillis() - t0 >= 2000);
        assertTrue(menuMusicOn());

        // The coins are saved, the game is stopped and the field is cleared, so the 1234 read
        // after the restart can only come from the saved globals.
        Globals.iGlobalMoney = 1234;
        state.saveGlobals();
        stopGame();
        Globals.iGlobalMoney = 0;
        start();
        assertEquals(1234, Globals.iGlobalMoney);
        // Fire skips the splash.
        key(23);
        // Fire on the splash must reach a menu within one second, well before the splash would end
        // by itself.
        waitFor(() -> MainCanvas.activeScreen instanceof ScreenMenu, 1000);
    }

    @Test
    public void menusShowTheDeviceLanguageElseEnglish() throws InterruptedException {
        // Robolectric's locale is set before the game starts, so the menus load German texts and
        // the instructions open with ZIEL.
        RuntimeEnvironment.setQualifiers("de");
        toInstructions();
        assertTrue(((String) Resources.textVec.elementAt(0)).startsWith("ZIEL"));

        stopGame();
        // Japanese has no text set, so the English file is chosen; an unknown key comes back as
        // the key itself rather than null.
        RuntimeEnvironment.setQualifiers("ja");
        start();
        assertEquals("/assets/lang/en/text.txt", ResTexts.STRING_BIN);
        assertEquals("STRONG AND TOUGH", XX.texts.getHashedString("WAR_DESC"));
        assertEquals("NO_SUCH_KEY", XX.texts.getHashedString("NO_SUCH_KEY"));
    }

    @Test
    public void soundToggleIsSavedAndKeptAfterRestart() throws InterruptedException {
        toMenu();
        assertTrue(SoundManager.bSoundsOn && menuMusicOn());
        // The main menu's left soft button toggles the sound.
        tap(5, Defines.HEIGHT - 5);
        assertFalse(SoundManager.bSoundsOn || menuMusicOn());

        stopGame();
        // Forcing the static flag back on before the restart shows that the off setting is read
        // from storage, not left over in memory.
        SoundManager.bSoundsOn = true;
        toMenu();
        assertFalse(SoundManager.bSoundsOn || menuMusicOn());
        // key_fn2, the right soft key, turns it on again.
        key(2);
        assertTrue(SoundManager.bSoundsOn && menuMusicOn());
    }

    /** Messages waiting in the main looper's queue. */
    static int pendingMessages() {
        int n = 0;
        // Walks the MessageQueue's private linked list from its head mMessages through each
        // message's next field, both Android internals read by reflection.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next"))
            n++;
        return n;
    }

    @Test
    public void menuMusicKeepsLoopingWithoutFloodingTheMainLooper() throws InterruptedException {
        toMenu();
        // The Player's private mp field holds the Android MediaPlayer, read here so Android itself
        // is asked whether the music plays.
        MediaPlayer music = ReflectionHelpers.getField(menuMusic(), "mp");
        // The test host's music lasts a second: half a minute is thirty loops.
        for (int i = 0; i < 40; i++) {
            // Forty 750 ms steps advance the paused main looper by 30 s of fake time; after each
            // the music must still play and fewer than 50 messages may wait, so a loop that leaves
            // more work behind each time fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
            assertTrue(music.isPlaying());
            assertTrue(pendingMessages() < 50);
        }
    }

    @Test
    public void rightSoftButtonStopsMusicAndEndsTheApp() throws InterruptedException {
        toMenu();
        // Five pixels in from the bottom-right corner lands on the right soft button.
        tap(Defines.WIDTH - 5, Defines.HEIGHT - 5);
        assertTrue(activity.isFinishing());
        assertFalse(menuMusicOn());
    }

    @Test
    public void instructionsWrapAndScrollAndAboutShows() throws InterruptedException {
        toInstructions();
        // Every wrapped line must fit within iWindowW * 6, the same column TextLayoutTest checks.
        for (int i = 0; i < Resources.textVec.size(); i++)
            assertTrue(Fonts.strWidth((String) Resources.textVec.elementAt(i), 0) <= Resources.iWindowW * 6);
        // Down moves the first shown line to 1 and up brings it back to 0.
        key(20);
        assertEquals(1, Resources.iTextStartLine);
        key(19);
        assertEquals(0, Resources.iTextStartLine);
        int x = Defines.WIDTH / 2, y = Defines.HEIGHT / 2;
        // Dragging up six font heights from the centre must scroll forward; key 1, the left soft
        // key in the Keys table, then returns to the main menu.
        drag(x, y, x, y - 6 * Fonts.iFontHeight);
        assertTrue(Resources.iTextStartLine > 0);
        key(1);
        assertTrue(inMenu(1));

        // The test relies on the main menu keeping the instructions item selected, so one down
        // reaches about.
        key(20);
        key(23);
        assertTrue(inMenu(5));
        // Only ten characters are compared, because the about text is wrapped and its first line
        // is just the start of the whole string.
        assertEquals(XX.texts.getHashedString("ABOUT").substring(0, 10), ((String) Resources.textVec.elementAt(0)).substring(0, 10));
        key(1);
        assertTrue(inMenu(1));
    }

    @Test
    public void coinsAreAddedAndSavedOnlyWhenTheBillingAnswersPaid() throws InterruptedException {
        toMenu();
        // One down and fire open the second item, the coins page.
        key(20);
        key(23);
        assertTrue(inMenu(2));
        int coins = Globals.iGlobalMoney;
        // Fire buys the selected pack while the billing stub still answers unpaid, so the coins
        // must not change.
        key(23);
        assertEquals(coins, Globals.iGlobalMoney);

        InAppBilling.setAnswerPaidForTest(true);
        // A row is two wood window heights plus a third of a chain tall, and the tap aims at the
        // middle of row 2 counting from 0; for example, with iWoodWinH 20 and iChainH 30 a row is
        // 50 px and the tap lands 125 px below MENU_POS_Y.
        int pitch = Resources.iWoodWinH * 2 + Resources.iChainH / 3;
        tap(Defines.WIDTH / 2, Resources.MENU_POS_Y + 2 * pitch + pitch / 2);
        assertEquals(coins + MainCanvas.COIN_VALUES[2], Globals.iGlobalMoney);
        // Clearing the field and loading again shows the purchase was also written to storage.
        Globals.iGlobalMoney = 0;
        state.loadGlobals();
        assertEquals(coins + MainCanvas.COIN_VALUES[2], Globals.iGlobalMoney);
        key(1);
        assertTrue(inMenu(1));
    }

    @Test
    public void musicStopsInTheBackgroundAndResumesOnReturn() throws InterruptedException {
        toMenu();
        // pause sends the activity to the background and idle runs the work it posted; after
        // resume the music must restart within two seconds and the main menu stay shown.
        controller.pause();
        idle();
        assertFalse(menuMusicOn());
        controller.resume();
        waitFor(MenuTest::menuMusicOn, 2000);
        assertTrue(inMenu(1));
    }
}
