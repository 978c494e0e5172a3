/*
 * Describes one named animation sequence of an AnimationData: frame paths, frame names, playback
 * speed and a stored total. For 3ds objects, Animator adds getSpeed to the object's animIndex on
 * each tick. With the default 0.018, animIndex first passes 1 on the 56th tick, where it wraps or
 * stops.
 */
package com.bravirio;

import java.util.Vector;

public class SequenceData {

	private Vector<String> framePaths;
	private Vector<String> frameNames;
	private String seqName;
	private float seqSpeed;
	private int total;
	
	protected SequenceData(String n){
		seqName = n;
		framePaths = new Vector<String>();
		frameNames = new Vector<String>();
		seqSpeed = 0.018f;
		total = 0;
	}
	
	//get name
	protected String getName(){
		return seqName;
	}
	
	protected String getSeqName(){
		return seqName;
	}
	
	protected void setName(String n){
		seqName = n;
	}
	
	//get/set speed
	protected float getSpeed(){
		return seqSpeed;
	}
	
	protected void setSpeed(float s){
		seqSpeed = s;
	}
	
	/**
	 * Appends one name, whereas setFramesName replaces the whole list.
	 */
	protected void addFrameName (String s){
		frameNames.add(s);
	}
	
	//add frames path
	protected void setFrames(String [] seq){
		// Clears the vector, then sizes it to seq.length, which fills it with nulls, then sets
		// each slot. The result matches seq in length and order.
		framePaths.clear();
		framePaths.setSize(seq.length);
		for (int i =0; i < seq.length; i ++){
			framePaths.set(i, seq[i]);
		}
	}
	
	//add frames name
	protected void setFramesName(String [] sNames){
		frameNames.clear();
		frameNames.setSize(sNames.length);
		for (int i =0; i < sNames.length; i ++){
			frameNames.set(i, sNames[i]);
		}
	}
	
	//get frames path
	protected String [] getFrames(){
		// Returns null rather than an empty array when there are no frames, so callers must check
		// for null.
		if (framePaths.size() > 0){
			String [] seq = new String[framePaths.size()];
			for (int i = 0; i < framePaths.size(); i ++){
				seq[i] = framePaths.get(i);
			}
			return seq;
		}
		else
			return null;
	}
	
	//get frames name
	protected String [] getFrameNames(){
		if (frameNames.size() > 0){
			String [] seq = new String[frameNames.size()];
			for (int i = 0; i < frameNames.size(); i ++){
				seq[i] = frameNames.get(i);
			}
			return seq;
		}
		else
			return null;
	}
	
	/**
	 * Only stored and returned; nothing here ties it to the number of frames.
	 */
	protected void setTotal(int n){
		total = n;
	}
	
	protected int getTotal(){
		return total;
	}
}
