/*
 * Stand-in for jPCT's Mesh (the jPCT engine is served by no registry reached here): the vertices
 * of an object's triangles, three a triangle, with their texture coordinates.
 */
package com.threed.jpct;

public class Mesh implements java.io.Serializable {

	float[] coords = new float[0];
	float[] uvs = new float[0];
	int vertexCount = 0;

	Mesh() {
	}

	void addVertex(float x, float y, float z, float u, float v) {
		if (coords.length < (vertexCount + 1) * 3) {
			coords = java.util.Arrays.copyOf(coords, Math.max(24, coords.length * 2));
			uvs = java.util.Arrays.copyOf(uvs, Math.max(16, uvs.length * 2));
		}
		coords[vertexCount * 3] = x;
		coords[vertexCount * 3 + 1] = y;
		coords[vertexCount * 3 + 2] = z;
		uvs[vertexCount * 2] = u;
		uvs[vertexCount * 2 + 1] = v;
		vertexCount++;
	}

	SimpleVector getVertex(int i) {
		return new SimpleVector(coords[i * 3], coords[i * 3 + 1], coords[i * 3 + 2]);
	}

	void setVertex(int i, SimpleVector v) {
		coords[i * 3] = v.x;
		coords[i * 3 + 1] = v.y;
		coords[i * 3 + 2] = v.z;
	}

	public int getVertexCount() {
		return vertexCount;
	}

	public int getTriangleCount() {
		return vertexCount / 3;
	}

	public Mesh cloneMesh(boolean compress) {
		Mesh m = new Mesh();
		m.coords = java.util.Arrays.copyOf(coords, vertexCount * 3);
		m.uvs = java.util.Arrays.copyOf(uvs, vertexCount * 2);
		m.vertexCount = vertexCount;
		return m;
	}

	/** Returns {minX, maxX, minY, maxY, minZ, maxZ}. */
	public float[] getBoundingBox() {
		float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
		for (int i = 0; i < vertexCount; i++)
			for (int a = 0; a < 3; a++) {
				b[a * 2] = Math.min(b[a * 2], coords[i * 3 + a]);
				b[a * 2 + 1] = Math.max(b[a * 2 + 1], coords[i * 3 + a]);
			}
		return b;
	}
}
