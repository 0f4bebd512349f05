/*
 * Declares method signatures only, with no shared state. Every screen must implement all eleven
 * methods, so a screen that ignores an event still needs an empty body.
 */
package sk.minotra.magicheroes;

import javax.microedition.lcdui.Graphics;

/**
 * One game screen. MainCanvas drives the active screen: update each tick, paint, and the key,
 * pointer and visibility events.
 */
public interface IScreen {

    int getActualMode();

    String getActualModeName();

    void update(long tick);

    void paint(Graphics g);

    void keyPressed(int keyCode);

    void keyReleased(int keyCode);

    void pointerDragged(int x, int y);

    void pointerPressed(int x, int y);

    void pointerReleased(int x, int y);

    void invokeGameMenu();

    void resume();
}
