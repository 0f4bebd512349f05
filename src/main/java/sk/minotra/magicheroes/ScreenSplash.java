/*
 * Shows a timed splash screen that paints a background image and, once its countdown runs out or
 * the player taps or presses fire, builds the menu screen and hands control to it. The constructor
 * loads the background image with a full-colour bitmap config, sets a 3000 ms countdown and starts
 * in the company logo mode. update subtracts each tick from the countdown and calls nextMode once
 * it reaches zero or below. For either logo mode, nextMode replaces the active screen in
 * MainCanvas with a new ScreenMenu and clears the splash reference. A language list mode draws the
 * names from Globals.strLanguages and moves a wrapped selection with the up and down keys or a
 * tap. On fire it stores a language prefix and text path, then returns to the logo mode.
 */
package sk.minotra.magicheroes;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScreenSplash implements IScreen {
	final static int MODE_LANGUAGE     = 0;
	final static int MODE_COMPANY_LOGO = 1;
	final static int MODE_POW_LOGO     = 2;
	final static int MODE_SPLASH       = 3;
	
	/**
	 * Shared prefix chosen by setLanguage; it becomes part of the text file path stored in
	 * ResTexts.STRING_BIN.
	 */
	public static String strLangPrefix = "en";  
	String    strLang       = "en";
	/**
	 * Number of language names, taken once from Globals.strLanguages in the constructor.
	 */
	int       iLength       = 0;
	int       iSelection    = 0;
	int       iHeight	    = 0;
	/**
	 * Top y of the centred language list, recomputed on each paint and read by pointerReleased for
	 * hit tests.
	 */
	int       iPosY 	    = 0;
	Font      fnt 	   	    = null;

	
	Canvas canvas;
	int    mode;	
	/**
	 * Remaining wait in milliseconds for the logo modes; update subtracts whole ticks, so it can
	 * drop below zero before nextMode runs.
	 */
	long   modeDelay;

   
	
 	ScreenSplash(Canvas canvas) {    
    	// Only the background is decoded with the full-colour config; images loaded after this use
    	// the 4444 config.
    	Image.setImageConfig(Bitmap.Config.ARGB_8888);

 		Resources.imgBackground = Common.createImage("/inl.png");

    	Image.setImageConfig(Bitmap.Config.ARGB_4444);    	

     	iLength       = Globals.strLanguages.length;     	
 		
      	this.canvas = canvas;                               
    	modeDelay   = 3000; // number of milliseconds
    	// set correct mode
      	mode = MODE_COMPANY_LOGO;
    	canvas.repaint();
	}
	
    public int getActualMode() {
		return mode;
	}

    public String getActualModeName() {
		return "Screen splash";
	}
    
	public void invokeGameMenu() { 
	}
	  	    		
	public void update(long tick) {
		switch (this.mode) {
        	case MODE_COMPANY_LOGO:
        	case MODE_POW_LOGO:
            	if(modeDelay > 0) {
                	modeDelay -= tick;
                	canvas.repaint();
                } else {
                	nextMode();
                	canvas.repaint();
                }
	    		break;	
	    	default:	    		
	    		canvas.repaint();	    		
	    		break;
	    }
    }
		  	
	private void nextMode() {		
        switch (this.mode) {
	    	case MODE_LANGUAGE:
	    		break;
	    	case MODE_COMPANY_LOGO:        		        		 	    		    			
        		// Leaving the company logo turns sound on, then loads the stored settings, which
        		// may set bSoundsOn again, before the menu is built.
        		SoundManager.bSoundsOn = true;
        		XX.soundManager.SetSoundOn(true);
        		Settings.loadSettings();
	    		MainCanvas.scrMenu = new ScreenMenu(this.canvas, false);        		 	    		    			
	    		MainCanvas.activeScreen = MainCanvas.scrMenu;
	    		// Clearing scrSplash leaves MainCanvas with no reference to this screen.
	    		MainCanvas.scrSplash = null;                 
	    		canvas.repaint();
	            canvas.serviceRepaints();                         
		        break;	            	
        	case MODE_POW_LOGO:	        		        		 	    		    			
	    		MainCanvas.scrMenu = new ScreenMenu(this.canvas, false);        		 	    		    			
	    		MainCanvas.activeScreen = MainCanvas.scrMenu;
	    		MainCanvas.scrSplash = null;                 
	    		canvas.repaint();
	            canvas.serviceRepaints();                         
		        break;	            	
        	case MODE_SPLASH:
                break;
        }        
    }    

	public void paint(Graphics g) {
	    switch (this.mode) {
	        case MODE_LANGUAGE:
	        	paintLanguageSelection(g);
	            break;        	        	
        	case MODE_COMPANY_LOGO:
                 paintInlogicMode(g);
         		break;	            	
        	case MODE_POW_LOGO:	     
				paintPOWMode(g);
		        break;
	        case MODE_SPLASH:
	            break;
	    }
	}
	   
    public void paintInlogicMode(Graphics g)  {
    	Resources.paintBackground(g);                            
    }

    public void paintPOWMode(Graphics g) {
    	Resources.paintBackground(g);                            
    }
        
	public void paintLanguageSelection(Graphics g) {
        g.setColor( 0x000000 );
        g.fillRect( 0, 0, Defines.WIDTH, Defines.HEIGHT );	

		fnt		    = g.getFont();
		iHeight     = fnt.getHeight();                       	
		// Example: with HEIGHT 320, font height 20 and 6 languages, the list is 120 pixels tall
		// and starts at (320-120)>>1 = 100.
		iPosY       = ((Defines.HEIGHT - (iHeight*iLength))>>1);                       

		for( int i=0; i<iLength; i++ ) {					
			if( i == iSelection )
				g.setColor( 0xFF0000 );
			else
				g.setColor( 0xFFFFFF );
			
			int strPosX = ((Defines.WIDTH - fnt.stringWidth(Globals.strLanguages[i]))>>1);
									
			g.drawString( Globals.strLanguages[i], strPosX, iPosY + (iHeight*i), 0 );
		}
	}

	public void keyPressed(int keyCode) {
		canvas.repaint();
	}
    
	public void keyReleased(int keyCode) {
    	switch (this.mode) {
        	case MODE_LANGUAGE: {   
                // Selection wraps: up from 0 goes to iLength-1, and down from the last entry goes
                // back to 0.
                if ( Keys.key_up ) 
        			iSelection = (--iSelection < 0) ?   iLength-1 : iSelection;        				
                if ( Keys.key_down ) 
        			iSelection = (++iSelection > iLength-1) ?   0 : iSelection;				
        		// Fire commits the language and restarts the 3000 ms logo wait.
        		if ( Keys.key_fire ) {					
					setLanguage();
					modeDelay   = 3000; // set logo wait time!
					mode        = MODE_COMPANY_LOGO;						
		            break;		        				
                }           	            		        				
  			} break;
        	// In these modes fire skips the remaining wait; nextMode does nothing in MODE_SPLASH.
        	case MODE_COMPANY_LOGO:
        	case MODE_POW_LOGO:        		
        	case MODE_SPLASH:
        		if ( Keys.key_fire )  	
        			nextMode();
		        break;	            	
	    }
    	canvas.repaint();		
	}
		
	public void setLanguage() {
		// Selections 0 to 5 map to fixed two-letter prefixes; any other index keeps the previous
		// prefix.
		if( iSelection == 0 )
			strLangPrefix = "en";
		else if( iSelection == 1 )
			strLangPrefix = "de";
		else if( iSelection == 2 )			
			strLangPrefix = "es";
		else if( iSelection == 3 )
			strLangPrefix = "fr";
		else if( iSelection == 4 )
			strLangPrefix = "it";
		else if( iSelection == 5 )
			strLangPrefix = "pt";
    
    	// For example, "de" gives /assets/lang/de/text.txt.
    	ResTexts.STRING_BIN = "/assets/lang/"+strLangPrefix+"/text.txt";
	}
	
	public void resume() {}
	public void pointerDragged(int x, int y) {}
	public void pointerPressed(int x, int y) {}
	
	public void pointerReleased(int x, int y) {
		switch (this.mode) {
    		case MODE_LANGUAGE: {
    			// A tap strictly inside the list picks the row by integer division: with iPosY 100
    			// and iHeight 20, y 145 gives (145-100)/20 = 2. It then sets key_fire and reuses
    			// keyReleased to commit; keyReleased does not read the key code.
    			if( (y > iPosY) && (y < iPosY + (iHeight*iLength)) ) {
    				iSelection = ( (y - iPosY)/iHeight );
    				Keys.key_fire = true;
    				keyReleased( 12 );
    			} 
    		} break;
        	case MODE_COMPANY_LOGO:
        	case MODE_POW_LOGO:        		
        	case MODE_SPLASH:
        		// A tap anywhere acts as fire, and key_fire is reset afterwards so the flag does
        		// not stay set.
        		Keys.key_fire = true;
				keyReleased( 23 );
				Keys.key_fire = false;
		        break;	            	
	    }
	}
}
