/*
 * Saves and loads game data in MIDP record stores: one store for global money, five per-slot
 * player stores, and a separate profile store that can only be deleted. Each save deletes its
 * store, recreates it and writes the fields with a DataOutputStream into a single record. Each
 * load opens the store without creating it, takes the first enumerated record and reads the fields
 * back in exactly the order they were written. All methods share the static rsobj_loadsave handle,
 * which their finally blocks close. A failed save deletes the store, while a failed load is
 * ignored and leaves any fields already assigned.
 */
package sk.minotra.magicheroes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class state{

	/**
	 * Shared by every save and load; the finally blocks close whatever store it references and
	 * ignore any exception.
	 */
	private static RecordStore rsobj_loadsave=null;
public state(){}

static void saveGlobals(){
	
String rstoreName = "RMS_GLOBALS";										
// Deleting first means the store holds exactly one record, so loadGlobals, which reads only the
// first enumerated record, gets this save.
deleteGlobals();
try {
rsobj_loadsave = RecordStore.openRecordStore(rstoreName,true); 			

ByteArrayOutputStream bstream    = new ByteArrayOutputStream();
DataOutputStream      dstream    = new DataOutputStream(bstream);


dstream.writeInt(Globals.iGlobalMoney);
									
byte[]data = bstream.toByteArray();

rsobj_loadsave.addRecord(data,0,data.length);
rsobj_loadsave.closeRecordStore();

} 	
catch (Exception error) { 
	// Removing the store after a failed write means no half-written record is left; loadGlobals
	// then finds no store and keeps the current money.
	deleteGlobals();
}
finally{ 
	try {rsobj_loadsave.closeRecordStore();} 
	catch (Exception e) { }
}

}

static void loadGlobals(){

try {
	// Passing false makes a missing store throw, which skips the read so iGlobalMoney keeps its
	// current value.
	rsobj_loadsave = RecordStore.openRecordStore("RMS_GLOBALS",false);		
RecordEnumeration renum= rsobj_loadsave.enumerateRecords(null,null,false);
int iRecordId = renum.nextRecordId();										
byte[] data = rsobj_loadsave.getRecord(iRecordId);

DataInputStream dis=new DataInputStream(new ByteArrayInputStream(data)); 

Globals.iGlobalMoney=dis.readInt(); 

rsobj_loadsave.closeRecordStore();
}
catch (Exception error) { 
    }
finally{ 
	try {rsobj_loadsave.closeRecordStore();} 
	catch (Exception e) { }
}
}					

static void deleteGlobals()
{
String rstoreName = "RMS_GLOBALS";	
try {
RecordStore.deleteRecordStore(rstoreName);
} 	
catch (Exception error) { 
	
}

}

/**
 * Slots 0 to 4 map to PLAYER_SLOT_1 through PLAYER_SLOT_5; any other value matches none of the
 * names.
 */
static void savePlayer(int iSlot){
	
	String rstoreName = "";										
	if(iSlot==0)rstoreName = "PLAYER_SLOT_1";										
	if(iSlot==1)rstoreName = "PLAYER_SLOT_2";										
	if(iSlot==2)rstoreName = "PLAYER_SLOT_3";										
	if(iSlot==3)rstoreName = "PLAYER_SLOT_4";										
	if(iSlot==4)rstoreName = "PLAYER_SLOT_5";										
	deletePlayer(iSlot);										
	try {
		rsobj_loadsave = RecordStore.openRecordStore(rstoreName,true); 	
		ByteArrayOutputStream bstream    = new ByteArrayOutputStream();
		DataOutputStream      dstream    = new DataOutputStream(bstream);

		// Layout starts with seven groups of seven ints (four values plus three characteristics),
		// 49 ints in all; loadPlayer reads in this exact order, so any added field must change
		// both methods and makes older records unreadable.
		for(int i=0 ; i<7; i++){				
		dstream.writeInt(OnePlayer.iPlayerStats[i]);
		dstream.writeInt(OnePlayer.iPlayerSkills[i]);
		dstream.writeInt(OnePlayer.iSkillLevel[i]);
		dstream.writeInt(OnePlayer.iPlayerSkillsCost[i]);
		for(int j=0 ; j<3; j++)dstream.writeInt(OnePlayer.iCharacteristic[i][j]);
		}
		dstream.writeInt(OnePlayer.iMaxPlayerLife);
		dstream.writeInt(OnePlayer.iMaxPlayerMana);
		dstream.writeInt(OnePlayer.getScore());
		dstream.writeInt(OnePlayer.getPlayerType());
		dstream.writeInt(OnePlayer.iPlayerLevel);
		// writeUTF prefixes a two-byte length that readUTF in loadPlayer consumes.
		dstream.writeUTF(OnePlayer.getName());
		for(int i=0 ; i<2; i++){	
			dstream.writeInt(OnePlayer.iBossesStatus[i][0]);
			dstream.writeInt(OnePlayer.iBossesStatus[i][1]);
			}
		dstream.writeInt(OnePlayer.iBossCnt);
		dstream.writeInt(OnePlayer.getClubType());
		dstream.writeInt(OnePlayer.getClubIdx());
		// inventory slots are stored as shop item indices, -1 for empty
		for(int i=0; i<OnePlayer.PLAYER_INVENTAR_SIZE; i++){				
			// On load each stored index is looked up in ScreenShop.iItems2, so it must be a
			// position in that array.
			if(OnePlayer.getItem(i)!=null)dstream.writeInt(OnePlayer.getItem(i).getIndex());
			else dstream.writeInt(-1);
		}
		if(OnePlayer.getLeftHandSpell()!=null)dstream.writeInt(OnePlayer.getLeftHandSpell().getIndex());
		else dstream.writeInt(-1);
		if(OnePlayer.getRightHandSpell()!=null)dstream.writeInt(OnePlayer.getRightHandSpell().getIndex());
		else dstream.writeInt(-1);
		dstream.writeInt(OnePlayer.getSpentMoney());
		// Exactly 23 spell-ownership values; loadPlayer reads the same count.
		for(int i=0 ; i<23; i++)dstream.writeInt(OnePlayer.getSpellOwned(i));
		for(int i=0 ; i<2; i++)dstream.writeInt(OnePlayer.iUnlockedStuff[i]);
										
		byte[]data = bstream.toByteArray();
		rsobj_loadsave.addRecord(data,0,data.length);
		rsobj_loadsave.closeRecordStore();
	} 	
	catch (Exception error) { 
		// The previous save was already deleted before writing, so a failed save leaves the slot
		// with no data at all.
		deletePlayer(iSlot);
	}
	finally{ 
		try {rsobj_loadsave.closeRecordStore();} 
		catch (Exception e) { }
	}
}

public static void loadPlayer(int iSlot){
	// The inventory is reset before reading, so a missing or unreadable slot still ends with an
	// empty inventory.
	OnePlayer.initInventar();
	String rstoreName = "";										
	if(iSlot==0)rstoreName = "PLAYER_SLOT_1";										
	if(iSlot==1)rstoreName = "PLAYER_SLOT_2";										
	if(iSlot==2)rstoreName = "PLAYER_SLOT_3";										
	if(iSlot==3)rstoreName = "PLAYER_SLOT_4";										
	if(iSlot==4)rstoreName = "PLAYER_SLOT_5";
	
	try {
		
	rsobj_loadsave = RecordStore.openRecordStore(rstoreName,false);		
	RecordEnumeration renum= rsobj_loadsave.enumerateRecords(null,null,false);
	int iRecordId = renum.nextRecordId();										
	byte[] data = rsobj_loadsave.getRecord(iRecordId);
	DataInputStream dis=new DataInputStream(new ByteArrayInputStream(data));
	
	for(int i=0 ; i<7; i++){	
		OnePlayer.iPlayerStats[i]=dis.readInt();
		OnePlayer.iPlayerSkills[i]=dis.readInt();
		OnePlayer.iSkillLevel[i]=dis.readInt();
		OnePlayer.iPlayerSkillsCost[i]=dis.readInt();
		for(int j=0 ; j<3; j++)OnePlayer.iCharacteristic[i][j]=dis.readInt();
	}
	
	OnePlayer.iMaxPlayerLife=dis.readInt();
	OnePlayer.iMaxPlayerMana=dis.readInt();
	OnePlayer.setScore(dis.readInt());
	OnePlayer.createPlayerType(dis.readInt());
	OnePlayer.iPlayerLevel=dis.readInt();
	OnePlayer.setName(dis.readUTF());
	
	for(int i=0 ; i<2; i++){	
		OnePlayer.iBossesStatus[i][0]=dis.readInt();
		OnePlayer.iBossesStatus[i][1]=dis.readInt();			
	}
	
	OnePlayer.iBossCnt=dis.readInt();
	
	OnePlayer.setClubType(dis.readInt());
	OnePlayer.setClubIdx(dis.readInt());
	int idx;
	for(int i=0; i<OnePlayer.PLAYER_INVENTAR_SIZE; i++){	
		idx=dis.readInt();
		// -1 marks an empty inventory slot, matching what savePlayer writes.
		if(idx==-1)OnePlayer.addItemIntoInv(i,null);
		else OnePlayer.addItemIntoInv(i,ScreenShop.iItems2[idx]);
	}
	idx=dis.readInt();
	OnePlayer.setLeftHandSpell(idx==-1?null:ScreenShop.iItems2[idx]);
	idx=dis.readInt();
	OnePlayer.setRightHandSpell(idx==-1?null:ScreenShop.iItems2[idx]);
	
	OnePlayer.setSpendedMoney(dis.readInt());
	
	for(int i=0 ; i<23; i++){
		idx=dis.readInt();
		OnePlayer.setSpellOwned(i,idx);
	}
	for(int i=0 ; i<2; i++)OnePlayer.iUnlockedStuff[i]=dis.readInt();
		// Called only after iUnlockedStuff is filled, so it sees the loaded values.
		OnePlayer.unlockStuff();
	rsobj_loadsave.closeRecordStore();
	}
	catch (Exception error) { 
	} 		
	finally{ 
		try {rsobj_loadsave.closeRecordStore();} 
		catch (Exception e) { }
	}
		// Runs outside the try, so resources are loaded even when reading failed, using whatever
		// player type and club type are then set.
		Resources.loadPlayer(OnePlayer.getPlayerType(),OnePlayer.getClubType()); 
	}

/**
 * Deleting a slot that has no store throws, and the exception is ignored, so the call does
 * nothing.
 */
static void deletePlayer(int iSlot){
	String rstoreName = "";
	if(iSlot==0)rstoreName = "PLAYER_SLOT_1";										
	if(iSlot==1)rstoreName = "PLAYER_SLOT_2";										
	if(iSlot==2)rstoreName = "PLAYER_SLOT_3";										
	if(iSlot==3)rstoreName = "PLAYER_SLOT_4";										
	if(iSlot==4)rstoreName = "PLAYER_SLOT_5";
	try {
		RecordStore.deleteRecordStore(rstoreName);
		} 	
	catch (Exception error) { }
}

/**
 * Removes the PROFILE store, which no other method in this class reads or writes.
 */
static void deleteProfile(){
	String rstoreName = "PROFILE";	
	try {
		RecordStore.deleteRecordStore(rstoreName);
		} 	
	catch (Exception error) { }
}

}
