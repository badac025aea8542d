/*
 * Base class for the scenes. The constructor stores the scale factors, screen size, scene manager,
 * context and a per-scene data object, and opens a DBHandler. It then calls addLayer() so a
 * subclass can build its content. Because addLayer() runs inside this constructor, an override
 * sees these fields set but not the subclass's own field initializers.
 */
package com.raldeza.bird.fanfanle;

import android.content.Context;

import com.raldeza.bird.fanfanle.database.DBHandler;
import com.wiyun.engine.nodes.Scene;

import java.lang.reflect.Field;

public abstract class BaseScene extends Scene{
	public DBHandler dHandler;
	public Object objectData;
	public Context context;
	public float mScaleX,mScaleY,theX,theY;
	public SceneManager sceneManager;
	public BaseScene(float mScaleX, float mScaleY, float theX, float theY, SceneManager sceneManager, Context context, Object objectData){
		dHandler=new DBHandler(context);
		this.objectData=objectData;
		this.context=context;
		this.mScaleX = mScaleX;
		this.mScaleY = mScaleY;
		this.theX = theX;
		this.theY = theY;
		this.sceneManager=sceneManager;
		addLayer();
		autoRelease(true);
	}
	public void addLayer(){}
	
	/**
	 * Finds a drawable resource ID by field name through reflection. An unknown name prints the
	 * stack trace and returns 0.
	 */
	public int getIDByString(String str){
		int id=0;
		try {
			Field f = R.drawable.class.getDeclaredField(str);
			id = f.getInt(R.drawable.class);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return id;
	}

}
