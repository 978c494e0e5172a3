/*
 * Stand-in for jPCT's DeSerializer (the jPCT engine is served by no registry reached here): it
 * writes an object's name and mesh in this stand-in's own format, which Loader.loadSerializedObject
 * reads back.
 */
package com.threed.jpct;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DeSerializer {

	static final int MAGIC = 0x4A534552;

	public void serialize(Object3D obj, OutputStream out, boolean reorg) {
		try {
			DataOutputStream d = new DataOutputStream(out);
			Mesh m = obj.getMesh();
			d.writeInt(MAGIC);
			d.writeUTF(obj.getName());
			d.writeInt(m.vertexCount);
			for (int i = 0; i < m.vertexCount; i++) {
				d.writeFloat(m.coords[i * 3]);
				d.writeFloat(m.coords[i * 3 + 1]);
				d.writeFloat(m.coords[i * 3 + 2]);
				d.writeFloat(m.uvs[i * 2]);
				d.writeFloat(m.uvs[i * 2 + 1]);
			}
			d.flush();
		} catch (IOException e) {
			throw new RuntimeException("Unable to serialize object: " + e.getMessage(), e);
		}
	}
}
