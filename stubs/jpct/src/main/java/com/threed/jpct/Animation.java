/*
 * Stand-in for jPCT's Animation (the jPCT engine is served by no registry reached here): keyframe
 * meshes grouped in named sub-sequences, numbered from 1 (0 means all keyframes).
 */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Animation implements java.io.Serializable {

	public static final int LINEAR = 0;
	public static final int USE_WRAPPING = 0;
	public static final int USE_CLAMPING = 1;

	private final List<Mesh> keyFrames = new ArrayList<Mesh>();
	private final List<String> names = new ArrayList<String>();
	private final List<int[]> ranges = new ArrayList<int[]>();
	private int clampingMode = USE_WRAPPING;
	private int interpolationMethod = LINEAR;

	public Animation(int keyFrameCount) {
	}

	public void createSubSequence(String name) {
		names.add(name);
		ranges.add(new int[] {keyFrames.size(), keyFrames.size()});
	}

	public void addKeyFrame(Mesh mesh) {
		keyFrames.add(mesh);
		if (!ranges.isEmpty())
			ranges.get(ranges.size() - 1)[1] = keyFrames.size();
	}

	/** The number of the first sub-sequence with that name, or -1. */
	public int getSequence(String name) {
		return names.indexOf(name) < 0 ? -1 : names.indexOf(name) + 1;
	}

	public int getSequenceCount() {
		return names.size();
	}

	/** Sub-sequence 0 is the whole animation. */
	public String getName(int seq) {
		return seq == 0 ? "complete" : names.get(seq - 1);
	}

	/** The first keyframe of the sub-sequence and the one after its last. */
	public int[] getSequenceBorders(int seq) {
		return seq == 0 ? new int[] {0, keyFrames.size()} : ranges.get(seq - 1).clone();
	}

	/** Removes the sub-sequence and its keyframes. */
	public void remove(int seq) {
		int[] r = ranges.remove(seq - 1);
		names.remove(seq - 1);
		keyFrames.subList(r[0], r[1]).clear();
		for (int[] other : ranges)
			if (other[0] >= r[1]) {
				other[0] -= r[1] - r[0];
				other[1] -= r[1] - r[0];
			}
	}

	public Mesh[] getKeyFrames() {
		return keyFrames.toArray(new Mesh[0]);
	}

	public void setClampingMode(int mode) {
		clampingMode = mode;
	}

	public void setInterpolationMethod(int method) {
		interpolationMethod = method;
	}

	public void strip() {
	}

	/** The mesh at position index (0..1) of sub-sequence seq, between its two nearest keyframes. */
	Mesh meshAt(float index, int seq) {
		int start = 0, end = keyFrames.size();
		if (seq > 0 && seq <= ranges.size()) {
			start = ranges.get(seq - 1)[0];
			end = ranges.get(seq - 1)[1];
		}
		int n = end - start;
		if (n <= 0)
			return null;
		float pos = Math.max(0f, index) * n;
		int f0 = (int) Math.floor(pos);
		float t = pos - f0;
		if (clampingMode == USE_CLAMPING && f0 >= n - 1) {
			f0 = n - 1;
			t = 0;
		}
		Mesh a = keyFrames.get(start + f0 % n);
		Mesh b = keyFrames.get(start + (f0 + 1) % n);
		Mesh m = a.cloneMesh(false);
		if (b.vertexCount == a.vertexCount)
			for (int i = 0; i < m.vertexCount * 3; i++)
				m.coords[i] = a.coords[i] + (b.coords[i] - a.coords[i]) * t;
		return m;
	}
}
