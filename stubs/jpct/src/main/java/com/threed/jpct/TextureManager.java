/*
 * Stand-in for jPCT's TextureManager (the jPCT engine is served by no registry reached here): the
 * one table of named textures.
 */
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {

	private static final TextureManager INSTANCE = new TextureManager();

	private final Map<String, Texture> textures = new HashMap<String, Texture>();

	private TextureManager() {
	}

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	public boolean containsTexture(String name) {
		return textures.containsKey(name);
	}

	public void addTexture(String name, Texture t) {
		if (textures.containsKey(name))
			throw new RuntimeException("A texture with the name " + name + " has been declared twice!");
		textures.put(name, t);
	}

	public Texture getTexture(String name) {
		return textures.get(name);
	}
}
