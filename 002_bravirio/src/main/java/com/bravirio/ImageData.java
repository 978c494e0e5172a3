/*
 * Holds one 2D overlay image for GUI.displayGUI. For each active image, that method blits the
 * texture's crop region, given by the origin position and origin size, to the screen position at
 * the display size and with this transparency. GUI's switch, position, size and transparency
 * methods find images by name and call the setters here.
 */
package com.bravirio;

import com.threed.jpct.Texture;

public class ImageData {

	/** Texture **/
	private Texture texture;
	
	/** Name **/
	private String name;
	/** File name **/
	private String fileName;
	
	//Size
	/** Actual image size on screen **/
	//displaySizeX and displaySizeY can be shrunk to display small images on the screen
	private int displaySizeX;
	private int displaySizeY;
	
	/** Origin size for cropping, initially set by the texture size **/
	private int originSizeX;
	private int originSizeY;
	
	/** Position **/
	private int positionX;
	private int positionY;
	
	/** Origin position for cropping **/
	private int originPositionX;
	private int originPositionY;
	
	private int transparency;
	
	/** If image is to be displayed on screen **/
	private boolean active;

	/**
	 * Derives the name by dropping the last four characters of the file name, e.g. "logo.png"
	 * gives "logo". A file name shorter than four characters throws
	 * StringIndexOutOfBoundsException. The crop region starts as the whole texture and the display
	 * size matches it, so the image is drawn unscaled at (posX, posY).
	 */
	protected ImageData(Texture t, String fn, int posX, int posY){
		active = true;
		texture = t;
		fileName = fn;
		name = fileName.substring(0, fileName.length() - 4);
		positionX = posX;
		positionY = posY;
		originSizeX = texture.getWidth();
		originSizeY = texture.getHeight();
		displaySizeX = originSizeX;
		displaySizeY = originSizeY;
		originPositionX = 0;
		originPositionY = 0;
		transparency = -1;
	}
	
	/**
	 * Starts inactive with no texture. It needs setTexture before setImage(true), because
	 * displayGUI blits the texture of every active image.
	 */
	protected ImageData(){
		active = false;
		texture = null;
		fileName = "";
		name = "";
		positionX = 0;
		positionY = 0;
		originSizeX = 0;
		originSizeY = 0;
		displaySizeX = 0;
		displaySizeY = 0;
		originPositionX = 0;
		originPositionY = 0;
		transparency = -1;
	}
	
	protected boolean isActive(){
		return active;
	}
	
	protected Texture getTexture(){
		return texture;
	}
	
	/**
	 * The blit scales the origin-size region to this size, e.g. origin 64x64 with display 32x32
	 * draws the image at half size.
	 */
	protected void setDisplaySize(int width, int height){
		displaySizeX = width;
		displaySizeY = height;
	}
	
	protected void setDisplaySizeX(int x){
		displaySizeX = x;
	}
	
	protected void setDisplaySizeY(int y){
		displaySizeY = y;
	}
	
	protected void setOriginSize(int width, int height){
		originSizeX = width;
		originSizeY = height;
	}
	
	protected void setOriginSizeX(int w){
		originSizeX = w;
	}
	
	protected void setOriginSizeY(int h){
		originSizeY = h;
	}
	
	protected void setTransparency(int t){
		transparency = t;
	}
	
	protected void setImage (boolean on){
		active = on;
	}
	
	/**
	 * Also sets the active flag, so GUI.setImagePosition with on set to false both moves and hides
	 * the image.
	 */
	protected void setImagePosition(boolean on, int posX, int posY){
		active = on;
		positionX = posX;
		positionY = posY;
	}
	
	protected void setImagePositionX(int x){
		positionX = x;
	}
	
	protected void setImagePositionY(int y){
		positionY = y;
	}
	
	protected void setName(String n){
		name = n;
	}
	
	protected void setFileName(String fn){
		fileName = fn;
	}
	
	protected void setTexture(Texture t){
		texture = t;
	}
	
	protected String getName(){
		return name;
	}
	
	protected String getFileName(){
		return fileName;
	}
	
	protected int getDisplaySizeX(){
		return displaySizeX;
	}
	
	protected int getDisplaySizeY(){
		return displaySizeY;
	}
	
	protected int getOriginSizeX(){
		return originSizeX;
	}
	
	protected int getOriginSizeY(){
		return originSizeY;
	}
	
	protected int getTransparency(){
		return transparency;
	}

	protected int getPositionX(){
		return positionX;
	}
	
	protected int getPositionY(){
		return positionY;
	}
	
	/**
	 * Together with the origin size, this picks the crop rectangle. For example, origin (32, 0)
	 * with size 32x32 draws the right half of a 64x32 texture.
	 */
	protected void setOriginPosition(int ox, int oy){
		originPositionX = ox;
		originPositionY = oy;
	}
	
	protected void setOriginPositionX(int ox){
		originPositionX = ox;
	}
	
	protected void setOriginPositionY(int oy){
		originPositionY = oy;
	}
	
	protected int getOriginPositionX(){
		return originPositionX;
	}
	
	protected int getOriginPositionY(){
		return originPositionY;
	}

}
