/*
 * Stand-in for jPCT's Object3D (the jPCT engine is served by no registry reached here). It keeps
 * the object's real state (mesh, name, id, translation, rotation, scale, visibility, texture,
 * colour, parents, animation) and does the transform arithmetic; it renders nothing.
 */
package com.threed.jpct;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class Object3D implements java.io.Serializable {

	public static final int COLLISION_CHECK_NONE = 0;
	public static final int COLLISION_CHECK_OTHERS = 1;
	public static final int COLLISION_CHECK_SELF = 2;
	public static final int LIGHTING_ALL_ENABLED = 0;
	public static final int LIGHTING_NO_LIGHTS = 1;

	private static int nextID = 0;

	private final int id;
	private String name;
	Mesh mesh = new Mesh();
	private Matrix rotation = new Matrix();
	private SimpleVector translation = new SimpleVector();
	private SimpleVector center = new SimpleVector();
	private float scale = 1f;
	private boolean visible = true;
	private String texture;
	private Color additionalColor = Color.BLACK;
	private int transparency = -1;
	private boolean culling = true;
	private boolean specular = false;
	private int collisionMode = COLLISION_CHECK_NONE;
	private boolean bumpmapped, envmapped;
	private int envmapDirection;
	private String bumpmapTexture;
	private final List<Object3D> parents = new ArrayList<Object3D>();
	private Animation animation;
	private int lighting = LIGHTING_ALL_ENABLED;

	public Object3D(int maxTriangles) {
		// The maxTriangles argument is ignored here and the mesh grows as vertices are added,
		// unlike jPCT, which sizes the object for that many triangles.
		id = nextID++;
		name = "object" + id;
	}

	/** A copy with its own mesh and transformation and a new id. */
	public Object3D(Object3D obj) {
		this(0);
		mesh = obj.mesh.cloneMesh(false);
		rotation = obj.rotation.cloneMatrix();
		translation = new SimpleVector(obj.translation);
		center = new SimpleVector(obj.center);
		scale = obj.scale;
		visible = obj.visible;
		texture = obj.texture;
		additionalColor = obj.additionalColor;
		transparency = obj.transparency;
		culling = obj.culling;
		specular = obj.specular;
		collisionMode = obj.collisionMode;
		animation = obj.animation;
	}

	public Object3D cloneObject() {
		return new Object3D(this);
	}

	public int addTriangle(SimpleVector v1, float u1, float w1, SimpleVector v2, float u2, float w2,
			SimpleVector v3, float u3, float w3) {
		mesh.addVertex(v1.x, v1.y, v1.z, u1, w1);
		mesh.addVertex(v2.x, v2.y, v2.z, u2, w2);
		mesh.addVertex(v3.x, v3.y, v3.z, u3, w3);
		return mesh.getTriangleCount() - 1;
	}

	public static Object3D mergeObjects(Object3D first, Object3D second) {
		Object3D o = new Object3D(0);
		o.mesh = first.mesh.cloneMesh(false);
		for (int i = 0; i < second.mesh.vertexCount; i++)
			o.mesh.addVertex(second.mesh.coords[i * 3], second.mesh.coords[i * 3 + 1],
					second.mesh.coords[i * 3 + 2], second.mesh.uvs[i * 2], second.mesh.uvs[i * 2 + 1]);
		return o;
	}

	public Mesh getMesh() {
		return mesh;
	}

	public void setMesh(Mesh m) {
		mesh = m;
	}

	public int getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String n) {
		name = n;
	}

	/**
	 * Empty in this stub, unlike jPCT, where build prepares the object for rendering, including
	 * its normals and bounding box.
	 */
	public void build() {
	}

	/**
	 * Empty in this stub, unlike jPCT, which computes the vertex normals; no normals are kept
	 * here.
	 */
	public void calcNormals() {
	}

	/**
	 * Empty in this stub, unlike jPCT, which computes the object's bounding box;
	 * Mesh.getBoundingBox computes one on demand instead.
	 */
	public void calcBoundingBox() {
	}

	public void compile() {
	}

	/**
	 * Empty in this stub, unlike jPCT, which frees object data that is no longer needed after
	 * building.
	 */
	public void strip() {
	}

	public void setCenter(SimpleVector c) {
		center = new SimpleVector(c);
	}

	public void rotateX(float a) {
		rotation.rotateX(a);
	}

	public void rotateY(float a) {
		rotation.rotateY(a);
	}

	public void rotateZ(float a) {
		rotation.rotateZ(a);
	}

	public void setRotationMatrix(Matrix m) {
		rotation = m;
	}

	public void clearRotation() {
		rotation.setIdentity();
	}

	/** Bakes the current rotation, about the center, into the mesh. */
	public void rotateMesh() {
		for (int i = 0; i < mesh.vertexCount; i++) {
			SimpleVector v = mesh.getVertex(i);
			v.sub(center);
			v.rotate(rotation);
			v.add(center);
			mesh.setVertex(i, v);
		}
	}

	public void translate(float x, float y, float z) {
		translation.add(new SimpleVector(x, y, z));
	}

	public void translate(SimpleVector v) {
		translation.add(v);
	}

	public SimpleVector getTranslation() {
		return new SimpleVector(translation);
	}

	public void clearTranslation() {
		translation.set(0, 0, 0);
	}

	public void scale(float f) {
		scale *= f;
	}

	public void setScale(float f) {
		scale = f;
	}

	public float getScale() {
		return scale;
	}

	/** Rotation and scale about the center, then the translation, then each parent's. */
	public Matrix getWorldTransformation() {
		Matrix m = new Matrix();
		m.set(3, 0, -center.x);
		m.set(3, 1, -center.y);
		m.set(3, 2, -center.z);
		m.matMul(rotation);
		Matrix t = new Matrix();
		for (int i = 0; i < 3; i++)
			t.set(i, i, scale);
		t.set(3, 0, center.x + translation.x);
		t.set(3, 1, center.y + translation.y);
		t.set(3, 2, center.z + translation.z);
		m.matMul(t);
		for (Object3D p : parents)
			m.matMul(p.getWorldTransformation());
		return m;
	}

	public SimpleVector getTransformedCenter() {
		SimpleVector v = new SimpleVector(center);
		v.matMul(getWorldTransformation());
		return v;
	}

	public void addParent(Object3D parent) {
		parents.add(parent);
	}

	public void removeParent(Object3D parent) {
		parents.remove(parent);
	}

	public Object3D[] getParents() {
		return parents.toArray(new Object3D[0]);
	}

	public void setVisibility(boolean v) {
		visible = v;
	}

	public boolean getVisibility() {
		return visible;
	}

	public void setTexture(String name) {
		texture = name;
	}

	/** Not in jPCT's own API: the name of the texture set last, for callers that read it back. */
	public String getTextureName() {
		return texture;
	}

	public void setAdditionalColor(Color c) {
		additionalColor = c;
	}

	public Color getAdditionalColor() {
		return additionalColor;
	}

	public void setTransparency(int t) {
		transparency = t;
	}

	public int getTransparency() {
		return transparency;
	}

	public void setCulling(boolean c) {
		culling = c;
	}

	public boolean getCulling() {
		return culling;
	}

	public void setSpecularLighting(boolean s) {
		specular = s;
	}

	public void setLighting(int mode) {
		lighting = mode;
	}

	public int getLighting() {
		return lighting;
	}

	public void setCollisionMode(int mode) {
		collisionMode = mode;
	}

	public void setBumpmapped(boolean b) {
		bumpmapped = b;
	}

	public void setEnvmapped(boolean e) {
		envmapped = e;
	}

	public void setEnvmapDirection(int d) {
		envmapDirection = d;
	}

	public void setBumpmapTexture(String name) {
		bumpmapTexture = name;
	}

	public void setAnimationSequence(Animation a) {
		animation = a;
	}

	public void clearAnimation() {
		animation = null;
	}

	public Animation getAnimationSequence() {
		return animation;
	}

	/** Sets the mesh to the keyframe mix at index (0..1) of sub-sequence seq (0 = all). */
	public void animate(float index, int seq) {
		if (animation != null) {
			Mesh m = animation.meshAt(index, seq);
			if (m != null)
				mesh = m;
		}
	}
}
