/*
 * Stand-in for jPCT's Loader (the jPCT engine is served by no registry reached here). It reads
 * the given model file for real: OBJ text (v, vt, f; one object per o/g group), 3DS chunks (one
 * object per named mesh), MD2 (the first frame as the mesh, every frame as keyframes grouped by
 * name), and the files that this stand-in's DeSerializer writes. A missing file fails.
 */
package com.threed.jpct;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class Loader {

	private static boolean vertexOptimization = true;

	private Loader() {
	}

	/**
	 * The flag is stored here but nothing in this stub reads it, so loading gives the same result
	 * either way, unlike jPCT, where it controls vertex optimization during loading.
	 */
	public static void setVertexOptimization(boolean enabled) {
		vertexOptimization = enabled;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toByteArray();
	}

	private static byte[] readFile(String file) {
		try {
			return readAll(new FileInputStream(file));
		} catch (IOException e) {
			throw new RuntimeException("Unable to load file " + file + ": " + e.getMessage(), e);
		}
	}

	private static byte[] readURL(URL docBase, String file) {
		try {
			return readAll(new URL(docBase, file).openStream());
		} catch (IOException e) {
			throw new RuntimeException("Unable to load file " + file + ": " + e.getMessage(), e);
		}
	}

	// OBJ

	public static Object3D[] loadOBJ(String file, String mtlFile, float scale) {
		// The material file argument is ignored in this stub, so no texture or colour comes from
		// it, unlike jPCT, which reads the object's materials from that file.
		return parseOBJ(readFile(file), scale);
	}

	public static Object3D[] loadOBJ(URL docBase, String file, String mtlFile, float scale) {
		return parseOBJ(readURL(docBase, file), scale);
	}

	private static int index(String s, int size) {
		int i = Integer.parseInt(s);
		return i < 0 ? size + i : i - 1;
	}

	private static Object3D[] parseOBJ(byte[] data, float scale) {
		List<float[]> v = new ArrayList<float[]>();
		List<float[]> vt = new ArrayList<float[]>();
		List<Object3D> result = new ArrayList<Object3D>();
		Object3D current = new Object3D(0);
		String name = null;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new java.io.ByteArrayInputStream(data)))) {
			String line;
			while ((line = r.readLine()) != null) {
				String[] t = line.trim().split("\\s+");
				if (t[0].equals("v")) {
					v.add(new float[] {Float.parseFloat(t[1]) * scale, Float.parseFloat(t[2]) * scale, Float.parseFloat(t[3]) * scale});
				} else if (t[0].equals("vt")) {
					vt.add(new float[] {Float.parseFloat(t[1]), t.length > 2 ? Float.parseFloat(t[2]) : 0});
				} else if ((t[0].equals("o") || t[0].equals("g")) && t.length > 1) {
					if (current.getMesh().getVertexCount() > 0) {
						result.add(current);
						current = new Object3D(0);
					}
					name = t[1];
					current.setName(name);
				} else if (t[0].equals("f")) {
					int n = t.length - 1;
					int[] vi = new int[n];
					int[] ti = new int[n];
					for (int i = 0; i < n; i++) {
						String[] p = t[i + 1].split("/");
						vi[i] = index(p[0], v.size());
						ti[i] = p.length > 1 && !p[1].isEmpty() ? index(p[1], vt.size()) : -1;
					}
					for (int i = 1; i + 1 < n; i++)
						for (int k : new int[] {0, i, i + 1}) {
							float[] p = v.get(vi[k]);
							float[] uv = ti[k] >= 0 ? vt.get(ti[k]) : new float[2];
							current.getMesh().addVertex(p[0], p[1], p[2], uv[0], uv[1]);
						}
				}
			}
		} catch (IOException | RuntimeException e) {
			throw new RuntimeException("Invalid OBJ file: " + e.getMessage(), e);
		}
		if (current.getMesh().getVertexCount() > 0 || result.isEmpty())
			result.add(current);
		return result.toArray(new Object3D[0]);
	}

	// 3DS

	public static Object3D[] load3DS(String file, float scale) {
		return parse3DS(readFile(file), scale);
	}

	public static Object3D[] load3DS(URL docBase, String file, float scale) {
		return parse3DS(readURL(docBase, file), scale);
	}

	private static Object3D[] parse3DS(byte[] data, float scale) {
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		if (data.length < 6 || (b.getShort(0) & 0xFFFF) != 0x4D4D)
			throw new RuntimeException("Not a 3DS file");
		List<Object3D> result = new ArrayList<Object3D>();
		try {
			readChunks(b, 0, data.length, scale, result, new String[1], new float[3][][]);
		} catch (RuntimeException e) {
			throw new RuntimeException("Invalid 3DS file: " + e.getMessage(), e);
		}
		return result.toArray(new Object3D[0]);
	}

	/** mesh holds the current object's vertices [0], texture coordinates [1] and faces [2]. */
	private static void readChunks(ByteBuffer b, int start, int end, float scale, List<Object3D> out, String[] name,
			float[][][] mesh) {
		int pos = start;
		while (pos + 6 <= end) {
			int id = b.getShort(pos) & 0xFFFF;
			int len = b.getInt(pos + 2);
			int body = pos + 6;
			int next = Math.min(end, pos + len);
			if (len < 6)
				throw new RuntimeException("bad chunk length");
			if (id == 0x4D4D || id == 0x3D3D) {
				readChunks(b, body, next, scale, out, name, mesh);
			} else if (id == 0x4000) {
				StringBuilder s = new StringBuilder();
				int p = body;
				while (b.get(p) != 0)
					s.append((char) b.get(p++));
				name[0] = s.toString();
				readChunks(b, p + 1, next, scale, out, name, mesh);
			} else if (id == 0x4100) {
				mesh[0] = mesh[1] = mesh[2] = null;
				readChunks(b, body, next, scale, out, name, mesh);
				if (mesh[0] != null && mesh[2] != null)
					out.add(build3DS(name[0], mesh));
			} else if (id == 0x4110 || id == 0x4140) {
				int n = b.getShort(body) & 0xFFFF;
				int k = id == 0x4110 ? 3 : 2;
				float[][] a = new float[n][k];
				for (int i = 0; i < n; i++)
					for (int j = 0; j < k; j++)
						a[i][j] = b.getFloat(body + 2 + (i * k + j) * 4) * (id == 0x4110 ? scale : 1);
				mesh[id == 0x4110 ? 0 : 1] = a;
			} else if (id == 0x4120) {
				int n = b.getShort(body) & 0xFFFF;
				float[][] f = new float[n][3];
				for (int i = 0; i < n; i++)
					for (int j = 0; j < 3; j++)
						f[i][j] = b.getShort(body + 2 + i * 8 + j * 2) & 0xFFFF;
				mesh[2] = f;
			}
			pos = next;
		}
	}

	private static Object3D build3DS(String name, float[][][] mesh) {
		Object3D o = new Object3D(mesh[2].length);
		if (name != null)
			o.setName(name);
		for (float[] face : mesh[2])
			for (float fi : face) {
				float[] p = mesh[0][(int) fi];
				float[] uv = mesh[1] != null ? mesh[1][(int) fi] : new float[2];
				o.getMesh().addVertex(p[0], p[1], p[2], uv[0], uv[1]);
			}
		return o;
	}

	// MD2

	public static Object3D loadMD2(String file, float scale) {
		return parseMD2(readFile(file), scale);
	}

	public static Object3D loadMD2(URL docBase, String file, float scale) {
		return parseMD2(readURL(docBase, file), scale);
	}

	private static Object3D parseMD2(byte[] data, float scale) {
		ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		if (data.length < 68 || b.getInt(0) != 0x32504449 || b.getInt(4) != 8)
			throw new RuntimeException("Not an MD2 file");
		try {
			int skinW = Math.max(1, b.getInt(8)), skinH = Math.max(1, b.getInt(12)), frameSize = b.getInt(16);
			int numXYZ = b.getInt(24), numST = b.getInt(28), numTris = b.getInt(32), numFrames = b.getInt(40);
			int ofsST = b.getInt(48), ofsTris = b.getInt(52), ofsFrames = b.getInt(56);
			Animation anim = new Animation(numFrames);
			String lastName = null;
			Object3D obj = null;
			for (int f = 0; f < numFrames; f++) {
				int fo = ofsFrames + f * frameSize;
				StringBuilder s = new StringBuilder();
				for (int i = 0; i < 16 && b.get(fo + 24 + i) != 0; i++)
					s.append((char) b.get(fo + 24 + i));
				String seq = s.toString().replaceAll("[0-9]+$", "");
				Mesh m = new Mesh();
				for (int t = 0; t < numTris; t++)
					for (int k = 0; k < 3; k++) {
						int vi = b.getShort(ofsTris + t * 12 + k * 2) & 0xFFFF;
						int si = b.getShort(ofsTris + t * 12 + 6 + k * 2) & 0xFFFF;
						float[] p = new float[3];
						for (int a = 0; a < 3; a++)
							p[a] = ((b.get(fo + 40 + vi * 4 + a) & 0xFF) * b.getFloat(fo + a * 4) + b.getFloat(fo + 12 + a * 4)) * scale;
						float u = si < numST ? b.getShort(ofsST + si * 4) / (float) skinW : 0;
						float v = si < numST ? b.getShort(ofsST + si * 4 + 2) / (float) skinH : 0;
						m.addVertex(p[0], p[1], p[2], u, v);
					}
				if (!seq.equals(lastName)) {
					anim.createSubSequence(seq);
					lastName = seq;
				}
				anim.addKeyFrame(m);
				if (obj == null) {
					obj = new Object3D(numTris);
					obj.setMesh(m.cloneMesh(false));
				}
			}
			if (obj == null || numXYZ <= 0)
				throw new RuntimeException("no frames");
			obj.setAnimationSequence(anim);
			return obj;
		} catch (IndexOutOfBoundsException e) {
			throw new RuntimeException("Invalid MD2 file", e);
		}
	}

	// Serialized objects, as DeSerializer writes them

	public static Object3D loadSerializedObject(InputStream in) {
		try {
			DataInputStream d = new DataInputStream(in);
			// Only the format written by this stub's DeSerializer is read here, so a file
			// serialized by jPCT itself is not loaded by this stub.
			if (d.readInt() != DeSerializer.MAGIC)
				throw new RuntimeException("Not a serialized object");
			Object3D o = new Object3D(0);
			o.setName(d.readUTF());
			int n = d.readInt();
			for (int i = 0; i < n; i++)
				o.getMesh().addVertex(d.readFloat(), d.readFloat(), d.readFloat(), d.readFloat(), d.readFloat());
			return o;
		} catch (IOException e) {
			throw new RuntimeException("Unable to read serialized object: " + e.getMessage(), e);
		}
	}
}
