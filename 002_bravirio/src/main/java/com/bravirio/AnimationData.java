package com.bravirio;

import java.util.Vector;

/**
 * Animation settings and the ordered list of named sequences for one object. Sequence positions
 * are the indices that Animator stores in EditorObject.sequence.
 */
public class AnimationData {
	
	private Vector<SequenceData> sequences;
	private int sequenceCount = 0;
	private int keyframesNumber;
	private int clampingMode;
	private int interpMethod;
	private int stripped = 0;
	
	protected AnimationData(int kf){
		keyframesNumber = kf;
		sequences = new Vector<SequenceData>(10);	
		clampingMode = 0; interpMethod = 0;
		stripped = 0;
	}
	
	//get keyframe, set keyframe
	protected int getKeyframeCount(){
		return keyframesNumber;
	}
	
	protected void setKeyframeCount(int i){
		keyframesNumber = i;
	}
	
	//clamp & interpolation setters and getters
	protected int getClampingMode(){
		return clampingMode;
	}
	
	protected void setClampingMode(int i){
		clampingMode = i;
	}	
	
	protected int getInterpMethod(){
		return interpMethod;
	}
	
	protected void setInterpMethod(int i){
		interpMethod = i;
	}
	
	//adds sequence to objects animation datasets
	protected void addSequence(SequenceData seq){
		// Inserts at position sequenceCount, which this method and removeSequence keep equal to the
		// vector's size.
		sequences.add(sequenceCount, seq);
		sequenceCount++;
	}
	
	//finds a sequence to add its frames to the object
	protected SequenceData findSequence(String name){
		// Matches by substring, so "walk" also finds "walk_fast", and the first match in list
		// order wins. If sequences exist but none matches, the result is null.
		SequenceData sd = new SequenceData(null);
		for (int i = 0; i < sequences.size(); i ++){
			if (sequences.get(i).getName().contains(name)){
				sd = sequences.get(i);
				break;
			}
			else {
				sd = null;
			}
		}
		return sd;
	}
	
	/**
	 * Needs an exact name match. Returns -1 when nothing matches.
	 */
	protected int findSequenceIndex(String name){
		int index = -1;
		for (int i = 0; i < sequences.size(); i ++){
			if (sequences.get(i).getName().equals(name)) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Vector.get throws for an index outside 0..size-1, including -1. Null is returned only for a
	 * stored null entry.
	 */
	protected SequenceData findSequence(int i){
		SequenceData sd = new SequenceData(null);
		if (sequences.get(i) != null) {
			sd = sequences.get(i);
		}
		else {
			sd = null;
		}
		return sd;
	}
	
	//gets number of animation sequences the object has
	protected int getSequenceCount(){
		return sequenceCount;
	}
	
	protected void removeSequence(int i){
		sequences.remove(i);
		sequenceCount--;
	}
	
	/**
	 * Copies the entries into a new array, so reordering the array leaves the vector unchanged.
	 */
	protected SequenceData [] getSequences(){
		SequenceData [] seqs = new SequenceData[sequences.size()];
		for (int i = 0; i < sequences.size(); i ++){
			seqs[i] = sequences.get(i);
		}
		return seqs;
	}
	
	/**
	 * Vector.lastElement throws NoSuchElementException when there are no sequences.
	 */
	protected SequenceData getLastSequence(){
		return sequences.lastElement();
	}
	
	protected int getStripped(){
		return stripped;
	}
	
	protected void setStripped(int s){
		stripped = s;
	}
}
