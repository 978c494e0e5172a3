package editor;

import com.bravirio.editor.EditorObject;
import com.bravirio.editor.ImageData;
import com.bravirio.editor.LightData;
import com.bravirio.editor.Scene;
import com.bravirio.editor.Trigger;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.Light;

import java.util.Vector;

/**
 * The editor's scene: the jPCT World and its camera, the objects, lights, triggers and images
 * with the selected one of each, and the side panel that lists them. A list entry reads
 * "id - name", where id is the item's index in its vector; removing an item only makes it
 * inactive (or disables a light), so the ids of the others stay valid and the saver leaves it out.
 */
public class EditorWorld {

	/** The camera's move step is 0.25 / cameraSpeed, so smaller values move faster. */
	public static float cameraSpeed = 0.05f;

	private static final float ROTATION_STEP = 0.05f;
	private static final SimpleVector START_POSITION = new SimpleVector(0, -30, -100);

	public Vector<EditorObject> objects = new Vector<EditorObject>();
	public Vector<LightData> lights = new Vector<LightData>();
	public Vector<Trigger> triggers = new Vector<Trigger>();
	public Vector<ImageData> images = new Vector<ImageData>();

	public int selectedItem = -1;
	public int selectedLight = -1;
	public int selectedTrigger = -1;
	public int selectedImage = -1;

	private final World world = new World();
	private final SidePanel sPanel;

	// The animation the animation dialog plays
	private Object3D animatedObject;
	private int animatedSequence;
	private float animationSpeed;
	private float animationIndex;

	public EditorWorld(SidePanel sidePanel) {
		sPanel = sidePanel;
		world.setAmbientLight(100, 100, 100);
		setCamera(4);
	}

	public World getWorld() {
		return world;
	}

	public Camera getCamera() {
		return world.getCamera();
	}

	/** Steps the animation that the animation dialog plays, once a tick. */
	public void updateWorld(long deltaTime) {
		if (animatedObject != null) {
			animationIndex += animationSpeed;
			if (animationIndex > 1)
				animationIndex -= 1;
			animatedObject.animate(animationIndex, animatedSequence);
		}
	}

	// Camera

	public void moveView(String direction) {
		float step = 0.25f / cameraSpeed;
		Camera cam = getCamera();
		if (direction.equals("up"))
			cam.moveCamera(Camera.CAMERA_MOVEUP, step);
		else if (direction.equals("down"))
			cam.moveCamera(Camera.CAMERA_MOVEDOWN, step);
		else if (direction.equals("forward"))
			cam.moveCamera(Camera.CAMERA_MOVEIN, step);
		else if (direction.equals("backward"))
			cam.moveCamera(Camera.CAMERA_MOVEOUT, step);
		else if (direction.equals("left"))
			cam.moveCamera(Camera.CAMERA_MOVELEFT, step);
		else if (direction.equals("right"))
			cam.moveCamera(Camera.CAMERA_MOVERIGHT, step);
	}

	/** Turns the camera where it stands: x about the world's vertical, y about its own x axis. */
	public void rotateView(float x, float y) {
		getCamera().rotateY(x * ROTATION_STEP);
		getCamera().rotateCameraX(y * ROTATION_STEP);
	}

	public void liftView(float y) {
		getCamera().moveCamera(Camera.CAMERA_MOVEDOWN, y * 0.25f / cameraSpeed);
	}

	/** Moves the camera round the scene's origin, still looking at it. */
	public void orbitView(float x, float y) {
		SimpleVector pos = getCamera().getPosition();
		pos.rotateY(x * ROTATION_STEP);
		pos.y += y * ROTATION_STEP * pos.length();
		getCamera().setPosition(pos);
		getCamera().lookAt(SimpleVector.ORIGIN);
	}

	/** 1 front, 2 side, 3 top, 4 the starting view; each looks at the origin. */
	public void setCamera(int view) {
		Camera cam = getCamera();
		if (view == 1)
			cam.setPosition(0, 0, -100);
		else if (view == 2)
			cam.setPosition(100, 0, 0);
		else if (view == 3)
			cam.setPosition(0, -100, 0);
		else if (view == 4)
			cam.setPosition(START_POSITION);
		else
			return;
		cam.lookAt(SimpleVector.ORIGIN);
	}

	private SimpleVector project(FrameBuffer buffer, SimpleVector point) {
		return Interact2D.project3D2D(getCamera(), buffer, point);
	}

	public SimpleVector getObj2DPos(FrameBuffer buffer) {
		if (selectedItem < 0 || selectedItem >= objects.size())
			return null;
		return project(buffer, objects.get(selectedItem).getObject().getTransformedCenter());
	}

	public SimpleVector getLightPos(FrameBuffer buffer) {
		if (selectedLight < 0 || selectedLight >= lights.size())
			return null;
		return project(buffer, lights.get(selectedLight).getLight().getPosition());
	}

	public SimpleVector getTrig2DPos(FrameBuffer buffer) {
		if (selectedTrigger < 0 || selectedTrigger >= triggers.size())
			return null;
		return project(buffer, triggers.get(selectedTrigger).getObject().getTransformedCenter());
	}

	/** The containment boxes are the triggers' boxes. */
	public void showContainmentBox(boolean show) {
		for (int i = 0; i < triggers.size(); i++)
			if (triggers.get(i).IsActive())
				triggers.get(i).getObject().setVisibility(show);
	}

	// Objects

	public Object3D loadModel(String path, float scale) {
		return Scene.loadModel(path, scale, false);
	}

	/** Loads the model, names it after its file and adds it to the world and the list. */
	public Object3D addAndReturnObject(String path, String name) {
		Object3D obj = loadModel(path, 1);
		obj.setName(name);
		world.addObject(obj);
		sPanel.addItem(sPanel.listModel.getSize() + " - " + name);
		return obj;
	}

	private void addObject(String path, String name, int type) {
		EditorObject eObj = new EditorObject(loadModel(path, 1), name);
		eObj.setType(type);
		eObj.getObject().setName(name);
		world.addObject(eObj.getObject());
		objects.add(eObj);
		sPanel.addItem((objects.size() - 1) + " - " + name);
	}

	public void addObject(String path, String name) {
		addObject(path, name, EditorObject.TYPE_3DS);
	}

	/** The material file is not read: the object takes its texture from Set Object Texture. */
	public void addObjectOBJ(String path, String mtl, String name) {
		addObject(path, name, EditorObject.TYPE_OBJ);
	}

	public void addObjectMD2(String path, String name) {
		addObject(path, name, EditorObject.TYPE_MD2);
	}

	/** Textures are keyed by the file name less its extension, as the scene loader keys them. */
	public void setObjectTexture(String path, String name) {
		String key = name.substring(0, name.length() - 4);
		if (!TextureManager.getInstance().containsTexture(key))
			TextureManager.getInstance().addTexture(key, new Texture(path));
		objects.get(selectedItem).getObject().setTexture(key);
		objects.get(selectedItem).setTexturePath(name);
	}

	public void cloneObject() {
		EditorObject eObj = objects.get(selectedItem);
		Object3D copy = eObj.getObject().cloneObject();
		copy.setName(eObj.getObject().getName());
		EditorObject eCopy = new EditorObject(copy, eObj);
		eCopy.setRotation("x", eObj.getRotation().x);
		eCopy.setRotation("y", eObj.getRotation().y);
		eCopy.setRotation("z", eObj.getRotation().z);
		eCopy.setTexturePath(eObj.getTexturePath());
		world.addObject(copy);
		objects.add(eCopy);
		sPanel.addItem((objects.size() - 1) + " - " + copy.getName());
	}

	public void removeObject() {
		objects.get(selectedItem).setActive(false);
		world.removeObject(objects.get(selectedItem).getObject());
		sPanel.removeSelected();
		clearSelection();
	}

	public void updateObjName(String name) {
		sPanel.setSelectedName(name);
	}

	public void clearSelection() {
		sPanel.clearSelection();
		selectedItem = -1;
	}

	public int getSelectedTab() {
		return sPanel.tabbedPane.getSelectedIndex();
	}

	/** Empties the world and the lists; with all, lights, triggers and images too. */
	public void clearObjects(boolean all) {
		stopAnimation();
		for (int i = 0; i < objects.size(); i++)
			world.removeObject(objects.get(i).getObject());
		objects = new Vector<EditorObject>();
		sPanel.listModel.clear();
		selectedItem = -1;
		if (all) {
			for (int i = 0; i < lights.size(); i++)
				lights.get(i).getLight().dispose();
			for (int i = 0; i < triggers.size(); i++)
				world.removeObject(triggers.get(i).getObject());
			lights.clear();
			triggers.clear();
			images.clear();
			sPanel.lightListModel.clear();
			sPanel.triggerListModel.clear();
			sPanel.imageListModel.clear();
			selectedLight = selectedTrigger = selectedImage = -1;
		}
		sPanel.resetAll();
	}

	/** New Scene: nothing left, the ambient light and the view as at the start. */
	public void resetLevel() {
		clearObjects(true);
		world.setAmbientLight(100, 100, 100);
		setCamera(4);
	}

	// Lights

	public void addLight() {
		LightData ld = new LightData(new Light(world));
		ld.setName("PointLight" + lights.size());
		ld.setPosition(new SimpleVector(0, -20, 0));
		ld.setIntensity(new SimpleVector(255, 255, 255));
		addEditorLight(ld);
	}

	/** Pushes the light's settings to its Light and lists it. */
	public void addEditorLight(LightData ld) {
		ld.setUpLight();
		lights.add(ld);
		sPanel.addLight((lights.size() - 1) + " - " + ld.getName());
	}

	public void renameLight(String name) {
		sPanel.setSelectedLightName(name);
	}

	public void removeLight() {
		lights.get(selectedLight).setEnabled(false);
		lights.get(selectedLight).getLight().disable();
		sPanel.removeSelectedLight();
		selectedLight = -1;
	}

	// Triggers

	/** A 10 unit green box at the origin. */
	public void addTrigger() {
		Trigger t = new Trigger();
		t.setObject(Scene.createBox(t));
		t.setName("Trigger" + triggers.size());
		addTrigger(t);
	}

	/** Puts the trigger's box at its position in the world and lists it. */
	public void addTrigger(Trigger t) {
		t.setActive(true);
		t.getObject().translate(t.getPosition());
		t.getObject().setAdditionalColor(t.getColor());
		world.addObject(t.getObject());
		triggers.add(t);
		sPanel.addTrigger((triggers.size() - 1) + " - " + t.getName());
	}

	/** Rebuilds the trigger's box in its new size, where the old one stood. */
	public void replaceTrigger(Trigger t) {
		Object3D old = t.getObject();
		Object3D box = Scene.createBox(t);
		box.translate(t.getPosition());
		box.setScale(old.getScale());
		box.setVisibility(old.getVisibility());
		box.setAdditionalColor(t.getColor());
		world.removeObject(old);
		world.addObject(box);
		t.setObject(box);
		sPanel.setSelectedTriggerName(t.getName());
	}

	public void removeTrigger() {
		triggers.get(selectedTrigger).setActive(false);
		world.removeObject(triggers.get(selectedTrigger).getObject());
		sPanel.removeSelectedTrigger();
		selectedTrigger = -1;
	}

	// Images

	public void addImage(String path, String name) {
		ImageData im = new ImageData(new Texture(path), name, 0, 0);
		images.add(im);
		sPanel.addImage((images.size() - 1) + " - " + im.getName());
	}

	/** A loaded image: its texture from the file, then shown and listed. */
	public void addImage(ImageData im, String path) {
		im.setTexture(new Texture(path));
		im.setDisplay(true);
		images.add(im);
		sPanel.addImage((images.size() - 1) + " - " + im.getName());
	}

	public void replaceImage(ImageData im, String path, String name) {
		im.setTexture(new Texture(path));
		im.setFileName(name);
	}

	public void updateImageName(String name) {
		sPanel.setSelectedImageName(name);
	}

	public void removeImage() {
		images.get(selectedImage).setImage(false);
		sPanel.removeSelectedImage();
		selectedImage = -1;
	}

	// The animation dialog's playback

	public void startAnimation(Object3D obj, int sequence, float speed) {
		animatedObject = obj;
		animatedSequence = sequence;
		animationSpeed = speed;
		animationIndex = 0;
	}

	public void setAnimationSpeed(float speed) {
		animationSpeed = speed;
	}

	/** Stops playback and puts the object back in its first keyframe pose. */
	public void stopAnimation() {
		if (animatedObject != null && animatedObject.getAnimationSequence() != null)
			animatedObject.animate(0, 0);
		animatedObject = null;
	}
}
