package com.bravirio.ae;

import com.threed.jpct.Light;
import com.threed.jpct.SimpleVector;

/**
 * Stored copy of a light's settings, as com.bravirio.LightData keeps them, for jPCT-AE's Light.
 * setUpLight pushes them to the light.
 */
public class LightData {

	Light light;
	boolean enabled;
	SimpleVector position;
	SimpleVector intensity;
	float attenuation;
	float discardDistance;
	String name;

	protected LightData() {
		light = null;
		enabled = true;
		position = new SimpleVector(0f, 0f, 0f);
		intensity = new SimpleVector(0f, 0f, 0f);
		attenuation = -1f;
		discardDistance = -1f;
		name = "PointLight";
	}

	protected Light getLight() {
		return light;
	}

	protected void setLight(Light l) {
		light = l;
	}

	protected void setPositionX(float x) {
		position.x = x;
	}

	protected void setPositionY(float y) {
		position.y = y;
	}

	protected void setPositionZ(float z) {
		position.z = z;
	}

	protected void setIntensityR(float x) {
		intensity.x = x;
	}

	protected void setIntensityG(float y) {
		intensity.y = y;
	}

	protected void setIntensityB(float z) {
		intensity.z = z;
	}

	protected void setAttenuation(float a) {
		attenuation = a;
	}

	protected void setDiscardDistance(float dd) {
		discardDistance = dd;
	}

	/**
	 * Passes new vectors to the light, so it holds none of this object's vectors. Does nothing
	 * when light is null.
	 */
	protected void setUpLight() {
		if (light != null) {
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

	protected void setName(String n) {
		name = n;
	}

	protected String getName() {
		return name;
	}
}
