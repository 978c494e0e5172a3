/*
 * Loads level.txt only to fill the images list, then drives GUI's static calls by image name and
 * checks pixels of a drawn FrameBuffer. displayGUI gets only the buffer, so what it draws depends
 * on the earlier switchImage calls, not on an argument.
 */
package com.bravirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class GUITest {

	@Test
	public void theSavedImageIsShownMovedSizedAndDrawn() {
		Vector<ImageData> images = new Vector<ImageData>();
		Scene.loadLevel("level.txt", new Vector<EditorObject>(), new Vector<LightData>(), new Vector<Trigger>(), images,
				new World());
		ImageData logo = images.get(0);
		// 200 by 100 pixels, so both probed points, (105,55) and (125,55), lie on the buffer.
		FrameBuffer buffer = new FrameBuffer(200, 100, FrameBuffer.SAMPLINGMODE_NORMAL);
		BufferedImage out = (BufferedImage) buffer.getOutputBuffer();

		GUI.switchImage("logo", true, images);
		assertTrue(logo.isActive());
		GUI.setImagePosition("logo", true, 100, 50, images);
		GUI.setImageSize("logo", true, 20, 10, images);
		GUI.setImageTransparency("logo", 3, images);
		assertEquals(3, logo.getTransparency());
		GUI.setImageTransparency("logo", -1, images);
		// Cleared before each draw so pixels from an earlier frame cannot pass the checks.
		buffer.clear();
		GUI.displayGUI(buffer);
		assertEquals(0x1E5AC8, out.getRGB(105, 55) & 0xFFFFFF);
		// 125 is past the image's right edge, 100 plus width 20, so the pixel stays black.
		assertEquals(0, out.getRGB(125, 55) & 0xFFFFFF);

		GUI.switchImage("logo", false, images);
		buffer.clear();
		GUI.displayGUI(buffer);
		// Once the image is switched off, the same pixel inside it is no longer drawn.
		assertEquals(0, out.getRGB(105, 55) & 0xFFFFFF);
	}
}
