/*
 * Reads a level saved by the editor into a jPCT World, with its objects, lights, triggers and
 * images, then looks some of them up by name and prints their state. It plays and stops a named
 * animation by hand-stepping it, positions and draws an image over the rendered frame, and tests a
 * point against the triggers at two places. The names looked up must exist in the level.
 */
package example;

import com.bravirio.Animator;
import com.bravirio.EditorObject;
import com.bravirio.GUI;
import com.bravirio.ImageData;
import com.bravirio.LightData;
import com.bravirio.Scene;
import com.bravirio.Trigger;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.Light;

import java.util.Vector;

/**
 * A game's part, no more: loads assets/level.txt (saved by the editor) into a World, plays the
 * saved animation, moves and shows the saved image, and checks the player against the trigger.
 * Run it from the folder that holds assets/.
 */
public class GameExample {

	public static void main(String[] args) {
		World world = new World();
		FrameBuffer buffer = new FrameBuffer(640, 480, FrameBuffer.SAMPLINGMODE_NORMAL);
		Vector<EditorObject> objects = new Vector<EditorObject>();
		Vector<LightData> lights = new Vector<LightData>();
		Vector<Trigger> triggers = new Vector<Trigger>();
		Vector<ImageData> images = new Vector<ImageData>();

		// Fills the light, trigger and image vectors in place and returns the object vector, which
		// replaces the empty one.
		objects = Scene.loadLevel("level.txt", objects, lights, triggers, images, world);

		Object3D crate = Scene.findObject("crate", objects);
		Object3D box = Scene.findObject("box", objects);
		Light sun = Scene.findLight("sun", lights);
		System.out.println("Objects: " + objects.size() + ", lights: " + lights.size() + ", triggers: "
				+ triggers.size() + ", images: " + images.size());
		System.out.println("crate at " + crate.getTranslation() + ", scale " + crate.getScale()
				+ ", vertices " + crate.getMesh().getVertexCount());
		System.out.println("box at " + box.getTranslation() + ", parent " + box.getParents()[0].getName());
		System.out.println("sun at " + sun.getPosition() + ", intensity " + sun.getIntensity());

		Animator.Play(box, "pulse", objects);
		// Each call steps every playing animation once, so three steps here.
		for (int i = 0; i < 3; i++)
			Animator.EnableAnimations();
		System.out.println("box animated, its half width now: " + box.getMesh().getBoundingBox()[1]);
		Animator.Stop(box, objects);

		GUI.switchImage("logo", true, images);
		GUI.setImagePosition("logo", true, 100, 50, images);
		buffer.clear();
		world.renderScene(buffer);
		world.draw(buffer);
		GUI.displayGUI(buffer);
		// Reads one pixel inside the image drawn at 100,50, keeping only its colour bits.
		System.out.println("logo drawn at 100,50: " + Integer.toHexString(((java.awt.image.BufferedImage) buffer
				.getOutputBuffer()).getRGB(110, 55) & 0xFFFFFF));

		SimpleVector player = new SimpleVector(0, 0, 57);
		// A radius of 2 around the player; the same check at z 0 follows for comparison.
		System.out.println("player at " + player + " hits trigger: " + Scene.checkTriggerCollision(player, 2, triggers));
		player.z = 0;
		System.out.println("player at " + player + " hits trigger: " + Scene.checkTriggerCollision(player, 2, triggers));
	}
}
