/*
 * Scene IDs passed to SceneManager.getScene, a data name, and a time limit of 30 that can be
 * changed at runtime.
 */
package com.raldeza.bird.fanfanle;

public class Const {
	public final static int 
	LOGIN_SCENE = 0,
	TIAOZHAN_SCENE=1,
	LIST_SCENE=2,
	FANPAI_SCENE=3,
	INTROTIAOZHAN_SCENE=4,
	INTROFANPAI_SCENE=5;
	
	public final static String MYDATA = "thedata";
	public static float LIMITETIME=30;
}
