/*
 * Builds the mode-list layer on BaseScene, which supplies the scale factors, the screen size theX
 * by theY, and the shared sceneManager. Each of the three buttons carries a fixed id through its
 * TargetSelector into onclick. onclick plays the click sound and then replaces the running scene
 * through the Director; only the back id stops the music first.
 */
package com.raldeza.bird.fanfanle;

import android.content.Context;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.RadialCWTransition;
import com.wiyun.engine.transitions.SplitColsTransition;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Mode list. It keeps the title music playing: mode 1 opens INTROTIAOZHAN_SCENE, mode 2
 * INTROFANPAI_SCENE, and back stops the music and returns to LOGIN_SCENE.
 */
public class ListScene extends BaseScene {

	public ListScene(float mScaleX, float mScaleY, float theX, float theY,SceneManager sceneManager, Context context, Object objectData) {
		super(mScaleX,mScaleY,theX,theY,sceneManager,context, objectData);
	}
	
	@Override
	public void addLayer() {
		addChild(new MyLayer());
	}
	class MyLayer extends Layer{

		private Sprite backGround;
		private Button moshi1,moshi2,fanhui;
		public MyLayer(){
			setKeyEnabled(true);
			backGround=Sprite.make(Texture2D.makePNG(R.drawable.list));
			backGround.setScale(mScaleX,mScaleY);
			backGround.setPosition(theX/2, theY/2);
			addChild(backGround);
			
			// The selector finds its handler by the string onclick(int), so renaming onclick or
			// changing its parameter type breaks all three buttons.
			moshi1=Button.make(Sprite.make(Texture2D.makePNG(R.drawable.moshi1)), null, null, 
					new TargetSelector(this, "onclick(int)", new Object[]{1}));
			// Buttons scale by mScaleY on both axes to keep their shape, while positions use each
			// axis's own factor. With factors 1.5 and 1.2, moshi1 sits at (375, 312) at 1.2 times
			// its image size.
			moshi1.setScale(mScaleY, mScaleY);
			moshi1.setPosition(250*mScaleX, 260*mScaleY);
			addChild(moshi1,2);
			
			moshi2=Button.make(Sprite.make(Texture2D.makePNG(R.drawable.moshi2)), null, null, 
					new TargetSelector(this, "onclick(int)", new Object[]{2}));
			moshi2.setScale(mScaleY, mScaleY);
			moshi2.setPosition(550*mScaleX, moshi1.getPositionY());
			addChild(moshi2,2);
			
			fanhui=Button.make(Sprite.make(Texture2D.makePNG(R.drawable.fanhui)), null, null, 
					new TargetSelector(this, "onclick(int)", new Object[]{3}));
			fanhui.setScale(mScaleY, mScaleY);
			// Anchor (0, 0) makes the position the button's lower-left corner rather than its
			// centre.
			fanhui.setAnchorPercent(0, 0);
			fanhui.setPosition(13*mScaleX, 62*mScaleY);
			addChild(fanhui,2);
		}
		/**
		 * arg is 1, 2 or 3, set by each button's TargetSelector.
		 */
		public void onclick(int arg){
			// The sound plays before the switch, so even an id that matches no case plays it.
			sceneManager.playYinXiao(2);
			switch (arg) {
			case 1:
				Director.getInstance().replaceScene(RadialCWTransition.make_2(1, sceneManager.getScene(Const.INTROTIAOZHAN_SCENE, null)));
				break;
			case 2:
				Director.getInstance().replaceScene(RadialCWTransition.make_2(1, sceneManager.getScene(Const.INTROFANPAI_SCENE, null)));
				break;
			case 3:
				// Only this case stops the music; the mode cases leave it running into the intro
				// screens.
				sceneManager.stopMusic();
				Director.getInstance().replaceScene(SplitColsTransition.make(1, sceneManager.getScene(Const.LOGIN_SCENE, null), 4));
				break;

			default:
				break;
			}
		}
	}
}
