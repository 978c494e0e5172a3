/*
 * Drives the editor's jobs through the same objects Editor wires together: a SidePanel, an
 * EditorWorld that lists into it, a TransformPanel and an EditorMenu that act on that world. Each
 * test rebuilds all four in setUp, so list ids and selections start at zero. Most tests add models
 * from the test resources, select a row as a click would, then press menu items or fill dialog
 * fields and check the world, the jPCT objects and the list text. Private dialog fields are
 * reached by reflection. The save, load and loader tests write files under a temporary folder or a
 * short-lived assets folder.
 */
package editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravirio.editor.AnimationData;
import com.bravirio.editor.Animator;
import com.bravirio.editor.EditorObject;
import com.bravirio.editor.Scene;
import com.bravirio.editor.SequenceData;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The editor's jobs through its own classes, joined as Editor joins them: the side panel, the
 * world built with it, the transform panel and the menu. The dialogs need a display (Xvfb here).
 */
public class EditorTest {

	/**
	 * Relative to the working directory, so the tests expect to run from the module's root.
	 */
	static final String MODELS = "src/test/resources/models/";

	/**
	 * A fresh folder for each test, deleted afterwards; saves and copied assets go here.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private SidePanel sPanel;
	private EditorWorld ew;
	private TransformPanel tPanel;
	private EditorMenu menu;

	/**
	 * Builds the panels in the order Editor does: the world needs the side panel to list into, and
	 * the transform panel and menu need the world.
	 */
	@Before
	public void setUp() {
		sPanel = new SidePanel(null);
		ew = new EditorWorld(sPanel);
		tPanel = new TransformPanel(ew);
		menu = new EditorMenu(ew);
	}

	/** Selects the list row, as a click does, and hands the id on as Editor's loop does. */
	private void select(int row) {
		// Tab 0 is the object list; the row is read from that list.
		sPanel.tabbedPane.setSelectedIndex(0);
		sPanel.list.setSelectedIndex(row);
		// getSelectedItem gives the id from the entry's text, not the row; after a removal the two
		// differ.
		ew.selectedItem = sPanel.getSelectedItem();
	}

	/**
	 * Copies the models and textures next to each other in the temporary folder so a saved scene
	 * and its files share a directory; REPLACE_EXISTING lets a rerun overwrite them.
	 */
	private File copyModels() throws IOException {
		for (String f : new String[] {"cube.obj", "box.3ds", "box2.3ds", "walker.md2", "crate.png", "logo.png"})
			Files.copy(Paths.get(MODELS, f), tmp.getRoot().toPath().resolve(f), StandardCopyOption.REPLACE_EXISTING);
		return tmp.getRoot();
	}

	/**
	 * getDeclaredField looks only at the dialog's own class, so the field must be declared there
	 * and not inherited.
	 */
	private static Object field(Object dialog, String name) throws Exception {
		Field f = dialog.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(dialog);
	}

	private static void setText(Object dialog, String field, String text) throws Exception {
		((JTextField) field(dialog, field)).setText(text);
	}

	/**
	 * The numbers are the loaded icon sizes: a 128 pixel wide gizmo and 15 pixel arrows, plus one
	 * tab each for objects, lights, triggers and images.
	 */
	@Test
	public void startBuildsThePanelsAndLoadsTheIcons() {
		Editor editor = new Editor();
		assertSame(editor.renderPanel, editor.sPanel.getParent());
		assertSame(editor.renderPanel, editor.tPanel.getParent());
		assertEquals(128, editor.gizmo.getWidth());
		assertEquals(4, editor.sPanel.tabbedPane.getTabCount());
		assertEquals(15, editor.upArrow.getIconWidth());
		// Escape reaches the view's key handling wherever the focus is in the window.
		assertNotNull(editor.renderPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)));
	}

	/**
	 * One object of each format: 3DS, OBJ with its material path, and MD2.
	 */
	@Test
	public void meshesOfEachFormatLoadAndAreListed() {
		ew.addObject(MODELS + "box.3ds", "box.3ds");
		ew.addObjectOBJ(MODELS + "cube.obj", MODELS + "cube.mtl", "cube.obj");
		ew.addObjectMD2(MODELS + "walker.md2", "walker.md2");
		assertEquals("1 - cube.obj", sPanel.listModel.get(1));
		// Object 0 is the 3DS box, whose mesh holds 36 vertices.
		assertEquals(36, ew.objects.get(0).getObject().getMesh().getVertexCount());
		assertEquals(EditorObject.TYPE_OBJ, ew.objects.get(1).getType());
		assertEquals(EditorObject.TYPE_MD2, ew.objects.get(2).getType());
		// The MD2 model comes with its keyframes, four here.
		assertEquals(4, ew.objects.get(2).getObject().getAnimationSequence().getKeyFrames().length);
		// addObject names the jPCT object after its file, so the world finds it by that name.
		assertSame(ew.objects.get(1).getObject(), ew.getWorld().getObjectByName("cube.obj"));

		select(2);
		assertEquals(2, ew.selectedItem);
		// The walker sits at the origin in front of the starting camera, so the projection onto an
		// 800 by 600 buffer is not null.
		assertNotNull(ew.getObj2DPos(new com.threed.jpct.FrameBuffer(800, 600, 0)));
	}

	@Test
	public void textureAndSerializeActOnTheSelectedObject() throws Exception {
		ew.addObjectOBJ(MODELS + "cube.obj", "", "cube.obj");
		select(0);
		// The texture key drops the last four characters of the file name, so "crate.png" gives
		// "crate".
		ew.setObjectTexture(MODELS + "crate.png", "crate.png");
		assertEquals("crate.png", ew.objects.get(0).getTexturePath());
		assertEquals("crate", ew.objects.get(0).getObject().getTextureName());
		assertTrue(TextureManager.getInstance().containsTexture("crate"));

		// Serialising writes the selected object to "<name>.ser" in the folder; reading it back
		// gives the same 36 vertex mesh.
		assertTrue(Scene.serialiseFile(tmp.getRoot().getPath(), ew.objects.get(0), false));
		try (FileInputStream in = new FileInputStream(new File(tmp.getRoot(), "cube.obj.ser"))) {
			assertEquals(36, Loader.loadSerializedObject(in).getMesh().getVertexCount());
		}
	}

	/**
	 * One dialog is reused for two objects; the setting must follow each object and not stay in
	 * the dialog.
	 */
	@Test
	public void thePropertiesDialogShowsAndSavesEachObjectsOwnSpecularLighting() throws Exception {
		ew.addObjectOBJ(MODELS + "cube.obj", "", "cube.obj");
		ew.addObject(MODELS + "box.3ds", "box.3ds");
		select(0);
		ObjectDialog dialog = new ObjectDialog(ew, ew.objects.get(0).getObject());
		dialog.fillProperties();
		((JRadioButton) field(dialog, "specularLightingRb2")).setSelected(true);
		dialog.setProperties();
		assertTrue(ew.objects.get(0).getSpecularLighting());

		select(1);
		// Filling the dialog from the box reloads its radio buttons, so saving them leaves the
		// box's setting off.
		dialog.setObject(ew.objects.get(1).getObject());
		dialog.fillProperties();
		dialog.setProperties();
		assertFalse(ew.objects.get(1).getSpecularLighting());
	}

	@Test
	public void theTransformPanelMovesRotatesAndScalesAndClearAllResets() {
		ew.addObjectOBJ(MODELS + "cube.obj", "", "cube.obj");
		select(0);
		Object3D cube = ew.objects.get(0).getObject();
		// A step of 2: the first and sixth translate buttons move x up and z down, giving (2, 0,
		// -2).
		tPanel.tt1.setText("2");
		tPanel.tb1.doClick();
		tPanel.tb6.doClick();
		assertEquals(new SimpleVector(2, 0, -2), cube.getTranslation());
		tPanel.rt1.setText("0.5");
		// The second rotate button turns about y by 0.5.
		tPanel.rb2.doClick();
		assertEquals(0.5f, ew.objects.get(0).getRotation().y, 1e-6f);
		tPanel.st1.setText("0.5");
		// Scaling up by 0.5 from the starting scale of 1 gives 1.5.
		tPanel.sb1.doClick();
		assertEquals(1.5f, cube.getScale(), 1e-6f);

		// Clearing puts translation, scale and rotation back to their start and drops the
		// selection.
		menu.clearItem.doClick();
		assertEquals(new SimpleVector(0, 0, 0), cube.getTranslation());
		assertEquals(1f, cube.getScale(), 0f);
		assertEquals(0f, ew.objects.get(0).getRotation().y, 0f);
		assertEquals(-1, sPanel.getSelected());
	}

	@Test
	public void duplicateAndRemoveKeepTheIdsValid() {
		ew.addObjectOBJ(MODELS + "cube.obj", "", "cube.obj");
		ew.addObject(MODELS + "box.3ds", "box.3ds");
		select(0);
		ew.objects.get(0).getObject().translate(5, 0, 0);
		// The copy takes the next id, 2, and its source's translation, but its own jPCT id.
		menu.cloneItem.doClick();
		assertEquals("2 - cube.obj", sPanel.listModel.get(2));
		assertEquals(new SimpleVector(5, 0, 0), ew.objects.get(2).getObject().getTranslation());
		assertNotEquals(ew.objects.get(0).getObject().getID(), ew.objects.get(2).getObject().getID());

		select(1);
		// Deleting only marks the box inactive and takes it out of the world; it keeps slot 1 in
		// the vector, so the copy's id stays 2.
		menu.deleteItem.doClick();
		assertFalse(ew.objects.get(1).IsActive());
		assertNull(ew.getWorld().getObjectByName("box.3ds"));
		// The list row is gone, so the copy moves up to row 1 while its text still says 2.
		assertEquals("2 - cube.obj", sPanel.listModel.get(1));
		select(1);
		assertEquals(2, ew.selectedItem);
	}

	@Test
	public void lightsAreAddedEditedAndRemoved() throws Exception {
		menu.addLightItem.doClick();
		assertEquals("0 - PointLight0", sPanel.lightListModel.get(0));
		assertTrue(ew.lights.get(0).getLight().isEnabled());
		// The test sets the world's and the list's light selection itself, as the editor loop
		// would.
		ew.selectedLight = 0;
		sPanel.lightList.setSelectedIndex(0);

		LightDialog dialog = new LightDialog(ew, ew.lights.get(0));
		dialog.fillProperties();
		setText(dialog, "lightNameTf", "lamp");
		setText(dialog, "attenuationTf", "0.5");
		// The new name is written into the list entry, keeping its id.
		dialog.setProperties();
		assertEquals("0 - lamp", sPanel.lightListModel.get(0));
		assertEquals(0.5f, ew.lights.get(0).getLight().getAttenuation(), 0f);
		// Clearing objects alone keeps the lights but drops their list selection through resetAll.
		ew.clearObjects(false);
		assertEquals(-1, sPanel.lightList.getSelectedIndex());

		// The menu's delete acts on the open tab, here tab 1, the lights.
		sPanel.tabbedPane.setSelectedIndex(1);
		sPanel.lightList.setSelectedIndex(0);
		menu.deleteItem.doClick();
		// The light is disabled and leaves the list, but stays in the vector.
		assertFalse(ew.lights.get(0).getLight().isEnabled());
		assertEquals(0, sPanel.lightListModel.size());
	}

	@Test
	public void triggersAreAddedEditedShownAndRemoved() throws Exception {
		menu.addTriggerItem.doClick();
		assertEquals("0 - Trigger0", sPanel.triggerListModel.get(0));
		ew.selectedTrigger = 0;
		sPanel.triggerList.setSelectedIndex(0);
		// Moves the box so the test can check that a rebuilt box keeps its place.
		ew.triggers.get(0).getObject().translate(0, 0, 7);

		TriggerDialog dialog = new TriggerDialog(ew, ew.triggers.get(0));
		dialog.fillProperties();
		assertNotNull(((JComponent) field(dialog, "addColorBtn")).getParent());
		setText(dialog, "nameTf", "door");
		// A width of 20 rebuilds the box; its bounding box then reaches 10 from the centre.
		setText(dialog, "widthTf", "20");
		dialog.setProperties();
		assertEquals("0 - door", sPanel.triggerListModel.get(0));
		Object3D box = ew.triggers.get(0).getObject();
		// The old box left the world and the new one is in it under its own name.
		assertSame(box, ew.getWorld().getObjectByName(box.getName()));
		assertEquals(10f, box.getMesh().getBoundingBox()[1], 0f);
		// The rebuilt box stands at (0, 0, 7), where the old one was.
		assertEquals(new SimpleVector(0, 0, 7), box.getTranslation());

		// Hiding trigger boxes sets the visibility of each active one.
		menu.hideTriggerItem.doClick();
		assertFalse(box.getVisibility());

		sPanel.tabbedPane.setSelectedIndex(2);
		sPanel.triggerList.setSelectedIndex(0);
		menu.deleteItem.doClick();
		assertFalse(ew.triggers.get(0).IsActive());
		assertNull(ew.getWorld().getObjectByName(box.getName()));
	}

	@Test
	public void imagesAreAddedEditedShownAndRemoved() throws Exception {
		// The listed name drops the extension: "logo.png" lists as "logo".
		ew.addImage(MODELS + "logo.png", "logo.png");
		assertEquals("0 - logo", sPanel.imageListModel.get(0));
		// The image's size as loaded, 32 pixels wide.
		assertEquals(32, ew.images.get(0).getOriginSizeX());
		ew.selectedImage = 0;
		sPanel.tabbedPane.setSelectedIndex(3);
		sPanel.imageList.setSelectedIndex(0);

		ImageDialog dialog = new ImageDialog(ew, ew.images.get(0));
		dialog.fillProperties();
		assertNotNull(((JComponent) field(dialog, "filePathBtn")).getParent());
		setText(dialog, "nameTf", "badge");
		setText(dialog, "posXTf", "40");
		dialog.setProperties();
		assertEquals("0 - badge", sPanel.imageListModel.get(0));
		assertEquals(40, ew.images.get(0).getPositionX());
		// Replacing the file keeps the entry but swaps its texture, here to the 16 pixel wide
		// crate.
		ew.replaceImage(ew.images.get(0), MODELS + "crate.png", "crate.png");
		assertEquals(16, ew.images.get(0).getTexture().getWidth());

		// The menu item flips display each time, so two clicks show the image and hide it again.
		menu.showImagesItem.doClick();
		assertTrue(ew.images.get(0).isDisplayed());
		menu.showImagesItem.doClick();
		assertFalse(ew.images.get(0).isDisplayed());

		// With the images tab still open, delete marks the selected image inactive.
		menu.deleteItem.doClick();
		assertFalse(ew.images.get(0).isActive());
	}

	@Test
	public void viewsKeysAndDragsMoveTheCamera() {
		menu.topViewItem.doClick();
		assertEquals(new SimpleVector(0, -100, 0), ew.getCamera().getPosition());
		menu.frontViewItem.doClick();
		// The front view stands at (0, 0, -100) looking at the origin, straight along +z.
		assertEquals(1f, ew.getCamera().getDirection().z, 1e-6f);
		// The step is 0.25 / 0.05 = 5, so z goes from -100 to -95.
		ew.moveView("forward");
		assertEquals(-95f, ew.getCamera().getPosition().z, 1e-4f);
		ew.moveView("up");
		// Up in jPCT is negative y, so y goes from 0 to -5.
		assertEquals(-5f, ew.getCamera().getPosition().y, 1e-4f);
		ew.rotateView(10, 0);
		assertNotEquals(1f, ew.getCamera().getDirection().z, 1e-3f);
		ew.orbitView(10, 0);
		// A zero cross product means the view still points along the line through the origin after
		// the orbit.
		assertEquals(0f, ew.getCamera().getDirection().calcCross(ew.getCamera().getPosition()).length(), 1e-3f);
		menu.resetViewItem.doClick();
		// Reset view is the starting position (0, -30, -100).
		assertEquals(new SimpleVector(0, -30, -100), ew.getCamera().getPosition());
		Locale locale = Locale.getDefault();
		// With a German default locale a locale-aware format would print a comma; the label must
		// still show a dot.
		Locale.setDefault(Locale.GERMANY);
		try {
			menu.camPosItem.doClick();
			assertTrue(menu.camDialog.lookLb.getText().contains("y: -29.7127"));
			// The dialog is disposed inside the try so the locale is restored after it closes.
			menu.camDialog.dispose();
		} finally {
			Locale.setDefault(locale);
		}

		menu.wireframeItem.doClick();
		// The wireframe item flips the menu's wireframe flag.
		assertTrue(menu.wireframeOn);
	}

	@Test
	public void saveLoadAndSaveAgainGiveTheSameSceneAndNewSceneEmptiesIt() throws Exception {
		File dir = copyModels();
		ew.addObjectOBJ(new File(dir, "cube.obj").getPath(), "", "cube.obj");
		ew.addObject(new File(dir, "box.3ds").getPath(), "box.3ds");
		select(0);
		ew.setObjectTexture(new File(dir, "crate.png").getPath(), "crate.png");
		ew.objects.get(0).getObject().translate(1, 2, 3);
		menu.addLightItem.doClick();
		ew.lights.get(0).getLight().setAttenuation(0.5f);
		menu.addTriggerItem.doClick();
		ew.addImage(new File(dir, "logo.png").getPath(), "logo.png");

		String first = new File(dir, "first").getPath();
		// Saving writes first.txt next to the copied files.
		assertTrue(Scene.saveToFile(first, ew.objects, ew.lights, ew.triggers, ew.images));

		ew.clearObjects(true);
		// Loading fills the vectors and lists again and returns the new object vector, which the
		// world must keep.
		ew.objects = Scene.loadEditorLevel(new File(first + ".txt"), ew.objects, ew.lights, ew.triggers, ew.images, ew,
				ew.getWorld());
		assertEquals(2, ew.objects.size());
		assertEquals("1 - box.3ds", sPanel.listModel.get(1));
		assertEquals("0 - PointLight0", sPanel.lightListModel.get(0));
		assertEquals("0 - Trigger0", sPanel.triggerListModel.get(0));
		assertEquals("0 - logo", sPanel.imageListModel.get(0));

		String second = new File(dir, "second").getPath();
		assertTrue(Scene.saveToFile(second, ew.objects, ew.lights, ew.triggers, ew.images));
		// Saving the loaded scene must give the same text byte for byte, so load and save lose
		// nothing.
		assertEquals(new String(Files.readAllBytes(Paths.get(first + ".txt"))),
				new String(Files.readAllBytes(Paths.get(second + ".txt"))));

		// The loader without images takes a light line before the object lines too.
		File mixed = new File(dir, "mixed.txt");
		List<String> lines = Files.readAllLines(Paths.get(first + ".txt"));
		// Writes the third saved line before the first; per the comment above, a light line ahead
		// of an object line.
		Files.write(mixed.toPath(), Arrays.asList(lines.get(2), lines.get(0)));
		ew.clearObjects(true);
		// This loader takes no image vector.
		ew.objects = Scene.loadEditorLevel(mixed, ew.objects, ew.lights, ew.triggers, ew, ew.getWorld());
		assertEquals(1, ew.objects.size());
		assertEquals("0 - PointLight0", sPanel.lightListModel.get(0));

		menu.newSceneItem.doClick();
		assertTrue(ew.objects.isEmpty() && ew.lights.isEmpty() && ew.triggers.isEmpty() && ew.images.isEmpty());
		assertEquals(0, sPanel.listModel.size());
		// New Scene leaves the world empty, trigger boxes included.
		assertEquals(0, ew.getWorld().getSize());
	}

	/** The game loaders here read assets/ in the working directory, which the test makes and removes. */
	@Test
	public void theGameLoadersTakeRecordsInAnyOrderAndReportAFailedLine() throws Exception {
		// The game loaders read by file name from assets/, so the test makes that folder where it
		// runs.
		Path assets = Paths.get("assets"), cube = assets.resolve("cube.obj"), level = assets.resolve("editor-test.txt");
		Files.createDirectories(assets);
		Files.copy(Paths.get(MODELS, "cube.obj"), cube, StandardCopyOption.REPLACE_EXISTING);
		// Kept so the console can be restored even when an assertion fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// A light record first, then an object whose texture is given as "null", which leaves
			// it with no texture.
			Files.write(level, Arrays.asList("px-0.0 py--20.0 pz-0.0 ix-255.0 iy-255.0 iz-200.0 la--1.0 dn-sun dd-500.0",
					"fp-cube.obj tp-null"));
			Vector<EditorObject> objects = Scene.loadLevel("editor-test.txt", null, null, ew.getWorld());
			assertEquals(1, objects.size());
			assertNull(objects.get(0).getObject().getTextureName());

			// An empty line ends the load, with a message.
			Files.write(level, Arrays.asList("fp-cube.obj", ""));
			// Autoflush, so each message is in the buffer before it is read.
			System.setOut(new PrintStream(printed, true));
			Scene.loadLevel("editor-test.txt", null, ew.getWorld());
			Scene.loadLevelAE("editor-test.txt", null, ew.getWorld());
			System.setOut(out);
			// Splitting with limit -1 gives one piece more than there are matches: two loaders
			// failing once each give 3 pieces, so 2.
			assertEquals(2, printed.toString().split("LOAD ERROR", -1).length - 1);
		} finally {
			System.setOut(out);
			// Files first: deleting a folder that still holds files fails.
			Files.delete(level);
			Files.delete(cube);
			Files.delete(assets);
		}
	}

	@Test
	public void theAnimationDialogListsSequencesAndPlaysThem() {
		ew.addObjectMD2(MODELS + "walker.md2", "walker.md2");
		select(0);
		AnimationDialog dialog = new AnimationDialog(ew);
		dialog.fillProperties();
		Object3D walker = ew.objects.get(0).getObject();
		float still = walker.getMesh().getBoundingBox()[1];

		// Sequence 2 at a step of 0.25: one update moves the index from 0 to 0.25, changing the
		// pose.
		ew.startAnimation(walker, 2, 0.25f);
		ew.updateWorld(25);
		assertNotEquals(still, walker.getMesh().getBoundingBox()[1], 1e-3f);
		// Stopping puts the walker back in its first keyframe, so the box's height returns.
		ew.stopAnimation();
		assertEquals(still, walker.getMesh().getBoundingBox()[1], 1e-3f);

		// A 3DS object after the MD2 one gets the speed slider and the reset button back.
		ew.addObject(MODELS + "box.3ds", "box.3ds");
		select(1);
		dialog.setObject(ew.objects.get(1).getObject());
		// Refilling from an object without an MD2 sequence must enable the speed slider and reset
		// button again.
		dialog.fillProperties();
		assertTrue(dialog.speedSlider.isEnabled() && dialog.resetBtn.isEnabled());
	}

	@Test
	public void sequencesAreFoundByTheirOwnPositionAndKeepTheirFrames() {
		SequenceData walk = new SequenceData("walk");
		walk.setFrames(new String[] {"box.3ds", "box2.3ds"});
		walk.setFramesName(new String[] {"box.3ds", "box2.3ds"});
		assertArrayEquals(new String[] {"box.3ds", "box2.3ds"}, walk.getFrames());
		assertArrayEquals(new String[] {"box.3ds", "box2.3ds"}, walk.getFrameNames());

		// Walk and spin are added, spin removed, then run added; two sequences remain and run is
		// found at 2.
		AnimationData ad = new AnimationData(2);
		ad.addSequence(walk);
		ad.addSequence(new SequenceData("spin"));
		ad.removeSequence(1);
		SequenceData run = new SequenceData("run");
		run.setSpeed(0.25f);
		ad.addSequence(run);
		assertEquals(2, ad.getSequenceCount());
		assertEquals(2, ad.findSequenceIndex("run"));

		ew.addObject(MODELS + "box.3ds", "box.3ds");
		Vector<EditorObject> objects = ew.objects;
		objects.get(0).setAnimation(ad);
		Object3D box = objects.get(0).getObject();
		Animator.Play(box, "run", objects);
		// One frame advances the run index from 0 by its speed of 0.25.
		Animator.playAnimation();
		assertEquals(0.25f, objects.get(0).animIndex, 0f);
		// A name the model lacks plays nothing, and the next frame does not fail.
		Animator.Play(box, "jump", objects);
		Animator.playAnimation();
		assertFalse(objects.get(0).animate);
	}

	@Test
	public void theGuideShowsBothTexts() throws Exception {
		HelpDialog help = new HelpDialog();
		assertTrue(help.getFile("data/editor.txt").contains("Load Scene"));
		assertTrue(help.getFile("data/library.txt").contains("loadLevelAE"));
	}
}
