/*
 * Holds one screen image's texture, names, sizes, positions, transparency and on/off flag, set
 * through setters and read directly from package-private fields by other code in the package. A
 * new instance is inactive, with no texture, empty names and transparency -1; sizes and positions
 * stay 0 until set.
 */
package com.bravirio.ae;

import com.threed.jpct.Texture;

/**
 * Screen image state, as com.bravirio.ImageData keeps it, for a game to blit.
 */
public class ImageData {

	Texture texture;
	String name;
	String fileName;
	/**
	 * Display size is kept apart from the origin size below, so an image can be shown at a size
	 * other than its stored one.
	 */
	int displaySizeX, displaySizeY;
	int originSizeX, originSizeY;
	int positionX, positionY;
	int originPositionX, originPositionY;
	int transparency;
	boolean active;

	protected ImageData() {
		active = false;
		texture = null;
		fileName = "";
		name = "";
		transparency = -1;
	}

	protected void setTexture(Texture t) {
		texture = t;
	}

	protected void setName(String n) {
		name = n;
	}

	protected void setFileName(String fn) {
		fileName = fn;
	}

	protected void setDisplaySizeX(int x) {
		displaySizeX = x;
	}

	protected void setDisplaySizeY(int y) {
		displaySizeY = y;
	}

	protected void setOriginSizeX(int w) {
		originSizeX = w;
	}

	protected void setOriginSizeY(int h) {
		originSizeY = h;
	}

	protected void setImagePositionX(int x) {
		positionX = x;
	}

	protected void setImagePositionY(int y) {
		positionY = y;
	}

	protected void setOriginPositionX(int ox) {
		originPositionX = ox;
	}

	protected void setOriginPositionY(int oy) {
		originPositionY = oy;
	}

	protected void setTransparency(int t) {
		transparency = t;
	}

	/**
	 * The only way to show or hide the image.
	 */
	protected void setImage(boolean on) {
		active = on;
	}
}
