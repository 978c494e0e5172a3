/*
 * Stand-in for jPCT's FrameBuffer (the jPCT engine is served by no registry reached here): an
 * image that is cleared, blitted onto and displayed. No 3D rendering reaches it.
 */
package com.threed.jpct;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class FrameBuffer {

	public static final int SAMPLINGMODE_NORMAL = 0;

	private final BufferedImage image;
	private boolean rendererOn = false;

	public FrameBuffer(int width, int height, int samplingMode) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public void enableRenderer(int renderer) {
		rendererOn = true;
	}

	public void disableRenderer(int renderer) {
		rendererOn = false;
	}

	public void dispose() {
		rendererOn = false;
	}

	public void clear() {
		clear(Color.BLACK);
	}

	public void clear(Color c) {
		Graphics g = image.getGraphics();
		g.setColor(c);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
	}

	public void update() {
	}

	/**
	 * Draws the source rectangle of the texture scaled onto the destination rectangle. A
	 * transparency of -1 is opaque; 0 is the most transparent, and higher values less so.
	 */
	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth, int sourceHeight,
			int destWidth, int destHeight, int transValue, boolean additive, Color addColor) {
		if (src == null || src.getImage() == null)
			return;
		Graphics2D g = image.createGraphics();
		if (transValue >= 0)
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.min(1f, (transValue + 1) / 16f)));
		g.drawImage(src.getImage(), destX, destY, destX + destWidth, destY + destHeight, srcX, srcY,
				srcX + sourceWidth, srcY + sourceHeight, null);
		g.dispose();
	}

	public Graphics getGraphics() {
		return image.getGraphics();
	}

	public Image getOutputBuffer() {
		return image;
	}

	public void display(Graphics g) {
		g.drawImage(image, 0, 0, null);
	}
}
