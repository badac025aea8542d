/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;

/**
 * Where each character of an AtlasLabel lies in its texture.
 */
public class CharMap extends BaseObject {
	private final HashMap<Character, WYRect> cells = new HashMap<Character, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, char c) {
		cells.put(c, rect);
	}

	WYRect getCell(char c) {
		return cells.get(c);
	}
}
