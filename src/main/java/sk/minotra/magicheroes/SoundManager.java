/*
 * Plays music through MIDP Player objects and short effects through a shared Android SoundPool,
 * all gated by the static bSoundsOn flag. LoadPlayList creates one Player per .mid or .mp3 name,
 * and Play, Stop and pauseAll work on that array by index. LoadSfxList preloads effect assets into
 * the pool and maps each file name to its pool ID. playSfx looks the name up and loads the file on
 * first use if it is absent. The sound and music setters and getters all share bSoundsOn, so
 * turning music off also silences effects.
 */
package sk.minotra.magicheroes;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import inlogic.android.app.InlogicMidletActivity;

import java.io.IOException;
import java.util.HashMap;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class SoundManager {

    /**
     * Single switch read by Play and playSfx and written by Settings and both setters.
     */
    public static boolean bSoundsOn = true; 
	
	private Player[]  apPlayers = null;
    /**
     * Set by pauseAll for each player it stopped and cleared by Play; sized together with
     * apPlayers.
     */
    private boolean[] abPaused  = null;	
    
    static HashMap<String,Integer> mapSfxPlayers = new HashMap<String,Integer>(); 
    /**
     * Shared pool allowing up to 10 simultaneous streams on the music stream type.
     */
    static SoundPool       pSoundPool            = new SoundPool( 10/*iMaxStreams*/, AudioManager.STREAM_MUSIC/*iOriginalStreamType*/, 0/*iSrcQuality*/ );
     
    // ---------------------------------------------------------------------------    
    
	public void LoadPlayList( String[] asSoundFiles ) {
		apPlayers = null;
		System.gc();
		apPlayers = new Player[asSoundFiles.length];
		abPaused = new boolean[asSoundFiles.length];

		for( int i=0; i<asSoundFiles.length; i++ ) {
			abPaused[i] = false;
			// Names with other endings leave a null slot, which Play, Stop and pauseAll skip.
			if( asSoundFiles[i].endsWith("mid") || asSoundFiles[i].endsWith("mp3") ) {
				try {
					apPlayers[i] = Manager.createPlayer( asSoundFiles[i] );				
				} catch (IOException e) {
					apPlayers[i]      = null;
					e.printStackTrace();					
				} catch (MediaException e) {
					apPlayers[i]      = null;
					e.printStackTrace();					
				}
			}	
		}
	}	
	    
	public void Stop() {
		if( apPlayers != null )
			for ( int i=0; i<apPlayers.length; i++ )
				if ( ( apPlayers[i] != null ) && ( apPlayers[i].getState() == Player.STARTED ) )
					try {
						apPlayers[i].stop();
					} catch (MediaException e) {
						e.printStackTrace();
					}
	}

    //--------------------------------------------------------------------------------------	

	public void pauseAll() { 
		if( apPlayers != null )
			for ( int i=0; i<apPlayers.length; i++ )
				if (( apPlayers[i] != null ) && ( apPlayers[i].getState() == Player.STARTED )) {           			
					abPaused[i] = true;  
					try {
						apPlayers[i].stop();
					} catch (MediaException e) {
						e.printStackTrace();						
					}
				}	
	}
	
    //--------------------------------------------------------------------------------------	
    
    public boolean IsSoundOn() { return bSoundsOn; }
    
    public boolean IsMusicOn() { return bSoundsOn; }

    public void SetSoundOn(boolean sound) {
    	bSoundsOn = sound;
    }

    public void SetMusicOn(boolean music) {
    	bSoundsOn = music; 
    }   
        
    //--------------------------------------------------------------------------------------	
    
    public void Play(int iSoundID, int loopCount) {
    	
    	System.out.println("Play Music ---> ");
    	
    	if ( bSoundsOn ) {								
    		
    		// Playback is also skipped while the screen is locked or the user is not present;
    		// iSoundID must lie within the loaded list.
    		if ( apPlayers != null && apPlayers[iSoundID] != null  && ! InlogicMidletActivity.DEFAULT_ACTIVITY.bScreenLocked && InlogicMidletActivity.DEFAULT_ACTIVITY.bUserPresent )
					try {
					
					// A player already running is left alone, so a repeated call does not restart
					// the track; otherwise it rewinds to 0 before starting.
					if (apPlayers[iSoundID].getState() != Player.STARTED) {
						apPlayers[iSoundID].setMediaTime(0);
						apPlayers[iSoundID].setLoopCount(loopCount);
						apPlayers[iSoundID].prefetch();
						apPlayers[iSoundID].start();
						abPaused[iSoundID] = false;						
					}			    		    		    			    		  				                				    										  	
					} catch (Exception ex) {
						ex.printStackTrace();
					} 			    
					
	    		}
		}				
    
    
    //--------------------------------------------------------------------------------------	
    
    public static void LoadSfxList( String[] asSfxFiles ) {    
        mapSfxPlayers.clear();
        AssetFileDescriptor pAFD;
        
        for( int i=0; i<asSfxFiles.length; i++ ) {
        	pAFD = null;
			Integer pID = null;
	        try {
	        	pAFD = MIDlet.DEFAULT_MIDLET.getActivity().getAssets().openFd(asSfxFiles[i]);
				// The pool ID is stored under the file name; a file that fails to open is left out
				// of the map and is retried by playSfx.
				pID = pSoundPool.load(pAFD, 1/*priority*/);
		        mapSfxPlayers.put(asSfxFiles[i], pID);
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }  
        }      	        
    }
    
    public static void playSfx(String strFileName) {
    	playSfx( strFileName, 1.0f );
    }

    /**
     * fRate is passed to SoundPool as the playback rate; the one-argument overload uses 1.0.
     */
    public static void playSfx(String strFileName, float fRate) 
    {
    	if( bSoundsOn ) {    		
    		// A name not in the map is loaded from assets and cached for later calls; if loading
    		// fails pID stays null and nothing plays.
    		Integer pID = null;
	    	if( mapSfxPlayers.containsKey(strFileName) )
	    		pID = mapSfxPlayers.get(strFileName);      	
	    	else {
	    		try {
		            AssetFileDescriptor pAFD = MIDlet.DEFAULT_MIDLET.getActivity().getAssets().openFd(strFileName);
		            pID = pSoundPool.load(pAFD, 1/*priority*/);
		            mapSfxPlayers.put(strFileName, pID); 		            
	    		} catch (Exception e) {
	    			e.printStackTrace();		    			
	    		}
	    	}
	    	// Play sound (nothing to play if loading failed)
	    	if( pID != null )
	    		pSoundPool.play( pID, 1f/*iVolumeLeft*/, 1f/*iVolumeRight*/, 1/*priority*/, 0/*iLoop*/, fRate );
    	}
    }
    
}
