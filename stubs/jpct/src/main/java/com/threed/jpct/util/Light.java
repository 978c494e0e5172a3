/*
 * Stand-in for jPCT's util.Light (the jPCT engine is served by no registry reached here): a light
 * in a World, whose state the world keeps.
 */
package com.threed.jpct.util;

import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * Keeps only the World and the id that addLight returned, and forwards every getter and setter to
 * that World under this id.
 */
public class Light {

	private final World world;
	private final int id;

	public Light(World world) {
		this.world = world;
		id = world.addLight(new SimpleVector(), 255, 255, 255);
	}

	public SimpleVector getPosition() {
		return world.getLightPosition(id);
	}

	public void setPosition(SimpleVector pos) {
		world.setLightPosition(id, pos);
	}

	public SimpleVector getIntensity() {
		return world.getLightIntensity(id);
	}

	public void setIntensity(SimpleVector i) {
		world.setLightIntensity(id, i.x, i.y, i.z);
	}

	public void setIntensity(float r, float g, float b) {
		world.setLightIntensity(id, r, g, b);
	}

	public float getAttenuation() {
		return world.getLightAttenuation(id);
	}

	public void setAttenuation(float a) {
		world.setLightAttenuation(id, a);
	}

	public float getDiscardDistance() {
		return world.getLightDiscardDistance(id);
	}

	public void setDiscardDistance(float d) {
		world.setLightDiscardDistance(id, d);
	}

	public void enable() {
		world.setLightVisibility(id, true);
	}

	public void disable() {
		world.setLightVisibility(id, false);
	}

	public boolean isEnabled() {
		return world.getLightVisibility(id);
	}

	public void dispose() {
		world.removeLight(id);
	}
}
