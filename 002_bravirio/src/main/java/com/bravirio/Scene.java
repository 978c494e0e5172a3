/*
 * Turns line-based scene text into jPCT objects, lights, invisible trigger boxes and HUD image
 * records, and adds lookup and collision helpers for the loaded scene. Each load method reads
 * every line into memory, then makes one pass per record kind: lines starting with fp become
 * EditorObjects, px lights, gn triggers and bn images. Each line is split on single spaces, and
 * each token (two code letters, one separator character, then a value) goes to the matching
 * execute method. That method changes the record just created and the shared World and
 * TextureManager. Tokens run in file order, so a line must create its model, animation or light
 * before the tokens that modify it. The disk, URL and serialized variants differ only in where
 * models, textures and keyframes are read from.
 */
package com.bravirio;

import com.threed.jpct.Animation;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.Light;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This class handles scene loading operations. It contains the methods to convert the textual scene files into actual scene data.
	A static class to Load scenes
 */
public final class Scene {
	
	String test;
	
	/* METHODS FOR LOADING .SCF (Scene File) FROM DISK, .AES (Serialized objects) AND EVEN SCF FILES FROM BROWSER */
	/**
	 * Parse a Scene File (.SCF) and return a vector of EditorObjects.<br>
	 * Properties and Lights are ignored.
	 * @param	sceneName		The scene file to be loaded (String)
	 * @param	objects			An empty Vector to be filled with EditorObjects (Vector)
	 * @param	world			The Scene world (World)
	 * @return	objects			The Vector with the Editor Objects.
	 */
	@SuppressWarnings("null")
	public static Vector<EditorObject> loadLevel(String sceneName, Vector<EditorObject> objects, World world)
	{
		// lines is filled by readLinesGame, which catches its own errors and returns an empty or
		// partial list, so a missing scene file gives zero objects here rather than an exception.
		List<String> lines = null;
		// outP is set to each token just before it runs, so the catch block can name the exact
		// instruction that failed.
		String outP = "";
		try
		{
			// The whole file is read first so the list can be indexed by the passes below.
			lines = readLinesGame(sceneName);
			// The objects argument is replaced by a fresh vector sized to the line count plus one,
			// so the caller gets the loaded objects only through the return value, not through the
			// vector it passed in.
			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				// Only lines whose text starts with fp are object lines; light, trigger, image and
				// any other lines are skipped by this overload.
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					// The object is added before its tokens run, so if a token throws, the partly
					// built object is still in the returned vector.
					objects.add(eObj);
					// split on a single space turns two spaces in a row into an empty token; every
					// execute method starts with substring(3), so an empty or short token throws
					// and aborts the rest of the load.
					tokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tokens.length;ip++)
					{
						outP = tokens[ip];
						// The first token, for example fp:tree.3ds, loads the model; later tokens
						// on the line act on that model, so fp has to stay first.
						executeOperation(tokens[ip],eObj,world);
					}
				}
			}
			System.out.println("End. Objects: "+objects.size());
		}
		catch(Exception ex)
		{
			// Parse errors, failed model loads and null lookups all end here: the remaining lines
			// are skipped, but objects already added to the vector and the world stay there.
			System.out.println("Load Error with instruction: "+outP);
			System.out.println("Aborting Load function.");
		}
		
		// After an early failure this vector can hold fewer objects than the file has fp lines.
		return objects;
		
	}
	/**
	 * Parse a Scene File (.SCF) and return a vector of EditorObjects.<br>
	 * Loads also Lights.
	 * @param	sceneName		The scene file to be loaded (String)
	 * @param	objects			An empty Vector to be filled with EditorObjects (Vector)
	 * @param	lights			An empty Vector to be filled with LightData (Vector)
	 * @param	world			The Scene world (World)
	 * @return	objects			The Vector with the Editor Objects.
	 */
	@SuppressWarnings("null")
	public static Vector<EditorObject> loadLevel(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, World world)
	{
		List<String> lines = null;
		String outP = "";
		try
		{
			lines = readLinesGame(sceneName);
			// Unlike the first overload this one starts with a default-capacity vector; the
			// caller's vector is still replaced rather than filled.
			objects = new Vector<EditorObject>();
			String[] tokens = new String[20];
			
			// The file is scanned once per record kind, so all objects exist before any light is
			// created, wherever the light lines sit in the file.
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tokens.length;ip++)
					{
						outP = tokens[ip];
						executeOperation(tokens[ip],eObj,world);
					}
				}
			}
			System.out.println("Objects loaded: "+objects.size());
			
			String[] lTokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				// A light line is recognised by its first token being the px position code, so
				// that token sets X as well as marking the line.
				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					// Lights are appended to the caller's vector, not a new one, so entries
					// already in it are kept.
					lights.add(lg);
					lTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<lTokens.length;ip++)
					{
						outP = lTokens[ip];
						// Each light token only updates the LightData fields, except dd, which
						// also creates the Light in the world.
						executeLightOperation(lTokens[ip],lg,world);
					}
				}
			}
			System.out.println("Lights Loaded: "+lights.size());
			
		}
		catch(Exception ex)
		{
			// An exception in the object pass skips the light pass entirely, so the lights vector
			// can come back with nothing added even when the file has light lines.
			System.out.println("Load Error with instruction: "+outP);
			System.out.println("Aborting Load function.");
		}
		
		return objects;
		
	}
	/**
	 * Parse a Scene File (.SCF) and return a vector of EditorObjects.<br>
	 * Loads Lights and Triggers but ignores Properties
	 * @param	sceneName		The scene file to be loaded (String)
	 * @param	objects			An empty Vector to be filled with EditorObjects (Vector)
	 * @param	lights			An empty Vector to be filled with LightData (Vector)
	 * @param	triggers		An empty Vector to be filled with Trigger (Vector)
	 * @param	world			The Scene world (World)
	 * @return	objects			The Vector with the Editor Objects.
	 */
	@SuppressWarnings("null")
	public static Vector<EditorObject> loadLevel(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, Vector<Trigger> triggers, World world)
	{
		List<String> lines = null;
		String outP = "";
		try
		{
			lines = readLinesGame(sceneName);
			// The caller's objects vector is replaced here too; lights and triggers are appended
			// to the vectors passed in.
			objects = new Vector<EditorObject>();
			String[] tokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tokens.length;ip++)
					{
						outP = tokens[ip];
						executeOperation(tokens[ip],eObj,world);
					}
				}
			}
			System.out.println("Objects loaded: "+objects.size());
			
			String[] lTokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);
					lTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<lTokens.length;ip++)
					{
						outP = lTokens[ip];
						executeLightOperation(lTokens[ip],lg,world);
					}
				}
			}
			System.out.println("Lights Loaded: "+lights.size());
			
			String[] tTokens = new String[30];
			
			for (int i=0;i<lines.size();i++)
			{
				// Trigger lines start with gn, the name token, so each trigger is named before its
				// position and size tokens run.
				if (lines.get(i).startsWith("gn"))
				{
					Trigger t = new Trigger();
					// The trigger is appended to the caller's vector before its tokens run, so a
					// trigger whose line fails partway stays in the vector without a box.
					triggers.add(t);
					tTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tTokens.length;ip++)
					{
						outP = tTokens[ip];
						// The gd token builds the trigger box from the width, height, depth and
						// position stored so far, so it has to follow gx, gy, gz, gw and gh on the
						// line.
						executeTriggerOperation(tTokens[ip],t,world);
					}
				}
			}
			System.out.println("End. Triggers: "+triggers.size());
		}
		catch(Exception ex)
		{
			// A failure in any pass stops every later pass, so a bad object line also prevents
			// lights and triggers from loading.
			System.out.println("Load Error with instruction: "+outP);
			System.out.println("Aborting Load function.");
		}
		
		return objects;
		
	}
	/**
	 * Parse a Scene File (.SCF) and return a vector of EditorObjects.<br>
	 * Loads Lights, Triggers and Images but ignores Properties
	 * @param	sceneName		The scene file to be loaded (String)
	 * @param	objects			An empty Vector to be filled with EditorObjects (Vector)
	 * @param	lights			An empty Vector to be filled with LightData (Vector)
	 * @param	triggers		An empty Vector to be filled with Trigger (Vector)
	 * @param	images			An empty Vector to be filled with ImageData (Vector)
	 * @param	world			The Scene world (World)
	 * @return	objects			The Vector with the Editor Objects.
	 */
	@SuppressWarnings("null")
	public static Vector<EditorObject> loadLevel(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, Vector<Trigger> triggers,Vector<ImageData> images, World world)
	{
		List<String> lines = null;
		String outP = "";
		try
		{
			lines = readLinesGame(sceneName);
			// Four passes follow, one each for objects, lights, triggers and images, each over the
			// full line list.
			objects = new Vector<EditorObject>();
			String[] tokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tokens.length;ip++)
					{
						outP = tokens[ip];
						executeOperation(tokens[ip],eObj,world);
					}
				}
			}
			System.out.println("Objects loaded: "+objects.size());
			
			String[] lTokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);
					lTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<lTokens.length;ip++)
					{
						outP = lTokens[ip];
						executeLightOperation(lTokens[ip],lg,world);
					}
				}
			}
			System.out.println("Lights Loaded: "+lights.size());
			
			String[] tTokens = new String[30];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("gn"))
				{
					Trigger t = new Trigger();
					triggers.add(t);
					tTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tTokens.length;ip++)
					{
						outP = tTokens[ip];
						executeTriggerOperation(tTokens[ip],t,world);
					}
				}
			}
			System.out.println("End. Triggers: "+triggers.size());
			
			String[] iTokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				// Image lines start with bn, the image name; images are kept only as ImageData
				// records and are not added to the world.
				if (lines.get(i).startsWith("bn"))
				{
					ImageData im = new ImageData();
					images.add(im);
					iTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<iTokens.length;ip++)
					{
						outP = iTokens[ip];
						// Image files resolve under assets/, the same folder as the models.
						executeImageOperation(iTokens[ip],im,world);
					}
				}
			}
			System.out.println("End. Images: "+images.size());
		}
		catch(Exception ex)
		{
			System.out.println("Load Error with instruction: "+outP);
			System.out.println("Aborting Load function.");
		}
		
		// Returns the new objects vector; the lights, triggers and images vectors are filled in
		// place.
		return objects;
		
	}
	
	/**
	 * Given a URL, parse a Scene File (.SCF) and return a vector of EditorObjects.<br>
	 * Loads Lights, Triggers and Images but ignores Properties
	 * @param	sceneNameURL	The URL of the scene file to be loaded (URL)
	 * @param	objects			An empty Vector to be filled with EditorObjects (Vector)
	 * @param	lights			An empty Vector to be filled with LightData (Vector)
	 * @param	triggers		An empty Vector to be filled with Trigger (Vector)
	 * @param	images			An empty Vector to be filled with ImageData (Vector)
	 * @param	world			The Scene world (World)
	 * @param	docBase			The base URL the models and textures are loaded from (URL)
	 * @return	objects			The Vector with the Editor Objects.
	 */
	@SuppressWarnings("null")
	public static Vector<EditorObject> loadLevelURL(URL sceneNameURL, Vector<EditorObject> objects, Vector<LightData> lights, Vector<Trigger> triggers,Vector<ImageData> images, World world, URL docBase)
	{
		List<String> lines = null;
		String outP = "";
		try
		{
			// Reads the scene from the URL's stream instead of the assets folder; on a read error
			// the list is empty or partial and the passes below simply see fewer lines.
			lines = readLinesGameURL(sceneNameURL);
			// As in the disk loaders, the caller's objects vector is replaced by a new one.
			objects = new Vector<EditorObject>();
			String[] tokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tokens.length;ip++)
					{
						outP = tokens[ip];
						// Object tokens go to the URL variant, which fetches models and textures
						// relative to docBase rather than from assets/.
						executeOperationURL(tokens[ip],eObj,world,docBase);
					}
				}
			}
			System.out.println("Objects loaded: "+objects.size());
			
			String[] lTokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);
					lTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<lTokens.length;ip++)
					{
						outP = lTokens[ip];
						// Lights need no files, so the disk handler is reused unchanged.
						executeLightOperation(lTokens[ip],lg,world);
					}
				}
			}
			System.out.println("Lights Loaded: "+lights.size());
			
			String[] tTokens = new String[30];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("gn"))
				{
					Trigger t = new Trigger();
					triggers.add(t);
					tTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tTokens.length;ip++)
					{
						outP = tTokens[ip];
						// Triggers also need no files and share the disk handler.
						executeTriggerOperation(tTokens[ip],t,world);
					}
				}
			}
			System.out.println("End. Triggers: "+triggers.size());
			
			String[] iTokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("bn"))
				{
					ImageData im = new ImageData();
					images.add(im);
					iTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<iTokens.length;ip++)
					{
						outP = iTokens[ip];
						// Image textures are fetched relative to docBase through the URL image
						// handler.
						executeImageOperationURL(iTokens[ip],im,world,docBase);
					}
				}
			}
			System.out.println("End. Images: "+images.size());
		}
		catch(Exception ex)
		{
			System.out.println("Load Error with instruction: "+outP);
			System.out.println("Aborting Load function.");
		}
		
		return objects;
		
	}
	
	/**
	 * Parse a Scene File (.SCF) containing pointers to serialized data objects (.AES) and return a vector of EditorObjects.<br>
	 * @param	sceneName		The scene file to be loaded (String)
	 * @param	objects			An empty Vector to be filled with EditorObjects (Vector)
	 * @param	world			The Scene world (World)
	 * @return	objects			The Vector with the Editor Objects.
	 */
	@SuppressWarnings("null")
	public static Vector<EditorObject> loadSerializedLevel(String sceneName, Vector<EditorObject> objects, World world)
	{
		List<String> lines = null;
		String outP = "";
		try
		{
			lines = readLinesGame(sceneName);
			// The vector is sized to the line count plus one, enough for every line to be an
			// object line.
			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tokens.length;ip++)
					{
						outP = tokens[ip];
						// Serialized objects are created by the on token, not by fp, so on has to
						// come before the other model tokens of the line.
						executeOperationAESerialized(tokens[ip],eObj,world);
					}
					// This print sits inside the loop, so it runs once per object line and shows
					// the running total.
					System.out.println("Objects loaded: "+objects.size());
				}
			}
			
		}
		catch(Exception ex)
		{
			System.out.println("Load Error with instruction: "+outP);
			System.out.println("Aborting Load function.");
		}
		
		return objects;
		
	}
	
	/**
	 * Parse a Scene File (.SCF) containing pointers to serialized data objects (.AES) and return a vector of EditorObjects.<br>
	 * Loads also Lights.
	 * @param	sceneName		The scene file to be loaded (String)
	 * @param	objects			An empty Vector to be filled with EditorObjects (Vector)
	 * @param	lights			An empty Vector to be filled with LightData (Vector)
	 * @param	world			The Scene world (World)
	 * @return	objects			The Vector with the Editor Objects.
	 */
	@SuppressWarnings("null")
	public static Vector<EditorObject> loadSerializedLevel(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, World world)
	{
		List<String> lines = null;
		String outP = "";
		try
		{
			lines = readLinesGame(sceneName);
			// Same object pass as the single-vector serialized loader; the light pass below uses
			// the ordinary light handler.
			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tokens.length;ip++)
					{
						outP = tokens[ip];
						// Token order on the line: fp records the type, on loads the .ser file,
						// and the remaining tokens modify that object.
						executeOperationAESerialized(tokens[ip],eObj,world);
					}
					System.out.println("Objects loaded: "+objects.size());
				}
			}
			
			String[] lTokens = new String[20];
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);
					lTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<lTokens.length;ip++)
					{
						outP = lTokens[ip];
						// Light lines carry no file names, so nothing here differs from the
						// text-model loaders.
						executeLightOperation(lTokens[ip],lg,world);
					}
				}
			}
			System.out.println("Lights Loaded: "+lights.size());
			
		}
		catch(Exception ex)
		{
			System.out.println("Load Error with instruction: "+outP);
			System.out.println("Aborting Load function.");
		}
		
		return objects;
		
	}
	
	/**
	 * Parse a Scene File (.SCF) containing pointers to serialized data objects (.AES) and return a vector of EditorObjects.<br>
	 * Loads Lights and Triggers
	 * @param	sceneName		The scene file to be loaded (String)
	 * @param	objects			An empty Vector to be filled with EditorObjects (Vector)
	 * @param	lights			An empty Vector to be filled with LightData (Vector)
	 * @param	triggers		An empty Vector to be filled with Triggers (Vector)
	 * @param	world			The Scene world (World)
	 * @return	objects			The Vector with the Editor Objects.
	 */
	@SuppressWarnings("null")
	public static Vector<EditorObject> loadSerializedLevel(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, Vector<Trigger> triggers, World world)
	{
		List<String> lines = null;
		String outP = "";
		try
		{
			lines = readLinesGame(sceneName);
			// The caller's objects vector is replaced; lights and triggers are appended to the
			// vectors passed in.
			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tokens.length;ip++)
					{
						outP = tokens[ip];
						executeOperationAESerialized(tokens[ip],eObj,world);
					}
					System.out.println("Objects loaded: "+objects.size());
				}
			}
			
			String[] lTokens = new String[20];
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);
					lTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<lTokens.length;ip++)
					{
						outP = lTokens[ip];
						executeLightOperation(lTokens[ip],lg,world);
					}
				}
			}
			System.out.println("Lights Loaded: "+lights.size());
			
			String[] tTokens = new String[30];
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("gn"))
				{
					Trigger t = new Trigger();
					triggers.add(t);
					tTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tTokens.length;ip++)
					{
						outP = tTokens[ip];
						// Trigger boxes are built from token values, so the serialized path needs
						// no separate trigger handler.
						executeTriggerOperation(tTokens[ip],t,world);
					}
				}
			}
			System.out.println("End. Triggers: "+triggers.size());
		}
		catch(Exception ex)
		{
			System.out.println("Load Error with instruction: "+outP);
			System.out.println("Aborting Load function.");
		}
		
		return objects;
		
	}
	
	/**
	 * Parse a Scene File (.SCF) containing pointers to serialized data objects (.AES) and return a vector of EditorObjects.<br>
	 * Loads Lights, Triggers and Images
	 * @param	sceneName		The scene file to be loaded (String)
	 * @param	objects			An empty Vector to be filled with EditorObjects (Vector)
	 * @param	lights			An empty Vector to be filled with LightData (Vector)
	 * @param	triggers		An empty Vector to be filled with Triggers (Vector)
	 * @param	images			An empty Vector to be filled with ImageData (Vector)
	 * @param	world			The Scene world (World)
	 * @return	objects			The Vector with the Editor Objects.
	 */
	@SuppressWarnings("null")
	public static Vector<EditorObject> loadSerializedLevel(String sceneName, Vector<EditorObject> objects, Vector<LightData> lights, Vector<Trigger> triggers, Vector<ImageData> images, World world)
	{
		List<String> lines = null;
		String outP = "";
		try
		{
			lines = readLinesGame(sceneName);
			// Like the other serialized loaders, this one fills four kinds of record from one
			// file, in the order objects, lights, triggers, images.
			objects = new Vector<EditorObject>(lines.size()+1);
			String[] tokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("fp"))
				{
					EditorObject eObj = new EditorObject();
					objects.add(eObj);
					tokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tokens.length;ip++)
					{
						outP = tokens[ip];
						executeOperationAESerialized(tokens[ip],eObj,world);
					}
					System.out.println("Objects loaded: "+objects.size());
				}
			}
			
			String[] lTokens = new String[20];
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("px"))
				{
					LightData lg = new LightData();
					lights.add(lg);
					lTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<lTokens.length;ip++)
					{
						outP = lTokens[ip];
						executeLightOperation(lTokens[ip],lg,world);
					}
				}
			}
			System.out.println("Lights Loaded: "+lights.size());
			
			String[] tTokens = new String[30];
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("gn"))
				{
					Trigger t = new Trigger();
					triggers.add(t);
					tTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<tTokens.length;ip++)
					{
						outP = tTokens[ip];
						executeTriggerOperation(tTokens[ip],t,world);
					}
				}
			}
			System.out.println("End. Triggers: "+triggers.size());
			
			String[] iTokens = new String[20];
			
			for (int i=0;i<lines.size();i++)
			{
				if (lines.get(i).startsWith("bn"))
				{
					ImageData im = new ImageData();
					images.add(im);
					iTokens = lines.get(i).split(" ");
					for (int ip = 0;ip<iTokens.length;ip++)
					{
						outP = iTokens[ip];
						// Image textures are read as ordinary image files under assets/, not from
						// .ser files.
						executeImageOperation(iTokens[ip],im,world);
					}
				}
			}
			System.out.println("End. Images: "+images.size());
		}
		catch(Exception ex)
		{
			System.out.println("Load Error with instruction: "+outP);
			System.out.println("Aborting Load function.");
		}
		
		return objects;
		
	}
	
	/**
	 * A helper method to read Scene File files from the assets folder.
	 * @param	sceneName		The scene file to be read. The file must be located inside the assets folder.
	 * @return	lines			The list of lines contained in the scene file
	 * @throws	IOException
	 */
	private static List<String> readLinesGame(String sceneName) throws IOException 
	{
		List<String> lines = null;
		try
		{
			// The list is created before the file is opened, so a missing file yields an empty
			// list and a read error midway yields the lines read so far; neither case reaches the
			// caller as an exception.
			lines = new ArrayList<String>();
			// The path is relative, so assets/ is resolved against the process's working
			// directory; sceneName may include subfolders.
			BufferedReader reader = new BufferedReader(new FileReader("assets"+File.separator+sceneName));
			String line = null;
		    while((line = reader.readLine()) != null)
			{
				lines.add(line);
			}
			reader.close();
		}
		catch (Exception ex)
		{
			// Errors are only printed to standard error; the caller cannot tell an empty file from
			// a missing one.
			System.err.println("Error: " + ex.getMessage());
		}
		return lines;
	}
	
	/**
	 * A helper method to read Scene files from the web.
	 * @param		sceneURL		The URL of the scene file to be loaded.
	 * @return	lines			The list of lines contained in the scene file
	 * @throws	IOException
	 */
	private static List<String> readLinesGameURL(URL sceneURL) throws IOException 
	{
		List<String> lines = null;
		try
		{
			lines = new ArrayList<String>();
			// InputStreamReader without a charset decodes the stream with the platform default
			// charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(sceneURL.openStream()));
		    String line = null;
		    while((line = reader.readLine()) != null)
		    {lines.add(line);}
		    reader.close();
		}
		catch (Exception ex)
		{
			System.err.println("Error: " + ex.getMessage());
		}
		// Same contract as readLinesGame: an empty or partial list on failure, never null.
		return lines;
	}
	
	/**
	 * Load a model in one of the supported file formats (3DS, OBJ, MD2).<br>
	 * The loaded objects are centered; 3DS and OBJ models are also rotated by -90 degrees around the X axis.<br>
	 * Returns null for unsupported file extensions.
	 * @param 	filename	The filename to load from
	 * @param 	scale		The scale factor for this object
	 * @return	o3d			An already centered and re-oriented object
	 */
	private static Object3D loadModel(String filename, float scale, boolean ae)
	{
		// Vertex optimisation is a static Loader setting, so switching it off here also applies to
		// any later load in the program.
		Loader.setVertexOptimization(false);
		
		Object3D o3d = null;
		Object3D temp = null;
		
		// The format is chosen from the last three characters, matched only in all-lower or
		// all-upper case: box.3ds and BOX.3DS load, Box.3Ds matches no branch and null is
		// returned; a name shorter than three characters throws.
		if(((filename.substring(filename.length()-3)).equals("3ds")) || (filename.substring(filename.length()-3)).equals("3DS"))
		{
			Object3D[] model = null;
			// A 3DS file can hold several parts, each returned as its own Object3D.
			model = Loader.load3DS(filename, scale);
				// An empty object is the starting value, so each part can be folded in with
				// mergeObjects.
				o3d= new Object3D(0);
				temp = null;
				
			for (int i=0;i<model.length;i++)
			{
				temp = model[i];
				// Each part is centred on the origin and turned by -0.5π radians (-90 degrees)
				// about X; rotateMesh bakes that turn into the vertices and the rotation matrix is
				// then reset to identity, so the merged model starts unrotated.
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateX( (float)( -0.5*Math.PI ) );
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
				// mergeObjects returns a new object holding both meshes, and normals and bounding
				// box are recomputed after each merge, so they cover every part; this branch never
				// calls build.
				o3d = Object3D.mergeObjects(o3d, temp);
				o3d.calcNormals();
				o3d.calcBoundingBox();
			}
		}
		else if(((filename.substring(filename.length()-3)).equals("obj")) || (filename.substring(filename.length()-3)).equals("OBJ"))
		{
			Loader.setVertexOptimization(false);
			
			// The null material file means no MTL file is read, so textures come only from the tp
			// token.
			Object3D[] model = Loader.loadOBJ(filename, null, scale);
			o3d= new Object3D(0);
			temp = null;
			
			for (int i=0;i<model.length;i++)
			{
				temp = model[i];
				// OBJ parts get the same centring and -90 degree X turn as 3DS parts, so both
				// formats end up in the same orientation.
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateX( (float)( -0.5*Math.PI ) );
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
				o3d = Object3D.mergeObjects(o3d, temp);
				// Unlike the 3DS branch, build is called after every merge.
				o3d.build();
			}
		}
		else if(((filename.substring(filename.length()-3)).equals("md2")) || (filename.substring(filename.length()-3)).equals("MD2"))
		{
			Loader.setVertexOptimization(false);
			
			// MD2 models are centred but not turned about X, unlike the other two formats.
			o3d = Loader.loadMD2(filename, scale);

			o3d.setCenter(SimpleVector.ORIGIN);
			o3d.setRotationMatrix(new Matrix());
			o3d.build();
		}
		// null is returned when the extension matches none of the three formats.
		return o3d;
	}
	
	/**
	 * Same steps as loadModel, with each Loader call resolving filename against docBase instead of
	 * a local path; the three-character extension rule and the null result for unknown formats are
	 * identical.
	 */
	private static Object3D loadModelURL(String filename, float scale, boolean ae, URL docBase)
	{
		Loader.setVertexOptimization(false);
		
		Object3D o3d = null;
		Object3D temp = null;
		
		if(((filename.substring(filename.length()-3)).equals("3ds")) || (filename.substring(filename.length()-3)).equals("3DS"))
		{
			Object3D[] model = null;
			// The docBase overload of load3DS reads the file relative to that URL.
			model = Loader.load3DS(docBase, filename, scale);
				o3d= new Object3D(0);
				temp = null;
				
			for (int i=0;i<model.length;i++)
			{
				temp = model[i];
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateX( (float)( -0.5*Math.PI ) );
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
				o3d = Object3D.mergeObjects(o3d, temp);
				o3d.calcNormals();
				o3d.calcBoundingBox();
			}
		}
		else if(((filename.substring(filename.length()-3)).equals("obj")) || (filename.substring(filename.length()-3)).equals("OBJ"))
		{
			Loader.setVertexOptimization(false);
			
			Object3D[] model = Loader.loadOBJ(docBase, filename, null, scale);
			o3d= new Object3D(0);
			temp = null;
			
			for (int i=0;i<model.length;i++)
			{
				temp = model[i];
				temp.setCenter(SimpleVector.ORIGIN);
				temp.rotateX( (float)( -0.5*Math.PI ) );
				temp.rotateMesh();
				temp.setRotationMatrix(new Matrix());
				o3d = Object3D.mergeObjects(o3d, temp);
				o3d.build();
			}
		}
		else if(((filename.substring(filename.length()-3)).equals("md2")) || (filename.substring(filename.length()-3)).equals("MD2"))
		{
			Loader.setVertexOptimization(false);
			
			// MD2 files are also fetched relative to docBase.
			o3d = Loader.loadMD2(docBase, filename, scale);

			o3d.setCenter(SimpleVector.ORIGIN);
			o3d.setRotationMatrix(new Matrix());
			o3d.build();
		}
		return o3d;
	}
	/**
	 * Execute Scene File Loading Operations. This gets called on loading for every token of an object line.
	 * @param	op					The operation string to be executed, a two-letter code followed by a separator and the value
	 * @param	eObj				The EditorObject data holder
	 * @param 	ew					The scene World
	 */
	private static void executeOperation(String op, EditorObject eObj, World ew)
	{
		// For fp:tree.3ds the code is fp and stringInstruction is tree.3ds; the character at index
		// 2 is skipped as the separator, and tokens shorter than three characters throw here.
		String stringInstruction = op.substring(3);
		int intInstruction = 0;
		float floatInstruction = 0;
		// path puts assets/ in front of the value; only the fp, tp and bm branches use it.
		String path = "assets"+File.separator+stringInstruction;
			
		// Codes are tested one after another; a code that matches no branch is ignored without any
		// error or message.
		if (op.substring(0, 2).equals("fp"))
		{
			System.out.print("Opening model file: "+stringInstruction);
			// The model is loaded at scale 1 and scaled later by the os token.
			eObj.setObject(loadModel(path, 1, false));

			// The model goes into the world at once, so pa tokens on later lines can find it by
			// name.
			ew.addObject(eObj.getObject());
			System.out.println("     Ok!");

			// The type comes from the same last-three-characters test as loadModel, so an
			// unsupported extension leaves the type unchanged.
			if(((stringInstruction.substring(stringInstruction.length()-3)).equals("3ds")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("3DS"))
				{eObj.setType(EditorObject.TYPE_3DS);}
				else if(((stringInstruction.substring(stringInstruction.length()-3)).equals("obj")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("OBJ"))
				{eObj.setType(EditorObject.TYPE_OBJ);}
				else if(((stringInstruction.substring(stringInstruction.length()-3)).equals("md2")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("MD2"))
				{eObj.setType(EditorObject.TYPE_MD2);}
		}
		else if (op.substring(0, 2).equals("on"))
		{
			System.out.print("Setting object name to: "+stringInstruction);
			// This name is what World.getObjectByName, findObject and removeEditorObject match
			// against, so a pa token on another line must use exactly this string.
			eObj.getObject().setName(stringInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("tp") && !stringInstruction.equals("null"))
		{
			System.out.print("Loading/Applying texture: "+stringInstruction);
    		// The texture key drops the last three characters and keeps the dot: wood.jpg is
    		// stored as wood. and an existing key is reused, so each file is loaded only once into
    		// the TextureManager.
    		String s = stringInstruction.substring(0,stringInstruction.length()-3);
    		if(!TextureManager.getInstance().containsTexture(s))
			{
    			Texture text = new Texture(path);
    			TextureManager.getInstance().addTexture(s, text);
			}
			eObj.getObject().setTexture(s);
			// For 3DS models, which loadModel does not build, this is the first build call the
			// object receives.
			eObj.getObject().build();
			System.out.println("     Ok!");
		}
		else if (op.substring(0, 2).equals("os"))
		{
			// scale multiplies the object's current scale, and animationFromData reads
			// obj.getScale(), so an os token placed before ai also scales the keyframe meshes.
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Setting object scale: "+floatInstruction);
			eObj.getObject().scale(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("rx"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying rotation X : "+floatInstruction);
			// The value is passed to rotateX as given, in radians, and successive rotation tokens
			// combine in the order they appear.
			eObj.getObject().rotateX(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("ry"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Rotation Y : "+floatInstruction);
			eObj.getObject().rotateY(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("rz"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Rotation Z "+floatInstruction);
			eObj.getObject().rotateZ(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("tx"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Translation X: "+floatInstruction);
			// Translations add to the current position, so repeated tx tokens add up: tx:2
			// followed by tx:3 moves the object 5 units along X.
			eObj.getObject().translate(floatInstruction,0,0);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("ty"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Translation Y: "+floatInstruction);
			eObj.getObject().translate(0,floatInstruction,0);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("tz"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Translation Z: "+floatInstruction);
			eObj.getObject().translate(0,0,floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("oc"))
		{
			// Both branches pass the parsed number to setCollisionMode unchanged.
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Applying Collision Mode : "+intInstruction); 
			if (intInstruction == 3)
			{eObj.getObject().setCollisionMode(3);}
			else
			{eObj.getObject().setCollisionMode(intInstruction);}
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("cx"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.println("Applying Additional Color: "+intInstruction); 
			// The colour is stored on the EditorObject first, then updateObjectColor applies it to
			// the model.
			eObj.setAddColor(intInstruction);
			eObj.updateObjectColor();
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("cy"))
		{}
		else if(op.substring(0, 2).equals("cz"))
		{}
		else if(op.substring(0, 2).equals("cc"))
		{
			System.out.println("Culling Enabled: "+stringInstruction);
			// Only the exact strings true and false change culling; any other value leaves it as
			// it was.
			if(stringInstruction.equals("true"))
			{eObj.getObject().setCulling(true);}
			else if(stringInstruction.equals("false"))
			{eObj.getObject().setCulling(false);}
		}
		else if(op.substring(0, 2).equals("ot"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.println("Setting Transparency to: "+intInstruction);
			// Transparency is kept on the EditorObject and set on the model, so the stored value
			// and the rendered one match.
			eObj.setTransparency(intInstruction);
			eObj.getObject().setTransparency(intInstruction);
		}
		else if(op.substring(0, 2).equals("sl"))
		{
			System.out.println("Specular Lighting: "+stringInstruction);
			if(stringInstruction.equals("true"))
			{
				eObj.setSpecularLighting(true);
				eObj.getObject().setSpecularLighting(true);
			}
			else if(stringInstruction.equals("false"))
			{
				eObj.setSpecularLighting(false);
				eObj.getObject().setSpecularLighting(false);
			}
		}
		else if(op.substring(0, 2).equals("bm"))
		{
			if (!(stringInstruction.equals("null")))
			{
				// The bump map key drops the last four characters: bump.png becomes bump, whereas
				// tp drops only three, so the same file named by both tokens is stored under two
				// different keys.
				String bumpMapName = stringInstruction.substring(0, stringInstruction.length()-4); 
				System.out.println("Setting bumpmap to: "+bumpMapName+" ("+stringInstruction+")");
				if (!TextureManager.getInstance().containsTexture(bumpMapName))
				{
					Texture text = new Texture(path);
					TextureManager.getInstance().addTexture(bumpMapName, text);
				}
				// Bump mapping is switched on together with environment mapping, with envmap
				// direction 3, before the bump texture is named by its key.
				eObj.getObject().setBumpmapped(true);
				eObj.getObject().setEnvmapped(true);
				eObj.getObject().setEnvmapDirection(3);
				eObj.getObject().setBumpmapTexture(bumpMapName);
				System.out.println("     Ok!");
			}
		}
		else if(op.substring(0, 2).equals("pa"))
		{
			System.out.println("Setting object dependency...");
			// The parent is found through the world by exact name, so its line must come earlier
			// in the file and carry its on token; an unknown name clears the parent instead of
			// failing.
			if (stringInstruction.equals("null"))
			{
				eObj.setParent("");
				System.out.println("No parent added");
			}
			else
			{
				Object3D ob = ew.getObjectByName(stringInstruction);
				if ( ob != null )
				{
					eObj.getObject().addParent(ob);
					eObj.setParent(stringInstruction);
					System.out.println("Parent set to: "+stringInstruction+".");
				}
				else
				{
					eObj.setParent("");
					System.out.println("No parent added");
				}
			}
		}
		
		else if (op.substring(0, 2).equals("st"))
		{
			System.out.print("Applyign Mesh Strip: ");
			// A value above zero compiles and then strips the object; zero or a negative value
			// only records the number.
			intInstruction = Integer.parseInt(stringInstruction);
			eObj.setStripped(intInstruction);
			if (intInstruction > 0)
			{
				eObj.getObject().compile();
				eObj.getObject().strip();
				System.out.println(" Object stripped");
			}
			else
			{
				System.out.println(" Object not stripped");
			}
		}
		else if(op.substring(0, 2).equals("ak"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Creating Animation with keyframes: "+intInstruction);
			// ak creates a fresh AnimationData and replaces any earlier one; sn, sp, sf, ac, ai
			// and as all read eObj.getAnimation(), so ak must come before them.
			AnimationData anim = new AnimationData(intInstruction);
			eObj.setAnimation(anim);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("sn"))
		{
			System.out.print("Creating sequence: "+stringInstruction);
			SequenceData sd = new SequenceData(stringInstruction);
			// Each sn appends a sequence; sp and sf act on the most recently added one, so a
			// sequence's speed and frames must follow its own sn token.
			eObj.getAnimation().addSequence(sd);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("sp"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.println("Setting sequence speed: "+floatInstruction);
			eObj.getAnimation().getLastSequence().setSpeed(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("sf"))
		{
			// A frame value of null is skipped, so an empty frame slot in the file adds nothing.
			if(!stringInstruction.equals("null"))
			{
				System.out.print("Adding keyframe mesh: "+stringInstruction);
				eObj.getAnimation().getLastSequence().addFrameName(stringInstruction);
			
				System.out.println("     Ok!");
			}
		}
		else if(op.substring(0, 2).equals("ac"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Setting clamping mode: "+intInstruction);
			// The clamping mode is stored on AnimationData and applied to the jPCT Animation only
			// when ai builds it, so ac must come before ai.
			eObj.getAnimation().setClampingMode(intInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("ai"))
		{
			System.out.print("Trying to bind animation to object....");
			// ai builds the jPCT Animation from the frame names gathered so far, so it must follow
			// every sn and sf token; frames named after it are not included.
			animationFromData(eObj.getObject(),eObj.getAnimation(),false);
			System.out.println("    Ok!");
		}
		else if(op.substring(0, 2).equals("as"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Animation Strip: "+intInstruction);
			eObj.getAnimation().setStripped(intInstruction);
			// Strips the Animation built by ai, so as must come after ai.
			if (intInstruction>0)
			{
				eObj.getObject().getAnimationSequence().strip();
				System.out.println("Animation stripped");
			}
			else
			{System.out.println("Animation not stripped");}
		}
		else if(op.substring(0, 2).equals("sh"))
		{
			System.out.println("Visibility: "+op.substring(0, 2));
			intInstruction = Integer.parseInt(stringInstruction);
			// Only 1 and 0 change visibility; any other number leaves the object as it was.
			if(intInstruction == 1)
			{
				eObj.displayObject(true);
				eObj.getObject().setVisibility(true);
				System.out.println("Object Visible.");
			}
			else if(intInstruction == 0)
			{
				eObj.displayObject(false);
				eObj.getObject().setVisibility(false);
				System.out.println("Object Not Visible.");
			}
		}
		
		
	}
	
	/**
	 * Builds a jPCT Animation from the frame file names collected by the sn and sf tokens, one
	 * named sub-sequence per sequence followed by its keyframes.
	 */
	private static void animationFromData(Object3D obj, AnimationData ad, boolean ae)
	{
		// The Animation is sized from the keyframe count given by the ak token.
		Animation anim = new Animation(ad.getKeyframeCount());
		for (int i=0;i<ad.getSequenceCount();i++)
		{
			// createSubSequence opens a named sub-sequence and the keyframes added next belong to
			// it, so the frame loop must stay nested right after this call.
			anim.createSubSequence(ad.getSequences()[i].getName());
			for (int f = 0;f< ad.findSequence(i).getFrameNames().length;f++)
			{
				System.out.println("PASS3");
				// Frame names resolve under assets/, like the fp model path.
				String fPath = "assets"+File.separator+ad.findSequence(i).getFrameNames()[f]; 
				// Each frame is loaded as a full model with the base object's current scale and
				// the same centring and X turn, so its vertices line up with the base mesh; after
				// os:2 every frame is loaded at scale 2, and only the mesh is kept.
				anim.addKeyFrame(loadModel(fPath, obj.getScale(), ae).getMesh());
			}
		}
		// Clamping comes from the ac token; the interpolation method is taken from AnimationData,
		// and no token sets it.
		anim.setClampingMode(ad.getClampingMode());
		anim.setInterpolationMethod(ad.getInterpMethod());
		obj.setAnimationSequence(anim);
	}
	
	/**
	 * Same structure as animationFromData, but each keyframe mesh is read from a serialized object
	 * file next to the named frame.
	 */
	private static void animationFromSer(Object3D obj, AnimationData ad, boolean ae)
	{
		System.out.println("Creating Keyframe Mesh from Ser file...");
		Animation anim = new Animation(ad.getKeyframeCount());
		System.out.println("Parsing "+ad.getSequenceCount()+" sequences...");
		
		for (int i=0;i<ad.getSequenceCount();i++)
		{
			System.out.println("Parsing sequence frame list for sequence: "+i);
			anim.createSubSequence(ad.getSequences()[i].getName());
			for (int f = 0;f< ad.findSequence(i).getFrameNames().length;f++)
			{
				String animName = ad.findSequence(i).getFrameNames()[f];
				// The last four characters of the frame name are replaced by .ser: walk01.md2
				// becomes assets/walk01.ser.
				String fPath = "assets"+File.separator+animName.substring(0,animName.length()-4)+".ser"; 
				System.out.println("Loading mesh from serialized file: "+fPath+" ...");
				// Each frame has its own try block, so a missing or unreadable file is logged and
				// that keyframe skipped while the others still load.
				try
				{
					InputStream input = new FileInputStream(fPath);
					// Serialized meshes are used as stored; no centring, rotation or scaling is
					// applied here.
					anim.addKeyFrame(Loader.loadSerializedObject(input).getMesh());
					input.close();
				}
				catch (Exception ex)
				{System.out.println("Error while attaching frame mesh data from Ser file: "+ex.toString());	}
				
			}
		}
		anim.setClampingMode(ad.getClampingMode());
		anim.setInterpolationMethod(ad.getInterpMethod());
		obj.setAnimationSequence(anim);
	}
	
	/**
	 * URL version of animationFromData: frames are loaded through loadModelURL, so they get the
	 * same centring, turn and scale as the base model.
	 */
	private static void animationFromURL(Object3D obj, AnimationData ad, boolean ae, URL docBase)
	{
		Animation anim = new Animation(ad.getKeyframeCount());
		for (int i=0;i<ad.getSequenceCount();i++)
		{
			anim.createSubSequence(ad.getSequences()[i].getName());
			for (int f = 0;f< ad.findSequence(i).getFrameNames().length;f++)
			{
				System.out.println("PASS3");
				// Frame names are used as given and resolved against docBase, with no assets/
				// prefix.
				String fPath = ad.findSequence(i).getFrameNames()[f];
				anim.addKeyFrame(loadModelURL(fPath, obj.getScale(), ae, docBase).getMesh());
			}
		}
		anim.setClampingMode(ad.getClampingMode());
		anim.setInterpolationMethod(ad.getInterpMethod());
		obj.setAnimationSequence(anim);
	}
	
	/**
	 * Execute AES Serialization Operations
	 * @param	op						The operation string to be executed
	 * @param	eObj					A pointer to the current EditorObject data container
	 * @param 	ew						The current Scene world
	 */
	private static void executeOperationAESerialized(String op, EditorObject eObj, World ew)
	{
		// Same token layout and dispatch as executeOperation, but the model comes from a .ser file
		// named by the on token.
		String stringInstruction = op.substring(3);
		int intInstruction = 0;
		float floatInstruction = 0;
		String path = "assets"+File.separator+stringInstruction;
		
		// Here fp only records the model type from the extension; no model is loaded and nothing
		// is added to the world.
		if (op.substring(0, 2).equals("fp"))
		{
			if(((stringInstruction.substring(stringInstruction.length()-3)).equals("3ds")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("3DS"))
				{eObj.setType(EditorObject.TYPE_3DS);}
				else if(((stringInstruction.substring(stringInstruction.length()-3)).equals("obj")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("OBJ"))
				{eObj.setType(EditorObject.TYPE_OBJ);}
				else if(((stringInstruction.substring(stringInstruction.length()-3)).equals("md2")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("MD2"))
				{eObj.setType(EditorObject.TYPE_MD2);}
		}
		else if (op.substring(0, 2).equals("on"))
		{
			System.out.println("Setting object name to: "+stringInstruction);
			try
			{
				// The serialized file is named after the object: on:crate reads assets/crate.ser.
				path = "assets"+File.separator+stringInstruction+".ser"; 
				System.out.println("Loading serialized file: "+path+" ...");
				InputStream input = new FileInputStream(path);
				eObj.setObject(Loader.loadSerializedObject(input));
				input.close();
				// The object is added to the world before its name is set, which still leaves it
				// findable by name for later pa tokens.
				ew.addObject(eObj.getObject());
				eObj.getObject().setName(stringInstruction);
				System.out.println("     Ok!");
				// The type test runs again on the object name; a name such as crate ends in ate,
				// matches nothing and keeps the type set by fp.
				if(((stringInstruction.substring(stringInstruction.length()-3)).equals("3ds")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("3DS"))
					{eObj.setType(EditorObject.TYPE_3DS);}
					else if(((stringInstruction.substring(stringInstruction.length()-3)).equals("obj")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("OBJ"))
					{eObj.setType(EditorObject.TYPE_OBJ);}
					else if(((stringInstruction.substring(stringInstruction.length()-3)).equals("md2")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("MD2"))
					{eObj.setType(EditorObject.TYPE_MD2);}
			}
			catch (Exception ex)
			{
				// A failed load is printed but not rethrown, so loading goes on with the next
				// token of the line.
				System.out.println("Error while parsing instruction: "+op+".");
				System.out.println("Error: "+ex.getMessage());
				System.out.println("Loading aborted.");
			}
		}
		else if(op.substring(0, 2).equals("tp") && !stringInstruction.equals("null"))
		{
			System.out.println("Loading texture: "+stringInstruction);
    		// Same key rule as the text-model path: the last three characters are dropped, leaving
    		// the dot.
    		String s = stringInstruction.substring(0,stringInstruction.length()-3);
    		if(!TextureManager.getInstance().containsTexture(s))
			{
    			Texture text = new Texture(path);
    			TextureManager.getInstance().addTexture(s, text);
			}
			eObj.getObject().setTexture(s);
			// Normals and bounding box are recomputed here instead of calling build.
			eObj.getObject().calcNormals();
			eObj.getObject().calcBoundingBox();
			System.out.println("     Ok!");
		}
		else if (op.substring(0, 2).equals("os"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Setting object scale: "+floatInstruction);
			// As in executeOperation, scaling multiplies the current scale of the loaded object.
			eObj.getObject().scale(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("rx"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying rotation X : "+floatInstruction);
			eObj.getObject().rotateX(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("ry"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying rotation Y : "+floatInstruction);
			eObj.getObject().rotateY(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("rz"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying rotation Z : "+floatInstruction);
			eObj.getObject().rotateZ(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("tx"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Translation X: "+floatInstruction);
			eObj.getObject().translate(floatInstruction,0,0);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("ty"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Translation Y: "+floatInstruction);
			eObj.getObject().translate(0,floatInstruction,0);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("tz"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Translation Z: "+floatInstruction);
			eObj.getObject().translate(0,0,floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("oc"))
		{
			// The collision mode number is passed to the model unchanged in both branches.
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Applying Collision Mode : "+intInstruction); 
			if (intInstruction == 3)
			{eObj.getObject().setCollisionMode(3);}
			else
			{eObj.getObject().setCollisionMode(intInstruction);}
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("cx"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.println("Applying Additional Color: "+intInstruction); 
			eObj.setAddColor(intInstruction);
			eObj.updateObjectColor();
			
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("cc"))
		{
			System.out.println("Culling Enabled: "+stringInstruction);
			if(stringInstruction.equals("true"))
			{eObj.getObject().setCulling(true);}
			else if(stringInstruction.equals("false"))
			{eObj.getObject().setCulling(false);}
		}
		else if(op.substring(0, 2).equals("ot"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.println("Setting Transparency to: "+intInstruction);
			eObj.setTransparency(intInstruction);
			eObj.getObject().setTransparency(intInstruction);
		}
		else if(op.substring(0, 2).equals("sl"))
		{
			System.out.println("Specular Lighting: "+stringInstruction);
			if(stringInstruction.equals("true"))
			{
				eObj.setSpecularLighting(true);
				eObj.getObject().setSpecularLighting(true);
			}
			else if(stringInstruction.equals("false"))
			{
				eObj.setSpecularLighting(false);
				eObj.getObject().setSpecularLighting(false);
			}
		}
		else if(op.substring(0, 2).equals("bm"))
		{
			if (!(stringInstruction.equals("null")))
			{
				// Four characters are dropped for the bump map key, three for the tp key.
				String bumpMapName = stringInstruction.substring(0, stringInstruction.length()-4); 
				System.out.println("Setting bumpmap to: "+bumpMapName+" ("+stringInstruction+")");
				if (!TextureManager.getInstance().containsTexture(bumpMapName))
				{
					Texture text = new Texture(path);
					TextureManager.getInstance().addTexture(bumpMapName, text);
				}
				eObj.getObject().setBumpmapped(true);
				eObj.getObject().setEnvmapped(true);
				eObj.getObject().setEnvmapDirection(3);
				eObj.getObject().setBumpmapTexture(bumpMapName);
				System.out.println("     Ok!");
			}
		}
		else if(op.substring(0, 2).equals("pa"))
		{
			System.out.println("Setting object dependency...");
			if (stringInstruction.equals("null"))
				{
					eObj.setParent("");
					System.out.println("No parent added");
				}
			else
			{
				// Lookup is by exact name in the world, so the parent must already have been
				// loaded and named by its own on token.
				Object3D ob = ew.getObjectByName(stringInstruction);
				if ( ob != null )
				{
					eObj.getObject().addParent(ob);
					eObj.setParent(stringInstruction);
					System.out.println("Parent set to: "+stringInstruction+".");
				}
				else
				{
					eObj.setParent("");
					System.out.println("No parent added");
				}
			}
		}
		
		else if (op.substring(0, 2).equals("st"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Applyign Mesh Strip: "+intInstruction);
			eObj.setStripped(intInstruction);
			// A value above zero compiles and strips the object; any other value is only recorded.
			if (intInstruction > 0)
			{
				eObj.getObject().compile();
				eObj.getObject().strip();
				System.out.println("Object stripped");
			}
			else
			{
				System.out.println("Object not stripped");
			}
		}
		else if(op.substring(0, 2).equals("ak"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Creating Animation with keyframes: "+intInstruction);
			// The animation tokens follow the same order rule as in executeOperation: ak first,
			// then sn with its sp and sf tokens, then ac, ai and as.
			AnimationData anim = new AnimationData(intInstruction);
			eObj.setAnimation(anim);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("sn"))
		{
			System.out.print("Creating sequence: "+stringInstruction);
			SequenceData sd = new SequenceData(stringInstruction);
			eObj.getAnimation().addSequence(sd);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("sp"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.println("Setting sequence speed: "+floatInstruction);
			eObj.getAnimation().getLastSequence().setSpeed(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("sf"))
		{
			System.out.print("Adding keyframe mesh: "+stringInstruction);
			if(!stringInstruction.equals("null"))
			{
			// Frame names keep their original extension here; animationFromSer swaps it for .ser
			// when loading.
			eObj.getAnimation().getLastSequence().addFrameName(stringInstruction);
			System.out.println("     Ok!");
			}
		}
		else if(op.substring(0, 2).equals("ac"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Setting clamping mode: "+intInstruction);
			eObj.getAnimation().setClampingMode(intInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("ai"))
		{
			System.out.print("Trying to bind animation to object....");
			// Keyframes come from .ser files through animationFromSer rather than from model
			// files.
			animationFromSer(eObj.getObject(),eObj.getAnimation(),true);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("as"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Animation Strip: "+intInstruction);
			eObj.getAnimation().setStripped(intInstruction);
			if (intInstruction>0)
			{
				eObj.getObject().getAnimationSequence().strip();
				System.out.println("Animation stripped");
			}
			else
			{System.out.println("Animation not stripped");}
		}
		else if(op.substring(0, 2).equals("sh"))
		{
			System.out.println("Visibility: "+op.substring(0, 2));
			intInstruction = Integer.parseInt(stringInstruction);
			// Only 1 and 0 change visibility; other numbers are ignored.
			if(intInstruction == 1)
			{
				eObj.displayObject(true);
				eObj.getObject().setVisibility(true);
				System.out.println("Object Visible.");
			}
			else if(intInstruction == 0)
			{
				eObj.displayObject(false);
				eObj.getObject().setVisibility(false);
				System.out.println("Object Not Visible.");
			}
		}
	}
	/**
	 * Execute Light Operations
	 * @param	op					The operation string to be executed
	 * @param	lg					The LightData reference
	 * @param 	ew					The current Scene World
	 */
	private static void executeLightOperation(String op, LightData lg, World ew)
	{
		// Light tokens use the same layout: px:12.5 sets the X position to 12.5.
		String stringInstruction = op.substring(3);
        float floatInstruction = 0;
			
		if (op.substring(0, 2).equals("px"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Light Position X"+floatInstruction);
			// Position, intensity and attenuation values are only stored in LightData; dd is the
			// only code that creates the Light.
			lg.setPositionX(floatInstruction);
			System.out.println("     Ok!");
		}
		else if (op.substring(0, 2).equals("py"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Light Position Y"+floatInstruction);
			lg.setPositionY(floatInstruction);
			System.out.println("     Ok!");
		}
        else if (op.substring(0, 2).equals("pz"))
        {
        	floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Light Position Z"+floatInstruction);
			lg.setPositionZ(floatInstruction);
			System.out.println("     Ok!");
        }
        else if (op.substring(0, 2).equals("ix"))
        {
        	System.out.print("Light Intesity R"+floatInstruction);
        	floatInstruction = Float.parseFloat(stringInstruction);
			// ix, iy and iz set the red, green and blue intensity, each parsed as a float.
			lg.setIntensityR(floatInstruction);
			System.out.println("     Ok!");
        }
        else if (op.substring(0, 2).equals("iy"))
        {
        	floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Light Intesity G"+floatInstruction);
			lg.setIntensityG(floatInstruction);
			System.out.println("     Ok!");
        }
        else if (op.substring(0, 2).equals("iz"))
        {
        	floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Light Intesity B"+floatInstruction);
			lg.setIntensityB(floatInstruction);
			System.out.println("     Ok!");
        }
        else if (op.substring(0, 2).equals("la"))
        {
        	floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Setting Attenuation: "+floatInstruction);
			// The attenuation is parsed as a float and kept on LightData.
			lg.setAttenuation(floatInstruction);
			System.out.println("     Ok!");
        }
        else if (op.substring(0, 2).equals("dn"))
        {
        	System.out.println("Setting Light Name: "+stringInstruction);
			// The name is stored as given; findLight matches against it with contains.
			lg.setName(stringInstruction);
        }
        else if (op.substring(0, 2).equals("dd"))
        {
        	// dd stores the discard distance, creates a Light for the world and calls setUpLight,
        	// so a light line without dd stays a data record only, and values set after dd are
        	// only stored.
        	floatInstruction = Float.parseFloat(stringInstruction);
        	System.out.println("Setting Discard Distance: "+floatInstruction);
        	lg.setDiscardDistance(floatInstruction);
        	lg.setLight(new Light(ew));
			lg.setUpLight();
			System.out.println("     Ok!");
        }
		
		
	}
	/**
	 * Execute Trigger Operations
	 * @param	op			The operation string to be executed
	 * @param tg			The Trigger refernce
	 * @param ew			The current Scene World
	 */
	private static void executeTriggerOperation(String op, Trigger tg, World ew)
	{
		// Trigger tokens use the same layout; position values are floats, sizes whole numbers.
		String stringInstruction = op.substring(3);
		int intInstruction = 0;
        float floatInstruction = 0;
			
        if (op.substring(0, 2).equals("gn"))
		{
        	System.out.println("Setting trigger name to: "+stringInstruction);
        	tg.setName(stringInstruction);
		}
        else if (op.substring(0, 2).equals("gx"))
		{	
			// Positions are stored on the Trigger and used only when gd builds the box.
			floatInstruction = Float.parseFloat(stringInstruction);
        	System.out.println("Setting position x: "+floatInstruction);
        	tg.setPositionX(floatInstruction);
		}
		else if (op.substring(0, 2).equals("gy"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
        	System.out.println("Setting position y: "+floatInstruction);
        	tg.setPositionY(floatInstruction);
		}
        else if (op.substring(0, 2).equals("gz"))
        {
        	floatInstruction = Float.parseFloat(stringInstruction);
        	System.out.println("Setting position z: "+floatInstruction);
        	tg.setPositionZ(floatInstruction);
        }
        else if (op.substring(0, 2).equals("gs"))
        {
        	
        }
        else if (op.substring(0, 2).equals("gw"))
        {
        	// Sizes are parsed with parseInt, so a value such as 2.5 throws and aborts the load.
        	intInstruction = Integer.parseInt(stringInstruction);
        	System.out.println("Setting width: "+intInstruction);
			tg.setWidth(intInstruction);
	        	
        }
        else if (op.substring(0, 2).equals("gh"))
        {
        	intInstruction = Integer.parseInt(stringInstruction);
        	System.out.println("Setting height: "+intInstruction);
        	tg.setHeight(intInstruction);
        }
        else if (op.substring(0, 2).equals("gd"))
        {
        	intInstruction = Integer.parseInt(stringInstruction);
        	System.out.println("Setting depth: "+intInstruction);
        	tg.setDepth(intInstruction);
        		
        	// gd builds the box from the stored width, height and depth, centred on the origin.
        	Object3D box = createBox(tg);
        	tg.setObject(box);
        	System.out.println("Trigger Object Created");
        	// The box is then moved to the stored position and scaled by the trigger's scale.
        	box.translate(tg.getPosition());
        	box.scale(tg.getScale());
        	// The box is hidden by default and is made visible only through showTriggers.
        	box.setVisibility(false);
        	ew.addObject(box);
        }
       
	}
	/**
	 * Create a box mesh
	 * @param t The Trigger reference
	 * @return The newyl created box
	 */
	private static Object3D createBox(Trigger t)
	{
		// Capacity 12 matches the twelve triangles added below, two per face.
		Object3D box = new Object3D(12);
		// Each corner lies half a size from the origin on each axis: width 4, height 2, depth 6
		// gives x at ±2, y at ±1 and z at ±3; the upper corners use negative y, as jPCT's y axis
		// points down.
		SimpleVector upperLeftFront = new SimpleVector(-t.getWidth()/2f,-t.getHeight()/2f, -t.getDepth()/2f);
	    SimpleVector upperRightFront = new  SimpleVector(t.getWidth()/2f,-t.getHeight()/2f, -t.getDepth()/2f);
	    SimpleVector lowerLeftFront = new SimpleVector(-t.getWidth()/2f,t.getHeight()/2f, -t.getDepth()/2f);
	    SimpleVector lowerRightFront = new SimpleVector(t.getWidth()/2f,t.getHeight()/2f, -t.getDepth()/2f);
	    SimpleVector upperLeftBack = new SimpleVector(-t.getWidth()/2f,-t.getHeight()/2f, t.getDepth()/2f);
	    SimpleVector upperRightBack = new SimpleVector(t.getWidth()/2f,-t.getHeight()/2f, t.getDepth()/2f);
	    SimpleVector lowerLeftBack = new SimpleVector(-t.getWidth()/2f,t.getHeight()/2f, t.getDepth()/2f);
	    SimpleVector lowerRightBack = new SimpleVector(t.getWidth()/2f,t.getHeight()/2f, t.getDepth()/2f);

	    // Front
	    box.addTriangle(upperLeftFront, 0.0f, 0.0f,
	    		lowerLeftFront, 0.0f, 0.5f,
	    		upperRightFront, 0.5f, 0.0f);
	    box.addTriangle(upperRightFront, 0.5f, 0.0f,
	    		lowerLeftFront, 0.0f, 0.5f,
	    		lowerRightFront, 0.5f, 0.5f);

	    // Back
	    box.addTriangle(upperLeftBack, 0.0f, 0.0f,
	    		upperRightBack, 0.5f, 0.0f,
	    		lowerLeftBack, 0.0f, 0.5f);
	    box.addTriangle(upperRightBack, 0.5f, 0.0f,
	    		lowerRightBack, 0.5f, 0.5f,
	    		lowerLeftBack, 0.0f, 0.5f);

	    // Top
	    box.addTriangle(upperLeftBack, 0.0f, 0.0f,
	    		upperLeftFront, 0.0f, 0.5f,
	    		upperRightBack, 0.5f, 0.0f);
	    box.addTriangle(upperRightBack, 0.5f, 0.0f,
	    		upperLeftFront, 0.0f, 0.5f,
	    		upperRightFront, 0.5f, 0.5f);

	    // Bottom
	    box.addTriangle(lowerLeftBack, 0.0f, 0.0f,
	    		lowerRightBack, 0.5f, 0.0f,
	    		lowerLeftFront, 0.0f, 0.5f);
	    box.addTriangle(lowerRightBack, 0.5f, 0.0f,
	    		lowerRightFront, 0.5f, 0.5f,
	    		lowerLeftFront, 0.0f, 0.5f);

	    // Left
	    box.addTriangle(upperLeftFront, 0.0f, 0.0f,
	    		upperLeftBack, 0.5f, 0.0f,
	    		lowerLeftFront, 0.0f, 0.5f);
	    box.addTriangle(upperLeftBack, 0.5f, 0.0f,
	    		lowerLeftBack, 0.5f, 0.5f,
	    		lowerLeftFront, 0.0f, 0.5f);

	    // Right
	    box.addTriangle(upperRightFront, 0.0f, 0.0f,
	    		lowerRightFront, 0.0f, 0.5f,
	    		upperRightBack, 0.5f, 0.0f);
	    box.addTriangle(upperRightBack, 0.5f, 0.0f,
	    		lowerRightFront, 0.0f, 0.5f,
	    		lowerRightBack, 0.5f, 0.5f);
	    // build finalises the mesh; createBox applies no position or scale, the caller does that.
	    box.build();
	    return box;
	}
	/**
	  * Execute Hud image operation
	  * @param	op		The operation string to be executed
	  * @param im		The ImageData held reference
	  * @param ew		The current Scene world
	  */
	private static void executeImageOperation(String op, ImageData im, World ew)
	{
		  // Image tokens share the layout; the bf value is a file name, the other values are whole
		  // numbers.
		  String stringInstruction = op.substring(3);
	      int intInstruction = 0;
	      // Unlike the object handler, path is only the assets/ folder and the file name is added
	      // in the bf branch.
	      String path = "assets"+File.separator;
			
	        if (op.substring(0, 2).equals("bn"))
			{
				System.out.println("Setting image name: "+stringInstruction);
				im.setName(stringInstruction);
			}
	        else if (op.substring(0, 2).equals("bf"))
	        {
	        	System.out.println("Setting image file name: "+stringInstruction);
	        	im.setFileName(stringInstruction);
	        	System.out.print("Creating Image texture... ");
	        	// The texture key drops the last four characters, so hud.png is stored as hud; an
	        	// existing texture under that key is reused, and the Texture itself is handed to
	        	// ImageData.
	        	String s = stringInstruction.substring(0,stringInstruction.length()-4);
	        	Texture t;
	        	if(!TextureManager.getInstance().containsTexture(s))
				{
	    			t = new Texture(path+stringInstruction);
	    			TextureManager.getInstance().addTexture(s, t);
				}
	        	else
	        	{
	        		t = TextureManager.getInstance().getTexture(s);
	        	}
	        	im.setTexture(t);
	        	System.out.println("Ok! ");
	        }
	        else if (op.substring(0, 2).equals("bx"))
			{	
				intInstruction = Integer.parseInt(stringInstruction);
		        System.out.println("Setting Image position X: "+intInstruction);
		        // Positions and sizes are stored on ImageData only; nothing is drawn or added to
		        // the world here.
		        im.setImagePositionX(intInstruction);
			}
			else if (op.substring(0, 2).equals("by"))
			{
				intInstruction = Integer.parseInt(stringInstruction);
				System.out.println("Setting Image position Y: "+intInstruction);
				im.setImagePositionY(intInstruction);
			}
	        else if (op.substring(0, 2).equals("bl"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image origin size X: "+intInstruction);
				im.setOriginSizeX(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("bd"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image origin size Y: "+intInstruction);
	        	im.setOriginSizeY(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("bw"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image display size X: "+intInstruction);
	        	im.setDisplaySizeX(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("bh"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	            System.out.println("Setting Image display size Y: "+intInstruction);
	            im.setDisplaySizeY(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("ox"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image Origin X: "+intInstruction);
	        	im.setOriginPositionX(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("oy"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image Origin Y: "+intInstruction);
	        	im.setOriginPositionY(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("bt"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image transparency: "+intInstruction);
	        	// bt stores the transparency and also calls setImage(false) on the record.
	        	im.setTransparency(intInstruction);
	        	im.setImage(false);
	        }
	}
	
	/**
	 * Same codes and key rules as executeImageOperation, except that bf loads the texture relative
	 * to docBase.
	 */
	private static void executeImageOperationURL(String op, ImageData im, World ew, URL docBase)
	{
		  String stringInstruction = op.substring(3);
	      int intInstruction = 0;
	      String path = "assets"+File.separator;
			
	        if (op.substring(0, 2).equals("bn"))
			{
				System.out.println("Setting image name: "+stringInstruction);
				im.setName(stringInstruction);
			}
	        else if (op.substring(0, 2).equals("bf"))
	        {
	        	System.out.println("Setting image file name: "+stringInstruction);
	        	im.setFileName(stringInstruction);
	        	System.out.print("Creating Image texture... ");
	        	String s = stringInstruction.substring(0,stringInstruction.length()-4);
	        	Texture t;
	        	if(!TextureManager.getInstance().containsTexture(s))
				{
	    			// The Texture is read from docBase using the raw file name, not from assets/.
	    			t = new Texture(docBase, stringInstruction);
	    			TextureManager.getInstance().addTexture(s, t);
				}
	        	else
	        	{
	        		t = TextureManager.getInstance().getTexture(s);
	        	}
	        	im.setTexture(t);
	        	System.out.println("Ok! ");
	        }
	        else if (op.substring(0, 2).equals("bx"))
			{	
				intInstruction = Integer.parseInt(stringInstruction);
		        System.out.println("Setting Image position X: "+intInstruction);
		        im.setImagePositionX(intInstruction);
			}
			else if (op.substring(0, 2).equals("by"))
			{
				intInstruction = Integer.parseInt(stringInstruction);
				System.out.println("Setting Image position Y: "+intInstruction);
				im.setImagePositionY(intInstruction);
			}
	        else if (op.substring(0, 2).equals("bl"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image origin size X: "+intInstruction);
				im.setOriginSizeX(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("bd"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image origin size Y: "+intInstruction);
	        	im.setOriginSizeY(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("bw"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image display size X: "+intInstruction);
	        	im.setDisplaySizeX(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("bh"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	            System.out.println("Setting Image display size Y: "+intInstruction);
	            im.setDisplaySizeY(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("ox"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image Origin X: "+intInstruction);
	        	im.setOriginPositionX(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("oy"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image Origin Y: "+intInstruction);
	        	im.setOriginPositionY(intInstruction);
	        }
	        else if (op.substring(0, 2).equals("bt"))
	        {
	        	intInstruction = Integer.parseInt(stringInstruction);
	        	System.out.println("Setting Image transparency: "+intInstruction);
	        	im.setTransparency(intInstruction);
	        	im.setImage(false);
	        }
	}
	
	/**
	 * Given a virtual sphere collision volume, check the collision between this volume and a vector of triggers
	 * @param position		The position of the sphere in world space
	 * @param radius			The radius of the sphere
	 * @param triggers		The Vector of triggers to check with
	 * @return	The name of the first colliding trigger, or the string "null" if there is none
	 */
	public static String checkTriggerCollision(SimpleVector position, float radius, Vector<Trigger> triggers)
	{
		// The string null, not a null reference, means no trigger was hit.
		String result = "null";
				
		for (int i=0;i<triggers.size();i++)
		{	
			// The sphere is treated as a cube of half-size radius and tested against each
			// trigger's axis-aligned box; any one separating axis means no contact. For a trigger
			// at x 10 with width 4 and a sphere at x 13 with radius 1, 12 is not greater than 12,
			// so touching edges count as a hit.
			if ( (position.x-radius > triggers.get(i).getPosition().x+triggers.get(i).getWidth()/2)
			||   (position.x+radius < triggers.get(i).getPosition().x-triggers.get(i).getWidth()/2)
			||   (position.y-radius > triggers.get(i).getPosition().y+triggers.get(i).getHeight()/2)
			||   (position.y+radius < triggers.get(i).getPosition().y-triggers.get(i).getHeight()/2)
			||   (position.z-radius > triggers.get(i).getPosition().z+triggers.get(i).getDepth()/2)
			||   (position.z+radius < triggers.get(i).getPosition().z-triggers.get(i).getDepth()/2) )
			{
				result =   "null";
			}
			else
			{
				// The first overlapping trigger in vector order wins; later ones are not checked.
				result =  triggers.get(i).getName();
				break;
			}
		}
		return result;
	}
	/**
	 * Shows or hides all triggers management objects
	 * @param show		True = show, False = hide.
	 * @param triggers  The triggers vector container
	 */
	public static void showTriggers(boolean show, Vector<Trigger> triggers)
	{
		// Each trigger's box from the gd token is shown or hidden; a trigger whose line had no gd
		// token has no box set by this class.
		if ( show == true )
		{
			for (int i=0;i<triggers.size();i++)
			{
				triggers.get(i).getObject().setVisibility(true);
			}	
		}
		if ( (show == false) )
		{
			for (int i=0;i<triggers.size();i++)
			{
				triggers.get(i).getObject().setVisibility(false);
			}
		}
	}
	/**
	 * Find an object by name in a vector of EditorObjects.
	 * @param	name		A string representing the object 3D name to search
	 * @param	objects		The vector of EditorObjects to search on.
	 * @return	The first object whose name contains the given name, null if none was found.
	 */
	public static Object3D findObject(String name, Vector<EditorObject> objects)
	{
		Object3D obj = null;
		for (int i=0;i<objects.size();i++)
		{
			// Matching uses contains, so searching for door returns an object named door2 if it
			// comes first in the vector.
			if (objects.get(i).getObject().getName().contains(name))
			{
				obj = objects.get(i).getObject();
				break;
			}
		}
		return obj;
	}
	/**
	 * Remove an EditorObject from the vector and the world.<br>
	 * This will also remove all traces of the object from the scene. Basically the object can't be reinstantiated using this method.
	 * @param		name		A String representing the name of the EditorObject to be removed.
	 * @param		objects		The Scene objects handler Vector
	 * @param		w			The current Scene World
	 */
	public static void removeEditorObject(String name, Vector<EditorObject> objects, World w)
	{
		for (int i=0; i<objects.size();i++)
		{
			// Unlike findObject this needs an exact, case-sensitive name match.
			if (objects.get(i).getObject().getName().equals(name))
			{
				// The object leaves the world and the vector together, and only the first match is
				// removed.
				w.removeObject(objects.get(i).getObject());
				objects.removeElementAt(i);
				break;
			}
		}
	}
	/**
	 * Find a light in the lights vector
	 * @param	name		The name to be searched
	 * @param	lights		The lights data vector holder
	 * @return  l			The light if was found, null otherwise
	 */
	public static Light findLight(String name, Vector<LightData> lights)
	{
		Light l = null;
		System.out.println("Scanning lights...");
		for (int i=0;i<lights.size();i++)
		{
			// Like findObject, matching uses contains, and the Light returned is the one created
			// by the dd token.
			if (lights.get(i).getName().contains(name))
			{
				l = lights.get(i).getLight();
				System.out.println("Light found");
				break;
			}
		}
		return l;
	}
	
	/**
	 * Same token set as executeOperation, but the model, textures and bump maps are fetched
	 * through docBase, and ai builds keyframes through animationFromURL.
	 */
	private static void executeOperationURL(String op, EditorObject eObj, World ew, URL docBase)
	{
		String stringInstruction = op.substring(3);
		int intInstruction = 0;
		float floatInstruction = 0;
		String path = "assets"+File.separator+stringInstruction;
			
		if (op.substring(0, 2).equals("fp"))
		{
			System.out.print("Opening model file: "+stringInstruction);
			// The value is passed without the assets/ prefix; loadModelURL resolves it against
			// docBase.
			eObj.setObject(loadModelURL(stringInstruction, 1, false, docBase));

			ew.addObject(eObj.getObject());
			System.out.println("     Ok!");

			if(((stringInstruction.substring(stringInstruction.length()-3)).equals("3ds")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("3DS"))
				{eObj.setType(EditorObject.TYPE_3DS);}
				else if(((stringInstruction.substring(stringInstruction.length()-3)).equals("obj")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("OBJ"))
				{eObj.setType(EditorObject.TYPE_OBJ);}
				else if(((stringInstruction.substring(stringInstruction.length()-3)).equals("md2")) || (stringInstruction.substring(stringInstruction.length()-3)).equals("MD2"))
				{eObj.setType(EditorObject.TYPE_MD2);}
		}
		else if (op.substring(0, 2).equals("on"))
		{
			System.out.print("Setting object name to: "+stringInstruction);
			eObj.getObject().setName(stringInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("tp") && !stringInstruction.equals("null"))
		{
			System.out.print("Loading/Applying texture: "+stringInstruction);
    		String s = stringInstruction.substring(0,stringInstruction.length()-3);
    		if(!TextureManager.getInstance().containsTexture(s))
			{
    			// Same texture key rule as the disk handler, with the file read relative to
    			// docBase.
    			Texture text = new Texture(docBase, stringInstruction);
    			TextureManager.getInstance().addTexture(s, text);
			}
			eObj.getObject().setTexture(s);
			eObj.getObject().build();
			System.out.println("     Ok!");
		}
		else if (op.substring(0, 2).equals("os"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Setting object scale: "+floatInstruction);
			eObj.getObject().scale(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("rx"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying rotation X : "+floatInstruction);
			eObj.getObject().rotateX(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("ry"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Rotation Y : "+floatInstruction);
			eObj.getObject().rotateY(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("rz"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Rotation Z "+floatInstruction);
			eObj.getObject().rotateZ(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("tx"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Translation X: "+floatInstruction);
			eObj.getObject().translate(floatInstruction,0,0);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("ty"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Translation Y: "+floatInstruction);
			eObj.getObject().translate(0,floatInstruction,0);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("tz"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.print("Applying Translation Z: "+floatInstruction);
			eObj.getObject().translate(0,0,floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("oc"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Applying Collision Mode : "+intInstruction); 
			if (intInstruction == 3)
			{eObj.getObject().setCollisionMode(3);}
			else
			{eObj.getObject().setCollisionMode(intInstruction);}
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("cx"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.println("Applying Additional Color: "+intInstruction); 
			eObj.setAddColor(intInstruction);
			eObj.updateObjectColor();
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("cy"))
		{}
		else if(op.substring(0, 2).equals("cz"))
		{}
		else if(op.substring(0, 2).equals("cc"))
		{
			System.out.println("Culling Enabled: "+stringInstruction);
			if(stringInstruction.equals("true"))
			{eObj.getObject().setCulling(true);}
			else if(stringInstruction.equals("false"))
			{eObj.getObject().setCulling(false);}
		}
		else if(op.substring(0, 2).equals("ot"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.println("Setting Transparency to: "+intInstruction);
			eObj.setTransparency(intInstruction);
			eObj.getObject().setTransparency(intInstruction);
		}
		else if(op.substring(0, 2).equals("sl"))
		{
			System.out.println("Specular Lighting: "+stringInstruction);
			if(stringInstruction.equals("true"))
			{
				eObj.setSpecularLighting(true);
				eObj.getObject().setSpecularLighting(true);
			}
			else if(stringInstruction.equals("false"))
			{
				eObj.setSpecularLighting(false);
				eObj.getObject().setSpecularLighting(false);
			}
		}
		else if(op.substring(0, 2).equals("bm"))
		{
			if (!(stringInstruction.equals("null")))
			{
				String bumpMapName = stringInstruction.substring(0, stringInstruction.length()-4); 
				System.out.println("Setting bumpmap to: "+bumpMapName+" ("+stringInstruction+")");
				if (!TextureManager.getInstance().containsTexture(bumpMapName))
				{
					// The bump map texture is also read relative to docBase, under its
					// four-characters-shorter key.
					Texture text = new Texture(docBase, stringInstruction);
					TextureManager.getInstance().addTexture(bumpMapName, text);
				}
				eObj.getObject().setBumpmapped(true);
				eObj.getObject().setEnvmapped(true);
				eObj.getObject().setEnvmapDirection(3);
				eObj.getObject().setBumpmapTexture(bumpMapName);
				System.out.println("     Ok!");
			}
		}
		else if(op.substring(0, 2).equals("pa"))
		{
			System.out.println("Setting object dependency...");
			if (stringInstruction.equals("null"))
			{
				eObj.setParent("");
				System.out.println("No parent added");
			}
			else
			{
				// Parents are found by exact name in the world, so they must come from earlier
				// object lines.
				Object3D ob = ew.getObjectByName(stringInstruction);
				if ( ob != null )
				{
					eObj.getObject().addParent(ob);
					eObj.setParent(stringInstruction);
					System.out.println("Parent set to: "+stringInstruction+".");
				}
				else
				{
					eObj.setParent("");
					System.out.println("No parent added");
				}
			}
		}
		
		else if (op.substring(0, 2).equals("st"))
		{
			System.out.print("Applyign Mesh Strip: ");
			intInstruction = Integer.parseInt(stringInstruction);
			eObj.setStripped(intInstruction);
			if (intInstruction > 0)
			{
				eObj.getObject().compile();
				eObj.getObject().strip();
				System.out.println(" Object stripped");
			}
			else
			{
				System.out.println(" Object not stripped");
			}
		}
		else if(op.substring(0, 2).equals("ak"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Creating Animation with keyframes: "+intInstruction);
			AnimationData anim = new AnimationData(intInstruction);
			eObj.setAnimation(anim);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("sn"))
		{
			System.out.print("Creating sequence: "+stringInstruction);
			SequenceData sd = new SequenceData(stringInstruction);
			eObj.getAnimation().addSequence(sd);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("sp"))
		{
			floatInstruction = Float.parseFloat(stringInstruction);
			System.out.println("Setting sequence speed: "+floatInstruction);
			eObj.getAnimation().getLastSequence().setSpeed(floatInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("sf"))
		{
			if(!stringInstruction.equals("null"))
			{
				System.out.print("Adding keyframe mesh: "+stringInstruction);
				eObj.getAnimation().getLastSequence().addFrameName(stringInstruction);
				System.out.println("     Ok!");
			}
		}
		else if(op.substring(0, 2).equals("ac"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Setting clamping mode: "+intInstruction);
			eObj.getAnimation().setClampingMode(intInstruction);
			System.out.println("     Ok!");
		}
		else if(op.substring(0, 2).equals("ai"))
		{
			System.out.print("Trying to bind animation to object....");
			// Keyframe files are fetched relative to docBase, after the sn and sf tokens have
			// named them.
			animationFromURL(eObj.getObject(),eObj.getAnimation(),false, docBase);
			System.out.println("    Ok!");
		}
		else if(op.substring(0, 2).equals("as"))
		{
			intInstruction = Integer.parseInt(stringInstruction);
			System.out.print("Animation Strip: "+intInstruction);
			eObj.getAnimation().setStripped(intInstruction);
			if (intInstruction>0)
			{
				eObj.getObject().getAnimationSequence().strip();
				System.out.println("Animation stripped");
			}
			else
			{System.out.println("Animation not stripped");}
		}
		else if(op.substring(0, 2).equals("sh"))
		{
			System.out.println("Visibility: "+op.substring(0, 2));
			intInstruction = Integer.parseInt(stringInstruction);
			if(intInstruction == 1)
			{
				eObj.displayObject(true);
				eObj.getObject().setVisibility(true);
				System.out.println("Object Visible.");
			}
			else if(intInstruction == 0)
			{
				eObj.displayObject(false);
				eObj.getObject().setVisibility(false);
				System.out.println("Object Not Visible.");
			}
		}
	}
	
	
}
