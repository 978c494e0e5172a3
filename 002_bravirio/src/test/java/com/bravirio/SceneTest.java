/*
 * Exercises Scene's loaders against level.txt and other scene files in assets/, then the trigger,
 * lookup and Animator calls on what was loaded. loadAll feeds a fresh objects vector plus the
 * shared lights, triggers and images vectors, which the loaders append to. JUnit builds a new
 * instance for each test, so those final vectors start empty every time, and setUp gives each test
 * a new World. Some tests write their own scene files with write or serialize before loading them.
 */
package com.bravirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.DeSerializer;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs in target/run, beside a copy of the example's assets (see the pom). */
public class SceneTest {

	/**
	 * A fresh folder for each test, removed after it, used as a second docBase apart from assets/.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private World world;
	private Vector<EditorObject> objects;
	/**
	 * Final but not shared between tests, since JUnit makes one instance per test method.
	 */
	private final Vector<LightData> lights = new Vector<LightData>();
	private final Vector<Trigger> triggers = new Vector<Trigger>();
	private final Vector<ImageData> images = new Vector<ImageData>();

	@Before
	public void setUp() {
		world = new World();
	}

	/**
	 * The returned vector is kept in objects, because the assertions read the loader's result.
	 */
	private void loadAll(String scene) {
		objects = Scene.loadLevel(scene, new Vector<EditorObject>(), lights, triggers, images, world);
	}

	/**
	 * Overwrites any file of that name in assets/, relative to the working directory.
	 */
	static void write(String asset, String text) throws IOException {
		Files.write(Paths.get("assets", asset), text.getBytes());
	}

	@Test
	public void loadLevelBuildsTheSavedScene() {
		loadAll("level.txt");
		assertEquals(2, objects.size());
		Object3D crate = objects.get(0).getObject();
		assertEquals("crate", crate.getName());
		assertEquals(2, objects.get(0).getType());
		assertEquals(new SimpleVector(0, 0, 30), crate.getTranslation());
		assertEquals(2f, crate.getScale(), 0f);
		// The texture name is expected exactly as "crate.", dot included.
		assertEquals("crate.", crate.getTextureName());
		assertEquals(36, crate.getMesh().getVertexCount());
		// Loading also adds the object to the world under its name.
		assertSame(crate, world.getObjectByName("crate"));

		Object3D box = objects.get(1).getObject();
		assertEquals(0, objects.get(1).getType());
		// "tp-null", an object saved without a texture, sets none.
		assertNull(box.getTextureName());
		// The box's parent is resolved to the crate object loaded before it.
		assertSame(crate, box.getParents()[0]);
		assertEquals(Color.RED, box.getAdditionalColor());
		assertEquals("pulse", objects.get(1).getAnimation().findSequence(0).getName());
		assertEquals(2, box.getAnimationSequence().getKeyFrames().length);

		assertEquals("sun", lights.get(0).getName());
		assertEquals(new SimpleVector(0, -20, 0), lights.get(0).getLight().getPosition());
		assertEquals(500f, lights.get(0).getLight().getDiscardDistance(), 0f);
		// The loaded light is added to the world as well as to the lights list.
		assertEquals(1, world.getLightCount());

		assertEquals("door", triggers.get(0).getName());
		assertEquals(new SimpleVector(0, 0, 60), triggers.get(0).getObject().getTranslation());
		// Trigger boxes come back hidden.
		assertFalse(triggers.get(0).getObject().getVisibility());

		ImageData logo = images.get(0);
		assertEquals("logo", logo.getName());
		// The texture is 32 wide while the display width is 64, so display size is kept apart from
		// texture size.
		assertEquals(32, logo.getTexture().getWidth());
		assertEquals(64, logo.getDisplaySizeX());
		assertEquals(16, logo.getOriginSizeY());
		// "bt" leaves the image hidden until the game shows it.
		assertFalse(logo.isActive());
	}

	@Test
	public void theShorterOverloadsLoadTheirOwnKinds() {
		// Each shorter overload fills only the lists it is given; none here takes images, so
		// images stays empty.
		assertEquals(2, Scene.loadLevel("level.txt", new Vector<EditorObject>(), world).size());
		Scene.loadLevel("level.txt", new Vector<EditorObject>(), lights, new World());
		assertEquals(1, lights.size());
		Scene.loadLevel("level.txt", new Vector<EditorObject>(), new Vector<LightData>(), triggers, new World());
		assertEquals(1, triggers.size());
		assertTrue(images.isEmpty());
	}

	@Test
	public void loadLevelURLReadsEveryFileFromTheDocBase() throws Exception {
		// The docBase is assets/ as a file URL, and the scene URL is resolved against it.
		URL base = new File("assets").toURI().toURL();
		objects = Scene.loadLevelURL(new URL(base, "level.txt"), new Vector<EditorObject>(), lights, triggers, images,
				world, base);
		assertEquals(2, objects.size());
		assertEquals(36, objects.get(0).getObject().getMesh().getVertexCount());
		assertEquals(2, objects.get(1).getObject().getAnimationSequence().getKeyFrames().length);
		assertEquals(1, lights.size());
		assertEquals(1, triggers.size());
		assertEquals(16, images.get(0).getTexture().getHeight());

		// A bump map comes from the docBase too: here moss.png is beside the scene, not in assets/.
		File web = tmp.getRoot();
		Files.copy(Paths.get("assets", "cube.obj"), web.toPath().resolve("cube.obj"));
		Files.copy(Paths.get("assets", "logo.png"), web.toPath().resolve("moss.png"));
		// A one-line scene naming a bump map; moss.png is a copy of logo.png, so its width is 32.
		Files.write(web.toPath().resolve("moss.txt"), "fp-cube.obj on-mossy bm-moss.png\r\n".getBytes());
		base = web.toURI().toURL();
		// Passing the existing objects vector appends to it.
		Scene.loadLevelURL(new URL(base, "moss.txt"), objects, lights, triggers, images, world, base);
		// The bump map is expected in the TextureManager under "moss".
		assertEquals(32, TextureManager.getInstance().getTexture("moss").getWidth());
	}

	private static void serialize(Object3D obj, String ser) throws IOException {
		try (OutputStream out = new FileOutputStream("assets/" + ser)) {
			new DeSerializer().serialize(obj, out, false);
		}
	}

	@Test
	public void loadSerializedLevelReadsTheSerFiles() throws IOException {
		// Writes .ser copies of the three models level.txt refers to, so loadSerializedLevel finds
		// them in assets/.
		serialize(Loader.loadOBJ("assets/cube.obj", null, 1)[0], "crate.ser");
		serialize(Loader.load3DS("assets/box.3ds", 1)[0], "box.ser");
		serialize(Loader.load3DS("assets/box2.3ds", 1)[0], "box2.ser");

		// The serialized loader must give the same scene as the text loader: counts, position,
		// parent link and two keyframes.
		objects = Scene.loadSerializedLevel("level.txt", new Vector<EditorObject>(), lights, triggers, images, world);
		assertEquals(2, objects.size());
		assertEquals(36, objects.get(0).getObject().getMesh().getVertexCount());
		assertEquals(new SimpleVector(0, 0, 30), objects.get(0).getObject().getTranslation());
		assertSame(objects.get(0).getObject(), objects.get(1).getObject().getParents()[0]);
		assertEquals(2, objects.get(1).getObject().getAnimationSequence().getKeyFrames().length);
		assertEquals(1, lights.size());
		assertEquals(1, triggers.size());
		assertEquals(1, images.size());

		assertEquals(2, Scene.loadSerializedLevel("level.txt", new Vector<EditorObject>(), new World()).size());
		Vector<LightData> moreLights = new Vector<LightData>();
		Scene.loadSerializedLevel("level.txt", new Vector<EditorObject>(), moreLights, new World());
		assertEquals(1, moreLights.size());
		Vector<Trigger> moreTriggers = new Vector<Trigger>();
		Scene.loadSerializedLevel("level.txt", new Vector<EditorObject>(), new Vector<LightData>(), moreTriggers,
				new World());
		assertEquals(1, moreTriggers.size());
	}

	@Test
	public void loadErrorsEndTheLoadQuietly() throws IOException {
		// A missing scene file gives an empty list and an empty world rather than an exception.
		loadAll("missing.txt");
		assertTrue(objects.isEmpty());
		assertEquals(0, world.getSize());

		// "tx-abc" is not a number, so the load ends there: the first object stays, and the second
		// object and the light line are never read.
		write("bad.txt", "fp-cube.obj on-first tx-abc\r\nfp-cube.obj on-second\r\npx-1.0 dd-1.0\r\n");
		loadAll("bad.txt");
		assertEquals(1, objects.size());
		assertEquals("first", objects.get(0).getObject().getName());
		assertTrue(lights.isEmpty());

		// A light line before the objects is read as well.
		write("lightfirst.txt", "px-1.0 dd-1.0\r\nfp-cube.obj on-after\r\n");
		loadAll("lightfirst.txt");
		assertEquals("after", objects.get(0).getObject().getName());

		// A model file that cannot be found still yields an entry, but with a null object.
		write("nomodel.txt", "fp-nothing.obj on-x\r\n");
		loadAll("nomodel.txt");
		assertNull(objects.get(0).getObject());
	}

	@Test
	public void checkTriggerCollisionNamesTheTriggerHit() {
		loadAll("level.txt");
		// A sphere at z 57 with radius 2 hits the door trigger placed at z 60.
		assertEquals("door", Scene.checkTriggerCollision(new SimpleVector(0, 0, 57), 2, triggers));
		// Touching a face counts: the box spans x -5..5 and the sphere reaches 5.
		assertEquals("door", Scene.checkTriggerCollision(new SimpleVector(6, 0, 60), 1, triggers));
		// At x 7 the radius-1 sphere reaches only 6, past the face at 5; a miss returns the string
		// "null", not a null reference.
		assertEquals("null", Scene.checkTriggerCollision(new SimpleVector(7, 0, 60), 1, triggers));
	}

	@Test
	public void showTriggersShowsAndHidesTheBoxes() {
		loadAll("level.txt");
		Scene.showTriggers(true, triggers);
		assertTrue(triggers.get(0).getObject().getVisibility());
		Scene.showTriggers(false, triggers);
		assertFalse(triggers.get(0).getObject().getVisibility());
		// Setting scale 2 twice leaves 2, not 4, so setScale sets rather than multiplies.
		triggers.get(0).setScale(2f);
		triggers.get(0).setScale(2f);
		assertEquals(2f, triggers.get(0).getScale(), 0f);
	}

	@Test
	public void findAndRemoveWorkByName() {
		loadAll("level.txt");
		// Lookups accept part of a name: "rat" finds the crate and "su" finds the sun.
		assertSame(objects.get(0).getObject(), Scene.findObject("rat", objects));
		assertNull(Scene.findObject("ghost", objects));
		assertSame(lights.get(0).getLight(), Scene.findLight("su", lights));
		assertNull(Scene.findLight("moon", lights));

		// Removal takes the object out of both the list and the world.
		Scene.removeEditorObject("crate", objects, world);
		assertEquals(1, objects.size());
		assertEquals("box", objects.get(0).getObject().getName());
		assertNull(world.getObjectByName("crate"));
	}

	@Test
	public void playAdvancesTheSequenceAndStopResetsIt() {
		loadAll("level.txt");
		Object3D box = Scene.findObject("box", objects);
		EditorObject eBox = objects.get(1);
		Animator.Play(box, "pulse", objects);
		Animator.EnableAnimations();
		// One step at speed 0.25 puts the index at 0.25; over two keyframes that is 0.25 × 2 =
		// 0.5, midway between them.
		assertEquals(0.25f, eBox.animIndex, 1e-6f);
		// Half way between the keyframes, whose half widths are 5 and 8.
		assertEquals(6.5f, box.getMesh().getBoundingBox()[1], 1e-4f);
		for (int i = 0; i < 4; i++)
			Animator.EnableAnimations();
		// Five steps of 0.25 make 1.25, which looping play brings back to 0.25, and the animation
		// keeps running.
		assertEquals(0.25f, eBox.animIndex, 1e-6f);
		assertTrue(eBox.animate);

		// Stop both turns animation off and resets the index to 0.
		Animator.Stop(box, objects);
		assertFalse(eBox.animate);
		assertEquals(0f, eBox.animIndex, 0f);
	}

	@Test
	public void aSequenceNotFoundStopsNoOtherObject() throws IOException {
		String animated = " ak-2 sn-pulse sp-0.25 sf-box.3ds sf-box2.3ds ac-0 ai-0 as-0\r\n";
		write("twoboxes.txt", "fp-box.3ds on-first" + animated + "fp-box.3ds on-second" + animated);
		loadAll("twoboxes.txt");
		// "jump" is not a sequence here, so only the first object stays still; the second plays
		// on.
		Animator.Play(objects.get(0).getObject(), "jump", objects);
		Animator.Play(objects.get(1).getObject(), "pulse", objects);
		Animator.EnableAnimations();
		assertFalse(objects.get(0).animate);
		assertEquals(0.25f, objects.get(1).animIndex, 1e-6f);

		// A removed sequence leaves room for the next one.
		AnimationData ad = objects.get(1).getAnimation();
		// After removing the only sequence, adding one gives a count of 1 again.
		ad.removeSequence(0);
		ad.addSequence(new SequenceData("spin"));
		assertEquals(1, ad.getSequenceCount());
	}

	@Test
	public void playOnceStopsAfterOnePass() {
		loadAll("level.txt");
		EditorObject eBox = objects.get(1);
		Animator.PlayOnce(eBox.getObject(), "pulse", objects);
		for (int i = 0; i < 4; i++)
			Animator.EnableAnimations();
		assertTrue(eBox.animate);
		// The fifth step passes 1.0, so a single pass ends and animate turns off.
		Animator.EnableAnimations();
		assertFalse(eBox.animate);
		Animator.EnableAnimations();
		// Once stopped, a further step leaves the index at 1.25.
		assertEquals(1.25f, eBox.animIndex, 1e-6f);
	}

	@Test
	public void setSpeedStepsMd2Animations() throws IOException {
		write("walker.txt", "fp-walker.md2 on-walker\r\n");
		loadAll("walker.txt");
		EditorObject walker = objects.get(0);
		// An .md2 model loads as type 3.
		assertEquals(3, walker.getType());
		// The speed is static, so the finally block puts back 0.018 to keep other tests
		// unaffected.
		Animator.setSpeed(0.1f);
		try {
			Animator.Play(walker.getObject(), "run", objects);
			assertEquals(2, walker.sequence);
			Animator.EnableAnimations();
			// One step advances the index by the set speed, 0.1.
			assertEquals(0.1f, walker.animIndex, 1e-6f);
		} finally {
			Animator.setSpeed(0.018f);
		}
	}
}
