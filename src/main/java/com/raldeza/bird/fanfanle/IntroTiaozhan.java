/*
 * Builds the challenge intro screen with the same layout as the flip-card intro, using the intro
 * background. A full-screen background and two buttons are placed in design coordinates multiplied
 * by the scene's scale factors. Each button calls onclick(int) with its own argument.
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
 * Intro screen for the challenge game. Continue stops the music and opens TIAOZHAN_SCENE with
 * {1,0}; back returns to LIST_SCENE.
 */
public class IntroTiaozhan extends BaseScene {

	public IntroTiaozhan(float mScaleX, float mScaleY, float theX, float theY,SceneManager sceneManager, Context context, Object objectData) {
		super(mScaleX,mScaleY,theX,theY,sceneManager,context, objectData);
	}
	
	@Override
	public void addLayer() {
		// Runs from BaseScene's constructor, after the scale, size and scene manager fields are
		// assigned.
		addChild(new MyLayer());
	}
	class MyLayer extends Layer{

		private Sprite backGround;
		private Button jixu,tuichu;
		public MyLayer(){
			// Enables key events for this layer.
			setKeyEnabled(true);
			backGround=Sprite.make(Texture2D.makePNG(R.drawable.intro));
			// The background gets independent x and y scale factors so it fills the screen, and is
			// centred at half the screen size.
			backGround.setScale(mScaleX,mScaleY);
			backGround.setPosition(theX/2, theY/2);
			addChild(backGround);
			
			// Button 1 is continue and button 2 is back. Both go through the same onclick(int).
			jixu=Button.make(Sprite.make(Texture2D.makePNG(R.drawable.goon)), null, null, 
					new TargetSelector(this, "onclick(int)", new Object[]{1}));
			// A single factor, mScaleY, on both axes keeps the button art's proportions on screens
			// with unequal scale factors.
			jixu.setScale(mScaleY, mScaleY);
			jixu.setAnchorPercent(0, 0);
			// With the anchor at bottom-left, the corner lands at design point (643, 62) after
			// scaling. For example, with factors 2 and 1.5 it lands at (1286, 93).
			jixu.setPosition(643*mScaleX, 62*mScaleY);
			addChild(jixu,2);
			
			tuichu=Button.make(Sprite.make(Texture2D.makePNG(R.drawable.fanhui)), null, null, 
					new TargetSelector(this, "onclick(int)", new Object[]{2}));
			tuichu.setScale(mScaleY, mScaleY);
			tuichu.setAnchorPercent(0, 0);
			// The back button takes the continue button's y position, so both buttons line up
			// horizontally.
			tuichu.setPosition(13*mScaleX, jixu.getPositionY());
			addChild(tuichu,2);
		}
		public void onclick(int arg){
			// Sound 2 plays before the argument is checked, so even an unknown argument makes a
			// click sound.
			sceneManager.playYinXiao(2);
			switch (arg) {
			case 1:
				sceneManager.stopMusic();
				Director.getInstance().replaceScene(SplitColsTransition.make(1, sceneManager.getScene(Const.TIAOZHAN_SCENE,new int[]{1,0}), 4));
				break;
			case 2:
				// Going back uses a one-second clockwise radial transition and passes null as the
				// scene data.
				Director.getInstance().replaceScene(RadialCWTransition.make_2(1, sceneManager.getScene(Const.LIST_SCENE, null)));
				break;

			default:
				break;
			}
		}
	}
}
