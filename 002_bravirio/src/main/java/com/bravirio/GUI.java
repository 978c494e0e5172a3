package com.bravirio;

import com.threed.jpct.FrameBuffer;

import java.util.Vector;

/**
 * images holds whichever list was passed in the most recent switch or set call, and displayGUI
 * draws nothing before one of those has run.
 */
public final class GUI {
		
	/** Vector of all the user added images. Methods in this class have to access this
	 * vector in order to access the images  **/
	private static Vector<ImageData> images = null;
	
	/** Draws all active images onto the frame buffer **/
	public static void displayGUI(FrameBuffer frameBuffer) {
		if (images != null){
			for (int i = 0; i < images.size(); i++){
				// The source rectangle starts at the origin position and has the origin size. It
				// is drawn at the position, scaled to the display size, without additive blending.
				if (images.get(i).isActive())
					frameBuffer.blit(images.get(i).getTexture(),
						images.get(i).getOriginPositionX(), images.get(i).getOriginPositionY(),
						images.get(i).getPositionX(), images.get(i).getPositionY(), 
						images.get(i).getOriginSizeX(), images.get(i).getOriginSizeY(), 
						images.get(i).getDisplaySizeX(), images.get(i).getDisplaySizeY(), 
						images.get(i).getTransparency(), false, null);
			}
		}
	}
	
	/** Switches between showing and not showing an image
	 * Parameters:
	 * imageName - the image to switch
	 * on - true to show, false to hide 
	 * imageData - the images added in the editor
	 * 
	 * e.g. GUI.switchImage("image1", true, imageData);     **/
	public static void switchImage(String imageName, boolean on, Vector<ImageData> imageData){
		// Every image with a matching name is changed, not only the first. A name with no match
		// fails silently, and the message is printed only if an exception is thrown.
		try{
			images = imageData;
			//searches through the images and finds the one specified
			for (int i = 0; i < images.size(); i++){
				if (images.get(i).getName().equals(imageName)){
					images.get(i).setImage(on);
				}
			}	
		}
		catch (Exception e){
			System.out.println("Image not found! Check the Image is correct and was added in the editor");
		}
	}
	
	/** Sets the position for the image
	 * Parameters:
	 * imageName - the image to adjust
	 * on - true to show, false to hide
	 * posX - image x coordinate
	 * posY - image y coordinate 
	 * imageData - the images added in the editor
	 * 
	 * e.g. GUI.setImagePosition("image1", true, 100, 10, imageData);     **/
	public static void setImagePosition(String imageName, boolean on, int posX, int posY, Vector<ImageData> imageData){
		try{
			images = imageData;
			//searches through the images and finds the one specified
			for (int i = 0; i < images.size(); i++){
				if (images.get(i).getName().equals(imageName)){
					// Also sets visibility, so passing false hides the image while moving it.
					images.get(i).setImagePosition(on, posX, posY);
				}
			}
		}
		catch (Exception e){
			System.out.println("Image not found! Check the Image is correct and was added in the editor");
		}
	}
	
	/** Sets the size for the image
	 * Parameters:
	 * imageName - the image to adjust
	 * on - true to show, false to hide
	 * width - width to set image too
	 * height - height to set image too
	 * imageData - the images added in the editor
	 *  
	 * e.g. GUI.setImageSize("image1", true, 100, 100, imageData);     **/
	public static void setImageSize(String imageName, boolean on, int width, 
			int height, Vector<ImageData> imageData){
		try{
			images = imageData;
			//searches through the images and finds the one specified
			for (int i = 0; i < images.size(); i++){
				if (images.get(i).getName().equals(imageName)){
					// Changing the size also sets visibility from on.
					images.get(i).setImage(on);
					images.get(i).setDisplaySize(width, height);
				}
			}
		}
		catch (Exception e){
			System.out.println("Image not found! Check the Image is correct and was added in the editor");
		}
	}
	
	/** Sets the transparency for the image
	 * Parameters:
	 * imageName - the image to adjust
	 * trans - transparency to set image too
	 * imageData - the images added in the editor
	 *  
	 * e.g. GUI.setImageTransparency("image1", 200, imageData);     **/
	public static void setImageTransparency(String imageName, int trans, Vector<ImageData> imageData){
		try{
			images = imageData;
			//searches through the images and finds the one specified
			for (int i = 0; i < images.size(); i++){
				if (images.get(i).getName().equals(imageName)){
					images.get(i).setTransparency(trans);
				}
			}
		}
		catch (Exception e){
			System.out.println("Image not found! Check the Image is correct and was added in the editor");
		}
	}

}
