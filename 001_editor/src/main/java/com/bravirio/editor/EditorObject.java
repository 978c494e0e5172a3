/*
 * Holds an editor-side model: its jPCT Object3D with the file path, type constant, texture and
 * bump map paths, AnimationData, accumulated rotation, colors, collision mode, lighting, culling,
 * transparency and parent name. The public animate, repeat, sequence and animIndex fields are
 * Animator's playback state; Play, PlayOnce and Stop set them, and playAnimation advances them
 * each frame. An entry can start empty, wrap a given Object3D, load one from a path through
 * Scene.loadModel, or copy settings from another entry onto a new Object3D.
 */
package com.bravirio.editor;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.awt.Color;

public class EditorObject {
	public final static int TYPE_3DS = 0;
	public final static int TYPE_OBJ = 2;
	public final static int TYPE_MD2 = 3;
	
	private int type;
	private Object3D object;
	private boolean isActive;
	private String filePath;
	private String texture;
	private AnimationData anim;
	/**
	 * Per-axis amounts accumulated by setRotation; nothing here applies them to the Object3D.
	 */
	private SimpleVector rotation;
	private int collisionMode;
	private SimpleVector additionalColor;
	/**
	 * Packed RGB int that updateObjectColor hands to Color(int); it is kept separate from
	 * additionalColor.
	 */
	private int addColor;
	private boolean specularLighting;
	private boolean culling;
	private String parent;
	private int transparency;
	private String bumpMap;
	private int stripped;
	public boolean animate = false;
	public boolean repeat = true;
	public int sequence = 0;
	/**
	 * Position within the current sequence, advanced by the sequence speed; 0 is the start of the
	 * sequence.
	 */
	public float animIndex = 0.0f;
	public boolean display;
	
	public EditorObject () {
		type = TYPE_3DS;
		object = null;
		isActive = false;
		filePath = null;
		texture = null;
		anim = null;
		rotation = new SimpleVector (0, 0, 0);
		additionalColor = new SimpleVector (0, 0, 0);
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
	
	public EditorObject (Object3D obj, String fp) {
		type = TYPE_3DS;
		object = obj;
		isActive = true;
		filePath = fp;
		texture = null;
		anim = null;
		rotation = new SimpleVector (0, 0, 0);
		additionalColor = new SimpleVector (0, 0, 0);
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
	
	public EditorObject (String fp) {
		type = TYPE_3DS;
		object = Scene.loadModel(fp, 1f, false);
		isActive = true;
		filePath = fp;
		texture = null;
		anim = null;
		rotation = new SimpleVector (0, 0, 0);
		additionalColor = new SimpleVector (0, 0, 0);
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
	 * Copies the source's settings but shares its AnimationData and its additionalColor vector, so
	 * the per-channel color setters on either entry change both. Rotation, texture and bump map
	 * start fresh, and the playback fields keep their defaults.
	 */
	public EditorObject (Object3D obj, EditorObject eObj) {
		type = eObj.getType ();
		object = obj;
		isActive = true;
		filePath = eObj.getFilePath ();
		texture = null;
		anim = eObj.getAnimation();
		rotation = new SimpleVector (0, 0, 0);
		additionalColor = eObj.getAdditionalColor();
		addColor = eObj.getAddColor();
		collisionMode = eObj.getCollisionMode();
		specularLighting = eObj.getSpecularLighting();
		culling = eObj.getCulling();
		transparency = eObj.getTransparency();
		bumpMap = null;
		stripped = eObj.getStripped();
		parent = eObj.getParent();
		display = true;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType (int t) {
		type = t;
	}
	
	public Object3D getObject () {
		return object;
	}
	
	public void setObject (Object3D obj) {
		object = obj;
		// Assigning an object, or a path in setFilePath, also marks the entry active.
		isActive = true;
	}
	
	public void setActive (boolean b) {
		isActive = b;
	}
	
	public boolean IsActive () {
		return isActive;
	}
	
	public String getFilePath () {
		return filePath;
	}
	
	public void setFilePath (String fp) {
		filePath = fp;
		isActive = true;
	}
	
	public String getTexturePath () {
		return texture;
	}
	
	public void setTexturePath (String tp) {
		texture = tp;
	}
	
	public AnimationData getAnimation () {
		return anim;
	}
	
	public void setAnimation (AnimationData ad) {
		anim = ad;
	}
	
	public int getCollisionMode () {
		return collisionMode;
	}
	
	public void setCollisionMode (int cm) {
		collisionMode = cm;
	}
	
	public SimpleVector getAdditionalColor () {
		return additionalColor;
	}
	
	public Color getAdditionalColorValue () {
		// Each float channel is cast toward zero, so (200.7, 0, 64.2) gives (200, 0, 64). Color
		// rejects any channel outside 0 to 255 with IllegalArgumentException.
		return new Color ((int)additionalColor.x,(int)additionalColor.y,(int)additionalColor.z);
	}
	
	public void setAdditionalColor (SimpleVector ac) {
		additionalColor = ac;
	}
	
	public void setAdditionalColorRed (int ac) {
		additionalColor.x = ac;
	}

	public void setAdditionalColorGreen (int ac) {
		additionalColor.y = ac;
	}
	
	public void setAdditionalColorBlue (int ac) {
		additionalColor.z = ac;
	}

	public void setObjectColor (int r, int g, int b) {
		// Applies the color straight to the Object3D without storing it in additionalColor or
		// addColor.
		object.setAdditionalColor(new Color (r, g, b));
	}

	public void setAddColor (int c) {
		addColor = c;
	}

	public int getAddColor () {
		return addColor;
	}
	
	public void updateObjectColor () {
		// Color(int) reads red from bits 16 to 23, green from bits 8 to 15 and blue from bits 0 to
		// 7, so 0xFF8000 gives (255, 128, 0); higher bits are ignored.
		object.setAdditionalColor(new Color(addColor));
		System.out.println ("updated!" + addColor);
	}
	
	public boolean getSpecularLighting () {
		return specularLighting;
	}
	
	public void setSpecularLighting (boolean sl) {
		specularLighting = sl;
	}
	
	public int getTransparency () {
		return transparency;
	}
	
	public void setTransparency (int t) {
		transparency = t;
	}
	
	public String getBumpMapPath () {
		return bumpMap;
	}
	
	public void setBumpMapPath (String bm) {
		bumpMap = bm;
	}

	public SimpleVector getRotation () {
		return rotation;
	}
	
	/**
	 * Adds to an axis only for an exact lowercase "x", "y" or "z". Any other mode is ignored, and
	 * a null mode throws.
	 */
	public void setRotation (String mode, float increment) {
		if (mode.equals("x")) {
			rotation.x += increment;
		}
		else if (mode.equals("y")) {
			rotation.y += increment;
		}
		else if (mode.equals("z")) {
			rotation.z += increment;
		}
	}
	
	public void resetRotation () {
		rotation.x = 0; rotation.y = 0; rotation.z = 0;
	}

	public int getStripped () {
		return stripped;
	}
	
	public void setStripped (int s) {
		stripped = s;
	}
	
	public void clearAnimation () {
		anim = null;
	}
	
	public boolean getCulling () {
		return culling;
	}

	public void setCulling (boolean c) {
		culling = c;
	}
	
	public void setParent (String p) {
		parent = p;
	}
	
	public String getParent () {
		return parent;
	}
	
	public boolean isObjectDisplayed () {
		return display;
	}
	
	public void displayObject (boolean dis) {
		display = dis;
	}
}
