/*
 * Describes a 2D image: its jPCT Texture, file and display names, screen position, display size,
 * an origin position and size, a transparency value, and active and display flags. The main
 * constructor puts the origin at 0,0 and uses the texture's size as both the origin size and the
 * display size, so nothing is resized until a setter changes it. The empty constructor leaves
 * every value zero or empty and the image hidden.
 */
package com.bravirio.editor;

import com.threed.jpct.Texture;

public class ImageData {
	private boolean active;
	private boolean display;
	private String name;
	private String fileName;
	private Texture texture;
	private int positionX;
	private int positionY;
	private int displaySizeX;
	private int displaySizeY;
	private int originPositionX;
	private int originPositionY;
	private int originSizeX;
	private int originSizeY;
	private int transparency;
	
	public ImageData (Texture t, String fn, int posX, int posY) {
		active = true;
		display = true;
		texture = t;
		fileName = fn;
		// Drops the last four characters, so "logo.png" becomes "logo". A file name shorter than
		// four characters throws StringIndexOutOfBoundsException.
		name = fileName.substring(0, fileName.length()-4);
		positionX = posX;
		positionY = posY;
		originPositionX = 0;
		originPositionY = 0;
		// Reading the size here requires a non-null texture.
		originSizeX = texture.getWidth();
		originSizeY = texture.getHeight();
		displaySizeX = originSizeX;
		displaySizeY = originSizeY;
		transparency = -1;
	}

	public ImageData () {
		active = true;
		// Starts hidden but active, unlike the main constructor, which shows the image at once.
		display = false;
		texture = null;
		fileName = "";
		name = "";
		positionX = 0;
		positionY = 0;
		originPositionX = 0;
		originPositionY = 0;
		originSizeX = 0;
		originSizeY = 0;
		displaySizeX = 0;
		displaySizeY = 0;
		transparency = -1;
	}
	
	public boolean isDisplayed () {
		return display;
	}
	
	public void setDisplay (boolean b) {
		display = b;
	}

	
	public boolean isActive () {
		return active;
	}
	
	public Texture getTexture () {
		return texture;
	}

	public void setDisplaySize (int width, int height) {
		displaySizeX = width;
		displaySizeY = height;
	}

	public void setDisplaySizeX (int x) {
		displaySizeX = x;
	}
	
	public void setDisplaySizeY (int y) {
		displaySizeY = y;
	}
	
	/**
	 * Changes only the origin size; the display size keeps its value, so the two must be set
	 * separately.
	 */
	public void setOriginSize (int width, int height) {
		originSizeX = width;
		originSizeY = height;
	}

	public void setOriginSizeX (int w) {
		originSizeX = w;
	}
	
	public void setOriginSizeY (int h) {
		originSizeY = h;
	}
	
	public void setTransparency (int t) {
		transparency = t;
	}
	
	public void setImage (boolean on) {
		active = on;
	}
	
	/**
	 * Sets the active flag together with the position, so a call that moves an image can also
	 * switch it off.
	 */
	public void setImagePosition (boolean on, int posX, int posY) {
		active = on;
		positionX = posX;
		positionY = posY;
	}
	
	public void setImagePositionX (int x) {
		positionX = x;
	}
	
	public void setImagePositionY (int y) {
		positionY = y;
	}
	
	public void setName (String n) {
		name = n;
	}
	
	public void setFileName (String fn) {
		fileName = fn;
	}
	
	public void setTexture (Texture t) {
		texture = t;
	}
	
	public String getName () {
		return name;
	}
	
	public String getFileName () {
		return fileName;
	}
	
	public int getDisplaySizeX () {
		return displaySizeX;
	}
	
	public int getDisplaySizeY () {
		return displaySizeY;
	}
	
	public int getOriginSizeX () {
		return originSizeX;
	}
	
	public int getOriginSizeY () {
		return originSizeY;
	}
	
	public int getTransparency () {
		return transparency;
	}
	
	public int getPositionX () {
		return positionX;
	}
	
	public int getPositionY () {
		return positionY;
	}
	
	public void setOriginPosition (int ox, int oy) {
		originPositionX = ox;
		originPositionY = oy;
	}
	
	public void setOriginPositionX (int ox) {
		originPositionX = ox;
	}
	
	public void setOriginPositionY (int oy) {
		originPositionY = oy;
	}
	
	public int getOriginPositionX () {
		return originPositionX;
	}

	public int getOriginPositionY () {
		return originPositionY;
	}

}
