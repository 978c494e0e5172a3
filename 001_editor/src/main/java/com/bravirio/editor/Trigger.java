/*
 * Describes a box-shaped trigger tied to a jPCT Object3D: a name, integer width, height and depth,
 * a position, a color and an active flag. The numbered constructors name it "Trigger" plus the
 * index and take the object's ID. The default constructor makes an unnamed 10 by 10 by 10 box with
 * id -100 and no object. Scale is read and written on the Object3D itself.
 */
package com.bravirio.editor;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.awt.Color;

/**
 * The trigger class is used to provide the user with a simple way 
 * to create a small object and assign the desired properties to it. 
 */

public class Trigger {
	private boolean isActive = true;
	private Object3D object;
	private int id;
	private String name;
	private int  width;
	private int height;
	private int depth;
	private SimpleVector position;
	private float scale;
	private Color color;
	
	public Trigger() {
		position = new SimpleVector (0, 0, 0);
		depth  = 10;
		height = 10;
		width  = 10;
		object = null;
		id     = -100;
		name   = "";
		color  = Color.GREEN;
		scale = 1;
	}
	
	
	public Trigger(int ind, Object3D obj, int side) {
		position = new SimpleVector (0, 0, 0);
		depth     = side;
		height    = side;
		width     = side;
		object    = obj;
		// The ID is taken once here; a later setObject does not change it.
		id        = obj.getID();
		name      = "Trigger" + ind;
		color = Color.GREEN;
		scale = 1;
	}
	
	public Trigger(int ind, Object3D obj, SimpleVector size) {
		position = new SimpleVector (0, 0, 0);
		width     = (int)size.x;
		// Each float is cast toward zero, so a size of (12.7, 5.2, 3.9) gives 12 by 5 by 3.
		height    = (int)size.y;
		depth     = (int)size.z;
		object    = obj;
		id        = obj.getID();
		name      = "Trigger" + ind;
		color = Color.GREEN;
		scale = 1;
	}

	public boolean IsActive () {
		return isActive;
	}
	
	public Object3D getObject () {
		return object;
	}
	
	public void setObject (Object3D obj) {
		object = obj;
	}

	public void setActive(boolean b) {
		isActive = b;
	}
	
	public void setColor (Color c) {
		color = c;
	}
	
	public Color getColor () {
		return color;
	}
	
	public void setPosition (SimpleVector pos) {
		// Keeps the caller's vector, so the per-axis setters change that vector too.
		position = pos;
	}

	public void setPositionX (float posX) {
		position.x = posX;
	}
	
	public void setPositionY (float posY) {
		position.y = posY;
	}
	
	public void setPositionZ (float posZ) {
		position.z = posZ;
	}
	
	public SimpleVector getPosition () {
		return position;
	}

	public void setName (String n) {
		name = n;
	}

	public String getName () {
		return  name;
	}
	
	public void setSize (int w, int h, int d) {
		width  = w;
		height = h;
		depth  = d;
	}
	
	public void setWidth (int w) {
		width = w;
	}

	public void setHeight (int h) {
		height = h;
	}

	public void setDepth (int d) {
		depth = d;
	}


	public int getWidth () {
		return width;
	}
	

	public int getHeight () {
		return height;
	}

	public int getDepth () {
		return depth;
	}
	
	public void setScale (float s) {
		// Needs an object; the default constructor leaves none.
		object.scale(s);
	}

	public float getScale () {
		return object.getScale();
	}
}
