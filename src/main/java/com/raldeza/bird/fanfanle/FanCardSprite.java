/*
 * A card sprite for the flip-card scene that turns over in two 0.15-second OrbitCamera halves and
 * swaps textures at the edge-on midpoint. A touch asks the layer whether turning is allowed,
 * notifies it through checkCard(), and then starts the flip. status follows the same cycle as
 * CardSprite: 0 accepts touches, 1 while flipped, back to 0 after turnBack(), and 3 after
 * xiaoShi(). xiaoShi() plays a frame animation and a fade before leaving the card half
 * transparent.
 */
package com.raldeza.bird.fanfanle;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.OrbitCamera;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.lang.reflect.Field;

public class FanCardSprite extends Sprite{
	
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
	public int contentID;
	/**
	 * oneSide is the texture given to the constructor and otherSide is the face that a flip
	 * reveals.
	 */
	private Texture2D oneSide,otherSide;
	public int status;
	private FlipCardScene.MyLayer myLayer;
	/**
	 * When true, the end of a flip calls the layer's equalCard().
	 */
	private boolean isCheck;
	public FanCardSprite(Texture2D tex,Texture2D otherSide,final int contentID,FlipCardScene.MyLayer myLayer,SceneManager sceneManager) {
		super(tex);
		this.sceneManager=sceneManager;
		this.myLayer=myLayer;
		this.contentID=contentID;
		oneSide=tex;
		this.otherSide=otherSide;
		xiaoshi=Texture2D.makePNG(R.drawable.flipsheepxiaoshi);
		status=0;
		setTouchEnabled(true);
		
		// Each half takes 0.15 seconds, half the duration used by CardSprite, so a full flip takes
		// 0.3 seconds.
		flipFirstAction = (IntervalAction) OrbitCamera.make(0.15f, 1, 0, 0, 90, 0, 0).autoRelease();
		flipFirstRepeat = Repeat.make(flipFirstAction, 1);
		flipSecondAction = (IntervalAction) OrbitCamera.make(0.15f, 1, 0, 90, 90, 0, 0).autoRelease();
		flipSecondRepeat = Repeat.make(flipSecondAction, 1);
		flipFirstRepeat.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int arg0, float arg1) {
				
			}
			
			@Override
			public void onStop(int arg0) {
				// The texture swap happens when the first half ends at 90 degrees, where the card
				// is edge-on.
				setTexture(FanCardSprite.this.otherSide);
				runAction(flipSecondRepeat);
			}
			
			@Override
			public void onStart(int arg0) {
				
			}
		});
		
		flipSecondRepeat.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int arg0, float arg1) {
				
			}
			
			@Override
			public void onStop(int arg0) {
				if(isCheck){
					FanCardSprite.this.myLayer.equalCard();
				}
				
			}
			
			@Override
			public void onStart(int arg0) {
				
			}
		});
		turnBackFirstAction = (IntervalAction) OrbitCamera.make(0.15f, 1, 0, 0, 90, 0, 0).autoRelease();
		turnBackFirstRepeat = Repeat.make(turnBackFirstAction, 1);
		// Starting at -90 and turning 90 ends at 0, restoring the front orientation.
		turnBackSecondAction = (IntervalAction) OrbitCamera.make(0.15f, 1, 0, -90, 90, 0, 0).autoRelease();
		turnBackSecondRepeat = Repeat.make(turnBackSecondAction, 1);
		turnBackSecondRepeat.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int arg0, float arg1) {
				
				
			}
			
			@Override
			public void onStop(int arg0) {
				// Returning status to 0 allows the card to be touched again.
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
				setTexture(FanCardSprite.this.oneSide);
				runAction(turnBackSecondRepeat);
				
			}
			
			@Override
			public void onStart(int arg0) {
				
				
			}
		});
	}
	/**
	 * Plays three drawable frames at 0.2 seconds each, then fades out over 0.5 seconds. The sound
	 * plays when this sequence starts. At the end the card shows otherSide at alpha 125 with
	 * status 3, so touches are ignored from then on.
	 */
	public void xiaoShi(){
		//doing animation
		Animation a1=(Animation) new Animation(0, 0.2f,new int[]{
				getIDByString("baozha"),getIDByString("xiaoshi1"),getIDByString("xiaoshi2")
		}).autoRelease();
		Animate animate=(Animate) Animate.make(a1).autoRelease();
		final Repeat action1 = Repeat.make(animate, 1);
		IntervalAction action2=(IntervalAction) FadeOut.make(0.5f).autoRelease();
		IntervalAction action3=(IntervalAction) Sequence.make(action1,action2).autoRelease();
		action3.setCallback(new Action.Callback() {
			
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
				// Sound 7 starts together with the disappearing sequence, not after it.
				sceneManager.playYinXiao(7);
				
				
			}
		});
		runAction(action3);
		
	}
	
	public void turnAround(){
		// Flips with no checks, no sound and no layer notification, and leaves status unchanged.
		runAction(flipFirstRepeat);
	}
	public void turnBack(){
		runAction(turnBackFirstRepeat);
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		System.out.println("dddddddd");
		// Both the layer's permission and status 0 are required, so a card that is flipping,
		// already flipped or removed ignores touches.
		if(myLayer.isTurn()&&status==0){
			// contentID 18 also calls the layer's zhuandong() and plays sound 5. Every other card
			// plays sound 3.
			if(contentID==18)
				myLayer.zhuandong();
			switch (contentID) {
			case 18:
				sceneManager.playYinXiao(5);
				break;
			default:
				sceneManager.playYinXiao(3);
				break;
			
			}
			// The layer is told about this card before status changes and before the flip starts.
			myLayer.checkCard(this);
			status=1;
			runAction(flipFirstRepeat);
			
		}
		return false;
	}
	/**
	 * Resolves a drawable ID by name through reflection, in the same way as BaseScene. An unknown
	 * name gives 0.
	 */
	public int getIDByString(String str) {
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
