/*
 * Stand-in for jPCT's World (the jPCT engine is served by no registry reached here): it holds the
 * objects, the lights, the camera and the ambient light. Drawing the world does nothing here.
 */
package com.threed.jpct;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class World implements java.io.Serializable {

	private final Map<Integer, Object3D> objects = new LinkedHashMap<Integer, Object3D>();
	private final List<float[]> lights = new ArrayList<float[]>();
	private Camera camera = new Camera();
	private int[] ambient = {100, 100, 100};

	public int addObject(Object3D obj) {
		objects.put(obj.getID(), obj);
		return obj.getID();
	}

	public void removeObject(Object3D obj) {
		objects.remove(obj.getID());
	}

	/** The first object of that name, or null. */
	public Object3D getObjectByName(String name) {
		for (Object3D o : objects.values())
			if (o.getName().equals(name))
				return o;
		return null;
	}

	public int getSize() {
		return objects.size();
	}

	public Camera getCamera() {
		return camera;
	}

	public void setAmbientLight(int r, int g, int b) {
		ambient = new int[] {r, g, b};
	}

	public void renderScene(FrameBuffer buffer) {
	}

	public void draw(FrameBuffer buffer) {
	}

	public void drawWireframe(FrameBuffer buffer, Color color) {
	}

	// Lights: {x, y, z, r, g, b, attenuation, discardDistance, enabled}; a removed light is null.

	public int addLight(SimpleVector pos, float r, float g, float b) {
		lights.add(new float[] {pos.x, pos.y, pos.z, r, g, b, -1, -1, 1});
		return lights.size() - 1;
	}

	public void removeLight(int id) {
		lights.set(id, null);
	}

	/** The number of lights in the world, removed ones left out. */
	public int getLightCount() {
		int n = 0;
		for (float[] l : lights)
			if (l != null)
				n++;
		return n;
	}

	public void setLightPosition(int id, SimpleVector pos) {
		lights.get(id)[0] = pos.x;
		lights.get(id)[1] = pos.y;
		lights.get(id)[2] = pos.z;
	}

	public SimpleVector getLightPosition(int id) {
		float[] l = lights.get(id);
		return new SimpleVector(l[0], l[1], l[2]);
	}

	public void setLightIntensity(int id, float r, float g, float b) {
		lights.get(id)[3] = r;
		lights.get(id)[4] = g;
		lights.get(id)[5] = b;
	}

	public SimpleVector getLightIntensity(int id) {
		float[] l = lights.get(id);
		return new SimpleVector(l[3], l[4], l[5]);
	}

	public void setLightAttenuation(int id, float a) {
		lights.get(id)[6] = a;
	}

	public float getLightAttenuation(int id) {
		return lights.get(id)[6];
	}

	public void setLightDiscardDistance(int id, float d) {
		lights.get(id)[7] = d;
	}

	public float getLightDiscardDistance(int id) {
		return lights.get(id)[7];
	}

	public void setLightVisibility(int id, boolean on) {
		lights.get(id)[8] = on ? 1 : 0;
	}

	public boolean getLightVisibility(int id) {
		return lights.get(id)[8] == 1;
	}
}
