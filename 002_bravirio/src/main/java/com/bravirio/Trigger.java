/*
 * Holds the state of a box-shaped trigger linked to a jPCT Object3D: an active flag, an id and
 * name, integer width, height and depth, a position vector and a color. Constructors either set
 * defaults or take the id from the object and build the name from an index. Accessors read and
 * replace fields directly. Scale is read and written on the linked object rather than kept here.
 */
package com.bravirio;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.awt.Color;

public class Trigger {
	private boolean isActive;
	private Object3D object;
	private int id;
	private String name;
	private int width;
	private int height;
	private int depth;
	private SimpleVector position;
	private float scale;
	private Color color;
	
	/**
	 * Starts inactive with no object, id -100 and a 10-unit cube, so the scale methods need
	 * setObject first.
	 */
	protected Trigger() {
		isActive = false;
		position = new SimpleVector(0.0f, 0.0f, 0.0f);
		depth = 10;
		height = 10;
		width = 10;
		object = null;
		id = -100;
		name = "";
		color = Color.GREEN;
		scale = 1.0f;
	}
	
	/**
	 * Builds a cube of edge side; obj must be non-null for getID, and ind 3 gives the name
	 * "Trigger3".
	 */
	protected Trigger(int ind, Object3D obj, int side) {
		isActive = true;
		position = new SimpleVector(0.0f, 0.0f, 0.0f);
		depth = side;
		height = side;
		width = side;
		object = obj;
		id = obj.getID();
		name = "Trigger" + ind;
		color = Color.GREEN;
		scale = 1.0f;
	}
	
	protected Trigger(int ind, Object3D obj, SimpleVector size) {
		isActive = true;
		position = new SimpleVector(0.0f, 0.0f, 0.0f);
		// The int casts truncate toward zero, so a size of 12.7 becomes 12.
		width = (int) size.x;
		height = (int) size.y;
		depth = (int) size.z;
		object = obj;
		id = obj.getID();
		name = "Trigger" + ind;
		color = Color.GREEN;
		scale = 1.0f;
	}
	
	protected boolean IsActive() {
		return isActive;
	}
	
	protected Object3D getObject() {
		return object;
	}
	
	protected void setObject(Object3D obj) {
		object = obj;
	}
	
	protected void setActive(boolean b) {
		isActive = b;
	}
	
	protected void setColor(Color c) {
		color = c;
	}
	
	protected Color getColor() {
		return color;
	}
	
	/**
	 * Keeps the caller's vector itself, so the per-axis setters below change that same vector.
	 */
	protected void setPosition(SimpleVector pos) {
		position = pos;
	}
	
	protected void setPositionX(float posX) {
		position.x = posX;
	}
	
	protected void setPositionY(float posY) {
		position.y = posY;
	}
	
	protected void setPositionZ(float posZ) {
		position.z = posZ;
	}
	
	protected SimpleVector getPosition() {
		return position;
	}
	
	protected void setName(String n) {
		name = n;
	}
	
	protected String getName() {
		return name;
	}
	
	protected void setSize(int w, int h, int d) {
		width = w;
		height = h;
		depth = d;
	}
	
	protected void setWidth(int w) {
		width = w;
	}
	
	protected void setHeight(int h) {
		height = h;
	}

	protected void setDepth(int d) {
		depth = d;
	}
	
	protected int getWidth() {
		return width;
	}
	
	protected int getHeight() {
		return height;
	}
	
	protected int getDepth() {
		return depth;
	}
	
	/**
	 * Goes straight to the linked object, so object must be set.
	 */
	protected void setScale(float s){
		object.setScale(s);
	}
	
	protected float getScale(){
		return object.getScale();
	}
}
