package com.bravirio;

import com.threed.jpct.Object3D;

import java.util.Vector;

/**
 * All state is static and shared. Play, PlayOnce and Stop replace the object list, and every
 * EnableAnimations call then advances each animating object by one step.
 */
public final class Animator {
	
	/** Holds all the animated objects */
	private static Vector<EditorObject> animatedObjects;
	/** Speed of animation. This can also be set by the developer **/
	private static float defaultSpeed = 0.018f;
	
	/**
	 * Updates all animated objects, playing their animation.
	 **/
	public static void EnableAnimations(){
		// Until Play, PlayOnce or Stop has supplied the list, animatedObjects is null, and each
		// call only prints the message from playAnimation.
		try{
			playAnimation();
		} catch (Exception e){}
	}
	
	/**  Plays the animation **/
	private static void playAnimation() {
		// One exception ends the loop for this call, so objects after the failing one are not
		// advanced or drawn until the next call.
		try {
			//goes through all animated objects
			for (int i = 0; i < animatedObjects.size(); i ++){
				//checks the boolean to see if the developer wants to play the animation
				if (animatedObjects.get(i).animate && animatedObjects.get(i).repeat){
					//if the animation is of a 3ds object
					if (animatedObjects.get(i).getType() == EditorObject.TYPE_3DS){
						// 3ds objects advance by their own sequence speed. Play leaves an object
						// whose sequence name it did not find stopped, so the lookup has a sequence.
						animatedObjects.get(i).animIndex += animatedObjects.get(i)
						.getAnimation().findSequence(animatedObjects.get(i).
								sequence).getSpeed();
					}
					//if the animation is of a md2 object
					else if (animatedObjects.get(i).getType() == EditorObject.TYPE_MD2){
						// MD2 objects share defaultSpeed. Next, a value above 1 wraps by
						// subtracting 1, which keeps the overshoot: 0.99 + 0.018 = 1.008 becomes
						// 0.008.
						animatedObjects.get(i).animIndex += defaultSpeed;
					}
					
					//if the animation has got to the end, sets it back to the beginning
					//i.e. keyframe 0
					if (animatedObjects.get(i).animIndex > 1)
						animatedObjects.get(i).animIndex -= 1;
					
					//updates the animation with jpct
					//if animation is for 3ds objects, adds 1 because 0 is used for a static object
					if (animatedObjects.get(i).getType() == EditorObject.TYPE_3DS)
						animatedObjects.get(i).getObject().animate(animatedObjects.get(i).animIndex, 
						animatedObjects.get(i).sequence + 1);
					else if (animatedObjects.get(i).getType() == EditorObject.TYPE_MD2)
						animatedObjects.get(i).getObject().animate(animatedObjects.get(i).animIndex, 
								animatedObjects.get(i).sequence);
				}
				//plays animation once
				else if (animatedObjects.get(i).animate && !animatedObjects.get(i).repeat){
					//if the animation is of a 3ds object
					if (animatedObjects.get(i).getType() == EditorObject.TYPE_3DS){
						// Same advance as the repeating branch, but once the index passes 1 it is
						// not wrapped. That index is still passed to jPCT on this call, and the
						// object is skipped from the next call on.
						animatedObjects.get(i).animIndex += animatedObjects.get(i)
						.getAnimation().findSequence(animatedObjects.get(i).
								sequence).getSpeed();
					}
					//if the animation is of a md2 object
					else if (animatedObjects.get(i).getType() == EditorObject.TYPE_MD2){
						animatedObjects.get(i).animIndex += defaultSpeed;
					}
					
					//if the animation has got to the end, stops the animation
					if (animatedObjects.get(i).animIndex > 1)
						animatedObjects.get(i).animate = false;
	
					//updates the animation with jpct
					//if animation is for 3ds objects, adds 1 because 0 is used for a static object
					if (animatedObjects.get(i).getType() == EditorObject.TYPE_3DS)
						animatedObjects.get(i).getObject().animate(animatedObjects.get(i).animIndex, 
						animatedObjects.get(i).sequence + 1);
					else if (animatedObjects.get(i).getType() == EditorObject.TYPE_MD2)
						animatedObjects.get(i).getObject().animate(animatedObjects.get(i).animIndex, 
								animatedObjects.get(i).sequence);
				}	
			}	
		} catch (Exception ex) {
			// A null list, null object or bad sequence index all end up here.
			System.out.println ("Error playing animation. Ensure you are calling the correct object name and sequence");
		}
	}
	
	public static void Play(Object3D obj, String sequence, Vector<EditorObject> objects){
		try {
			//gets all the animated objects from the main program
			animatedObjects = objects;
			
			//goes through all animated objects until the objects name matches the one input
			for (int i = 0; i < objects.size(); i++){
			    // Objects are matched by jPCT object name. A null obj, or an entry with no
			    // Object3D, throws and prints the message below.
			    if (objects.get(i).getObject().getName().equals(obj.getName())){
			    	//if the objects animation is of a 3ds object 
			    	if (objects.get(i).getType() == EditorObject.TYPE_3DS) 
			    		//grabs the objects current sequence
			    		objects.get(i).sequence = (objects.get(i).getAnimation().findSequenceIndex(sequence));
			    	//if the objects animation is of a md2 object
			    	else if (objects.get(i).getType() == EditorObject.TYPE_MD2)
			    		//grabs the objects current sequence
			    		objects.get(i).sequence = objects.get(i).getObject().getAnimationSequence().getSequence(sequence);
			    	
			    	//resets the objects keyframe (0 = start of animation)
			    	objects.get(i).animIndex = 0;
			    	//turns on the animation for the object, if the sequence was found (-1 if not)
			    	objects.get(i).animate = objects.get(i).sequence >= 0;
			    	//turns on the repeat boolean so the animation repeats once it has finished
			    	objects.get(i).repeat = true;
			    	// Only the first object with a matching name is started, and objects sharing
			    	// that name are left as they are.
			    	return;
			    }
			} 
		} catch (Exception e){
			System.out.println("Animation not found! Check the object name and sequence name are correct");
		}
	}
	
	/**
	 * Same lookup as Play, except repeat is false, so playAnimation stops the object after one
	 * pass.
	 */
	public static void PlayOnce(Object3D obj, String sequence, Vector<EditorObject> objects){
		try {
			//gets all the animated objects from the main program
			animatedObjects = objects;
			
			//goes through all animated objects until the objects name matches the one input
			for (int i = 0; i < objects.size(); i++){
			    if (objects.get(i).getObject().getName().equals(obj.getName())){
			    	//if the objects animation is of a 3ds object 
			    	if (objects.get(i).getType() == EditorObject.TYPE_3DS) 
			    		//grabs the objects current sequence
			    		objects.get(i).sequence = (objects.get(i).getAnimation().findSequenceIndex(sequence));
			    	//if the objects animation is of a md2 object
			    	else if (objects.get(i).getType() == EditorObject.TYPE_MD2)
			    		//grabs the objects current sequence
			    		objects.get(i).sequence = objects.get(i).getObject().getAnimationSequence().getSequence(sequence);
			    	
			    	//resets the objects keyframe (0 = start of animation)
			    	objects.get(i).animIndex = 0;
			    	//turns on the animation for the object, if the sequence was found (-1 if not)
			    	objects.get(i).animate = objects.get(i).sequence >= 0;
			    	//turns off the repeat boolean so the animation only plays once
			    	objects.get(i).repeat = false;
			    	return;
			    }
			}	 
		} catch (Exception e){
			System.out.println("Animation not found! Check the object name and sequence name are correct");
		}
	}
	
	public static void Stop(Object3D obj, Vector<EditorObject> objects){
		try {
			//gets all the animated objects from the main program
			animatedObjects = objects;
			
			//goes through all animated objects until the objects name matches the one input
			for (int i = 0; i < objects.size(); i++){
				// Matches by name the same way Play does.
				if (objects.get(i).getObject().getName().equals(obj.getName())){
					//resets the objects keyframe (0 = start of animation)
					objects.get(i).animIndex = 0;
					//turns off the animation for the object
					objects.get(i).animate = false;
					//sends jpct the objects animation information
					//the 0 at the end forces the object animation to index 0
					objects.get(i).getObject().animate(0, 0);
					return;
				}
			}	 
		} catch (Exception e){
			System.out.println("Animation not found! Check the object name and sequence name are correct");
		}
	}
	
	/**
	 * Sets the speed the animations play at
	 */
	public static void setSpeed(float s){
		// Affects only MD2 objects. 3ds objects use the speed stored in each SequenceData.
		defaultSpeed = s;
	}


}
