/*
 * Describes one named animation sequence: frame paths, frame names, a speed and a total. Animator
 * adds the speed to an object's animIndex on each update, so the default of 0.018 crosses 1.0 on
 * the 56th update.
 */
package com.bravirio.editor;

import java.util.Vector;

public class SequenceData {
	private Vector <String> framePaths;
	private Vector <String> frameNames;
	private String seqName;
	private float seqSpeed;
	private int total;
	
	public SequenceData (String n) {
		seqName = n;
		framePaths = new Vector <String>();
		frameNames = new Vector <String>();
		seqSpeed = 0.018f;
		total = 0;
	}
	
	public String getName () {
		return seqName;
	}
	
	public String getSeqName () {
		return seqName;
	}
	
	public void setName (String n) {
		seqName = n;
	}
	
	public float getSpeed () {
		return seqSpeed;
	}
	
	public void setSpeed (float s) {
		seqSpeed = s;
	}
	
	/**
	 * Appends, unlike setFramesName, which replaces the whole list.
	 */
	public void addFrameName (String s) {
		frameNames.add(s);
	}
	
	public void setFrames (String [] seq) {
		framePaths.clear();
		// Sizing to the array first lets set fill each slot; the previous contents are dropped.
		framePaths.setSize(seq.length);
		for (int i=0; i<seq.length; i++) {
			framePaths.set(i, seq[i]);
		}
	}

	public void setFramesName (String [] sNames) {
		frameNames.clear();
		frameNames.setSize(sNames.length);
		for (int i=0; i<sNames.length; i++) {
			frameNames.set(i, sNames[i]);
		}
	}
	
	public String [] getFrames () {
		// Returns null, not an empty array, when no frames are stored, so callers must check.
		if (framePaths.size() > 0) {
			String [] seq = new String [framePaths.size()];
			for (int i=0; i<framePaths.size(); i++)
				seq[i] = framePaths.get(i);
			return seq;		
		}
		return null;
	}
	
	public String [] getFrameNames () {
		if (frameNames.size() > 0) {
			String [] seq = new String [frameNames.size()];
			for (int i=0; i<frameNames.size(); i++)
				seq[i] = frameNames.get(i);
			return seq;		
		}
		return null;
	}
	
	public void setTotal (int n) {
		total = n;
	}

	public int getTotal () {
		return total;
	}
	
}
