/*
 * Builds the editor's menu bar and turns each menu choice into an action: a call on the shared
 * EditorWorld, a static Scene load, save or serialise method, or a property dialog. Handlers that
 * take a file open a fresh JFileChooser that starts at the static defaultFilePath. They check the
 * file's extension and pass its path and name on, or show an error dialog. Property dialogs are
 * built on first use, then pointed at the currently selected object, light, trigger or image and
 * refilled each time they are shown again. Some choices only set the fields transWindow, refresh
 * and wireframeOn, which the class does not act on itself, leaving them for other code to read.
 * The nested CameraDialog shows the editor camera's position and the point it looks at.
 */
package editor;

import com.bravirio.editor.Scene;
import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * All menus, items and listeners are built in the constructor. After that the only entry points
 * are the transWindow accessors and the two display methods, which the check-box items also use.
 */
public class EditorMenu extends JMenuBar {
	
	/**
	 * Every handler reads or changes the scene through this one EditorWorld. It holds the object,
	 * light, trigger and image lists, the selection indices and the camera.
	 */
	private EditorWorld ew;
	/**
	 * Transform mode picked from the Transformations menu: 0 until a choice is made, then 1 for
	 * Translate, 2 for Scale and 3 for Rotate. Note that Rotate sits above Scale in the menu but
	 * has the higher value.
	 */
	int transWindow = 0;
	/**
	 * Set to true by New Scene before the level is reset and never set back to false in this
	 * class, so whoever reads it is expected to clear it.
	 */
	public boolean refresh = false; // new scene 
	/**
	 * Mirrors the Wireframe Mode check box. Only the flag changes here; the rendering mode is not
	 * touched.
	 */
	public boolean wireframeOn = false;
	/**
	 * Shared by every EditorMenu because it is static. It is the start folder for each file
	 * chooser and is copied into the object and animation dialogs. Set Default Files Path changes
	 * it.
	 */
	public static String defaultFilePath = "";
	/**
	 * Most file handlers replace this with a new chooser rooted at defaultFilePath before showing
	 * it, so a path change takes effect on the next dialog.
	 */
	JFileChooser fc;
	
	/**
	 * Each dialog stays null until its menu item is first used. After that the same instance is
	 * reused and retargeted rather than rebuilt.
	 */
	ObjectDialog objDialog	= null;
	LightDialog litDialog	= null;
	TriggerDialog trigDialog= null;
	ImageDialog imageDialog = null;
	AnimationDialog animDialog = null;
	CameraDialog camDialog = null;
	
	// File Menu
	JMenuItem newSceneItem, loadSceneItem, saveSceneItem, exportAES, quitItem;
	
	// Objects Menu
	JMenuItem load3DSItem, loadOBJItem, loadMD2Item, setTextItem, setObjProp, animItem, serItem;
	
	// Transformations Menu
	JMenuItem transItem, scaleItem, rotItem, clearItem, cloneItem, deleteItem;
	
	// Lighting Menu
	JMenuItem addLightItem, setLightItem, setAmbientItem;
	
	// Triggers
	JMenuItem addTriggerItem, editTriggerItem;
	JCheckBoxMenuItem hideTriggerItem;
	
	//GUI Images
	JMenuItem addImageItem, editImageItem;
	JCheckBoxMenuItem showImagesItem;
	
	// View Menu
	JMenuItem frontViewItem, sideViewItem, topViewItem, resetViewItem, camPosItem;
	JCheckBoxMenuItem wireframeItem;
	
	// Other
	JMenuItem pathItem, speedItem, resItem;

	
	/**
	 * Menus are filled in display order and the listeners are attached afterwards. Each menu's
	 * left-to-right position comes from the add calls at the end.
	 */
	protected EditorMenu(EditorWorld eWorld) {
		ew = eWorld;
		fc = new JFileChooser();
		
		JMenu fileMenu 	= new JMenu("File");
		JMenu objMenu	= new JMenu("Objects");
		JMenu transMenu	= new JMenu("Transformations");
		JMenu lightMenu	= new JMenu("Lights");
		JMenu triggerMenu	= new JMenu("Triggers");
		JMenu imageMenu	= new JMenu("GUI Images");
		JMenu viewMenu	= new JMenu("View");
		JMenu optionsMenu = new JMenu("Options / Help");
		
		//File Menu Items
		newSceneItem = new JMenuItem("New Scene");
		fileMenu.add(newSceneItem);
		loadSceneItem = new JMenuItem("Load Scene"); 
		fileMenu.add(loadSceneItem);
		saveSceneItem = new JMenuItem("Save Scene"); 
		fileMenu.add(saveSceneItem);
		exportAES	= new JMenuItem("Serialize Objects and Save Scene"); 
		fileMenu.add(exportAES);
		quitItem	= new JMenuItem("Quit"); 
		fileMenu.add(quitItem);
		
		//Objects Menu Items
		load3DSItem = new JMenuItem("Load 3DS Mesh"); 
		objMenu.add(load3DSItem);
		loadOBJItem	= new JMenuItem("Load OBJ Mesh"); 
		objMenu.add(loadOBJItem);
		loadMD2Item	= new JMenuItem("Load MD2 Mesh"); 
		objMenu.add(loadMD2Item);
		objMenu.addSeparator();
		setTextItem	= new JMenuItem("Set Object Texture");
		objMenu.add(setTextItem);
		setObjProp	= new JMenuItem("Set Object Properties");
		objMenu.add(setObjProp);
		animItem	= new JMenuItem("Set Object Animations");
		objMenu.add(animItem);
		objMenu.addSeparator();
		serItem     = new JMenuItem("Serialize Object"); 
		objMenu.add(serItem);
		
		//Transformations Menu Items
		transItem	= new JMenuItem("Translate");
		transMenu.add(transItem);
		rotItem		= new JMenuItem("Rotate");
		transMenu.add(rotItem);
		scaleItem	= new JMenuItem("Scale");
		transMenu.add(scaleItem);
		transMenu.addSeparator();
		clearItem	= new JMenuItem("Clear All");
		transMenu.add(clearItem);
		transMenu.addSeparator();
		cloneItem	= new JMenuItem("Duplicate");
		transMenu.add(cloneItem);
		transMenu.addSeparator();
		deleteItem	= new JMenuItem("Remove");
		transMenu.add(deleteItem);
		
		//Lighting Menu Items
		addLightItem = new JMenuItem("Add Point Light");
		lightMenu.add(addLightItem);
		setLightItem = new JMenuItem("Set Light Properties");
		lightMenu.add(setLightItem);
		setAmbientItem = new JMenuItem("Set Ambient Light");
		lightMenu.add(setAmbientItem);
		
		//Trigger Menu Items
		addTriggerItem = new JMenuItem("Add Trigger");
		triggerMenu.add(addTriggerItem);
		editTriggerItem = new JMenuItem("Edit Trigger Properties");
		triggerMenu.add(editTriggerItem);
		hideTriggerItem = new JCheckBoxMenuItem("Show Triggers");
		// Starts checked, which means "visible". Triggers are not hidden or shown here, only when
		// the item is toggled.
		hideTriggerItem.setSelected(true);
		triggerMenu.add(hideTriggerItem);
		
		//Image Menu Items
		addImageItem = new JMenuItem("Add GUI Image");
		imageMenu.add(addImageItem);
		editImageItem = new JMenuItem("Edit GUI Image");
		imageMenu.add(editImageItem);
		showImagesItem = new JCheckBoxMenuItem("Show All Images");
		// Starts unchecked, but the images' display state is not changed until the user toggles
		// the item.
		showImagesItem.setSelected(false);
		imageMenu.add(showImagesItem);
		
		//View Menu Items
		frontViewItem = new JMenuItem("Front View");
		viewMenu.add(frontViewItem);
		sideViewItem = new JMenuItem("Side View");
		viewMenu.add(sideViewItem);
		topViewItem = new JMenuItem("Top View");
		viewMenu.add(topViewItem);
		resetViewItem = new JMenuItem("Reset View");
		viewMenu.add(resetViewItem);
		viewMenu.addSeparator();
		camPosItem	= new JMenuItem("Camera Orientation");
		viewMenu.add(camPosItem);
		viewMenu.addSeparator();
		wireframeItem = new JCheckBoxMenuItem("Wireframe Mode");
		viewMenu.add(wireframeItem);
		
		//Other menu items
		speedItem   = new JMenuItem("Set Movement Speed"); 
		optionsMenu.add(speedItem);
		pathItem	= new JMenuItem("Set Default Files Path"); 
		optionsMenu.add(pathItem);
		resItem		= new JMenuItem("braviRio Guide");
		optionsMenu.add(resItem);
		
		//Action Listeners
		load3DSItem.addActionListener(new ActionListener() {  
				    public void actionPerformed(ActionEvent e) {
				    	// The check below compares only the last three characters of the name.
				    	// Only an all-lowercase or all-uppercase suffix passes, so "ship.3ds"
				    	// loads while "ship.3Ds" gets the error message.
				    	fc = new JFileChooser(defaultFilePath);
				        int returnVal = fc.showDialog(EditorMenu.this, "Open 3DS Mesh File");
				        
				        if (returnVal == JFileChooser.APPROVE_OPTION) {
				            File file = fc.getSelectedFile();
				            // if really 3DS import to the world and notify list
				            System.out.println("Opening: " + file.getAbsolutePath() + ".");
				            if (file.getName().substring(file.getName().length()-3).equals("3ds") || 
				            	file.getName().substring(file.getName().length()-3).equals("3DS") )
				            	ew.addObject(file.getAbsolutePath(), file.getName());
				            else
				            	JOptionPane.showMessageDialog(null, "Please select a .3ds file", 
				            		 "Invalid 3DS File", JOptionPane.ERROR_MESSAGE);
				            }
				        } 
		});
		
		loadOBJItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	fc = new JFileChooser(defaultFilePath);
		        int returnVal = fc.showDialog(EditorMenu.this, "Open OBJ Mesh File");
		        
		        if (returnVal == JFileChooser.APPROVE_OPTION) {
		            File file = fc.getSelectedFile();
		            System.out.println("Opening: " + file.getAbsolutePath() + ".");
		            // Uses the same lowercase-or-uppercase suffix test as the 3DS loader. The
		            // material path is then built from the parent folder plus the name minus its
		            // last four characters.
		            if (file.getName().substring(file.getName().length()-3).equals("obj") || 
		            	file.getName().substring(file.getName().length()-3).equals("OBJ") ){
		            	
		            	// material file sits next to the mesh with the same base name
		            	String mtl = file.getParent()+File.separator+file.getName().substring(0, file.getName().length()-4)+".mtl";
		            	// Example: for models/ship.obj the material path becomes models/ship.mtl.
		            	// It is passed along whether or not that file exists.
		            	ew.addObjectOBJ(file.getAbsolutePath(), mtl, file.getName());
		            }
		            else
		            	JOptionPane.showMessageDialog(null, "Please select a .obj file", 
		            		 "Invalid OBJ File", JOptionPane.ERROR_MESSAGE);
		            }
		        } 
		    });
		
		loadMD2Item.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	fc = new JFileChooser(defaultFilePath);
		        int returnVal = fc.showDialog(EditorMenu.this, "Open MD2 Mesh File");
		        
		        if (returnVal == JFileChooser.APPROVE_OPTION) {
		            File file = fc.getSelectedFile();
		            System.out.println("Opening: " + file.getAbsolutePath() + ".");
		            if (file.getName().substring(file.getName().length()-3).equals("md2") || 
		            	file.getName().substring(file.getName().length()-3).equals("MD2") )
		            	ew.addObjectMD2(file.getAbsolutePath(), file.getName());
		            else
		            	JOptionPane.showMessageDialog(null, "Please select a .md2 file", 
		            		 "Invalid MD2 File", JOptionPane.ERROR_MESSAGE);
		            }
		        } 
		    });
		
		setTextItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	fc = new JFileChooser(defaultFilePath);
		        int returnVal = fc.showDialog(EditorMenu.this, "Open Object Texture");
		        
		        if (returnVal == JFileChooser.APPROVE_OPTION) {
		            File file = fc.getSelectedFile();
		         // Accepts four image types, each spelled fully lowercase or fully uppercase. The
		         // full path and the bare file name go to the world, which applies the texture to
		         // whatever it treats as the current object.
		         if (file.getName().substring(file.getName().length()-3).equals("jpg") || 
		        	 file.getName().substring(file.getName().length()-3).equals("JPG") ||
		        	 file.getName().substring(file.getName().length()-3).equals("png") ||
		        	 file.getName().substring(file.getName().length()-3).equals("PNG") ||
		        	 file.getName().substring(file.getName().length()-3).equals("bmp") ||
		        	 file.getName().substring(file.getName().length()-3).equals("BMP") ||
		        	 file.getName().substring(file.getName().length()-3).equals("tga") ||
		        	 file.getName().substring(file.getName().length()-3).equals("TGA") )
		        	 {
		             System.out.println("Opening: " + file.getAbsolutePath() + ".");
		             ew.setObjectTexture(file.getAbsolutePath(), file.getName());
		           }
		         else
		         	JOptionPane.showMessageDialog(null, "Please select a JPG, BMP, PNG or TGA file.", 
		         		 "Invalid Image File", JOptionPane.ERROR_MESSAGE);
		         }
		       }
		    });
		
		setObjProp.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   // On first use the dialog is built around the selected object and sized. Later
				   // uses point the existing dialog at whichever object is selected now. Either
				   // way fillProperties runs before showing so the fields reflect that object.
				   if (objDialog==null) {
					   objDialog = new ObjectDialog(ew, ew.objects.elementAt(ew.selectedItem).getObject());
					   objDialog.pack();
					   objDialog.setBounds(100, 50, 400, 600);
					   objDialog.fillProperties();
				   }  else {
					   objDialog.setObject(ew.objects.elementAt(ew.selectedItem).getObject());
					   objDialog.fillProperties();
				   }
				   // Copied on every open so a path changed after the dialog was built still
				   // reaches it.
				   objDialog.defaultFilePath = defaultFilePath; //Set the default file path
				   objDialog.setVisible(true);
			   }
			});
		
		animItem.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   // Unlike the other dialogs, the first-time branch hands the dialog only the
				   // world and does not call setObject. Only reopening points it explicitly at the
				   // selected object.
				   if (animDialog==null) {
					   animDialog = new AnimationDialog(ew);
					   animDialog.pack();
					   animDialog.setBounds(100, 100, 500, 550);
					   animDialog.fillProperties();
					   animDialog.defaultFilePath = defaultFilePath; //Set the default file path
				   }  else {
					   animDialog.setObject(ew.objects.elementAt(ew.selectedItem).getObject());
					   animDialog.fillProperties();
					   animDialog.defaultFilePath = defaultFilePath; //Set the default file path
				   }  
				   animDialog.setVisible(true);
			   }
			});
				
		
		serItem.addActionListener(new ActionListener() {  
			    public void actionPerformed(ActionEvent e) {
			    	// Only the chosen file's parent folder is passed to the serialiser; the file
			    	// name typed or picked serves just to choose that folder.
			    	fc = new JFileChooser(defaultFilePath);
			        int returnVal = fc.showDialog(EditorMenu.this, "Serialise and Export Object");
			        
			        if (returnVal == JFileChooser.APPROVE_OPTION) {
			        	boolean result = false;
			            File savedScene = fc.getSelectedFile();
			            String savedSceneName = savedScene.toString();
			            System.out.println(savedSceneName);
			            String filePath = savedScene.getParent();
			            
			            // The confirm dialog returns yes, no, cancel or closed. Yes serialises
			            // with reduction (true), No without (false), and cancel or close does
			            // nothing.
			            int option = JOptionPane.showConfirmDialog(null, "Perform model optimisation (reduction) for Android? \n\n (Please ensure any models used for Animation \n " +
			    				"sequences are in the braviRio/assets folder).");
			    		
			    		if(option == JOptionPane.YES_OPTION) {
			    			// Serialises only the object at the world's selected index.
			    			result = Scene.serialiseFile(filePath, ew.objects.elementAt(ew.selectedItem), true);
			    			if(result)
			            		JOptionPane.showMessageDialog(null, "Object Serialized and Stripped Successfully.");
			                else
			                	JOptionPane.showMessageDialog(null, "Export unsuccessful. Errors occured.",
			                			"Save Error", JOptionPane.ERROR_MESSAGE);
			    		
			    		} else if (option == JOptionPane.NO_OPTION) {
			    			
			    			result = Scene.serialiseFile(filePath, ew.objects.elementAt(ew.selectedItem), false);
			    			if(result)
			            		JOptionPane.showMessageDialog(null, "Objects Serialized Succesfully.");
			                else
			                	JOptionPane.showMessageDialog(null, "Export unsuccessful. Errors occured.",
			                			"Save Error", JOptionPane.ERROR_MESSAGE);
			    		}
			        } 
			        
			    } 
			        
		});
		
		saveSceneItem.addActionListener(new ActionListener() {  
			    public void actionPerformed(ActionEvent e) {
			    	fc = new JFileChooser(defaultFilePath);
			        int returnVal = fc.showDialog(EditorMenu.this, "Save Scene Text File");
			        
			        if (returnVal == JFileChooser.APPROVE_OPTION) {
			        	boolean result = false;
			            File savedScene = fc.getSelectedFile();
			            String savedSceneName = savedScene.toString();
			            System.out.println(savedSceneName);
			            // Unlike the serialise actions, the full chosen path is the scene file
			            // itself. All four lists are written in one call whose boolean result
			            // picks the message.
			            result = Scene.saveToFile(savedSceneName, ew.objects, ew.lights, ew.triggers, ew.images);
			            
			            if(result)
			            	JOptionPane.showMessageDialog(null, "Scene Saved Successfully.");
			            else
			            	JOptionPane.showMessageDialog(null, "Save unsuccessful. Errors occured.",
			            			"Save Error", JOptionPane.ERROR_MESSAGE);
			        } 
			        
			    } 
			        
		});
		
		exportAES.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	fc = new JFileChooser(defaultFilePath);
		        int returnVal = fc.showDialog(EditorMenu.this, "Export Scene for AE");
		        
		        if (returnVal == JFileChooser.APPROVE_OPTION) {
		        	boolean result1 = false;
		        	boolean result2 = false;
		            File savedScene = fc.getSelectedFile();
		            String savedSceneName = savedScene.toString();
		            System.out.println(savedSceneName);
		            String filePath = savedScene.getParent();
		            
		            int option = JOptionPane.showConfirmDialog(null, "Perform model optimisation (reduction) for Android? \n\n (Please ensure any models used for Animation \n " +
		    				"sequences are in the braviRio/assets folder).");
		    		
		    		// In both branches the scene text is saved first, then every object is
		    		// serialised into the same folder. The second step runs even if the first
		    		// failed. Success is reported only when both return true.
		    		if(option == JOptionPane.YES_OPTION) {
		    			
		    			result1 = Scene.saveToFile(savedSceneName, ew.objects, ew.lights, ew.triggers, ew.images);
		    			result2 = Scene.serialiseFiles(filePath, ew.objects, true);
		                  
		                if(result1 && result2)
		                	JOptionPane.showMessageDialog(null, "Scene Save OK. Objects \nSerialized and Stripped Successfully.");
		                else
		                	JOptionPane.showMessageDialog(null, "Save unsuccessful. Errors occured.",
		                			"Save Error", JOptionPane.ERROR_MESSAGE);
		    		} else if (option == JOptionPane.NO_OPTION) {
		    			
		    			result1 = Scene.saveToFile(savedSceneName, ew.objects, ew.lights, ew.triggers, ew.images);
		    			result2 = Scene.serialiseFiles(filePath, ew.objects, false);
		                  
		                if(result1 && result2)
		                	JOptionPane.showMessageDialog(null, "Scene Saved OK. Objects \nSerialized Succesfully.");
		                else
		                	JOptionPane.showMessageDialog(null, "Save unsuccessful. Errors occured.",
		                			"Save Error", JOptionPane.ERROR_MESSAGE);
		    		}
		        } 
		        
		    } 
		        
	    });
		
		loadSceneItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	fc = new JFileChooser(defaultFilePath);
		        int returnVal = fc.showDialog(EditorMenu.this, "Open Scene Text File");
		        
		        if (returnVal == JFileChooser.APPROVE_OPTION) {
		            File file = fc.getSelectedFile();
		            String fileDir = file.getParent();
		            System.out.println("Opening: " + file.getAbsolutePath() + " in " +fileDir);
		            // Only paths ending in lowercase "txt" are parsed; anything else, including
		            // ".TXT", goes to the error branch below.
		            if (file.getAbsolutePath().substring(file.getAbsolutePath().length() - 3, 
		            		file.getAbsolutePath().length()).equals("txt")) {
		            	// The world is cleared before parsing, so a failed load leaves an empty
		            	// scene rather than the old one.
		            	ew.clearObjects(true);
		            	// The loader fills the lists passed in, and its returned object list
		            	// replaces the world's. The world and its jPCT World are passed so loaded
		            	// items can be added to the scene.
		            	ew.objects = Scene.loadEditorLevel(file, ew.objects, ew.lights, ew.triggers, ew.images, ew, ew.getWorld());
		            	
		            	// An empty object list is treated as an unparsable file, whatever else the
		            	// file held. A non-empty list is then scanned, and the first mesh with no
		            	// vertices stops the scan and triggers the warning. Such a mesh is taken
		            	// as a model that failed to load.
		            	if (ew.objects.size() > 0) {
		            		boolean successfulLoad = true;
		            		for (int i=0; i<ew.objects.size();i++) {
		            			if ( ew.objects.elementAt(i).getObject().getMesh().getVertexCount()<=0 ) {
		            				successfulLoad = false;
		            				break;
		            			}
		            		}
		            		if (successfulLoad)
		            			JOptionPane.showMessageDialog(null, "Scene Loaded Successfully.");
		            		else
		            			JOptionPane.showMessageDialog(null, "Scene loaded. Some instructions may\nhave caused errors. Please check that all\nmodel files used in the scene are present\nin the same directory as the Scene text file.",
		            				"Load errors may have occured", JOptionPane.ERROR_MESSAGE);
		            	} else {
		            		//file could not be parsed
		            		JOptionPane.showMessageDialog(null, "Unable to load this scene. Please make sure\nthat the .txt file is in the same directory as\nthe resource files present in the scene.",
		            			"Load Error", JOptionPane.ERROR_MESSAGE);
			            	// Resets the level so the editor returns to a fresh scene after the
			            	// failed load.
			            	ew.resetLevel();
		            	}
		            	
		            }	 else {
		            	JOptionPane.showMessageDialog(null, "Unable to parse file. Make sure you\nselected the correct .txt file", 
		                		 "Invalid Scene Text file", JOptionPane.ERROR_MESSAGE);
		            }
		        } 
		        
		    } 
		        
		});
		
		newSceneItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	// The flag is raised before the reset so code reading it sees the new-scene
		    	// request.
		    	refresh = true;
		    	ew.resetLevel();
		     } 
		        
		});
		
		// The three transform items only record the chosen mode in transWindow; they act on
		// nothing directly.
		transItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	transWindow = 1;
		     } 
		        
		});
		
		scaleItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	transWindow = 2;
		     } 
		        
		});
		
		rotItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	transWindow = 3;
		     } 
		        
		});
		
		clearItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	// Returns the selected object to its loaded state in four steps. Scale is set to
		    	// 1, the translation and rotation matrices are cleared, the wrapper's own rotation
		    	// record is reset, and the selection is cleared. The selected index is read once
		    	// per step.
		    	ew.objects.get(ew.selectedItem).getObject().setScale(1.0f);
		    	ew.objects.get(ew.selectedItem).getObject().clearTranslation();
		    	ew.objects.get(ew.selectedItem).getObject().clearRotation();
		    	ew.objects.get(ew.selectedItem).resetRotation();
		    	ew.clearSelection();
		     } 
		        
		});
		
		cloneItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	ew.cloneObject();
		     } 
		        
		});
		
		deleteItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	// The world's selected tab decides what is removed: 0 objects, 1 lights, 2
		    	// triggers, 3 images. Any other tab value removes nothing.
		    	if (ew.getSelectedTab() == 0) ew.removeObject();
		    	else if (ew.getSelectedTab() == 1) ew.removeLight();
		    	else if (ew.getSelectedTab() == 2) ew.removeTrigger();
		    	else if (ew.getSelectedTab() == 3) ew.removeImage();
		    	
		     } 
		        
		});
		
		addLightItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	ew.addLight();
		     } 
		        
		});
		
		setLightItem.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   if (litDialog==null) {
					   // Same build-once, retarget-later pattern as the object dialog, keyed on
					   // the selected light index.
					   litDialog = new LightDialog(ew, ew.lights.get(ew.selectedLight));
					   litDialog.pack();
					   litDialog.setBounds(100, 100, 400, 300);
					   litDialog.fillProperties();
				   }  else {
					   litDialog.setLightData(ew.lights.get(ew.selectedLight));
					   litDialog.fillProperties();
				   }  
				   
				   litDialog.setVisible(true);
			   }
			});
		
		setAmbientItem.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   // The colour chooser returns null on Cancel, which leaves the ambient light
				   // unchanged. Otherwise the 0-255 red, green and blue values go straight to the
				   // world's ambient light.
				   Color ambColor = JColorChooser.showDialog(null, "Select Additional Color", Color.white);
				   if (ambColor != null)
				   ew.getWorld().setAmbientLight(ambColor.getRed(), ambColor.getGreen(), ambColor.getBlue());
			   }
			});
		
		addTriggerItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	ew.addTrigger();
		     } 
		        
		});
		
		editTriggerItem.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   if (trigDialog==null) {
					   // Same build-once, retarget-later pattern, keyed on the selected trigger
					   // index.
					   trigDialog = new TriggerDialog(ew, ew.triggers.get(ew.selectedTrigger));
					   trigDialog.pack();
					   trigDialog.setBounds(100, 100, 400, 230);
					   trigDialog.fillProperties();
				   }  else {
					   trigDialog.setTrigger(ew.triggers.get(ew.selectedTrigger));
					   trigDialog.fillProperties();
				   }
				   
				   trigDialog.setVisible(true);
			   }
			});
		
		hideTriggerItem.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   // A checked box shows every trigger and an unchecked one hides them all.
				   if (hideTriggerItem.isSelected()) {
					   displayTriggers(true);
					  
				   } else if (!hideTriggerItem.isSelected()) {
					   displayTriggers(false);
					    
				   }
			   }
		});
		
		addImageItem.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   fc = new JFileChooser(defaultFilePath);
			        int returnVal = fc.showDialog(EditorMenu.this, "Select Image File");
			        
			        if (returnVal == JFileChooser.APPROVE_OPTION) {
			            File file = fc.getSelectedFile();
			            // Accepts the same four image types with the same lowercase-or-uppercase
			            // suffix rule as the texture loader. The image is added to the world under
			            // its path and file name.
			            if (file.getName().substring(file.getName().length()-3).equals("jpg") || 
			        	     file.getName().substring(file.getName().length()-3).equals("JPG") ||
			        	     file.getName().substring(file.getName().length()-3).equals("png") ||
			        	     file.getName().substring(file.getName().length()-3).equals("PNG") ||
			        	     file.getName().substring(file.getName().length()-3).equals("bmp") ||
			        	     file.getName().substring(file.getName().length()-3).equals("BMP") ||
			        	     file.getName().substring(file.getName().length()-3).equals("tga") ||
			        	     file.getName().substring(file.getName().length()-3).equals("TGA") )
			            {
					            System.out.println("Opening: " + file.getAbsolutePath() + ".");
					            	ew.addImage(file.getAbsolutePath(), file.getName());
			            	}
			            else
			            	JOptionPane.showMessageDialog(null, "Please select a JPG, BMP, PNG or TGA file.", 
			            		 "Invalid Image File", JOptionPane.ERROR_MESSAGE);
			            }
				   }
				}); 
		
		editImageItem.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   if (imageDialog==null) {
					   // Same build-once, retarget-later pattern, keyed on the selected image
					   // index.
					   imageDialog = new ImageDialog(ew, ew.images.get(ew.selectedImage));
					   imageDialog.pack();
					   imageDialog.setBounds(100, 100, 400, 300);
					   imageDialog.fillProperties();
				   }  else {
					   imageDialog.setImage(ew.images.get(ew.selectedImage));
					   imageDialog.fillProperties();
				   }
				   
				   imageDialog.setVisible(true);
			   }
			});
		
		showImagesItem.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   // Passes the new check state straight to every image's display setting.
				   if (showImagesItem.isSelected()) {
					   displayImages(true);
				   } else if (!showImagesItem.isSelected()) { 
					   displayImages(false);
			    
				   }
			   }
		});
		
		frontViewItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	// The four view items pass fixed camera presets to the world: 1 front, 2 side, 3
		    	// top and 4 reset.
		    	ew.setCamera(1);
		     } 
		        
		});
		
		sideViewItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	ew.setCamera(2);
		     } 
		        
		});
		
		topViewItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	ew.setCamera(3);
		     } 
		        
		});
		
		resetViewItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	ew.setCamera(4);
		     } 
		        
		});
		
		camPosItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	// The dialog keeps the camera it was built with; reopening only refreshes its
		    	// labels. If the world later returns a different camera, the dialog still shows
		    	// the first one.
		    	if (camDialog==null) {
					   camDialog = new CameraDialog(ew.getCamera());
					   camDialog.pack();
					   camDialog.setBounds(700, 100, 320, 130);
					   camDialog.setUp();
				   }  else {
					   camDialog.setUp();
				   }
		    	
		    	camDialog.setVisible(true);
		     } 
		        
		});
		
		wireframeItem.addActionListener(new ActionListener() {  
			   public void actionPerformed(ActionEvent e) {
				   if (wireframeItem.isSelected()) {
					   wireframeOn = true;
					    
				   } else if (!wireframeItem.isSelected()) { 
					   wireframeOn = false;
			    
				   }
			   }
		});
		
		speedItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	String str = JOptionPane.showInputDialog(
		    		null, "Enter speed (default is 0.05).\nSmaller values mean faster camera:", "Editor Camera Speed",    
		    		JOptionPane.INFORMATION_MESSAGE
		    	);
		    	// A cancelled prompt returns null and is ignored. Text that does not parse as a
		    	// float shows a message and leaves the static camera speed as it was. A valid
		    	// entry such as "0.02" replaces it for the whole editor.
		    	if(str != null){
		    	try{
		    		EditorWorld.cameraSpeed = Float.parseFloat(str);
		    	}
		    	catch(NumberFormatException nf){
		    		JOptionPane.showMessageDialog(null, "Please Enter a valid float number", 
		        	"Invalid Value", JOptionPane.INFORMATION_MESSAGE);
		    	}
		     } }	    
		});
		
		pathItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		    	fc = new JFileChooser(defaultFilePath);
		        int returnVal = fc.showDialog(EditorMenu.this, "Select Default File Path");
		        
		        if (returnVal == JFileChooser.APPROVE_OPTION) {
		            File file = fc.getSelectedFile();
		            // The new default is the parent of the picked file, so picking models/ship.3ds
		            // sets the path to models.
		            defaultFilePath = file.getParent();
		            System.out.println("Selected dir: " + defaultFilePath );
		            }
		     } 
		        
		});
		
		resItem.addActionListener(new ActionListener() {  
		    public void actionPerformed(ActionEvent e) {
		       // A new help dialog is built on every click; none is cached.
		       HelpDialog hd = new HelpDialog();
		       hd.pack();
		       hd.setBounds(100, 100, 500, 600);
		       hd.setVisible(true);
		     } 
		        
		});
		
		quitItem.addActionListener(new ActionListener() {  
			    public void actionPerformed(ActionEvent e) {
			    	// quitting is handled by simulating an Escape key press
			    	try{
			    		// The key event goes to whatever component has focus. If the Robot cannot
			    		// be created, the stack trace is printed and the editor keeps running.
			    		Robot robot = new Robot(); 	
			    		robot.keyPress(KeyEvent.VK_ESCAPE);
			    		robot.keyRelease(KeyEvent.VK_ESCAPE);
			    	    }
			    	catch(AWTException ex)
			    	    {
			    		 ex.printStackTrace();
			    	    }  
			    	     } 
			    	        
			});
		
		// Menus appear left to right in the order they are added here.
		add(fileMenu); 
		add(objMenu); 
		add(transMenu); 
		add(lightMenu);
		add(triggerMenu);
		add(imageMenu);
		add(viewMenu);
		add(optionsMenu);
		
	}
	
	/**
	 * Returns the transform mode last set by a menu item or by setTransWindow; 0 means none has
	 * been chosen.
	 */
	public int getTransWindow() {
		return transWindow;
	}
	
	/**
	 * Any int is stored as given; the menu itself only ever sets 1, 2 or 3.
	 */
	public void setTransWindow(int window) {
		this.transWindow = window;
	}
	
	/**
	 * Sets every trigger object's visibility to the given flag; an empty trigger list does
	 * nothing.
	 */
	public void displayTriggers(boolean show) {
		if (show) {
			for (int i=0;i<ew.triggers.size();i++)
				ew.triggers.get(i).getObject().setVisibility(true);
		} else {
			for (int i=0;i<ew.triggers.size();i++)
				ew.triggers.get(i).getObject().setVisibility(false);
		}
	}
	
	/**
	 * Applies the flag to every image in the world's list in order.
	 */
	public void displayImages(boolean show) {
		 for (int i=0;i<ew.images.size();i++)
			 ew.images.get(i).setDisplay(show);		
	}
	
	/**
	 * An inner class, so each instance belongs to an EditorMenu. It shows labels only and never
	 * moves the camera.
	 */
	class CameraDialog extends JDialog {
		
		Camera cam;
		JLabel posLb, lookLb;
		Dimension size = new Dimension();
		/**
		 * Captured once when the dialog is created, then used as fixed offsets when the labels are
		 * placed.
		 */
		Insets insets = getInsets();
		private JButton updateBtn, cancelBtn;
		
		public CameraDialog (Camera c) {
			
			setTitle("Camera Position and Orientation");
			cam 		 = c;
			this.requestFocus();
			
			setLayout(new BorderLayout());
			JPanel aPanel 			= new JPanel();
			// With a null layout each label keeps the bounds set below, so nothing resizes when
			// its text changes.
			aPanel.setLayout(null);
			
			// The trailing spaces widen the preferred size measured below. The fixed-width label
			// then has room for the longer coordinate text that setUp writes later.
			posLb 		= new JLabel("Position:                                                                              ");
			lookLb		= new JLabel("Look At:                                                                              ");
			
			aPanel.add(posLb); aPanel.add(lookLb);
			
			size 	= posLb.getPreferredSize();
			posLb.setBounds(10 + insets.left, 10 + insets.top, size.width, size.height);
			size 	= lookLb.getPreferredSize();
			lookLb.setBounds(10 + insets.left, 40 + insets.top, size.width, size.height);
		
			updateBtn	= new JButton("Update");
			cancelBtn   = new JButton("Cancel");
			
			JPanel bp = new JPanel();
			bp.add(updateBtn);
			bp.add(cancelBtn);
			
			getContentPane().add(aPanel, "Center");
			// "Last" is the BorderLayout PAGE_END constraint, so the buttons sit under the labels.
			getContentPane().add(bp, "Last");
			
			pack();
			setResizable(false);
			
			///////////////////////////////////////////////////////////////
			// Listeners for the components in the dialog
			
			updateBtn.addActionListener(new ActionListener() {
				
				// Update only re-reads the camera and refreshes the labels; nothing is written
				// back to the camera.
				public void actionPerformed(ActionEvent e) {
					setUp();
				}
			});
			
			cancelBtn.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			});
			
		}
		
		public void setUp() {
			// Rounds each coordinate to at most four decimals before display, e.g. 1.234567
			// becomes "1.2346" and 2.0 becomes "2". Float.valueOf turns the text back into a
			// float, so whole numbers show as "2.0".
			// The format's dot, whatever the locale, is what Float.valueOf reads back.
			DecimalFormat fourDForm = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.ROOT));
			// The look-at point is worked out as position plus direction. Example: position (0, 0,
			// -10) with direction (0, 0, 1) gives (0, 0, -9).
			SimpleVector v = cam.getPosition();
			v.add(new SimpleVector(cam.getDirection().x, cam.getDirection().y, cam.getDirection().z));
	    	
			// The position line reads cam.getPosition() again rather than using v, since v now
			// holds the position plus the direction.
			posLb.setText("Position:    x: " + Float.valueOf(fourDForm.format(cam.getPosition().x)) + 
				      "      " + "y: " + Float.valueOf(fourDForm.format(cam.getPosition().y)) + 
				      "      " + "z: " + Float.valueOf(fourDForm.format(cam.getPosition().z)) );
			lookLb.setText("Look At:     x: " + Float.valueOf(fourDForm.format(v.x)) + 
				      "      " + "y: " + Float.valueOf(fourDForm.format(v.y)) + 
				      "      " + "z: " + Float.valueOf(fourDForm.format(v.z)) );
		}
	}
	
}
