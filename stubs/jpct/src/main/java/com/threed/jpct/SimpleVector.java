/*
 * Stand-in for jPCT's SimpleVector (the jPCT engine is served by no registry reached here).
 * Only the members that the editor and the desktop library call, with real arithmetic.
 */
package com.threed.jpct;

/**
 * Three-float vector: set, add, sub, scalarMul and the matrix methods change it in place, while
 * calcSub, calcCross and normalize return new vectors, normalize copying a zero vector unchanged;
 * rotate applies only the matrix's upper 3x3.
 */
public class SimpleVector implements java.io.Serializable {

	public static final SimpleVector ORIGIN = new SimpleVector(0, 0, 0);

	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public SimpleVector(double x, double y, double z) {
		this((float) x, (float) y, (float) z);
	}

	public SimpleVector(SimpleVector v) {
		this(v.x, v.y, v.z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void add(SimpleVector v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	public void sub(SimpleVector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}

	public SimpleVector calcSub(SimpleVector v) {
		return new SimpleVector(x - v.x, y - v.y, z - v.z);
	}

	public void scalarMul(float f) {
		x *= f;
		y *= f;
		z *= f;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public SimpleVector normalize() {
		float l = length();
		return l == 0 ? new SimpleVector(this) : new SimpleVector(x / l, y / l, z / l);
	}

	public SimpleVector calcCross(SimpleVector v) {
		return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	/** Row vector times matrix, translation row included. */
	public void matMul(Matrix m) {
		float[][] a = m.mat;
		float nx = x * a[0][0] + y * a[1][0] + z * a[2][0] + a[3][0];
		float ny = x * a[0][1] + y * a[1][1] + z * a[2][1] + a[3][1];
		float nz = x * a[0][2] + y * a[1][2] + z * a[2][2] + a[3][2];
		set(nx, ny, nz);
	}

	public void rotate(Matrix m) {
		float[][] a = m.mat;
		float nx = x * a[0][0] + y * a[1][0] + z * a[2][0];
		float ny = x * a[0][1] + y * a[1][1] + z * a[2][1];
		float nz = x * a[0][2] + y * a[1][2] + z * a[2][2];
		set(nx, ny, nz);
	}

	public void rotateY(float a) {
		Matrix m = new Matrix();
		m.rotateY(a);
		rotate(m);
	}

	public boolean equals(Object o) {
		if (!(o instanceof SimpleVector))
			return false;
		SimpleVector v = (SimpleVector) o;
		return v.x == x && v.y == y && v.z == z;
	}

	public int hashCode() {
		return Float.hashCode(x) * 31 * 31 + Float.hashCode(y) * 31 + Float.hashCode(z);
	}

	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
