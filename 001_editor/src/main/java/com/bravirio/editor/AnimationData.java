/*
 * Keeps a model's animation sequences in insertion order, along with its keyframe count and
 * integer clamping, interpolation and stripped settings. Sequences are found by a substring of
 * their name or by position. Animator turns a name into a 1-based number with findSequenceIndex,
 * then reads that sequence's speed back through findSequence(number - 1).
 */
package com.bravirio.editor;

import java.util.Vector;

public class AnimationData {
    public Vector<SequenceData> sequences;
	/**
	 * Matches sequences.size() only while sequences are added and removed through addSequence and
	 * removeSequence. addSequence inserts at this index, so a count above the size makes
	 * Vector.add throw.
	 */
	private int sequenceCount;
	private int keyframesNumber;
	private int clampingMode;
	private int interpMethod;
	private int stripped;
	
	public AnimationData (int kf) {
		sequenceCount = 0;
		keyframesNumber = kf;
		sequences = new Vector<SequenceData>(10);
		clampingMode = 0;
		interpMethod = 0;
		stripped = 0;
	}
	
	public int getKeyframeCount () {
		return keyframesNumber;
	}
	
	public void setKeyframeCount (int i) {
		keyframesNumber = i;
	}
	
	public int getClampingMode () {
		return clampingMode;
	}
	
	public void setClampingMode (int i) {
		clampingMode = i;
	}
	
	public int getInterpMethod () {
		return interpMethod;
	}

	public void setInterpMethod (int i) {
		interpMethod = i;
	}
	
	public void addSequence (SequenceData seq) {
		sequences.add(sequenceCount, seq);
		sequenceCount++;
	}
	
	/**
	 * Returns the first sequence whose name contains the text, so "run" matches "runFast". It
	 * returns null when no name matches, but an empty list returns the unnamed placeholder made
	 * here.
	 */
	public SequenceData findSequence (String name) {
		SequenceData sd = new SequenceData (null);
		for (int i=0; i<sequences.size(); i++) {
			if (sequences.get(i).getName().contains(name)) {
				sd = sequences.get(i);
				break;
			}
			else
				sd = null;
		}
		return sd;		
	}
	
	public int findSequenceIndex (String name) {
		int index = -1;
		for (int i=0; i<sequences.size(); i++) {
			if (sequences.get(i).getName().contains(name)) {
				// Numbered from 1, as jPCT numbers sub-sequences; 0 is the whole animation.
				index = i + 1;
				break;
			}
		}
		return index;
	}
	
	public SequenceData findSequence (int i) {
		SequenceData sd = new SequenceData (null);
		if (sequences.get(i) != null)
			sd = sequences.get(i);
		else
			sd = null;
		
		return sd;
	}
	
	public int getSequenceCount () {
		return sequenceCount;
	}
	
	public void removeSequence (int i) {
		sequences.remove(i);
		sequenceCount--;
	}
	
	public SequenceData [] getSequences () {
		SequenceData seqs [] = new SequenceData [sequences.size()];
		
		for (int i=0; i<sequences.size(); i++)
			seqs[i] = sequences.get(i);
			
		return seqs;
	}
	
	public SequenceData getLastSequence () {
		return sequences.lastElement();
	}
	
	public int getStripped () {
		return stripped;
	}
	
	public void setStripped (int s) {
		stripped = s;
	}
}
