/*
 * Acts as the MIDlet entry point. The constructor registers four supported screen resolutions and
 * stores the singleton, then loads texts, settings, the font, music and effects before setting the
 * game language. startApp builds and starts MainCanvas on first launch, otherwise resumes the
 * active screen, and then makes the canvas current. pauseApp and stopApp both open the active
 * screen's game menu and pause music, ignoring errors. destroyApp stops music and turns sound off,
 * and quitApp calls it before notifyDestroyed.
 */
package sk.minotra.magicheroes;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * this could be your 'main' class. It is a subclass of MIDlet and resembles the beggining of the program - init, method
 * called when program loses focus, resume, exit, etc.
 *
 */
public class XX extends MIDlet {
    
    /**
     * Set in the constructor and read through getInstance, quitApp and Vibrator for Display
     * lookups.
     */
    public static XX singleton;
         
    public static MainCanvas game = null;  
    public static ResTexts texts = null;
    public static CFont cFont =null;  
        
    // ---------------------------------------------------------------  
    
    private static final String[] GAME_MUSIC_FILES = new String[]
       {                  
            "menu.mid",    
            "game.mid",    
            "win.mid", 
            "lost.mid"
       }; 
    
    /**
     * Each SOUND_*_ID below matches a file's position here; for example, SOUND_HIT_ID 6 is
     * hit.wav.
     */
    private static final String[] GAME_SOUNDFX_FILES = new String[]
       {                  
            "click.wav",    
            "cling.wav",    
            "expl1.wav",
            "expl2.wav",            
            "expl3.wav",            
            "expl4.wav",            
            "hit.wav",            
            "life.wav",
            "mana.wav",
            "shield.wav"                           
       };             
    
    // ---------------------------------------------------------------    
    
    public static int MUSIC_MENU_ID = 0;
    /**
     * Music IDs index the player array built from GAME_MUSIC_FILES; for example, MUSIC_GAME_ID 1
     * is game.mid.
     */
    public static int MUSIC_GAME_ID = 1;
    public static int MUSIC_COMPLETED_ID = 2;
    public static int MUSIC_FAILED_ID = 3;
    
    public static int SOUND_CLICK_ID = 0;
    public static int SOUND_CLING_ID = 1;
    public static int SOUND_EXPL1_ID = 2;
    public static int SOUND_EXPL2_ID = 3;
    public static int SOUND_EXPL3_ID = 4;
    public static int SOUND_EXPL4_ID = 5;
    public static int SOUND_HIT_ID = 6;
    public static int SOUND_LIFE_ID = 7;
    public static int SOUND_MANA_ID = 8;
    public static int SOUND_SHIELD_ID = 9;
        
    public static SoundManager soundManager = null;
    
    // ---------------------------------------------------------------
        
    public XX() 
    {       
        InlogicMidletActivity.addSupportedResolution(240,320);
        InlogicMidletActivity.addSupportedResolution(320,480);
        InlogicMidletActivity.addSupportedResolution(360, 640);
        InlogicMidletActivity.addSupportedResolution(480,800);
        // singleton is set before resources load, so code run during construction can already
        // reach the MIDlet.
        singleton = this;
        
        texts = new ResTexts();  
        
        //Create Settings
        Settings.loadSettings();	
        
        // Settings are loaded before the SoundManager exists, so the stored bSoundsOn is already
        // in place before any playback.
        cFont = new CFont();                      
              
        // Create sounds
        soundManager = new SoundManager();
        soundManager.LoadPlayList( GAME_MUSIC_FILES );        
        SoundManager.LoadSfxList( GAME_SOUNDFX_FILES ); 
       
        ResTexts.setGameLanguage(); 
       
    }
    
    public void startApp() 
    {
         // game persists after the first launch, so later startApp calls only resume the active
         // screen instead of building a new canvas.
         if (game == null)
         {
        	 game = new MainCanvas();
             game.startCanvas();
         }else{   
        	 
        	  MainCanvas.activeScreen.resume();
         }
         
         Display.getDisplay(XX.getInstance()).setCurrent( game );         
    }
    
    public static XX getInstance()
    {
         return singleton;
    }
    
    public void pauseApp() 
    {
    	try{
        	
        	// Errors such as a missing active screen before startApp are swallowed by the catch.
        	MainCanvas.activeScreen.invokeGameMenu();
        	 soundManager.pauseAll(); 
    	}catch(Exception e){}
    	
   }
         
    public void stopApp() 
    {
    	try{
        	 
            MainCanvas.activeScreen.invokeGameMenu();
            soundManager.pauseAll(); 
    	}catch(Exception e){}
        
    }              
   
    public void destroyApp( boolean unconditional )
    {
    	 soundManager.Stop();
    	 soundManager.SetSoundOn (false); 
    	   	
    }
    
    //*************************************************************
    
    
    
    static void quitApp( )
    {
       XX managed = XX.singleton;       
       // destroyApp runs first so music is stopped before the platform is told the MIDlet has
       // finished.
       managed.destroyApp( true );
       managed.notifyDestroyed();
    }
      
}
