/*
 * Plays the profile slots, hero carousel, world map and shop from the launcher activity, then
 * checks what survives a restart. launch zeroes the coins and empties the profile arrays before
 * the menu appears, and restart stops the game first, so anything seen after a restart was read
 * back from the stores. The helpers chain: toSelect reaches the slot list, newHero makes a hero in
 * slot 0 and reaches the map, toShop opens the shop from there, and saveRestartContinue leaves
 * through the menu, restarts and continues slot 0. Keys are Android key codes: 23 fire, 21 and 22
 * left and right, 1 and 2 the soft keys.
 */
package sk.minotra.magicheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * Profiles, heroes, the world map and the hero's shop, played from the launcher activity.
 * A restart wipes the profile list and the coins first, as a new process would, so what the next
 * start shows comes from the stores.
 */
public class HeroMapShopTest extends GameTestBase {

    boolean in(Class<?> screen, int mode) {
        IScreen s = MainCanvas.activeScreen;
        return screen.isInstance(s) && s.getActualMode() == mode;
    }

    void launch(int w, int h) throws InterruptedException {
        // Zeroed before the start, so any coins seen afterwards came from loading.
        Globals.iGlobalMoney = 0;
        start(w, h);
        // The profile list is read when the slots open; the texts its class needs are loaded now.
        ScreenSelect.strProfileNames = new String[] { "EMPTY", "EMPTY", "EMPTY", "EMPTY" };
        ScreenSelect.iHeroType = new int[] { -1, -1, -1, -1 };
        ScreenSelect.iProfileEnable = new int[4];
        // Fire on the first screen, then a wait until the main menu is in mode 1.
        key(23);
        waitFor(() -> in(ScreenMenu.class, 1), 10000);
    }

    void launch() throws InterruptedException {
        launch(360, 640);
    }

    void restart() throws InterruptedException {
        // Stops the thread and activity, then launches again with emptied statics, as a new
        // process would.
        stopGame();
        launch();
    }

    /** Main menu item 0, by key. */
    void toSelect() throws InterruptedException {
        key(23);
        waitFor(() -> in(ScreenSelect.class, 1), 10000);
    }

    /** On the slot list, slot 0 empty: the carousel, the free warrior bought if need be, the map. */
    void newHero() throws InterruptedException {
        // Right soft key twice from the slot list: open the carousel and pick; if the class must
        // be bought (select mode 2), the left soft key buys and the right soft key goes on.
        key(2);
        key(2);
        if (in(ScreenSelect.class, 2)) {
            key(1);
            key(2);
        }
        waitFor(() -> in(ScreenMap.class, 1), 10000);
    }

    void toShop() throws InterruptedException {
        launch();
        toSelect();
        newHero();
        // Left soft key on the map opens the shop.
        key(1);
        waitFor(() -> in(ScreenShop.class, 1), 10000);
    }

    /** Leaves the shop for the main menu (saving), starts again and continues the hero in slot 0. */
    void saveRestartContinue() throws InterruptedException {
        // Left soft key leaves the shop for the main menu, which saves.
        key(1);
        waitFor(() -> in(ScreenMenu.class, 1), 10000);
        restart();
        toSelect();
        // Right soft key on the slot list continues the hero in slot 0.
        key(2);
        waitFor(() -> in(ScreenMap.class, 1), 10000);
    }

    ScreenSelect select() {
        return (ScreenSelect) MainCanvas.activeScreen;
    }

    ScreenShop shop() {
        return (ScreenShop) MainCanvas.activeScreen;
    }

    static int[] visiblePoints() {
        return ReflectionHelpers.getStaticField(ScreenMap.class, "visiblePoints");
    }

    void scrollShop() throws InterruptedException {
        key(22);
        // Waits until both scroll flags clear, so the shop's slots show their new items.
        waitFor(() -> !ScreenShop.bScrollLeft && !ScreenShop.bScrollRight, 10000);
    }

    @Test
    public void playShowsTheSlotsOfTheProfileStore() throws InterruptedException {
        launch(240, 320);
        // Slot 1 is written and saved; the stop and relaunch then empty the arrays, so the values
        // read later come from the store.
        ScreenSelect.iProfileEnable[1] = 1;
        ScreenSelect.iHeroType[1] = 2;
        ScreenSelect.strProfileNames[1] = "IZABEL LVL: 3";
        ScreenSelect.saveProfiles();
        stopGame();
        launch(240, 320);

        // Taps just below the menu's top, on its first item.
        tap(Defines.WIDTH / 2, Resources.MENU_POS_Y + Resources.iWoodWinH);
        waitFor(() -> in(ScreenSelect.class, 1), 10000);
        assertEquals(-1, ScreenSelect.iHeroType[0]);
        assertEquals(2, ScreenSelect.iHeroType[1]);
        assertEquals("IZABEL LVL: 3", ScreenSelect.strProfileNames[1]);
        assertEquals(-1, ScreenSelect.iHeroType[2]);
    }

    @Test
    public void aNewHeroIsNamedAfterItsClassAndSaved() throws InterruptedException {
        launch();
        toSelect();
        key(2);
        assertEquals(0, select().iScreenIndex);
        // A tap on the right side moves the carousel to sprite 2; key 21 moves it back to sprite
        // 1.
        tap(Defines.WIDTH * 3 / 4, Defines.HEIGHT / 2);
        assertEquals(2, ScreenSelect.iActualPlayerSprite);
        key(21);
        assertEquals(1, ScreenSelect.iActualPlayerSprite);
        key(2);
        if (in(ScreenSelect.class, 2)) {
            key(1);
            key(2);
        }
        waitFor(() -> in(ScreenMap.class, 1), 10000);
        assertEquals(1, OnePlayer.getPlayerType());

        restart();
        toSelect();
        assertEquals(1, ScreenSelect.iHeroType[0]);
        // The saved slot name begins with the class name.
        assertTrue(ScreenSelect.strProfileNames[0].startsWith("CALDUR"));
    }

    @Test
    public void aHeroClassIsBoughtOrTheCoinShopIsOffered() throws InterruptedException {
        launch();
        toSelect();
        key(2);
        // Classes 0 and 2 are marked unbought; 300000 coins are exactly enough for one.
        Globals.buiedProfile[0] = 0;
        Globals.buiedProfile[2] = 0;
        Globals.iGlobalMoney = 300000;
        // Left to class 0, fire asks (select mode 2), and the left soft key buys it, spending all
        // 300000.
        key(21);
        key(23);
        assertTrue(in(ScreenSelect.class, 2));
        key(1);
        assertEquals(1, Globals.buiedProfile[0]);
        assertEquals(0, Globals.iGlobalMoney);

        // With no coins left, class 2 asks with confirmation type 1, and its left soft key opens
        // the menu's mode 2; a second left soft key returns without buying.
        key(21);
        key(23);
        assertEquals(1, ScreenSelect.iConfirmationType);
        key(1);
        waitFor(() -> in(ScreenMenu.class, 2), 10000);
        key(1);
        waitFor(() -> in(ScreenSelect.class, 1), 10000);
        assertEquals(0, Globals.buiedProfile[2]);
    }

    @Test
    public void continueLoadsTheHeroAndItsMap() throws InterruptedException {
        launch();
        toSelect();
        newHero();
        // Point 0 won, as the shop records it after a fight.
        ScreenMap.changePointAndSave(true);
        restart();
        toSelect();
        key(2);
        waitFor(() -> in(ScreenMap.class, 1), 10000);
        assertEquals(1, OnePlayer.getPlayerType());
        // Point 0 beaten reads 100 and point 3, opened by that win, reads 99.
        assertEquals(100, visiblePoints()[0]);
        assertEquals(99, visiblePoints()[3]);
    }

    @Test
    public void deleteAsksFirstAndEmptiesTheSlot() throws InterruptedException {
        launch(480, 800);
        toSelect();
        newHero();
        stopGame();
        launch(480, 800);
        toSelect();
        // A tap in the middle of the bottom soft key strip asks before deleting (select mode 2).
        tap(Defines.WIDTH / 2, Defines.HEIGHT - Resources.iSoftKeyH / 2);
        assertTrue(in(ScreenSelect.class, 2));
        // The right soft key leaves the slot as it was; fire then the left soft key empties it.
        key(2);
        assertEquals(1, ScreenSelect.iHeroType[0]);
        key(23);
        key(1);
        assertEquals(-1, ScreenSelect.iHeroType[0]);
        assertEquals("EMPTY", ScreenSelect.strProfileNames[0]);

        restart();
        toSelect();
        assertEquals(-1, ScreenSelect.iHeroType[0]);
    }

    @Test
    public void theMapSelectorMovesToOpenPointsAndABonusAsksFirst() throws InterruptedException {
        launch();
        toSelect();
        newHero();
        ScreenMap.changePointAndSave(true);
        // Right moves the selector from point 0 to point 3, the next open point after the win.
        key(22);
        assertEquals(3, ScreenMap.getPoint());
        int[][] coord = ReflectionHelpers.getStaticField(ScreenMap.class, "iMapPointsCoord");
        // Taps 2 px inside point 1's stored coordinates to select it.
        tap(coord[1][0] + 2, coord[1][1] + 2);
        assertEquals(1, ScreenMap.getPoint());

        // Bonus point 6, opened as a win at point 5 opens it.
        visiblePoints()[6] = 99;
        tap(coord[6][0] + 2, coord[6][1] + 2);
        // The right soft key on a bonus point first asks (map mode 3); a second right soft key
        // starts the fight.
        key(2);
        assertTrue(in(ScreenMap.class, 3));
        key(2);
        waitFor(() -> MainCanvas.activeScreen instanceof ScreenGame, 10000);
    }

    @Test
    public void mapAndShopSaveThePlayerAndTheCoins() throws InterruptedException {
        toShop();
        Globals.iGlobalMoney = 555;
        // Right soft key from shop to map saves the coins, so 555 comes back after restart.
        key(2);
        waitFor(() -> in(ScreenMap.class, 1), 10000);
        restart();
        assertEquals(555, Globals.iGlobalMoney);
        toSelect();
        key(2);
        waitFor(() -> in(ScreenMap.class, 1), 10000);
        key(1);
        waitFor(() -> in(ScreenShop.class, 1), 10000);
        Globals.iGlobalMoney = 777;
        saveRestartContinue();
        assertEquals(777, Globals.iGlobalMoney);
    }

    @Test
    public void upgradingSkillsPaysAndRaisesTheLevel() throws InterruptedException {
        toShop();
        Globals.iGlobalMoney = 1000;
        int life = OnePlayer.getPlayerSkill(0);
        // Fire on skill row 0 buys one level for 60 coins, 1000 to 940.
        key(23);
        assertEquals(life + 1, OnePlayer.getPlayerSkill(0));
        assertEquals(940, Globals.iGlobalMoney);
        // A second tap on the selected row buys again; 150 spent reaches level 2, which unlocks items.
        tap(Defines.WIDTH * 3 / 4, shop().iStartPosY + shop().iWinH1 / 10);
        assertEquals(850, Globals.iGlobalMoney);
        waitFor(() -> in(ScreenShop.class, 3), 10000);
        assertEquals(2, OnePlayer.getLevel());
        key(2);
        waitFor(() -> in(ScreenShop.class, 1), 10000);

        saveRestartContinue();
        assertEquals(life + 2, OnePlayer.getPlayerSkill(0));
        assertEquals(2, OnePlayer.getLevel());
        assertEquals(850, Globals.iGlobalMoney);
    }

    @Test
    public void aStaffIsBoughtAndEquipped() throws InterruptedException {
        toShop();
        Globals.iGlobalMoney = 5000;
        // The current staff sprite is kept, so a new sprite object after buying shows the staff
        // was reloaded.
        Object staff = Resources.sprHole;
        // A quarter of the way down the second panel, the row of equipment.
        int y = shop().iStartPosY + shop().iWinH1 + shop().iWinH2 / 4;
        // A tap near the right edge selects item 4 and scrolls; once the scroll ends, slot 2 shows
        // item index 1.
        tap(Defines.WIDTH - Defines.WIDTH / 6, y);
        assertEquals(4, ScreenShop.iSelectedShopItem);
        waitFor(() -> !ScreenShop.bScrollLeft, 10000);
        assertEquals(1, ScreenShop.iShpItms[2].getIndex());
        // A tap on the centre opens the purchase question (mode 3); the left soft key buys for
        // 2000 and equips it.
        tap(Defines.WIDTH / 2, y);
        assertTrue(in(ScreenShop.class, 3));
        key(1);
        assertEquals(1, OnePlayer.getClubIdx());
        assertEquals(3000, Globals.iGlobalMoney);
        assertNotSame(staff, Resources.sprHole);

        saveRestartContinue();
        assertEquals(1, OnePlayer.getClubIdx());
    }

    /** A tap on the centre of the consumable strip: selects the row, or buys when it was selected. */
    void tapConsumables() {
        tap(Defines.WIDTH / 2, shop().iStartPosY + shop().iWinH1 + shop().iWinH2 * 3 / 4);
    }

    /** A tap on row r of the inventory's item column. */
    void tapInventoryRow(int r) {
        // The column is one row taller than the inventory and centred with the wood window's
        // offset; it is split into five bands, so row r's centre is r * h / 5 + h / 10 down.
        int h = (OnePlayer.getInventarSize() + 1) * Resources.iShopItmH;
        int y = (Defines.HEIGHT - h + 2 * Resources.iWoodWinH) / 2;
        tap(42, y + r * (h / 5) + h / 10);
    }

    @Test
    public void aPotionGoesIntoAFreeSlotOrIsSwappedForARefund() throws InterruptedException {
        toShop();
        Globals.iGlobalMoney = 1000;
        // The first tap selects the consumables row, showing potion index 0 in slot 2; the second
        // opens the inventory (mode 2).
        tapConsumables();
        assertEquals(0, ScreenShop.iShpCons[2].getIndex());
        tapConsumables();
        assertTrue(in(ScreenShop.class, 2));
        tapInventoryRow(0);
        assertEquals(0, OnePlayer.getItem(0).getIndex());
        assertEquals(900, Globals.iGlobalMoney);
        // Left soft key closes the inventory.
        key(1);

        // This time slot 0 is full, so the shop asks first (mode 3) and the left soft key swaps:
        // 900 + 60 - 100 = 860.
        tapConsumables();
        tapInventoryRow(0);
        assertTrue(in(ScreenShop.class, 3));
        key(1);
        // 60 % of the old potion's 100 back, then the new one's 100 paid.
        assertEquals(860, Globals.iGlobalMoney);
        // Slot 1 stays empty, so the potion replaced the old one rather than filling another slot.
        assertEquals(null, OnePlayer.getItem(1));

        saveRestartContinue();
        assertEquals(0, OnePlayer.getItem(0).getIndex());
        assertEquals(860, Globals.iGlobalMoney);
    }

    @Test
    public void aSpellIsBoughtIntoAHand() throws InterruptedException {
        launch();
        toSelect();
        newHero();
        // Level 10 so the shop offers the spell, as items unlock by level.
        OnePlayer.iPlayerLevel = 10;
        key(1);
        waitFor(() -> in(ScreenShop.class, 1), 10000);
        Globals.iGlobalMoney = 2000;
        tapConsumables();
        // Scrolls until slot 2 shows item index 8.
        while (ScreenShop.iShpCons[2].getIndex() != 8)
            scrollShop();
        // Fire opens the inventory; its release must not already place the spell.
        key(23);
        assertTrue(in(ScreenShop.class, 2));
        // Right moves the choice from the left hand to the right hand, and fire places it; 2000 -
        // 250 shows the spell cost 1750.
        key(22);
        key(23);
        assertEquals(8, OnePlayer.getRightHandSpell().getIndex());
        assertEquals(null, OnePlayer.getLeftHandSpell());
        assertEquals(250, Globals.iGlobalMoney);
        key(1);

        saveRestartContinue();
        assertEquals(8, OnePlayer.getRightHandSpell().getIndex());
    }

    @Test
    public void keyZeroShowsTheInventoryAndBackReturns() throws InterruptedException {
        toShop();
        // Key 7 is the 0 key, which opens the inventory (shop mode 2); the test waits for its soft
        // key to be set before pressing back.
        key(7);
        assertTrue(in(ScreenShop.class, 2));
        waitFor(() -> ScreenShop.iLeftSoftKey == 4, 10000);
        key(1);
        assertTrue(in(ScreenShop.class, 1));
    }
}
