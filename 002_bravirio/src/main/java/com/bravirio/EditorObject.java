/*
 * Holds the editor settings for one jPCT Object3D: its type, file and texture paths, animation
 * data, colour, rotation, culling, transparency, bump map, parent name and display flag. Animator
 * reads and writes the animate, repeat, sequence and animIndex fields directly. Play and PlayOnce
 * set sequence, reset animIndex to 0 and switch animate on. Each tick, Animator's playAnimation
 * then advances animIndex and passes it with the sequence to the Object3D's animate. Type decides
 * how Animator finds a sequence: TYPE_3DS looks it up in this object's AnimationData, and TYPE_MD2
 * uses the Object3D's own animation sequence.
 */
package com.bravirio;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.awt.Color;

public class EditorObject {
	
	/**
	 * Animator branches only on TYPE_3DS and TYPE_MD2. Both constructors leave type at 0, which
	 * equals TYPE_3DS, so an object is handled as 3ds until setType changes it.
	 */
	protected static final int TYPE_3DS = 0;
    protected static final int TYPE_OBJ = 2;
    protected static final int TYPE_MD2 = 3;
	
    private int type;           // Type of object (3ds, md2, obj etc.)
    private Object3D object;    // jPCT object
    /**
     * Set true by the second constructor, by setObject and by setFilePath; only setActive can
     * clear it.
     */
    private boolean isActive;   // If the object has been loaded and is active
    private String filePath;    // Path to the object
    private String texture;     // Path to the objects texture
    /**
     * Stays null until setAnimation is called. Animator's 3ds path calls getAnimation() without a
     * null check, so a 3ds object needs its AnimationData before it is played.
     */
    private AnimationData anim; // Animation data
    	
    //position adjustments
    private SimpleVector rotation;
    private int collisionMode;
	
    //object color settings
    private SimpleVector additionalColor;
    /**
     * Packed RGB int that updateObjectColor passes to new Color(int): bits 16-23 give red, 8-15
     * green and 0-7 blue.
     */
    private int addColor;
    private boolean specularLighting;
    
    //parent and culling
    private boolean culling;
    private String parent;
    
    private int transparency;
    private String bumpMap;
   
    private int stripped = 0;
    
    //animation
    /** Animate object boolean **/
    protected boolean animate = false;
    /** Repeat object animation boolean **/
	protected boolean repeat = true;
	/** Current sequence being animated **/
	protected int sequence = 0;
	/** Tells jpct which keyframe to use **/
	protected float animIndex = 0f;
     
	/** Displays object **/
	protected boolean display;
    
	/**
	 * Creates an inactive placeholder with no jPCT object. setObjectColor and updateObjectColor
	 * dereference object, so setObject must be called before either of them.
	 */
	protected EditorObject (){
		type = 0;
		object = null;
		isActive = false;
		filePath = null;
		texture = null;
		anim = null;
		
		rotation = new SimpleVector(0f, 0f, 0f);
		
		additionalColor = new SimpleVector (0f, 0f, 0f);
		addColor = 0;
		collisionMode = 0;
		specularLighting = false;
		
		culling = true;
		transparency = -1;
		
		bumpMap = null;
		
		stripped = 0;
		parent = "";
		
		display = true;
	}
	
	/**
	 * Wraps an already loaded object, so it is active from the start.
	 */
	protected EditorObject (Object3D obj, String fp){
		type = 0;
		object = obj;
		isActive = true;
		filePath = fp;
		texture = null;
		anim = null;
		
		rotation = new SimpleVector(0f, 0f, 0f);
		
		additionalColor = new SimpleVector (0f, 0f, 0f);
		addColor = 0;
		collisionMode = 0;
		specularLighting = false;
		
		culling = true;
		transparency = -1;
		
		bumpMap = null;
		
		stripped = 0;
		parent = "";
		
		display = true;
	}
	
	protected int getType(){
		return type;
	}
	
	protected void setType(int t){
		type = t;
	}
	
	protected Object3D getObject(){
		return object;
	}
	
	protected void setObject(Object3D obj){
		object = obj;
		isActive = true;
	}
	
	protected void setActive (boolean b){
		isActive = b;
	}
	
	protected boolean IsActive(){
		return isActive;
	}
	
	protected String getFilePath(){
		return filePath;
	}
	
	protected void setFilePath(String fp){
		filePath = fp;
		isActive = true;
	}

	protected String getTexturePath(){
		return texture;
	}
	
	protected void setTexturePath(String tp){
		texture = tp;
	}
	
	protected AnimationData getAnimation(){
		return anim;
	}
	
	protected void setAnimation(AnimationData ad){
		anim = ad;
	}
	
	protected int getCollisionMode(){
		return collisionMode;
	}
	
	protected void setCollisionMode(int cm){
		collisionMode = cm;
	}
	
    protected SimpleVector getAdditionalColor(){
    	return additionalColor;
    }
    
    /**
     * Truncates each float component to int, e.g. (255.0, 128.7, 0) gives Color(255, 128, 0).
     * java.awt.Color throws IllegalArgumentException for any component outside 0-255.
     */
    protected Color getAdditionalColorValue(){
    	return new Color((int)additionalColor.x,(int)additionalColor.y,(int)additionalColor.z);
    }
    
    protected void setAdditionalColor(SimpleVector ac){
    	additionalColor = ac;
    }
    
    /**
     * These three setters change the stored vector in place. getAdditionalColor returns that same
     * reference, and after setAdditionalColor(ac) the vector changed is the caller's ac.
     */
    protected void setAdditionalColorRed(int ac){
    	additionalColor.x = ac;
    }
    
    protected void setAdditionalColorGreen(int ac){
    	additionalColor.y = ac;
    }
    
    protected void setAdditionalColorBlue(int ac){
    	additionalColor.z = ac;
    }
    
    /**
     * Applies the colour straight to the jPCT object. Neither additionalColor nor addColor is
     * updated, so the stored settings do not reflect this change.
     */
    protected void setObjectColor(int r, int g, int b){
    	object.setAdditionalColor(new Color(r,g,b));
    }
    
    protected void setAddColor(int c){
    	addColor = c;
    }
    
    protected int getAddColor(){
    	return addColor;
    }
    
    /**
     * Pushes the packed addColor to the jPCT object, e.g. 0xFF0000 gives red 255, green 0, blue 0.
     */
    protected void updateObjectColor(){
    	object.setAdditionalColor(new Color(addColor));
    	System.out.println ("updated!" + addColor);
    }
    
    protected boolean getSpecularLighting (){
        return specularLighting;
    }
    
    protected void setSpecularLighting(boolean sl){
    	specularLighting = sl;
    }
    
    protected int getTransparency(){
    	return transparency;
    }
    
    protected void setTransparency(int t){
    	transparency = t;
    }
    
    protected String getBumpMapPath(){
    	return bumpMap;
    }
    
    protected void setBumpMapPath(String bm){
    	bumpMap = bm;
    }
    
    protected SimpleVector getRotation(){
    	return rotation;
    }
    
    /**
     * Adds increment to one stored axis, so two calls of ("y", 0.5f) leave y at 1.0. Any mode
     * other than "x", "y" or "z" is ignored, and the jPCT object itself is not rotated here.
     */
    protected void setRotation(String mode, float increment){
    	if (mode.equals("x")){
    		rotation.x += increment;
    	}
    	else if (mode.equals("y")){
    		rotation.y += increment;
    	}
    	else if (mode.equals("z")){
    		rotation.z += increment;
    	}
    }
    
    protected int getStripped(){
    	return stripped;
    }
    
    protected void setStripped(int s){
    	stripped = s;
    }
    
    protected boolean getCulling(){
    	return culling;
    }
    
    protected void setCulling(boolean c){
    	culling = c;
    }
    
    protected void setParent(String p){
    	parent = p;
    }

    protected String getParent(){
    	return parent;
    }
    
	protected boolean isObjectDisplayed(){
		return display;
	}
	
	protected void displayObject(boolean dis){
		display = dis;
	}
		
}
