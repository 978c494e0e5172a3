/*
 * Stand-in for jPCT's Texture (the jPCT engine is served by no registry reached here): the image
 * read from the file, so its size is the file's. Like jPCT, a file that can't be read gives a
 * warning and a plain 16x16 replacement texture.
 */
package com.threed.jpct;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public class Texture implements java.io.Serializable {

	private final transient BufferedImage image;

	public Texture(String filename) {
		this(filename, false);
	}

	public Texture(String filename, boolean useAlpha) {
		BufferedImage img;
		try (InputStream in = new FileInputStream(filename)) {
			img = read(in, filename);
		} catch (IOException e) {
			img = replacement(filename, e);
		}
		image = img;
	}

	public Texture(URL docBase, String filename) {
		BufferedImage img;
		try (InputStream in = new URL(docBase, filename).openStream()) {
			img = read(in, filename);
		} catch (IOException e) {
			img = replacement(filename, e);
		}
		image = img;
	}

	private static BufferedImage replacement(String filename, IOException e) {
		System.out.println("WARNING: " + filename + " can't be read (" + e.getMessage() + ") - replacement texture used instead!");
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, 16, 16);
		g.dispose();
		return img;
	}

	/** ImageIO's formats; for TGA, which it lacks, the size from the file's header. */
	private static BufferedImage read(InputStream in, String name) throws IOException {
		in = new BufferedInputStream(in);
		if (name.toLowerCase().endsWith(".tga")) {
			DataInputStream d = new DataInputStream(in);
			d.skipBytes(12);
			int w = d.readUnsignedByte() | d.readUnsignedByte() << 8;
			int h = d.readUnsignedByte() | d.readUnsignedByte() << 8;
			return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		}
		BufferedImage img = ImageIO.read(in);
		if (img == null)
			throw new IOException("not an image");
		return img;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	BufferedImage getImage() {
		return image;
	}
}
