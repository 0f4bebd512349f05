/*
 * Runs the hero profile screen. It has a list of three saved profile slots, a hero carousel for
 * creating a profile or buying a hero, and a confirmation overlay for deleting a profile, buying a
 * hero, or not having enough money. update and paint branch on mode (loading, selection,
 * confirmation) and on iScreenIndex (0 is the creation carousel, 1 is the slot list, 2 loads
 * straight into the map). keyReleased and pointerPressed act on the shared Keys flags, not on the
 * key code they receive. Slot data sits in static arrays that outlive any one instance, and
 * saveProfiles and loadProfiles keep the first three slots as one record in the "PROFILES" record
 * store. Starting or loading a game replaces MainCanvas.activeScreen with a new ScreenMap. The
 * class also holds integer SIN and ARCSIN lookup tables indexed by whole degrees, with wrap-around
 * helpers.
 */
package sk.minotra.magicheroes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Most state is static, so slot arrays, the selected slot and the carousel hero survive when the
 * screen object is replaced. The constructor resets only the selection indices.
 */
public class ScreenSelect implements IScreen {

	/**
	 * These values are compared with iConfirmationType. The buy path in keyReleased assigns the
	 * literal 2, which equals CONFIRM_BUY.
	 */
	final int CONFIRM_DELETE=0;
	final int CONFIRM_MONEY=1;
	final int CONFIRM_BUY=2;
	/**
	 * 0 shows the hero carousel, 1 shows the slot list, and 2 makes the first update load the
	 * current slot into the map without showing a selection.
	 */
	int iScreenIndex=0;
	Canvas canvas;
	/**
	 * Holds one of the MODE_* values. keyReleased moves it between MODE_SELECTION and
	 * MODE_CONFIRMATION.
	 */
	int mode;
	int modeTransition;
	static int iActualPosX;
	static int iActualPosY;
	static int iAngle;
	static int[] SIN_TABLE;
	static int[] ARCSIN_TABLE;

	/**
	 * Computed once, when the class loads, from the Defines screen size.
	 */
	static int iCentreX = Defines.WIDTH >> 1;
	static int iCentreY = Defines.HEIGHT >> 1;
	static int iRadius = Defines.WIDTH >> 1;

	int menuPosY;
	static final int MODE_LOADING_RES = 0;
	static final int MODE_SELECTION = 1;
	static final int MODE_CONFIRMATION = 2;
	long modeDelay;
	int modeState;
	int nextMode;

	static int MENU_POS_Y = 0;
	static int STRING_DIFF_Y = 0;
	static int VKEY_WIDTH = 0;
	static int VKEY_DIFF_Y = 0;
	static int PROFILE_ARR_X = 0;
	static int PROFILE_ARR_Y = 0;

	static int CHARACTERS_Y = 0;
	static int CHARACTERS_X = 0;
	static int nameSelectionPosY;
	static int menuConfirmationY;
	static int WINDOWS_POS_DIFF = 0;

	
	/**
	 * Stays -1 until keyReleased opens the first confirmation. After that it picks which branch a
	 * confirm or cancel key takes.
	 */
	static int iConfirmationType=-1;
	static final int PROFILE_SLOTS=3;
	static int PLAYER_SELECTION_SCREEN_DIFFY=18;
	static boolean bLeft=false;
	static boolean bRight=false;
	/**
	 * Indexed by hero index 0..2. Hero 1 costs 0, so the money check always passes for it when it
	 * is not owned.
	 */
	static int[]iCharCost={300000,0,150000};
	/**
	 * These arrays hold four entries, but only indices below PROFILE_SLOTS are shown, selected or
	 * persisted.
	 */
	static String[] strPlayersLevels={" LVL: 1"," LVL: 1"," LVL: 1"," LVL: 1"};
	static String[] strProfileNames={"EMPTY","EMPTY","EMPTY","EMPTY"};
	static String[] strNames={"MARWIN","CALDUR","IZABEL"};
	static String[] strDescription={XX.texts.getHashedString("MAG_DESC"),XX.texts.getHashedString("WAR_DESC"),XX.texts.getHashedString("ASS_DESC")};
	static String[] strClasses = {XX.texts.getHashedString("MAG").toUpperCase(),XX.texts.getHashedString("WAR").toUpperCase(),XX.texts.getHashedString("ASS").toUpperCase()};
	static String[] strOptions={XX.texts.getHashedString("COST"),XX.texts.getHashedString("OWNED")};

	/**
	 * 1 marks a used slot and 0 an unused one. The delete confirmation is offered only for a
	 * nonzero entry.
	 */
	static int[] iProfileEnable=new int[4];
	/**
	 * -1 marks an empty slot. paintSelectProfile shows "EMPTY" for it, and choosing it in the list
	 * leads to the creation carousel.
	 */
	static int[] iHeroType={-1,-1,-1,-1};
	static int iProfileSelected=0;
	static int iPlayerSelected=0;
	static int iPhaseOfCreating=0;
	/**
	 * Written once per slot by saveProfiles. loadProfiles reads it back three times, so the value
	 * from the last slot wins.
	 */
	static int iActiveProfile=-1;
	
	/**
	 * A shared scratch buffer. Every user clears it with setLength(0) before appending. update
	 * also reads its current content as the profile name on the direct-load path.
	 */
	static StringBuffer sb=new StringBuffer();
	private static RecordStore rsobj_loadsave=null;

	static int iPreviousPhase=0;
	static int iActualPlayerSprite=1;

	/**
	 * Resets the selected slot, creation phase and carousel hero (hero 1), then fills the slot
	 * arrays from the record store before the first update runs.
	 */
	ScreenSelect(Canvas canvas,int screenID) {
		this.canvas = canvas;
		mode=MODE_LOADING_RES;
		modeTransition=MODE_LOADING_RES;
		iProfileSelected=0;
		iPhaseOfCreating=0;
		iActualPlayerSprite=1;
		iScreenIndex=screenID;
		Resources.restartPointer();
		loadProfiles();
		XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);

	}

	/**
	 * Only exact width and height pairs change anything. An unlisted size keeps the current
	 * values, which start at 0 except PLAYER_SELECTION_SCREEN_DIFFY at 18. The 240x400 and larger
	 * profiles leave PLAYER_SELECTION_SCREEN_DIFFY unchanged, and only 480x640 sets
	 * WINDOWS_POS_DIFF.
	 */
	public static void prepareGraphics(int width, int height) {

		if (width == 176 && height == 220) {

			MENU_POS_Y = 100;
			STRING_DIFF_Y = 14;
			VKEY_WIDTH = 130;
			VKEY_DIFF_Y = 1;
			PROFILE_ARR_X = 130;
			PROFILE_ARR_Y = 18;
			CHARACTERS_Y = -10;
			CHARACTERS_X = 40;
			PLAYER_SELECTION_SCREEN_DIFFY=7;

		}

		if (width == 240 && height == 320) {

			MENU_POS_Y = 130;
			STRING_DIFF_Y = 18;
			VKEY_WIDTH = 175;
			VKEY_DIFF_Y = 4;
			PROFILE_ARR_X = 175;
			PROFILE_ARR_Y = 26;
			CHARACTERS_Y = 3;
			CHARACTERS_X = 40;
			PLAYER_SELECTION_SCREEN_DIFFY=10;

		}

		if (width == 240 && height == 400) {
			MENU_POS_Y = 200;
			STRING_DIFF_Y = 18;
			VKEY_WIDTH = 175;
			VKEY_DIFF_Y = 4;
			PROFILE_ARR_X = 175;
			PROFILE_ARR_Y = 26;
			CHARACTERS_Y = 3;
			CHARACTERS_X = 40;

		}

		if (width == 320 && height == 240) {

			PROFILE_ARR_X = 130;
			PROFILE_ARR_Y = 21;
			MENU_POS_Y = 100;
			STRING_DIFF_Y = 14;
			VKEY_WIDTH = 130;
			VKEY_DIFF_Y = 1;
			CHARACTERS_Y = 0;
			CHARACTERS_X = 90;

		}
		if (width == 320 && height == 480) {

			MENU_POS_Y = 200;
			STRING_DIFF_Y = 20;
			VKEY_WIDTH = 200;
			VKEY_DIFF_Y = 12;
			PROFILE_ARR_X = 175;
			PROFILE_ARR_Y = 37;
			CHARACTERS_Y = -20;
			CHARACTERS_X = 55;
		}

		if (width == 360 && height == 640) {

			MENU_POS_Y = 340;
			STRING_DIFF_Y = 28;
			VKEY_WIDTH = 250;
			VKEY_DIFF_Y = 4;
			PROFILE_ARR_X = 250;
			PROFILE_ARR_Y = 37;
			CHARACTERS_Y = 50;
			CHARACTERS_X = 60;
		}
		if (width == 480 && height == 640) {

			MENU_POS_Y = 300;
			STRING_DIFF_Y = 35;
			VKEY_WIDTH = 350;
			VKEY_DIFF_Y = 15;
			PROFILE_ARR_X = 350;
			PROFILE_ARR_Y = 50;
			CHARACTERS_Y = 80;
			CHARACTERS_X =80;
			WINDOWS_POS_DIFF=40;

		}

		if (width == 480 && height == 800) {

			MENU_POS_Y = 420;
			STRING_DIFF_Y = 35;
			VKEY_WIDTH = 350;
			VKEY_DIFF_Y = 15;
			PROFILE_ARR_X = 350;
			PROFILE_ARR_Y = 50;
			CHARACTERS_Y = 80;
			CHARACTERS_X =80;

		}
		if (width == 480 && height == 854) {

			MENU_POS_Y = 420;
			STRING_DIFF_Y = 35;
			VKEY_WIDTH = 350;
			VKEY_DIFF_Y = 15;
			PROFILE_ARR_X = 350;
			PROFILE_ARR_Y = 50;
			CHARACTERS_Y = 80;
			CHARACTERS_X =80;

		}

	}
	
	/**
	 * Runs once per tick. The loading mode lasts one call: for screens 0 and 1 it loads preview
	 * resources and switches to selection.
	 */
	public void update(long tick) {
		switch (mode) {
		case MODE_LOADING_RES:
			if (iScreenIndex != 2) {
				Resources.loadPreview();
				mode = MODE_SELECTION;
			}
			// The direct-load path keeps mode at loading but hands control to a new ScreenMap.
			// Characteristics for the current carousel hero are initialised before the saved state
			// for OnePlayer's slot is loaded.
			if (iScreenIndex == 2) {
				
				OnePlayer.initCharacteristic(iActualPlayerSprite);
				state.loadPlayer(OnePlayer.getSlot());
				MainCanvas.scrMap = new ScreenMap(canvas, true, false);
				MainCanvas.activeScreen = MainCanvas.scrMap;
				MainCanvas.scrMenu = null;
				
				// The slot that was loaded becomes the selected slot, is marked used, and takes
				// its name from the scratch buffer.
				iProfileSelected=OnePlayer.getSlot();
				strProfileNames[iProfileSelected]=sb.toString();
				iProfileEnable[iProfileSelected]=1;
			}
			
			break;
		case MODE_SELECTION:
			OnePlayer.update();
			break;

		case MODE_CONFIRMATION:
			Resources.updateConfirmation();
			break;
		}
		// Repaints in every mode, so confirmation and selection frames redraw even when no input
		// arrives.
		canvas.repaint();
	}

	public void paint(Graphics g) {

		switch (mode) {

		case MODE_LOADING_RES:
			Resources.paintMenuBackground(g);
			break;
		case MODE_SELECTION:
			if (iScreenIndex == 0)
				paintCreateProfile(g);
			if (iScreenIndex == 1)
				paintSelectProfile(g);
			break;
		// The confirmation overlay is drawn over a full redraw of whichever selection screen is
		// active, then soft keys 11 and 1 are drawn on top.
		case MODE_CONFIRMATION:
			if (iScreenIndex == 0)
				paintCreateProfile(g);
			if (iScreenIndex == 1)
				paintSelectProfile(g);

			Resources.paintConfirm(g);
			Resources.drawRightSoftKey(11, true, g);
			Resources.drawLeftSoftKey(1, false, g);

			break;
		}

	}

	int getActiveProfile()
	{
		return iActiveProfile;
	}
	
	
	public void invokeGameMenu() {
		

	}

	private int getClickedMap(int pointerX, int pointerY) {
		return -1;
	}

	private String getMenuItemString(int idx) {
		return "mode creating profile";
	}

	public String getActualModeName() {
		return "Screen select";
	}

	public int getActualMode() {
		return mode;
	}

	/**
	 * Draws the slot list and then only prepares the delete question text. The overlay itself is
	 * drawn by Resources.paintConfirm.
	 */
	public void paintConfirmationQuestion(Graphics g) {
		paintSelectProfile(g);
		Resources.prepareText(XX.texts.getHashedString("DELETE_PROFILE"));

	}



	/**
	 * Builds "<hero name> <level abbreviation>: <lvl>" into both the level and name entries of the
	 * slot. For example, lvl 5 with class 1 gives "CALDUR " plus the localized abbreviation plus
	 * ": 5".
	 */
	public static void setLevelToString(int lvl,int slot,int iClass)
	{
		sb.setLength(0);
		sb.append(strNames[iClass]);
		sb.append(" ").append(XX.texts.getHashedString("LVL_ABB")).append(": ");
		sb.append(lvl);
		strPlayersLevels[slot]=sb.toString();
		strProfileNames[slot]=strPlayersLevels[slot];
		// Every level update rewrites the whole PROFILES store with all three slots.
		saveProfiles();
	}
	/**
	 * Draws the profile list: an upper wood window holding the hero preview and a lower one
	 * holding three slot rows joined by chains. updateProfileKeys repeats this geometry for taps,
	 * so the two must change together.
	 */
	public void paintSelectProfile(Graphics g) {
		int iGap = Resources.iChainH/3;
		int iWinH1 = Resources.iShpBackH+10;
		// The lower window takes the height left after the upper window, two gaps and the top
		// offset, capped at five row heights. For example, HEIGHT 320, MENU_POS_Y 60, iShpBackH
		// 100 and iChainH 30 give iWinH1 110, iGap 10 and iWinH2 320-110-20-60 = 130.
		int iWinH2 = Defines.HEIGHT - iWinH1 - (iGap << 1) - Resources.MENU_POS_Y;
		
		if(iWinH2>Resources.iShopItmH*5)
			iWinH2=Resources.iShopItmH*5;
		// paint characters pic

		int iPosWinX = (Defines.WIDTH-Resources.WINDOWS_WIDTH) >> 1;
		int iPosWinY = Resources.MENU_POS_Y;
		int iSteelPosY = iPosWinY - (Resources.iIronLRH >> 1)+10;
		
		
		
		int i = (Resources.iChainH - iGap) >> 1;
		Resources.paintMenuBackground(g);
		Resources.paintWoodBlock(iPosWinX, iPosWinY, Resources.WINDOWS_WIDTH, iWinH1, g);
		iPosWinY += iWinH1 + iGap;
		Resources.paintWoodBlock(iPosWinX, iPosWinY, Resources.WINDOWS_WIDTH, iWinH2, g);
		// Puts the chains about two thirds of a chain height above the lower window. With iChainH
		// 30 this is iPosWinY - 30 + 10, so they reach up across the gap.
		int iChainY = iPosWinY - Resources.iChainH + (((Resources.iChainH/3) << 1) >> 1);
		g.drawImage(Resources.imgChain, Resources.CHAIN_DIFF_X, iChainY, 0);
		g.drawImage(Resources.imgChain,(Defines.WIDTH-Resources.CHAIN_DIFF_X) - Resources.iChainW, iChainY, 0);
		
		
		
		// Rows are inset by one item width and centred vertically as a block of three. With iWinH2
		// 130 and iShopItmH 30 the first row starts (130-90)/2 = 20 below the window top.
		int iWinPosX = (Defines.WIDTH-(Resources.WINDOWS_WIDTH-Resources.iShopItmW)) >> 1;
		int iWinPosY = (iWinH2-Resources.iShopItmH*3) >> 1;
		int textDiffY = (Resources.iShopItmH-Fonts.iFontHeight) >> 1;
		
		// paint set character menu

		for (int slot=0;slot < PROFILE_SLOTS;slot++)//we have only three profiles
		{
			// The selected slot is drawn in the blue window and the others in black windows.
			if(slot==iProfileSelected)
				Resources.paintBlueWin(iWinPosX, iPosWinY+iWinPosY,Resources.WINDOWS_WIDTH-Resources.iShopItmW, 20, g);
			else
				Resources.paintBlackWin(iWinPosX, iPosWinY+iWinPosY,Resources.WINDOWS_WIDTH-Resources.iShopItmW, 20, g);
			sb.setLength(0);
			// A slot counts as filled by its hero type, not by iProfileEnable, so a slot with hero
			// type -1 shows "EMPTY" whatever name is stored.
			if (iHeroType[slot]!=-1) {
				sb.append(strProfileNames[slot].toUpperCase());
			}
			else
			{
				sb.append("EMPTY");
			}
			Fonts.drawStr(sb.toString(),(Defines.WIDTH-Fonts.strWidth(sb.toString(), 0)) >> 1, iPosWinY+iWinPosY+textDiffY, 0, g);
			// Advances exactly one item height per slot, matching the row division in
			// updateProfileKeys.
			iWinPosY+=Resources.iShopItmH;
		}
		
		Resources.paintMenuIrons(iSteelPosY,g);
		// paint the name of the mode
		Resources.paintGameName(g);
		//paint the player selection screen
		g.drawImage(Resources.imgShpBack, (Defines.WIDTH- Resources.iShpBackW) >> 1,Resources.MENU_POS_Y+5, 0);
		
		int iHeroPosX;
		int iHeroPosY;
		// draw player
		if (iHeroType[iProfileSelected]!=-1) {
		
			// Sizes come from sprPlayer1 for all three heroes. The sprite is bottom-aligned inside
			// the preview background.
			iHeroPosX = (Defines.WIDTH - Resources.sprPlayer1.getWidth()) >> 1;
			iHeroPosY = Resources.MENU_POS_Y + (Resources.iShpBackH - Resources.sprPlayer1.getHeight()) + 0;
			if (iHeroType[iProfileSelected]==0) {
				Resources.sprPlayer1.setFrame(0);
				Resources.sprPlayer1.setPosition(iHeroPosX, iHeroPosY);
				Resources.sprPlayer1.paint(g);
				
			}
			if (iHeroType[iProfileSelected]==1) {
				Resources.sprPlayer2.setFrame(0);
				Resources.sprPlayer2.setPosition(iHeroPosX, iHeroPosY);
				Resources.sprPlayer2.paint(g);
			}
			if (iHeroType[iProfileSelected]==2) {
				Resources.sprPlayer3.setFrame(0);
				Resources.sprPlayer3.setPosition(iHeroPosX, iHeroPosY);
				Resources.sprPlayer3.paint(g);
			}
		}
		
		// The middle soft key appears only when the selected slot holds a hero, in line with
		// keyReleased where fire on an unused slot does nothing.
		if (iHeroType[iProfileSelected]!=-1) {	
			Resources.drawMiddleSoftKey(9, true, g);
		}
		
		Resources.drawRightSoftKey(6, true, g);
		Resources.drawLeftSoftKey(4, false, g);


	}

	/**
	 * Draws the creation carousel: a money bar in the upper window, and in the lower window the
	 * current hero with arrows, name, class, price or owned state, and description.
	 */
	public void paintCreateProfile(Graphics g) {
		int iGap = Resources.iChainH/3;
		// The upper window is two wood-window heights tall.
		int iWinH1 = (Resources.iWoodWinH<<1);
		int iWinH2 = Defines.HEIGHT - iWinH1 - (iGap << 1) - Resources.MENU_POS_Y;
		// On 360x640 and 480x800 the lower window is cut to two thirds using integer division, for
		// example 301 becomes (301/3)*2 = 200.
		if (Defines.WIDTH == 360 && Defines.HEIGHT == 640)
			iWinH2=(iWinH2/3)*2;
		
		if (Defines.WIDTH == 480 && Defines.HEIGHT == 800)
			iWinH2=(iWinH2/3)*2;

		// paint characters pic
		int iPosWinX = (Defines.WIDTH-Resources.WINDOWS_WIDTH) >> 1;
		int iPosWinY = Resources.MENU_POS_Y;
		// Centres the coin icon vertically in the upper window. The money text is then shifted by
		// half the difference between coin and font height.
		int iMoneyPosY=iPosWinY+((iWinH1-Resources.iCoinsH)>>1);
		int iSteelPosY=iPosWinY-(Resources.iIronLRH>>1)+10;

		Resources.paintMenuBackground(g);
		Resources.paintWoodBlock(iPosWinX, iPosWinY, Resources.WINDOWS_WIDTH, iWinH1, g);
		iPosWinY += iWinH1 + iGap;
		Resources.paintWoodBlock(iPosWinX, iPosWinY, Resources.WINDOWS_WIDTH, iWinH2, g);
		int iChainY = iPosWinY - Resources.iChainH + (((Resources.iChainH/3) << 1) >> 1);
		g.drawImage(Resources.imgChain, Resources.CHAIN_DIFF_X, iChainY, 0);
		g.drawImage(Resources.imgChain,(Defines.WIDTH-Resources.CHAIN_DIFF_X) - Resources.iChainW, iChainY, 0);
		Resources.paintMenuIrons(iSteelPosY,g);
		// paint the name of the mode
		Resources.paintGameName(g);
		//paint the player selection screen
		g.drawImage(Resources.imgShpBack, (Defines.WIDTH- Resources.iShpBackW) >> 1,iPosWinY+5, 0);
//		paint arrow keys for move in canvas
		int iArrowsX = (Defines.WIDTH- Resources.iShpBackW) >> 1;
		int iArrowsY = iPosWinY+5 + ((Resources.iShpBackH - Resources.iShopArrowsH) >> 1);
		// Frame 1 is drawn 2 px right of the preview background and frame 0 is drawn 2 px left of
		// it, both vertically centred on it.
		Resources.sprShopArrows.setFrame(1);
		Resources.sprShopArrows.setPosition(iArrowsX + Resources.iShpBackW+2, iArrowsY);
		Resources.sprShopArrows.paint(g);
		Resources.sprShopArrows.setFrame(0);
		Resources.sprShopArrows.setPosition(iArrowsX - Resources.iShopArrowsW-2, iArrowsY);
		Resources.sprShopArrows.paint(g);
		String str = Integer.toString(Globals.iGlobalMoney);
		
		// Centres the coin and the text as one group. With WIDTH 240, text width 40 and coin width
		// 20, iPosX is (240-40+22)>>1 = 111, the coin sits at 89, and the text ends at 151, so the
		// group spans 89..151 around 120.
		int iPosX=(Defines.WIDTH-Fonts.strWidth(str, 0)+Resources.iCoinsW+2)>>1;
		int iDiffY=(Resources.iCoinsH-Fonts.iFontHeight)>>1;
		g.drawImage(Resources.imgCoins, iPosX - Resources.iCoinsW-2, iMoneyPosY, 0);
		Fonts.drawStr(str, iPosX,iMoneyPosY+iDiffY,0,g);
		
		// Stands the hero 2 px above the bottom of the preview background.
		OnePlayer.setPosition((Defines.WIDTH - Resources.sprPlayer.getWidth()) >> 1, (Resources.iShpBackH + iPosWinY+5) - Resources.sprPlayer.getHeight()-2);
		OnePlayer.paint(g, false, true);
		// A lock is drawn over a hero that is not bought. Globals.buiedProfile is expected to hold
		// 0 or 1 per hero.
		if (Globals.buiedProfile[iActualPlayerSprite]!=1) {
			int iLockPosX=(Defines.WIDTH-Resources.iLockW)>>1;
			int iLockPosY=iPosWinY+((Resources.iShpBackH-Resources.iLockH)>>1);
			g.drawImage(Resources.imgLock,iLockPosX,Resources.iLockH+iLockPosY, 0);
		}
		
		int iTextPosY=iPosWinY+5+Resources.iShpBackH;
		Fonts.drawStr(strNames[iActualPlayerSprite], (Defines.WIDTH - Fonts.strWidth(strNames[iActualPlayerSprite], 0)) >> 1, iTextPosY, 0, g);
		iTextPosY+=Fonts.iFontHeight;
		sb.setLength(0);
		sb.append("(").append(strClasses[iActualPlayerSprite]).append(")");
		Fonts.drawStr(sb.toString(), (Defines.WIDTH - Fonts.strWidth(sb.toString(), 0)) >> 1, iTextPosY, 0, g);
		iTextPosY+=Fonts.iFontHeight;
		sb.setLength(0);
		// strOptions is indexed by the owned flag: 0 gives the cost text plus the price, 1 gives
		// the owned text alone. For example, unowned hero 2 shows the cost word followed by "
		// 150000".
		sb.append(strOptions[Globals.buiedProfile[iActualPlayerSprite]]).append((Globals.buiedProfile[iActualPlayerSprite]==1)?"":(" "+Integer.toString(iCharCost[iActualPlayerSprite])));
		
		Fonts.drawStr(sb.toString(), (Defines.WIDTH - Fonts.strWidth(sb.toString(), 0)) >> 1, iTextPosY, 0, g);
		iTextPosY+=Fonts.iFontHeight<<1;
		sb.setLength(0);
		sb.append(strDescription[iActualPlayerSprite]);
		Fonts.drawStr(sb.toString(), (Defines.WIDTH - Fonts.strWidth(sb.toString(), 0)) >> 1, iTextPosY, 0, g);
		// The right soft key shows image 8 while the hero still has to be bought and image 1 once
		// it is owned. Both routes go through the fn2 branch of keyReleased.
		if (Globals.buiedProfile[iActualPlayerSprite]!=1) {
			Resources.drawRightSoftKey(8,false, g);
			
		}else
		{
			Resources.drawRightSoftKey(1,false, g);
		}
		
		Resources.drawLeftSoftKey(4, false, g);
		
	}

	/**
	 * Returns the stored name of the selected slot, which may be "EMPTY".
	 */
	static String returnProfileName() {
		return strProfileNames[iProfileSelected];
	}

	/**
	 * Any exception is swallowed, including the store not existing yet, so saveProfiles can always
	 * start from a fresh store.
	 */
	public static void deleteProfiles() {
		try {

			RecordStore.deleteRecordStore("PROFILES");

		} catch (Exception e) {
		}

	}

	/**
	 * Replaces the whole store on every call: it deletes it, recreates it and adds a single record
	 * holding all slots.
	 */
	public static void saveProfiles() {
		System.out.println("save profil");
		int i = 0;

		deleteProfiles();

		try {
			rsobj_loadsave = RecordStore.openRecordStore("PROFILES", true);
			
			ByteArrayOutputStream array = new ByteArrayOutputStream();

			DataOutputStream data = new DataOutputStream(array);
			// Record layout per slot, in this order: int enable flag, UTF name, int hero type, int
			// active profile. loadProfiles must read the same sequence.
			for (i = 0; i < PROFILE_SLOTS; i++) {
				// write characteristics
				data.writeInt(iProfileEnable[i]);
				data.writeUTF(strProfileNames[i]);
				data.writeInt(iHeroType[i]);
				data.writeInt(iActiveProfile);
				
			}

			// Always adds exactly one record, which is the one loadProfiles picks up as the first
			// enumerated id.
			rsobj_loadsave.addRecord(array.toByteArray(), 0, array.toByteArray().length);
			rsobj_loadsave.closeRecordStore();

		} catch (Exception e) {
			// On any write failure the store is deleted again, so the next load finds no store and
			// keeps the in-memory defaults.
			deleteProfiles();
		} finally{
			if (rsobj_loadsave != null)
            {
                try
                {	
                	 rsobj_loadsave.closeRecordStore();
                }
                catch (Exception _ex) { }
            }
		}

	}

	/**
	 * Reads the single record written by saveProfiles. If the store is missing or unreadable, the
	 * exception is ignored and the arrays keep their current contents.
	 */
	public void loadProfiles() {
		int i;
		try {
			rsobj_loadsave = RecordStore.openRecordStore("PROFILES", false);

			// Takes the first id the enumeration yields. Because saveProfiles writes one record,
			// that is the latest save.
			RecordEnumeration renum = rsobj_loadsave.enumerateRecords(null,null,false);

			int id = renum.nextRecordId();
			byte[] stav = rsobj_loadsave.getRecord(id);

			DataInputStream data = new DataInputStream(new ByteArrayInputStream(stav));
			// The read order mirrors the write order in saveProfiles. Reordering either side would
			// shift every later field.
			for (i = 0; i < PROFILE_SLOTS; i++) {
				iProfileEnable[i] = data.readInt();
				strProfileNames[i] = data.readUTF();
				iHeroType[i] = data.readInt();
				iActiveProfile=data.readInt();
				System.out.println("strProfileNames[i]: "+strProfileNames[i]);
			}

			rsobj_loadsave.closeRecordStore();
		} catch (Exception e) {
				
		}
		finally
		{	if (rsobj_loadsave != null)
        {
			try {
				rsobj_loadsave.closeRecordStore();
			}
			catch (Exception _ex) { }
        }
		}

	}

	/**
	 * Turns a tap in the selection body into a choice. On the carousel the screen half picks the
	 * previous or next hero, and on the list the row under the tap becomes the selected slot.
	 */
	void updateProfileKeys(int x,int y)
	{
		int iGap = Resources.iChainH/3;
		int iWinH1 = Resources.iShpBackH+10;
		int iWinH2 = Defines.HEIGHT - iWinH1 - (iGap << 1) - Resources.MENU_POS_Y;
		if(iWinH2>Resources.iShopItmH*5)
			iWinH2=Resources.iShopItmH*5;
		int iPosWinY = Resources.MENU_POS_Y;
		int iWinPosY = (iWinH2-Resources.iShopItmH*3) >> 1;
		
		
		if (iScreenIndex == 0) {
			if(x<(Defines.WIDTH >> 1))
			{
				// Hero indices wrap within 0..2: decrementing from 0 gives 2 and incrementing from
				// 2 gives 0.
				if(--iActualPlayerSprite<0)
					iActualPlayerSprite=2;
			}
			else
			{
				if(++iActualPlayerSprite>2)
					iActualPlayerSprite=0;
			}
			// The preview sprite and the OnePlayer characteristics are refreshed together so the
			// carousel shows the new hero's data.
			Resources.sprPlayer=Resources.returnSprite(iActualPlayerSprite);
			OnePlayer.initCharacteristic(iActualPlayerSprite);
		}
		if (iScreenIndex == 1) {
			// Only taps below the upper window and the gap count. The row is the distance from the
			// first row divided by the item height.
			if(y>iPosWinY+iWinH1+iGap)//vo vnutri okna
			{
				// Example with MENU_POS_Y 60, iWinH1 110, iGap 10, iWinPosY 20 and iShopItmH 30: y
				// 235 gives 35/30 = 1, so row 1. y 185 gives -15/30, which Java truncates to 0, so
				// a tap in the top margin selects row 0. Rows of 3 or more are ignored.
				int iRow=((y-iPosWinY-iWinH1-iGap-iWinPosY)/Resources.iShopItmH);
				if(iRow<PROFILE_SLOTS)
					iProfileSelected=iRow;
			}
		}
	}
	public void pointerDragged(int x, int y) {

	}

	public void pointerReleased(int x, int y) {

	}

	/**
	 * All key flags are cleared first, so a tap acts as exactly one key. A soft-key hit sets its
	 * flag and runs keyReleased, which reads the flags, and then returns so no body handling
	 * follows.
	 */
	public void pointerPressed(int x, int y) {
		Keys.key_fn1=false;
		Keys.key_fn2=false;
		Keys.key_up=false;
		Keys.key_down=false;
		Keys.key_left=false;
		Keys.key_fire=false;
		Keys.key_right=false;
		if (Resources.isInLeftButton(x, y)) {
			Keys.key_fn1=true;
			Keys.key_fn2=false;
			keyReleased(Keys.iLeftKey);
			return;
		}
		if (Resources.isInRightButton(x, y)) {
			Keys.key_fn1=false;
			Keys.key_fn2=true;
			keyReleased(Keys.iRightKey);
			return;
		}
		if (Resources.isInMiddleButton(x, y)) {
			Keys.key_fn1=false;
			Keys.key_fn2=false;
			Keys.key_fire=true;
			keyReleased(23);
			return;
		}

		
		// Body taps are handled only in selection mode. During a confirmation only the soft-key
		// areas react.
		switch (mode) {
		case MODE_SELECTION:
			updateProfileKeys(x,y);
			break;
		}

	}


	public void keyPressed(int keyCode) {

	}

	/**
	 * The keyCode argument is not read. Behaviour depends on mode, iScreenIndex and the Keys flags
	 * set by the caller.
	 */
	public void keyReleased(int keyCode) {

		switch (mode) {
		case MODE_SELECTION:
			
			// On the carousel, left and right wrap the hero, fn1 switches to the slot list, and
			// fn2 or fire either asks to buy the hero or creates a profile with it.
			if (iScreenIndex == 0) {
				if (Keys.key_left)
				{
					SoundManager.playSfx("click.wav");
					if(--iActualPlayerSprite<0)
					{
						iActualPlayerSprite=2;
					}
					
				}
				if (Keys.key_right)
				{
					SoundManager.playSfx("click.wav");
					if(++iActualPlayerSprite>2)
					{
						iActualPlayerSprite=0;
					}
				}
				// Runs on every key release on this screen, not only after left or right, so the
				// preview always matches iActualPlayerSprite.
				Resources.sprPlayer=Resources.returnSprite(iActualPlayerSprite);
				OnePlayer.initCharacteristic(iActualPlayerSprite);
				
				if (Keys.key_fn1) {
					iScreenIndex=1;
				}
				if (Keys.key_fn2||Keys.key_fire) {
					SoundManager.playSfx("click.wav");
					if (Globals.buiedProfile[iActualPlayerSprite]!=1) {
						// Buying needs money at least equal to the price. For example, 150000
						// coins are enough for hero 2 but not for hero 0 at 300000, which opens
						// the money confirmation instead.
						if (Globals.iGlobalMoney>=iCharCost[iActualPlayerSprite]) {
							Resources.prepareConfirmation(XX.texts.getHashedString("CHAR_CONF"));
							iConfirmationType=2;
							mode = MODE_CONFIRMATION;
						}
						else
						{
							Resources.prepareConfirmation(XX.texts.getHashedString("MONEY_CONF"));
							iConfirmationType=CONFIRM_MONEY;
							mode = MODE_CONFIRMATION;
						}
						
					}
					else//char is present need to create a profile
					{
						// Creating a profile fills the selected slot with the hero and its
						// localized class name, then builds the player and starts the map.
						iProfileEnable[iProfileSelected]=1;
						iHeroType[iProfileSelected]=iActualPlayerSprite;
						if (iActualPlayerSprite==0) {
							strProfileNames[iProfileSelected]=XX.texts.getHashedString("MAG");
						}
						if (iActualPlayerSprite==1) {
							strProfileNames[iProfileSelected]=XX.texts.getHashedString("WAR");	
						}
						if (iActualPlayerSprite==2) {
							strProfileNames[iProfileSelected]=XX.texts.getHashedString("ASS");							
						}
						
						OnePlayer.setName(strProfileNames[iProfileSelected]);
						OnePlayer.createPlayerType(iActualPlayerSprite);
						OnePlayer.initCharacteristic(iActualPlayerSprite);
						// Stores the level label under OnePlayer's slot, which is set from the
						// list screen before the carousel is opened.
						setLevelToString(OnePlayer.getLevel(), OnePlayer.getSlot(),OnePlayer.getPlayerType());
						state.savePlayer(OnePlayer.getSlot());
						// The map screen becomes active before the player is loaded back. The
						// profile store is saved last, after the slot has been marked used again.
						MainCanvas.scrMap=new ScreenMap(canvas,true,false);
						MainCanvas.activeScreen=MainCanvas.scrMap;
						MainCanvas.scrMenu=null;
						
						OnePlayer.initCharacteristic(iActualPlayerSprite);
						System.out.println("load tot");
						state.loadPlayer(OnePlayer.getSlot());
						
						iProfileSelected=OnePlayer.getSlot();
						iProfileEnable[iProfileSelected]=1;
						saveProfiles();
					}
				}
				
			}
			else if (iScreenIndex==1)
			{
				// In the list, up and down clamp to 0..2 and do not wrap: up from 0 stays at 0 and
				// down from 2 stays at 2.
				if(Keys.key_up)
				{
					SoundManager.playSfx("click.wav");
					if(--iProfileSelected<0)
						iProfileSelected=0;
				}
				if(Keys.key_down)
				{
					SoundManager.playSfx("click.wav");
					if(++iProfileSelected>2)
						iProfileSelected=2;
				}
				boolean bNew=false;
				if(iHeroType[iProfileSelected]==-1)
					bNew=true;
				// OnePlayer's slot follows the highlighted row on every key release, so a later
				// create or load uses that slot.
				OnePlayer.setSlot(iProfileSelected);
				if(Keys.key_fn2)
				{
					SoundManager.playSfx("click.wav");
					System.out.println("uhm");
					// Choosing an empty slot resets the player and opens the carousel. Choosing a
					// filled slot loads it and switches to the map.
					if(bNew)
					{
						OnePlayer.initPlayer();
						iPhaseOfCreating = 0;
						sb.setLength(0);
						iScreenIndex = 0;
					}
					else
					{//NOT NEW
						
						OnePlayer.initPlayer();
						System.out.println("tu sme klikli");
						System.out.println("iProfileSelected: "+iProfileSelected);
						System.out.println("iHeroType: "+iHeroType[iProfileSelected]);
						OnePlayer.initCharacteristic(iHeroType[iProfileSelected]);
						System.out.println("load tot 2");
						state.loadPlayer(OnePlayer.getSlot());
						iProfileEnable[iProfileSelected]=1;
						System.out.println("loadujeme ho ako: "+OnePlayer.getPlayerType());
						MainCanvas.scrMap=new ScreenMap(canvas,true,false);
						MainCanvas.activeScreen=MainCanvas.scrMap;
						MainCanvas.scrSelect=null;
					}
					
				}
				// fn1 leaves for a new ScreenMenu and clears MainCanvas.scrSelect.
				if(Keys.key_fn1)//back key
				{
					SoundManager.playSfx("click.wav");
					MainCanvas.scrMenu=new ScreenMenu(canvas, false);
					MainCanvas.activeScreen=MainCanvas.scrMenu;
					MainCanvas.scrSelect=null;
				}
				if(Keys.key_fire)
				{
					SoundManager.playSfx("click.wav");
					// Fire only asks for deletion when the slot is marked used.
					if(iProfileEnable[iProfileSelected]!=0)
					{
						Resources.prepareConfirmation(XX.texts.getHashedString("DELETE_PROFILE"));
						iConfirmationType=CONFIRM_DELETE;
						mode = MODE_CONFIRMATION;
					}
				}
			}
			break;
		// In confirmation mode fn1 confirms and fn2 cancels. Each clears its own flag and the fire
		// flag so one release is handled once.
		case MODE_CONFIRMATION:
			if (Keys.key_fn1) {
				SoundManager.playSfx("click.wav");
				Keys.key_fn1 = false;
				Keys.key_fire = false;
				// Confirming a delete returns to the list first and then wipes the slot, its saved
				// player and its map, and rewrites the store.
				if (iConfirmationType==CONFIRM_DELETE) {
					iScreenIndex=1;
					mode = MODE_SELECTION;
					deleteProfile();
				}
				// Not enough money: opens the menu with bBackToSelectScreen set, and this screen
				// is dropped.
				if (iConfirmationType==CONFIRM_MONEY) {
					
					MainCanvas.scrMenu = new ScreenMenu(canvas, true);
					ScreenMenu.bBackToSelectScreen = true;
					MainCanvas.activeScreen = MainCanvas.scrMenu;
					MainCanvas.scrSelect = null;
				}
				// Buying subtracts the price, marks the hero owned and returns to the carousel.
				// The profile itself is created by a later fn2 or fire press.
				if (iConfirmationType==CONFIRM_BUY) {
					Globals.iGlobalMoney-=iCharCost[iActualPlayerSprite];
					Globals.buiedProfile[iActualPlayerSprite]=1;
					
					iScreenIndex = 0;
					mode = MODE_SELECTION;
				}
			}
			// Cancel returns to the list for a delete and to the carousel for money or buy,
			// without changing any data.
			if (Keys.key_fn2) {
				SoundManager.playSfx("click.wav");
				Keys.key_fn2 = false;
				Keys.key_fire = false;
				if (iConfirmationType==CONFIRM_DELETE) {
					iScreenIndex = 1;
					mode = MODE_SELECTION;
					
				}
				if (iConfirmationType==CONFIRM_MONEY) {
					iScreenIndex = 0;
					mode = MODE_SELECTION;
				}
				if (iConfirmationType==CONFIRM_BUY) {
					iScreenIndex = 0;
					mode = MODE_SELECTION;
				}
			}
			break;
		}

	}
	/**
	 * Maps y to a phase: 0 above nameSelectionPosY, 1 above menuConfirmationY, 2 below. It returns
	 * false only when the phase differs from the previous call. For example, with thresholds 100
	 * and 200, y 150 after phase 0 gives phase 1 and false, and a second call with y 150 gives
	 * true.
	 */
	static boolean switchPhaseOfCreating(int x,int y)
	{
		boolean result=true;
		iPhaseOfCreating=0;
		if(y>nameSelectionPosY)
			iPhaseOfCreating=1;
		if(y>menuConfirmationY)
			iPhaseOfCreating=2;
		
		if(iPreviousPhase!=iPhaseOfCreating)
		{
			iPreviousPhase=iPhaseOfCreating;
			result=false;
		}

		return result;
	}

	/**
	 * Splits the width into three bands around the centre. With WIDTH 240, x < 80 acts as left, x
	 * > 160 as right, and 80 < x < 160 as fire. x exactly 80 or 160 matches no band.
	 */
	void pointerInPhase(int x,int y)
	{
		Keys.key_fn1=false;
		Keys.key_fn2=false;
		if(x<(Defines.WIDTH>>1)-40&&x>0)
		{
			Keys.key_left=true;
			Keys.key_fire=false;
			Keys.key_right=false;
			if(iPhaseOfCreating!=1)
			{
				keyReleased(21);
				
			}
			// In phase 1 the band is routed to keyPressed. In the other phases it goes to
			// keyReleased.
			if(iPhaseOfCreating==1)
				keyPressed(21);
		}
		if(x>(Defines.WIDTH>>1)+40&&x<Defines.WIDTH)
		{
			Keys.key_right=true;
			Keys.key_fire=false;
			Keys.key_left=false;
			
			if(iPhaseOfCreating!=1)
				keyReleased(22);
			if(iPhaseOfCreating==1)
				keyPressed(22);
		}
		if(x>(Defines.WIDTH>>1)-40&&x<(Defines.WIDTH>>1)+40)
		{
			Keys.key_right=false;
			Keys.key_fire=true;
			Keys.key_left=false;
			
			if(iPhaseOfCreating!=1)
				keyReleased(23);
			if(iPhaseOfCreating==1)
				keyPressed(23);
		}
		
	}
	/**
	 * Resets the selected slot to empty and unused. It also deletes that slot's saved player and
	 * map, then rewrites the store so the change persists.
	 */
	public void deleteProfile()
	{
		strProfileNames[iProfileSelected]="EMPTY";
		sb.setLength(0);
		iProfileEnable[iProfileSelected]=0;
		iHeroType[iProfileSelected]=-1;
		state.deletePlayer(iProfileSelected);
		ScreenMap.deleteMap(iProfileSelected);
		saveProfiles();
		
	}
	
	/**
	 * Reduces any long angle to 0..359 before indexing. For example, -30 % 360 is -30 in Java, and
	 * adding 360 gives index 330.
	 */
	static int SIN(long angle)
	{
		angle%=360;
		if(angle<0)
			angle+=360;
		return SIN_TABLE[(int)angle];
	}
	
	/**
	 * Uses the table for |val| and restores the sign, so ARCSIN(-x) equals -ARCSIN(x). val must
	 * lie in -256..256 or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	static int ARCSIN(int val)
	{
		return ((val<0)?-1:1)*ARCSIN_TABLE[Math.abs(val)];
	}
	
	/**
	 * Shifts the angle by 90 degrees into the same table, so COS(0) reads SIN_TABLE[90] and
	 * COS(300) reads SIN_TABLE[30].
	 */
	static int COS(long angle)
	{
		return SIN(angle+90);
	}
	/**
	 * Fills both lookup tables once, when the class loads, before any SIN, COS or ARCSIN call.
	 */
	static
	{
		SIN_TABLE = new int[360];
		SIN_TABLE[0] = 0;
		SIN_TABLE[1] = 4;
		SIN_TABLE[2] = 8;
		SIN_TABLE[3] = 13;
		SIN_TABLE[4] = 17;
		SIN_TABLE[5] = 22;
		SIN_TABLE[6] = 26;
		SIN_TABLE[7] = 31;
		SIN_TABLE[8] = 35;
		SIN_TABLE[9] = 40;
		SIN_TABLE[10] = 44;
		SIN_TABLE[11] = 48;
		SIN_TABLE[12] = 53;
		SIN_TABLE[13] = 57;
		SIN_TABLE[14] = 61;
		SIN_TABLE[15] = 66;
		SIN_TABLE[16] = 70;
		SIN_TABLE[17] = 74;
		SIN_TABLE[18] = 79;
		SIN_TABLE[19] = 83;
		SIN_TABLE[20] = 87;
		SIN_TABLE[21] = 91;
		SIN_TABLE[22] = 95;
		SIN_TABLE[23] = 100;
		SIN_TABLE[24] = 104;
		SIN_TABLE[25] = 108;
		SIN_TABLE[26] = 112;
		SIN_TABLE[27] = 116;
		SIN_TABLE[28] = 120;
		SIN_TABLE[29] = 124;
		SIN_TABLE[30] = 127;
		SIN_TABLE[31] = 131;
		SIN_TABLE[32] = 135;
		SIN_TABLE[33] = 139;
		SIN_TABLE[34] = 143;
		SIN_TABLE[35] = 146;
		SIN_TABLE[36] = 150;
		SIN_TABLE[37] = 154;
		SIN_TABLE[38] = 157;
		SIN_TABLE[39] = 161;
		SIN_TABLE[40] = 164;
		SIN_TABLE[41] = 167;
		SIN_TABLE[42] = 171;
		SIN_TABLE[43] = 174;
		SIN_TABLE[44] = 177;
		SIN_TABLE[45] = 181;
		SIN_TABLE[46] = 184;
		SIN_TABLE[47] = 187;
		SIN_TABLE[48] = 190;
		SIN_TABLE[49] = 193;
		SIN_TABLE[50] = 196;
		SIN_TABLE[51] = 198;
		SIN_TABLE[52] = 201;
		SIN_TABLE[53] = 204;
		SIN_TABLE[54] = 207;
		SIN_TABLE[55] = 209;
		SIN_TABLE[56] = 212;
		SIN_TABLE[57] = 214;
		SIN_TABLE[58] = 217;
		SIN_TABLE[59] = 219;
		SIN_TABLE[60] = 221;
		SIN_TABLE[61] = 223;
		SIN_TABLE[62] = 226;
		SIN_TABLE[63] = 228;
		SIN_TABLE[64] = 230;
		SIN_TABLE[65] = 232;
		SIN_TABLE[66] = 233;
		SIN_TABLE[67] = 235;
		SIN_TABLE[68] = 237;
		SIN_TABLE[69] = 238;
		SIN_TABLE[70] = 240;
		SIN_TABLE[71] = 242;
		SIN_TABLE[72] = 243;
		SIN_TABLE[73] = 244;
		SIN_TABLE[74] = 246;
		SIN_TABLE[75] = 247;
		SIN_TABLE[76] = 248;
		SIN_TABLE[77] = 249;
		SIN_TABLE[78] = 250;
		SIN_TABLE[79] = 251;
		SIN_TABLE[80] = 252;
		SIN_TABLE[81] = 252;
		SIN_TABLE[82] = 253;
		SIN_TABLE[83] = 254;
		SIN_TABLE[84] = 254;
		SIN_TABLE[85] = 255;
		SIN_TABLE[86] = 255;
		SIN_TABLE[87] = 255;
		SIN_TABLE[88] = 255;
		SIN_TABLE[89] = 255;
		SIN_TABLE[90] = 256;
		SIN_TABLE[91] = 255;
		SIN_TABLE[92] = 255;
		SIN_TABLE[93] = 255;
		SIN_TABLE[94] = 255;
		SIN_TABLE[95] = 255;
		SIN_TABLE[96] = 254;
		SIN_TABLE[97] = 254;
		SIN_TABLE[98] = 253;
		SIN_TABLE[99] = 252;
		SIN_TABLE[100] = 252;
		SIN_TABLE[101] = 251;
		SIN_TABLE[102] = 250;
		SIN_TABLE[103] = 249;
		SIN_TABLE[104] = 248;
		SIN_TABLE[105] = 247;
		SIN_TABLE[106] = 246;
		SIN_TABLE[107] = 244;
		SIN_TABLE[108] = 243;
		SIN_TABLE[109] = 242;
		SIN_TABLE[110] = 240;
		SIN_TABLE[111] = 238;
		SIN_TABLE[112] = 237;
		SIN_TABLE[113] = 235;
		SIN_TABLE[114] = 233;
		SIN_TABLE[115] = 232;
		SIN_TABLE[116] = 230;
		SIN_TABLE[117] = 228;
		SIN_TABLE[118] = 226;
		SIN_TABLE[119] = 223;
		SIN_TABLE[120] = 221;
		SIN_TABLE[121] = 219;
		SIN_TABLE[122] = 217;
		SIN_TABLE[123] = 214;
		SIN_TABLE[124] = 212;
		SIN_TABLE[125] = 209;
		SIN_TABLE[126] = 207;
		SIN_TABLE[127] = 204;
		SIN_TABLE[128] = 201;
		SIN_TABLE[129] = 198;
		SIN_TABLE[130] = 196;
		SIN_TABLE[131] = 193;
		SIN_TABLE[132] = 190;
		SIN_TABLE[133] = 187;
		SIN_TABLE[134] = 184;
		SIN_TABLE[135] = 181;
		SIN_TABLE[136] = 177;
		SIN_TABLE[137] = 174;
		SIN_TABLE[138] = 171;
		SIN_TABLE[139] = 167;
		SIN_TABLE[140] = 164;
		SIN_TABLE[141] = 161;
		SIN_TABLE[142] = 157;
		SIN_TABLE[143] = 154;
		SIN_TABLE[144] = 150;
		SIN_TABLE[145] = 146;
		SIN_TABLE[146] = 143;
		SIN_TABLE[147] = 139;
		SIN_TABLE[148] = 135;
		SIN_TABLE[149] = 131;
		SIN_TABLE[150] = 127;
		SIN_TABLE[151] = 124;
		SIN_TABLE[152] = 120;
		SIN_TABLE[153] = 116;
		SIN_TABLE[154] = 112;
		SIN_TABLE[155] = 108;
		SIN_TABLE[156] = 104;
		SIN_TABLE[157] = 100;
		SIN_TABLE[158] = 95;
		SIN_TABLE[159] = 91;
		SIN_TABLE[160] = 87;
		SIN_TABLE[161] = 83;
		SIN_TABLE[162] = 79;
		SIN_TABLE[163] = 74;
		SIN_TABLE[164] = 70;
		SIN_TABLE[165] = 66;
		SIN_TABLE[166] = 61;
		SIN_TABLE[167] = 57;
		SIN_TABLE[168] = 53;
		SIN_TABLE[169] = 48;
		SIN_TABLE[170] = 44;
		SIN_TABLE[171] = 40;
		SIN_TABLE[172] = 35;
		SIN_TABLE[173] = 31;
		SIN_TABLE[174] = 26;
		SIN_TABLE[175] = 22;
		SIN_TABLE[176] = 17;
		SIN_TABLE[177] = 13;
		SIN_TABLE[178] = 8;
		SIN_TABLE[179] = 4;
		SIN_TABLE[180] = 0;
		SIN_TABLE[181] = -4;
		SIN_TABLE[182] = -8;
		SIN_TABLE[183] = -13;
		SIN_TABLE[184] = -17;
		SIN_TABLE[185] = -22;
		SIN_TABLE[186] = -26;
		SIN_TABLE[187] = -31;
		SIN_TABLE[188] = -35;
		SIN_TABLE[189] = -40;
		SIN_TABLE[190] = -44;
		SIN_TABLE[191] = -48;
		SIN_TABLE[192] = -53;
		SIN_TABLE[193] = -57;
		SIN_TABLE[194] = -61;
		SIN_TABLE[195] = -66;
		SIN_TABLE[196] = -70;
		SIN_TABLE[197] = -74;
		SIN_TABLE[198] = -79;
		SIN_TABLE[199] = -83;
		SIN_TABLE[200] = -87;
		SIN_TABLE[201] = -91;
		SIN_TABLE[202] = -95;
		SIN_TABLE[203] = -100;
		SIN_TABLE[204] = -104;
		SIN_TABLE[205] = -108;
		SIN_TABLE[206] = -112;
		SIN_TABLE[207] = -116;
		SIN_TABLE[208] = -120;
		SIN_TABLE[209] = -124;
		SIN_TABLE[210] = -127;
		SIN_TABLE[211] = -131;
		SIN_TABLE[212] = -135;
		SIN_TABLE[213] = -139;
		SIN_TABLE[214] = -143;
		SIN_TABLE[215] = -146;
		SIN_TABLE[216] = -150;
		SIN_TABLE[217] = -154;
		SIN_TABLE[218] = -157;
		SIN_TABLE[219] = -161;
		SIN_TABLE[220] = -164;
		SIN_TABLE[221] = -167;
		SIN_TABLE[222] = -171;
		SIN_TABLE[223] = -174;
		SIN_TABLE[224] = -177;
		SIN_TABLE[225] = -181;
		SIN_TABLE[226] = -184;
		SIN_TABLE[227] = -187;
		SIN_TABLE[228] = -190;
		SIN_TABLE[229] = -193;
		SIN_TABLE[230] = -196;
		SIN_TABLE[231] = -198;
		SIN_TABLE[232] = -201;
		SIN_TABLE[233] = -204;
		SIN_TABLE[234] = -207;
		SIN_TABLE[235] = -209;
		SIN_TABLE[236] = -212;
		SIN_TABLE[237] = -214;
		SIN_TABLE[238] = -217;
		SIN_TABLE[239] = -219;
		SIN_TABLE[240] = -221;
		SIN_TABLE[241] = -223;
		SIN_TABLE[242] = -226;
		SIN_TABLE[243] = -228;
		SIN_TABLE[244] = -230;
		SIN_TABLE[245] = -232;
		SIN_TABLE[246] = -233;
		SIN_TABLE[247] = -235;
		SIN_TABLE[248] = -237;
		SIN_TABLE[249] = -238;
		SIN_TABLE[250] = -240;
		SIN_TABLE[251] = -242;
		SIN_TABLE[252] = -243;
		SIN_TABLE[253] = -244;
		SIN_TABLE[254] = -246;
		SIN_TABLE[255] = -247;
		SIN_TABLE[256] = -248;
		SIN_TABLE[257] = -249;
		SIN_TABLE[258] = -250;
		SIN_TABLE[259] = -251;
		SIN_TABLE[260] = -252;
		SIN_TABLE[261] = -252;
		SIN_TABLE[262] = -253;
		SIN_TABLE[263] = -254;
		SIN_TABLE[264] = -254;
		SIN_TABLE[265] = -255;
		SIN_TABLE[266] = -255;
		SIN_TABLE[267] = -255;
		SIN_TABLE[268] = -255;
		SIN_TABLE[269] = -255;
		SIN_TABLE[270] = -256;
		SIN_TABLE[271] = -255;
		SIN_TABLE[272] = -255;
		SIN_TABLE[273] = -255;
		SIN_TABLE[274] = -255;
		SIN_TABLE[275] = -255;
		SIN_TABLE[276] = -254;
		SIN_TABLE[277] = -254;
		SIN_TABLE[278] = -253;
		SIN_TABLE[279] = -252;
		SIN_TABLE[280] = -252;
		SIN_TABLE[281] = -251;
		SIN_TABLE[282] = -250;
		SIN_TABLE[283] = -249;
		SIN_TABLE[284] = -248;
		SIN_TABLE[285] = -247;
		SIN_TABLE[286] = -246;
		SIN_TABLE[287] = -244;
		SIN_TABLE[288] = -243;
		SIN_TABLE[289] = -242;
		SIN_TABLE[290] = -240;
		SIN_TABLE[291] = -238;
		SIN_TABLE[292] = -237;
		SIN_TABLE[293] = -235;
		SIN_TABLE[294] = -233;
		SIN_TABLE[295] = -232;
		SIN_TABLE[296] = -230;
		SIN_TABLE[297] = -228;
		SIN_TABLE[298] = -226;
		SIN_TABLE[299] = -223;
		SIN_TABLE[300] = -221;
		SIN_TABLE[301] = -219;
		SIN_TABLE[302] = -217;
		SIN_TABLE[303] = -214;
		SIN_TABLE[304] = -212;
		SIN_TABLE[305] = -209;
		SIN_TABLE[306] = -207;
		SIN_TABLE[307] = -204;
		SIN_TABLE[308] = -201;
		SIN_TABLE[309] = -198;
		SIN_TABLE[310] = -196;
		SIN_TABLE[311] = -193;
		SIN_TABLE[312] = -190;
		SIN_TABLE[313] = -187;
		SIN_TABLE[314] = -184;
		SIN_TABLE[315] = -181;
		SIN_TABLE[316] = -177;
		SIN_TABLE[317] = -174;
		SIN_TABLE[318] = -171;
		SIN_TABLE[319] = -167;
		SIN_TABLE[320] = -164;
		SIN_TABLE[321] = -161;
		SIN_TABLE[322] = -157;
		SIN_TABLE[323] = -154;
		SIN_TABLE[324] = -150;
		SIN_TABLE[325] = -146;
		SIN_TABLE[326] = -143;
		SIN_TABLE[327] = -139;
		SIN_TABLE[328] = -135;
		SIN_TABLE[329] = -131;
		SIN_TABLE[330] = -128;
		SIN_TABLE[331] = -124;
		SIN_TABLE[332] = -120;
		SIN_TABLE[333] = -116;
		SIN_TABLE[334] = -112;
		SIN_TABLE[335] = -108;
		SIN_TABLE[336] = -104;
		SIN_TABLE[337] = -100;
		SIN_TABLE[338] = -95;
		SIN_TABLE[339] = -91;
		SIN_TABLE[340] = -87;
		SIN_TABLE[341] = -83;
		SIN_TABLE[342] = -79;
		SIN_TABLE[343] = -74;
		SIN_TABLE[344] = -70;
		SIN_TABLE[345] = -66;
		SIN_TABLE[346] = -61;
		SIN_TABLE[347] = -57;
		SIN_TABLE[348] = -53;
		SIN_TABLE[349] = -48;
		SIN_TABLE[350] = -44;
		SIN_TABLE[351] = -40;
		SIN_TABLE[352] = -35;
		SIN_TABLE[353] = -31;
		SIN_TABLE[354] = -26;
		SIN_TABLE[355] = -22;
		SIN_TABLE[356] = -17;
		SIN_TABLE[357] = -13;
		SIN_TABLE[358] = -8;
		SIN_TABLE[359] = -4;
		
		// 257 entries so that indices 0..256 inclusive are valid for ARCSIN.
		ARCSIN_TABLE = new int[257];
		ARCSIN_TABLE[0] = 0;
		ARCSIN_TABLE[1] = 0;
		ARCSIN_TABLE[2] = 0;
		ARCSIN_TABLE[3] = 0;
		ARCSIN_TABLE[4] = 0;
		ARCSIN_TABLE[5] = 1;
		ARCSIN_TABLE[6] = 1;
		ARCSIN_TABLE[7] = 1;
		ARCSIN_TABLE[8] = 1;
		ARCSIN_TABLE[9] = 2;
		ARCSIN_TABLE[10] = 2;
		ARCSIN_TABLE[11] = 2;
		ARCSIN_TABLE[12] = 2;
		ARCSIN_TABLE[13] = 2;
		ARCSIN_TABLE[14] = 3;
		ARCSIN_TABLE[15] = 3;
		ARCSIN_TABLE[16] = 3;
		ARCSIN_TABLE[17] = 3;
		ARCSIN_TABLE[18] = 4;
		ARCSIN_TABLE[19] = 4;
		ARCSIN_TABLE[20] = 4;
		ARCSIN_TABLE[21] = 4;
		ARCSIN_TABLE[22] = 4;
		ARCSIN_TABLE[23] = 5;
		ARCSIN_TABLE[24] = 5;
		ARCSIN_TABLE[25] = 5;
		ARCSIN_TABLE[26] = 5;
		ARCSIN_TABLE[27] = 6;
		ARCSIN_TABLE[28] = 6;
		ARCSIN_TABLE[29] = 6;
		ARCSIN_TABLE[30] = 6;
		ARCSIN_TABLE[31] = 6;
		ARCSIN_TABLE[32] = 7;
		ARCSIN_TABLE[33] = 7;
		ARCSIN_TABLE[34] = 7;
		ARCSIN_TABLE[35] = 7;
		ARCSIN_TABLE[36] = 8;
		ARCSIN_TABLE[37] = 8;
		ARCSIN_TABLE[38] = 8;
		ARCSIN_TABLE[39] = 8;
		ARCSIN_TABLE[40] = 8;
		ARCSIN_TABLE[41] = 9;
		ARCSIN_TABLE[42] = 9;
		ARCSIN_TABLE[43] = 9;
		ARCSIN_TABLE[44] = 9;
		ARCSIN_TABLE[45] = 10;
		ARCSIN_TABLE[46] = 10;
		ARCSIN_TABLE[47] = 10;
		ARCSIN_TABLE[48] = 10;
		ARCSIN_TABLE[49] = 11;
		ARCSIN_TABLE[50] = 11;
		ARCSIN_TABLE[51] = 11;
		ARCSIN_TABLE[52] = 11;
		ARCSIN_TABLE[53] = 11;
		ARCSIN_TABLE[54] = 12;
		ARCSIN_TABLE[55] = 12;
		ARCSIN_TABLE[56] = 12;
		ARCSIN_TABLE[57] = 12;
		ARCSIN_TABLE[58] = 13;
		ARCSIN_TABLE[59] = 13;
		ARCSIN_TABLE[60] = 13;
		ARCSIN_TABLE[61] = 13;
		ARCSIN_TABLE[62] = 14;
		ARCSIN_TABLE[63] = 14;
		ARCSIN_TABLE[64] = 14;
		ARCSIN_TABLE[65] = 14;
		ARCSIN_TABLE[66] = 14;
		ARCSIN_TABLE[67] = 15;
		ARCSIN_TABLE[68] = 15;
		ARCSIN_TABLE[69] = 15;
		ARCSIN_TABLE[70] = 15;
		ARCSIN_TABLE[71] = 16;
		ARCSIN_TABLE[72] = 16;
		ARCSIN_TABLE[73] = 16;
		ARCSIN_TABLE[74] = 16;
		ARCSIN_TABLE[75] = 17;
		ARCSIN_TABLE[76] = 17;
		ARCSIN_TABLE[77] = 17;
		ARCSIN_TABLE[78] = 17;
		ARCSIN_TABLE[79] = 17;
		ARCSIN_TABLE[80] = 18;
		ARCSIN_TABLE[81] = 18;
		ARCSIN_TABLE[82] = 18;
		ARCSIN_TABLE[83] = 18;
		ARCSIN_TABLE[84] = 19;
		ARCSIN_TABLE[85] = 19;
		ARCSIN_TABLE[86] = 19;
		ARCSIN_TABLE[87] = 19;
		ARCSIN_TABLE[88] = 20;
		ARCSIN_TABLE[89] = 20;
		ARCSIN_TABLE[90] = 20;
		ARCSIN_TABLE[91] = 20;
		ARCSIN_TABLE[92] = 21;
		ARCSIN_TABLE[93] = 21;
		ARCSIN_TABLE[94] = 21;
		ARCSIN_TABLE[95] = 21;
		ARCSIN_TABLE[96] = 22;
		ARCSIN_TABLE[97] = 22;
		ARCSIN_TABLE[98] = 22;
		ARCSIN_TABLE[99] = 22;
		ARCSIN_TABLE[100] = 22;
		ARCSIN_TABLE[101] = 23;
		ARCSIN_TABLE[102] = 23;
		ARCSIN_TABLE[103] = 23;
		ARCSIN_TABLE[104] = 23;
		ARCSIN_TABLE[105] = 24;
		ARCSIN_TABLE[106] = 24;
		ARCSIN_TABLE[107] = 24;
		ARCSIN_TABLE[108] = 24;
		ARCSIN_TABLE[109] = 25;
		ARCSIN_TABLE[110] = 25;
		ARCSIN_TABLE[111] = 25;
		ARCSIN_TABLE[112] = 25;
		ARCSIN_TABLE[113] = 26;
		ARCSIN_TABLE[114] = 26;
		ARCSIN_TABLE[115] = 26;
		ARCSIN_TABLE[116] = 26;
		ARCSIN_TABLE[117] = 27;
		ARCSIN_TABLE[118] = 27;
		ARCSIN_TABLE[119] = 27;
		ARCSIN_TABLE[120] = 27;
		ARCSIN_TABLE[121] = 28;
		ARCSIN_TABLE[122] = 28;
		ARCSIN_TABLE[123] = 28;
		ARCSIN_TABLE[124] = 28;
		ARCSIN_TABLE[125] = 29;
		ARCSIN_TABLE[126] = 29;
		ARCSIN_TABLE[127] = 29;
		ARCSIN_TABLE[128] = 30;
		ARCSIN_TABLE[129] = 30;
		ARCSIN_TABLE[130] = 30;
		ARCSIN_TABLE[131] = 30;
		ARCSIN_TABLE[132] = 31;
		ARCSIN_TABLE[133] = 31;
		ARCSIN_TABLE[134] = 31;
		ARCSIN_TABLE[135] = 31;
		ARCSIN_TABLE[136] = 32;
		ARCSIN_TABLE[137] = 32;
		ARCSIN_TABLE[138] = 32;
		ARCSIN_TABLE[139] = 32;
		ARCSIN_TABLE[140] = 33;
		ARCSIN_TABLE[141] = 33;
		ARCSIN_TABLE[142] = 33;
		ARCSIN_TABLE[143] = 33;
		ARCSIN_TABLE[144] = 34;
		ARCSIN_TABLE[145] = 34;
		ARCSIN_TABLE[146] = 34;
		ARCSIN_TABLE[147] = 35;
		ARCSIN_TABLE[148] = 35;
		ARCSIN_TABLE[149] = 35;
		ARCSIN_TABLE[150] = 35;
		ARCSIN_TABLE[151] = 36;
		ARCSIN_TABLE[152] = 36;
		ARCSIN_TABLE[153] = 36;
		ARCSIN_TABLE[154] = 36;
		ARCSIN_TABLE[155] = 37;
		ARCSIN_TABLE[156] = 37;
		ARCSIN_TABLE[157] = 37;
		ARCSIN_TABLE[158] = 38;
		ARCSIN_TABLE[159] = 38;
		ARCSIN_TABLE[160] = 38;
		ARCSIN_TABLE[161] = 38;
		ARCSIN_TABLE[162] = 39;
		ARCSIN_TABLE[163] = 39;
		ARCSIN_TABLE[164] = 39;
		ARCSIN_TABLE[165] = 40;
		ARCSIN_TABLE[166] = 40;
		ARCSIN_TABLE[167] = 40;
		ARCSIN_TABLE[168] = 41;
		ARCSIN_TABLE[169] = 41;
		ARCSIN_TABLE[170] = 41;
		ARCSIN_TABLE[171] = 41;
		ARCSIN_TABLE[172] = 42;
		ARCSIN_TABLE[173] = 42;
		ARCSIN_TABLE[174] = 42;
		ARCSIN_TABLE[175] = 43;
		ARCSIN_TABLE[176] = 43;
		ARCSIN_TABLE[177] = 43;
		ARCSIN_TABLE[178] = 44;
		ARCSIN_TABLE[179] = 44;
		ARCSIN_TABLE[180] = 44;
		ARCSIN_TABLE[181] = 44;
		ARCSIN_TABLE[182] = 45;
		ARCSIN_TABLE[183] = 45;
		ARCSIN_TABLE[184] = 45;
		ARCSIN_TABLE[185] = 46;
		ARCSIN_TABLE[186] = 46;
		ARCSIN_TABLE[187] = 46;
		ARCSIN_TABLE[188] = 47;
		ARCSIN_TABLE[189] = 47;
		ARCSIN_TABLE[190] = 47;
		ARCSIN_TABLE[191] = 48;
		ARCSIN_TABLE[192] = 48;
		ARCSIN_TABLE[193] = 48;
		ARCSIN_TABLE[194] = 49;
		ARCSIN_TABLE[195] = 49;
		ARCSIN_TABLE[196] = 49;
		ARCSIN_TABLE[197] = 50;
		ARCSIN_TABLE[198] = 50;
		ARCSIN_TABLE[199] = 51;
		ARCSIN_TABLE[200] = 51;
		ARCSIN_TABLE[201] = 51;
		ARCSIN_TABLE[202] = 52;
		ARCSIN_TABLE[203] = 52;
		ARCSIN_TABLE[204] = 52;
		ARCSIN_TABLE[205] = 53;
		ARCSIN_TABLE[206] = 53;
		ARCSIN_TABLE[207] = 53;
		ARCSIN_TABLE[208] = 54;
		ARCSIN_TABLE[209] = 54;
		ARCSIN_TABLE[210] = 55;
		ARCSIN_TABLE[211] = 55;
		ARCSIN_TABLE[212] = 55;
		ARCSIN_TABLE[213] = 56;
		ARCSIN_TABLE[214] = 56;
		ARCSIN_TABLE[215] = 57;
		ARCSIN_TABLE[216] = 57;
		ARCSIN_TABLE[217] = 57;
		ARCSIN_TABLE[218] = 58;
		ARCSIN_TABLE[219] = 58;
		ARCSIN_TABLE[220] = 59;
		ARCSIN_TABLE[221] = 59;
		ARCSIN_TABLE[222] = 60;
		ARCSIN_TABLE[223] = 60;
		ARCSIN_TABLE[224] = 61;
		ARCSIN_TABLE[225] = 61;
		ARCSIN_TABLE[226] = 61;
		ARCSIN_TABLE[227] = 62;
		ARCSIN_TABLE[228] = 62;
		ARCSIN_TABLE[229] = 63;
		ARCSIN_TABLE[230] = 63;
		ARCSIN_TABLE[231] = 64;
		ARCSIN_TABLE[232] = 64;
		ARCSIN_TABLE[233] = 65;
		ARCSIN_TABLE[234] = 66;
		ARCSIN_TABLE[235] = 66;
		ARCSIN_TABLE[236] = 67;
		ARCSIN_TABLE[237] = 67;
		ARCSIN_TABLE[238] = 68;
		ARCSIN_TABLE[239] = 69;
		ARCSIN_TABLE[240] = 69;
		ARCSIN_TABLE[241] = 70;
		ARCSIN_TABLE[242] = 70;
		ARCSIN_TABLE[243] = 71;
		ARCSIN_TABLE[244] = 72;
		ARCSIN_TABLE[245] = 73;
		ARCSIN_TABLE[246] = 73;
		ARCSIN_TABLE[247] = 74;
		ARCSIN_TABLE[248] = 75;
		ARCSIN_TABLE[249] = 76;
		ARCSIN_TABLE[250] = 77;
		ARCSIN_TABLE[251] = 78;
		ARCSIN_TABLE[252] = 79;
		ARCSIN_TABLE[253] = 81;
		ARCSIN_TABLE[254] = 82;
		ARCSIN_TABLE[255] = 84;
		ARCSIN_TABLE[256] = 90;
	}



	/**
	 * Returning to this screen repaints at once and restarts the menu music through the same call
	 * the constructor uses.
	 */
	public void resume() {
		canvas.repaint();
		XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
	}
	
}
