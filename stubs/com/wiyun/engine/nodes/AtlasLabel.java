/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Text drawn with the cells of a CharMap; its size is the sum of its characters' cells.
 */
public class AtlasLabel extends Node {
	private final CharMap map;
	private String text;

	private AtlasLabel(String text, CharMap map) {
		this.map = map;
		setText(text);
	}

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		return new AtlasLabel(text, map);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		float width = 0, height = 0;
		for (char c : text.toCharArray()) {
			WYRect cell = map.getCell(c);
			if (cell != null) {
				width += cell.width;
				height = Math.max(height, cell.height);
			}
		}
		setContentSize(width, height);
	}
}
