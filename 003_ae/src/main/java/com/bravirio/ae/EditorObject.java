package com.bravirio.ae;

import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;

/**
 * Editor-side settings for one loaded object, as com.bravirio.EditorObject keeps them, with
 * jPCT-AE's colour: the loader sets addRed, addGreen and addBlue, and AESetColor gives the
 * Object3D that colour.
 */
public class EditorObject {

	int type;
	Object3D object;
	boolean isActive;
	AnimationData anim;
	int transparency;
	boolean specularLighting;
	String parent;
	int stripped;
	boolean display;

	/** Additional colour components, 0-255, pushed to the object by AESetColor. **/
	protected int addRed = 0, addGreen = 0, addBlue = 0;

	protected EditorObject() {
		type = 0;
		object = null;
		isActive = false;
		anim = null;
		transparency = -1;
		specularLighting = false;
		stripped = 0;
		parent = "";
		display = true;
	}

	protected void setType(int t) {
		type = t;
	}

	protected Object3D getObject() {
		return object;
	}

	/**
	 * Assigning an object also marks this entry active.
	 */
	protected void setObject(Object3D obj) {
		object = obj;
		isActive = true;
	}

	protected AnimationData getAnimation() {
		return anim;
	}

	protected void setAnimation(AnimationData ad) {
		anim = ad;
	}

	protected void setTransparency(int t) {
		transparency = t;
	}

	protected void setSpecularLighting(boolean sl) {
		specularLighting = sl;
	}

	protected void setParent(String p) {
		parent = p;
	}

	protected void setStripped(int s) {
		stripped = s;
	}

	protected void displayObject(boolean dis) {
		display = dis;
	}

	protected void AESetColor() {
		object.setAdditionalColor(new RGBColor(addRed, addGreen, addBlue));
	}
}
