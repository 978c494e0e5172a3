/*
 * Stand-in for jPCT's Interact2D (the jPCT engine is served by no registry reached here): the
 * perspective projection of a world point onto the frame buffer.
 */
package com.threed.jpct;

public final class Interact2D {

	private Interact2D() {
	}

	/** The screen position of the point, or null when it lies behind the camera. */
	public static SimpleVector project3D2D(Camera camera, FrameBuffer buffer, SimpleVector point) {
		SimpleVector v = point.calcSub(camera.getPosition());
		v.rotate(camera.getBack());
		if (v.z <= 0)
			return null;
		float f = buffer.getWidth() / camera.getFOV();
		return new SimpleVector(buffer.getWidth() / 2f + v.x / v.z * f, buffer.getHeight() / 2f + v.y / v.z * f, v.z);
	}
}
