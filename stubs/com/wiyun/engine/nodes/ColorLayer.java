/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

/**
 * A layer that a renderer would fill with its colour; here it is a plain layer.
 */
public class ColorLayer extends Layer {
	public ColorLayer(WYColor4B color) {
	}
}
