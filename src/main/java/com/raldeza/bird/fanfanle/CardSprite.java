/*
 * A card sprite for the challenge scene that flips in two 0.3-second OrbitCamera halves and swaps
 * to the other texture at the edge-on midpoint. When a flip ends, it runs the layer's game logic
 * chosen by contentID, unless the layer's finish flag is set. status gates touches: a touch starts
 * a flip only at 0, and only after the layer's isStart is set. Turning back resets status to 0,
 * and xiaoShi() parks the card at 3.
 */
package com.raldeza.bird.fanfanle;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.OrbitCamera;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class CardSprite extends Sprite{
	private SceneManager sceneManager;
	public boolean isAutoBack = true;
	private Texture2D xiaoshi;
	private IntervalAction flipFirstAction;
	private IntervalAction flipSecondAction;
	private IntervalAction turnBackFirstAction;
	private IntervalAction turnBackSecondAction;
	private Repeat flipFirstRepeat;
	private Repeat flipSecondRepeat;
	private Repeat turnBackFirstRepeat;
	private Repeat turnBackSecondRepeat;
	/**
	 * Chooses both the sound played on touch and the layer action run when the flip ends; values 1
	 * to 6 have actions, and any other value does nothing.
	 */
	public int contentID;
	public Texture2D oneSide,otherSide;
	/**
	 * 0 means ready to flip, 1 is set on touch, the turn-back animation restores 0, and xiaoShi()
	 * sets 3. Any value other than 0 ignores touches.
	 */
	public int status;
	private TiaoZhanScene.MyLayer myLayer;
	/**
	 * Key passed to the layer's flipped and unflipped collections in case 4.
	 */
	public String position;
	public CardSprite(Texture2D tex,Texture2D otherSide,final int contentID,TiaoZhanScene.MyLayer myLayer,SceneManager sceneManager) {
		super(tex);
		this.myLayer=myLayer;
		this.sceneManager=sceneManager;
		this.contentID=contentID;
		oneSide=tex;
		this.otherSide=otherSide;
		xiaoshi=Texture2D.makePNG(R.drawable.flipsheepxiaoshi);
		status=0;
		setTouchEnabled(true);
		
		// First half starts at angle 0 and turns 90 degrees, so the card is edge-on when the
		// texture is swapped.
		flipFirstAction = (IntervalAction) OrbitCamera.make(0.3f, 1, 0, 0, 90, 0, 0).autoRelease();
		flipFirstRepeat = Repeat.make(flipFirstAction, 1);
		// Second half starts at 90 and turns a further 90, which finishes the flip at 180.
		flipSecondAction = (IntervalAction) OrbitCamera.make(0.3f, 1, 0, 90, 90, 0, 0).autoRelease();
		flipSecondRepeat = Repeat.make(flipSecondAction, 1);
		flipFirstRepeat.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int arg0, float arg1) {
				
			}
			
			@Override
			public void onStop(int arg0) {
				// Swapping at the midpoint hides the texture change, because the card has no
				// visible width at 90 degrees.
				setTexture(CardSprite.this.otherSide);
				runAction(flipSecondRepeat);
			}
			
			@Override
			public void onStart(int arg0) {
				
			}
		});
		
		flipSecondRepeat.setCallback(new Action.Callback() {
			private boolean finish;
			@Override
			public void onUpdate(int arg0, float arg1) {
				
			}
			
			@Override
			public void onStop(int arg0) {
				// Once the round is over, a flip still completes visually but changes no score or
				// board state.
				if(!CardSprite.this.myLayer.finish){
					switch (CardSprite.this.contentID) {
					case 6:
						CardSprite.this.myLayer.stopDaZhu(CardSprite.this);
						break;
					case 1:
						
						CardSprite.this.myLayer.fanchuzhang();
						
						break;
					case 2:
						CardSprite.this.myLayer.jianZhuNum();
						CardSprite.this.myLayer.countFenShu(3);
						CardSprite.this.myLayer.jiaFenDongHua(3,CardSprite.this);
						CardSprite.this.myLayer.zhadanniaoDONGHUA();
						break;
					case 3:
						// This card scores 2 and then turns itself back, so it can be flipped
						// again.
						CardSprite.this.myLayer.fanhui2zhang();
						CardSprite.this.myLayer.countFenShu(2);
						// The animation code depends on how many cards are already in yifanDan: 2
						// or more gives 2, exactly one gives 7, and none gives 6.
						if(CardSprite.this.myLayer.yifanDan.size()>=2){
							CardSprite.this.myLayer.jiaFenDongHua(2,CardSprite.this);
						}else if(CardSprite.this.myLayer.yifanDan.size()==1){
							CardSprite.this.myLayer.jiaFenDongHua(7,CardSprite.this);
						}else{
							CardSprite.this.myLayer.jiaFenDongHua(6,CardSprite.this);
						}
						turnBack();
						break;
					case 4:
						CardSprite.this.myLayer.jianDanNum();
						CardSprite.this.myLayer.countFenShu(1);
						CardSprite.this.myLayer.jiaFenDongHua(1,CardSprite.this);
						// This relies on position having been set through setSQ() before the flip.
						CardSprite.this.myLayer.addYiFanDan(position);
						// Together with the previous line, this moves the card's key from the
						// unflipped list to the flipped one.
						CardSprite.this.myLayer.meifanDan.remove(position);
						break;
					case 5:
						CardSprite.this.myLayer.setZhuChiDan();
						break;
					default:
						
						break;
					}
				}
				
			}
			
			@Override
			public void onStart(int arg0) {
				
			}
		});
		turnBackFirstAction = (IntervalAction) OrbitCamera.make(0.3f, 1, 0, 0, 90, 0, 0).autoRelease();
		turnBackFirstRepeat = Repeat.make(turnBackFirstAction, 1);
		// The return flip starts at -90 and turns 90 to end at 0, so the front texture ends in its
		// normal orientation.
		turnBackSecondAction = (IntervalAction) OrbitCamera.make(0.3f, 1, 0, -90, 90, 0, 0).autoRelease();
		turnBackSecondRepeat = Repeat.make(turnBackSecondAction, 1);
		turnBackSecondRepeat.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int arg0, float arg1) {
				
				
			}
			
			@Override
			public void onStop(int arg0) {
				// Setting status back to 0 makes the card touchable again.
				status=0;
				
			}
			
			@Override
			public void onStart(int arg0) {
				
				
			}
		});
		turnBackFirstRepeat.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int arg0, float arg1) {
				
				
			}
			
			@Override
			public void onStop(int arg0) {
				// Swaps back to the front texture at the edge-on point before the second half
				// plays.
				setTexture(CardSprite.this.oneSide);
				runAction(turnBackSecondRepeat);
				
			}
			
			@Override
			public void onStart(int arg0) {
				
				
			}
		});
	}
	/**
	 * Shows the xiaoshi texture for 0.5 seconds, then the other side at alpha 125 of 255. Status 3
	 * then blocks any further touch.
	 */
	public void xiaoShi(){
		setTexture(xiaoshi);
		IntervalAction delay=(IntervalAction) DelayTime.make(0.5f).autoRelease();
		delay.setCallback(new Action.Callback() {
			@Override
			public void onUpdate(int arg0, float arg1) {
			}
			@Override
			public void onStop(int arg0) {
				setTexture(otherSide);
				setAlpha(125);
				status=3;
			}
			@Override
			public void onStart(int arg0) {
			}
		});
		runAction(delay);
		
	}
	
	/**
	 * Starts the flip with no status check, no sound and no status change.
	 */
	public void turnAround(){
		runAction(flipFirstRepeat);
	}
	public void turnBack(){
		runAction(turnBackFirstRepeat);
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		System.out.println("dddddddd");
		// status is set to 1 before the animation starts, so touches during the flip are ignored.
		if(status==0&&myLayer.isStart){
			playYinXiao();
			status=1;
			runAction(flipFirstRepeat);
			
		}
		return false;
	}
	/**
	 * Maps contentID to a sound index, for example contentID 4 plays 3. Unlisted IDs play nothing.
	 */
	private void playYinXiao() {
		switch (contentID) {
			case 6:
				sceneManager.playYinXiao(10);
				break;
			case 1:
				sceneManager.playYinXiao(9);
				break;
			case 2:
				sceneManager.playYinXiao(12);
				break;
			case 3:
				sceneManager.playYinXiao(4);
				break;
			case 4:
				sceneManager.playYinXiao(3);
				break;
			case 5:
				sceneManager.playYinXiao(5);
				break;
			default:
				break;
		}
	}
	public void setSQ(String p) {
		this.position=p;
	}

}
