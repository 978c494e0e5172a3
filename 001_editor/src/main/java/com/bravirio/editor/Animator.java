/*
 * Drives keyframe playback for EditorObjects through static state. Play, PlayOnce and Stop pick
 * the entry whose Object3D name equals the given object's name, set its public animate, repeat,
 * sequence and animIndex fields, and store the vector for later frames. EnableAnimations, called
 * once per frame, then runs playAnimation, which advances each active entry by its sequence speed
 * and poses it with Object3D.animate. One of those three calls must come first, because
 * playAnimation reads the stored vector.
 */
package com.bravirio.editor;

import com.threed.jpct.Object3D;

import java.util.Vector;

/**
 * This class has all what it is necessary to animate an object.
 * It acts as an intermediary between the user and Object3D.animate().
 */

public final class Animator {
	private static float ind = 0.0f;
	private static boolean animate = false;
	private static boolean repeat = true;
	private static int animationIndex = 0;
	private static float animationSpeed = 0.018f;
	private static Object3D animatedObject;
	private static Vector <EditorObject> animatedObjects;
	private static float currentFrameTime = 0.0f;
	private static float lastFrameTime = 0.0f; 	
	private static float deltaTime = 0.0f;
	
	public static void EnableAnimations () {
		currentFrameTime = System.currentTimeMillis();
		deltaTime = currentFrameTime - lastFrameTime;
		
		playAnimation();
		Animator.lastFrameTime = currentFrameTime;
	}
	
	public static void playAnimation () {
		for (int i=0; i<animatedObjects.size(); i++) {
			if (animatedObjects.get(i).animate && animatedObjects.get(i).repeat) {
				// sequence is 1-based, and animate is only set when it is at least 1, so sequence
				// - 1 is the 0-based position in the AnimationData list.
				animatedObjects.get(i).animIndex += animatedObjects.get(i).getAnimation().findSequence(animatedObjects.get(i).sequence-1).getSpeed();
				// Looping wraps by subtracting 1: at speed 0.018, an index of 0.99 becomes 1.008
				// and then 0.008.
				if (animatedObjects.get(i).animIndex > 1.0f)
					animatedObjects.get(i).animIndex -= 1.0f;
				animatedObjects.get(i).getObject().animate(animatedObjects.get(i).animIndex, animatedObjects.get(i).sequence);
			}
			else if (animatedObjects.get(i).animate && !animatedObjects.get(i).repeat) {
				animatedObjects.get(i).animIndex += animatedObjects.get(i).getAnimation().findSequence(animatedObjects.get(i).sequence-1).getSpeed();
				// One-shot playback clears the flag once the index passes 1.0, but the line below
				// still poses that last frame.
				if (animatedObjects.get(i).animIndex > 1.0f) {
					animatedObjects.get(i).animate = false;
				}
				animatedObjects.get(i).getObject().animate(animatedObjects.get(i).animIndex, animatedObjects.get(i).sequence);
			}
		}
	}
	
	
	/**
	 * Drives the single animatedObject, the one PlayOnce last matched, with the shared
	 * animationSpeed. animate is cleared once ind passes 1.0, and that frame is still posed.
	 */
	public static void playAnimationOnce() {
		ind += animationSpeed;
		if(ind > 1.0f) {
			animate = false;
		}
		
		animatedObject.animate(ind, animationIndex);
	}
	
	public static void Play (Object3D obj, String sequence, Vector <EditorObject> objects) {
		animatedObjects = objects;
		for (int i=0; i<objects.size(); i++) {
			if (objects.get(i).getObject().getName().equals(obj.getName())) {
				objects.get(i).sequence = objects.get(i).getAnimation().findSequenceIndex(sequence);
				// Play always restarts from the beginning of the sequence, even if the object was
				// in the middle of playing.
				objects.get(i).animIndex = 0.0f;
				// A name the model lacks gives -1, and nothing is played.
				objects.get(i).animate = objects.get(i).sequence > 0;
				objects.get(i).repeat = true; 
				break;
			}
		}
	}
	
	public static void PlayOnce (Object3D obj, String sequence, Vector <EditorObject> objects) {
		animatedObjects = objects;
		for (int i=0; i<objects.size(); i++) {
			if (objects.get(i).getObject().getName().equals(obj.getName())){
				objects.get(i).sequence = objects.get(i).getAnimation().findSequenceIndex(sequence);
				objects.get(i).animIndex = 0.0f;
				objects.get(i).animate = objects.get(i).sequence > 0;
				objects.get(i).repeat = false; 
				animatedObject = obj;
				break;
			}
		}
	}

	
	/**
	 * Stop only clears the flag: sequence and animIndex keep their values, and a later Play resets
	 * animIndex to 0.
	 */
	public static void Stop (Object3D obj, Vector <EditorObject> objects) {
		animatedObjects = objects;
		for (int i=0; i<objects.size(); i++) {
			if (objects.get(i).getObject().getName().equals(obj.getName())) {
				objects.get(i).animate = false;
				break;
			}
		}
	}
}
