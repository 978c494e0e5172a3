/*
 * Shows a game's use of the Android loader: one loadLevelAE call fills the objects, lights,
 * triggers and images lists and the World, then objects and lights are fetched by name, their
 * state is printed, and a player position is tested against the triggers.
 */
package example;

import android.content.res.AssetManager;

import com.bravirio.ae.EditorObject;
import com.bravirio.ae.ImageData;
import com.bravirio.ae.LightData;
import com.bravirio.ae.Scene;
import com.bravirio.ae.Trigger;
import com.threed.jpct.Light;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A game's part on Android, run under Robolectric: loads level.txt from the app's assets (saved in
 * the editor's format) into a jPCT-AE World and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class AeGameExample {

	@Test
	public void run() {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		World world = new World();
		Vector<EditorObject> objects = new Vector<EditorObject>();
		Vector<LightData> lights = new Vector<LightData>();
		Vector<Trigger> triggers = new Vector<Trigger>();
		Vector<ImageData> images = new Vector<ImageData>();

		// The loader's result is assigned back, so objects holds whatever it returns.
		objects = Scene.loadLevelAE("level.txt", objects, lights, triggers, images, world, assets);

		// These lookups return null for a name not in the scene, so the prints below need crate,
		// box and sun in level.txt.
		Object3D crate = Scene.findObject("crate", objects);
		Object3D box = Scene.findObject("box", objects);
		Light sun = Scene.findLight("sun", lights);
		System.out.println("Objects: " + objects.size() + ", lights: " + lights.size() + ", triggers: "
				+ triggers.size() + ", images: " + images.size() + ", in the world: " + world.getSize());
		System.out.println("crate at " + crate.getTranslation() + ", scale " + crate.getScale());
		System.out.println("box at " + box.getTranslation() + ", keyframes of its animation: "
				+ box.getAnimationSequence().getKeyFrames().length);
		System.out.println("sun at " + sun.getPosition() + ", intensity " + sun.getIntensity());

		SimpleVector player = new SimpleVector(0, 0, 57);
		// A sphere of radius 2 at z 57 lies inside the door trigger at z 60, so this prints
		// "door"; a miss prints "null".
		System.out.println("player at " + player + " hits trigger: " + Scene.checkTriggerCollision(player, 2, triggers));
	}
}
