/*
 * Runs a 3D scene editor: a jPCT frame buffer is shown in a Swing window, keys and mouse drags
 * move the camera of an EditorWorld, and a fixed-step loop advances and redraws the scene. The
 * constructor creates the render panel, then the side panel, then the world, textures and
 * transform panel; showInFrame later adds the menu bar, so anything that touches menuBar only
 * works after that. Each pass of loop() runs update, render and display on the Swing event thread
 * through invokeAndWait. The loop thread then copies side-panel and menu state into the transform
 * panel, the enabled menu items, wireframe mode and the marker flags that render reads.
 */
package editor;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.util.Light;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Drag events on the render panel reach mouseDragged here, which turns them into camera rotation,
 * lift or orbit.
 */
public class Editor implements MouseMotionListener {

	/**
	 * loop() spends elapsed time in steps of this size; for example 60 ms of elapsed time gives
	 * two update(25) calls and carries 10 ms over to the next pass.
	 */
	protected static final long GRANULARITY = 25L; // 40 fps

	protected static final int SCREEN_WIDHT = 800;

	protected static final int SCREEN_HEIGHT = 600;

	/**
	 * Created once at the window size; the Escape handler and the end of loop() both disable the
	 * renderer and dispose of this buffer before exiting.
	 */
	protected final FrameBuffer frameBuffer;

	/**
	 * Only assigned after createGUI has run, so code reached before that point sees null here.
	 */
	protected EditorWorld ew;

	// the panels
	protected SidePanel sPanel; // right hand panel
	protected TransformPanel tPanel; // translations, rotation & scale panel
	protected EditorMenu menuBar; // editor menu bar

	protected JButton min; // minimize transform window button
	ImageIcon upArrow;
	ImageIcon downArrow;

	protected Texture gizmo; // translation arrows
	protected Texture bulb;

	/**
	 * These three flags are recomputed on every loop pass from the side panel's list selections,
	 * and render() reads them to decide which screen markers to blit.
	 */
	protected boolean drawGizmo = false;
	protected boolean drawBulb = false;
	protected boolean drawTrigg = false;
	protected boolean wireframeMode = false;
	/**
	 * Passed to drawWireframe when wireframe mode is on.
	 */
	protected Color wireFrameColor = Color.CYAN;

	protected JFrame frame;

	protected final RenderPanel renderPanel;

	protected Dimension size;

	/**
	 * Top-left offset of the transform panel inside the render panel; a Y of 0 shows it fully, a
	 * negative Y slides most of it above the top edge.
	 */
	private int tPanelPosX;
	private int tPanelPosY;

	/**
	 * Flipped by moveTransGUI, which also swaps the button icon to match.
	 */
	boolean tPanelMinimised = false;

	/**
	 * Together with aggregatedTime, tracks milliseconds not yet consumed by update steps.
	 */
	private long lastTime = System.currentTimeMillis();
	private long aggregatedTime = 0;

	// allow mouse controlled camera
	protected boolean dragging = false;
	/**
	 * Drag anchor and the previous absolute deltas, which mouseDragged uses to decide when to move
	 * the anchor.
	 */
	private int lastMousePosX = 0;
	private int lastMousePosY = 0;
	private int lastDifferenceX = 0;
	private int lastDifferenceY = 0;

	protected Editor() {
		this(new Dimension(SCREEN_WIDHT, SCREEN_HEIGHT));
	}

	protected Editor(final Dimension size) {

		this.size = size;

		// The renderer enabled here is disabled again in both shutdown paths before the buffer is
		// disposed.
		frameBuffer = new FrameBuffer(size.width, size.height, FrameBuffer.SAMPLINGMODE_NORMAL);
		frameBuffer.enableRenderer(1);

		renderPanel = new RenderPanel(frameBuffer);
		upArrow = new ImageIcon("data" + File.separator + "upArrow.jpg");
		downArrow = new ImageIcon("data" + File.separator + "downArrow.jpg");

		// Keys only arrive while the render panel has focus; each movement case asks for focus
		// again so later keys keep arriving there.
		renderPanel.addKeyListener(new KeyAdapter() {

			// check for any key presses and respond accordingly
			public void keyPressed(KeyEvent e) {
				switch (e.getKeyCode()) {

				// Exits the process at once, without going back through loop().
				case KeyEvent.VK_ESCAPE:
					frameBuffer.disableRenderer(1);
					frameBuffer.dispose();
					frame.dispose();
					System.exit(0);
					break;

				case KeyEvent.VK_UP:
					renderPanel.requestFocusInWindow();
					ew.moveView("up");
					break;

				case KeyEvent.VK_DOWN:
					renderPanel.requestFocusInWindow();
					ew.moveView("down");
					break;

				case KeyEvent.VK_W:
					renderPanel.requestFocusInWindow();
					ew.moveView("forward");
					break;

				case KeyEvent.VK_S:
					renderPanel.requestFocusInWindow();
					ew.moveView("backward");
					break;

				case KeyEvent.VK_A:
					renderPanel.requestFocusInWindow();
					ew.moveView("right");
					break;

				case KeyEvent.VK_D:
					renderPanel.requestFocusInWindow();
					ew.moveView("left");
					break;
				}
			}
		});

		// This object is registered as the motion listener, so mouseMoved and mouseDragged receive
		// the panel's events.
		renderPanel.addMouseMotionListener(this);

		// The side panel must be built before the world, because EditorWorld is created with
		// sPanel.
		createGUI();
		ew = new EditorWorld(sPanel);

		gizmo = new Texture("data" + File.separator + "arrow.png", true); // gizmo
		bulb = new Texture("data" + File.separator + "light.png", true); // light
		// tPanel must exist before showInFrame runs, since enableTransGUI sets its buttons.
		createTranslateGUI();
	}

	private void changeRes() {

	}

	protected String getName() {
		return getClass().getName();
	}

	protected void initialize() throws Exception {

	}

	protected void update(final long deltaTime) {

		// Called with a fixed step from loop(), never with the raw frame time.
		ew.updateWorld(deltaTime);
	}

	// render world
	protected void render() {
		// The 3D scene is drawn first and the buffer is updated, then the 2D markers and images
		// are blitted on top, then the result is displayed.
		frameBuffer.clear();
		ew.getWorld().renderScene(frameBuffer);

		// draw world in wire frames
		if (wireframeMode) {
			ew.getWorld().drawWireframe(frameBuffer, wireFrameColor);
		} else {
			ew.getWorld().draw(frameBuffer);
		}

		frameBuffer.update();

		// A marker is drawn only when its projected position lies strictly inside the panel; for
		// example a point at (400,300) puts a 50x50 copy of the 128x128 texture at x 375, y 300,
		// centred horizontally on the point.
		if (drawGizmo) {
			SimpleVector v;
			v = ew.getObj2DPos(frameBuffer);
			if (v != null && (v.x > 0 && v.x < renderPanel.getWidth())
					&& (v.y > 0 && v.y < renderPanel.getHeight())) {
				frameBuffer.blit(gizmo, 0, 0, ((int) v.x) - 25, ((int) v.y),
						128, 128, 50, 50, 10, false, null);
			}
		}

		if (drawBulb) {
			// Lights and triggers also need a non-negative selectedItem on the side panel before
			// their marker is drawn.
			if (sPanel.selectedItem >= 0) {
				SimpleVector v;
				v = ew.getLightPos(frameBuffer);
				if (v != null && (v.x > 0 && v.x < renderPanel.getWidth())
						&& (v.y > 0 && v.y < renderPanel.getHeight())) {
					frameBuffer.blit(bulb, 0, 0, ((int) v.x) - 20,
							((int) v.y) - 20, 128, 128, 40, 40, 10, false, null);
				}
			}
		}

		if (drawTrigg) {
			if (sPanel.selectedItem >= 0) {
				SimpleVector v;
				v = ew.getTrig2DPos(frameBuffer);
				if (v != null && (v.x > 0 && v.x < renderPanel.getWidth())
						&& (v.y > 0 && v.y < renderPanel.getHeight())) {
					frameBuffer.blit(gizmo, 0, 0, ((int) v.x) - 20,
							((int) v.y) - 20, 128, 128, 40, 40, 10, false, null);
				}
			}
		}

		// Images are blitted in list order, so a later image covers an earlier one, and only
		// images that are both active and displayed are drawn.
		for (int i = 0; i < ew.images.size(); i++) {
			if (ew.images.get(i).isActive()) {
				if (ew.images.get(i).isDisplayed()) {
					frameBuffer.blit(ew.images.get(i).getTexture(),
							ew.images.get(i).getOriginPositionX(), ew.images
									.get(i).getOriginPositionY(), ew.images
									.get(i).getPositionX(), ew.images.get(i)
									.getPositionY(),
							ew.images.get(i).getOriginSizeX(), ew.images
									.get(i).getOriginSizeY(), ew.images.get(i)
									.getDisplaySizeX(), ew.images.get(i)
									.getDisplaySizeY(), ew.images.get(i)
									.getTransparency(), false, null);
				}
			}
		}
		frameBuffer.display(frameBuffer.getGraphics());

	}

	// display world
	protected void display() {
		// paintImmediately repaints synchronously; this is called from inside the invokeAndWait
		// block, so it runs on the event thread.
		renderPanel.paintImmediately(renderPanel.getBounds());
	}

	public void loop() throws Exception {
		initialize();
		showInFrame();

		// Resetting the clock here keeps the time spent in initialize and showInFrame out of the
		// first pass.
		lastTime = System.currentTimeMillis();
		while (frame.isShowing()) {
			// invokeAndWait blocks the loop thread until the frame has finished on the event
			// thread, so the update and render work here runs one pass at a time.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					long frameStartTime = System.currentTimeMillis();
					aggregatedTime += frameStartTime - lastTime;
					lastTime = frameStartTime;

					// The test is strictly greater, so exactly 25 ms stays carried over; for
					// example 60 ms runs update twice (60 to 35 to 10) and keeps 10.
					while (aggregatedTime > GRANULARITY) {
						aggregatedTime -= GRANULARITY;
						update(GRANULARITY);
					}
					render();
					display();

					// this will keep the loop at about one frame per GRANULARITY ms
					long frameTime = System.currentTimeMillis() - frameStartTime;
					// The sleep happens on the event thread, so Swing events wait until it ends.
					if (frameTime < GRANULARITY) {
						try {
							Thread.sleep(GRANULARITY - frameTime);
						} catch (InterruptedException ex) {
						}
					} else {
						Thread.yield();
					}
				}
			});

			// These calls run on the loop thread, after the event-thread block has returned.
			setTransGUI(); // show the assosiated transform GUI
			updateTransGUI(); // check to see if values have been edited
			setWireframe(); // set wireframe mode on/off

			if (sPanel.list.getSelectedIndex() >= 0) {
				drawGizmo = true;
			} else {
				drawGizmo = false;
			}

			if (sPanel.lightList.getSelectedIndex() >= 0) {
				drawBulb = true;
			} else {
				drawBulb = false;
			}

			if (sPanel.triggerList.getSelectedIndex() >= 0) {
				drawTrigg = true;
			} else {
				drawTrigg = false;
			}

			// A menu refresh hides all three markers for this pass; the next pass sets them again
			// from the list selections.
			if (menuBar.refresh) {
				drawGizmo = false;
				drawBulb = false;
				drawTrigg = false;
				menuBar.refresh = false;
			}

			Thread.sleep(10);
		}

		// Reached once the frame stops showing, for example after the window is closed and
		// disposed.
		frameBuffer.disableRenderer(1);
		frameBuffer.dispose();
		frame.dispose();
		System.exit(0);

	}

	private void showInFrame() {
		frame = new JFrame(this.getName());
		frame.setResizable(false);
		frame.add(renderPanel);
		// Replaces the title set from getName two lines above.
		frame.setTitle("braviRio v0.3");

		// The menu bar is only created here, so enableTransGUI, which uses menuBar, has to come
		// after this line.
		menuBar = new EditorMenu(ew);

		enableTransGUI(false); // disable transform GUI for now

		frame.setJMenuBar(menuBar);
		frame.pack();
		// Closing disposes the frame, which makes isShowing false and ends loop().
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}

	public void createGUI() {
		sPanel = new SidePanel(ew);
		renderPanel.add(sPanel);
	}

	public void createTranslateGUI() {
		tPanel = new TransformPanel(ew);
		renderPanel.add(tPanel);

		tPanelPosX = 20; // x value of transform window
		tPanelPosY = 0; // y value of transform window

		// The panel is sized to its preferred size and placed at (20,0) inside the render panel.
		Rectangle bounds = new Rectangle(tPanel.getPreferredSize());
		bounds.translate(tPanelPosX, tPanelPosY);
		tPanel.setBounds(bounds);

		Insets insets = tPanel.getInsets();

		JLabel minL = new JLabel("Transformations"); // title for transform
		// The title and button sit 23 px above the bottom of the panel, which keeps them in the
		// strip that stays visible when the panel is slid up.
		minL.setBounds(30 + insets.left, tPanel.getHeight() - 23 + insets.top,
				minL.getPreferredSize().width, minL.getPreferredSize().height);

		// define transform window minimize button
		min = new JButton(upArrow);
		min.setBorder(BorderFactory.createRaisedBevelBorder());
		min.setBounds(10 + insets.left, tPanel.getHeight() - 23 + insets.top,
				15, 15);

		tPanel.add(minL);
		tPanel.add(min);

		// Stays hidden until setTransGUI gets a request from the menu.
		tPanel.setVisible(false);

		// have listener for the minimize button of the transform window
		min.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click toggles between the shown and slid-up positions.
				moveTransGUI();
				System.out.println("moved");
			}
		});

	}

	// enable/disable selected GUIs
	public void enableTransGUI(boolean enabled) {

		// Object tools follow the flag, while the light, trigger and image edit items are always
		// switched off here, whatever the flag is.
		menuBar.transItem.setEnabled(enabled);
		menuBar.rotItem.setEnabled(enabled);
		menuBar.scaleItem.setEnabled(enabled);
		menuBar.clearItem.setEnabled(enabled);
		menuBar.cloneItem.setEnabled(enabled);
		menuBar.deleteItem.setEnabled(enabled);
		menuBar.setTextItem.setEnabled(enabled);
		menuBar.setObjProp.setEnabled(enabled);
		menuBar.animItem.setEnabled(enabled);
		menuBar.serItem.setEnabled(enabled);

		tPanel.transBtn.setEnabled(enabled);
		tPanel.rotBtn.setEnabled(enabled);
		tPanel.scaleBtn.setEnabled(enabled);

		menuBar.setLightItem.setEnabled(false);
		menuBar.editTriggerItem.setEnabled(false);
		menuBar.editImageItem.setEnabled(false);

	}

	public void enableLightsGUI() {

		// For a light, only translate, delete and the light edit item are enabled.
		menuBar.transItem.setEnabled(true);
		menuBar.rotItem.setEnabled(false);
		menuBar.scaleItem.setEnabled(false);
		menuBar.clearItem.setEnabled(false);
		menuBar.cloneItem.setEnabled(false);
		menuBar.deleteItem.setEnabled(true);
		menuBar.setTextItem.setEnabled(false);
		menuBar.setObjProp.setEnabled(false);
		menuBar.animItem.setEnabled(false);
		menuBar.serItem.setEnabled(false);

		tPanel.transBtn.setEnabled(true);
		tPanel.rotBtn.setEnabled(false);
		tPanel.scaleBtn.setEnabled(false);

		menuBar.setLightItem.setEnabled(true);
		menuBar.editTriggerItem.setEnabled(false);
		menuBar.editImageItem.setEnabled(false);
	}

	public void enableTriggersGUI() {

		// For a trigger, only translate, delete and the trigger edit item are enabled.
		menuBar.transItem.setEnabled(true);
		menuBar.rotItem.setEnabled(false);
		menuBar.scaleItem.setEnabled(false);
		menuBar.clearItem.setEnabled(false);
		menuBar.cloneItem.setEnabled(false);
		menuBar.deleteItem.setEnabled(true);
		menuBar.setTextItem.setEnabled(false);
		menuBar.setObjProp.setEnabled(false);
		menuBar.animItem.setEnabled(false);
		menuBar.serItem.setEnabled(false);

		tPanel.transBtn.setEnabled(true);
		tPanel.rotBtn.setEnabled(false);
		tPanel.scaleBtn.setEnabled(false);

		menuBar.setLightItem.setEnabled(false);
		menuBar.editTriggerItem.setEnabled(true);
		menuBar.editImageItem.setEnabled(false);

	}

	public void enableImageGUI() {
		// For an image, only delete and the image edit item are enabled; no transform buttons are
		// available.
		menuBar.transItem.setEnabled(false);
		menuBar.rotItem.setEnabled(false);
		menuBar.scaleItem.setEnabled(false);
		menuBar.deleteItem.setEnabled(true);
		menuBar.clearItem.setEnabled(false);
		menuBar.cloneItem.setEnabled(false);
		menuBar.setTextItem.setEnabled(false);
		menuBar.setObjProp.setEnabled(false);
		menuBar.animItem.setEnabled(false);
		menuBar.serItem.setEnabled(false);

		tPanel.transBtn.setEnabled(false);
		tPanel.rotBtn.setEnabled(false);
		tPanel.scaleBtn.setEnabled(false);

		menuBar.setLightItem.setEnabled(false);
		menuBar.editImageItem.setEnabled(true);
		menuBar.editTriggerItem.setEnabled(false);

	}

	// Check translation, rotation & scale menu to see which window to show
	public void setTransGUI() {

		// The menu's request code picks the tool: 1 translate, 2 scale, 3 rotation, any negative
		// value hides the panel. Each branch resets the code to 0, so a request is handled once
		// and the later tests in this method fail.
		if (menuBar.getTransWindow() == 1) {
			tPanel.setVisible(true);
			moveTransGUI(true);
			tPanel.toggleScale(false);
			tPanel.toggleRotation(false);
			tPanel.toggleTranslation(true);
			// Each mode writes its own default step into its text field: 1 for translation, 0.5
			// for scale, 0.05 for rotation.
			tPanel.tt1.setText("1");
			menuBar.setTransWindow(0);

		}
		if (menuBar.getTransWindow() == 2) {
			tPanel.setVisible(true);
			moveTransGUI(true);
			tPanel.toggleTranslation(false);
			tPanel.toggleRotation(false);
			tPanel.toggleScale(true);
			tPanel.st1.setText("0.5");
			menuBar.setTransWindow(0);

		}
		if (menuBar.getTransWindow() == 3) {
			tPanel.setVisible(true);
			moveTransGUI(true);
			tPanel.toggleScale(false);
			tPanel.toggleTranslation(false);
			tPanel.toggleRotation(true);
			tPanel.rt1.setText("0.05");
			menuBar.setTransWindow(0);
		}
		// Hiding turns off scale and translation only; rotation is left as it was.
		if (menuBar.getTransWindow() <= -1) {
			tPanel.setVisible(false);
			tPanel.toggleScale(false);
			tPanel.toggleTranslation(false);
			menuBar.setTransWindow(0);
		}

	}

	// Check to see if any values have been edited for current selected object
	public void updateTransGUI() {
		// Work is done only when either panel has raised refresh. The side panel's tab index sets
		// the mode: 0 objects, 1 lights, 2 triggers, 3 images. A negative selection disables the
		// tools and hides the panel.
		if (sPanel.refresh || tPanel.refresh) {
			if (sPanel.tabbedPane.getSelectedIndex() == 0) {
				tPanel.mode = 0;
				if (sPanel.getSelected() < 0) {
					enableTransGUI(false);
					sPanel.refresh = false;
					tPanel.setVisible(false);
				} else {
					ew.selectedItem = sPanel.selectedItem;
					enableTransGUI(true);
					Object3D obj = ew.objects.get(sPanel.getSelectedItem())
							.getObject();
					// The panel's fields are filled from the selected object's current translation
					// and scale.
					tPanel.setTransValues(obj.getTranslation().x, obj
							.getTranslation().y, obj.getTranslation().z, obj
							.getScale());
					sPanel.refresh = false;
					tPanel.refresh = false;
				}
			} else if (sPanel.tabbedPane.getSelectedIndex() == 1) {
				tPanel.mode = 1;
				if (sPanel.getSelectedLightIndex() < 0) {
					enableTransGUI(false);
					sPanel.refresh = false;
					tPanel.setVisible(false);
					menuBar.setLightItem.setEnabled(false);
				} else {
					ew.selectedLight = sPanel.selectedItem;
					enableLightsGUI();
					Light lt = ew.lights.get(ew.selectedLight).getLight();
					// Lights have no scale here, so 0 is passed in its place.
					tPanel.setTransValues(lt.getPosition().x, lt.getPosition().y, lt.getPosition().z, 0);
					
					sPanel.refresh = false;
					tPanel.refresh = false;
				}
			} else if (sPanel.tabbedPane.getSelectedIndex() == 2) {
				tPanel.mode = 2;
				if (sPanel.getSelectedTriggerIndex() < 0) {
					enableTransGUI(false);
					sPanel.refresh = false;
					tPanel.setVisible(false);
					menuBar.editTriggerItem.setEnabled(false);
				} else {
					ew.selectedTrigger = sPanel.selectedItem;
					enableTriggersGUI();
					Object3D obj = ew.triggers.get(sPanel.getSelectedItem())
							.getObject();
					tPanel.setTransValues(obj.getTranslation().x, obj
							.getTranslation().y, obj.getTranslation().z, obj
							.getScale());
					sPanel.refresh = false;
					tPanel.refresh = false;
				}
			} else if (sPanel.tabbedPane.getSelectedIndex() == 3) {
				tPanel.mode = 3;
				if (sPanel.getSelectedImageIndex() < 0) {
					enableTransGUI(false);
					sPanel.refresh = false;
					tPanel.setVisible(false);
					menuBar.editImageItem.setEnabled(false);
				} else {
					// Images load no transform values; only the menu state changes.
					ew.selectedImage = sPanel.selectedItem;
					enableImageGUI();
					sPanel.refresh = false;
					tPanel.refresh = false;
				}
			}
		}
	}

	// move the transform window up/down
	public void moveTransGUI() {
		// The toggle alternates between Y 0 (shown, up-arrow icon) and Y -85 (slid up, down-arrow
		// icon).
		if (tPanelMinimised) {
			tPanelPosX = 20;
			tPanelPosY = 0;
			tPanelMinimised = false;
			min.setIcon(upArrow);
		} else if (!tPanelMinimised) {
			tPanelPosX = 20;
			tPanelPosY = -85;
			tPanelMinimised = true;
			min.setIcon(downArrow);

		}
		Rectangle bounds = new Rectangle(tPanel.getPreferredSize());
		bounds.translate(tPanelPosX, tPanelPosY);
		tPanel.setBounds(bounds);
	}

	// move the transform window up/down with direction
	public void moveTransGUI(boolean minimised) {
		// An argument of true shows the panel at Y 0 and leaves tPanelMinimised false; false
		// slides it to Y -89, which is 4 px further than the toggle's -85.
		tPanelMinimised = minimised;
		if (tPanelMinimised) {
			tPanelPosX = 20;
			tPanelPosY = 0;
			tPanelMinimised = false;
			min.setIcon(upArrow);
		} else if (!tPanelMinimised) {
			tPanelPosX = 20;
			tPanelPosY = -89;
			tPanelMinimised = true;
			min.setIcon(downArrow);

		}
		Rectangle bounds = new Rectangle(tPanel.getPreferredSize());
		bounds.translate(tPanelPosX, tPanelPosY);
		tPanel.setBounds(bounds);
	}

	public void setWireframe() {

		// Acts only when the menu setting differs from the current mode: containment boxes are
		// hidden when entering wireframe and shown again when leaving it.
		if (menuBar.wireframeOn) {
			if (!wireframeMode) {
				ew.showContainmentBox(false);
				wireframeMode = true;
			}
		}

		if (!menuBar.wireframeOn) {
			if (wireframeMode) {
				ew.showContainmentBox(true);
				wireframeMode = false;
			}
		}

	}

	public void mouseMoved(MouseEvent e) {
		// Plain moves only record the anchor that the next drag measures from.
		lastMousePosX = e.getX();
		lastMousePosY = e.getY();
	}

	// get mouse drag and determine which button was pressed and move camera
	// accordingly.
	@Override
	public void mouseDragged(MouseEvent e) {
		// Offsets from the anchor are divided by 50 with integer division, so a drag under 50 px
		// does nothing; for example an anchor at x 300 and the pointer at 180 gives (300-180)/50 =
		// 2.
		if (SwingUtilities.isLeftMouseButton(e)) {

			int newMousePosX = e.getX(); // get new x and y position of mouse
			int newMousePosY = e.getY();

			// When the absolute offset shrinks compared with the last event, the drag has turned
			// back, and the anchor moves to the current point so motion starts again from there.
			int differenceX = Math.abs(lastMousePosX - newMousePosX);
			int differenceY = Math.abs(newMousePosY - lastMousePosY);

			if (differenceX < lastDifferenceX)
				lastMousePosX = e.getX();

			if (differenceY < lastDifferenceY)
				lastMousePosY = e.getY();

			// rotate camera with regards to the difference between last point
			// and new point

			ew.rotateView((lastMousePosX - newMousePosX) / 50,
					(newMousePosY - lastMousePosY) / 50);

			lastDifferenceX = differenceX;
			lastDifferenceY = differenceY;
		} else if (SwingUtilities.isRightMouseButton(e)) {
			// A right drag uses only the vertical offset, divided by 100, so it needs twice the
			// travel of the other buttons for each unit of lift.
			int newMousePosY = e.getY();

			int differenceY = Math.abs(newMousePosY - lastMousePosY);

			if (differenceY < lastDifferenceY)
				lastMousePosY = e.getY();

			ew.liftView((newMousePosY - lastMousePosY) / 100);

			lastDifferenceY = differenceY;
		} else if (SwingUtilities.isMiddleMouseButton(e)) {

			// A middle drag uses the same anchor and divide-by-50 steps as the left button, but
			// orbits instead of rotating.
			int newMousePosX = e.getX(); // get new x and y position of mouse
			int newMousePosY = e.getY();

			int differenceX = Math.abs(lastMousePosX - newMousePosX);
			int differenceY = Math.abs(newMousePosY - lastMousePosY);

			if (differenceX < lastDifferenceX)
				lastMousePosX = e.getX();

			if (differenceY < lastDifferenceY)
				lastMousePosY = e.getY();

			ew.orbitView((lastMousePosX - newMousePosX) / 50,
					(newMousePosY - lastMousePosY) / 50);

			lastDifferenceX = differenceX;
			lastDifferenceY = differenceY;
		}
	}

	public static void main(String[] args) throws Exception {
		// The constructor builds all components; loop() then runs until the window closes and
		// exits the process.
		Editor editor = new Editor();
		editor.loop();

	}

}
