/*
 * Saves and loads levels as text, one line per active object, enabled light, active trigger or
 * active image, each line made of space-separated tokens of a two-letter code, a dash and a value.
 * The get…Instructions methods build those lines and saveToFile writes them. The load methods read
 * the lines back, sort them by their leading code and pass each token in turn to an execute…
 * method that changes one EditorObject, LightData, Trigger or ImageData, so the order of tokens
 * within a line matters. Editor loads find files in the level file's directory and game loads in
 * assets/. serialiseFiles and serialiseFile export meshes as jPCT serialized files, and loadModel
 * loads a 3DS, OBJ or MD2 file as one Object3D.
 */
package com.bravirio.editor;

import com.threed.jpct.Animation;
import com.threed.jpct.DeSerializer;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.Light;

import editor.EditorWorld;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * All methods are static. The state they share is jPCT's TextureManager singleton, where loaders
 * register each texture name once and reuse it later, and Loader's global vertex optimization
 * flag, which loadModel switches off.
 */
public final class Scene {
	/*
	 * Level save/load system. Levels are stored as text files with a set series of instructions,
	 * which are read back in order to place the models in the scene.
	 */
	
	String test;
	
	//default save & load: just read & save meshes from file without any sort of checking
	//LEVEL EDITOR
	////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	public static void saveToFile(String filePath, Vector<EditorObject> obj){
		
		// Each call overwrites filePath plus ".txt". The extension is always appended, so passing
		// "level.txt" writes "level.txt.txt".
		try{
			FileWriter fstream = new FileWriter(filePath+".txt");
			BufferedWriter out = new BufferedWriter(fstream);	
		
			// Only objects whose IsActive() is true are written, one CRLF-terminated line each, in
			// vector order. Editor loads resolve parents by name from lines already read, so this
			// order decides whether a parent's line comes before its child's.
			for(int i=0;i<obj.size();i++){
				if(obj.get(i).IsActive()){
					out.write(getObjectInstructions(obj.get(i)));
					out.write("\r\n");
				}
			}
		
			out.close();
		
		}catch(Exception ex){
			// Any exception, such as an object whose getObject() is null, is printed and
			// swallowed. The caller gets no signal, and because close is not reached the file may
			// be left empty or partly written.
			System.err.println("Error: " + ex.getMessage());
		}
	
	}
	
	/**
	 * Lights are written after the objects. The loaders pick light lines out by their leading px
	 * code, so where they sit in the file does not matter to them.
	 */
	public static void saveToFile(String filePath, Vector<EditorObject> obj,
							Vector<LightData> lg){
		
		try{
			FileWriter fstream = new FileWriter(filePath+".txt");
			BufferedWriter out = new BufferedWriter(fstream);	
		
			for(int i=0;i<obj.size();i++){
				if(obj.get(i).IsActive()){
					out.write(getObjectInstructions(obj.get(i)));
					out.write("\r\n");
				}
			}
		
			for(int i=0;i<lg.size();i++){
				// saveProperties is called on every light, including disabled ones whose line is
				// then not written.
				lg.get(i).saveProperties();
				if(lg.get(i).isEnabled()){
					out.write(getLightInstructions(lg.get(i)));
					out.write("\r\n");
				}
			}
		
			out.close();
		
		}catch(Exception ex){
			System.err.println("Error: " + ex.getMessage());
		}
	
	}
	/**
	 * Adds triggers after the lights. Their lines begin with gn, the prefix loadEditorLevel uses
	 * to find them.
	 */
	public static void saveToFile(String filePath, Vector<EditorObject> obj,
							Vector<LightData> lg, Vector<Trigger> tg){
		
		try{
			FileWriter fstream = new FileWriter(filePath+".txt");
			BufferedWriter out = new BufferedWriter(fstream);	
		
			for(int i=0;i<obj.size();i++){
				if(obj.get(i).IsActive()){
					out.write(getObjectInstructions(obj.get(i)));
					out.write("\r\n");
				}
			}
		
			for(int i=0;i<lg.size();i++){
				lg.get(i).saveProperties();
				if(lg.get(i).isEnabled()){
					out.write(getLightInstructions(lg.get(i)));
					out.write("\r\n");
				}
			}
			// Triggers whose IsActive() is false are left out of the file.
			for(int i=0;i<tg.size();i++){
				if(tg.get(i).IsActive()){
					out.write(getTriggerInstructions(tg.get(i)));
					out.write("\r\n");
				}
			}
			
			out.close();
		
		}catch(Exception ex){
			System.err.println("Error: " + ex.getMessage());
		}
	
	}
	
	/**
	 * Returns true only when every line was written and the writer closed. Any exception prints
	 * its message and gives false.
	 */
	public static boolean saveToFile(String filePath, Vector<EditorObject> obj,
							Vector<LightData> lg, Vector<Trigger> tg, Vector<ImageData> ig){
		

		boolean result=false;
		
		try{
			FileWriter fstream = new FileWriter(filePath+".txt");
			BufferedWriter out = new BufferedWriter(fstream);	
		
			for(int i=0;i<obj.size();i++){
				if(obj.get(i).IsActive()){
					out.write(getObjectInstructions(obj.get(i)));
					out.write("\r\n");
				}
			}
		
			for(int i=0;i<lg.size();i++){
				lg.get(i).saveProperties();
				if(lg.get(i).isEnabled()){
					out.write(getLightInstructions(lg.get(i)));
					out.write("\r\n");
				}
			}
			for(int i=0;i<tg.size();i++){
				if(tg.get(i).IsActive()){
					out.write(getTriggerInstructions(tg.get(i)));
					out.write("\r\n");
				}
			}
			// Image lines begin with bn. Only the loadEditorLevel overload that takes an images
			// vector reads them back.
			for(int i=0;i<ig.size();i++){
				if(ig.get(i).isActive()){
					out.write(getImageInstructions(ig.get(i)));
					out.write("\r\n");
				}
			}
			out.close();
			
			result=true;
		}catch(Exception ex){
			System.err.println("Error: " + ex.getMessage());		
			result= false;
		}
	return result;
	}
	//LOAD LEVEL
	////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	public static Vector<EditorObject> loadLevel(String sceneName, Vector<EditorObject> objects, World world){

		// Every line becomes one object through executeOperation. That includes lines of lights or
		// triggers, which produce objects without a mesh because their codes match no branch
		// there.
		try{
			// Reads assets/<sceneName>. A missing file is reported inside readLinesGame and yields
			// an empty list, so an empty vector comes back.
			List<String> lines = readLinesGame(sceneName);
			// The parameter is rebound to a fresh vector, so the caller sees the loaded objects
			// only through the return value.
			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];
			for(int i=0;i<lines.size();i++){
				EditorObject eObj = new EditorObject();
				objects.add(i, eObj);
				// String.split drops the trailing empty field left by the space after the last
				// token of an object line. A value containing a space would be cut into two
				// tokens.
				tokens = lines.get(i).split(" ");
				for (int ip = 0; ip < tokens.length; ip++){	
					String outP = tokens[ip];
					// An empty line splits into one empty token, and substring(0, 2) throws on it.
					// The catch then ends the whole load with a message.
					System.out.println(outP.substring(0, 2));
					// Tokens run strictly left to right. fp must be first because it creates the
					// mesh that every later token on the line acts on.
					executeOperation(outP, eObj, world);
				}			
			}
			System.out.println("End. Objects: " + objects.size() + "");
		}catch(Exception e){
			// A failing token stops the rest of the file. Objects created so far stay in the
			// returned vector, and the last one may be only partly set up.
			System.out.print("LOAD ERROR: " + e.getMessage() + "\n");
		}
		return objects;
		}
/**
 * Game-side load in two passes over the same lines. The first pass takes lines starting with fp
 * and the second takes lines starting with px.
 */
public static Vector<EditorObject> loadLevel(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, World world){

		try{
			List<String> lines = readLinesGame(sceneName);
			objects = new Vector<EditorObject>();
			// This lights vector stays local to the call. Each light still takes effect because
			// its dd token creates a Light in world.
			lights = new Vector<LightData>();
			String[] tokens = new String[20];
			for(int i=0;i<lines.size();i++){
				// Lines are routed by their first two characters. This pass takes fp lines and the
				// light pass below takes px lines, so trigger or image lines in the same file are
				// ignored.
				if(lines.get(i).startsWith("fp")){
					EditorObject eObj = new EditorObject();
					// Appended, so the "fp" lines may stand anywhere in the file.
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0; ip < tokens.length; ip++){	
						String outP = tokens[ip];
						System.out.println(outP.substring(0, 2));
						executeOperation(outP, eObj, world);
					}	
				}
			}
			System.out.println("End. Objects: " + objects.size() + "");
			
			String[] lTokens = new String[20];
			for(int i=0;i<lines.size();i++){
				if(lines.get(i).startsWith("px")){
					LightData lg = new LightData();
					System.out.println("LIGHTS1");
					lights.add(lg);
					System.out.println("LIGHTS2");
					lTokens = lines.get(i).split(" ");
					for (int ip = 0; ip < lTokens.length; ip++){	
						String outP = lTokens[ip];
						System.out.println(outP.substring(0, 2));
						// executeLightOperation sets position, intensity and attenuation and
						// builds the Light on dd. It has no branch for dn, so the saved name
						// passes without effect.
						executeLightOperation(outP, lg, world);
					}	
				}
			}
			System.out.println("End. Objects: " + lights.size() + "");
		}catch(Exception e){
			System.out.print("LOAD ERROR: " + e.getMessage() + "\n");
		}
		return objects;
		}
	//LOAD ANIM LEVEL
	////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	public static void loadLevelAE(String sceneName, Vector<EditorObject> objects, World world){
		
		// Same line-per-object load as the first loadLevel, but through executeOperationAE.
		// Nothing is returned, and the meshes reach the scene through world.addObject.
		try{
			List<String> lines = readLinesGame(sceneName);
			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];
			for(int i=0;i<lines.size();i++){
				EditorObject eObj = new EditorObject();
				objects.add(i, eObj);
				tokens = lines.get(i).split(" ");
				for (int ip = 0; ip < tokens.length; ip++){	
					String outP = tokens[ip];
					System.out.println(outP.substring(0, 2));
					executeOperationAE(outP, eObj, world);
				}		
				System.out.println("End: " + objects.size() + "");
			}
			
		}catch(Exception e){
			System.out.print("LOAD ERROR: " + e.getMessage() + "\n");
		}
	}
	//LOAD SERIALISED ANIM LEVEL
			////////////////////////////////////////////////////////////////////////////////////////////////
			////////////////////////////////////////////////////////////////////////////////////////////////
			////////////////////////////////////////////////////////////////////////////////////////////////
			public static void loadSerializedLevel(String sceneName, Vector<EditorObject> objects, World world){
				
				// Rebuilds objects through executeOperationAESerialized. The mesh comes from the
				// on token rather than fp, so each saved object name needs a matching <name>.ser
				// that serialiseFiles wrote into resources.
				try{
					List<String> lines = readLinesGame(sceneName);
					objects = new Vector<EditorObject>(lines.size()+1);
					String[] tokens = new String[20];
					for(int i=0;i<lines.size();i++){
						EditorObject eObj = new EditorObject();
						objects.add(i, eObj);
						tokens = lines.get(i).split(" ");
						for (int ip = 0; ip < tokens.length; ip++){	
							String outP = tokens[ip];
							System.out.println(outP.substring(0, 2));
							executeOperationAESerialized(outP, eObj, world);
						}		
						System.out.println("End: " + objects.size() + "");
					}
					
				}catch(Exception ex){
					System.out.print("LOAD ERROR: " + ex.getMessage());
				}
			}
	//LOAD EDITOR*******************************************************************************************
			////////////////////////////////////////////////////////////////////////////////////////////////
			////////////////////////////////////////////////////////////////////////////////////////////////
			////////////////////////////////////////////////////////////////////////////////////////////////
	public static Vector<EditorObject> loadEditorLevel(File file, Vector<EditorObject> objects, Vector<LightData> lights,
			Vector<Trigger> triggers, EditorWorld eWorld, World world){
		
		// Editor load in three passes over the same lines: objects from fp lines, lights from px
		// lines, then triggers from gn lines. Every object therefore exists before any light or
		// trigger is built. Lights and triggers are registered with eWorld by their last tokens,
		// and only the objects vector is returned.
		try{
			// Paths inside the level are resolved against this file's directory, which is why
			// executeEditorOperation is handed the file.
			List<String> lines = readLinesEditor(file);
			objects = new Vector<EditorObject>();
			lights = new Vector<LightData>();
			triggers = new Vector<Trigger>();
			// The preset array sizes set no limit, since split returns a new array of whatever
			// length the line needs.
			String[] tokens = new String[20];
			for(int i=0;i<lines.size();i++){
				// Objects are handled in file order, so a pa token can only find a parent whose
				// line came earlier and whose mesh is already in the world.
				if(lines.get(i).startsWith("fp")){
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0; ip < tokens.length; ip++){	
						String outP = tokens[ip];
						System.out.println(outP.substring(0, 2));
						executeEditorOperation(file, outP, eObj, eWorld);
					}	
				}
			}
			System.out.println("End. Objects: " + objects.size() + "");
			
			String[] lTokens = new String[20];
			for(int i=0;i<lines.size();i++){
				if(lines.get(i).startsWith("px")){
					LightData lg = new LightData();
					System.out.println("LIGHTS1");
					lights.add(lg);
					System.out.println("LIGHTS2");
					lTokens = lines.get(i).split(" ");
					for (int ip = 0; ip < lTokens.length; ip++){	
						String outP = lTokens[ip];
						System.out.println(outP.substring(0, 2));
						executeLightEditor(outP, lg, world, eWorld);
					}	
				}
			}
			System.out.println("End. Lights: " + lights.size() + "");
			
			// Trigger lines start with gn because getTriggerInstructions writes the name first.
			String[] tTokens = new String[30];
			for(int i=0;i<lines.size();i++){
				if(lines.get(i).startsWith("gn")){
					Trigger t = new Trigger();
					System.out.println("TRIGGER1");
					triggers.add(t);
					System.out.println("TRIGGER2");
					tTokens = lines.get(i).split(" ");
					for (int ip = 0; ip < tTokens.length; ip++){	
						String outP = tTokens[ip];
						System.out.println(outP.substring(0, 2));
						executeTriggerEditor(outP, t, world, eWorld);
					}	
				}
			}
			System.out.println("End. Triggers: " + triggers.size() + "");
			
		}catch(Exception ex){
			// On failure the three vectors are emptied, but meshes, lights and triggers already
			// added to eWorld or world stay there.
			objects.clear();
			lights.clear();
			triggers.clear();
			System.out.print("LOAD ERROR: " + ex.getMessage() + "\n");
		}
		
		return objects;
		
	}
	/**
	 * Same as the three-kind editor load, plus a fourth pass over lines starting with bn that
	 * builds images through executeImageEditor.
	 */
	public static Vector<EditorObject> loadEditorLevel(File file, Vector<EditorObject> objects, Vector<LightData> lights,
			Vector<Trigger> triggers, Vector<ImageData> images, EditorWorld eWorld, World world){
		
		try{
			List<String> lines = readLinesEditor(file);
			objects = new Vector<EditorObject>();
			lights = new Vector<LightData>();
			triggers = new Vector<Trigger>();
			images = new Vector<ImageData>();
			String[] tokens = new String[20];
			for(int i=0;i<lines.size();i++){
				if(lines.get(i).startsWith("fp")){
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0; ip < tokens.length; ip++){	
						String outP = tokens[ip];
						System.out.println(outP.substring(0, 2));
						executeEditorOperation(file, outP, eObj, eWorld);
					}	
				}
			}
			System.out.println("End. Objects: " + objects.size() + "");
			
			String[] lTokens = new String[20];
			for(int i=0;i<lines.size();i++){
				if(lines.get(i).startsWith("px")){
					LightData lg = new LightData();
					System.out.println("LIGHTS1");
					lights.add(lg);
					System.out.println("LIGHTS2");
					lTokens = lines.get(i).split(" ");
					for (int ip = 0; ip < lTokens.length; ip++){	
						String outP = lTokens[ip];
						System.out.println(outP.substring(0, 2));
						executeLightEditor(outP, lg, world, eWorld);
					}	
				}
			}
			System.out.println("End. Lights: " + lights.size() + "");
			
			String[] tTokens = new String[30];
			for(int i=0;i<lines.size();i++){
				if(lines.get(i).startsWith("gn")){
					Trigger t = new Trigger();
					System.out.println("TRIGGER1");
					triggers.add(t);
					System.out.println("TRIGGER2");
					tTokens = lines.get(i).split(" ");
					for (int ip = 0; ip < tTokens.length; ip++){	
						String outP = tTokens[ip];
						System.out.println(outP.substring(0, 2));
						executeTriggerEditor(outP, t, world, eWorld);
					}	
				}
			}
			System.out.println("End. Triggers: " + triggers.size() + "");
			
			String[] iTokens = new String[20];
			for(int i=0;i<lines.size();i++){
				// Runs after objects, lights and triggers, so image lines may sit anywhere in the
				// file.
				if(lines.get(i).startsWith("bn")){
					ImageData im = new ImageData();
					images.add(im);
					iTokens = lines.get(i).split(" ");
					for (int ip = 0; ip < iTokens.length; ip++){	
						String outP = iTokens[ip];
						System.out.println(outP.substring(0, 2));
						executeImageEditor(file, outP, im, world, eWorld);
					}	
				}
			}
			System.out.println("End. Images: " + images.size() + "");
			
		}catch(Exception ex){
			// Objects, lights and triggers are emptied and the error printed, and the empty
			// objects vector is returned.
			objects.clear();
			lights.clear();
			triggers.clear();
			System.out.print("LOAD ERROR: " + ex.getMessage() + "\n");
		}
		
		return objects;
		
	}
	

	////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////
	static List<String> readLines(String s) throws IOException {
	    // An I/O error is printed and the lines read before it are returned, so a missing file
	    // gives an empty list rather than an exception.
	    List<String> lines = null;
		try{
			lines = new ArrayList<String>();
	    	BufferedReader reader = new BufferedReader(new FileReader("out.txt"));
	    
	    	String line = null;
	    	while ((line = reader.readLine()) != null) {
	       	 	lines.add(line);
	    	}
	    	reader.close();
		}catch(Exception ex){
			System.err.println("Error: " + ex.getMessage());
		}
		return lines;
	}
	/**
	 * Reads the whole file into memory, one entry per line without its terminator. An error is
	 * printed and the partial list returned, so the declared IOException does not reach the
	 * caller.
	 */
	static List<String> readLinesEditor(File file) throws IOException {
	    List<String> lines = null;
		try{
			lines = new ArrayList<String>();
	    	BufferedReader reader = new BufferedReader(new FileReader(file.getAbsolutePath()));
	    
	    	String line = null;
	    	while ((line = reader.readLine()) != null) {
	       	 	lines.add(line);
	    	}
	    	reader.close();
		}catch(Exception ex){
			System.err.println("Error: " + ex.getMessage());
		}
		return lines;
	}
	/**
	 * Same as readLinesEditor, except the name is taken relative to the assets directory under the
	 * working directory: "level1.txt" opens assets/level1.txt.
	 */
	static List<String> readLinesGame(String s) throws IOException {
	    List<String> lines = null;
		try{
			lines = new ArrayList<String>();
	    	BufferedReader reader = new BufferedReader(new FileReader("assets/"+s));
	    
	    	String line = null;
	    	while ((line = reader.readLine()) != null) {
	       	 	lines.add(line);
	    	}
	    	reader.close();
		}catch(Exception ex){
			System.err.println("Error: " + ex.getMessage());
		}
		return lines;
	}

	/**
	 * Picks the loader by the last three characters of filename, in all lower or all upper case,
	 * so "a.Obj" matches none and null is returned. A name shorter than three characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static Object3D loadModel(String filename, float scale, boolean ae) {
		Object3D o3d = null;
		Object3D temp = null;
		Object3D[] model = null;
		
		// A 3DS file may hold several parts. Each part is centred, turned by -π/2 about X, has
		// that turn baked into its vertices by rotateMesh, and is given an identity rotation
		// before merging.
		if(filename.substring(filename.length()-3).equals("3ds") || filename.substring(filename.length()-3).equals("3DS") )
		{
			model =	Loader.load3DS(filename, scale);
			// Object3D(0) starts an empty accumulator. mergeObjects returns a new object holding
			// both meshes, so o3d is reassigned on every pass.
			o3d = new Object3D(0);
			temp = null;
			for (int i = 0; i<model.length; i++) {
				temp = model[i];
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateX(-(float)Math.PI/2);
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
				o3d = Object3D.mergeObjects(o3d, temp);
				// Normals and bounding box are recomputed after each merge, so they cover every
				// part merged so far. This path never calls build.
				o3d.calcNormals();
				o3d.calcBoundingBox();
			}
			return o3d;
		
		}
		else if(filename.substring(filename.length()-3).equals("obj") || filename.substring(filename.length()-3).equals("OBJ") )
		{
			// Switches off vertex optimization for this and every later load, since the flag is
			// global to Loader and is not restored.
			Loader.setVertexOptimization(false);
			// The material file argument is null, so no OBJ material file is read.
			model =	Loader.loadOBJ(filename, null, scale);
			o3d = new Object3D(0);
			temp = null;
			for (int i = 0; i<model.length; i++) {
				temp = model[i];
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateX(-(float)Math.PI/2);
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
				o3d = Object3D.mergeObjects(o3d, temp);
				// build runs after each merge, so the final object is built over all of its parts.
				o3d.build();
			}
			return o3d;
		
		}
		else if(filename.substring(filename.length()-3).equals("md2") || filename.substring(filename.length()-3).equals("MD2") )
		{
			Loader.setVertexOptimization(false);
			// An MD2 file loads as a single object, so no merge and no turn about X are applied,
			// only a centred pivot and an identity rotation.
			o3d =	Loader.loadMD2(filename, scale);
			o3d.setCenter(SimpleVector.ORIGIN);
			o3d.setRotationMatrix(new Matrix());
			o3d.build();
			return o3d;
		
		}
		else{
			return o3d;
		}
		
		
	}
	/**
	 * Builds one object line in the order the loaders apply it. fp comes first to create the mesh,
	 * then name, texture, rotation, translation and material settings, then the animation block:
	 * ak, an sn/sp/sf group per sequence, then ac, ai and as. It ends with os, st and sh. For a
	 * sequence walk with frames w1.md2 and w2.md2 the middle reads "sn-walk sp-… sf-w1.md2
	 * sf-w2.md2".
	 */
	public static String getObjectInstructions(EditorObject eObj){
		String objInstruction="";
		String animInstruction="";
		int animOffset=0;
		// Rotation comes from the angles stored on the EditorObject and translation from the mesh
		// itself. cx writes the whole add-color value, cz only the z part of getAdditionalColor,
		// and cy is not written. An empty parent is written as the word null.
		objInstruction=
				"fp-"+eObj.getFilePath()+" "+
				"on-"+eObj.getObject().getName()+" "+
				"tp-"+eObj.getTexturePath()+" "+
				"rx-"+eObj.getRotation().x+" "+
				"ry-"+eObj.getRotation().y+" "+
				"rz-"+eObj.getRotation().z+" "+
				"tx-"+eObj.getObject().getTranslation().x+" "+
				"ty-"+eObj.getObject().getTranslation().y+" "+
				"tz-"+eObj.getObject().getTranslation().z+" "+
				"oc-"+eObj.getCollisionMode()+" "+
				"cx-"+eObj.getAddColor()+" "+
				"cz-"+eObj.getAdditionalColor().z+" "+
				"cc-"+eObj.getCulling()+" "+
				"sl-"+eObj.getSpecularLighting()+" "+
				"ot-"+eObj.getTransparency()+" "+
				"bm-"+eObj.getBumpMapPath()+" "+
				"pa-"+(eObj.getParent().equals("") ? "null" : eObj.getParent())+" ";
				
				System.out.println(objInstruction);
		
		// Objects without animation data get no ak, sn, sp, sf, ac, ai or as tokens.
		if(eObj.getAnimation()!=null){
			System.out.println("FIRST PASS");
			animInstruction="ak-" +eObj.getAnimation().getKeyframeCount()+" ";
			System.out.println(animInstruction);
			// ac, ai and as are appended only when at least one sequence exists. Because ai is
			// what builds the animation on load, an animation with no sequences saves just its
			// keyframe count and is never rebuilt.
			if(eObj.getAnimation().getSequenceCount()>0){
				System.out.println("SECOND PASS");
				for(int i=0;i<eObj.getAnimation().getSequenceCount();i++){
					// An index for which findSequence returns null writes nothing for that slot.
					if(eObj.getAnimation().findSequence(i)!=null){
						System.out.println("THIRD PASS");
						animInstruction+=
							"sn-"+eObj.getAnimation().findSequence(i).getName()+" "+
							"sp-"+eObj.getAnimation().findSequence(i).getSpeed()+" ";
							System.out.println(animInstruction);
							System.out.println("FOURTH PASS");
							
							System.out.println("Frames: " + eObj.getAnimation().findSequence(i).getFrameNames().length);
									// Writes getTotal() frame names rather than
									// getFrameNames().length. executeEditorOperation keeps the two
									// equal by setting the total after each sf on load.
									for(int f=0;f<eObj.getAnimation().findSequence(i).getTotal();f++){
											animInstruction+=
												"sf-"+eObj.getAnimation().findSequence(i).getFrameNames()[f]+" ";
											System.out.println("ind: "+ f + "lenght: " +eObj.getAnimation().findSequence(i).getFrameNames().length+ "file: "+animInstruction);
									}
								
							
					}
				}
				
				animInstruction+=
						"ac-"+eObj.getAnimation().getClampingMode()+" "+
						"ai-"+eObj.getAnimation().getInterpMethod()+" "+
						"as-"+eObj.getAnimation().getStripped()+" ";
			}
		}
		// os, st and sh are written for every object, animated or not. sh is 1 when the object is
		// displayed and 0 otherwise.
		animInstruction+=
				"os-"+eObj.getObject().getScale()+" "+
				"st-"+eObj.getStripped()+" "+
				"sh-"+(eObj.isObjectDisplayed() ? 1 : 0)+" ";
		return objInstruction+animInstruction;
	}
	/**
	 * Writes position as px/py/pz, and intensity as ix/iy/iz, which the loaders read back as red,
	 * green and blue. dd must stay last because the loaders create the Light only on reaching it,
	 * after the other values are set. No trailing space is added.
	 */
	public static String getLightInstructions(LightData light){
		String lghInstruction="";
		lghInstruction=
				"px-"+light.getPosition().x+" "+
				"py-"+light.getPosition().y+" "+
				"pz-"+light.getPosition().z+" "+
				"ix-"+light.getIntensity().x+" "+
				"iy-"+light.getIntensity().y+" "+
				"iz-"+light.getIntensity().z+" "+
				"la-"+light.getAttenuation()+" "+
				"dn-"+light.getName()+" "+
				"dd-"+light.getDiscardDistance();
		return lghInstruction;
	}
	/**
	 * gn comes first because loadEditorLevel finds trigger lines by that prefix. gd must follow gw
	 * and gh because it builds the box from all three sizes and registers the trigger. The closing
	 * xx-null matches no branch and is passed over.
	 */
	public static String getTriggerInstructions(Trigger trig){
		String trigInstruction="";
		trigInstruction=
				"gn-"+trig.getName()+" "+
				"gx-"+trig.getPosition().x+" "+
				"gy-"+trig.getPosition().y+" "+
				"gz-"+trig.getPosition().z+" "+
				"gs-"+trig.getScale()+" "+
				"gw-"+trig.getWidth()+" "+
				"gh-"+trig.getHeight()+" "+
				"gd-"+trig.getDepth()+" "+
				"xx-"+"null";
		return trigInstruction;
	}
	/**
	 * bn leads so the loader can recognise image lines. bf must precede bt, since bt both sets
	 * transparency and adds the image using the file name read earlier. The trailing xx-null
	 * matches no branch.
	 */
	public static String getImageInstructions(ImageData im){
		String imageInstruction="";
		imageInstruction=
				"bn-" + im.getName()+" "+
				"bf-" + im.getFileName()+ " "+
				"bx-" + im.getPositionX()+" "+
				"by-" + im.getPositionY() + " "+
				"bw-" + im.getDisplaySizeX()+" "+
				"bh-" + im.getDisplaySizeY()+" "+
				"ox-" + im.getOriginPositionX()+ " "+
				"oy-" + im.getOriginPositionY()+" "+
				"bl-" + im.getOriginSizeX()+" "+
				"bd-" + im.getOriginSizeY()+" " +
				"bt-" +im.getTransparency()+ " "+				
				"xx-null";
		return imageInstruction;
	}
	
	/**
	 * Writes one jPCT serialized file per mesh into filePath. A non-animated object is saved from
	 * its current mesh as "<object name>.ser". An animated object is reloaded from assets at scale
	 * 1; its main mesh is saved as "<object name>.ser" too, and each frame under its file name
	 * with the four-character extension replaced, so "run01.md2" becomes "run01.ser". Any
	 * exception stops the whole run and returns false, and files already written stay.
	 */
	public static boolean serialiseFiles(String filePath, Vector<EditorObject> obj, boolean strip){
		
		boolean result=false;
		
		int animIn=0;
		System.out.println("Serializing files...");
		try{

			// One DeSerializer writes every file of the run, each to its own stream that is
			// flushed and closed before the next opens.
			DeSerializer de = new DeSerializer();
			for(int i=0;i<obj.size();i++){
				// Non-animated objects are serialized from the Object3D already in the scene, not
				// reloaded from disk.
				if(obj.get(i).IsActive() && obj.get(i).getAnimation()==null){
					String path = filePath+File.separator+obj.get(i).getObject().getName()+".ser";
					OutputStream fos = new FileOutputStream(path);
					de.serialize(obj.get(i).getObject(), fos, strip);
					fos.flush();
					fos.close();
				}
			}
			System.out.println("Serializing animation meshes....");
			for(int i=0;i<obj.size();i++){
				if(obj.get(i).IsActive() && obj.get(i).getAnimation()!=null){
					AnimationData ad = obj.get(i).getAnimation();
					for(int p=0;p<ad.getSequenceCount();p++){
						System.out.println("Parsing Sequences....");
						// A frame name used in two sequences maps to the same .ser path and is
						// written once for each occurrence, the last write winning.
						for(int f=0;f<ad.findSequence(p).getTotal();f++){
							String animFile=ad.findSequence(p).getFrameNames()[f];
							System.out.println("Creating Objects from Sequence Frame Name....");
							// Frame meshes are always read from assets/ relative to the working
							// directory, whatever filePath is.
							String fPath="assets"+File.separator+animFile;
							Object3D so=loadModel(fPath, 1, strip);
							System.out.println("Exporting Ser file from new Object....");
							// Cutting four characters assumes a dot and a three-letter extension.
							// A frame name shorter than four characters throws and ends the run
							// with false.
							String sPath = filePath+File.separator+animFile.substring(0, animFile.length()-4)+".ser";
							OutputStream fos2 = new FileOutputStream(sPath);
							de.serialize(so, fos2, strip);
							so=null;
							fos2.flush();
							fos2.close();
						}
					}
					// The main mesh of an animated object is reloaded from assets/<saved file
					// path> at scale 1, not taken from the scene.
					String fPath="assets"+File.separator+obj.get(i).getFilePath();
					Object3D so=loadModel(fPath, 1, strip);
					System.out.println("Exporting Main mesh Ser file from new Object....");
					String sPath = filePath+File.separator+obj.get(i).getObject().getName()+".ser";
					OutputStream fos2 = new FileOutputStream(sPath);
					de.serialize(so, fos2, strip);
					so=null;
					fos2.flush();
					fos2.close();
				}
			}
			System.out.println("Done");
			result= true;
		}catch(Exception ex){
			System.err.println("Error: " + ex.getMessage());
			result= false;
		}
		return result;
	}
	
	/**
	 * Single-object form of serialiseFiles with the same naming. An inactive object writes nothing
	 * and still returns true.
	 */
	public static boolean serialiseFile(String filePath, EditorObject obj, boolean strip){
		
		boolean result=false;
		
		int animIn=0;
		System.out.println("Serializing file...");
		try{

			DeSerializer de = new DeSerializer();
			// A non-animated object is written from its live mesh, and an animated one falls to
			// the branch below.
			if(obj.IsActive() && obj.getAnimation()==null){
				String path = filePath+File.separator+obj.getObject().getName()+".ser";
				OutputStream fos = new FileOutputStream(path);
				de.serialize(obj.getObject(), fos, strip);
				fos.flush();
				fos.close();
				}
			
			System.out.println("Serializing animation meshes....");
			if(obj.IsActive() && obj.getAnimation()!=null){
					AnimationData ad = obj.getAnimation();
					for(int p=0;p<ad.getSequenceCount();p++){
						System.out.println("Parsing Sequences....");
						for(int f=0;f<ad.findSequence(p).getTotal();f++){
							String animFile=ad.findSequence(p).getFrameNames()[f];
							System.out.println("Creating Objects from Sequence Frame Name....");
							
							String fPath="assets"+File.separator+animFile;
							Object3D so=loadModel(fPath, 1, strip);
							System.out.println("Exporting Ser file from new Object....");
							String sPath = filePath+File.separator+animFile.substring(0, animFile.length()-4)+".ser";
							OutputStream fos2 = new FileOutputStream(sPath);
							de.serialize(so, fos2, strip);
							so=null;
							fos2.flush();
							fos2.close();
						}
					}
					
					String fPath="assets"+File.separator+obj.getFilePath();
					Object3D so=loadModel(fPath, 1, strip);
					System.out.println("Exporting Main mesh Ser file from new Object....");
					String sPath = filePath+File.separator+obj.getObject().getName()+".ser";
					OutputStream fos2 = new FileOutputStream(sPath);
					de.serialize(so, fos2, strip);
					so=null;
					fos2.flush();
					fos2.close();
					
				}
			System.out.println("Done");
			
			result= true;
		}catch(Exception ex){
			System.err.println("Error: " + ex.getMessage());
			result= false;
		}
		return result;
	}
	
	
	/**
	 * Applies one token to eObj during a game load. The first two characters pick the action and
	 * everything from index 3 onward is the value, so "rx-1.57" rotates by 1.57 about X. A token
	 * shorter than three characters throws, and a code that matches no branch does nothing.
	 */
	public static void executeOperation(String op, EditorObject eObj, World ew){
		
		String stringInstruction="";
		int intInstruction=0;
		float floatInstruction=0;
		stringInstruction=op.substring(3);
		
		String path = "assets/"+stringInstruction;
		
		if(op.substring(0, 2).equals("fp")){
			System.out.println(op.substring(0, 2));
			// Loads the mesh from assets/ at scale 1 and adds it to the world. Every later token
			// on the line acts on this object.
			eObj.setObject(Scene.loadModel(path, 1, false));
			ew.addObject(eObj.getObject());
			
			
		}else if(op.substring(0, 2).equals("on")){
			System.out.println(op.substring(0, 2));
			eObj.getObject().setName(stringInstruction);
			
		}else if(op.substring(0, 2).equals("tp") && !stringInstruction.equals("null")){
			System.out.println(op.substring(0, 2));
			// A tp value of null skips texturing. Otherwise the texture is registered under its
			// file name, so a second object using the same file reuses the TextureManager entry.
			if(!TextureManager.getInstance().containsTexture(stringInstruction)){
				Texture text = new Texture(path);
				TextureManager.getInstance().addTexture(stringInstruction, text);
			}
			eObj.getObject().setTexture(stringInstruction);
			eObj.getObject().build();
					
		}else if(op.substring(0, 2).equals("os")){
			// jPCT's scale multiplies the current scale. os comes near the end of a saved line,
			// after rotation and translation.
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().scale(floatInstruction);
			
		}else if(op.substring(0, 2).equals("rx")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			// Each rotation is added to the rotation already on the object, so the x, y, z order
			// of the saved tokens matters.
			eObj.getObject().rotateX(floatInstruction);
			
		}else if(op.substring(0, 2).equals("ry")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateY(floatInstruction);
			
		}else if(op.substring(0, 2).equals("rz")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateZ(floatInstruction);
			
		}else if(op.substring(0, 2).equals("tx")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			// Translations add up, so a saved tx/ty/tz triple restores the position only on a
			// freshly loaded object that has no translation yet.
			eObj.getObject().translate(floatInstruction, 0, 0);
			
		}else if(op.substring(0, 2).equals("ty")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(0,floatInstruction,0); 
			System.out.println("TEST");
			
		}else if(op.substring(0, 2).equals("tz")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(0, 0, floatInstruction);
			
		}else if(op.substring(0, 2).equals("oc")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			// Collision mode is set on the mesh here, while executeEditorOperation only records it
			// on eObj.
			eObj.getObject().setCollisionMode(intInstruction);
			
		}else if(op.substring(0, 2).equals("cx")){
			intInstruction= Integer.parseInt(stringInstruction);
			System.out.println("Color: "+intInstruction);
			// The value is stored on eObj before updateObjectColor runs, so the update sees the
			// new value.
			eObj.setAddColor(intInstruction);
			eObj.updateObjectColor();
			
		}else if(op.substring(0, 2).equals("cy")){
			//ignored
		}else if(op.substring(0, 2).equals("cz")){
			//ignored
		}else if(op.substring(0, 2).equals("bm") && !stringInstruction.equals("null")){
			System.out.println(op.substring(0, 2));
			if(!TextureManager.getInstance().containsTexture(stringInstruction)){
				Texture text = new Texture(path);
				TextureManager.getInstance().addTexture(stringInstruction, text);
			}
			// Bump mapping needs the texture registered first, so a new file is added to
			// TextureManager under its full name just above.
			eObj.getObject().setBumpmapped(true);
			eObj.getObject().setBumpmapTexture(stringInstruction);
			System.out.println("DONE BM");
		
		}else if(op.substring(0, 2).equals("st")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			// The flag is stored whatever its value, but only a positive value strips the mesh.
			eObj.setStripped(intInstruction);
			if(intInstruction>0){
				eObj.getObject().strip();
				System.out.println("Object stripped!");
			}else{
				System.out.println("Object not stripped");
			}
			
		}else if(op.substring(0, 2).equals("ak")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			// Starts fresh animation data sized by the keyframe count. A second ak on the line
			// would discard any sequences read before it.
			AnimationData anim = new AnimationData(intInstruction);
			eObj.setAnimation(anim);
			System.out.println("Setting obj anim data with kf: "+intInstruction);
		
		}else if(op.substring(0, 2).equals("sn")){
			System.out.println(op.substring(0, 2));
			SequenceData sd = new SequenceData(stringInstruction);
			System.out.println("SEQUENCE "+sd.getName());
			// Needs a preceding ak. Sequences are appended, so the sp and sf tokens that follow
			// apply to this one through getLastSequence. In "sn-walk sf-w1.md2 sn-run sf-r1.md2",
			// w1 belongs to walk and r1 to run.
			eObj.getAnimation().addSequence(sd);
		
		}else if(op.substring(0, 2).equals("sp")){
			System.out.println(op.substring(0, 2));
			floatInstruction=Float.parseFloat(stringInstruction);
			eObj.getAnimation().getLastSequence().setSpeed(floatInstruction);
		
		}else if(op.substring(0, 2).equals("sf")){
			System.out.println(op.substring(0, 2));
			// A null frame name is skipped, so a sequence saved without frames gets none on load.
			if(!stringInstruction.equals("null"))
				eObj.getAnimation().getLastSequence().addFrameName(stringInstruction);
					
		}else if(op.substring(0, 2).equals("ac")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getAnimation().setClampingMode(intInstruction);

		}else if(op.substring(0, 2).equals("ai")){
			// The ai value is not parsed. Reaching the token builds the jPCT Animation from the
			// data gathered so far, which is why the writer places ai after every sequence and
			// frame. The frames take the object's scale at this moment, before the later os token
			// has been applied.
			animationFromData(eObj.getObject(), eObj.getAnimation(), false);
			System.out.println("Animation set!");
			
		}
		else if(op.substring(0, 2).equals("as")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getAnimation().setStripped(intInstruction);
			if(intInstruction>0){
				// Needs the Animation that ai attached, which the writer places just before as.
				eObj.getObject().getAnimationSequence().strip();
				System.out.println("Animation stripped!");
			}else{
				System.out.println("Animation not stripped");
			}
		}

		System.out.println("END OF PASS");		
	}
	
	/**
	 * Builds a jPCT Animation sized by the stored keyframe count. For each sequence in order it
	 * opens a subsequence and adds one keyframe per frame name, so every keyframe lands in the
	 * subsequence created just before it. Clamping mode and interpolation method come from the
	 * data, then the Animation is attached to obj.
	 */
	static void animationFromData(Object3D obj, AnimationData ad, boolean ae){
		Animation anim = new Animation(ad.getKeyframeCount());
		System.out.println("PASS1: Created anim with "+ad.getKeyframeCount() + "kf. Data has: "+ad.getSequenceCount() + "sequences");
		for(int i=0;i<ad.getSequenceCount();i++){
			System.out.println("PASS2 "+ad.getSequences()[i].getSeqName()+" "+ad.getSequences()[i].getSpeed());
			anim.createSubSequence(ad.getSequences()[i].getName());
			System.out.println("Seq "+ad.getSequences()[i].getSeqName()+" created. Seq has " +ad.findSequence(i).getFrameNames().length );
			for(int f=0;f<ad.findSequence(i).getFrameNames().length;f++){
				System.out.println("PASS3");
				// Frame files are read from Test/ relative to the working directory, so a frame
				// saved as w1.md2 is read from Test/w1.md2.
				String fPath="Test/"+ad.findSequence(i).getFrameNames()[f];
				// Only each frame's mesh is kept. A frame whose extension loadModel does not
				// recognise returns null here and throws.
				anim.addKeyFrame(Scene.loadModel(fPath, obj.getScale(), ae).getMesh());
				
			}
		}
		System.out.println("PASS4");
		anim.setClampingMode(ad.getClampingMode());
		anim.setInterpolationMethod(ad.getInterpMethod());
		obj.setAnimationSequence(anim);	
		System.out.println("PASS5");
	}
	
	/**
	 * Editor variant: frames come from filePath joined with the system separator, at scale 1
	 * whatever the object's scale.
	 */
	static void animationFromData(String filePath, Object3D obj, AnimationData ad, boolean ae){
		Animation anim = new Animation(ad.getKeyframeCount());
		System.out.println("PASS1: Created anim with "+ad.getKeyframeCount() + "kf. Data has: "+ad.getSequenceCount() + "sequences");
		for(int i=0;i<ad.getSequenceCount();i++){
			System.out.println("PASS2 "+ad.getSequences()[i].getSeqName()+" "+ad.getSequences()[i].getSpeed());
			anim.createSubSequence(ad.getSequences()[i].getName());
			System.out.println("Seq "+ad.getSequences()[i].getSeqName()+" created. Seq has " +ad.findSequence(i).getFrameNames().length );
			for(int f=0;f<ad.findSequence(i).getFrameNames().length;f++){
				System.out.println("PASS3");
				String fPath=filePath+File.separator+ad.findSequence(i).getFrameNames()[f];
				anim.addKeyFrame(Scene.loadModel(fPath, 1, ae).getMesh());
				
			}
		}
		System.out.println("PASS4");
		anim.setClampingMode(ad.getClampingMode());
		anim.setInterpolationMethod(ad.getInterpMethod());
		obj.setAnimationSequence(anim);	
		System.out.println("PASS5");
	}
	
	/**
	 * Token handler for serialized game loads. It differs from executeOperation in taking the mesh
	 * from a .ser file on the on token instead of fp, recomputing normals and bounding box after
	 * texturing instead of calling build, and passing true to animationFromData.
	 */
	public static void executeOperationAESerialized(String op, EditorObject eObj, World ew){
		
		String stringInstruction="";
		int intInstruction=0;
		float floatInstruction=0;
		stringInstruction=op.substring(3);
		
		String path = "assets/"+stringInstruction;
		
		if(op.substring(0, 2).equals("fp")){
			//the mesh is loaded from its serialized file on "on"
			
		}else if(op.substring(0, 2).equals("on")){
			System.out.println(op.substring(0, 2));
			try{
				// Reads "resources/<name>.ser", the name pattern serialiseFiles uses for
				// non-animated objects. A failed load is printed, and the tokens that follow act
				// on whatever object eObj held before.
				path="resources/"+stringInstruction+".ser";
				InputStream input = new FileInputStream(path);
				// loadSerializedObject reads a single object from the stream, which is closed
				// right after.
				eObj.setObject(Loader.loadSerializedObject(input));
				input.close();
				// The object joins the world first and is then given the saved name.
				ew.addObject(eObj.getObject());
				eObj.getObject().setName(stringInstruction);
				System.out.println("HERE");
			}catch(Exception ex){
				System.out.print("LOAD ERROR: " + ex.getMessage() + "\n");
			}
			
		}else if(op.substring(0, 2).equals("tp") && !stringInstruction.equals("null")){
			System.out.println(op.substring(0, 2));
			if(!TextureManager.getInstance().containsTexture(stringInstruction)){
				Texture text = new Texture(path);
				TextureManager.getInstance().addTexture(stringInstruction, text);
			}
			eObj.getObject().setTexture(stringInstruction);
			// Normals and bounding box are recalculated in place of the build call used by
			// executeOperation.
			eObj.getObject().calcNormals();
			eObj.getObject().calcBoundingBox();
			
					
		}else if(op.substring(0, 2).equals("os")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().scale(floatInstruction);
			
		}else if(op.substring(0, 2).equals("rx")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateX(floatInstruction);
			
		}else if(op.substring(0, 2).equals("ry")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateY(floatInstruction);
			
		}else if(op.substring(0, 2).equals("rz")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateZ(floatInstruction);
			
		}else if(op.substring(0, 2).equals("tx")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(floatInstruction, 0, 0);
			
		}else if(op.substring(0, 2).equals("ty")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(0,floatInstruction,0); 
			System.out.println("TEST");
			
		}else if(op.substring(0, 2).equals("tz")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(0, 0, floatInstruction);
			
		}else if(op.substring(0, 2).equals("oc")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getObject().setCollisionMode(intInstruction);
			
		}else if(op.substring(0, 2).equals("cx")){
			intInstruction= Integer.parseInt(stringInstruction);
			System.out.println("Color: "+intInstruction);
			eObj.setAddColor(intInstruction);
			eObj.updateObjectColor();
			
		}else if(op.substring(0, 2).equals("bm") && !stringInstruction.equals("null")){
			System.out.println(op.substring(0, 2));
			if(!TextureManager.getInstance().containsTexture(stringInstruction)){
				Texture text = new Texture(path);
				TextureManager.getInstance().addTexture(stringInstruction, text);
			}
			eObj.getObject().setBumpmapped(true);
			eObj.getObject().setBumpmapTexture(stringInstruction);
			System.out.println("DONE BM");
		
		}else if(op.substring(0, 2).equals("st")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.setStripped(intInstruction);
			if(intInstruction>0){
				eObj.getObject().strip();
				System.out.println("Object stripped!");
			}else{
				System.out.println("Object not stripped");
			}
			
		}else if(op.substring(0, 2).equals("ak")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			AnimationData anim = new AnimationData(intInstruction);
			eObj.setAnimation(anim);
			System.out.println("Setting obj anim data with kf: "+intInstruction);
		
		}else if(op.substring(0, 2).equals("sn")){
			System.out.println(op.substring(0, 2));
			SequenceData sd = new SequenceData(stringInstruction);
			System.out.println("SEQUENCE "+sd.getName());
			eObj.getAnimation().addSequence(sd);
		
		}else if(op.substring(0, 2).equals("sp")){
			System.out.println(op.substring(0, 2));
			floatInstruction=Float.parseFloat(stringInstruction);
			eObj.getAnimation().getLastSequence().setSpeed(floatInstruction);
		
		}else if(op.substring(0, 2).equals("sf")){
			System.out.println(op.substring(0, 2));
			if(!stringInstruction.equals("null"))
				eObj.getAnimation().getLastSequence().addFrameName(stringInstruction);

					
		}else if(op.substring(0, 2).equals("ac")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getAnimation().setClampingMode(intInstruction);

		}else if(op.substring(0, 2).equals("ai")){
			animationFromData(eObj.getObject(), eObj.getAnimation(), true);
			System.out.println("Animation set!");
			
		}else if(op.substring(0, 2).equals("as")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getAnimation().setStripped(intInstruction);
			if(intInstruction>0){
				eObj.getObject().getAnimationSequence().strip();
				System.out.println("Animation stripped!");
			}else{
				System.out.println("Animation not stripped");
			}
		}

		System.out.println("END OF PASS");		
	}
	
	/**
	 * Token handler used by loadLevelAE. It creates the mesh on fp like executeOperation, but
	 * after texturing it recomputes normals and bounding box instead of calling build, and it
	 * builds animations with true for ae.
	 */
	public static void executeOperationAE(String op, EditorObject eObj, World ew){
		
		String stringInstruction="";
		int intInstruction=0;
		float floatInstruction=0;
		stringInstruction=op.substring(3);
		
		String path = "assets/"+stringInstruction;
		
		if(op.substring(0, 2).equals("fp")){
			System.out.println(op.substring(0, 2));
			eObj.setObject(Scene.loadModel(path, 1, false));
			ew.addObject(eObj.getObject());
			
			
		}else if(op.substring(0, 2).equals("on")){
			System.out.println(op.substring(0, 2));
			eObj.getObject().setName(stringInstruction);
			
		}else if(op.substring(0, 2).equals("tp") && !stringInstruction.equals("null")){
			System.out.println(op.substring(0, 2));
			if(!TextureManager.getInstance().containsTexture(stringInstruction)){
				Texture text = new Texture(path);
				TextureManager.getInstance().addTexture(stringInstruction, text);
			}
			eObj.getObject().setTexture(stringInstruction);
			eObj.getObject().calcNormals();
			eObj.getObject().calcBoundingBox();
			
					
		}else if(op.substring(0, 2).equals("os")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().scale(floatInstruction);
			
		}else if(op.substring(0, 2).equals("rx")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateX(floatInstruction);
			
		}else if(op.substring(0, 2).equals("ry")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateY(floatInstruction);
			
		}else if(op.substring(0, 2).equals("rz")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateZ(floatInstruction);
			
		}else if(op.substring(0, 2).equals("tx")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(floatInstruction, 0, 0);
			
		}else if(op.substring(0, 2).equals("ty")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(0,floatInstruction,0); 
			System.out.println("TEST");
			
		}else if(op.substring(0, 2).equals("tz")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(0, 0, floatInstruction);
			
		}else if(op.substring(0, 2).equals("oc")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getObject().setCollisionMode(intInstruction);
			
		}else if(op.substring(0, 2).equals("cx")){
			intInstruction= Integer.parseInt(stringInstruction);
			System.out.println("Color: "+intInstruction);
			eObj.setAddColor(intInstruction);
			eObj.updateObjectColor();
			
		}else if(op.substring(0, 2).equals("bm") && !stringInstruction.equals("null")){
			System.out.println(op.substring(0, 2));
			if(!TextureManager.getInstance().containsTexture(stringInstruction)){
				Texture text = new Texture(path);
				TextureManager.getInstance().addTexture(stringInstruction, text);
			}
			eObj.getObject().setBumpmapped(true);
			eObj.getObject().setBumpmapTexture(stringInstruction);
			System.out.println("DONE BM");
		
		}else if(op.substring(0, 2).equals("st")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.setStripped(intInstruction);
			if(intInstruction>0){
				eObj.getObject().strip();
				System.out.println("Object stripped!");
			}else{
				System.out.println("Object not stripped");
			}
			
		}else if(op.substring(0, 2).equals("ak")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			AnimationData anim = new AnimationData(intInstruction);
			eObj.setAnimation(anim);
			System.out.println("Setting obj anim data with kf: "+intInstruction);
		
		}else if(op.substring(0, 2).equals("sn")){
			System.out.println(op.substring(0, 2));
			SequenceData sd = new SequenceData(stringInstruction);
			System.out.println("SEQUENCE "+sd.getName());
			eObj.getAnimation().addSequence(sd);
		
		}else if(op.substring(0, 2).equals("sp")){
			System.out.println(op.substring(0, 2));
			floatInstruction=Float.parseFloat(stringInstruction);
			eObj.getAnimation().getLastSequence().setSpeed(floatInstruction);
		
		}else if(op.substring(0, 2).equals("sf")){
			System.out.println(op.substring(0, 2));
			if(!stringInstruction.equals("null"))
				eObj.getAnimation().getLastSequence().addFrameName(stringInstruction);

					
		}else if(op.substring(0, 2).equals("ac")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getAnimation().setClampingMode(intInstruction);

		}else if(op.substring(0, 2).equals("ai")){
			animationFromData(eObj.getObject(), eObj.getAnimation(), true);
			System.out.println("Animation set!");
			
		}else if(op.substring(0, 2).equals("as")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getAnimation().setStripped(intInstruction);
			if(intInstruction>0){
				eObj.getObject().getAnimationSequence().strip();
				System.out.println("Animation stripped!");
			}else{
				System.out.println("Animation not stripped");
			}
		}

		System.out.println("END OF PASS");		
	}
	
/**
 * Applies one light token for game loads, setting position and intensity one component at a time.
 * dd sets the discard distance, then creates a Light in ew and calls setUpLight, so it must come
 * last for the Light to start from the values read before it.
 */
public static void executeLightOperation(String op, LightData lg, World ew){
		
		String stringInstruction="";
		int intInstruction=0;
		float floatInstruction=0;
		stringInstruction=op.substring(3);
		
		if(op.substring(0, 2).equals("px")){
			System.out.println(op.substring(0, 2));
			floatInstruction= Float.parseFloat(stringInstruction);
			lg.setPositionX(floatInstruction);
			
		}else if(op.substring(0, 2).equals("py")){
			System.out.println(op.substring(0, 2));
			floatInstruction= Float.parseFloat(stringInstruction);
			lg.setPositionY(floatInstruction);
			
		}else if(op.substring(0, 2).equals("pz")){
			System.out.println(op.substring(0, 2));
			floatInstruction= Float.parseFloat(stringInstruction);
			lg.setPositionZ(floatInstruction);
			
		}else if(op.substring(0, 2).equals("ix")){
			System.out.println(op.substring(0, 2));
			floatInstruction= Float.parseFloat(stringInstruction);
			lg.setIntensityR(floatInstruction);
			
		}else if(op.substring(0, 2).equals("iy")){
			System.out.println(op.substring(0, 2));
			floatInstruction= Float.parseFloat(stringInstruction);
			lg.setIntensityG(floatInstruction);
			
		}else if(op.substring(0, 2).equals("iz")){
			System.out.println(op.substring(0, 2));
			floatInstruction= Float.parseFloat(stringInstruction);
			lg.setIntensityB(floatInstruction);
			
		}else if(op.substring(0, 2).equals("la")){
			System.out.println(op.substring(0, 2));
			floatInstruction= Float.parseFloat(stringInstruction);
			lg.setAttenuation(floatInstruction);	
			
		}else if(op.substring(0, 2).equals("dd")){
			System.out.println(op.substring(0, 2));
			floatInstruction= Float.parseFloat(stringInstruction);
			lg.setDiscardDistance(floatInstruction);
			// Each dd token creates a new Light, so a line with two dd tokens would put two lights
			// into the world.
			lg.setLight(new Light(ew));
			lg.setUpLight();
			
		}
	}
/**
 * Same as executeLightOperation but with no branch for la, so a saved attenuation passes without
 * effect.
 */
public static void executeLightOperationAE(String op, LightData lg, World ew){
	
	String stringInstruction="";
	int intInstruction=0;
	float floatInstruction=0;
	stringInstruction=op.substring(3);
	
	if(op.substring(0, 2).equals("px")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setPositionX(floatInstruction);
		
	}else if(op.substring(0, 2).equals("py")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setPositionY(floatInstruction);
		
	}else if(op.substring(0, 2).equals("pz")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setPositionZ(floatInstruction);
		
	}else if(op.substring(0, 2).equals("ix")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setIntensityR(floatInstruction);
		
	}else if(op.substring(0, 2).equals("iy")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setIntensityG(floatInstruction);
		
	}else if(op.substring(0, 2).equals("iz")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setIntensityB(floatInstruction);
			
	}else if(op.substring(0, 2).equals("dd")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setDiscardDistance(floatInstruction);
		lg.setLight(new Light(ew));
		lg.setUpLight();
		
	}
}

/**
 * Editor variant. It also restores the name from dn, and on dd it registers the LightData with edw
 * through addEditorLight instead of calling setUpLight.
 */
public static void executeLightEditor(String op, LightData lg, World ew, EditorWorld edw){
	
	String stringInstruction="";
	int intInstruction=0;
	float floatInstruction=0;
	stringInstruction=op.substring(3);
	
	if(op.substring(0, 2).equals("px")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setPositionX(floatInstruction);
		
	}else if(op.substring(0, 2).equals("py")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setPositionY(floatInstruction);
		
	}else if(op.substring(0, 2).equals("pz")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setPositionZ(floatInstruction);
		
	}else if(op.substring(0, 2).equals("ix")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setIntensityR(floatInstruction);
		
	}else if(op.substring(0, 2).equals("iy")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setIntensityG(floatInstruction);
		
	}else if(op.substring(0, 2).equals("iz")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setIntensityB(floatInstruction);
		
	}else if(op.substring(0, 2).equals("la")){
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setAttenuation(floatInstruction);
		
	}else if(op.substring(0, 2).equals("dn")){
		System.out.println(op.substring(0, 2));
		lg.setName(stringInstruction);
		
	}else if(op.substring(0, 2).equals("dd")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		lg.setDiscardDistance(floatInstruction);
		// The Light is created in ew, the jPCT world passed down from loadEditorLevel, before edw
		// is given the LightData.
		lg.setLight(new Light(ew));
		edw.addEditorLight(lg);
		
	}
}

/**
 * Applies one image token. Positions and sizes are parsed as whole numbers, so a value such as
 * 12.5 throws NumberFormatException and ends the whole load.
 */
public static void executeImageEditor(File file, String op, ImageData im, World ew, EditorWorld edw){
	String stringInstruction="";
	int intInstruction=0;
	float floatInstruction=0;
	stringInstruction=op.substring(3);
	// Computed for every token but used only by bt.
	String path=file.getParent()+File.separator;
	
	if(op.substring(0, 2).equals("bn")){
		System.out.println(op.substring(0, 2));
		im.setName(stringInstruction);
		
	}else if(op.substring(0, 2).equals("bf")){
		System.out.println(op.substring(0, 2));
		im.setFileName(stringInstruction);
		
	}else if(op.substring(0, 2).equals("bx")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		im.setImagePositionX(intInstruction);
		
	}else if(op.substring(0, 2).equals("by")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		im.setImagePositionY(intInstruction);
		

		
	}else if(op.substring(0, 2).equals("bl")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		im.setOriginSizeX(intInstruction);
		
	}else if(op.substring(0, 2).equals("bd")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		im.setOriginSizeY(intInstruction);
		
	}else if(op.substring(0, 2).equals("bw")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		im.setDisplaySizeX(intInstruction);
		
	}else if(op.substring(0, 2).equals("bh")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		im.setDisplaySizeY(intInstruction);
		
	}else if(op.substring(0, 2).equals("ox")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		im.setOriginPositionX(intInstruction);
		
	}else if(op.substring(0, 2).equals("oy")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		im.setOriginPositionY(intInstruction);
		
	}else if(op.substring(0, 2).equals("bt")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		im.setTransparency(intInstruction);
		// Adds the image from the level file's directory joined with the name set by bf: for a
		// level in /levels and bf-hud.png this is /levels/hud.png.
		edw.addImage(im, path+im.getFileName());
		
		
	}
}


/**
 * Applies one trigger token. Position values may be fractional while width, height and depth are
 * whole numbers.
 */
public static void executeTriggerEditor(String op, Trigger tg, World ew, EditorWorld edw){
	
	String stringInstruction="";
	int intInstruction=0;
	float floatInstruction=0;
	stringInstruction=op.substring(3);
	
	if(op.substring(0, 2).equals("gn")){
		System.out.println(op.substring(0, 2));
		tg.setName(stringInstruction);
		
	}else if(op.substring(0, 2).equals("gx")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		tg.setPositionX(floatInstruction);
		
	}else if(op.substring(0, 2).equals("gy")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		tg.setPositionY(floatInstruction);
		
	}else if(op.substring(0, 2).equals("gz")){
		System.out.println(op.substring(0, 2));
		floatInstruction= Float.parseFloat(stringInstruction);
		tg.setPositionZ(floatInstruction);
		
	}else if(op.substring(0, 2).equals("gs")){
		//scale is ignored on load
		
	}else if(op.substring(0, 2).equals("gw")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		tg.setWidth(intInstruction);
		
	}else if(op.substring(0, 2).equals("gh")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		tg.setHeight(intInstruction);
		
	}else if(op.substring(0, 2).equals("gd")){
		System.out.println(op.substring(0, 2));
		intInstruction= Integer.parseInt(stringInstruction);
		tg.setDepth(intInstruction);
		// gd is the last size written, so width and height are already set when the box is built
		// and the trigger handed to edw.
		Object3D box = createBox(tg);
		tg.setObject(box);
		edw.addTrigger(tg);
		
	}
}

/**
 * Builds an axis-aligned box centred on the object origin, as twelve triangles, two per face,
 * which fills the capacity Object3D(12) reserves. Halves are taken with 2f, so a width of 5 spans
 * x from -2.5 to 2.5 with no integer truncation. Corners named upper have negative y, matching
 * jPCT's y axis, which points down.
 */
public static Object3D createBox(Trigger t){
		Object3D box = new Object3D(12);
		// Texture coordinates on every face use only the 0 to 0.5 quarter of the texture.
		SimpleVector upperLeftFront = new SimpleVector(-t.getWidth()/2f, -t.getHeight()/2f, -t.getDepth()/2f);
		SimpleVector upperRightFront = new SimpleVector(t.getWidth()/2f, -t.getHeight()/2f, -t.getDepth()/2f);
		SimpleVector lowerLeftFront = new SimpleVector(-t.getWidth()/2f, t.getHeight()/2f, -t.getDepth()/2f);
		SimpleVector lowerRightFront = new SimpleVector(t.getWidth()/2f, t.getHeight()/2f, -t.getDepth()/2f);
		SimpleVector upperLeftBack = new SimpleVector(-t.getWidth()/2f, -t.getHeight()/2f, t.getDepth()/2f);
		SimpleVector upperRightBack = new SimpleVector(t.getWidth()/2f, -t.getHeight()/2f, t.getDepth()/2f);
		SimpleVector lowerLeftBack = new SimpleVector(-t.getWidth()/2f, t.getHeight()/2f, t.getDepth()/2f);
		SimpleVector lowerRightBack = new SimpleVector(t.getWidth()/2f, t.getHeight()/2f, t.getDepth()/2f);
		
		
		//FRONT
		box.addTriangle(upperLeftFront, 0.0f, 0.0f, lowerLeftFront, 0.0f, 0.5f, upperRightFront, 0.5f, 0.0f);
		box.addTriangle(upperRightFront, 0.5f, 0.0f, lowerLeftFront, 0.0f, 0.5f, lowerRightFront, 0.5f, 0.5f);
		
		//BACK
		box.addTriangle(upperLeftBack, 0.0f, 0.0f, upperRightBack, 0.5f, 0.0f, lowerLeftBack, 0.0f, 0.5f);
		box.addTriangle(upperRightBack, 0.5f, 0.0f, lowerRightBack, 0.5f, 0.5f, lowerLeftBack, 0.0f, 0.5f);
		
		//TOP
		box.addTriangle(upperLeftBack, 0.0f, 0.0f, upperLeftFront, 0.0f, 0.5f, upperRightBack, 0.5f, 0.0f);
		box.addTriangle(upperRightBack, 0.5f, 0.0f, upperLeftFront, 0.0f, 0.5f, upperRightFront, 0.5f, 0.5f);
		
		//BOTTOM
		box.addTriangle(lowerLeftBack, 0.0f, 0.0f, lowerRightBack, 0.5f, 0.0f, lowerLeftFront, 0.0f, 0.5f);
		box.addTriangle(lowerRightBack, 0.5f, 0.0f, lowerRightFront, 0.5f, 0.5f, lowerLeftFront, 0.0f, 0.5f);
		
		//LEFT
		box.addTriangle(upperLeftFront, 0.0f, 0.0f, upperLeftBack, 0.5f, 0.0f, lowerLeftFront, 0.0f, 0.5f);
		box.addTriangle(upperLeftBack, 0.5f, 0.0f, lowerLeftBack, 0.5f, 0.5f, lowerLeftFront, 0.0f, 0.5f);
		
		//RIGHT
		box.addTriangle(upperRightFront, 0.0f, 0.0f, lowerRightFront, 0.0f, 0.5f, upperRightBack, 0.5f, 0.0f);
		box.addTriangle(upperRightBack, 0.5f, 0.0f, lowerRightFront, 0.0f, 0.5f, lowerRightBack, 0.5f, 0.5f);
		
		// build computes normals and bounding box so the box can be rendered and collided with.
		box.build();
		
		return box;
}

/**
 * Applies one object token during an editor load. Unlike the game handlers it records most
 * settings on eObj as well as on the mesh so they can be saved again. It finds files in the level
 * file's directory and treats st and as as flags for a later save rather than stripping anything.
 */
public static void executeEditorOperation(File file, String op, EditorObject eObj, EditorWorld ew){
	
	String stringInstruction="";
	int intInstruction=0;
	float floatInstruction=0;
	stringInstruction=op.substring(3);
	
	String path=file.getParent()+File.separator;
	
	if(op.substring(0, 2).equals("fp")){
		// addAndReturnObject gets the full path and the relative name. Only the relative name is
		// kept on eObj, so a later save writes the same fp value back.
		eObj.setObject(ew.addAndReturnObject(path+stringInstruction, stringInstruction));
		eObj.setFilePath(stringInstruction);
		// The type is chosen by the last three characters in all lower or all upper case. Any
		// other extension leaves the type as it was.
		if(stringInstruction.substring(stringInstruction.length()-3).equals("3ds") || stringInstruction.substring(stringInstruction.length()-3).equals("3DS") ){
			eObj.setType(EditorObject.TYPE_3DS);
		}else if(stringInstruction.substring(stringInstruction.length()-3).equals("obj") || stringInstruction.substring(stringInstruction.length()-3).equals("OBJ") ){
			eObj.setType(EditorObject.TYPE_OBJ);
		}else if(stringInstruction.substring(stringInstruction.length()-3).equals("md2") || stringInstruction.substring(stringInstruction.length()-3).equals("MD2") ){
			eObj.setType(EditorObject.TYPE_MD2);
		}
		System.out.println("HERE============================================================================");
		System.out.println(stringInstruction);
		System.out.println(eObj.getType());
		
		
	}else if(op.substring(0, 2).equals("on")){ //not active

		
	}else if(op.substring(0, 2).equals("tp")){
		System.out.println(op.substring(0, 2)+" "+stringInstruction);
		eObj.setTexturePath(stringInstruction);
		// Texture keys drop the last four characters, so wall.png is stored under wall. A value
		// shorter than four characters throws here before the null check.
		String trimmedName=stringInstruction.substring(0, stringInstruction.length()-4);
		if(stringInstruction.equals("null")){
			// With no texture the object is given a gray additional color instead.
			eObj.getObject().setAdditionalColor(Color.gray);
			System.out.println("Texture null");	
		}
		else if(!TextureManager.getInstance().containsTexture(trimmedName)){
				System.out.println("Loading text: "+path+stringInstruction);
				Texture text = new Texture(path+stringInstruction);
				TextureManager.getInstance().addTexture(trimmedName, text);
				eObj.getObject().setTexture(trimmedName);
		}else{
			eObj.getObject().setTexture(trimmedName);
			System.out.println("Set to existing: "+trimmedName);
		}
		// build runs after every tp, whether a texture was set or not.
		eObj.getObject().build();
					
		}else if(op.substring(0, 2).equals("os")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().scale(floatInstruction);
			
		}else if(op.substring(0, 2).equals("rx")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateX(floatInstruction);
			// The angle is recorded on eObj so getObjectInstructions can write it back.
			// Translation is read from the mesh on save instead.
			eObj.setRotation("x", floatInstruction);
			
		}else if(op.substring(0, 2).equals("ry")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateY(floatInstruction);
			eObj.setRotation("y", floatInstruction);
			
		}else if(op.substring(0, 2).equals("rz")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().rotateZ(floatInstruction);
			eObj.setRotation("z", floatInstruction);
			
		}else if(op.substring(0, 2).equals("tx")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(floatInstruction, 0, 0);
			
		}else if(op.substring(0, 2).equals("ty")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(0,floatInstruction,0); 
			System.out.println("TEST");
			
		}else if(op.substring(0, 2).equals("tz")){
			floatInstruction= Float.parseFloat(stringInstruction);
			System.out.println(op.substring(0, 2)+" : "+floatInstruction);
			eObj.getObject().translate(0, 0, floatInstruction);
			
		}else if(op.substring(0, 2).equals("oc")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			System.out.println("Setting collision mode:"+intInstruction);
			// Recorded on eObj only. The mesh's own collision mode is not changed here.
			eObj.setCollisionMode(intInstruction);
			
		}else if(op.substring(0, 2).equals("cx")){
			intInstruction= Integer.parseInt(stringInstruction);
			System.out.println("Color: "+intInstruction);
			eObj.setAddColor(intInstruction);
			eObj.updateObjectColor();
			
		}else if(op.substring(0, 2).equals("cy")){
			//Not Active
		}else if(op.substring(0, 2).equals("ot")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			System.out.println("Transparency: "+intInstruction);
			eObj.setTransparency(intInstruction);
			// The value is kept on eObj for saving and applied to the mesh at once.
			eObj.getObject().setTransparency(intInstruction);
			
		}else if(op.substring(0, 2).equals("sl")){ //specular
			System.out.println(op.substring(0, 2)+" "+stringInstruction);
			// Only the exact strings true and false take effect. Anything else leaves both flags
			// unchanged, and the same holds for cc below.
			if(stringInstruction.equals("true")){
				eObj.setSpecularLighting(true);
				eObj.getObject().setSpecularLighting(true);
			}
			else if(stringInstruction.equals("false")){
				eObj.setSpecularLighting(false);
				eObj.getObject().setSpecularLighting(false);
			}
			
		}else if(op.substring(0, 2).equals("cc")){ // culling
			System.out.println(op.substring(0, 2)+" "+stringInstruction);
			if(stringInstruction.equals("true")){
				eObj.setCulling(true);
				eObj.getObject().setCulling(true);
			}
			else if(stringInstruction.equals("false")){
				eObj.setCulling(false);
				eObj.getObject().setCulling(false);
			}
			
		}else if(op.substring(0, 2).equals("bm") && !stringInstruction.equals("null")){
			// Bump map keys drop the last four characters like texture keys, so a file used both
			// ways shares one TextureManager entry.
			String texName=stringInstruction.substring(0, stringInstruction.length()-4);
			System.out.println(op.substring(0, 2)+": "+stringInstruction);
			System.out.println("Setting bumpmap to: "+texName);
			if(!TextureManager.getInstance().containsTexture(texName)){				
				Texture text = new Texture(path+stringInstruction);
				TextureManager.getInstance().addTexture(texName, text);
			}
			eObj.getObject().setBumpmapped(true);
			// Unlike the game-side handlers, bump mapping here also turns on environment mapping
			// and sets its direction to 3.
			eObj.getObject().setEnvmapped(true);
			eObj.getObject().setEnvmapDirection(3);
			eObj.getObject().setBumpmapTexture(texName);
			eObj.setBumpMapPath(stringInstruction);
			System.out.println("DONE BM");
		
		}else if(op.substring(0, 2).equals("pa")){ 
			System.out.println(op.substring(0, 2));
			// null and an unknown parent name both leave eObj with an empty parent, so the next
			// save writes pa-null.
			if(stringInstruction.equals("null")){
				eObj.setParent("");
				System.out.println("No parent added");
			}else{
				Object3D ob=ew.getWorld().getObjectByName(stringInstruction);
				if(ob!=null){
					eObj.getObject().addParent(ob);
					eObj.setParent(stringInstruction);
					System.out.println("Parent set to: "+stringInstruction+".");
				}
				else{
					eObj.setParent("");
					System.out.println("No parent added");	
				}
			}
			
		}else if(op.substring(0, 2).equals("st")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			// Any positive value is stored as 1 and anything else as 0, so st-5 becomes 1. The
			// mesh itself is not stripped while editing.
			eObj.setStripped(intInstruction);
			if(intInstruction>0){
				eObj.setStripped(1);
				System.out.println("Object save as stripped!");
			}else{
				eObj.setStripped(0);
				System.out.println("Object saved as not stripped");
			}
			
		}else if(op.substring(0, 2).equals("ak")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			AnimationData anim = new AnimationData(intInstruction);
			eObj.setAnimation(anim);
			System.out.println("Setting obj anim data with kf: "+intInstruction);
		
		}else if(op.substring(0, 2).equals("sn")){
			System.out.println(op.substring(0, 2));
			SequenceData sd = new SequenceData(stringInstruction);
			System.out.println("SEQUENCE "+sd.getName());
			eObj.getAnimation().addSequence(sd);
		
		}else if(op.substring(0, 2).equals("sp")){
			System.out.println(op.substring(0, 2));
			floatInstruction=Float.parseFloat(stringInstruction);
			eObj.getAnimation().getLastSequence().setSpeed(floatInstruction);
		
		}else if(op.substring(0, 2).equals("sf")){
			System.out.println(op.substring(0, 2));
			if(!stringInstruction.equals("null")){
				eObj.getAnimation().getLastSequence().addFrameName(stringInstruction);
				System.out.println("ADDING FRAME HERE: =================================");
				System.out.println("Lenght: "+eObj.getAnimation().getLastSequence().getFrameNames().length);
				System.out.println(stringInstruction);
				// Keeps getTotal equal to the number of frame names, the count that saving and
				// serialising loop over.
				eObj.getAnimation().getLastSequence().setTotal(eObj.getAnimation().getLastSequence().getFrameNames().length);
				
			}

					
		}else if(op.substring(0, 2).equals("ac")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getAnimation().setClampingMode(intInstruction);

		}else if(op.substring(0, 2).equals("ai")){
			// Frames are loaded from the level file's directory at scale 1.
			animationFromData(file.getParent(), eObj.getObject(), eObj.getAnimation(), false);
			System.out.println("Animation set!");
		
		}else if(op.substring(0, 2).equals("as")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			eObj.getAnimation().setStripped(intInstruction);
			// The stored value is whatever integer was read. Only the exact string 1 picks the
			// stripped message.
			if(stringInstruction.equals("1")){
				System.out.println("Animation saved as stripped!");
			}else{
				System.out.println("Animation saved as not stripped");
			}
		}else if(op.substring(0, 2).equals("sh")){
			System.out.println(op.substring(0, 2));
			intInstruction=Integer.parseInt(stringInstruction);
			// 1 shows the object and 0 hides it. Any other value leaves both the flag and the mesh
			// visibility as they were.
			if(intInstruction==1){
				eObj.displayObject(true);
				eObj.getObject().setVisibility(true);
				System.out.println("Object Visible.");
			}
			else if(intInstruction==0){
				eObj.displayObject(false);
				eObj.getObject().setVisibility(false);
				System.out.println("Object Not Visible.");	
			}
		}
		

		System.out.println("END OF PASS");		
	}


}
