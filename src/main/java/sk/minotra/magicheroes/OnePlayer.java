/*
 * Keeps the hero's whole state in static fields and turns puzzle results into combat effects:
 * stats, characteristic points, animation counters, inventory, spell slots and score. Each tick,
 * update() moves the active animation (idle, attack or hit, chosen by setPlayerStatus), the flying
 * sphere, the shield pulse, the selection arc and the floating number; paint() then draws them
 * from the same counters. When the attack animation ends, playerAttacking flies the sphere to the
 * enemy and, on arrival, works out damage from attack points, level, AttackMultiplier, boost,
 * enemy shield and berserk, and hands it to Enemies. The updatePlayerLife, updatePlayerMana and
 * updatePlayerShield methods turn a block count into gains, and add to iScoreIncrement, which
 * addScore folds into the total. Max life and mana come from the per-class tables through the
 * redistribute methods, which also refill both.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Graphics;

public class OnePlayer {
    
    /**
     * Indexes into iPlayerStats; that array has seven slots, and these six constants name slots 0
     * to 5.
     */
    static final int PLAYER_LIFE=0;
    static final int PLAYER_MANA=1;
    static final int PLAYER_SKILL=2;
    static final int PLAYER_EXP=3;
    static final int PLAYER_SHIELD=4;
    static final int PLAYER_LEVEL_POINTS=5;
    
    //This are constants for the players, including the inventar size
    static final int PLAYER_INVENTAR_SIZE=5;
    /**
     * Two spell slots: index 0 is the left-hand spell and index 1 the right-hand spell (see
     * setLeftHandSpell and setRightHandSpell).
     */
    static final int PLAYER_SPELLS_SIZE=2;
    
    //Defines constants for the mana consumption
    static final int MANA_CONSUMPTION_MAG=5;
    static final int MANA_CONSUMPTION_WAR=5;
    static final int MANA_CONSUMPTION_ASS=5;
    
    //Defines player action
    static final int PLAYER_ACTION=1;
    
    //Defines the status for the player, can be ready to move, attacking, or hit
    static final int STATUS_FREE_STAND=0;
    /**
     * update() reads actualPlayerStatus to pick playerStand, playerAttack or playerHit for each
     * tick.
     */
    static final int STATUS_ATTACKING=1;
    static final int STATUS_PLAYER_HIT=2;
    
    //Defines the shift for balls, with this constant we can start drawing of the ball from different offsets
    static final int SPHERE_START_X=10;
    /**
     * paint adds these to PLAYER_POSITION_X/Y, with the current sphere offset, to place both the
     * idle sphere and the flying projectile.
     */
    static final int SPHERE_START_Y=11;
    
    //These defines the player magic type 0-magical, 1-warrior, 2-assasin
    static final int PLAYER_MAG=0;
    /**
     * Compared with iPlayerType when choosing a class table. returnBaseStep and returnPerLevelStep
     * give 0 for any other value, while getIncPerSkill falls back to the assassin table.
     */
    static final int PLAYER_WARRIOR=1;
    static final int PLAYER_ASSASIN=2;
    
    //These are the player default position for the screens based on the screen size
    static int PLAYER_POSITION_X=0;
    /**
     * Anchor for every sprite paint draws. It is set by setPosition or by prepareGraphics.
     */
    static int PLAYER_POSITION_Y=0;
    
    //These are the player default staff offsets based on the screen size
    static int PLAYER_STAFF_X=0;
    /**
     * Staff offset from the player sprite. paint subtracts the X value from the sprite's right
     * edge and adds the Y value to its top.
     */
    static int PLAYER_STAFF_Y=0;
    
    //These positions are used into game
    static int GAME_PLAYER_POS_X=0;
    /**
     * Set only for some resolutions in prepareGraphics and never read in this class.
     */
    static int GAME_PLAYER_POS_Y=0;
    
    
    //These variables points to actual characteristic which are used into the code                                                  
    private static int iActualState=0;                                                             
    /**
     * Derived by redistributeLifePoint and redistributeManaPoint. They are divisors in
     * getPlayerPerc, returnLifePerc and returnManaPerc, so those throw ArithmeticException while
     * either is still 0, before initCharacteristic.
     */
    static int iMaxPlayerLife=0;                                                                                           
    static int iMaxPlayerMana=0;     
    static int iPlayerMaxShield=1;
    /**
     * Level starting at 1, used as iPlayerSkillTrashold[level-1]. updateLevelStats caps it at 40
     * and increaseLevel caps it at 60. returnActualSkillTreshold clamps it to 40 before indexing
     * the 40-entry table.
     */
    static int iPlayerLevel=1;
    static int iPosX;                                                                                  
    static int actualPlayerStatus=STATUS_FREE_STAND;                                                                              //Player actual status - ready, attack, hit
    /**
     * paint shows sprite frame iActualFrame>>2, so each sprite frame lasts four ticks; for example
     * ticks 16 to 19 all show frame 4.
     */
    static int iActualFrame=0;                                                                                                    //Player animation frame
    static int iIncrement=1;                                                                                                      //Player animation increment
    static int iStaffX=0;                                                                                                         //Player staff X
    static int iStaffY=0;                                                                                                         //Player staff Y
    /**
     * Runs 0..15 through the post-increment test in each animation handler, so iStaffFrame>>2
     * picks staff and sphere frames 0..3.
     */
    static int iStaffFrame=0;                                                                                                     //Player staff frame offset
    static int iSphereX=0;                                                                                                        //Player spehere X
    static int iSphereY=0;                                                                                                        //Player spehere Y
    static int[] iSpellIncreaseS={13,23,33,33};
    static int[] iSpellIncreaseL={33,50,66,66};
    /**
     * returnCostForSkill reads this table, and useMagicMove subtracts that cost from mana.
     */
    static int[] iPlayerSkillsCost=new int[7];
    /**
     * The first six slots are named by the PLAYER_ constants and the seventh has no name here.
     */
    static int[] iPlayerStats=new int[7];                                                                                       //Player stats - life, mana, skill, exp, shield, level points
    static int[] iPlayerSkills=new int[7];                                                                                      //This is the array with players skills for spells
    /**
     * A nonzero level means the skill is enabled (isSkillEnabled). updateSkillLevel plays a sound
     * when the level goes up.
     */
    static int[] iSkillLevel=new int[7];                                                                                        //This is the player's skill level - 0 -1 -2 -3
    /**
     * Rows 0..3 are life, mana, attack and shield. Column 1 holds the points spent. Column 2 is a
     * copy of column 1 for attack and shield taken by updatePlayerSkill or distributePoint. Column
     * 0 of rows 5 and 6 holds a code that isDescriptionNeeded reads.
     */
    static int[][] iCharacteristic=new int[7][3];        // 0 - life, 1 - magic, 2 - attack, 3- shield                      //This matrix will hold the characteristic for the player

    
    /**
     * Two bosses, each with two point values, read and written through getFirstPoint,
     * getSecondPoint, setFirstPoint and setSecondPoint.
     */
    public static int[][] iBossesStatus=new int[][]{{67,0},{59,0}};                                                               //This matrix holds the points for every boss
    public static int iBossCnt=0;                                                                                                               //This points to the boss number
    
    static String strLife="";                                                                                                     //This points to life increase text
    /**
     * Gates both drawing and fading of the floating life number; updateLifeDecrease clears it once
     * the alpha drops below 0.
     */
    static boolean bShowLife=false;
    
    static int iRepeatingCnt=0;                                                                                                   //Defines how many times next attack will be repeated
    static boolean bAttackAndStole=false;                                                                                         //This is the bool which indicates that the player will have attack and steal
    static boolean bEnableNextTurn=false;                                                                                         //Bool for the enabling next turn move
    static boolean bSpellsAreLocked=false;                                                                                        //This indicates if the player spells are locked
    
    /**
     * Position and alpha of the floating number. generateLifeDecrease resets them, and
     * updateLifeDecrease moves the text up and fades it.
     */
    private static int iPosTextY=200;
    private static int iAlphaText=255;
    /**
     * Extra offsets for the floating text; nothing in this class changes them from 0.
     */
    private static int iDiffX=0;
    private static int iDiffY=0;
    
    private static int iEnemyDamage=0;
    
    /**
     * Kept in the range up to 10 by increaseBoost. getBoostPerc turns each point into 10 percent.
     */
    private static int iBoost=0;                                                                                                   //Boost level used into the bonus calculations
    
    /**
     * Advanced 10 degrees per tick by selectionAnimation, so the arc under the player appears to
     * rotate.
     */
    private static int iStartAngle=0;                                                                                              //Variable for colored selection
    
    /**
     * canEarnMoney returns true only when this holds 99.
     */
    private static int iActualPointValue=0;                                                                                        //This variable points to the actual value while the user is playing
    
    private static int iSpendedMoneyOnUpgrades=0;

    /**
     * Experience thresholds, one per level from 1 to 40: level n uses index n-1.
     */
    private static int[] iPlayerSkillTrashold={2000,3100,4750,6950,9700,13000,16850,21250,26200,31700,37750,44350,51500,59200,67450,76250,85600,95500,105950,116950,128500,140600,153250,166450,180200,194500,209350,224750,240700,257200,274250,291850,310000,328700,347950,367750,388100,409000,430450,452450};
    
    /**
     * Set when the attack animation ends and cleared when the projectile lands. While it is true,
     * paint draws the flying sphere instead of the idle sphere.
     */
    static boolean bPlayerIsAttacking=false;
    /**
     * Horizontal offset of the projectile from its start point. It is seeded at 25 in playerAttack
     * and grows 10 per tick in playerAttacking.
     */
    static int iAttackingX=0;
    static int iAttackingY=0;
    
    /**
     * Block count of the attack match, set by setPlayerNbAttack. 3 is neutral in the damage
     * formula: each block above 3 adds a fifth of the skill damage, and each block below removes
     * one.
     */
    static int AttackMultiplier=1;
    
    private static int iPlayerType=0;
    private static int iPlayerClubType=0;
    /**
     * Selects the shop club whose stat increments getClubSkill adds to every getSkillByIdx result.
     */
    private static int iClubIndex=0;
    
    private static boolean bShieldexist=false;
    private static boolean bExplosionFrame=false;
    /**
     * Bounces between 0 and 16 in shieldAnimation; paint shows shield frame iShieldFrame/3, which
     * is 0..5.
     */
    private static int iShieldFrame;
    private static int iShieldInc=1;
    private static int iExplosionFrame=0;
    
    private static int iTotalScore=0;
    
    /**
     * Number of hits the shield still absorbs. It is set to 1 whenever the shield stat fills to
     * 100, and decremented in updatePlayerLife.
     */
    private static int iShieldCounter=0;
    
    /**
     * Stage counter, changed by updateLevel and setLevel and returned by getActualPoint. It is
     * separate from iPlayerLevel.
     */
    private static int iActualLevel=0;
    /**
     * Save slot; it stays -1 until setSlot is called.
     */
    private static int iActualSlot=-1;
    /**
     * Damage multiplier and healing divisor. It doubles on each startBerserkMode and returns to 1
     * on stopBerserkMode.
     */
    private static int iBerserk=1;
    
    private static String strName="EMPTY";
    
    /**
     * A null entry marks an empty slot in both arrays.
     */
    private static ShopItem[] iInventar=new ShopItem[PLAYER_INVENTAR_SIZE];
    private static ShopItem[] iSpells=new ShopItem[PLAYER_SPELLS_SIZE];
    
    /**
     * One flag per spell index (23 of them); setLeftHandSpell and setRightHandSpell set the flag
     * when a spell is equipped.
     */
    static int[] iSpellOwned=new int[23]; //0 means null - 1 means owned
    
    /**
     * One flag per bonus club, set to 1 by bUnlockBonus; unlockStuff copies flagged clubs into the
     * shop.
     */
    static int[] iUnlockedStuff=new int[2];
    
    static int iUnlock=0;
        
    static int iBenefitOfSameType=1;
    
    static int BASE_PER_DICE         ,
               BASE_STEP_WAR         ,
               BASE_STEP_MAG         ,
               BASE_STEP_ASS         ,
               BASE_PER_LEVEL_WAR    , 
               BASE_PER_LEVEL_MAG    ,
               BASE_PER_LEVEL_ASS    ; 
    
    /**
     * Starting points in the order life, mana, attack, shield, copied into rows 0..3 of
     * iCharacteristic by initCharacteristic.
     */
    static int[] iAssStartStats=new int[]{10,10,5,5};
    static int[] iWarStartStats=new int[]{10,5,10,5};
    static int[] iMagStartStats=new int[]{5,10,5,10};    
    
    /**
     * Gain per level above 1, in the order life, mana, attack. For example, a warrior at level 3
     * gets 2*60 = 120 extra max life.
     */
    static int[] iPerLevelAss=new int[]{60,24,12,0}   ;
    static int[] iPerLevelMag=new int[]{70,30,10,0}   ;
    static int[] iPerLevelWar=new int[]{60,20,10,0}   ;
     
    /**
     * Multiplier per characteristic point, in the order life, mana, attack. A new warrior without
     * a club has 10*26 = 260 max life and 5*40 = 200 mana.
     */
    static int[] iPerSkillAss=new int[]{24,22,22,0};
    static int[] iPerSkillMag=new int[]{40,26,20,0}   ;
    static int[] iPerSkillWar=new int[]{26,40,12,0};
    
    static
    {
        BASE_PER_DICE=6         ;
        BASE_STEP_WAR=7         ;
        BASE_STEP_MAG=10        ; 
        BASE_STEP_ASS=8         ;
        BASE_PER_LEVEL_WAR=10   ;
        BASE_PER_LEVEL_MAG=5    ;
        BASE_PER_LEVEL_ASS=7    ;   
    }
    
    /**
     * Score earned by actions in the current round. addScore adds it to iTotalScore and sets it
     * back to 0; damage, healing, mana, shield and money all feed it.
     */
    public static int iScoreIncrement=0;
    public static int iFinalScore=0;
    
    StringBuffer sb=new StringBuffer();
    
    static void setPosition(int x,int y)
    {
        PLAYER_POSITION_X=x;
        PLAYER_POSITION_Y=y;
    }
    
    /**
     * Each branch matches one exact screen size. Any other size leaves all offsets at their
     * previous values, which start at 0. Several branches leave GAME_PLAYER_POS_X/Y untouched.
     */
    static void prepareGraphics(int iWidth,int iHeight)
    {
         if (iWidth== 240 && iHeight==320)
        {
            GAME_PLAYER_POS_X=45;
            GAME_PLAYER_POS_Y=12;
            PLAYER_POSITION_X=45;
            PLAYER_POSITION_Y=12;
            PLAYER_STAFF_X=16;
            PLAYER_STAFF_Y=16;
        }
         if (iWidth== 240 && iHeight==400)
        {
            GAME_PLAYER_POS_X=45;
            GAME_PLAYER_POS_Y=45;
            PLAYER_POSITION_X=45;
            PLAYER_POSITION_Y=45;
            PLAYER_STAFF_X=16;
            PLAYER_STAFF_Y=16;
        } 
         if (iWidth==320 && iHeight==240)
        {
            PLAYER_POSITION_X=120;
            PLAYER_POSITION_Y=10;
            PLAYER_STAFF_X=10;
            PLAYER_STAFF_Y=10;
        }
         if (iWidth==320 && iHeight==480)
        {
            GAME_PLAYER_POS_X=50;
            GAME_PLAYER_POS_Y=30;
            PLAYER_POSITION_X=70;
            PLAYER_POSITION_Y=70;
            PLAYER_STAFF_X=25;
            PLAYER_STAFF_Y=25;
        }
         if (iWidth==360 && iHeight==640)
        {
            GAME_PLAYER_POS_X=50;
            GAME_PLAYER_POS_Y=30;
            PLAYER_POSITION_X=70;
            PLAYER_POSITION_Y=70;
            PLAYER_STAFF_X=25;
            PLAYER_STAFF_Y=25;
        }
        if (iWidth==480 && iHeight==640)
        {
            PLAYER_POSITION_X=100;
            PLAYER_POSITION_Y=50;
            PLAYER_STAFF_X=26;
            PLAYER_STAFF_Y=80;
        }
        if (iWidth==480 && iHeight==800)
        {
            GAME_PLAYER_POS_X=90;
            GAME_PLAYER_POS_Y=50;
            PLAYER_POSITION_X=100;
            PLAYER_POSITION_Y=70;
            PLAYER_STAFF_X=32;
            PLAYER_STAFF_Y=35;
        }
        if (iWidth==480 && iHeight==854)
        {
            PLAYER_POSITION_X=100;
            PLAYER_POSITION_Y=70;
            PLAYER_STAFF_X=26;
            PLAYER_STAFF_Y=100;
        }    
    }
    
    /**
     * The shop is refreshed only when the flag for iIdx was newly set, so a repeated unlock of the
     * same club does nothing.
     */
    static void UnlockBonusClubs(int iIdx)
    {
        if (bUnlockBonus(iIdx))
        {
            unlockStuff();
        }
    }
    
    /**
     * Returns true only on the change from 0 to 1; a flag already set returns false and stays
     * unchanged.
     */
    static boolean bUnlockBonus(int iIdx)
    {
        boolean bUnlocked=true;
        
        if (iUnlockedStuff[iIdx]==0)
        {
            iUnlockedStuff[iIdx]=1;
        }
        else
        {
            bUnlocked=false;
        }
       
        return bUnlocked;
    }
    
    /**
     * Copies each unlocked bonus club into shop items 22 and 23. Running it again writes the same
     * entries, so it can be called after loading saved flags.
     */
    static void unlockStuff()
    {
            for (int i=0;i<2;i++)
        {
            if (iUnlockedStuff[i]==1)
            {
                ScreenShop.iItems[i+22]=ScreenShop.bonusClubs[i];
            }
        }

        
    }
    
    /**
     * Resets level, status, owned spells, score, inventory, spell slots, spell effects, skill
     * points, shield and spent money. Characteristic points and max stats are set separately by
     * initCharacteristic.
     */
    static void initPlayer()
    {
        iPlayerLevel=1;
        
        actualPlayerStatus=STATUS_FREE_STAND;
        
        for (int i=0;i<23;i++)
        {
            iSpellOwned[i]=0;
        }
        
        
        initScore();
        initInventar();
        initSpellInv();
        
        resetSpells();
        resetPlayer();
        resetPlayerNextLevel();
        
        resetMoney();
    }
    
    static void resetMoney()
    {
        iSpendedMoneyOnUpgrades=0;
    }
    
    static void spendMoney(int moneyValue)
    {
        iSpendedMoneyOnUpgrades+=moneyValue;
    }
    
    static int getSpentMoney()
    {
        return iSpendedMoneyOnUpgrades;
    }
    
    static void setSpendedMoney(int iSpendedVal)
    {
        iSpendedMoneyOnUpgrades=iSpendedVal;
    }
    
    static int getSpellOwned(int iIndex)
    {
        return iSpellOwned[iIndex];
    }
    
    static void setSpellOwned(int iIndex,int iValue)
    {
        iSpellOwned[iIndex]=iValue;
    }
    
    /**
     * Any nonzero flag counts as owned.
     */
    static boolean isSpellOwned(int iIndex)
    {
        if (iSpellOwned[iIndex]==0)
            return false;
        
        return true;
    }
    
    /**
     * Drawing order sets the layering: selection arc, staff, body, then either the idle sphere or
     * the projectile or explosion, then the shield, then the floating number on top. bInventar
     * hides the shield.
     */
    static void paint(Graphics graphic,boolean bDraw,boolean bInventar)
    {
        if (bDraw)
        {
            graphic.setColor(16776960);
            // A 330-degree arc under the player's feet. The 30-degree gap, rotated by iStartAngle
            // each tick, makes the selection visible as motion.
            graphic.drawArc(PLAYER_POSITION_X-4,PLAYER_POSITION_Y+Resources.sprPlayer.getHeight()-8,Resources.sprPlayer.getWidth(),9,iStartAngle,330);
        }
        
        Resources.sprHole.setFrame(iStaffFrame>>2);
        Resources.sprHole.setPosition(PLAYER_POSITION_X+Resources.sprPlayer.getWidth() - PLAYER_STAFF_X+iStaffX, PLAYER_POSITION_Y+PLAYER_STAFF_Y+iStaffY);
        Resources.sprHole.paint(graphic);
        
        Resources.sprPlayer.setFrame(iActualFrame>>2);
        Resources.sprPlayer.setPosition(PLAYER_POSITION_X,PLAYER_POSITION_Y);
        Resources.sprPlayer.paint(graphic);
        
        if (!bPlayerIsAttacking)
        {
            Resources.sprSphere.setFrame(iStaffFrame>>2);
            Resources.sprSphere.setPosition(PLAYER_POSITION_X+SPHERE_START_X+iSphereX,PLAYER_POSITION_Y+SPHERE_START_Y+iSphereY);
            Resources.sprSphere.paint(graphic);
        }
        
        // During flight the projectile uses frame 4. Once playerAttacking sets bExplosionFrame,
        // the explosion frame it chose is drawn at the same spot.
        if (bPlayerIsAttacking && Resources.sprSphere!=null)
        {
            if (!bExplosionFrame)
            {
                Resources.sprSphere.setFrame(4);                                      
                Resources.sprSphere.setPosition(PLAYER_POSITION_X+SPHERE_START_X+iAttackingX,PLAYER_POSITION_Y+SPHERE_START_Y+iSphereY);
                Resources.sprSphere.paint(graphic);
            }
            
            if (bExplosionFrame)
            {   
                Resources.sprSphere.setFrame(iExplosionFrame);                                      
                Resources.sprSphere.setPosition(PLAYER_POSITION_X+SPHERE_START_X+iAttackingX,PLAYER_POSITION_Y+SPHERE_START_Y+iSphereY);
                Resources.sprSphere.paint(graphic);

            }
        }
        
        if (bShieldexist && Resources.sprShield!=null && !bInventar)
        {
            Resources.sprShield.setFrame(iShieldFrame/3);
            Resources.sprShield.setPosition(PLAYER_POSITION_X+Resources.sprPlayer.getWidth()+5,PLAYER_POSITION_Y+10);
            Resources.sprShield.paint(graphic);
        }
        
        paintLifeDecrease(graphic);
    }
    
    /**
     * Each status starts its animation at a fixed frame: 0 for idle, 16 for attack, 11 for hit.
     * Attack and hit set the state to PLAYER_ACTION (1); it goes back to 0 when the projectile
     * lands or the hit animation ends. Any other status value changes nothing.
     */
    static void setPlayerStatus(int iStatus)
    {
        if (iStatus==STATUS_FREE_STAND)
        {
            iActualFrame=0;
            iIncrement=1;
            iSphereX=0;
            iSphereY=0;
            actualPlayerStatus=iStatus;
        }
        
        if (iStatus==STATUS_ATTACKING)
        {
            iActualFrame=16;
            iIncrement=1;
            setState(PLAYER_ACTION);
            actualPlayerStatus=iStatus;
        }
        
        if (iStatus==STATUS_PLAYER_HIT)
        {
            iActualFrame=11;
            iIncrement=1;
            iSphereX=0;
            iSphereY=0;
            setState(PLAYER_ACTION);
            actualPlayerStatus=iStatus;
        }
        
    }
    
    /**
     * Refills life and mana to the current max. Every redistribute call therefore also fully heals
     * the player.
     */
    static void setPlayerMaxStats()
    {
        iPlayerStats[PLAYER_LIFE]=iMaxPlayerLife;                                   
        iPlayerStats[PLAYER_MANA]=iMaxPlayerMana;
        
        initSpellsCosts();
    }
    
    /**
     * One game tick. The status handler runs first, so an attack that ends this tick switches to
     * idle and launches the projectile. playerAttacking then moves that projectile in the same
     * tick.
     */
    static void update()
    {
        if (actualPlayerStatus==STATUS_FREE_STAND)
            playerStand();
        
        if (actualPlayerStatus==STATUS_ATTACKING)
            playerAttack();
                 
        if (actualPlayerStatus==STATUS_PLAYER_HIT)
            playerHit();
        
        playerAttacking();
        shieldAnimation();
        selectionAnimation();
        
        updateLifeDecrease();
    }
    
    /**
     * The frame bounces between 0 and 11, because the increment flips above 10 and below 1; this
     * gives idle sprite frames 0..2. Only frame group 2 shifts the staff one pixel right.
     */
    static void playerStand()
    {
        iActualFrame+=iIncrement;
                                                                                                                                                  
        if (iActualFrame>10)                                                                                                          //Frames from idle animation are cyclic
            iIncrement*=-1;
        
        if (iActualFrame<1)
            iIncrement*=-1;
        
        if (iStaffFrame++>14)
            iStaffFrame=0;
        
        if ((iActualFrame>>2)==0)
        {
            iStaffX=0;
            iStaffY=0;
        }
        
        if ((iActualFrame>>2)==1)
        {
            iStaffX=0;
            iStaffY=0;
        }
        
        if ((iActualFrame>>2)==2)
        {
            iStaffX=1;
            iStaffY=0;
        }
    }
    
    /**
     * Starts at frame 16. During sprite frame 4 (frames 16..19) the sphere is pulled back, and
     * during frame 5 (20..23) it is thrown forward, seeding iAttackingX at 25.
     */
    static void playerAttack()
    {
        iActualFrame+=iIncrement;
                                                                                                                                                  
        if (iActualFrame>22)                                                                                                          //Frames from attack animation are cyclic
            iIncrement*=-1;
        
        if (iActualFrame<1)
            iIncrement*=-1;
        
        if (iStaffFrame++>14)
            iStaffFrame=0;
        
        if ((iActualFrame>>2)==4)
        {
            iStaffX=-1;
            iStaffY=-1;
            iSphereX=-15;
            iSphereY=-3;
        }
        
        if ((iActualFrame>>2)==5)
        {
            iStaffX=0;
            iStaffY=0;
            iSphereX=25;
            iSphereY=1;
            iAttackingX=iSphereX;
            iAttackingY=iSphereY;
        }
        
        // On the tick the frame reaches 23 the animation ends, so the reversal set just above
        // never plays. The projectile is launched and the player returns to idle.
        if (iActualFrame>22)
        {
            bPlayerIsAttacking=true;
            setPlayerStatus(STATUS_FREE_STAND);
        }
    }
    
    /**
     * Starts at 11 and climbs to 15, where the increment flips. It then falls back, and at 10 on
     * the way down (about ten ticks in all) the state is cleared and the player returns to idle.
     */
    static void playerHit()
    {
        iActualFrame+=iIncrement;
                                                                                                                                                  
        if (iActualFrame>14)                                                                                                          //Frames from hit animation are cyclic
            iIncrement*=-1;
        
        if (iActualFrame<1)
            iIncrement*=-1;
        
        if (iStaffFrame++>14)
            iStaffFrame=0;
        
        if ((iActualFrame>>2)==0)
        {
            iStaffX=0;
            iStaffY=0;
        }
        
        if ((iActualFrame>>2)==1)
        {
            iStaffX=1;
            iStaffY=1;
        }
        
        if ((iActualFrame>>2)==2)
        {
            iStaffX=1;
            iStaffY=2;
        }
        
        if ((iActualFrame>>2)==3)
        {
            iStaffX=-2;
            iStaffY=-3;
        }
        
        if (iActualFrame==10 && iIncrement<0)
        {
            setState(0);
            setPlayerStatus(STATUS_FREE_STAND);
        }
    }
    
    /**
     * Uses the warrior tables for every class. For example, level 4 gives 4/3*40 + 3*20 = 40 + 60
     * = 100, and getManaCost(50) at that level gives 50.
     */
    static int getBaseManaCost(int iBaseLevel)
    {
        return iBaseLevel/3*iPerSkillWar[1]+(iBaseLevel-1)*iPerLevelWar[1];
    }
    
    static int getManaCost(int iPerc)
    {
        int iBase=getBaseManaCost(getLevel());
        
        return iBase*iPerc/100;
    }
    
    /**
     * Each tick the projectile moves 10 pixels. Within 10 pixels of the enemy's left edge (enemy X
     * minus its sprite width) the explosion frame is selected. On reaching that edge the flight
     * ends and damage is resolved in the same tick.
     */
    static void playerAttacking()
    {
        if (bPlayerIsAttacking)
        {
            iAttackingX+=10;
            
            if (iAttackingX>=Enemies.getEnemyX()-Resources.sprEnemyTest.getWidth())
            {
                bExplosionFrame=true;
                iExplosionFrame=5;
            }
            
            if (iAttackingX>=Enemies.getEnemyX()-Resources.sprEnemyTest.getWidth()-10)
            {
                bExplosionFrame=true;
                iExplosionFrame=6;
            }
            
            if (iAttackingX>=Enemies.getEnemyX()-Resources.sprEnemyTest.getWidth())
            {
                iAttackingX=0;
                bPlayerIsAttacking=false;
                bExplosionFrame=false;
                setState(0);
                
                int iStep=returnBaseStep();
                int iPerLevel=returnPerLevelStep();
                
                // Worked example: warrior, attack 10 with no club, level 1, AttackMultiplier 4,
                // boost 0, enemy shield 20, enemy level 2. Skill damage is 120, block benefit 24,
                // base 144, shielded 14, final 130, and the level gap gives -26, for 104 damage.
                int iBaseSkillDamage=getSkillByIdx(2)*iStep;
                int iBaseLevelDamage=(iPlayerLevel-1)*iPerLevel;    
                
                int iBlockBenefit=(AttackMultiplier-3)*iBaseSkillDamage/5;
                int iBoostAdd=getBoostBenefit(iBaseSkillDamage+iBaseLevelDamage+iBlockBenefit);
                
                int iBaseAttack=iBaseSkillDamage+iBaseLevelDamage+iBlockBenefit+iBoostAdd;
                
                int iShieldedDmg=Enemies.getShieldSkill()*iBaseAttack/200;
                // The enemy shield skill removes half a percent per point. Berserk then multiplies
                // what remains.
                int iFinalAttack=(iBaseAttack-iShieldedDmg)*iBerserk;
                
                int iLevelsBenefit;
                
                // Each level of difference adds or removes a fifth of the damage. At five or more
                // levels below the enemy the damage becomes exactly 0.
                if (iPlayerLevel-Enemies.getLevel()<=-5)
                    iLevelsBenefit=-iFinalAttack;
                else 
                    iLevelsBenefit=(iPlayerLevel-Enemies.getLevel())*iFinalAttack/5;   
                iFinalAttack+=iLevelsBenefit;
                
                System.out.println("utok hraca: "+getSkillByIdx(2));
                System.out.println("step hraca: "+iStep);
                System.out.println("perLevel hraca: "+iPerLevel);
                System.out.println("iShieldedDmg hraca: "+iShieldedDmg);
                System.out.println("final attack player: "+iFinalAttack);
                
                
                // The absolute value is used, so a negative result from a large level gap still
                // adds score.
                iScoreIncrement+=Math.abs(iFinalAttack);
                
                Enemies.genrateBlood();
                Enemies.setEnemyStatus(Enemies.STATUS_HIT);
                Enemies.decreaseLife(iFinalAttack);
                
                if (bAttackAndStole)
                {
                    // The attack heals as a match of the attack's block count does. The steal flag
                    // is single use and clears here.
                    updatePlayerLife(AttackMultiplier);
                    bAttackAndStole=false;
                }
            }
            
        }
    }
    
    
    /**
     * Spent points plus the equipped club's increment for the same index. The club index must name
     * a club that ScreenShop.getclubByIdx can return.
     */
    static int getSkillByIdx(int iIdx)
    {
        return iCharacteristic[iIdx][1]+getClubSkill(iIdx);
    }
    
    /**
     * Shield points times 0.5 percent, with one decimal. For example, 15 points gives 375: 375/50
     * = 7, and (375%50)*10/50 = 5, so the result is "7.5%".
     */
    static String getShieldPerc()
    {
        int iPercWhole=(getSkillByIdx(3)*25/50);
        int iPercTenths=(getSkillByIdx(3)*25%50*10/50);
        
        return iPercWhole+"."+iPercTenths+"%";
    }
    
    static int getFirstPoint(int iIdx)
    {
        return iBossesStatus[iIdx][0];
    }
    
    static int getSecondPoint(int iIdx)
    {
        return iBossesStatus[iIdx][1];
    }
    
    static void setFirstPoint(int iIdx,int iPoints)
    {
        iBossesStatus[iIdx][0]=iPoints;
    }
    
    static void setSecondPoint(int iIdx,int iPoints)
    {
        iBossesStatus[iIdx][1]=iPoints;
    }
    
    static void incrementBoss()
    {
        iBossCnt++;
    }
    
    static int iGetBossCnt()
    {
        return iBossCnt;
    }
    
    /**
     * The frame rises to 16, the increment turns negative, and it falls to 0, where it turns
     * positive again. The pulse runs only while a shield exists.
     */
    static void shieldAnimation()
    {
        if (bShieldexist)
        {
            iShieldFrame+=iShieldInc;

            if (iShieldFrame>15)
                iShieldInc*=-1;

            if (iShieldFrame==0)
                iShieldInc*=-1;
        }
    }
    
    static void selectionAnimation()
    {
        // Wraps only above 360, so 360 itself is kept for one tick; drawArc treats it like 0.
        iStartAngle+=10;
        
        if (iStartAngle>360)
        {
            iStartAngle-=360;
        }
    }
    
    //Returns the player's percent for bubles, the index can be 0 - life or 1 - mana
    static int getPlayerPerc(int iIdx)
    {
        int iP=0;
        
        if (iIdx==0)
            iP=iPlayerStats[iIdx]*100/iMaxPlayerLife;
                
        if (iIdx==1)
            iP=iPlayerStats[iIdx]*100/iMaxPlayerMana;
            
       return Resources.iBubleHeight*iP/100;
    }
    
    static int returnLifePerc()
    {
        return iPlayerStats[PLAYER_LIFE]*100/iMaxPlayerLife;
    }
    
    /**
     * Adds raw points and clamps at max; a negative value has no lower clamp here.
     */
    static void increasePlayerLife(int iValue)
    {
        iPlayerStats[PLAYER_LIFE]+=iValue;
        
        if (iPlayerStats[PLAYER_LIFE]>=iMaxPlayerLife)
            iPlayerStats[PLAYER_LIFE]=iMaxPlayerLife;
    }
    
    static void increasePlayerMana(int iValue)
    {
        iPlayerStats[PLAYER_MANA]+=iValue;
        
        if (iPlayerStats[PLAYER_MANA]>=iMaxPlayerMana)
            iPlayerStats[PLAYER_MANA]=iMaxPlayerMana;
    }
    
    /**
     * A value of 0 or less is damage in life points. A positive value is a block count that is
     * turned into healing.
     */
    static void updatePlayerLife(int iValue)
    {
     
        if (iValue<=0)
        {
            // With a shield up, the floating text shows 0 and the shield takes the hit.
            if (bShieldexist)
                generateLifeDecrease(0);
            
            if (!bShieldexist)
                generateLifeDecrease(iValue);
            
            // Each hit uses up one shield charge. On the hit that uses the last charge, the shield
            // is removed and the damage is set to 0, so that hit is fully absorbed. While charges
            // remain, bShieldexist stays true and life is not touched.
            if (bShieldexist)
            {
                iShieldCounter--;

                if (iShieldCounter<=0)
                {
                    bShieldexist=false;
                    iPlayerStats[PLAYER_SHIELD]=0;
                    iValue=0;
                }
            }

            if (!bShieldexist)
            {
                iPlayerStats[PLAYER_LIFE]+=iValue;

                if (iPlayerStats[PLAYER_LIFE]<=0)
                    iPlayerStats[PLAYER_LIFE]=0;
            }
        }
        
        if (iValue>0)
        {
            // Healing scales from the enemy's base damage at the player's level. For example, base
            // damage 100 gives 60, and with 4 blocks and 10 life points the heal is 12 + 60 + 2 =
            // 74. The text shows 74, but life gains 74/iBerserk.
            int iBaseLife=Enemies.getBaseDamagePerLevel(iPlayerLevel)*6/10;
            int iAddLife=((iValue-3)*iBaseLife/5)+iBaseLife+(getSkillByIdx(PLAYER_LIFE)*iBaseLife/250);
            
            iAddLife=iAddLife+getBoostBenefit(iAddLife);
            iScoreIncrement+=Math.abs(iAddLife>>1);
            
            generateLifeDecrease(iAddLife);
            
            iPlayerStats[PLAYER_LIFE]+=iAddLife/iBerserk;
            
            if (iPlayerStats[PLAYER_LIFE]>=iMaxPlayerLife)
                iPlayerStats[PLAYER_LIFE]=iMaxPlayerLife;
        }
    }
    
    /**
     * Boost percent of half the value. For example, boost 4 is 40 percent, so a value of 100 gives
     * 50*40/100 = 20.
     */
    static int getBoostBenefit(int iValue)
    {
        int iAdd=0;
        int iPerc=50;                                                                       //50 percent 
        
        int val=iValue*iPerc/100;                                                           //This is 50 percent from value
        
        iAdd=getBoostPerc()*val/100;
        
        return iAdd;
    }
    
    /**
     * Negative block counts are ignored. For example, with max mana 200, 5 blocks and 5 mana
     * points, the gain is 20 + 20 + 4 = 44 before boost. The sound plays even when mana was
     * already full.
     */
    static void updatePlayerMana(int iValue)
    {
        if (iValue>=0)
        {
            int iAddMana=(iMaxPlayerMana/10)+(iMaxPlayerMana*(iValue-3)/20)+(getSkillByIdx(PLAYER_MANA)*iMaxPlayerMana/250);
            
            iAddMana=iAddMana+getBoostBenefit(iAddMana);
            iScoreIncrement+=Math.abs(iAddMana>>1);
            
            iPlayerStats[PLAYER_MANA]+=iAddMana;
            
            if (iPlayerStats[PLAYER_MANA]>=iMaxPlayerMana)
                iPlayerStats[PLAYER_MANA]=iMaxPlayerMana;
            
                SoundManager.playSfx("mana.wav");
        }
    }
    
    static int returnManaPerc()
    {
        return iPlayerStats[PLAYER_MANA]*100/iMaxPlayerMana;
    }
    
    static void setActualPoint(int iPoint)
    {
        iActualPointValue=iPoint;
    }
    
    static boolean canEarnMoney()
    {
        boolean bEarn=false;
        
        if (iActualPointValue==99)
            return true;
        
        return bEarn;
    }
    
    static void setShieldDuration(int iDur)
    {
        iShieldCounter=iDur;
    }
    
    /**
     * Adds raw shield points. Reaching 100 turns on a shield that absorbs one hit.
     */
    static void increaseShield(int iVal)
    {
        iPlayerStats[PLAYER_SHIELD]+=iVal;
        
        if (iPlayerStats[PLAYER_SHIELD]>=100)
        {
            iPlayerStats[PLAYER_SHIELD]=100;
            bShieldexist=true;
            setShieldDuration(1);
        }
    }
    
    /**
     * Gain is 5 per block above 3, plus 10, plus 0.4 per shield point. For example, 5 blocks and 5
     * points give 10 + 10 + 2 = 22 before boost. Each call that leaves the stat at 100, including
     * calls while the shield is already up, takes the fill branch again: it resets charges to 1
     * and adds level*10 score.
     */
    static void updatePlayerShield(int iShieldVal)
    {
        if (iShieldVal>=0)
        {
            int iAddShield=(iShieldVal-3)*100/20+10+(getSkillByIdx(3)*100/250);
            
            iAddShield=iAddShield+getBoostBenefit(iAddShield);
            iScoreIncrement+=Math.abs(iAddShield>>1);
            
            iPlayerStats[PLAYER_SHIELD]+=iAddShield;
            
            if (iPlayerStats[PLAYER_SHIELD]>=100)
            {
                iPlayerStats[PLAYER_SHIELD]=100;
                bShieldexist=true;
                setShieldDuration(1);
                
                iScoreIncrement+=Math.abs(iPlayerLevel*10);
                
                SoundManager.playSfx("shield.wav");
            }
        }
    }
    
    /**
     * Boost raises the money, and the boosted amount is added to both the global money and the
     * round score.
     */
    static void addMoney(int iValue)
    {
        int iAdd=iValue+getBoostBenefit(iValue);
        iScoreIncrement+=Math.abs(iAdd);
                
        Globals.iGlobalMoney+=iAdd;
    }
    
    //Uses the magic move when it is enabled and there is enough mana for it
    static boolean useMagicMove(int iIdx)
    {
        boolean bCanUse=false;
        
        if (isPossibleToUseMagic(iIdx) && isSkillEnabled(iIdx))
        {
            decreaseMana(returnCostForSkill(iIdx));
            bCanUse=true;
        }
        
        return bCanUse;
    }
    
    /**
     * Mana that would drop to exactly 0 still counts as enough.
     */
    static boolean isPossibleToUseMagic(int iIdx)
    {
        boolean bPossible=false;
        
        if (iPlayerStats[PLAYER_MANA]-returnCostForSkill(iIdx)>=0)
            bPossible=true;
        
        return bPossible;
    }
    
    static int returnCostForSkill(int iSkill)
    {
       return iPlayerSkillsCost[iSkill];
    }
    
    static boolean haveEnoughtMana(int iCost)
    {
        if (iPlayerStats[PLAYER_MANA]>=iCost)
            return true;
        
        return false;
    }
    
    static void decreaseMana(int iValue)
    {
        iPlayerStats[PLAYER_MANA]-=iValue;
    }
    
    /**
     * Clamps only at 0; there is no upper limit here.
     */
    static void updatePlayerSkills(int iValue)
    {
        iPlayerStats[PLAYER_SKILL]+=iValue;
        
        if (iPlayerStats[PLAYER_SKILL]<=0)
            iPlayerStats[PLAYER_SKILL]=0;
    }
    
    /**
     * Past level 40 the level is clamped and no points are granted. Reaching exactly 40 pins
     * experience to the last threshold. Every other step calls distributePoint(4), which grants 2
     * level points and recomputes and refills max life and mana.
     */
    static void updateLevelStats()
    {
        iPlayerLevel++;
       
        if (iPlayerLevel>40)
            iPlayerLevel=40;
        else
        {
            if (iPlayerLevel==40)
                iPlayerStats[PLAYER_EXP]=iPlayerSkillTrashold[39];
            
            distributePoint(4);
        }
    }
    
    static void updatePlayerLevelPoints(int iValue)
    {
        iPlayerStats[PLAYER_LEVEL_POINTS]+=iValue;
        
        if (iPlayerStats[PLAYER_LEVEL_POINTS]<=0)
            iPlayerStats[PLAYER_LEVEL_POINTS]=0;
    }
    
    /**
     * Clamps the level before indexing so that the 40-entry table is never read past its end.
     */
    static int returnActualSkillTreshold()
    {
        if (iPlayerLevel>40)
            iPlayerLevel=40;
        
        return iPlayerSkillTrashold[iPlayerLevel-1];
    }
    
    static int getPlayerLvlPts()
    {
        return iPlayerStats[PLAYER_LEVEL_POINTS];
    }
    
    static void updatePlayerExp(int iValue)
    {
    }
    
    /**
     * Unlike returnActualSkillTreshold, this indexes without clamping the level first.
     */
    static int iReturnActualLevelExp()
    {
        return iPlayerSkillTrashold[iPlayerLevel-1];
    }
    
    static int getPlayerExp()
    {
        return iPlayerStats[PLAYER_EXP];
    }
    
    static boolean isDead() 
    {
        if (iPlayerStats[PLAYER_LIFE]<=0)
                    return true;
        
        return false;
    }
    
    static void createPlayerType(int iType)
    {
        iPlayerType=iType;
    }
    
    static void setClubType(int iType)
    {
        iPlayerClubType=iType;
    }
    
    static void setClubIdx(int iNb)
    {
        iClubIndex=iNb;
    }
    
    static int getClubIdx()
    {
        return iClubIndex;
    }
    
    static int getClubType()
    {
        return iPlayerClubType;
    }
    
    static int getClubSkill(int iIndex)
    {
        return ScreenShop.getclubByIdx(getClubIdx()).getStatInc(iIndex);
    }
    
    static int getPlayerType()
    {
        return iPlayerType;
    }
    
    static int getPlayerLf()
    {
        return iPlayerStats[PLAYER_LIFE];
    }
    
    static String getPlayerLife()
    {
        return Integer.toString(iPlayerStats[PLAYER_LIFE]);
    }
    
    static int getPlayerMn()
    {
       return iPlayerStats[PLAYER_MANA]; 
    }
    
    static String getPlayerMana()
    {
        return Integer.toString(iPlayerStats[PLAYER_MANA]);
    }
    
    /**
     * Rows 0..2 are capped at 100 points and row 3 at 80, and false is returned once the cap is
     * reached. Life and mana changes recompute the max and refill it; attack and shield changes
     * update the column-2 copy. Indexes 4..6 change nothing and return true.
     */
    static boolean updatePlayerSkill(int iSkill, int iValue) 
    {
        boolean bSkillOrShield =true;                                                                 //Return value tells if we can still add points for this skill or shield, false is returned when the limit is reached
                                                                                                                        
        if (iSkill<3)                                                                                        //This skills have limit of 100 points
        {
            iCharacteristic[iSkill][1]+=iValue;
        
            if (iCharacteristic[iSkill][1]>100)
                iCharacteristic[iSkill][1]=100;
        }
        
        if (iSkill==3)
        {
            iCharacteristic[iSkill][1]+=iValue;
        
            if (iCharacteristic[iSkill][1]>80)
                iCharacteristic[iSkill][1]=80;
        }
        
        if (iSkill==0)
        {
            redistributeLifePoint();
        }
        
        if (iSkill==1)
        {
            redistributeManaPoint();
        }
        
        if (iSkill==2)
        {
            iCharacteristic[2][2]=iCharacteristic[2][1];
        }
        
        if (iSkill==3)
        {
            iCharacteristic[3][2]=iCharacteristic[3][1];
        }
        
        if (iCharacteristic[iSkill][1]==100 && iSkill<3)
            bSkillOrShield=false;
        else
        {
            if (iCharacteristic[iSkill][1]==80 && iSkill==3)
               bSkillOrShield=false;
        }
        
        return bSkillOrShield;
    }
    
    static int getPlayerSkill(int iIndex)
    {
        return iCharacteristic[iIndex][1];
    }
    
    static void setState(int iValue)
    {
        iActualState=iValue;
    }
    
    static int getState()
    {
        return iActualState;
    }
    
    static int getPlayerSkillPoints()
    {
        return iPlayerStats[PLAYER_SKILL];
    }
    
    static int getPlayerShield()
    {
        return iPlayerStats[PLAYER_SHIELD];
    }
    
    /**
     * Preview of life gained for a block count: 1 block, meaning only defending, gives 0. This
     * scales by iMaxPlayerLife, whereas updatePlayerLife derives healing from
     * Enemies.getBaseDamagePerLevel.
     */
    static int returnLifeBenefit(int iBlock)
    {
        int iValue=0;
        
        if (iBlock==1)                                                                    //Here player is only defending
            iValue=0;
        else
        {
            int iAdd=((iMaxPlayerLife/10)+iMaxPlayerLife*(iBlock-3)/20);
            iValue=iAdd+(getSkillByIdx(0)*iMaxPlayerLife/250);
        }
        
        return iValue;
    }
    
    /**
     * Same formula as updatePlayerShield before boost, except that 1 block gives 0.
     */
    static int returnShieldBenefit(int iBlock)
    {
        int iValue=0;
        
        if (iBlock==1)
            iValue=0;
        else
        {
            iValue=(iBlock-3)*100/20+10+(getSkillByIdx(3)*100/250);
        }
        
        return iValue;
    }
    
    /**
     * Same formula as updatePlayerMana before boost, except that 1 block gives 0.
     */
    static int returnManaBenefit(int iBlock)
    {
        int iValue=0;
        
        if (iBlock==1)
            iValue=0;
        else
        {
            iValue=iMaxPlayerMana/10+iMaxPlayerMana*(iBlock-3)/20;
            iValue+=(getSkillByIdx(1)*iMaxPlayerMana/250);
        }
        
        return iValue;
    }
    
    static void setPlayerNbAttack(int iAttack)
    {
        AttackMultiplier=iAttack;
    }
    
    static void updateSkillLevel(int iIndex, int value)
    {
        if (iSkillLevel[iIndex]<value)
            SoundManager.playSfx("shield.wav");
        
        iSkillLevel[iIndex]=value;
        
        initSpellsCosts();
    }
    
    static int returnSkillLevel(int iIndex)
    {
        return iSkillLevel[iIndex];
    }
    
    static void lockSpells()
    {
        bSpellsAreLocked=true;
    }
    
    static void unlockSpells()
    {
        bSpellsAreLocked=false;
    }
    
    static boolean areSpellsLocked()
    {
        return bSpellsAreLocked;
    }
    
    /**
     * Codes 3, 4 and 6 need no description, and every other code does. As initCharacteristic sets
     * them, a mage needs neither row 5 nor row 6, a warrior needs only row 6, and an assassin
     * needs both.
     */
    static boolean isDescriptionNeeded(int iIdx)
    {
        boolean bNeedDescription=true;
        
        if (iCharacteristic[iIdx][0]==1 || iCharacteristic[iIdx][0]==2)
        {
            //Description stays needed
        }
        
        else if (iCharacteristic[iIdx][0]==3)
        {
            bNeedDescription=false;
        }
        
        else if (iCharacteristic[iIdx][0]==4)
        {
            bNeedDescription=false;
        }
        
        else if (iCharacteristic[iIdx][0]==5)
        {
            //Description stays needed
        }
        
        else if (iCharacteristic[iIdx][0]==6)
        {
            bNeedDescription=false;
        }
        
        return bNeedDescription;
    }
    
    static boolean isSkillEnabled(int iIndex)
    {
        if (iSkillLevel[iIndex]!=0)
            return true;
        
        return false;
    }
    
    static int getLevel()
    {
        return iPlayerLevel;
    }
    
    static void initScore()
    {
        iTotalScore=0;
    }
    
    static void updateScore(int iScore)
    {
        iTotalScore+=iScore;
    }
    
    static int getScore()
    {
        return iTotalScore;
    }
    
    static void setScore(int iScore)
    {
        iTotalScore=iScore;
    }
    
    /**
     * Returns the stage counter iActualLevel, not iActualPointValue.
     */
    static int getActualPoint()
    {
        return iActualLevel;
    }
    
    static void updateLevel()
    {
        iActualLevel++;
    }
    
    static void setLevel(int iValue)
    {
        iActualLevel=iValue;
    }
    
    static int returnPlayerStrength()
    {
        return iCharacteristic[2][2];
    }
    
    static int returnPlayerMaxShield()
    {
        return iPlayerMaxShield;
    }
    
    static int returnPlayerLife()
    {
        return iMaxPlayerLife;
    }
    
    static int returnPlayerMana()
    {
        return iMaxPlayerMana;
    }
    
    /**
     * Rows 0..3 accept points only below 50, and higher rows below 100. This is a stricter limit
     * than the caps in updatePlayerSkill.
     */
    static boolean isPossibleAddPoint(int iStat)
    {
        if (iStat<4)
        {
            if (iCharacteristic[iStat][1]<50)                                               //This means that we have enought skill to add a point
            {
                return true;
            }
        }
        
        if (iStat>3)
        {
           if (iCharacteristic[iStat][1]<100)
               return true; 
        }
        
        return false;                                                                       //We can't add more points 
    }
    
    
    
    //This method will activate the player's shield
    static void createShield()
    {
        iPlayerStats[PLAYER_SHIELD]=100;
        iShieldFrame=0;
        bShieldexist=true;
        iShieldInc=1;
    }

    //This method will create the additional move for the player that will steal and attack
    static void createAttackAndHeal()
    {
        bAttackAndStole=true;
    }

    //This method will turn on the next move for the heroe always enabled move
    static void enableNextTurn(int iTimes)
    {
        bEnableNextTurn=true;
        iRepeatingCnt=iTimes;
    }

    //Returns true if the next turn is enabled
    static boolean isNextTurnEnabled()
    {
        return bEnableNextTurn;
    }

    //Here we check how many turns this move will stay enabled
    static void updateNextTurn()
    {
        
        if (iRepeatingCnt==0)
        {
            bEnableNextTurn=false;
        }
        
        if (bEnableNextTurn)
        {
            iRepeatingCnt--;
        }
    }

    //This method will reset the spells
    static void resetSpells()
    {
        iRepeatingCnt=0;
        bEnableNextTurn=false;
        bAttackAndStole=false;
    }
    
    static void resetPlayer()
    {
        iPlayerStats[PLAYER_SKILL]=0;
    }
    
    //Here we will reset the player's shield for the level
    static void resetPlayerNextLevel()
    {
        iPlayerStats[PLAYER_SHIELD]=0;
        bShieldexist=false;
    }
    
    //Set the slot number
    static void setSlot(int iSlot)
    {
        iActualSlot=iSlot;
    }
    
    //Aquire the actual slot
    static int getSlot()
    {
        return iActualSlot;
    }

    //Returns the stored shield characteristic value
    static int returnShieldBenefit()
    {
        return iCharacteristic[3][2];
    }
    
    /**
     * Only the upper bound of 10 is enforced; a negative value can lower the boost below 0.
     */
    static void increaseBoost(int iValue)
    {
        iBoost+=iValue;
        
        if (iBoost>=10)
            iBoost=10;   
    }
    
    static int getBoost()
    {
        return iBoost;
    }
    
    static int getBoostPerc()
    {
        return getBoost()*100/10;
    }
    
    static void clearBoost()
    {
        iBoost=0;
    }
    
    static void paintLifeDecrease(Graphics g)
    {
        if (bShowLife)
        {
            g.setColor(16777215);
            g.setAlpha(iAlphaText);
            g.drawString(strLife,PLAYER_POSITION_X+iDiffX+20,iPosTextY,0);
            
            g.setAlpha(255);
        }
    }
    
    
    /**
     * Zero and negative values are shown as is, and positive ones with a "+ " prefix. The start
     * height uses Resources.PLAYER_POSITION_Y, not this class's position. A value of 0 plays no
     * sound.
     */
    static void generateLifeDecrease(int iDecrement)
    {
        if (iDecrement<=0)
            strLife=Integer.toString(iDecrement);
        else
            strLife="+ "+Integer.toString(iDecrement);
        
        bShowLife=true;
        
        iPosTextY=Resources.PLAYER_POSITION_Y+Resources.sprPlayer.getHeight()+iDiffY-15;
        iAlphaText=255;
        
        if (iDecrement<0)
        {
            SoundManager.playSfx("hit.wav");
        }
        
        if (iDecrement>0)
        {
            SoundManager.playSfx("life.wav");
        }
    }
    
    static void resetAfterScore()
    {
        bShowLife=false;
    }
    
    /**
     * Fades and raises the text in proportion to screen width. At width 240 the alpha drops by 5
     * and the text rises 2 pixels per tick, so it hides after 52 ticks. Below width 48 the alpha
     * never drops.
     */
    static void updateLifeDecrease()
    {
        if (bShowLife)
        {
            iAlphaText-=(Defines.WIDTH/48);
            iPosTextY-=(Defines.WIDTH/120);
            
            if (iAlphaText<0)
                bShowLife=false;
        }
    }
    
    static void setPlayerBaseDamage(int iDamage)
    {
        iEnemyDamage=iDamage;
    }
    
    static void initSpellsCosts()
    {
    }
    
    /**
     * Stacks on repeated calls: two calls give a factor of 4 on damage and a divisor of 4 on
     * healing.
     */
    static void startBerserkMode()
    {
        iBerserk*=2;
    }
    
    static void stopBerserkMode()
    {
        iBerserk=1;
    }
    
    static void setName(String strME)
    {
        strName=strME;
    }
    
    static String getName()
    {
        return strName;
    }
    
    static int returnLifePoints()
    {
        return iCharacteristic[0][1];
    }
    
    static int returnManaPoints()
    {
        return iCharacteristic[1][1];
    }
    
    static int returnAttackPoints()
    {
        return iCharacteristic[2][1];
    }
    
    static int returnShieldPoints()
    {
        return iCharacteristic[3][1];
    }
    
    
    /**
     * Caps the level at 60.
     */
    static void increaseLevel()
    {
        iPlayerLevel++;
        
        if (iPlayerLevel>=60)
            iPlayerLevel=60;
    }
    
    static void checkLevelUpdate(){}
    
    //This will be getter for the inventar's size
    public static int getInventarSize()
    {
        return PLAYER_INVENTAR_SIZE;
    }
    
    //This method will set the inventar's initial members
    public static void initInventar()
    {
        for (int i=0;i<PLAYER_INVENTAR_SIZE;i++)
        {
            iInventar[i]=null;
        }
    }
    
    //This method will return true if into the player inventar is some empty slot
    public static boolean iSFreeSlotInInv()
    {
        boolean bFound=false;
        
        for (int i=0;i<PLAYER_INVENTAR_SIZE;i++)
        {
            if (iInventar[i]==null)
            {
                bFound=true;
                break;
            }
        }
        
        return bFound;
    }
    
    //This methid will add the item into the inventar
    public static void addItemIntoInv(int iIndex,ShopItem sItem)
    {
        iInventar[iIndex]=sItem;
    }
    
    //Getter for the item based on index
    public static ShopItem getItem(int iPos)
    {
        return iInventar[iPos];
    }
    
    //This method will mark that the slot is empty
    public static void useItem(int iPos)
    {
        iInventar[iPos]=null;
    }
    
    //This method will return the first found unused inventar slot for the used items
    public static int iReturnFirstUnusedSlot()
    {
        int iSlot=0;
        
        for (int i=0;i<PLAYER_INVENTAR_SIZE;i++)
        {
              if (iInventar[i]==null)
              {
                  iSlot=i;
                  break;
              }
        }
        
        return iSlot;
    }
    
    /**
     * Attack multiplier per point for the current class. Any type other than mage or warrior uses
     * the assassin value.
     */
    static int getIncPerSkill()
    {
        int val=0;
        
        if (iPlayerType==PLAYER_MAG)
            val=iPerSkillMag[2];
        
        else if (iPlayerType==PLAYER_WARRIOR)
            val=iPerSkillWar[2];
        
        else
            val=iPerSkillAss[2];
        
        return val;
    }
    
    
    //This method will define the initial characteristic for the player type
    static void initCharacteristic(int iType)
    {
        iPlayerLevel=1;
        
        for (int i=0;i<7;i++)
        {
            iPlayerStats[i]=0;
            iPlayerSkills[i]=0;
            iSkillLevel[i]=0;
            
            for (int m=0;m<3;m++)
            {
                iCharacteristic[i][m]=0;
            }
        }
        
        if (iType==PLAYER_MAG)
        {
            iCharacteristic[0][1]=iMagStartStats[0];
            iCharacteristic[1][1]=iMagStartStats[1];
            iCharacteristic[2][1]=iMagStartStats[2];
            iCharacteristic[3][1]=iMagStartStats[3];
            iCharacteristic[5][0]=4;
            iCharacteristic[6][0]=6;
            iMaxPlayerLife=getSkillByIdx(0)*iPerSkillMag[0]+(iPlayerLevel-1)*iPerLevelMag[0];
            iMaxPlayerMana=getSkillByIdx(1)*iPerSkillMag[1]+(iPlayerLevel-1)*iPerLevelMag[1];
        }
        
        if (iType==PLAYER_WARRIOR)
        {
            iCharacteristic[0][1]=iWarStartStats[0];                                      //This is the life for the player
            iCharacteristic[1][1]=iWarStartStats[1];                                      //This is the mana 
            iCharacteristic[2][1]=iWarStartStats[2];                                     //This is the skill which will defines the player's damage
            iCharacteristic[3][1]=iWarStartStats[3];
            iCharacteristic[5][0]=3;
            iCharacteristic[6][0]=2;
            iMaxPlayerLife=getSkillByIdx(0)*iPerSkillWar[0]+(iPlayerLevel-1)*iPerLevelWar[0];
            iMaxPlayerMana=getSkillByIdx(1)*iPerSkillWar[1]+(iPlayerLevel-1)*iPerLevelWar[1];
        }
        
        if (iType==PLAYER_ASSASIN)
        {
            iCharacteristic[0][1]=iAssStartStats[0];                                      //This is the life for the player
            iCharacteristic[1][1]=iAssStartStats[1];                                      //This is the mana for the player, the mana is based on this value
            iCharacteristic[2][1]=iAssStartStats[2];                                     //This is the skill which will defines the player's damage
            iCharacteristic[3][1]=iAssStartStats[3];
            iCharacteristic[5][0]=5;
            iCharacteristic[6][0]=1;
            iMaxPlayerLife=getSkillByIdx(0)*iPerSkillAss[0]+(iPlayerLevel-1)*iPerLevelAss[0];
            iMaxPlayerMana=getSkillByIdx(1)*iPerSkillAss[1]+(iPlayerLevel-1)*iPerLevelAss[1];
        }
        
        // Refills life and mana to the new max values.
        setPlayerMaxStats();
    }
    
    static int getStartSkillDelta(int iIdx)
    {
        int iVal=0;
        
        if (iPlayerType==PLAYER_MAG)
            iVal=iMagStartStats[iIdx];
        
        if (iPlayerType==PLAYER_WARRIOR)
            iVal=iWarStartStats[iIdx];
        
        if (iPlayerType==PLAYER_ASSASIN)
            iVal=iAssStartStats[iIdx];
        
        return iVal;
    }
    
    /**
     * Warriors copy both attack and shield into column 2, assassins copy only attack, and mages
     * copy neither. Max life and mana are then recomputed with the current level, which refills
     * both. The player gains iNb-2 level points, for example 2 when iNb is 4.
     */
    static void distributePoint(int iNb)             
    {
        if (iPlayerType==PLAYER_WARRIOR)
        {
           iCharacteristic[2][2]= iCharacteristic[2][1];
           iCharacteristic[3][2]= iCharacteristic[3][1];
        }
        
        if (iPlayerType==PLAYER_ASSASIN)
        {
            iCharacteristic[2][2]=iCharacteristic[2][1];
        }
        
        
        redistributeLifePoint();
        redistributeManaPoint();
        
        
            iPlayerStats[PLAYER_LEVEL_POINTS]+=iNb-2;
        
    }
    
    /**
     * Example: a warrior at level 3 with 12 life points and no club has 12*26 + 2*60 = 432 max
     * life. The call ends by refilling life and mana.
     */
    static void redistributeLifePoint()
    {
        if (iPlayerType==PLAYER_MAG)
            iMaxPlayerLife=getSkillByIdx(0)*iPerSkillMag[0]+(iPlayerLevel-1)*iPerLevelMag[0];
        
        if (iPlayerType==PLAYER_WARRIOR)
            iMaxPlayerLife=getSkillByIdx(0)*iPerSkillWar[0]+(iPlayerLevel-1)*iPerLevelWar[0];
        
        if (iPlayerType==PLAYER_ASSASIN)
            iMaxPlayerLife=getSkillByIdx(0)*iPerSkillAss[0]+(iPlayerLevel-1)*iPerLevelAss[0];
        
       setPlayerMaxStats();
    }
    
    static void redistributeManaPoint()
    {
        if (iPlayerType==PLAYER_MAG)
            iMaxPlayerMana=getSkillByIdx(1)*iPerSkillMag[1]+(iPlayerLevel-1)*iPerLevelMag[1];
        
        if (iPlayerType==PLAYER_WARRIOR)
            iMaxPlayerMana=getSkillByIdx(1)*iPerSkillWar[1]+(iPlayerLevel-1)*iPerLevelWar[1];
        
        if (iPlayerType==PLAYER_ASSASIN)
            iMaxPlayerMana=getSkillByIdx(1)*iPerSkillAss[1]+(iPlayerLevel-1)*iPerLevelAss[1];
        
        setPlayerMaxStats();
    }
    
    public static int returnBaseStep()
    {
        if (iPlayerType==PLAYER_WARRIOR)
            return iPerSkillWar[2];
        
        if (iPlayerType==PLAYER_ASSASIN)
            return iPerSkillAss[2];
        
        if (iPlayerType==PLAYER_MAG)
            return iPerSkillMag[2];
        
        return 0;
    }
    
    public static int returnPerLevelStep()
    {
        if (iPlayerType==PLAYER_WARRIOR)
            return iPerLevelWar[2];
        
        if (iPlayerType==PLAYER_ASSASIN)
            return iPerLevelAss[2];
        
        if (iPlayerType==PLAYER_MAG)
            return iPerLevelMag[2];
        
        return 0;
    }
    
    /**
     * Attack before block count, boost, enemy shield, berserk and level gap. For example, a
     * warrior with 10 attack at level 2 has 120 + 10 = 130.
     */
    static int getPlayerDamage()
    {
        int iStep=returnBaseStep();
        int iPerLevel=returnPerLevelStep();
        
        int iBaseSkillDamage=getSkillByIdx(2)*iStep;
        int iBaseLevelDamage=(iPlayerLevel-1)*iPerLevel;
        
        return iBaseSkillDamage+iBaseLevelDamage;
    }
    
    /**
     * Preview of the attack formula for a given level. It includes the block benefit and enemy
     * shield but leaves out boost, berserk and the level-gap adjustment used when the projectile
     * lands. One block gives 0.
     */
    static int returnBaseAttackLevel(int iBlock,int iLevel)
    {    
        int iValue=0;
            
        if (iBlock==1)
            iValue=0;
        else
        {
            int iStep=returnBaseStep();
            int iPerLevel=returnPerLevelStep();

            int iBaseSkillDamage=getSkillByIdx(2)*iStep;
            int iBaseLevelDamage=(iLevel-1)*iPerLevel;

            int iBlockBenefit=(iBlock-3)*iBaseSkillDamage/5;

            int iBaseAttack=iBaseSkillDamage+iBaseLevelDamage+iBlockBenefit;

            int iShieldedDmg=Enemies.getShieldSkill()*iBaseAttack/200;
            
            iValue=iBaseAttack-iShieldedDmg;
        }
            
        return iValue;
    }
    
    /**
     * Same as returnBaseAttackLevel at the player's current level.
     */
    static int returnBaseAttack(int iBlock)
    {
        int iValue=0;
        
        if (iBlock==1)
            iValue=0;
        else
        {
            int iStep=returnBaseStep();
            int iPerLevel=returnPerLevelStep();

            int iBaseSkillDamage=getSkillByIdx(2)*iStep;
            int iBaseLevelDamage=(iPlayerLevel-1)*iPerLevel;

            int iBlockBenefit=(iBlock-3)*iBaseSkillDamage/5;

            int iBaseAttack=iBaseSkillDamage+iBaseLevelDamage+iBlockBenefit;

            int iShieldedDmg=Enemies.getShieldSkill()*iBaseAttack/200;
            
            iValue=iBaseAttack-iShieldedDmg;
        }
            
        return iValue;
    }
    
    /**
     * Folds the round's score into the total, clamps the total at 0, and clears the round score.
     */
    public static void addScore()
    {
        iTotalScore+=iScoreIncrement;
        
        if (iTotalScore<0)
            iTotalScore=0;
        
        iScoreIncrement=0;
    }
    
    public static void addIncrement(int iValue)
    {
        iScoreIncrement+=iValue;
    }
    
    public static void resetScore()
    {
        iTotalScore=0;
    }
    
    public static void initSpellInv()
    {
        iSpells[0]=null;
        iSpells[1]=null;
    }
    
    /**
     * Equipping marks the spell as owned. Passing null empties the slot without clearing any owned
     * flag.
     */
    public static void setLeftHandSpell(ShopItem sItem)
    {
        iSpells[0]=sItem;
        
        if (iSpells[0]!=null)
            setSpellOwned(iSpells[0].getIndex(),1);
    }
    
    public static void setRightHandSpell(ShopItem sItem)
    {
        iSpells[1]=sItem;
        
        if (iSpells[1]!=null)
        setSpellOwned(iSpells[1].getIndex(),1);
    }
    
    public static ShopItem getLeftHandSpell()
    {
        return iSpells[0];
    }
    
    public static ShopItem getRightHandSpell()
    {
        return iSpells[1];
    }
}
