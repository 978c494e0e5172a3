/*
 * Holds the state of a trigger volume tied to a jPCT Object3D: an active flag, an integer box
 * size, a position vector, a name and the object's id. The constructors take the id from the
 * object and build the name from an index, and setters adjust size and position afterwards. Scale
 * is read from and written to the attached object, not the stored scale field.
 */
package com.bravirio.ae;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class Trigger {
	private boolean isActive;
	private Object3D object;
	private int id;
	private String name;
	private int width, height, depth;
	private SimpleVector position;
	private float scale;
	
	/**
	 * The default trigger is inactive, has no object, is a 10-unit cube and has id -100.
	 */
	protected Trigger()
	{
		isActive = false;
		position = new SimpleVector(0,0,0);
		width = height = depth = 10;
		id = -100;
		object = null;
		name = "";
		scale = 1.0f;
	}
	protected Trigger(int ind, Object3D obj,int side)
	{
		isActive = true;
		position = new SimpleVector(0,0,0);
		width = height = depth = side;
		object = obj;
		// obj must be non-null here, or getID throws a NullPointerException.
		id = obj.getID();	
		name = "Trigger"+ind;
		scale = 1.0f;
	}
	
	protected Trigger(int ind, Object3D obj,SimpleVector size)
	{
		isActive = true;
		position = new SimpleVector(0,0,0);
		// Casting truncates toward zero, so a size of (2.9, 5.5, -1.7) becomes 2, 5, -1.
		width = (int) size.x; height = (int) size.y; depth = (int) size.z;
		object = obj;
		id = obj.getID();	
		name = "Trigger"+ind;
		scale = 1.0f;
	}
	
	protected boolean IsActive()
	{
		return isActive;
	}
	
	protected Object3D getObject()
	{
		return object;
	}
	
	protected void setObject(Object3D obj)
	{
		object = obj;
	}
	
	protected void setActive(boolean b)
	{
		isActive = b;
	}
	
	/**
	 * Stores the given vector itself, so the per-axis setters below also change the caller's
	 * vector.
	 */
	protected void setPosition(SimpleVector pos)
	{
		position = pos;
	}
	
	protected void setPositionX(float posX)
	{
		position.x = posX;
	}
	
	protected void setPositionY(float posY)
	{
		position.y = posY;
	}
	
	protected void setPositionZ(float posZ)
	{
		position.z = posZ;
	}
	
	protected SimpleVector getPosition()
	{
		return position;
	}
	
	protected void setName(String n)
	{
		name = n;
	}
	
	protected String getName()
	{
		return name;
	}
	
	protected void setSize(int w, int h, int d)
	{
		width = w;
		height = h;
		depth = d;
	}
	
	protected void setWidth(int w)
	{
		width = w;
	}
	
	protected void setHeight(int h)
	{
		height = h;
	}
	
	protected void setDepth(int d)
	{
		depth = d;
	}
	
	protected int getWidth()
	{
		return width;
	}
	
	protected int getHeight()
	{
		return height;
	}
	
	protected int getDepth()
	{
		return depth;
	}
	
	/**
	 * Scales the attached object and leaves the scale field unchanged. A trigger built with the
	 * default constructor has a null object and throws a NullPointerException here and in
	 * getScale.
	 */
	protected void setScale(float s)
	{
		object.setScale(s);
	}
	
	protected float getScale()
	{
		return object.getScale();
	}
}
