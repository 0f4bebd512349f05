/*
 * Keeps the music volume, sound volume, sound-on flag and vibration flag in static fields. It
 * saves them in the RMS record store "settings" as one record of byte, boolean, byte, boolean.
 * loadSettings reads the first enumerated record. If any step fails, for example because the store
 * is missing, it applies defaults, and createSettings writes them as a new record only when the
 * store is empty. saveSettings overwrites record ID 1 with the current values and ignores
 * failures.
 */
package sk.minotra.magicheroes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Settings {

	private static final String RS_SETTINGS = "settings";

	public static int  iMusicVol;
	
	public static int  iSoundsVol;
	
	public static boolean bVibration;
	private static RecordStore rsobj_settings;
	
	private static void defaultSettings() {
		iMusicVol  = 100;
		SoundManager.bSoundsOn = true;
		iSoundsVol = 100;	
		bVibration = true;
	}
	
	private static void createSettings() {		
		try {			
			rsobj_settings = RecordStore.openRecordStore(Settings.RS_SETTINGS, true);
			if (rsobj_settings.getNumRecords() == 0 ) {
				ByteArrayOutputStream array = new ByteArrayOutputStream();			
				DataOutputStream data = new DataOutputStream(array);			
				// Volumes must stay within -128..127 to survive writeByte and readByte; 100 is
				// stored and read back as 100.
				data.writeByte( iMusicVol );
				data.writeBoolean(SoundManager.bSoundsOn);				
				data.writeByte( iSoundsVol );
				data.writeBoolean(bVibration);
				rsobj_settings.addRecord(array.toByteArray(), 0, array.toByteArray().length);
			}
			rsobj_settings.closeRecordStore();			
		} catch ( Exception ex ) {}
	}
	
	public static void loadSettings() {
		boolean check = true;
		try {						
			rsobj_settings = RecordStore.openRecordStore(Settings.RS_SETTINGS, false);
			RecordEnumeration enumeration = rsobj_settings.enumerateRecords(null, null, false);
			int nRecordID = enumeration.nextRecordId();			
			byte[] byteArray = rsobj_settings.getRecord(nRecordID);
			
			DataInputStream settingData = new DataInputStream(new ByteArrayInputStream(byteArray));
			iMusicVol       = settingData.readByte();
		    SoundManager.bSoundsOn = settingData.readBoolean();		    
			iSoundsVol      = settingData.readByte();
			bVibration      = settingData.readBoolean();
			
			rsobj_settings.closeRecordStore();
  		} catch ( Exception ex ) {
  			check = false;
  			// rsobj_settings may be null or already closed here, so the inner catch absorbs a
  			// second failure.
  			try { rsobj_settings.closeRecordStore(); } catch ( Exception e ) {}
  		}		

  		if ( !check ) {
  			defaultSettings();
  			createSettings();  			
  		}
	}

	public static void saveSettings() {
		try {
  			rsobj_settings = RecordStore.openRecordStore( Settings.RS_SETTINGS, false );
			ByteArrayOutputStream array = new ByteArrayOutputStream();			
			DataOutputStream data = new DataOutputStream(array);
			// Field order must match the reads in loadSettings, or values land in the wrong
			// fields.
			data.writeByte( iMusicVol );
			data.writeBoolean( SoundManager.bSoundsOn );							
			data.writeByte( iSoundsVol );			
			data.writeBoolean(bVibration);
			rsobj_settings.setRecord( 1, array.toByteArray(), 0, array.toByteArray().length ) ;
			rsobj_settings.closeRecordStore();		
  		} catch ( Exception ex ) {}				
	}
	
}
