/*
 * Stand-in for jPCT's Camera (the jPCT engine is served by no registry reached here): a position
 * and a back matrix that turns world space into camera space (camera = (world - position) * back),
 * with jPCT's axes: x right, y down, z into the screen.
 */
package com.threed.jpct;

public class Camera implements java.io.Serializable {

	public static final int CAMERA_MOVEIN = 1;
	public static final int CAMERA_MOVEOUT = 2;
	public static final int CAMERA_MOVEDOWN = 3;
	public static final int CAMERA_MOVEUP = 4;
	public static final int CAMERA_MOVELEFT = 5;
	public static final int CAMERA_MOVERIGHT = 6;

	private SimpleVector position = new SimpleVector();
	private Matrix back = new Matrix();
	private float fov = 1.25f;

	public SimpleVector getPosition() {
		return new SimpleVector(position);
	}

	public void setPosition(SimpleVector p) {
		position = new SimpleVector(p);
	}

	public void setPosition(float x, float y, float z) {
		position = new SimpleVector(x, y, z);
	}

	private SimpleVector axis(int col) {
		return new SimpleVector(back.get(0, col), back.get(1, col), back.get(2, col));
	}

	public SimpleVector getDirection() {
		return axis(2);
	}

	public SimpleVector getXAxis() {
		return axis(0);
	}

	public SimpleVector getYAxis() {
		return axis(1);
	}

	public Matrix getBack() {
		return back;
	}

	public float getFOV() {
		return fov;
	}

	/** Turns the camera so that it looks at the point, keeping y down. */
	public void lookAt(SimpleVector target) {
		SimpleVector z = target.calcSub(position).normalize();
		SimpleVector x = new SimpleVector(0, 1, 0).calcCross(z);
		x = x.length() < 1e-6f ? new SimpleVector(1, 0, 0) : x.normalize();
		SimpleVector y = z.calcCross(x).normalize();
		Matrix m = new Matrix();
		SimpleVector[] axes = {x, y, z};
		for (int c = 0; c < 3; c++) {
			m.set(0, c, axes[c].x);
			m.set(1, c, axes[c].y);
			m.set(2, c, axes[c].z);
		}
		back = m;
	}

	public void moveCamera(SimpleVector dir, float speed) {
		SimpleVector d = new SimpleVector(dir);
		d.scalarMul(speed);
		position.add(d);
	}

	public void moveCamera(int mode, float speed) {
		SimpleVector d = mode == CAMERA_MOVEIN || mode == CAMERA_MOVEOUT ? getDirection()
				: mode == CAMERA_MOVEUP || mode == CAMERA_MOVEDOWN ? getYAxis() : getXAxis();
		boolean negative = mode == CAMERA_MOVEOUT || mode == CAMERA_MOVEUP || mode == CAMERA_MOVELEFT;
		moveCamera(d, negative ? -speed : speed);
	}

	/** Turns the camera about its own x axis. */
	public void rotateCameraX(float a) {
		Matrix r = new Matrix();
		r.rotateX(a);
		back.matMul(r);
	}

	/** Turns the camera about its own y axis. */
	public void rotateCameraY(float a) {
		Matrix r = new Matrix();
		r.rotateY(a);
		back.matMul(r);
	}

	/** Turns the camera about the world's y axis. */
	public void rotateY(float a) {
		Matrix r = new Matrix();
		r.rotateY(a);
		r.matMul(back);
		back = r;
	}
}
