/*
 * Keeps an editable copy of a jPCT util Light's settings: position, intensity, attenuation,
 * discard distance, enabled state and a display name. saveProperties pulls the light's current
 * values into these fields. setUpLight pushes all of them back, setUpLightAE pushes all but
 * attenuation, and updateAttenuation pushes only attenuation. Edits made through the setters reach
 * the light only when one of those push methods runs.
 */
package com.bravirio.editor;

import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.Light;

public class LightData {
	private Light light;
	boolean enabled;
	private SimpleVector position;
	private SimpleVector intensity;
	float attenuation;
	float discardDistance;
	private String name;
	
	public LightData () {
		light = null;
		enabled = true;
		position = new SimpleVector (0, 0, 0);
		intensity = new SimpleVector (0, 0, 0);
		// Both values start at -1 until they are set or read from the light.
		attenuation = -1;
		discardDistance = -1;
		name = "PointLight";
	}
	
	public LightData (Light l) {
		light = l;
		enabled = true;
		position = new SimpleVector (0, 0, 0);
		intensity = new SimpleVector (0, 0, 0);
		attenuation = -1;
		discardDistance = -1;
		name = "PointLight";
	}

	public Light getLight () {
		return light;
	}
	
	public void setLight (Light l) {
		light = l;
	}
	
	public void setEnabled (boolean b) {
		enabled = b;
	}

	public boolean isEnabled () {
		return enabled;
	}
	
	public SimpleVector getPosition () {
		return position;
	}
	
	public void setPosition (SimpleVector p) {
		position = p;
	}
	
	public void setPositionX (float x) {
		position.x = x;
	}
	
	public void setPositionY (float y) {
		position.y = y;
	}
	
	public void setPositionZ (float z) {
		position.z = z;
	}
	
	public SimpleVector getIntensity () {
		return intensity;
	}
	
	public void setIntensity (SimpleVector l) {
		intensity = l;
	}
	
	public void setIntensityR (float x) {
		intensity.x = x;
	}
	
	public void setIntensityG (float y) {
		intensity.y = y;
	}
	
	public void setIntensityB (float z) {
		intensity.z = z;
	}
	
	public void setAttenuation (float at) {
		attenuation = at;
	}
	
	public float getAttenuation () {
		return attenuation;
	}
	
	public void setDiscardDistance (float dd) {
		discardDistance = dd;
	}
	
	public float getDiscardDistance () {
		return discardDistance;
	}
	
	public void saveProperties () {
		// Requires a light, unlike the push methods, and keeps whatever vectors the light returns.
		position = light.getPosition ();
		enabled = light.isEnabled();
		intensity = light.getIntensity();
		attenuation = light.getAttenuation();
		discardDistance = light.getDiscardDistance();
	}
	
	public void setUpLight () {
		// With no light attached, this does nothing.
		if (light != null) {
			
			// Fresh vectors are passed, so the light never receives the same instance as position
			// or intensity, and later setPositionX or setIntensityR calls do not change what was
			// passed.
			light.setPosition(new SimpleVector (position.x, position.y, position.z));
			light.setIntensity(new SimpleVector (intensity.x, intensity.y, intensity.z));
			light.setDiscardDistance(discardDistance);
			light.setAttenuation(attenuation);
			if (enabled)
				light.enable();
			else 
				light.disable();
			
		}
	}
	
	public void setUpLightAE () {
		if (light != null) {
			
			light.setPosition(new SimpleVector (position.x, position.y, position.z));
			light.setIntensity(new SimpleVector (intensity.x, intensity.y, intensity.z));
			light.setDiscardDistance(discardDistance);
			if (enabled)
				light.enable();
			else 
				light.disable();
			
		}

	}
	
	public void updateAttenuation () {
		// Dereferences light directly, so a light must be attached first.
		light.setAttenuation(attenuation);
	}
	
	public boolean getEnabled () {
		return enabled;
	}
	
	public void setName (String n) {
		name = n;
	}
	
	public String getName () {
		return name;
	}
}
