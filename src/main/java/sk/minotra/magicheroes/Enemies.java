/*
 * Holds the state of the one opposing fighter in a duel as static fields, and drives its
 * animation, healing, mana, shield and attacks. update() runs once per tick: it advances a shared
 * frame counter, dispatches on the status to the stand, attack or hit handler, then advances the
 * projectile, selection ring, shield and floating-text animations, which paint() later draws.
 * prepareEnemy must run before each fight, because it derives maximum life and mana from level and
 * class through initStats and resets the counters. Damage to the player is computed in
 * decreasePlayerLife and handed to OnePlayer, which also receives negative "increment" adjustments
 * from most enemy actions.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Graphics;

public class Enemies {

    static final int ENEMY_WARRIOR = 0;
    static final int ENEMY_MAGICAN = 1;
    static final int ENEMY_ACTION = 1;
    /**
     * Equal to STATUS_STANDING (2), so a standing enemy is handled by enemyStand in update().
     */
    static final int ENEMY_WAITING = 2;
    /**
     * ENEMY_ACTION and ENEMY_ACTION_DONE belong to iActualEnemyState, which is separate from the
     * attack/hit/standing status.
     */
    static final int ENEMY_ACTION_DONE = 0;
    static final int STATUS_ATTACKING = 0;
    static final int STATUS_HIT = 1;
    static final int STATUS_STANDING = 2;
    static final int ENEMY_SPHERE_X = 25;
    static final int ENEMY_SPHERE_Y = 16;
    /**
     * Small per-sprite-frame wobble of the sphere, set only for Resources.iEnemyType 3.
     */
    private static int iSphereX, iSphereY;
    // enemy state
    private static int iActualEnemyStatus = ENEMY_WAITING; // start from standing
    private static int iActualEnemyState = ENEMY_ACTION_DONE;
    //AI types
    static final int ARTIFICIAL_INTELLIGENCE_RANDOM = 0;
    static final int ARTIFICIAL_INTELLIGENCE_RANDOFENS = 1;
    static final int ARTIFICIAL_INTELLIGENCE_MAXIMUM = 2;
    static final int ARTIFICIAL_INTELLIGENCE_ADAPTIVE = 3;
    static final int ARTIFICIAL_INTELLIGENCE_DEFENSIVE = 4;
    static final int ARTIFICIAL_INTELLIGENCE_OFENSIVE = 5;
    static final int ARTIFICIAL_INTELLIGENCE_BASIC = 6;
    public static int iSelectedAI = 0;
    public static int pressedY = 0;
    /**
     * Animation counter that ping-pongs through iIncrement; paint() shows sprite frame
     * iActualFrame >> 2.
     */
    private static int iActualFrame = 0;
    private static int iIncrement = 1;
    private static int iPosX = 140;
    private static int iPosY = 7;
    /**
     * Sprite offset from iPosX/iPosY during an attack; setEnemyStatus resets it to 0 when the
     * enemy stands or is hit.
     */
    private static int iDiffX = 0;
    private static int iDiffY = 0;
    private static int iSphereF = 0;
    private static int iMaxLife = 10;
    private static int iActualLife = 10;
    private static int iMaxMana = 10;
    private static int iActualMana = 10;
    /**
     * Base for returnLifeBenefit, set through setPlayerBaseDamage.
     */
    private static int iPlayerDamage = 0;
    private static int iActualShield = 0;
    private static int iMaxShield = 100;
    private static boolean bShieldexist = false;
    private static boolean bEnemyAttacking = false;
    private static int iShieldInc = -1;
    private static int iShieldFrame = 15;
    /**
     * Block count used by decreasePlayerLife; 3 is neutral, and each block above 3 adds a fifth of
     * the skill damage.
     */
    private static int iAttackMultiplier = 0;
    private static int iActualLevel = 1;
    private static int iCounter = 0;
    private static int iPosTextY = 200;
    private static int iAlphaText = 255;
    static String strLife = "";
    static boolean bShowLife = false;
    private static int iStartAngle = 0;
    /**
     * Horizontal offset of the flying projectile, moving negative (left) toward the player.
     */
    private static int iActualAttackPosition = 0;
    private static int iActualAttackFrame = 0;
    private static int iAttackIncrement = 12;
    private static boolean bEarthquake = false;
    /**
     * Before prepareEnemy sets 66% of maximum mana, this large cost keeps bCanEnemyUseSpell false
     * for ordinary mana values.
     */
    private static int iActualSpellCost = 999;
    private static int iManaSkill = 0;
    private static int iLifeSkill = 0;
    private static int iAttackSkill = 0;
    private static int iShieldSkill = 0;
    private static int iSkillCost = 0;
    /**
     * 1 normally, doubled by each startBerserkMode; it divides healing and multiplies damage
     * dealt.
     */
    private static int iBerserk = 1;
    /**
     * Ensures the smash of enemy type 2 damages only once per attack, even though the player-hit
     * effect repeats.
     */
    private static int iHitCounter = 0;
    /**
     * Class of the enemy (ENEMY_WARRIOR or ENEMY_MAGICAN), which picks the stat tables;
     * Resources.iEnemyType instead picks the visual attack style 0..4.
     */
    private static int iEnemyType = 0;
    /**
     * First frame of the sphere's frame group: 4 at rest, 2 while the projectile is in flight, 0
     * after playerHit.
     */
    private static int iBaseFrame = 4;
    /**
     * Boost points, capped at 10 by increaseBoost; each point is worth 10% in getBoostPerc.
     */
    private static int iBoost = 0;
    private static int iShieldPosX = 0;
    static final int BASE_WARRIOR_LIFE = 100;
    static final int BASE_WARRIOR_MANA = 80;
    static final int BASE_MAGICAN_LIFE = 80;
    static final int BASE_MAGICAN_MANA = 100;
    static final int DELTA_WARRIOR_LIFE = 5;
    static final int DELTA_WARRIOR_MANA = 3;
    static final int DELTA_MAGICAN_LIFE = 3;
    static final int DELTA_MAGICAN_MANA = 5;
    /**
     * Starting skill points at level 1, indexed life, mana, attack, shield, as read by initStats.
     */
    public static int[] iWarriorStats = {10, 5, 10, 5}; // life, mana, attack, shield
    public static int[] iMagicanStats = {5, 10, 5, 10}; // life, mana, attack, shield
    static final int DELTA_LIFE_WAR = 25;
    static final int DELTA_MANA_WAR = 15;
    static final int DELTA_PERSKILL_WAR = 15;
    static final int DELTA_LIFE_MAG = 15;
    static final int DELTA_MANA_MAG = 25;
    static final int DELTA_PERSKILL_MAG = 20;
    /**
     * Per-level and per-skill multipliers indexed like the stats: index 0 gives maximum life, 1
     * maximum mana, 2 attack damage.
     */
    static int iPerLevelMag[] = {70, 30, 10, 0};
    static int iPerLevelWar[] = {60, 20, 10, 0};
    static int iPerSkillMag[] = {30, 26, 12, 0};
    static int iPerSkillWar[] = {26, 40, 12, 0};

    static void update() {
        // The frame moves before the handlers check it, so they compare against the value for this
        // tick.
        iActualFrame += iIncrement;
        // update enemy stand
        if (iActualEnemyStatus == ENEMY_WAITING) {
            enemyStand();
        }
        // update enemy attack
        if (iActualEnemyStatus == STATUS_ATTACKING) {
            enemyAttack();
        }
        // update enemy hit
        if (iActualEnemyStatus == STATUS_HIT) {
            enemyHit();
        }
        // These animations run whatever the status, so a projectile keeps flying after the attack
        // pose has already returned to standing.
        bitterMoveLeft();
        selectionAnimation();
        shieldAnimation();
        updatePlayerAttack();
        updateLifeDecrease();
    }

    static void enemyStand() {
        // Clears the action flag only when the idle cycle passes frame 10, so the ENEMY_ACTION set
        // by an attack or hit stays visible for part of the idle loop.
        if (iActualFrame == 10 && getState() == ENEMY_ACTION) {
            setState(ENEMY_ACTION_DONE);
        }
        // Bouncing at >10 and <1 keeps the idle frame in 0..11, which means sprite frames 0..2.
        if (iActualFrame > 10) {
            iIncrement *= -1;
        }
        if (iActualFrame < 1) {
            iIncrement *= -1;
        }
        if (Resources.iEnemyType == 3) {
            int iSpriteFrame = iActualFrame >> 2;
            // iSphereF cycles 0..5, and paintSphere adds iSphereF >> 1 (0..2) to the base frame.
            if (++iSphereF > 5) {
                iSphereF = 0;
            }
            if (iSpriteFrame == 0) {
                iSphereX = 1;
                iSphereY = 0;
            }
            if (iSpriteFrame == 1) {
                iSphereX = 0;
                iSphereY = 0;
            }
            if (iSpriteFrame == 2) {
                iSphereX = 0;
                iSphereY = 1;
            }
        }
    }

    /**
     * Starting from frame 16 with step +1, the ticks reach 17, 18, 19 (melee hit), 20, 21, 22 and
     * then 23, where the step turns negative and the attack finishes. That makes seven ticks per
     * attack.
     */
    static void enemyAttack() {
        setState(ENEMY_ACTION);
        if (iActualFrame > 22) {
            iIncrement *= -1;
        }
        if (iActualFrame < 1) {
            iIncrement *= -1;
        }
        // The check follows the reversal, so it fires on the same tick that frame 23 flips the
        // step. The return skips hitAttack on that tick.
        if (iActualFrame == 23 && iIncrement < 0) {
            magicAttack();
            if (Resources.iEnemyType == 2) {
                bEarthquake = true;
            }
            iHitCounter = 0;
            // The status becomes standing here, but a projectile started by magicAttack is still
            // resolved later by updatePlayerAttack.
            setEnemyStatus(Enemies.STATUS_STANDING);
            return;
        }
        if (iActualFrame == 19) {
            meeleAttack();
        }
        hitAttack();
    }

    /**
     * From frame 12 the hit runs 13, 14, 15 (reverse), 14, 13, 12, 11, 10, then stands again, so
     * it lasts eight ticks.
     */
    static void enemyHit() {
        setState(ENEMY_ACTION);
        if (iActualFrame > 14) {
            iIncrement *= -1;
        }
        if (iActualFrame < 1) {
            iIncrement *= -1;
        }
        if (iActualFrame == 10 && iIncrement < 0) {
            setEnemyStatus(STATUS_STANDING);
        }
    }

    /**
     * Each branch puts frame, step and offsets where the matching handler expects them; a status
     * other than 0, 1 or 2 changes nothing.
     */
    static void setEnemyStatus(int status) {
        if (status == STATUS_STANDING) {
            iDiffX = 0;
            iDiffY = 0;
            iIncrement = 1;
            iActualFrame = 0;
            iActualEnemyStatus = status;
        } else if (status == STATUS_HIT) {
            iDiffX = 0;
            iDiffY = 0;
            iIncrement = 1;
            iActualFrame = 12;
            iActualEnemyStatus = status;
            genrateBlood();
            SoundManager.playSfx("hit.wav");
        } else if (status == STATUS_ATTACKING) {
            iActualAttackPosition = 0;
            iAttackIncrement = 12;
            if (Resources.iEnemyType == 0) {
                iDiffX = -9;
                iDiffY = -1;
            }
            if (Resources.iEnemyType == 3) {
                // Type 3 fires its projectile from 22 px to the right and faster (15 px per tick),
                // so it covers more distance in about the same number of ticks.
                iActualAttackPosition = 22;
                iAttackIncrement = 15;
                iDiffX = -7;
                iDiffY = 2;
            }
            if (Resources.iEnemyType == 1) {
                iDiffX = -56;
                iDiffY = -4;
            }
            if (Resources.iEnemyType == 2) {
                iDiffX = -2;
                iDiffY = -15;
            }
            if (Resources.iEnemyType == 4) {
                iDiffX = -15;
                iDiffY = -12;
            }
            // Frame 16 is where enemyAttack's seven-tick sequence starts.
            iActualFrame = 16;
            iIncrement = 1;
            iActualEnemyStatus = status;
        }
    }

    static int getEnemyStatus() {
        return iActualEnemyStatus;
    }

    static boolean isDead() {
        return (iActualLife <= 0);
    }

    static int getBoostBenefit(int val) {
        // Gives half of val scaled by the boost percentage. For val 74 at boost 4: 37 * 40 / 100 =
        // 14.
        int valPerc = (val * 50 / 100);
        return getBoostPerc() * valPerc / 100;
    }

    static void decreaseLife(int value) {
        // An active shield absorbs the whole hit, whatever its size, and is used up by it.
        if (bShieldexist) {
            iActualShield = 0;
            bShieldexist = false;
        } else {
            if (!bShieldexist) {
                iActualLife -= value;
                if (iActualLife <= 0) {
                    iActualLife = 0;
                }
            }
            // The amount is negated so that the floating text reads as a loss.
            generateLifeDecrease(-value);
        }
    }

    static void generateLifeDecrease(int iLife) {
        // Integer.toString already includes the minus sign for negatives; a zero shows as "0" and
        // a gain as "+ N".
        if (iLife <= 0) {
            strLife = "" + Integer.toString(iLife);
        }
        if (iLife > 0) {
            strLife = "+ " + Integer.toString(iLife);
        }
        bShowLife = true;
        // The text starts 15 px above the sprite's bottom edge and then rises and fades in
        // updateLifeDecrease.
        iPosTextY = iPosY + iDiffY + Resources.sprEnemyTest.getHeight() - 15;
        iAlphaText = 255;
    }

    /**
     * Heals using a base of 60% of the level damage. At level 1 the base is 120 * 6 / 10 = 72;
     * with value 3 and life skill 10 it becomes 72 + 0 + 720 / 250 = 74. With no boost and no
     * berserk that heals 74 and gives OnePlayer an increment change of -37.
     */
    static void setEnemyLife(int value) {
        int iBaseLife = getBaseDamagePerLevel(iActualLevel);

        iBaseLife = (iBaseLife * 6 / 10);
        int iAddLife = (iBaseLife + (value - 3) * iBaseLife / 20 + (iLifeSkill * iBaseLife / 250));
        int iAddVal = iAddLife + getBoostBenefit(iAddLife);

        generateLifeDecrease(iAddVal / iBerserk);
        OnePlayer.addIncrement(-(iAddVal >> 1)); // decrease increment
        // Berserk divides the heal; the floating text above shows the same divided amount.
        iActualLife += iAddVal / iBerserk;
        if (iActualLife >= iMaxLife) {
            iActualLife = iMaxLife;
        }
    }

    static void setEnemyMana(int value) {
        // Example for maximum mana 200, value 4 and mana skill 5: 20 + 10 + 4 = 34. Only half of
        // the boosted amount (17) is restored, while the increment change uses the unboosted 34 >>
        // 1.
        int iAddMana = (iMaxMana / 10 + iMaxMana * (value - 3) / 20 + (iManaSkill * iMaxMana / 250));
        int iAddVal = iAddMana + getBoostBenefit(iAddMana);

        OnePlayer.addIncrement(-(iAddMana >> 1)); // decrease increment
        iActualMana += iAddVal >> 1;
        if (iActualMana >= iMaxMana) {
            iActualMana = iMaxMana;
        }
    }

    static int getEnemyLifePerc() {
        // Returns the empty part of the life bubble in pixels. With a bubble height of 40 and 50%
        // life, that is 40 - 20 = 20. Maximum life must be non-zero.
        int perc = ((iActualLife * 100) / iMaxLife);
        return Resources.iBubleHeight - (Resources.iBubleHeight * perc / 100);
    }

    static int returnManaPerc() {
        return (iActualMana * 100) / iMaxMana;
    }

    static int returnSkillCost() {
        return iSkillCost;
    }

    static String getEnemyMana() {
        return Integer.toString(iActualMana);
    }

    static int getEnemyMn() {
        return iActualMana;
    }

    static void stoleShield() {
        bShieldexist = false;
        iActualShield = 0;
    }

    static int decreaseLifePerc(int perc) {
        // Takes perc percent of the current life and returns it. For perc in 0..100 the result
        // can't go below zero, so no clamp follows.
        int iLifeDecrease = (getEnemyLfe() * perc) / 100;
        iActualLife -= iLifeDecrease;
        return iLifeDecrease;
    }
// procentuel mana odpijanie

    static int decreaseManaPerc(int perc) {
        int iMAnaDecrease = (getEnemyMn() * perc) / 100;
        iActualMana -= iMAnaDecrease;
        return iMAnaDecrease;
    }
// procentualny stratY shieldu

    static void decreaseShield() {
        // Removes a random part of the shield points chosen by Common.getRandomUInt; bShieldexist
        // is left as it is.
        if (iActualShield != 0) {
            iActualShield -= Common.getRandomUInt(iActualShield);
        }
    }

    static int getEnemyManaPerc() {
        return Resources.iBubleHeight - ((Resources.iBubleHeight * iActualMana) / iMaxMana);
    }

    static String getEnemyLife() {
        return Integer.toString(iActualLife);
    }

    static int getEnemyLfe() {
        return iActualLife;
    }

    static void paint(Graphics g, boolean bActive) {
        if (bActive) {
            g.setColor(0xff0000);
            // The two 330-degree arcs are 1 px apart to draw a thicker ring, and the 30-degree gap
            // makes the rotation by iStartAngle visible.
            g.drawArc(iPosX + Resources.iEnemyTestW - Resources.sprPlayer.getWidth() - 6 - Resources.SHIELD_POS_X, OnePlayer.PLAYER_POSITION_Y + Resources.sprEnemyTest.getHeight() - 6, Resources.sprPlayer.getWidth(), 11, iStartAngle, 330);
            g.drawArc(iPosX + Resources.iEnemyTestW - Resources.sprPlayer.getWidth() - 5 - Resources.SHIELD_POS_X, OnePlayer.PLAYER_POSITION_Y + Resources.sprEnemyTest.getHeight() - 6, Resources.sprPlayer.getWidth(), 11, iStartAngle, 330);
        }
        if (Resources.sprEnemyTest != null) {
            // The projectile is drawn before the enemy sprite, so it appears behind it.
            if (bEnemyAttacking) {
                paintAttack(g);
            }
            Resources.sprEnemyTest.setFrame(iActualFrame >> 2);
            Resources.sprEnemyTest.setPosition(iPosX + iDiffX, iPosY + iDiffY + pressedY);
            Resources.sprEnemyTest.paint(g);

            paintLifeDecrease(g);
            paintSphere(g);
            if (bShieldexist) {
                // Resets the clip to the full screen so that the shield can draw outside any
                // earlier clip.
                g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
                iShieldPosX = iPosX + iDiffX + Resources.sprEnemyTest.getWidth() - Resources.sprPlayer.getWidth() - Resources.sprEnemyShield.getWidth() - Resources.SHIELD_POS_X;
                // iShieldFrame runs 0..16, giving shield frames 0..5.
                Resources.sprEnemyShield.setFrame(iShieldFrame / 3);
                Resources.sprEnemyShield.setPosition(iShieldPosX, iPosY + iDiffY + pressedY);
                Resources.sprEnemyShield.paint(g);
            }
            generateParticles(g);
        }
    }

    static void generateParticles(Graphics g) {
        // Particles advance once per paint() call, not once per update().
        Particles.getInstance().update();
        Particles.getInstance().paint(g, 1, 0, 0);
    }

    static void genrateBlood() {
        Particles.getInstance().createSplash(iPosX + iDiffX + Resources.sprEnemyTest.getWidth() / 2, iPosY + iDiffY + Resources.sprEnemyTest.getHeight() / 2, 0xff0000);
    }

    static void paintSphere(Graphics g) {
        if (Resources.sprAttackOfEnemy1 != null) {
            // Adding iActualAttackPosition makes the sphere travel along with the projectile.
            int iSphX = iPosX + iDiffX + ENEMY_SPHERE_X + iSphereX + iActualAttackPosition;
            int iSphY = (iPosY + iDiffY + ENEMY_SPHERE_Y + iSphereY);

            Resources.sprAttackOfEnemy1.setFrame(iBaseFrame + (iSphereF >> 1));
            Resources.sprAttackOfEnemy1.setPosition(iSphX, iSphY);
            Resources.sprAttackOfEnemy1.paint(g);
        }
    }

    static void paintAttack(Graphics g) {
        if (Resources.sprAttackOfEnemy != null) {
            Resources.sprAttackOfEnemy.setFrame(iActualAttackFrame);
            Resources.sprAttackOfEnemy.setPosition(iPosX + iDiffX + iActualAttackPosition, Resources.ENEMY_ATTACK_POS_Y);
            Resources.sprAttackOfEnemy.paint(g);
        }
    }
//************* POCA UTOKU NEPRIATELOV *******************************
// magicka utok....

    static void magicAttack() {
        // Enemy types 0 and 3 attack with a projectile; the damage arrives later through
        // updatePlayerAttack.
        if (Resources.iEnemyType == 0 || Resources.iEnemyType == 3) {
            bEnemyAttacking = true;
        }
    }

    static void meeleAttack() {
        // Types 1 and 4 deal damage directly at frame 19.
        if (Resources.iEnemyType == 1 || Resources.iEnemyType == 4) {
            decreasePlayerLife();
            playerHit();
        }
    }

    static void hitAttack() {
        if (Resources.iEnemyType == 2) {
            // Type 2 starts 15 px up and falls 4 px per tick: -11, -7, -3, then 1 lands. Damage
            // happens once because of iHitCounter, but later ticks repeat playerHit.
            iDiffY += 4;
            if (iDiffY >= 0) {
                if (iHitCounter == 0) {
                    iHitCounter++;
                    decreasePlayerLife();
                }
                playerHit();
                iDiffY = 0;
            }
        }
    }

    static void updatePlayerAttack() {
        if (bEnemyAttacking) {
            // From 0 at 12 px per tick: -12, -24, -36, -48, -60 (slows to 6 px and hits), -66
            // (hits again), -72 (resets and deals damage).
            iActualAttackPosition -= iAttackIncrement;
            // This is tested first so that the reset sets the position to 0, which keeps the
            // checks below from firing again on the same tick.
            if (iActualAttackPosition < -70) {
                iAttackIncrement = 12;
                iActualAttackFrame = 0;
                iActualAttackPosition = 0;
                iBaseFrame = 4;
                bEnemyAttacking = false;
                decreasePlayerLife();
            }
            if (iActualAttackPosition < -59) {
                iAttackIncrement = 6;
                iActualAttackFrame = 1;
                playerHit();
            }
            if (iActualAttackPosition < 0) {
                iBaseFrame = 2;
            }
        }
    }

    static void shieldAnimation() {
        if (bShieldexist) {
            iShieldFrame += iShieldInc;
            // With step -1 from 15 the frame falls to 0, then rises to 16 and turns back,
            // ping-ponging in 0..16.
            if (iShieldFrame > 15) {
                iShieldInc *= -1;
            }
            if (iShieldFrame == 0) {
                iShieldInc *= -1;
            }
        }
    }

    static void playerHit() {
        iBaseFrame = 0;
        OnePlayer.setPlayerStatus(OnePlayer.STATUS_PLAYER_HIT);
    }

    /**
     * Damage comes from attack skill, level, blocks and boost, reduced by the player's shield
     * skill and scaled by berserk and level gap. Example for a level 1 warrior: skill 10 * 12 =
     * 120, level part 0, 3 blocks add 0, boost 0. A player shield skill of 10 removes 10 * 120 /
     * 200 = 6, leaving 114.
     */
    static void decreasePlayerLife() {
        System.out.println("---------------------------------------");
        int step = iPerSkillMag[2];
        if( iEnemyType == ENEMY_WARRIOR ) step = iPerSkillWar[2];
        int perLevel = iPerLevelMag[2];
        if( iEnemyType == ENEMY_WARRIOR ) perLevel = iPerLevelWar[2];
                
        System.out.println("iAttackSkill : "+iAttackSkill);
        System.out.println("step: "+step);
        System.out.println("perLevel: "+perLevel);
        int iBaseSkillDamage = (iAttackSkill * step);
        int iBaseLevelDamage = (iActualLevel - 1) * perLevel;
        int iBlockBenefit = (iAttackMultiplier - 3) * iBaseSkillDamage / 5;
        int iBoostAdd = getBoostBenefit(iBaseSkillDamage + iBaseLevelDamage + iBlockBenefit);
        int iBaseAttack = (iBaseSkillDamage + iBaseLevelDamage + iBlockBenefit + iBoostAdd);
        int iShieldedDmg = (OnePlayer.getSkillByIdx(3) * iBaseAttack / 200);
        int iFinalAttack = (iBaseAttack - iShieldedDmg) * iBerserk;
        System.out.println("iShieldedDmg: "+iShieldedDmg);
      

        int iLevelsBenefit;
        // An enemy five or more levels below the player deals nothing. Otherwise each level of
        // difference changes the damage by 20%; two levels above adds 2 * 114 / 5 = 45.
        if( getLevel() - OnePlayer.getLevel() <= -5 )
        {
            iLevelsBenefit = -iFinalAttack;
        }
        else
        {
            iLevelsBenefit = (getLevel() - OnePlayer.getLevel()) * iFinalAttack / 5;
        }
        
      
        
        System.out.println("iLevelsBenefit: "+iLevelsBenefit);
        

        iFinalAttack += iLevelsBenefit;
        
        System.out.println("final attack: "+iFinalAttack);
        // Clamped so that an outclassed enemy can never heal the player.
        if (iFinalAttack <= 0) {
            iFinalAttack = 0;
        }
        OnePlayer.addIncrement(-iFinalAttack); // decrease increment
        if (iFinalAttack <= 0) {
            OnePlayer.updatePlayerLife(0);
        } else {
            OnePlayer.updatePlayerLife(-iFinalAttack);
        }
        System.out.println("decrease life - out()");
    }

    // zisti base utok..+level+skill
    static int returnBaseAttack(int cnt) {
        if (cnt == 0) {
            return 0;
        }
       int step = iPerSkillMag[2];
        if( iEnemyType == ENEMY_WARRIOR ) step = iPerSkillWar[2];
        int perLevel = iPerLevelMag[2];
        if( iEnemyType == ENEMY_WARRIOR ) perLevel = iPerLevelWar[2];
                      
        int iBaseSkillDamage = (iAttackSkill * step);
        int iBaseLevelDamage = (iActualLevel - 1) * perLevel;
        int iBlockBenefit = (cnt - 3) * iBaseSkillDamage / 5;
        return (iBaseSkillDamage + iBaseLevelDamage + iBlockBenefit);
    }

    /**
     * Same as returnBaseAttack, but for an explicit level lvl.
     */
    static int returnBaseAttackLevel(int cnt, int lvl) {
        if (cnt == 0) {
            return 0;
        }
        int step = iPerSkillMag[2];
        if( iEnemyType == ENEMY_WARRIOR ) step = iPerSkillWar[2];
        int perLevel = iPerLevelMag[2];
        if( iEnemyType == ENEMY_WARRIOR ) perLevel = iPerLevelWar[2];
                      
        int iBaseSkillDamage = (iAttackSkill * step);
        int iBaseLevelDamage = (lvl - 1) * perLevel;
        int iBlockBenefit = (cnt - 3) * iBaseSkillDamage / 5;
        return (iBaseSkillDamage + iBaseLevelDamage + iBlockBenefit);
    }

    //boest bonus
    static void increaseBoost(int inc) {
        iBoost += inc;
        // Only the top is capped; a negative inc can push the boost below zero.
        if (iBoost > 10) {
            iBoost = 10;
        }
    }

    static int getBoost() {
        return iBoost;
    }

    static void clearBoost() {
        iBoost = 0;
    }

    static int getBoostPerc() {
        // Maps boost 0..10 to 0..100 percent.
        return (getBoost() * 100) / 10;
    }

    /**
     * Predicts what addEnemyShield would add for cnt, without boost; cnt 1 gives 0. With cnt 3 and
     * shield skill 5: 0 + 10 + 2 = 12.
     */
    static int returnShieldBenefit(int cnt) {
        if (cnt == 1) {
            return 0;
        }
        return ((cnt - 3) * 100 / 20 + 10 + ((iShieldSkill * 100) / 250));
    }

    static int returnLifeBenefit(int cnt) {
        if (cnt == 1) {
            return 0;
        }

        // The base here is 80% of the player damage set through setPlayerBaseDamage, whereas
        // setEnemyLife uses 60% of the level damage.
        int iBaseLife = iPlayerDamage * 8 / 10;
        return ((iBaseLife + (cnt - 3) * iBaseLife / 20 + (iLifeSkill * iBaseLife / 250)));
    }

    static int returnManaBenefit(int cnt) {
        if (cnt == 1) {
            return 0;
        }
        // The same formula as setEnemyMana, before boost and before halving.
        return (iMaxMana / 10 + iMaxMana * (cnt - 3) / 20 + (iManaSkill * iMaxMana / 250));
    }

    static int getEnemyX() {
        return iPosX;
    }

    static int getEnemyY() {
        return iPosY;
    }

    static int getMaxEnemyLife() {
        return iMaxLife;
    }

    /**
     * True while life is below the maximum, false at full life.
     */
    static boolean fullHealth() {
        return iActualLife < iMaxLife;
    }

    static void addEnemyShield(int value) {
        if (value < 0) {
            return;
        }
        // Value 5 with shield skill 5 gives 10 + 10 + 2 = 22 points, so five such calls fill the
        // 100 needed for an active shield.
        int iAddShield = (10 + (value - 3) * 100 / 20 + ((iShieldSkill * 100) / 250));
        int iAddVal = iAddShield + getBoostBenefit(iAddShield);
        OnePlayer.addIncrement(-(iAddVal >> 1)); // decrease increment
        iActualShield += iAddVal;
        // At 100 points the shield becomes active, is capped at 100 and costs the player extra
        // increment equal to the enemy level.
        if (iActualShield >= 100) {
            OnePlayer.addIncrement(-(iActualLevel));
            bShieldexist = true;
            iActualShield = 100;
            SoundManager.playSfx("shield.wav");
        }
    }

    static int getMaximumLife() {
        return iMaxLife;
    }

    static int returnLifePerc() {
        return ((iActualLife * 100) / iMaxLife);
    }

    static int getEnemyShield() {
        return iActualShield;
    }

    static void setState(int state) {
        iActualEnemyState = state;
    }

    static int getState() {
        return iActualEnemyState;
    }

    static void setEnemyAttackMultiplier(int iMultiplier) {
        iAttackMultiplier = iMultiplier;
    }

    static int getLevel() {
        return iActualLevel;
    }

    static void updateLifeDecrease() {
        if (bShowLife) {
            // For a screen width of 240 the alpha drops 5 and the text rises 2 px per tick, so it
            // disappears after 52 ticks.
            iAlphaText -= (Defines.WIDTH / 48);
            iPosTextY -= (Defines.WIDTH / 120);
            if (iAlphaText < 0) {
                bShowLife = false;
            }
        }
    }

    static void paintLifeDecrease(Graphics g) {
        if (bShowLife) {
            g.setColor(0xFFFFFF);
            g.setAlpha(iAlphaText);
            g.drawString(strLife, iPosX + iDiffX + 20, iPosTextY, 0);
            // Restores full opacity so that later drawing is not faded.
            g.setAlpha(255);
        }
    }

    static void selectionAnimation() {
        iStartAngle += 10;
        // Wraps after passing 360, for example 370 becomes 10.
        if (iStartAngle > 360) {
            iStartAngle -= 360;
        }
    }

    static boolean isEarthQuake() {
        return bEarthquake;
    }

    static void endEarthQuake() {
        bEarthquake = false;
    }

    static void bitterMoveLeft() {
        if (iActualEnemyStatus == STATUS_ATTACKING)
        {
                // Type 4 charges: besides its -15 start it slides 2 px left on each attacking
                // tick, and standing resets the offset.
                if (Resources.iEnemyType == 4) 
                  iDiffX -= 2;
        }
    }

    public static boolean bCanEnemyUseSpell() {
        return (iActualSpellCost <= iActualMana);
    }

    public static void decreaseMana() {
        // Clamped at 0, though callers are expected to check bCanEnemyUseSpell first.
        iActualMana -= iActualSpellCost;
        if (iActualMana <= 0) {
            iActualMana = 0;
        }
    }

    static void prepareEnemy(int iLevel, int iType, int iAI) //Enemy player
    {
        // initStats must run before life and mana are filled, because it sets the maxima they
        // copy.
        resetEnemy();
        setEnemyIntelligence(iAI);
        initStats(iLevel, iType);
        iActualLife = iMaxLife;
        iActualMana = iMaxMana;
        iActualFrame = 0;
        iIncrement = 1;
        iActualLevel = iLevel;
        iActualShield = 0;
        iMaxShield = 100;
        iShieldInc = -1;
        iShieldFrame = 15;
        bShieldexist = false;
        iPosX = Resources.iEnemyPosX;
        iPosY = Resources.iEnemyPosY;

        // A spell costs two thirds of maximum mana; a level 1 warrior with 200 mana pays 132.
        iActualSpellCost = iMaxMana * 66 / 100;
        // Level 1 gives (15 + 5) / 2 + 30 = 40, so the skill cost is 20; level 4 gives 100, cost
        // 50.
        int iManaInc = (3 * 5 * iLevel + 5 * iLevel * iLevel) / 2 + 30;
        iSkillCost = 50 * iManaInc / 100;

        setEnemyStatus(Enemies.STATUS_STANDING);
    }

    public static int getShieldSkill() {
        return iShieldSkill;
    }

    /*
     extra skill points of an enemy type for a given skill, growing with level
     */
    public static int getEnemySkillBonus( int skillIdx, int enemyType, int level )
    {
        // Bonuses come at levels 7, 14, 22, 29, 36, 43 and 50, adding 4, 4, 8, 4, 5, 9 and 8: 16
        // by level 22 and 42 from level 50. Warriors gain life and attack, magicians attack and
        // shield; every other pair gets 0.
        int retVal = 0;
        if( enemyType == ENEMY_WARRIOR )
        {
            if( skillIdx == 0 )
            {
                    if( level >= 7) retVal += 4; 
                if( level >= 14 ) retVal += 4; 
                if( level >= 22 ) retVal += 8; 
                if( level >= 29 ) retVal += 4;
                if( level >= 36 ) retVal += 5; 
                if( level >= 43 ) retVal += 9;
                if( level >= 50 ) retVal += 8; 
            }
            else if( skillIdx == 1 )
            {
                 
            }
            else if( skillIdx == 2 )
            {
                 if( level >= 7) retVal += 4; 
                if( level >= 14 ) retVal += 4; 
                if( level >= 22 ) retVal += 8; 
                if( level >= 29 ) retVal += 4;
                if( level >= 36 ) retVal += 5; 
                if( level >= 43 ) retVal += 9;
                if( level >= 50 ) retVal += 8; 
            }
            
        }
        else
        {
            if( enemyType == ENEMY_MAGICAN )
            {
                if( skillIdx == 0 )
                {
                    
                }
                else if( skillIdx == 1 )
                {

                }
                else if( skillIdx == 2 )
                {
                    if( level >= 7) retVal += 4; 
                    if( level >= 14 ) retVal += 4; 
                    if( level >= 22 ) retVal += 8; 
                    if( level >= 29 ) retVal += 4;
                    if( level >= 36 ) retVal += 5; 
                    if( level >= 43 ) retVal += 9;
                    if( level >= 50 ) retVal += 8; 
                }
                else if( skillIdx == 3 )
                {
                    if( level >= 7) retVal += 4; 
                    if( level >= 14 ) retVal += 4; 
                    if( level >= 22 ) retVal += 8; 
                    if( level >= 29 ) retVal += 4;
                    if( level >= 36 ) retVal += 5; 
                    if( level >= 43 ) retVal += 9;
                    if( level >= 50 ) retVal += 8; 
                }
            }
        }
        
        return retVal;
    }
    
    public static int getBaseDamagePerLevel( int lvl )
    {
        // Always uses the warrior tables. Level 1 gives (0 + 10) * 12 + 0 = 120; level 5 gives 14
        // * 12 + 4 * 10 = 208.
        return (lvl - 1 + iWarriorStats[2])* iPerSkillWar[2] + (lvl-1) * iPerLevelWar[2];
    }
    
    public static void initStats(int level, int type) {
        // Warriors gain life and attack every level and mana and shield every second level. At
        // level 1 this gives 10 * 26 = 260 life and 5 * 40 = 200 mana.
        if (type == ENEMY_WARRIOR) {
            iLifeSkill = iWarriorStats[0] + (level - 1) + getEnemySkillBonus( 0, type, level );
            iAttackSkill = iWarriorStats[2] + (level - 1) + getEnemySkillBonus( 2, type, level );
            System.out.println("iAttackSkill - setting: "+iAttackSkill );
            iManaSkill = iWarriorStats[1] + (level - 1) / 2 + getEnemySkillBonus( 1, type, level );
            iShieldSkill = iWarriorStats[3] + (level - 1) / 2 + getEnemySkillBonus( 3, type, level );
            iMaxLife = iLifeSkill * iPerSkillWar[0] + (level - 1 )* iPerLevelWar[0];
            iMaxMana = iManaSkill * iPerSkillWar[1] + (level - 1) * iPerLevelWar[1];
        } else if (type == ENEMY_MAGICAN) {
            iShieldSkill = iMagicanStats[3] + (level - 1) + getEnemySkillBonus( 3, type, level );
            iAttackSkill = iMagicanStats[2] + (level - 1) + getEnemySkillBonus( 2, type, level );
             System.out.println("iAttackSkill - setting: "+iAttackSkill );
            iManaSkill = iMagicanStats[1] + (level - 1) / 2 + getEnemySkillBonus( 1, type, level );
            iLifeSkill = iMagicanStats[0] + (level - 1) / 2 + getEnemySkillBonus( 0, type, level );
            System.out.println("iMagicanStats[2]: "+iMagicanStats[2]);
            System.out.println("getEnemySkillBonus(2, type, level): "+getEnemySkillBonus(2, type, level));
            iMaxLife = iLifeSkill * iPerSkillMag[0] + (level - 1) * iPerLevelMag[0];
            iMaxMana = iManaSkill * iPerSkillMag[1] + (level - 1 )* iPerLevelMag[1];
        }
        // Set even for an unknown type, which leaves the skills from the previous call.
        iEnemyType = type;
    }

    static void setEnemyIntelligence(int idxAi) {
        // Maps menu index 0, 1, 2, 3 and 6 to an AI constant; any other index keeps RANDOM.
        // RANDOFENS and DEFENSIVE are never chosen here.
        iSelectedAI = 0;
        if (idxAi == 0)
        {
            iSelectedAI = ARTIFICIAL_INTELLIGENCE_RANDOM;
        }
        if (idxAi == 1)
        {
            iSelectedAI = ARTIFICIAL_INTELLIGENCE_MAXIMUM;
        }
        if (idxAi == 2)
        {
            iSelectedAI = ARTIFICIAL_INTELLIGENCE_OFENSIVE;
        }
        if (idxAi == 3) {
            iSelectedAI = ARTIFICIAL_INTELLIGENCE_ADAPTIVE;
        }
        if (idxAi == 6)
        {
            iSelectedAI = ARTIFICIAL_INTELLIGENCE_BASIC;
        }
    }

    static void setPlayerBaseDamage(int value) {
        iPlayerDamage = value;
    }

    static void resetEnemy() {
        bShowLife = false;
        Particles.getInstance().reset();
    }

    static void startBerserkMode() {
        // Doubles on each call (1, 2, 4, …) until stopBerserkMode sets it back to 1.
        iBerserk *= 2;
    }

    static void stopBerserkMode() {
        iBerserk = 1;
    }

    static int getType() {
        // Returns the class (warrior or magician), not Resources.iEnemyType.
        return iEnemyType;
    }
}
