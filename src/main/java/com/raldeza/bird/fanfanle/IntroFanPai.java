/*
 * Builds the intro screen for the flip-card game: a full-screen background plus continue and back
 * buttons placed in scaled design coordinates. The buttons call onclick(int) with 1 or 2. Continue
 * stops the music and opens FANPAI_SCENE with {1,0}, while back returns to LIST_SCENE.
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

public class IntroFanPai extends BaseScene {

	public IntroFanPai(float mScaleX, float mScaleY, float theX, float theY,SceneManager sceneManager, Context context, Object objectData) {
		super(mScaleX,mScaleY,theX,theY,sceneManager,context, objectData);
	}
	
	@Override
	public void addLayer() {
		// BaseScene's constructor calls this method, so the scale and size fields are already set
		// when the layer is built.
		addChild(new MyLayer());
	}
	class MyLayer extends Layer{

		private Sprite backGround;
		private Button jixu,tuichu;
		public MyLayer(){
			setKeyEnabled(true);
			backGround=Sprite.make(Texture2D.makePNG(R.drawable.intro2));
			// Stretches the background by separate x and y factors to fill the screen, centred at
			// half the screen size.
			backGround.setScale(mScaleX,mScaleY);
			backGround.setPosition(theX/2, theY/2);
			addChild(backGround);
			
			// The TargetSelector passes 1 to onclick, which selects the continue branch.
			jixu=Button.make(Sprite.make(Texture2D.makePNG(R.drawable.goon)), null, null, 
					new TargetSelector(this, "onclick(int)", new Object[]{1}));
			// Buttons use mScaleY on both axes, which keeps their aspect ratio when the x and y
			// factors differ.
			jixu.setScale(mScaleY, mScaleY);
			// A bottom-left anchor makes the position the button's corner. For example, with
			// mScaleX 1.5 the x position is 643 × 1.5 = 964.5.
			jixu.setAnchorPercent(0, 0);
			jixu.setPosition(643*mScaleX, 62*mScaleY);
			addChild(jixu,2);
			
			tuichu=Button.make(Sprite.make(Texture2D.makePNG(R.drawable.fanhui)), null, null, 
					new TargetSelector(this, "onclick(int)", new Object[]{2}));
			tuichu.setScale(mScaleY, mScaleY);
			tuichu.setAnchorPercent(0, 0);
			// The back button reuses the continue button's y, so both sit on the same baseline.
			tuichu.setPosition(13*mScaleX, jixu.getPositionY());
			addChild(tuichu,2);
		}
		public void onclick(int arg){
			// The click sound plays for every argument, including ones that fall through to the
			// default case.
			sceneManager.playYinXiao(2);
			switch (arg) {
			case 1:
				sceneManager.stopMusic();
				// Replaces the current scene through a split-columns transition built by
				// SceneManager for the flip-card scene.
				Director.getInstance().replaceScene(SplitColsTransition.make(1, sceneManager.getScene(Const.FANPAI_SCENE,new int[]{1,0}), 4));
				break;
			case 2:
				Director.getInstance().replaceScene(RadialCWTransition.make_2(1, sceneManager.getScene(Const.LIST_SCENE, null)));
				break;

			default:
				break;
			}
		}
	}
}
