/*
 * Keeps an editable copy of one jPCT Light's settings: enabled state, position, intensity,
 * attenuation and discard distance. saveProperties reads these values from the light, and
 * setUpLight writes them back to it. The name defaults to "PointLight" in both constructors.
 */
package com.bravirio;

import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.Light;

public class LightData {
	
	private Light light;
		/**
		 * enabled, attenuation and discardDistance have package access, so other classes in
		 * com.bravirio can change them without the setters.
		 */
		boolean enabled;
		private SimpleVector position;
		private SimpleVector intensity;
		float attenuation;
		float discardDistance;
		
		private String name;
		
		protected LightData (){
			light = null;
			enabled = true;
			position = new SimpleVector(0f,0f,0f);
			intensity = new SimpleVector(0f,0f,0f);
			attenuation = -1f;
			discardDistance = -1f;
			name = "PointLight";
		}
		
		protected LightData (Light l){
			light = l;
			enabled = true;
			position = new SimpleVector(0f,0f,0f);
			intensity = new SimpleVector(0f,0f,0f);
			attenuation = -1f;
			discardDistance = -1f;
			name = "PointLight";
		}
		
		protected Light getLight(){
			return light;
		}
		
		protected void setLight(Light l){
			light = l;
		}
		
		protected void setEnabled(boolean b){
			enabled = b;
		}
		
		protected boolean isEnabled(){
			return enabled;
		}
		
		protected SimpleVector getPosition(){
			return position;
		}
		
		protected void setPosition(SimpleVector p){
			position = p;
		}
		
		protected void setPositionX(float x){
			position.x = x;
		}
		
		protected void setPositionY(float y){
			position.y = y;
		}
		
		protected void setPositionZ(float z){
			position.z = z;
		}
		
		protected SimpleVector getIntensity(){
			return intensity;
		}
		
		protected void setIntensity(SimpleVector l){
			intensity = l;
		}
		
		protected void setIntensityR(float x){
			intensity.x = x;
		}
		
		protected void setIntensityG(float y){
			intensity.y = y;
		}
		
		protected void setIntensityB(float z){
			intensity.z = z;
		}
		
		protected void setAttenuation(float at){
			attenuation = at;
		}
		
		protected float getAttenuation(){
			return attenuation;
		}
		
		protected void setDiscardDistance(float dd){
			discardDistance = dd;
		}
		
		protected float getDiscardDistance(){
			return discardDistance;
		}
		
		/**
		 * Needs a non-null light, because unlike setUpLight it has no null check.
		 */
		protected void saveProperties(){
			position = light.getPosition();
			enabled = light.isEnabled();
			intensity = light.getIntensity();
			attenuation = light.getAttenuation();
			discardDistance = light.getDiscardDistance();
		}
		
		/**
		 * Passes new SimpleVector copies to the light. Later edits made through setPositionX or
		 * setIntensityR therefore do not reach the light until this method is called again. A null
		 * light makes this call do nothing.
		 */
		protected void setUpLight(){
			if (light != null){
				light.setPosition(new SimpleVector(position.x, position.y, position.z));
				light.setIntensity(new SimpleVector(intensity.x, intensity.y, intensity.z));
				light.setDiscardDistance(discardDistance);
				light.setAttenuation(attenuation);
				if (enabled)
					light.enable();
				else
					light.disable();
			}
		}
		
		/**
		 * Same as setUpLight, except that attenuation is left unchanged. updateAttenuation applies
		 * it separately and has no null check on light.
		 */
		protected void setUpLightAE(){
			if (light != null){
				light.setPosition(new SimpleVector(position.x, position.y, position.z));
				light.setIntensity(new SimpleVector(intensity.x, intensity.y, intensity.z));
				light.setDiscardDistance(discardDistance);
				if (enabled)
					light.enable();
				else
					light.disable();
			}
		}
		
		protected void updateAttenuation(){
			light.setAttenuation(attenuation);
		}
		
		protected void setName (String n){
			name = n;
		}
		
		protected String getName(){
			return name;
		}
}
