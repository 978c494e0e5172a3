package com.bravirio.ae;

import java.util.Vector;

/**
 * Frame names and playback speed for one named animation sequence, as com.bravirio.SequenceData
 * keeps them.
 */
public class SequenceData {

	private Vector<String> frameNames;
	private String seqName;
	private float seqSpeed;

	protected SequenceData(String n) {
		seqName = n;
		frameNames = new Vector<String>();
		seqSpeed = 0.018f;
	}

	protected String getName() {
		return seqName;
	}

	protected void setSpeed(float s) {
		seqSpeed = s;
	}

	protected void addFrameName(String s) {
		frameNames.add(s);
	}

	/**
	 * Returns null, not an empty array, when there are no frames.
	 */
	protected String[] getFrameNames() {
		return frameNames.isEmpty() ? null : frameNames.toArray(new String[0]);
	}
}
