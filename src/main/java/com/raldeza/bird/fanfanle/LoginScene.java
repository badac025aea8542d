/*
 * Builds the title layer: a centred background, then two buttons whose TargetSelectors carry 1 or
 * 2 into onclick, then the title music. The music setup runs whenever this layer is built.
 */
package com.raldeza.bird.fanfanle;

import android.content.Context;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.SplitColsTransition;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Title screen. It starts the looping title music; start opens LIST_SCENE and rank shows the
 * player's ranks.
 */
public class LoginScene extends BaseScene {

	public LoginScene(float mScaleX, float mScaleY, float theX, float theY,SceneManager sceneManager, Context context, Object objectData) {
		super(mScaleX,mScaleY,theX,theY,sceneManager,context, objectData);
	}
	
	@Override
	public void addLayer() {
		addChild(new MyLayer());
	}
	class MyLayer extends Layer{

		private Sprite backGround;
		private Button kaishi,jiucheng;
		public MyLayer(){
			setKeyEnabled(true);
			backGround=Sprite.make(Texture2D.makePNG(R.drawable.index));
			backGround.setScale(mScaleX,mScaleY);
			backGround.setPosition(theX/2, theY/2);
			addChild(backGround);
			
			kaishi=Button.make(Sprite.make(Texture2D.makePNG(R.drawable.kaishi)), null, null, 
					new TargetSelector(this, "onclick(int)", new Object[]{1}));
			kaishi.setScale(mScaleY, mScaleY);
			// Both buttons are centred at theX/2, 80 scaled units apart vertically.
			kaishi.setPosition(theX/2, 200*mScaleY);
			addChild(kaishi,2);
			
			jiucheng=Button.make(Sprite.make(Texture2D.makePNG(R.drawable.jiucheng)), null, null, 
					new TargetSelector(this, "onclick(int)", new Object[]{2}));
			jiucheng.setScale(mScaleY, mScaleY);
			jiucheng.setPosition(theX/2, 120*mScaleY);
			addChild(jiucheng,2);
			
			// playMusic comes first because setLooping acts on sceneManager.mediaPlayer as that
			// call leaves it; startMusic then begins playback.
			sceneManager.playMusic(R.raw.loginbg);
			sceneManager.mediaPlayer.setLooping(true);
			sceneManager.startMusic();
		}
		/**
		 * arg is 1 or 2, set by each button's TargetSelector.
		 */
		public void onclick(int arg){
			sceneManager.playYinXiao(2);
			switch (arg) {
			case 1:
				// The music is not stopped here, so the title sound carries on into the mode list.
				Director.getInstance().replaceScene(SplitColsTransition.make(1, sceneManager.getScene(Const.LIST_SCENE, null), 4));
				break;
			case 2:
				// Ranks are shown without leaving this scene.
				sceneManager.show_rank();
				break;

			default:
				break;
			}
		}
	}
}
