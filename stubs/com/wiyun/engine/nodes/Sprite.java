/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Shows a texture, or a rectangle of it; its size is what it shows.
 */
public class Sprite extends Node {
	private Texture2D texture;

	public Sprite(Texture2D texture) {
		setTexture(texture);
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public static Sprite make(int resId) {
		return new Sprite(Texture2D.makePNG(resId));
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		setContentSize(texture.getWidth(), texture.getHeight());
	}

	public void setTextureRect(WYRect rect) {
		setContentSize(rect.width, rect.height);
	}
}
