package com.bravirio.ae;

import java.util.Vector;

/**
 * Animation settings and the ordered list of named sequences for one object, as
 * com.bravirio.AnimationData keeps them.
 */
public class AnimationData {

	private Vector<SequenceData> sequences;
	private int sequenceCount = 0;
	private int keyframesNumber;
	private int clampingMode;
	private int interpMethod;

	protected AnimationData(int kf) {
		keyframesNumber = kf;
		sequences = new Vector<SequenceData>(10);
		clampingMode = 0;
		interpMethod = 0;
	}

	protected int getKeyframeCount() {
		return keyframesNumber;
	}

	protected int getClampingMode() {
		return clampingMode;
	}

	protected void setClampingMode(int i) {
		clampingMode = i;
	}

	protected int getInterpMethod() {
		return interpMethod;
	}

	protected void addSequence(SequenceData seq) {
		sequences.add(sequenceCount, seq);
		sequenceCount++;
	}

	/**
	 * Vector.get throws for an index outside 0..size-1.
	 */
	protected SequenceData findSequence(int i) {
		return sequences.get(i);
	}

	protected int getSequenceCount() {
		return sequenceCount;
	}

	protected SequenceData[] getSequences() {
		return sequences.toArray(new SequenceData[0]);
	}

	/**
	 * Vector.lastElement throws NoSuchElementException when there are no sequences.
	 */
	protected SequenceData getLastSequence() {
		return sequences.lastElement();
	}
}
