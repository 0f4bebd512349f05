package sk.minotra.magicheroes;

import javax.microedition.lcdui.Graphics;

public class Particles
{
//Lightweight singleton particle manager. Particles are kept in plain int arrays, positions use fixed point math
//and are converted to screen int values when painted.

    static Particles pInstance = null;

    /**
     * A fixed pool. createParticle returns -1 when every slot is in use.
     */
    final int MAX_PARTICLES = 50;
//------------------------
    final int INT_NULL = -1979; //marker for an unused particle slot

    int[] aiPartLayer;

    /**
     * The floor, in fixed point, compared with afpPartY. It stays 0 until set.
     */
    public int fpBottom;

    /**
     * afpPartX doubles as the free-slot marker. Freeing a slot does not clear the other arrays.
     */
    int[] afpPartX;
    int[] afpPartY;
    int[] afpPartVelX;
    int[] afpPartVelY;
    int[] afpPartAccX;
    int[] afpPartAccY;
    int[] aiPartCol;
    int[] aiPartSize;
    int[] aiPartLife;
	int[] aiPartLifeInit;
//------------------------

    public static Particles getInstance()
    {
        if(pInstance == null)
        {
            pInstance = new Particles();
        }

        return pInstance;
    }

   /**
    * The next getInstance builds a new pool, which again needs reset().
    */
   public static void releaseInstance()
    {
        if(pInstance != null)
        {
            pInstance=null;
            System.gc();
        }
    }

    /**
     * The arrays start at 0, not INT_NULL, so no slot counts as free until reset() runs.
     */
    public Particles()
    {
        aiPartLayer= new int[MAX_PARTICLES];

        afpPartX = new int[MAX_PARTICLES];
        afpPartY = new int[MAX_PARTICLES];
        afpPartVelX = new int[MAX_PARTICLES];
        afpPartVelY = new int[MAX_PARTICLES];
        afpPartAccX = new int[MAX_PARTICLES];
        afpPartAccY = new int[MAX_PARTICLES];
        aiPartCol = new int[MAX_PARTICLES];
        aiPartSize = new int[MAX_PARTICLES];
        aiPartLife = new int[MAX_PARTICLES];
		aiPartLifeInit = new int[MAX_PARTICLES];

    }

    public  void reset()
    {
        //set all particles particle marked as null to reset the system
        for(int iCnt=MAX_PARTICLES-1;iCnt>=0;iCnt--)
        {
            afpPartX[iCnt] = INT_NULL;
        }

    }

/**
 * Frees the highest-numbered active slot and returns its index, or -1 when none is active. Only x
 * is cleared, so the caller must refill the slot.
 */
int forceParticleIdx()
{
    //take over the last active particle slot
    for(int iCnt=MAX_PARTICLES-1;iCnt>=0;iCnt--)
    {
        if(afpPartX[iCnt] != INT_NULL)
        {
            afpPartX[iCnt] = INT_NULL;
            return iCnt;
        }
    }

    return -1;
}

int createParticle(int Layer,int iX,int iY,int FP_VelX, int FP_VelY, int FP_AccX, int FP_AccY,int Col, int iSize)
{
    // Scales speeds by width over 240: 65536 at 240 wide, 131072 at 480 wide.
    final int FP_Mul = 0x00010000*Defines.WIDTH/240;

    for(int iCnt=MAX_PARTICLES-1;iCnt>=0;iCnt--)
    {
        if(afpPartX[iCnt] == INT_NULL)
	    {
	    //we have our particle index, now  fill in the data
	    aiPartLayer[iCnt] = Layer;
	    afpPartX[iCnt] = Fixed.intToFixed(iX);
	    afpPartY[iCnt] = Fixed.intToFixed(iY);
            afpPartVelX[iCnt] = Fixed.mul(FP_VelX,FP_Mul);
            afpPartVelY[iCnt] = Fixed.mul(FP_VelY,FP_Mul);
            afpPartAccX[iCnt] = Fixed.mul(FP_AccX,FP_Mul);
            afpPartAccY[iCnt] = Fixed.mul(FP_AccY,FP_Mul);
            aiPartCol[iCnt] = Col;
            aiPartSize[iCnt] = iSize;

            // Life only drops while the particle sits on the floor.
            aiPartLife[iCnt] = 10+Common.getRandomUInt(3);
			aiPartLifeInit[iCnt]=aiPartLife[iCnt];
            return iCnt;
        }
    }

    return -1;
}

    public void update()
    {
        //we traverse through each used particle and update its position and velocity
        for(int iCnt=MAX_PARTICLES-1;iCnt>=0;iCnt--)
        {
            if(afpPartX[iCnt] == INT_NULL)
                continue;

            if(aiPartLife[iCnt] <= 0)
            {
                //dead.. blank the thingy
                afpPartX[iCnt] = INT_NULL;
                afpPartY[iCnt] = INT_NULL;
                aiPartLayer[iCnt] = INT_NULL;
                continue;
            }

            // Position moves with the old velocity before acceleration is added.
            afpPartX[iCnt] += afpPartVelX[iCnt];
            afpPartY[iCnt] += afpPartVelY[iCnt];

            afpPartVelX[iCnt] += afpPartAccX[iCnt];
            afpPartVelY[iCnt] += afpPartAccY[iCnt];

            //on hitting the bottom the particle loses life and horizontal speed
            if(afpPartY[iCnt] >= fpBottom)
            {
                // Each frame on the floor costs one life. The particle is clamped there and its X
                // speed halves, for example 1000, then 500, then 250.
                --aiPartLife[iCnt];

                afpPartY[iCnt] = fpBottom;

                afpPartVelX[iCnt] = afpPartVelX[iCnt]/2;
				afpPartAccX[iCnt]=0;
            }
        }
    }

    public void paint(Graphics pG,  int iLayer, int iDspX, int iDspY/* screen positons */)
    {
	for(int iCnt=MAX_PARTICLES-1;iCnt>=0;iCnt--)
	{
	    if(afpPartX[iCnt]!=INT_NULL && aiPartLayer[iCnt]==iLayer)
        {
        // Only the requested layer is drawn, offset by the view position.
        final int iPosX = Fixed.fixedToInt(afpPartX[iCnt]) - iDspX;
        final int iPosY = Fixed.fixedToInt(afpPartY[iCnt]) - iDspY;
	    pG.setColor(aiPartCol[iCnt]);
	    pG.fillRect(iPosX,iPosY,aiPartSize[iCnt],aiPartSize[iCnt]);
	    }
    }
    }

    int activeParticles()
    {
        int iCnt  = 0;

        for(int i  = MAX_PARTICLES-1;i>=0;i--)
            if(afpPartX[i] != INT_NULL)
                iCnt++;

        return iCnt;
    }

public void createSplash(int iPosX, int iPosY, int iCol)
{
int iParticlesCount = 15;

int iSize = 2+Common.getRandomUInt(3);
// 480x854 and all other sizes keep the smallest size.
if ((Defines.WIDTH==360) && (Defines.HEIGHT==640))
	iSize = 3+Common.getRandomUInt(4);
	if ((Defines.WIDTH==480) && (Defines.HEIGHT==800))
	iSize = 4+Common.getRandomUInt(6);
for(int i=iParticlesCount-1; i>=0;i--)
{
// X drag opposes the sign of FP_VelX, and an X speed of 0 gets the positive value.
final int FP_VelX = Fixed.intToFixed(Common.getRandomInt(100)) / 30;
final int FP_VelY = -Fixed.intToFixed(50+Common.getRandomInt(50)) / 25 ;
createParticle(1 , iPosX+Common.getRandomInt(iSize)
, iPosY+Common.getRandomInt(iSize), FP_VelX, FP_VelY, (FP_VelX>0?-655:655),  104856 ,iCol, iSize);//bit of drag
}
}


void createVolcanoSmoke()
{
}

}
