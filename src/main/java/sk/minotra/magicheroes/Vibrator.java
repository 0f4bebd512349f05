/*
 * Vibrates the device for the given number of milliseconds through the MIDP Display, only when
 * Settings.bVibration is set, and ignores any error.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Display;

public class Vibrator {
    
    public static void vibrate( int length ) {
    	if ( Settings.bVibration ) {    		
    		try {
				Display.getDisplay(XX.singleton).vibrate( length );
			} catch (Throwable e1) { }    		
    	}
    }

}
