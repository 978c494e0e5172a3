/*
 * Stand-in for jPCT's Matrix (the jPCT engine is served by no registry reached here): a 4x4
 * matrix for row vectors, v' = v * M, with real arithmetic.
 */
package com.threed.jpct;

/**
 * A 4x4 matrix, identity when new; matMul sets this to this times m, and each rotate composes its
 * rotation on the right through it.
 */
public class Matrix implements java.io.Serializable {

	float[][] mat = new float[4][4];

	public Matrix() {
		setIdentity();
	}

	public Matrix(Matrix m) {
		setTo(m);
	}

	public void setIdentity() {
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				mat[i][j] = i == j ? 1 : 0;
	}

	public void setTo(Matrix m) {
		for (int i = 0; i < 4; i++)
			mat[i] = m.mat[i].clone();
	}

	public float get(int row, int col) {
		return mat[row][col];
	}

	public void set(int row, int col, float v) {
		mat[row][col] = v;
	}

	/** this = this * m */
	public void matMul(Matrix m) {
		float[][] r = new float[4][4];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					r[i][j] += mat[i][k] * m.mat[k][j];
		mat = r;
	}

	public Matrix cloneMatrix() {
		return new Matrix(this);
	}

	public void rotateX(float a) {
		Matrix r = new Matrix();
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		r.mat[1][1] = c;
		r.mat[1][2] = s;
		r.mat[2][1] = -s;
		r.mat[2][2] = c;
		matMul(r);
	}

	public void rotateY(float a) {
		Matrix r = new Matrix();
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		r.mat[0][0] = c;
		r.mat[0][2] = -s;
		r.mat[2][0] = s;
		r.mat[2][2] = c;
		matMul(r);
	}

	public void rotateZ(float a) {
		Matrix r = new Matrix();
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		r.mat[0][0] = c;
		r.mat[0][1] = s;
		r.mat[1][0] = -s;
		r.mat[1][1] = c;
		matMul(r);
	}
}
