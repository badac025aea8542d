/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.opengl;

import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * A PNG of the app's resources; only its size is read, from its IHDR chunk.
 */
public class Texture2D {
	private static final HashMap<Integer, Texture2D> loaded = new HashMap<Integer, Texture2D>();
	private final int resId, width, height;

	private Texture2D(int resId, int width, int height) {
		this.resId = resId;
		this.width = width;
		this.height = height;
	}

	/** A missing resource throws Resources.NotFoundException. */
	public static synchronized Texture2D makePNG(int resId) {
		Texture2D texture = loaded.get(resId);
		if (texture == null) {
			InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId);
			try {
				DataInputStream data = new DataInputStream(in);
				// 8 bytes of signature, then the IHDR chunk's length and type.
				data.skipBytes(16);
				texture = new Texture2D(resId, data.readInt(), data.readInt());
				in.close();
			} catch (IOException e) {
				throw new IllegalStateException("not a PNG: " + resId, e);
			}
			loaded.put(resId, texture);
		}
		return texture;
	}

	public int getResId() {
		return resId;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
