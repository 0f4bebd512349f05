/*
 * Holds one shop entry's data: type, price, required level and class, consumable flag, index, mana
 * use, name and four stat increments. createItem fills the main fields and setStats fills the
 * increments. The getters only return stored values, and getSpellClass returns the same value as
 * getReqClass.
 */
package sk.minotra.magicheroes;

public class ShopItem {
	private int iIdx;
	private int iItemType;
	private int iPrice;
	private int iRequiredLevel;
	private int iRequiredClass;
	private boolean bItemConsumable;
	private int iStatInc1;
	private int iStatInc2;
	private int iStatInc3;
	private int iStatInc4;
	private int iManaCons;
	private String strName;
	
	public void createItem(int type, int cost, int RequiredLevel, int iRequiredClass, boolean bConsumable, int idx, int mana, String name) {
		iItemType = type;
		iPrice = cost;
		iRequiredLevel = RequiredLevel;
		this.iRequiredClass = iRequiredClass;
		bItemConsumable = bConsumable;
		iIdx = idx;
		iManaCons = mana;
		strName = name;
	}
	
	public void setStats(int stat1, int stat2, int stat3, int stat4) {
		iStatInc1 = stat1;
		iStatInc2 = stat2;
		iStatInc3 = stat3;
		iStatInc4 = stat4;
	}
	
	public int getIndex() {		
		return iIdx;
	}
	
	public int getType() {		
		return iItemType;
	}
	
	public int getPrice() {		
		return iPrice;
	}
	
	public int getReqLvl() {		
		return iRequiredLevel;
	}
	
	public int getReqClass() {		
		return iRequiredClass;
	}
	
	public boolean isConsumable() {		
		return bItemConsumable;
	}
	
	public int getManaConsumtion() {		
		return iManaCons;
	}
	
	public String getName() {		
		return strName;
	}
	
	/**
	 * Index 0 to 3 selects a stat increment; any other index returns 0 instead of failing.
	 */
	public int getStatInc(int idx) {
		return (idx==0) ? iStatInc1 :
			   (idx==1) ? iStatInc2 :
			   (idx==2) ? iStatInc3 : 
			   (idx==3) ? iStatInc4 : 0;		   
	}

	public int getSpellClass() {		
		return iRequiredClass;
	}
	

	
	
}
