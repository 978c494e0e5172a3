/*
 * Runs Scene's Android loaders under Robolectric, reading scene files through the application's
 * AssetManager into a jPCT-AE World. Like the desktop tests, loadAll shares the lights, triggers
 * and images vectors, which start empty for each test instance, while setUp builds a new World.
 * Fields such as type, name and texture are read directly, since this test shares their package.
 */
package com.bravirio.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The assets are 003_ae/assets and ../shared/fixtures/cube.ser, packed by the build (see the pom). */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {

	private AssetManager assets;
	private World world;
	private Vector<EditorObject> objects;
	private final Vector<LightData> lights = new Vector<LightData>();
	private final Vector<Trigger> triggers = new Vector<Trigger>();
	private final Vector<ImageData> images = new Vector<ImageData>();

	@Before
	public void setUp() {
		// The app's packed assets, where loadLevelAE and loadSerializedLevel look up every scene
		// and model file.
		assets = RuntimeEnvironment.getApplication().getAssets();
		world = new World();
	}

	private void loadAll(String scene) {
		objects = Scene.loadLevelAE(scene, new Vector<EditorObject>(), lights, triggers, images, world, assets);
	}

	@Test
	public void loadLevelAEBuildsTheSavedScene() {
		loadAll("level.txt");
		assertEquals(2, objects.size());
		Object3D crate = objects.get(0).getObject();
		assertEquals("crate", crate.getName());
		assertEquals(2, objects.get(0).type);
		assertEquals(new SimpleVector(0, 0, 30), crate.getTranslation());
		assertEquals(2f, crate.getScale(), 0f);
		Object3D box = objects.get(1).getObject();
		assertEquals(0, objects.get(1).type);
		assertEquals(new SimpleVector(10, 0, 30), box.getTranslation());
		// The box's colour arrives as separate red, green and blue values set by the loader,
		// checked here one channel at a time.
		assertEquals(255, box.getAdditionalColor().getRed());
		assertEquals(0, box.getAdditionalColor().getGreen());
		assertEquals(1, box.getAnimationSequence().getSequenceCount());
		assertEquals(2, box.getAnimationSequence().getKeyFrames().length);

		assertEquals("sun", lights.get(0).getName());
		assertEquals(new SimpleVector(0, -20, 0), lights.get(0).getLight().getPosition());
		assertEquals(500f, lights.get(0).getLight().getDiscardDistance(), 0f);
		assertEquals(0.5f, lights.get(0).getLight().getAttenuation(), 0f);

		assertEquals("door", triggers.get(0).getName());
		assertFalse(triggers.get(0).getObject().getVisibility());
		triggers.get(0).setScale(2f);
		// Setting scale 2 twice leaves 2, so setScale sets rather than multiplies.
		triggers.get(0).setScale(2f);
		assertEquals(2f, triggers.get(0).getScale(), 0f);

		ImageData logo = images.get(0);
		assertEquals("logo", logo.name);
		assertNotNull(logo.texture);
		assertEquals(64, logo.displaySizeX);
		assertEquals(16, logo.originSizeY);
		assertFalse(logo.active);
		// Three objects in the world, one more than the objects list holds.
		assertEquals(3, world.getSize());
	}

	@Test
	public void theShorterOverloadsLoadTheirOwnKinds() {
		assertEquals(2, Scene.loadLevelAE("level.txt", new Vector<EditorObject>(), world, assets).size());
		Scene.loadLevelAE("level.txt", new Vector<EditorObject>(), lights, new World(), assets);
		assertEquals(1, lights.size());
		Scene.loadLevelAE("level.txt", new Vector<EditorObject>(), new Vector<LightData>(), triggers, new World(), assets);
		assertEquals(1, triggers.size());
	}

	@Test
	public void loadSerializedLevelReadsTheSerFiles() {
		// serialized.txt names cube.ser, which is read from the assets as a serialized model.
		objects = Scene.loadSerializedLevel("serialized.txt", new Vector<EditorObject>(), lights, triggers, images, world,
				assets);
		assertEquals(1, objects.size());
		Object3D cube = objects.get(0).getObject();
		assertSame(cube, world.getObjectByName("cube"));
		assertEquals(new SimpleVector(0, 0, 30), cube.getTranslation());
		assertEquals(255, cube.getAdditionalColor().getBlue());
		assertEquals(1, lights.size());
		assertEquals(1, triggers.size());
		assertEquals(1, images.size());

		// The shortest overload still returns objects that carry their saved names.
		Vector<EditorObject> only = Scene.loadSerializedLevel("serialized.txt", new Vector<EditorObject>(), new World(),
				assets);
		assertEquals("cube", only.get(0).getObject().getName());
	}

	@Test
	public void loadErrorsEndTheLoadQuietly() {
		// A missing scene gives an empty list and an empty world, without an exception.
		loadAll("missing.txt");
		assertTrue(objects.isEmpty());
		assertEquals(0, world.getSize());

		// A model that cannot be found still yields one entry, with a null object.
		loadAll("nomodel.txt");
		assertEquals(1, objects.size());
		assertNull(objects.get(0).getObject());
		assertTrue(lights.isEmpty());

		// A light line before the objects is read as well.
		loadAll("lightfirst.txt");
		assertEquals("after", objects.get(0).getObject().getName());
	}

	@Test
	public void checkTriggerCollisionNamesTheTriggerHit() {
		loadAll("level.txt");
		// A sphere at z 57 with radius 2 reaches the door trigger at z 60.
		assertEquals("door", Scene.checkTriggerCollision(new SimpleVector(0, 0, 57), 2, triggers));
		assertEquals("door", Scene.checkTriggerCollision(new SimpleVector(6, 0, 60), 1, triggers));
		// At x 7 the radius-1 sphere falls short of the box, so the string "null" comes back.
		assertEquals("null", Scene.checkTriggerCollision(new SimpleVector(7, 0, 60), 1, triggers));
	}

	@Test
	public void findAndRemoveWorkByName() {
		loadAll("level.txt");
		assertSame(objects.get(0).getObject(), Scene.findObject("crate", objects));
		// Here "rat" finds nothing, so objects need their whole name, while "su" still finds the
		// sun.
		assertNull(Scene.findObject("rat", objects));
		assertSame(lights.get(0).getLight(), Scene.findLight("su", lights));
		assertNull(Scene.findLight("moon", lights));

		// Removal takes the crate out of both the list and the world.
		Scene.removeEditorObject("crate", objects, world);
		assertEquals(1, objects.size());
		assertEquals("box", objects.get(0).getObject().getName());
		assertNull(world.getObjectByName("crate"));
	}
}
