/*
 * On-screen touch keyboard that draws three staggered rows of 10, 9 and 8 square keys plus a space
 * bar, using one of two 27-entry layouts whose last entry is painted as "<<". createKeyboard must
 * run first to set the position, size and key width that painting and hit-testing share through
 * static fields. pointerPressedHandled turns a touch into a character kept in chCharacter, which
 * returnCharacter returns; setKeyboard(2) hides the keyboard and turns hit-testing off.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Graphics;

class virtualKeyboard {

static int iPosX=0;
static int iPosY=0;
static int charH=0;
static int iCharPosY=0;
static int iCharPosX=0; 
static final int KEYBOARD_BACKGROUND= 0xddaa33;
static final int KEYBOARD_OUTLINE	= 0x000055;
static final int KEYBOARD_TEXTS	= 0x000055;
static char chCharacter;

private static int HEIGHT;
private static int WIDTH;

int buttonW;
char[] characters={'Q','W','E','R','T','Y','U','I','O','P','A','S','D','F','G','H','J','K','L','Z','X','C','V','B','N','M','~'};
char[] numbers={'1','2','3','4','5','6','7','8','9','0','=','$','-','/',':',';','(',')','\'','&','@','"','.',',','?','!','~'};
char[] alphabet = characters;

public void virtualKeyboard() {
}

public void createKeyboard(int PosX, int PosY, int width, int height, int _cheight) {
	iPosX=PosX; 
	iPosY=PosY;
	charH=_cheight;
	WIDTH = width;
	HEIGHT = height;
	// Keys are a tenth of the width: 240 pixels gives 24-pixel keys, and with charH 14 the text is
	// offset (24-14)>>1 = 5 down and 12 across.
	buttonW=WIDTH/10;
	iCharPosY=(buttonW-charH)>>1;
	iCharPosX=(buttonW)>>1;
	}

public void setKeyboard(int iKeyboard) {
	if(iKeyboard==0)
		alphabet = characters;
	if(iKeyboard==1)
		alphabet = numbers;
	if(iKeyboard==2)
		alphabet = null;
	}

public void paintButton(int x, int y, int index, Graphics g) {
	g.setColor(KEYBOARD_OUTLINE);
	g.drawRect(x+1,y,buttonW,buttonW);
	g.drawRect(x+2,y,buttonW,buttonW);
	g.setColor(KEYBOARD_BACKGROUND);
	g.fillRect(x,y,buttonW,buttonW);
	g.setColor(KEYBOARD_OUTLINE);
	g.drawRect(x,y,buttonW,buttonW);
	
	// the last key (index 26) is backspace
	if(index!=26){
	g.setColor(KEYBOARD_TEXTS);
	g.drawString(""+alphabet[index],iCharPosX+x,iCharPosY+y,0);
	}
	else {
	g.setColor(KEYBOARD_TEXTS);
	g.drawString("<<",iCharPosX+x,iCharPosY+y,0);
	}
	}

public void paintSpace(int y, Graphics g) {
	g.setColor(KEYBOARD_BACKGROUND);
	g.fillRect((WIDTH - (buttonW*6))>>1,y,buttonW*6,buttonW);
	g.setColor(KEYBOARD_OUTLINE);
	g.drawRect((WIDTH - (buttonW*6))>>1,y,buttonW*6,buttonW);
	}

public void paintKeyboard(Graphics g) {
	if(alphabet!=null){
	g.setClip(0, 0, WIDTH, HEIGHT);	
	for (int i=0;i<10;i++) {
	if(i<10)paintButton(buttonW*i,iPosY,i,g);
	// Row two is shifted half a key and starts at index 10, row three is shifted a full key and
	// starts at 19, so the three rows cover indices 0 to 26.
	if(i<9)paintButton(buttonW*i+(buttonW>>1), iPosY+buttonW,i+10,g);
	if(i<8)paintButton(buttonW*i+buttonW,iPosY+(buttonW<<1),i+19,g);
	}
	paintSpace(iPosY+(buttonW*3),g);
	}	
	}

public boolean pointerPressedHandled(int x, int y) {
	boolean bHandled=false;
	if(alphabet!=null){
		// The hit area is four key heights tall, with the space bar as the fourth row.
		if(y>iPosY && y<iPosY+(buttonW<<2)){
		bHandled=true;
			int iRow=(y-iPosY)/buttonW;
			if(iRow==0)chCharacter=alphabet[x/buttonW];	
			// Math.min clamps taps past the row's end to its last key: with buttonW 24 and x 230,
			// (230-12)/24 = 9 is clamped to 8, giving index 18.
			if(iRow==1)chCharacter=alphabet[Math.min((x-(buttonW>>1))/buttonW,8)+10];
			if(iRow==2)chCharacter=alphabet[Math.min((x-buttonW)/buttonW,7)+19];
			// Any tap in the fourth row yields a space (32), even outside the drawn bar.
			if(iRow==3)chCharacter=32;
		}
		}
	return bHandled;
	}
	public char  returnCharacter() {
	return  chCharacter; 
	}	
	
}
