package com.bravirio.ae;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.util.Log;

import com.threed.jpct.Animation;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Mesh;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Loads scenes saved as plain text from the assets into a jPCT World. Each line is one record of
 * space-separated tokens; each token is a two-letter code, one separator character and an argument
 * starting at the fourth character. The first token's code sets the record kind: "fp" for objects,
 * "px" for lights, "gn" for triggers, "bn" for images. Tokens run left to right, so later tokens
 * depend on earlier ones in the same line.
 */
public final class Scene {

	String test;

	public Scene() {
		
	}

	/**
	 * This method is the base scene loading method. It loads just an array of EditorObjects, from which is build the level, adding those same objects to
	 * the world. No lights no triggers.
	 * The scene file to load must be in "/assets".
	 * @param sceneName 	The scene to load
	 * @param objects 		An initialized empty vector of EditorObjects to be filled up with loaded objects
	 * @param world 		The world into which put 3D objects
	 * @param assetManager	Android asset manager for asset handling
	 */
	public static Vector<EditorObject> loadLevelAE(String sceneName, Vector<EditorObject> objects, World world, AssetManager assetManager)
	{
		String outP = "";
		try{
			List<String> lines = readLinesGame(sceneName, assetManager);

			// The passed vector is replaced here, so loaded objects reach the caller only through
			// the return value. Lights, triggers and images are instead added to the caller's
			// vectors in place.
			objects = new Vector<EditorObject>(lines.size()+1);
			// The preallocated size has no effect: split returns a new array of whatever length
			// the line has.
			String[] tokens = new String[20];

			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					// Appended, so object lines may stand anywhere in the file.
					objects.add(eObj);
					tokens = lines.get(i).split(" ");

					for (int ip = 0; ip<tokens.length; ip++)
					{
						outP = tokens[ip];
						// A token of one character or less ends this line, so anything after an
						// empty token (from two adjacent spaces) is ignored in this overload. The
						// other overloads skip such tokens and go on.
						if (outP.length() > 1)
						{
							Logger.log(outP.substring(0, 2) + " for line: " + i);
							executeOperationAE(outP, eObj, world, assetManager);
						}
						else break;
					}
				}
			}

			Logger.log("Objects loaded: " + objects.size());
		}catch(Exception ex){
			Logger.log("Load Error with instruction: " + outP);
			Logger.log("Aborting Load function.");
		}

		return objects;
	}

	/**
	 * This method is an expansion of the base level loading method. It loads an array of EditorObjects, from which is build the level, adding those same objects to
	 * the world, and lights too.
	 * No triggers and no images.
	 * The scene file to load must be in "/assets".
	 * @param sceneName 	The scene to load
	 * @param objects 		An initialized empty vector of EditorObjects to be filled up with loaded objects
	 * @param lights		An initialized empty vector of LightData to be filled up with loaded lights
	 * @param world 		The world into which put 3D objects
	 * @param assetManager	Android asset manager for asset handling
	 */
	public static Vector<EditorObject> loadLevelAE(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, World world, AssetManager assetManager)
	{
		String outP = "";
		try{
			// The whole file is read before any record is parsed. Each record kind is then picked
			// out by its own full pass over the lines, so objects always exist before lights,
			// triggers and images are built.
			List<String> lines = readLinesGame(sceneName, assetManager);

			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];

			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");

					for (int ip = 0; ip<tokens.length; ip++)
					{
						outP = tokens[ip];
						if (outP.length() > 1)
						{
							executeOperationAE(outP, eObj, world, assetManager);
						}
						
					}
				}
			}

			Logger.log("Objects loaded: " + objects.size());
			String[] lTokens = new String[20];
			
			for (int i =0; i< lines.size(); i++)
			{

				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);

					lTokens = lines.get(i).split(" ");
					for (int ip = 0; ip<lTokens.length; ip++)
					{
						outP = lTokens[ip];
						// Light tokens have no length check, so every token on the line reaches
						// the light operation.
						executeLightOperationAE(outP, lg, world);
					}

				}

			}

			Logger.log("Lights loaded: " + lights.size());
		}catch(Exception ex){
			Logger.log("Load Error with instruction: " + outP);
			Logger.log("Aborting Load function.");
		}

		return objects;
	}

	/**
	 * This method is an expansion of the expanded level loading method. It loads an array of EditorObjects, from which is build the level, adding those same objects to
	 * the world, and lights and triggers too.
	 * No images.
	 * The scene file to load must be in "/assets".
	 * @param sceneName 	The scene to load
	 * @param objects 		An initialized empty vector of EditorObjects to be filled up with loaded objects
	 * @param lights		An initialized empty vector of LightData to be filled up with loaded lights
	 * @param triggers		An initialized empty vector of Triggers to be filled up with loaded triggers
	 * @param world 		The world into which put 3D objects
	 * @param assetManager	Android asset manager for asset handling
	 */
	public static Vector<EditorObject> loadLevelAE(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, Vector<Trigger> triggers, World world, AssetManager assetManager)
	{
		HashMap<String, Object3D> meshMap = new HashMap<String, Object3D>();
		String outP = "";
		try{
			List<String> lines = readLinesGame(sceneName, assetManager);

			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];

			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");

					for (int ip = 0; ip<tokens.length; ip++)
					{
						outP = tokens[ip];
						if (outP.length() > 1)
						{
							executeOperationAE(outP, eObj, world, assetManager);
						}
					}
				}
			}

			Logger.log("Objects loaded: " + objects.size());
			String[] lTokens = new String[20];
			for (int i =0; i< lines.size(); i++)
			{

				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);

					lTokens = lines.get(i).split(" ");
					for (int ip = 0; ip<lTokens.length; ip++)
					{
						outP = lTokens[ip];
						executeLightOperationAE(outP, lg, world);
					}
				}
			}

			Logger.log("Lights loaded: " + lights.size());

			String[] tTokens = new String[30];
			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("gn"))
				{
					Trigger t = new Trigger();
					triggers.add(t);
					tTokens = lines.get(i).split(" ");

					for (int ip = 0; ip<tTokens.length; ip++)
					{
						outP = tTokens[ip];
						executeTriggerOperation(outP, t, world);
					}
				}
			}

			Logger.log("Triggers loaded: " + triggers.size());
		}catch(Exception ex){
			Logger.log("Load Error with instruction: " + outP);
			Logger.log("Aborting Load function.");
		}

		return objects;
	}
	
	/**
	 * This method is an expansion of the expanded level loading method. It loads an array of EditorObjects, from which is build the level, adding those same objects to
	 * the world, and lights, triggers and images too.
	 * The scene file to load must be in "/assets".
	 * @param sceneName 	The scene to load
	 * @param objects 		An initialized empty vector of EditorObjects to be filled up with loaded objects
	 * @param lights		An initialized empty vector of LightData to be filled up with loaded lights
	 * @param triggers		An initialized empty vector of Triggers to be filled up with loaded triggers
	 * @param images		An initialized empty vector of ImagesData to be filled up with loaded images
	 * @param world 		The world into which put 3D objects
	 * @param assetManager	Android asset manager for asset handling
	 */
	public static Vector<EditorObject> loadLevelAE(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, Vector<Trigger> triggers, Vector<ImageData> images, World world, AssetManager assetManager)
	{
		String outP = "";
		try{
			List<String> lines = readLinesGame(sceneName, assetManager);

			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];

			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");

					for (int ip = 0; ip<tokens.length; ip++)
					{
						outP = tokens[ip];
						if (outP.length() > 1)
						{
							executeOperationAE(outP, eObj, world, assetManager);
						}
					}
				}
			}

			Logger.log("Objects loaded: " + objects.size());
			String[] lTokens = new String[20];
			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);

					lTokens = lines.get(i).split(" ");
					for (int ip = 0; ip<lTokens.length; ip++)
					{
						outP = lTokens[ip];
						executeLightOperationAE(outP, lg, world);
					}
				}
			}

			Logger.log("Lights loaded: " + lights.size());

			String[] tTokens = new String[30];
			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("gn"))
				{
					Trigger t = new Trigger();
					triggers.add(t);
					tTokens = lines.get(i).split(" ");

					for (int ip = 0; ip<tTokens.length; ip++)
					{
						outP = tTokens[ip];
						executeTriggerOperation(outP, t, world);
					}
				}
			}

			Logger.log("Triggers loaded: " + triggers.size());
			String[] iTokens = new String[50];
			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("bn"))
				{
					ImageData im = new ImageData();
					images.add(im);
					iTokens = lines.get(i).split(" ");

					for (int ip = 0; ip<iTokens.length; ip++)
					{
						outP = iTokens[ip];
						executeImageOperation(outP, im, world, assetManager);
					}
				}
			}
			Logger.log("End. Images: " + images.size());
		}catch(Exception ex){
			Logger.log("Load Error with instruction: " + outP);
			Logger.log("Aborting Load function.");
		}

		return objects;
	}

	/********************************************************************************************************************************************************************************
	 ******************************************************************** SERIALIZED OBJECTS SCENE LOAD *****************************************************************************
	 * ******************************************************************************************************************************************************************************
	 * The following methods load a scene whose editor objects are stored as serialized ".ser" files. Keyframe meshes are compressed
	 * with Mesh.compress() after loading and shared between frames through a mesh map.
	 */

	/**
	 * This method is the base serialized scene loading method. It loads just an array of EditorObjects, from which is build the level, adding those same objects to
	 * the world. No lights no triggers No images.
	 * The scene file to load must be in "/assets".
	 * @param sceneName 	The scene to load
	 * @param objects 		An initialized empty vector of EditorObjects to be filled up with loaded objects
	 * @param world 		The world into which put 3D objects
	 * @param assetManager	Android asset manager for asset handling
	 */
	public static Vector<EditorObject> loadSerializedLevel(String sceneName, Vector<EditorObject> objects, World world, AssetManager assetManager)
	{
		// One map for the whole load, so a frame file used by several objects is read and
		// compressed once and the same Mesh instance is shared between their animations.
		HashMap<String, Mesh> meshMap = new HashMap<String, Mesh>();
		String outP = "";
		try{
			List<String> lines = readLinesGame(sceneName, assetManager);

			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];

			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");

					for (int ip = 0; ip<tokens.length; ip++)
					{
						outP = tokens[ip];
						if (outP.length() > 1)
						{
							executeOperationAESerialized(outP, eObj, world, assetManager, meshMap);
						}
						else break;
					}
				}
			}

			Logger.log("Building Objects");
			// Serialized objects are only added to the world by their operations, never built
			// there; they are all built together here.
			world.buildAllObjects();
			Logger.log("Objects loaded: " + objects.size());
			// Clearing the map drops only these references; animations that took a shared Mesh
			// keep it.
			meshMap.clear();

		}catch(Exception ex){
			Logger.log("Load Error with instruction: " + outP);
			Logger.log("Aborting Load function.");
		}

		// Runs outside the try, so the loader cache is cleared even after a failed load.
		Loader.clearCache();

		return objects;
	}

	/**
	 * This method is an expansion of the base serialized level loading method. It loads an array of EditorObjects, from which is build the level, adding those same objects to
	 * the world, and lights/triggers/images too.
	 * The scene file to load must be in "/assets".
	 * @param sceneName 	The scene to load
	 * @param objects 		An initialized empty vector of EditorObjects to be filled up with loaded objects
	 * @param lights		An initialized empty vector of LightData to be filled up with loaded lights
	 * @param triggers		An initialized empty vector of Triggers to be filled up with loaded triggers
	 * @param images		An initialized empty vector of ImagesData to be filled up with loaded images
	 * @param world 		The world into which put 3D objects
	 * @param assetManager	Android asset manager for asset handling
	 */
	public static Vector<EditorObject> loadSerializedLevel(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, Vector<Trigger> triggers, Vector<ImageData> images, World world, AssetManager assetManager)
	{
		HashMap<String, Mesh> meshMap = new HashMap<String, Mesh>();
		String outP = "";
		try{
			List<String> lines = readLinesGame(sceneName, assetManager);

			objects = new Vector<EditorObject>(lines.size()+1);
			Logger.log("Reading lines for objects: " + lines.size());
			String[] tokens = new String[20];

			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					Logger.log("Creating edObject at " + i);
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					Logger.log("Created edObject at " + i + " !");
					tokens = lines.get(i).split(" ");

					for (int ip = 0; ip<tokens.length; ip++)
					{
						outP = tokens[ip];
						if (outP.length() > 1)
						{
							Logger.log(outP.substring(0, 2) + " for line: " + i);
							executeOperationAESerialized(outP, eObj, world, assetManager, meshMap);
						}
					}
				}
			}

			Logger.log("Building Objects");
			world.buildAllObjects();
			Logger.log("Objects loaded: " + objects.size());
			// The mesh map is only used by object records, so it can be cleared before lights,
			// triggers and images are read.
			meshMap.clear();

			String[] lTokens = new String[20];

			for (int i =0; i< lines.size(); i++)
			{

				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);

					lTokens = lines.get(i).split(" ");
					for (int ip = 0; ip<lTokens.length; ip++)
					{
						outP = lTokens[ip];
						executeLightOperationAE(outP, lg, world);
					}

				}

			}

			Logger.log("Lights loaded: " + lights.size());

			String[] tTokens = new String[30];
			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("gn"))
				{
					Trigger t = new Trigger();
					triggers.add(t);
					tTokens = lines.get(i).split(" ");

					for (int ip = 0; ip<tTokens.length; ip++)
					{
						outP = tTokens[ip];
						executeTriggerOperation(outP, t, world);
					}
				}
			}

			Logger.log("Triggers loaded: " + triggers.size());
			String[] iTokens = new String[50];
			for (int i =0; i< lines.size(); i++)
			{
				if (lines.get(i).startsWith("bn"))
				{
					ImageData im = new ImageData();
					images.add(im);
					iTokens = lines.get(i).split(" ");
					for (int ip = 0; ip<iTokens.length; ip++)
					{
						outP = iTokens[ip];
						executeImageOperation(outP, im, world, assetManager);
					}
				}
			}
			Logger.log("End. Images: " + images.size());

		}catch(Exception ex){
			Logger.log("Load Error with instruction: " + outP);
			Logger.log("Aborting Load function.");
		}

		Loader.clearCache();

		return objects;
	}



	/**
	 * Splits on "\n" only. An empty file gives one empty line, which matches no record prefix.
	 */
	static List<String> readLinesGame(String sceneName, AssetManager assetManager) throws IOException
	{
		List<String> lines = null;
		InputStream inputStream = null;
		try {
			inputStream = assetManager.open(sceneName);
		} catch (IOException e) {
			Log.e("tag", e.getMessage());
		}
		String file = readTextFile(inputStream);
		// Logs the entire scene file on every load.
		Logger.log(file);

		String[] tokens = new String[20];
		tokens = file.split("\n");

		lines = new ArrayList<String>(tokens.length);

		for (int i = 0; i < tokens.length; i++)
		{
			lines.add(tokens[i]);
		}

		return lines;
	}

	/**
	 * This method loads a 3ds, obj or md2 model from the assets into the editor and game environment, with vertex optimization disabled.
	 * 3ds and obj sub-objects are rotated and merged into a single object.
	 * @param filename asset path of the model
	 * @param scale scale applied by the loader
	 * @param assetManager the asset manager of the android activity
	 * @return the loaded object, or null on error or unknown extension
	 */
	private static Object3D loadModel(String filename, float scale, AssetManager assetManager) {
		
		// This is a global loader setting. It stays disabled after this method returns and also
		// affects other loads.
		Loader.setVertexOptimization(false);
		
		try {
			Object3D[] model = null;
			Object3D o3d = null;
			// The extension is the last three characters and must be all lower or all upper case.
			// Any other extension returns null without loading anything.
			if (filename.substring(filename.length()-3).equals("3ds") || filename.substring(filename.length()-3).equals("3DS"))	{
				InputStream is = assetManager.open(filename);
				model = Loader.load3DS(is, scale);
				// An empty object is the start of the merge. Each sub-object is centred, turned
				// -90 degrees (-0.5 * PI radians) about X, and the turn is baked into the mesh by
				// rotateMesh. The rotation matrix is then reset, so the merged object carries no
				// leftover rotation.
				o3d = new Object3D(0);
				Object3D temp = null;
				for (int i = 0; i < model.length; i++) {
					temp = model[i];
					temp.setCenter(SimpleVector.ORIGIN);
					temp.rotateX((float) (-.5f*Math.PI));
					temp.rotateMesh();
					temp.setRotationMatrix(new Matrix());
					o3d = Object3D.mergeObjects(o3d, temp);
					// Normals and the bounding box are recalculated after every merge, so the
					// result is valid even for a single sub-object.
					o3d.calcNormals();
					o3d.calcBoundingBox();
				}
				return o3d;
			}else if (filename.substring(filename.length()-3).equals("obj") || filename.substring(filename.length()-3).equals("OBJ")){
				Loader.setVertexOptimization(false);
				InputStream is = assetManager.open(filename);
				model = Loader.loadOBJ(is,null, scale);
				o3d = new Object3D(0);
				Object3D temp = null;
				for(int i = 0; i < model.length; i++){
					temp = model[i];
					
					temp.setCenter(SimpleVector.ORIGIN);
					
					temp.rotateX((float) (-.5f*Math.PI));
					temp.rotateMesh();
					
					temp.setRotationMatrix(new Matrix());
					o3d = Object3D.mergeObjects(o3d, temp);
					o3d.calcNormals();
					o3d.calcBoundingBox();
				}
				return o3d;
			}else if (filename.substring(filename.length()-3).equals("md2") || filename.substring(filename.length()-3).equals("MD2")){
				Loader.setVertexOptimization(false);
				InputStream is = assetManager.open(filename);
				o3d = Loader.loadMD2(is, scale);
			
				o3d.setCenter(SimpleVector.ORIGIN);
				o3d.setRotationMatrix(new Matrix());
				o3d.calcNormals();
				o3d.calcBoundingBox();
				// Only the md2 path builds the object here; the 3ds and obj results are returned
				// unbuilt.
				o3d.build();
				
				return o3d;
			}
			return o3d;

		} catch (IOException ex) {
			Logger.log("Error in LoadModel");
		}
		return null;
	}

	/**
	 * Loads the animation sequence for a given model from an AnimationData class
	 * @param obj the object you want to animate
	 * @param ad an initialized animation data class
	 * @param assetManager the asset manager of the android activity
	 */
	private static void animationFromData(Object3D obj, AnimationData ad, AssetManager assetManager){

		// The keyframe count comes from the "ak" token. Sequences and their frame names come from
		// "sn" and "sf".
		Animation anim = new Animation(ad.getKeyframeCount());
		for (int i = 0; i < ad.getSequenceCount(); i++) {
			anim.createSubSequence(ad.getSequences()[i].getName());
			for (int f = 0 ; f < ad.findSequence(i).getFrameNames().length; f++){
				String path = ad.findSequence(i).getFrameNames()[f];
				// Each frame file is loaded fresh, with no reuse, at the object's current scale,
				// so an "os" token must come before "ai" for frames to match the object. If
				// loadModel returns null, getMesh throws here.
				anim.addKeyFrame(loadModel(path,obj.getScale(),assetManager).getMesh());
			}
		}
		anim.setClampingMode(ad.getClampingMode());
		anim.setInterpolationMethod(ad.getInterpMethod());
		obj.setAnimationSequence(anim);
	}

	/**
	 * Loads the animation sequence for a given model from an AnimationData class, loading just ser files.
	 * @param obj the object you want to animate
	 * @param ad the AnimationData class
	 * @param assetManager the asset manager of the android activity
	 * @param meshMap cache of already loaded frame meshes, keyed by ser file path
	 */
	private static void animationFromSer(Object3D obj, AnimationData ad, AssetManager assetManager, HashMap meshMap){
		Logger.log("Creating Keyframe Mesh from Ser file...");
		Animation anim = new Animation(ad.getKeyframeCount());
		Logger.log("Parsing " + ad.getSequenceCount() + " sequences...");
		for (int i = 0; i < ad.getSequenceCount(); i++) {
			Logger.log("Parsing sequence frame list for sequence: "  + i);
			anim.createSubSequence(ad.getSequences()[i].getName());
			for (int f = 0 ; f < ad.findSequence(i).getFrameNames().length; f++){
				String animName =  ad.findSequence(i).getFrameNames()[f];
				// The frame path swaps the last four characters for ".ser", e.g. "run01.md2"
				// becomes "run01.ser".
				String fPath = animName.substring(0, animName.length()-4) + ".ser";
				if (!meshMap.containsKey(fPath)){
					Logger.log("Loading new mesh from serialized file: " + fPath + " ...");

					try {
						InputStream input = assetManager.open(fPath);
						Mesh tMesh = Loader.loadSerializedObject(input).getMesh();
						input.close();
						// Compressed once before caching, so every animation sharing this mesh
						// gets the compressed copy.
						tMesh.compress();
						anim.addKeyFrame(tMesh);
						meshMap.put(fPath, tMesh);
					} catch (Exception ex) {
						// A frame that fails to load is logged and skipped, leaving its sequence
						// one keyframe shorter.
						Logger.log("Error while attaching frame mesh data from Ser file: " + ex.toString());
					}
				}
				else
				{
					Logger.log("Associating existing mesh: " + fPath + " ...");
					Mesh tMesh = (Mesh)meshMap.get(fPath);
					anim.addKeyFrame(tMesh);
				}
			}
		}
		anim.setClampingMode(ad.getClampingMode());
		anim.setInterpolationMethod(ad.getInterpMethod());
		obj.setAnimationSequence(anim);
	}

	/**
	 * Same operation set as executeOperationAE, but the object comes from a ".ser" file named by
	 * "on" instead of the model file named by "fp". In this path "on" must come before any token
	 * that uses getObject().
	 */
	private static void executeOperationAESerialized(String op, EditorObject eObj, World ew, AssetManager assetManager, HashMap meshMap){
		InputStream inputStream = null;
		
		String stringInstruction = op.substring(3);
		int intInstruction = 0;
		float floatInstruction = 0;

		
		// In this path "fp" only records the model type (0 for 3ds, 2 for obj, 3 for md2); no
		// model is loaded.
		if(op.substring(0, 2).equals("fp")){
			
			if (stringInstruction.substring(stringInstruction.length()-3).equals("3ds") || stringInstruction.substring(stringInstruction.length()-3).equals("3DS")) eObj.setType(0);
			else if (stringInstruction.substring(stringInstruction.length()-3).equals("obj") || stringInstruction.substring(stringInstruction.length()-3).equals("OBJ")) eObj.setType(2);
			else if (stringInstruction.substring(stringInstruction.length()-3).equals("md2") || stringInstruction.substring(stringInstruction.length()-3).equals("MD2")) eObj.setType(3);
			
		}
		else if(op.substring(0, 2).equals("on")){
			
			try {
				// The ".ser" file is named after the object name, e.g. "tree" opens "tree.ser".
				// The same name is then given to the loaded object.
				String serPath = stringInstruction + ".ser";
				inputStream = assetManager.open(serPath);
				Logger.log("Opening serielized file: " + serPath);
				eObj.setObject(Loader.loadSerializedObject(inputStream));
				inputStream.close();
				ew.addObject(eObj.getObject());
				eObj.getObject().setName(stringInstruction);
			} catch (Exception ex) {
				Logger.log("Ser file load error: " + ex.getMessage());
			}
		}
		// The editor saves "tp-null" for an object without a texture: it sets none.
		else if(op.substring(0, 2).equals("tp") && !stringInstruction.equals("null")){
			Logger.log("Loading texture file: " + stringInstruction);
			// The texture name is the file name minus its last four characters, e.g. "wall.png"
			// becomes "wall". Textures are registered globally by that name and reused across
			// objects and across loads.
			String trimmedName = stringInstruction.substring(0, stringInstruction.length() - 4);
			if (!TextureManager.getInstance().containsTexture(trimmedName)){
				try {
					InputStream is = assetManager.open(stringInstruction);
					Texture text = new Texture(is);
					TextureManager.getInstance().addTexture(trimmedName, text);
					eObj.getObject().setTexture(trimmedName);
					Logger.log("Texture newly loaded!");
				} catch (IOException ex) {
					Logger.log("Load error: " + ex.getMessage());
				}
			}
			else
			{
				Logger.log("Texture Present. Reusing.");
			}
			eObj.getObject().setTexture(trimmedName);
		}
		
		else if(op.substring(0, 2).equals("os")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object scale: " + floatInstruction);
			eObj.getObject().scale(floatInstruction);
		}
		
		else if(op.substring(0, 2).equals("rx")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object rotation X: " + floatInstruction);
			eObj.getObject().rotateX(floatInstruction);
		}
		else if(op.substring(0, 2).equals("ry")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object rotation Y: " + floatInstruction);
			eObj.getObject().rotateY(floatInstruction);
		}
		else if(op.substring(0, 2).equals("rz")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object rotation Z: " + floatInstruction);
			eObj.getObject().rotateZ(floatInstruction);
		}
		else if(op.substring(0, 2).equals("tx")){
			// Translation is cleared only by "tx", so "tx" must come before "ty" and "tz" in a
			// line; otherwise their offsets are lost. "ty" and "tz" add to the current
			// translation.
			eObj.getObject().clearTranslation();
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object translation X: " + floatInstruction);
			eObj.getObject().translate(floatInstruction, 0f, 0f);
		}
		else if(op.substring(0, 2).equals("ty")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object translation Y: " + floatInstruction);
			eObj.getObject().translate(0f, floatInstruction, 0f);
		}
		else if(op.substring(0, 2).equals("tz")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object translation Z: " + floatInstruction);
			eObj.getObject().translate(0f, 0f, floatInstruction);
		}
		else if(op.substring(0, 2).equals("oc")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting collision mode: " + intInstruction);
			
			if (intInstruction == 3) eObj.getObject().setCollisionMode(3);
			else eObj.getObject().setCollisionMode(intInstruction);
		}
		
		else if (op.substring(0, 2).equals("cx")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting additional color: " + intInstruction);
			
			// The argument is a packed ARGB int written in decimal. Alpha is ignored. For example
			// 16711680 (0xFF0000) gives red 255, green 0, blue 0, and -65536 (0xFFFF0000) gives
			// the same colour.
			eObj.addRed = Color.red(intInstruction);
			eObj.addGreen = Color.green(intInstruction);
			eObj.addBlue = Color.blue(intInstruction);
			eObj.AESetColor();
		}
		else if (op.substring(0, 2).equals("cc")){
			Logger.log("Culling Enabled: " + stringInstruction);
			// Any value other than exactly "true" or "false" leaves culling unchanged; the same
			// holds for "sl".
			if (stringInstruction.equals("true")){
				eObj.getObject().setCulling(true);
			}
			else if (stringInstruction.equals("false")){
				eObj.getObject().setCulling(false);
			}
		}
		else if(op.substring(0, 2).equals("ot")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Transparency to: " + intInstruction);
			eObj.setTransparency(intInstruction);
			eObj.getObject().setTransparency(intInstruction);
		}
		else if(op.substring(0, 2).equals("sl")){
			Logger.log("Specular Lighting: " + stringInstruction);
			if (stringInstruction.equals("true")){
				eObj.setSpecularLighting(true);
				eObj.getObject().setSpecularLighting(true);
			}
			else if (stringInstruction.equals("false")){
				eObj.setSpecularLighting(false);
				eObj.getObject().setSpecularLighting(false);
			}
		}
		else if(op.substring(0, 2).equals("pa")){
			Logger.log("Setting object dependency...");
			if (stringInstruction.equals("null")){
				eObj.setParent("");
				Logger.log("No parent added");
			}
			else
			{
				// The parent is looked up by name among objects already in the world, so the
				// parent's record must come earlier in the file. "null" or an unknown name stores
				// an empty parent.
				Object3D ob = ew.getObjectByName(stringInstruction);
				if (ob != null){
					eObj.getObject().addParent(ob);
					eObj.setParent(stringInstruction);
					Logger.log("Parent set to: " + stringInstruction + ".");
				}
				else{
					eObj.setParent("");
					Logger.log("No parent added");
				}
			}
		}
		else if(op.substring(0, 2).equals("st")){
			System.out.println(op.substring(0, 2));
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting object stripped: " + intInstruction);
			eObj.setStripped(intInstruction);
			
			// Any positive value strips the object. Zero or negative values only record the
			// setting.
			if (intInstruction > 0){
				eObj.getObject().compile(); //needed before strip

				eObj.getObject().strip();
			}
		}
		else if (op.substring(0, 2).equals("ak")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Creating Animation with keyframes: " + stringInstruction);
			// Replaces any earlier animation data on this object. "sn" adds a sequence, and "sp"
			// and "sf" then apply to the most recently added sequence, so they must follow their
			// "sn".
			AnimationData anim = new AnimationData(intInstruction);
			eObj.setAnimation(anim);
		}
		else if (op.substring(0, 2).equals("sn")){
			SequenceData sd = new SequenceData(stringInstruction);
			Logger.log("Adding sequence name: " + stringInstruction);
			eObj.getAnimation().addSequence(sd);
		}
		else if (op.substring(0, 2).equals("sp")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting sequence speed: " + floatInstruction);
			eObj.getAnimation().getLastSequence().setSpeed(floatInstruction);
		}
		else if (op.substring(0, 2).equals("sf")){
			Logger.log("Adding keyframe mesh: " + stringInstruction);
			// A frame name of "null" is skipped, so the sequence gets no frame for that token.
			if (!stringInstruction.equals("null")){
				eObj.getAnimation().getLastSequence().addFrameName(stringInstruction);
			}
		}
		else if (op.substring(0, 2).equals("ac")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting clamping mode: " + intInstruction);
			eObj.getAnimation().setClampingMode(intInstruction);
		}
		else if  (op.substring(0, 2).equals("ai")){
			Logger.log("Binding animation data to object");
			// Builds the animation from everything gathered so far, so every "ak", "sn" and "sf"
			// for this object must come before "ai". "as" in turn needs "ai" to have run.
			animationFromSer(eObj.getObject(), eObj.getAnimation(), assetManager, meshMap);
		}
		else if (op.substring(0, 2).equals("as")){
			Logger.log("Animation Strip: " + stringInstruction);
			intInstruction = Integer.parseInt(stringInstruction);
			if (intInstruction > 0){
				eObj.getObject().getAnimationSequence().strip();
				Logger.log("Animation stripped.");
			}
			else
			{
				Logger.log("Animation not stripped.");
			}
		}
		
		
		else if(op.substring(0, 2).equals("sh")){
			Logger.log("Visibility: " + stringInstruction);
			intInstruction = Integer.parseInt(stringInstruction);
			// Only 1 and 0 change visibility. Other values are ignored.
			if (intInstruction==1){
			   eObj.displayObject(true);
			   eObj.getObject().setVisibility(true);
			   Logger.log("Object Visible.");
			}
			else
				if (intInstruction==0){
					  eObj.displayObject(false);
					  eObj.getObject().setVisibility(false);
					  Logger.log("Object Not Visible.");
				}
		}
	}

	
	/**
	 * This method executes one saved operation on a given EditorObject, loading models from their original files.
	 * op is the operation (a two letter code, a separator and the argument), the eObj is the EditorObject to which the operation is performed.
	 * @param op operation to execute
	 * @param eObj the editor object which is processed
	 * @param ew World
	 * @param assetManager the asset manager of the android activity
	 */
	private static void executeOperationAE(String op, EditorObject eObj, World ew, AssetManager assetManager){
		String stringInstruction = op.substring(3);
		int intInstruction = 0;
		float floatInstruction = 0;

		
		
		if(op.substring(0, 2).equals("fp")){
			Logger.log(op.substring(0, 2));
			Logger.log("Loading file: " + stringInstruction);
			// Loads the model at scale 1 and adds it to the world at once. Object operations after
			// this in the line act on this object.
			eObj.setObject(loadModel(stringInstruction, 1.f, assetManager));
			ew.addObject(eObj.getObject());
			
			if (stringInstruction.substring(stringInstruction.length()-3).equals("3ds") || stringInstruction.substring(stringInstruction.length()-3).equals("3DS")) eObj.setType(0);
			else if (stringInstruction.substring(stringInstruction.length()-3).equals("obj") || stringInstruction.substring(stringInstruction.length()-3).equals("OBJ")) eObj.setType(2);
			else if (stringInstruction.substring(stringInstruction.length()-3).equals("md2") || stringInstruction.substring(stringInstruction.length()-3).equals("MD2")) eObj.setType(3);
			
		}
		else if(op.substring(0, 2).equals("on")){
			try{
				// Here "on" only renames the already loaded object; it is not used to open a file.
				eObj.getObject().setName(stringInstruction);
				Logger.log("Setting object name to: " + eObj.getObject().getName() );
			}catch(Exception ex){
				Logger.log("ERROR in setting name: " + ex.getMessage());
			}
		}
		// The editor saves "tp-null" for an object without a texture: it sets none.
		else if(op.substring(0, 2).equals("tp") && !stringInstruction.equals("null")){
			Logger.log("Loading texture file: " + stringInstruction);
			String trimmedName = stringInstruction.substring(0, stringInstruction.length() - 4);
			if (!TextureManager.getInstance().containsTexture(trimmedName)){
				try {
					InputStream is = assetManager.open(stringInstruction);
					Texture text = new Texture(is);
					TextureManager.getInstance().addTexture(trimmedName, text);
					eObj.getObject().setTexture(trimmedName);
				} catch (IOException ex) {
					Logger.log("Error loading texture: " + ex.getMessage());
				}
			}
			// Normals and the bounding box are recalculated on every "tp", whether the texture was
			// new or reused.
			eObj.getObject().setTexture(trimmedName);
			eObj.getObject().calcNormals();
			eObj.getObject().calcBoundingBox();
		}
		
		else if(op.substring(0, 2).equals("os")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object scale: " + floatInstruction);
			eObj.getObject().scale(floatInstruction);
		}
		
		else if(op.substring(0, 2).equals("rx")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object rotation X: " + floatInstruction);
			eObj.getObject().rotateX(floatInstruction);
		}
		else if(op.substring(0, 2).equals("ry")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object rotation Y: " + floatInstruction);
			eObj.getObject().rotateY(floatInstruction);
		}
		else if(op.substring(0, 2).equals("rz")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object rotation Y: " + floatInstruction);
			eObj.getObject().rotateZ(floatInstruction);
		}
		else if(op.substring(0, 2).equals("tx")){
			eObj.getObject().clearTranslation();
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object translation X: " + floatInstruction);
			eObj.getObject().translate(floatInstruction, 0f, 0f);
		}
		else if(op.substring(0, 2).equals("ty")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object translation Y: " + floatInstruction);
			eObj.getObject().translate(0f, floatInstruction, 0f);
		}
		else if(op.substring(0, 2).equals("tz")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting object translation Z: " + floatInstruction);
			eObj.getObject().translate(0f, 0f, floatInstruction);
		}
		else if(op.substring(0, 2).equals("oc")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting collision mode: " + intInstruction);
			
			if (intInstruction == 3) eObj.getObject().setCollisionMode(3);
			else eObj.getObject().setCollisionMode(intInstruction);
		}
		
		else if (op.substring(0, 2).equals("cx")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting additional color: " + intInstruction);
			
			eObj.addRed = Color.red(intInstruction);
			eObj.addGreen = Color.green(intInstruction);
			eObj.addBlue = Color.blue(intInstruction);
			eObj.AESetColor();
		}
		else if (op.substring(0, 2).equals("cc")){
			Logger.log("Culling Enabled: " + stringInstruction);
			if (stringInstruction.equals("true")){
				eObj.getObject().setCulling(true);
			}
			else if (stringInstruction.equals("false")){
				eObj.getObject().setCulling(false);
			}
		}
		else if(op.substring(0, 2).equals("ot")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Transparency to: " + intInstruction);
			eObj.setTransparency(intInstruction);
			eObj.getObject().setTransparency(intInstruction);
		}
		else if(op.substring(0, 2).equals("sl")){
			Logger.log("Specular Lighting: " + stringInstruction);
			if (stringInstruction.equals("true")){
				eObj.setSpecularLighting(true);
				eObj.getObject().setSpecularLighting(true);
			}
			else if (stringInstruction.equals("false")){
				eObj.setSpecularLighting(false);
				eObj.getObject().setSpecularLighting(false);
			}
		}
		else if(op.substring(0, 2).equals("pa")){
			Logger.log("Setting object dependency...");
			if (stringInstruction.equals("null")){
				eObj.setParent("");
				Logger.log("No parent added");
			}
			else
			{
				Object3D ob = ew.getObjectByName(stringInstruction);
				if (ob != null){
					eObj.getObject().addParent(ob);
					eObj.setParent(stringInstruction);
					Logger.log("Parent set to: " + stringInstruction + ".");
				}
				else{
					eObj.setParent("");
					Logger.log("No parent added");
				}
			}
		}
		else if(op.substring(0, 2).equals("st")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting object stripped: " + intInstruction);
			eObj.setStripped(intInstruction);
			
			if (intInstruction > 0){
				eObj.getObject().compile(); //needed before strip

				eObj.getObject().strip();
				System.out.println("Object stripped");
			}
			else{
				System.out.println("Object not stripped");
			}
		}
		else if (op.substring(0, 2).equals("ak")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Creating Animation with keyframes: " + intInstruction);
			AnimationData anim = new AnimationData(intInstruction);
			eObj.setAnimation(anim);
		}
		else if (op.substring(0, 2).equals("sn")){
			SequenceData sd = new SequenceData(stringInstruction);
			Logger.log("Adding sequence name: " + stringInstruction);
			Logger.log("Creating sequence data: " + sd.getName());
			eObj.getAnimation().addSequence(sd);
		}
		else if (op.substring(0, 2).equals("sp")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting sequence speed: " + floatInstruction);
			eObj.getAnimation().getLastSequence().setSpeed(floatInstruction);
		}
		else if (op.substring(0, 2).equals("sf")){
			Logger.log("Adding keyframe mesh: " + stringInstruction);
			if (!stringInstruction.equals("null")){
				eObj.getAnimation().getLastSequence().addFrameName(stringInstruction);
				Logger.log("Added frame: " + stringInstruction);
			}
		}
		else if (op.substring(0, 2).equals("ac")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting clamping mode: " + intInstruction);
			eObj.getAnimation().setClampingMode(intInstruction);
		}
		else if  (op.substring(0, 2).equals("ai")){
			Logger.log("Binding animation data to object");
			animationFromData(eObj.getObject(), eObj.getAnimation(), assetManager);
		}
		else if (op.substring(0, 2).equals("as")){
			Logger.log("Animation Strip: " + stringInstruction);
			intInstruction = Integer.parseInt(stringInstruction);
			if (intInstruction > 0){
				eObj.getObject().getAnimationSequence().strip();
				Logger.log("Animation stripped.");
			}
			else
			{
				Logger.log("Animation not stripped.");
			}
		}
		
		
		
		else if(op.substring(0, 2).equals("sh")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Visibility: " + intInstruction);
			if (intInstruction==1){
			   eObj.displayObject(true);
			   eObj.getObject().setVisibility(true);
			   Logger.log("Object Visible.");
			}
			else
				if (intInstruction==0){
					  eObj.displayObject(false);
					  eObj.getObject().setVisibility(false);
					  Logger.log("Object Not Visible.");
				}
		}
	}

	/**
	 * This method executes a list of operation to translate light data to actual light objects in game.
	 * @param op operation to execute
	 * @param lg The light data class which is processed
	 * @param ew World
	 */
	private static void executeLightOperationAE (String op, LightData lg, World ew){
		// The "px" token is both this record's marker and its X position.
		String stringInstruction = op.substring(3);
		float floatInstruction = 0;
		
		if(op.substring(0, 2).equals("px")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Place light position X: " + floatInstruction);
			lg.setPositionX(floatInstruction);
		}
		else if(op.substring(0, 2).equals("py")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Place light position Y: " + floatInstruction);
			lg.setPositionY(floatInstruction);
		}
		else if(op.substring(0, 2).equals("pz")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Place light position Z: " + floatInstruction);
			lg.setPositionZ(floatInstruction);
		}
		else if(op.substring(0, 2).equals("ix")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Set light color R: " + floatInstruction);
			lg.setIntensityR(floatInstruction);
		}
		else if(op.substring(0, 2).equals("iy")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Set light color G: " + floatInstruction);
			lg.setIntensityG(floatInstruction);
		}
		else if(op.substring(0, 2).equals("iz")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Set light color B: " + floatInstruction);
			lg.setIntensityB(floatInstruction);
		}
		else if(op.substring(0, 2).equals("la")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting Attenuation: " + floatInstruction);
			lg.setAttenuation(floatInstruction);
		}
		else if(op.substring(0, 2).equals("dn")){
			Logger.log("Setting Light Name: " + stringInstruction);
			lg.setName(stringInstruction);
		}
		else if(op.substring(0, 2).equals("dd")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Set Discard Distance: " + floatInstruction);
			lg.setDiscardDistance(floatInstruction);
			// Each "dd" creates a new Light in the world from the values set so far, so "dd" must
			// be the last light token. Tokens after it update only the LightData.
			lg.setLight(new Light(ew));
			lg.setUpLight();
			Logger.log("Light added to the world");
		}
	}

	  /**
	   * Read errors are swallowed, so a partly read file is returned as whatever bytes arrived
	   * before the error. ByteArrayOutputStream.toString() decodes with the platform default
	   * charset.
	   */
	  private static String readTextFile(InputStream inputStream) {
		    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		    byte buf[] = new byte[1024];
		    int len;
		    try {
		      while ((len = inputStream.read(buf)) != -1) {
		        outputStream.write(buf, 0, len);
		      }
		      outputStream.close();
		      inputStream.close();
		    } catch (IOException e) {

		    }
		    return outputStream.toString();
		  }

	private static void executeImageOperation(String op, ImageData im, World ew, AssetManager assetManager)
	{
		String stringInstruction = op.substring(3);
		int intInstruction = 0;

		if(op.substring(0, 2).equals("bn")){

			Logger.log("Setting image name: " + stringInstruction);
			im.setName(stringInstruction);
		}
		else if (op.substring(0, 2).equals("bf")){
			Logger.log("Setting image file name: " + stringInstruction);
			im.setFileName(stringInstruction);
			Texture text = null;
			Logger.log("Loading texture file: " + stringInstruction);
			// Same naming rule as object textures: the file name minus its last four characters.
			// An image can therefore reuse a texture an object loaded, and the reverse.
			String trimmedName = stringInstruction.substring(0, stringInstruction.length() - 4);
			if (!TextureManager.getInstance().containsTexture(trimmedName)){
				try {
					InputStream is = assetManager.open(stringInstruction);
					text = new Texture(is);
					TextureManager.getInstance().addTexture(trimmedName, text);
					Logger.log("Texture newly loaded!");
				} catch (IOException ex) {
					Logger.log("Error loading texture: " + ex.getMessage());
				}
			}
			else
			{
				text = TextureManager.getInstance().getTexture(trimmedName);
				Logger.log("Texture present. Reusing.");
			}
			// If the texture failed to load, the image keeps no texture and the load goes on.
			if (text != null) im.setTexture(text);
		}
		else if (op.substring(0, 2).equals("bx")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Image position X: " + intInstruction);
			im.setImagePositionX(intInstruction);
		}
		else if (op.substring(0, 2).equals("by")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Image position Y: " + intInstruction);
			im.setImagePositionY(intInstruction);
		}
		else if (op.substring(0, 2).equals("bl")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Image origin size X: " + intInstruction);
			im.setOriginSizeX(intInstruction);
		}
		else if (op.substring(0, 2).equals("bd")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Image origin size Y: " + intInstruction);
			im.setOriginSizeY(intInstruction);
		}
		else if (op.substring(0, 2).equals("bw")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Image display size X: " + intInstruction);
			im.setDisplaySizeX(intInstruction);
		}
		else if (op.substring(0, 2).equals("bh")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Image display size Y: " + intInstruction);
			im.setDisplaySizeY(intInstruction);
		}
		else if (op.substring(0, 2).equals("ox")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Image Origin X: " + intInstruction);
			im.setOriginPositionX(intInstruction);
		}
		else if (op.substring(0, 2).equals("oy")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Image Origin Y: " + intInstruction);
			im.setOriginPositionY(intInstruction);
		}
		else if (op.substring(0, 2).equals("bt")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting Image transparency: " + intInstruction);
			im.setTransparency(intInstruction);
			im.setImage(false);
		}
		else if (op.substring(0,2).equals("xx")){
			Logger.log("Image Processed.");
		}
		
	}
	
	private static void executeTriggerOperation(String op, Trigger tg, World ew){
		String stringInstruction = op.substring(3);
		int intInstruction = 0;
		float floatInstruction = 0;
		
		if (op.substring(0, 2).equals("gn")){
			Logger.log("Setting trigger name to: " + stringInstruction);
			tg.setName(stringInstruction);
		}
		else if(op.substring(0,2).equals("gx")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting position x: " + floatInstruction);
			tg.setPositionX(floatInstruction);
		}
		else if(op.substring(0,2).equals("gy")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting position y: " + floatInstruction);
			tg.setPositionY(floatInstruction);
		}
		else if(op.substring(0,2).equals("gz")){
			floatInstruction = Float.parseFloat(stringInstruction);
			Logger.log("Setting position z: " + floatInstruction);
			tg.setPositionZ(floatInstruction);
		}
		else if(op.substring(0, 2).equals("gs")){
			
		}
		else if(op.substring(0,2).equals("gw")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting width: " + intInstruction);
			tg.setWidth(intInstruction);
		}
		else if(op.substring(0,2).equals("gh")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting height: " + intInstruction);
			tg.setHeight(intInstruction);
		}
		else if(op.substring(0,2).equals("gd")){
			intInstruction = Integer.parseInt(stringInstruction);
			Logger.log("Setting depth: " + intInstruction);
			tg.setDepth(intInstruction);
			// The trigger box is created when the depth arrives, from the position and sizes
			// already set, so "gd" must follow "gx", "gy", "gz", "gw" and "gh". The box is
			// invisible and is added to the world.
			Object3D box = createBox(tg);
			tg.setObject(box);
			Logger.log("Trigger Object Created");
			box.translate(tg.getPosition());
			box.scale(tg.getScale());
			box.setVisibility(false);
			ew.addObject(box);
		}
		else if(op.substring(0,2).equals("xx")){
			Logger.log("Trigger processed");
		}
	}

	/**
	 * Builds a closed box centred on the origin with two triangles per face (12 in all), spanning
	 * half of width, height and depth in each direction. Negative y is called "upper" because
	 * jPCT's y axis points down. Texture coordinates only reach 0.5.
	 */
	private static Object3D createBox(Trigger t)
	{
		Object3D box = new Object3D(12);
		SimpleVector upperLeftFront = new SimpleVector(-t.getWidth()/2f, -t.getHeight()/2f, -t.getDepth()/2f);
		SimpleVector upperRightFront = new SimpleVector(t.getWidth()/2f, -t.getHeight()/2f, -t.getDepth()/2f);
		SimpleVector lowerLeftFront = new SimpleVector(-t.getWidth()/2f, t.getHeight()/2f, -t.getDepth()/2f);
		SimpleVector lowerRightFront = new SimpleVector(t.getWidth()/2f, t.getHeight()/2f, -t.getDepth()/2f);
		SimpleVector upperLeftBack = new SimpleVector(-t.getWidth()/2f, -t.getHeight()/2f, t.getDepth()/2f);
		SimpleVector upperRightBack = new SimpleVector(t.getWidth()/2f, -t.getHeight()/2f, t.getDepth()/2f);
		SimpleVector lowerLeftBack = new SimpleVector(-t.getWidth()/2f, t.getHeight()/2f, t.getDepth()/2f);
		SimpleVector lowerRightBack = new SimpleVector(t.getWidth()/2f, t.getHeight()/2f, t.getDepth()/2f);


		box.addTriangle(upperLeftFront, 0.0f, 0.0f, lowerLeftFront, 0.0f, 0.5f, upperRightFront, 0.5f, 0.0f);

		box.addTriangle(upperRightFront, 0.5f, 0.0f, lowerLeftFront, 0.0f, 0.5f, lowerRightFront, 0.5f, 0.5f);


		box.addTriangle(upperLeftBack, 0.0f, 0.0f, upperRightBack, 0.5f, 0.0f, lowerLeftBack, 0.0f, 0.5f);

		box.addTriangle(upperRightBack, 0.5f, 0.0f, lowerRightBack, 0.5f, 0.5f, lowerLeftBack, 0.0f, 0.5f);


		box.addTriangle(upperLeftBack, 0.0f, 0.0f, upperLeftFront, 0.0f, 0.5f, upperRightBack, 0.5f, 0.0f);

		box.addTriangle(upperRightBack, 0.5f, 0.0f, upperLeftFront, 0.0f, 0.5f, upperRightFront, 0.5f, 0.5f);


		box.addTriangle(lowerLeftBack, 0.0f, 0.0f, lowerRightBack, 0.5f, 0.0f, lowerLeftFront, 0.0f, 0.5f);

		box.addTriangle(lowerRightBack, 0.5f, 0.0f, lowerRightFront, 0.5f, 0.5f, lowerLeftFront, 0.0f, 0.5f);


		box.addTriangle(upperLeftFront, 0.0f, 0.0f, upperLeftBack, 0.5f, 0.0f, lowerLeftFront, 0.0f, 0.5f);

		box.addTriangle(upperLeftBack, 0.5f, 0.0f, lowerLeftBack, 0.5f, 0.5f, lowerLeftFront, 0.0f, 0.5f);


		box.addTriangle(upperRightFront, 0.0f, 0.0f, lowerRightFront, 0.0f, 0.5f, upperRightBack, 0.5f, 0.0f);

		box.addTriangle(upperRightBack, 0.5f, 0.0f, lowerRightFront, 0.0f, 0.5f, lowerRightBack, 0.5f, 0.5f);
		box.build();
		
		return box;
	}

	/**
	 * This method checks if an entity is inside a trigger and if yes, which one. 
	 * @param position A SimpleVector object with the position of the entity to check
	 * @param radius a float that indicates the size of the object (or the circle radius)
	 * @param triggers a vector containing all the triggers created at level loading
	 * @return a string with the trigger name, or "null" if no trigger was encountered
	 */
	public static String checkTriggerCollision(SimpleVector position, float radius, Vector<Trigger> triggers){
		
		// The result is the string "null", not a null reference, when no trigger matches.
		String result = "null";
		
		for (int i = 0; i < triggers.size(); i++){
			// Axis-aligned overlap test between a cube of half-size radius around the position and
			// the trigger's box. Touching counts as overlap: a trigger at x = 0 with width 10
			// spans -5 to 5, and an entity at x = 7 with radius 2 reaches 5, so it matches. The
			// first matching trigger in vector order wins.
			if (!(position.x-radius > triggers.get(i).getPosition().x + triggers.get(i).getWidth()/2)&&
					!(position.x + radius < triggers.get(i).getPosition().x -triggers.get(i).getWidth()/2)&&
					!(position.y -radius > triggers.get(i).getPosition().y + triggers.get(i).getHeight()/2)&&
					!(position.y +radius < triggers.get(i).getPosition().y -triggers.get(i).getHeight()/2)&&
					!(position.z-radius > triggers.get(i).getPosition().z +triggers.get(i).getDepth()/2)&&
					!(position.z + radius < triggers.get(i).getPosition().z -triggers.get(i).getDepth()/2)){
				result = triggers.get(i).getName();
				break;
			}
			else{
				result = "null";
			}
		}
		
		return result;
	}

	/**
	 * This method searches the object 3D of an EditorObject by name in a game object vector. 
	 * @param name String name of the editor/game object 3d object
	 * @param objects The array in which search for the object 3D
	 * @return null if no object found, otherwise the Object3D with that name
	 */
	public static Object3D findObject(String name, Vector<EditorObject> objects){
		Object3D obj = null;
		for (int i = 0; i < objects.size(); i++){
			// Returns the first object with that name. Entries whose Object3D is null are not
			// skipped.
			if (objects.get(i).getObject().getName().equals(name)){
				obj = objects.get(i).getObject();
				break;
			}
			else obj = null;
		}
		
		return obj;
	}

	/**
	 * This method removes an editor game object by name from a given vector and removes its object from the world
	 * @param name String name of the object to be found and removed
	 * @param objects vector on which search
	 * @param w world object to be modified
	 */
	public static void removeEditorObject(String name, Vector<EditorObject> objects, World w){
		for (int i= 0; i < objects.size(); i++){
			// Removes only the first object with that name, taking it out of both the world and
			// the vector.
			if (objects.get(i).getObject().getName().equals(name)){
				w.removeObject(objects.get(i).getObject());
				objects.removeElementAt(i);
				break;
			}
		}
	}
	
	/**
	 * This method returns a single light from a vector of lights, using the name of lightData
	 * @param name String name to search
	 * @param lights vector of lights
	 * @return light object to be returned, or null if not found
	 */
	public static Light findLight(String name, Vector<LightData> lights){
		Light l = null;
		for (int i = 0; i < lights.size(); i++){
			// Matches when the stored name contains the search string, so "lamp" also finds
			// "lamp2". The first match in vector order wins. The returned Light is null if that
			// record never had a "dd" token.
			if (lights.get(i).getName().contains(name)){
				l = lights.get(i).getLight();
				break;
			}
		}
		return l;
	}
}
