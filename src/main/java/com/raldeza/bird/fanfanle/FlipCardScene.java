/*
 * Runs one level of a card-matching game. MyLayer reads the level and the score carried in from
 * objectData, picks the grid size, pair counts and time limit for that level, shuffles pairs of
 * FanCardSprite cards into a grid inside a frame sprite, and shows score, level, best score and a
 * countdown bar. Cards call back into isTurn and checkCard, and two face-up cards are compared
 * half a second later by equalCard, which scores matches, refills the countdown and detects a
 * cleared board. Pressing start schedules a per-frame Timer that drives countTime. Running out of
 * time, clearing the board or pausing adds an overlay whose buttons restart the level in place, go
 * to the next level or the list scene, or submit the score.
 */
package com.raldeza.bird.fanfanle;

import android.content.Context;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.SplitColsTransition;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.LinkedList;

public class FlipCardScene extends BaseScene {


	/**
	 * The game layer created by addLayer; nested layers and callbacks reach it through
	 * FlipCardScene.this.myLayer.
	 */
	private MyLayer myLayer;

	public FlipCardScene(float mScaleX, float mScaleY, float theX,
			float theY, SceneManager sceneManager, Context context, Object objectData) {
		super(mScaleX, mScaleY, theX, theY, sceneManager, context, objectData);
	}
	

	/**
	 * A layer holding only the frame sprite, anchored at its lower-left corner at the same scaled
	 * 198, 59 offset that setValue stores in x2p and y2p.
	 */
	public class SceneLayer extends Layer
	{
		private Sprite kuangkuang;
		public SceneLayer() 
		{
			kuangkuang= Sprite.make(R.drawable.kuangkuang);
			kuangkuang.setAnchorPercent(0, 0);
			kuangkuang.setScale(mScaleX, mScaleY);
			kuangkuang.setPosition(198*mScaleX, 59*mScaleY);
			addChild(kuangkuang);
		}
	}



	@Override
	public void addLayer() {
		// This field must be set before any card callback, because equalCard and the overlays
		// reach the game layer through it.
		myLayer = new MyLayer();
		addChild(myLayer);
	}
	public class MyLayer extends Layer
	{
		private int bgID;
		private Sprite bg;
		private Sprite kuangkuang;
		private Sprite fenshukuang;
		private Button buttonStart;
		private Button buttonPause;
		private AtlasLabel fenshuLabel;
		/**
		 * Pairs removed so far; equalCard ends the level when it reaches paishu + dazhunum, and
		 * clearData resets it.
		 */
		private int xiaoshinum;
		/**
		 * True while play is allowed; isTurn refuses turns when it is false, and pausing, time-out
		 * and clearData clear it.
		 */
		public boolean isStart;
		/**
		 * Set by the start button; the restart and return paths check it to know whether shijian
		 * is still scheduled.
		 */
		public boolean iscounttime;
		/**
		 * Seconds added up by countTime since the start button or the last match; reaching
		 * Const.LIMITETIME ends the game.
		 */
		private float counttime;
		/**
		 * Whether the previous comparison was a match; a match after a match scores 8 instead of
		 * 4.
		 */
		private boolean shangcishifoulianxiao;
		public int cardsNum;
		/**
		 * Per-frame timer that calls countTime; a new one is created on each press of the start
		 * button.
		 */
		private Timer shijian;
		
		/**
		 * Rows and columns of the grid; for every level 1 to 10, cardsH * cardsL equals the card
		 * count (paishu + dazhunum) * 2, e.g. level 4 has 5 * 6 = 30 = (14 + 1) * 2.
		 */
		private int cardsH;
		private int cardsL;
		private float xianshikuangW;
		private float xianshikuangH;
		/**
		 * Equal gaps between cards and between cards and frame edges, computed in setValue.
		 */
		private float jianjux;
		private float jianjuy;
		private float x2p;
		private float y2p;
		private float paiW;
		private float paiH;
		
		private Texture2D jindu;
		private Sprite thetime;
		private Sprite timepic;
		private Sprite guan;
		private AtlasLabel guanLabel;
		private Sprite di;
		/**
		 * Number of distinct face pairs, using faces zhengpai1 to zhengpaiN with contentID 1 to N.
		 */
		private int paishu;
		/**
		 * Shuffled deck in grid order; index k goes to row k / cardsL.
		 */
		private LinkedList<FanCardSprite> cards;
		/**
		 * Extra pairs that all share face and contentID 18.
		 */
		private int dazhunum;
		/**
		 * Face-up cards waiting for comparison, at most two, oldest first.
		 */
		public LinkedList<FanCardSprite> cardlist;
		private Sprite lishigaofen;
		private AtlasLabel lishigaofenlabel;
		/**
		 * objectData must be an int[] with the level at index 0 and the carried-in score at index
		 * 1; anything else throws while the layer is built.
		 */
		private int level=((int[])objectData)[0];
		/**
		 * Running score; clearData resets it to the carried-in value, not to zero.
		 */
		private int fenshu=((int[])objectData)[1];
		public MyLayer()
		{
			// setValue must run before initSprite, which reads the background id, grid sizes and
			// pair counts that setValue sets.
			setValue();
			initSprite();
			sceneManager.playMusic(R.raw.tianzhanbg);
			sceneManager.mediaPlayer.setLooping(true);
			sceneManager.startMusic();
			setKeyEnabled(true);
		}
		/**
		 * Resets per-round state and loads the level table; restarts call it again after
		 * clearData, so every value a round depends on is reassigned here. Only levels 1 to 10
		 * have a case, and any other level leaves the table fields as they were.
		 */
		private void setValue(){
			cardlist=new LinkedList<FanCardSprite>();
			shangcishifoulianxiao=false;
			isStart=false;
			iscounttime=false;
			cardsNum=0;
			counttime=0;
			
			switch (level) {
			case 1:
				paishu=5;
				cardsH=3;
				cardsL=4;
				dazhunum=1;
				// The limit is written into Const rather than a field of this layer, and countTime
				// reads it from there.
				Const.LIMITETIME=30;
				break;
			case 2:
				paishu=7;
				cardsH=4;
				cardsL=4;
				dazhunum=1;
				Const.LIMITETIME=30;
				break;
			case 3:
				paishu=9;
				cardsH=4;
				cardsL=5;
				dazhunum=1;
				Const.LIMITETIME=30;
				break;
			case 4:
				paishu=14;
				cardsH=5;
				cardsL=6;
				dazhunum=1;
				Const.LIMITETIME=30;
				break;
			case 5:
				paishu=16;
				cardsH=6;
				cardsL=6;
				dazhunum=2;
				Const.LIMITETIME=30;
				break;
			case 6:
				paishu=16;
				cardsH=6;
				cardsL=6;
				dazhunum=2;
				Const.LIMITETIME=30;
				break;
			case 7:
				paishu=15;
				cardsH=6;
				cardsL=6;
				dazhunum=3;
				Const.LIMITETIME=25;
				break;
			case 8:
				paishu=14;
				cardsH=6;
				cardsL=6;
				dazhunum=4;
				Const.LIMITETIME=25;
				break;
			case 9:
				paishu=14;
				cardsH=6;
				cardsL=6;
				dazhunum=4;
				Const.LIMITETIME=20;
				break;
			case 10:
				paishu=14;
				cardsH=6;
				cardsL=6;
				dazhunum=4;
				Const.LIMITETIME=15;
				break;
			}
			bgID=getBeiJing();
			
			xianshikuangW=416*mScaleX;
			xianshikuangH=416*mScaleY;
			
			// Gap = (frame width minus all card widths) / (count + 1), giving equal margins and
			// gaps: 4 columns give (416 - 160) / 5 = 51.2, and 3 rows give (416 - 180) / 4 = 59,
			// before scaling.
			jianjux=(xianshikuangW-cardsL*40*mScaleX)/(cardsL+1);
			jianjuy=(xianshikuangH-cardsH*60*mScaleY)/(cardsH+1);
			
			
			x2p=198*mScaleX;
			y2p=59*mScaleY;
			// Cards are 40 by 60 design units, scaled; setCard2Layer combines these sizes with the
			// gaps.
			paiW=40*mScaleX;
			paiH=60*mScaleY;
		
		}
		private int getBeiJing(){
			// getRandomNum(4) returns 0 to 3, so one of four backgrounds, 1 to 4, is picked each
			// round.
			int n=getRandomNum(4)+1;
			return getIDByString("fanpaichangjing"+n);
		}
		private int getPaiMian(){
			// One of three card backs, shared by every card of the round.
			int n=getRandomNum(3)+1;
			return getIDByString("pai"+n);
		}
		
		
		/**
		 * Left-pads to four digits by prefixing three zeros and keeping the last four characters:
		 * 57 gives "00057", then "0057". Scores of 10000 or more lose their leading digits, e.g.
		 * 12345 shows as 2345.
		 */
		private String intTo4weiFenShu(int fenshu){
            String s= String.valueOf(fenshu);
            s="000"+s;
            return s.substring(s.length()-4, s.length());  
		}
		/**
		 * Builds every visible node of a round; restarts call it after removeAllChildren, so it
		 * creates all sprites, labels, buttons and cards anew instead of reusing them.
		 */
		private void initSprite(){
			fenshukuang = Sprite.make(R.drawable.score);
			fenshukuang.setScale(mScaleX, mScaleY);
			fenshukuang.setAnchorPercent(0, 0);
			fenshukuang.setPosition(640*mScaleX, 360*mScaleY);
			addChild(fenshukuang,2);
			
			kuangkuang = Sprite.make(R.drawable.kuangkuang);
			kuangkuang.setScale(mScaleX, mScaleY);
			// With the default centred anchor, 406, 267 is 198 + 208 and 59 + 208, so the 416-unit
			// frame's lower-left corner lands on x2p, y2p.
			kuangkuang.setPosition(406*mScaleX, 267*mScaleY);
			addChild(kuangkuang,2);
			
			// The background is added at the default z order, below the z 2 frame, so the frame
			// and its cards draw above it.
			bg = Sprite.make(bgID);
			bg.setScale(mScaleX, mScaleY);
			bg.setPosition(theX/2,theY/2);
			addChild(bg);
			
			
		
			
			// The start button sits over the grid at z 4; pressing it calls onclick(1), which
			// begins play and the timer.
			buttonStart = Button.make(Sprite.make(R.drawable.start), null, null,
					new TargetSelector(this, "onclick(int)", new Object[] { 1 }));
			buttonStart.setScale(mScaleY, mScaleY);
			buttonStart.setPosition(theX/2,theY/2);
			addChild(buttonStart,4);
			// The pause button calls onclick(0), which does nothing until play has started.
			buttonPause=Button.make(Sprite.make(R.drawable.pause), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 0 }));
			buttonPause.setScale(mScaleY, mScaleY);
			buttonPause.setPosition(30*mScaleX+buttonPause.getWidth()*mScaleY/2, 400*mScaleY+buttonPause.getHeight()*mScaleY/2);
			addChild(buttonPause,4);
			Texture2D textureShuzi = Texture2D.makePNG(R.drawable.shuzi);
            CharMap map = CharMap.make();
            map.autoRelease();
            // Digit atlas: each digit d maps to a 20 by 24 cell starting at x = 20 * d, laid left
            // to right.
            map.mapChar(WYRect.make(0, 0, 20, 24),'0');
            map.mapChar(WYRect.make(20, 0, 20, 24),'1');
            map.mapChar(WYRect.make(40, 0, 20, 24),'2');
            map.mapChar(WYRect.make(60, 0, 20, 24),'3');
            map.mapChar(WYRect.make(80, 0, 20, 24),'4');
            map.mapChar(WYRect.make(100, 0, 20, 24),'5');
            map.mapChar(WYRect.make(120, 0, 20, 24),'6');
            map.mapChar(WYRect.make(140, 0, 20, 24),'7');
            map.mapChar(WYRect.make(160, 0, 20, 24),'8');
            map.mapChar(WYRect.make(180, 0, 20, 24),'9');
            
            fenshuLabel = AtlasLabel.make(intTo4weiFenShu(fenshu), textureShuzi, map);
            fenshuLabel.setScale(mScaleY, mScaleY);
            fenshuLabel.setAnchorPercent(0, 0);
            fenshuLabel.setPosition(670*mScaleX, 370*mScaleY);
            addChild(fenshuLabel,4);
            

            
            
            // Countdown bar; countTime crops this texture on every tick to show the share of the
            // limit still left.
            jindu = Texture2D.makePNG(R.drawable.jindu);
			thetime = Sprite.make(jindu);
			thetime.setAnchorPercent(0, 0);
			addChild(thetime);
			thetime.setPosition(70*mScaleX, 128*mScaleY);
			
			timepic=Sprite.make(R.drawable.thetime);
			timepic.setScale(mScaleX, mScaleY);
			timepic.setAnchorPercent(0, 0);
			// Placed its own scaled height plus 20 units below the bar's origin.
			timepic.setPosition(thetime.getPositionX(),thetime.getPositionY()-timepic.getHeight()*mScaleY-20*mScaleY);
			addChild(timepic);
			
			
			
			
			
			
			di = Sprite.make(R.drawable.di);
			di.setScale(mScaleX, mScaleY);
			di.setAnchorPercent(0, 0);
			di.setPosition(670*mScaleX, 330*mScaleY);

			
			// Level number drawn with the same digit atlas, 33 units right of the di sprite.
			guanLabel = AtlasLabel.make(String.valueOf(level), textureShuzi, map);
			guanLabel.setScale(mScaleY, mScaleY);
			guanLabel.setAnchorPercent(0, 0);
			guanLabel.setPosition(di.getPositionX()+33*mScaleX, di.getPositionY());
			addChild(fenshuLabel,4);
			
			guan=Sprite.make(R.drawable.guan);
			guan.setScale(mScaleX, mScaleY);
			guan.setAnchorPercent(0, 0);
			guan.setPosition(guanLabel.getPositionX()+20*mScaleX, guanLabel.getPositionY());
			
			
			
			lishigaofen=Sprite.make(R.drawable.lishigaofen);
			lishigaofen.setScale(mScaleX, mScaleY);
			lishigaofen.setPosition(guanLabel.getPositionX()+15*mScaleX, guanLabel.getPositionY()-100*mScaleY);

			
			// Best score kept by sceneManager; equalCard and countTime update it when the running
			// score beats it.
			lishigaofenlabel = AtlasLabel.make(String.valueOf(sceneManager.getfanpaifs()), textureShuzi, map);
			lishigaofenlabel.setScale(mScaleX, mScaleY);
			lishigaofenlabel.setPosition(lishigaofen.getPositionX(), lishigaofen.getPositionY()-lishigaofenlabel.getWidth());
			addChild(lishigaofen,4);
			addChild(lishigaofenlabel,4);			
			
			
			addChild(di,4);
			addChild(guanLabel,4);
			addChild(guan,4);
			// Cards are built and laid out last, as children of the frame created above.
			getCards();
			setCard2Layer();
		}
		/**
		 * The first card is held until a second one arrives. The pair is compared 500 ms later by
		 * an action on the second card, so the player sees both faces first; a restart removes the
		 * card and the comparison with it. isTurn refuses further turns while two cards are held,
		 * so a third card never reaches this method.
		 */
		public void checkCard(FanCardSprite card){
			// First card of a pair: hold it until the second arrives.
			if(cardlist.size()==0){
				cardlist.add(card);
			}else if(cardlist.size()==1){
				cardlist.add(card);
				// compare the two turned cards after a short delay, on the engine's frames
				IntervalAction delay=(IntervalAction) DelayTime.make(0.5f).autoRelease();
				delay.setCallback(new Action.Callback() {
					@Override
					public void onUpdate(int arg0, float arg1) {
					}
					@Override
					public void onStop(int arg0) {
						equalCard();
					}
					@Override
					public void onStart(int arg0) {
					}
				});
				card.runAction(delay);
			
			}
		}
		
		/**
		 * Builds two cards for each face, each card with its own textures, then shuffles them into
		 * cards. Level 1 yields 5 face pairs plus 1 pair of face 18, 12 cards in all.
		 */
		private void getCards(){
			if(level<=3){
			}else if(level==4){
				
			}
			cards = new LinkedList<FanCardSprite>();

			// One back texture id for the whole deck.
			int paiid=getPaiMian();
			LinkedList<FanCardSprite> templist=new LinkedList<FanCardSprite>();
			int i;
			for(i=1;i<paishu+1;i++){
				templist.add(new FanCardSprite(Texture2D.makePNG(paiid),Texture2D.makePNG(getIDByString("zhengpai"+i)),i,this,sceneManager));
				templist.add(new FanCardSprite(Texture2D.makePNG(paiid),Texture2D.makePNG(getIDByString("zhengpai"+i)),i,this,sceneManager));
			}
			for(i=1;i<dazhunum+1;i++){
				templist.add(new FanCardSprite(Texture2D.makePNG(paiid),Texture2D.makePNG(getIDByString("zhengpai"+18)),18,this,sceneManager));
				templist.add(new FanCardSprite(Texture2D.makePNG(paiid),Texture2D.makePNG(getIDByString("zhengpai"+18)),18,this,sceneManager));
			}
			// shuffle: draw the cards from templist in random order
			for(int n=0;n<(paishu+dazhunum)*2;n++){
				// Picks from the cards still in templist, whose size drops by one each pass, so
				// every order is equally likely and templist ends empty; getRandomNum(m) returns 0
				// to m - 1, so the index is always in range.
				int ii=getRandomNum((paishu+dazhunum)*2-n);
				cards.add(templist.get(ii));
				templist.remove(ii);
			}
		}
		/**
		 * Lays cards out row by row, cardsL per row, with row = k / cardsL and column k - row *
		 * cardsL; positions are card centres in the frame's own coordinates. Level 1, k = 5: row
		 * 1, column 1, x = 51.2 + 20 + 71.2 = 142.4 and y = 59 + 30 + 89 = 178 before scaling. Six
		 * rows are handled, which covers the largest grid of 6 by 6.
		 */
		private void setCard2Layer(){
			for(int k=0;k<(paishu+dazhunum)*2;k++){
				cards.get(k).setScale(mScaleX, mScaleY);
				
				if((float)k/cardsL<1){
					cards.get(k).setPosition(jianjux+paiW/2+k*(jianjux+paiW), jianjuy+paiH/2);
					// Cards are children of the frame, so they move and rotate with it, which
					// zhuandong relies on.
					kuangkuang.addChild(cards.get(k),3);
				}else if((float)k/cardsL>=1&&
						(float)k/cardsL<2){
					cards.get(k).setPosition(jianjux+paiW/2+(k-cardsL)*(jianjux+paiW), jianjuy+paiH/2+(jianjuy+paiH));
					kuangkuang.addChild(cards.get(k),3);
				}else if((float)k/cardsL>=2&&
						(float)k/cardsL<3){
					cards.get(k).setPosition(jianjux+paiW/2+(k-cardsL*2)*(jianjux+paiW), jianjuy+paiH/2+(jianjuy+paiH)*2);
					kuangkuang.addChild(cards.get(k),3);
				}else if((float)k/cardsL>=3&&
						(float)k/cardsL<4){
					cards.get(k).setPosition(jianjux+paiW/2+(k-cardsL*3)*(jianjux+paiW), jianjuy+paiH/2+(jianjuy+paiH)*3);
					kuangkuang.addChild(cards.get(k),3);
				}else if((float)k/cardsL>=4&&
						(float)k/cardsL<5){
					cards.get(k).setPosition(jianjux+paiW/2+(k-cardsL*4)*(jianjux+paiW), jianjuy+paiH/2+(jianjuy+paiH)*4);
					kuangkuang.addChild(cards.get(k),3);
				}else if((float)k/cardsL>=5&&
						(float)k/cardsL<6){
					cards.get(k).setPosition(jianjux+paiW/2+(k-cardsL*5)*(jianjux+paiW), jianjuy+paiH/2+(jianjuy+paiH)*5);
					kuangkuang.addChild(cards.get(k),3);
				}
				
				
			
			}

		}
		/**
		 * Case 1 is a streak match worth 8, case 2 a first match worth 4; any other value adds
		 * nothing.
		 */
		private void countFenShu(int i){
			switch (i) {
			case 1:
				fenshu+=8;
				break;
			case 2:
				fenshu+=4;
				break;

			default:
				break;
			}
		}
		
		
		private int getRandomNum(int cardn){
			// Math.random() is below 1, so the result is 0 to cardn - 1, and 0 when cardn is 1.
			return (int) (Math.random()*cardn);
		}
		/**
		 * Runs from the delay set up in checkCard with two held cards; compares contentID, scores,
		 * and always empties cardlist by removing its head twice.
		 */
		public void equalCard(){
			if(cardlist.get(0).contentID==cardlist.get(1).contentID){
				cardlist.get(0).xiaoShi();
				cardlist.get(1).xiaoShi();
				// A match refills the countdown, so Const.LIMITETIME limits the time between
				// matches, not the whole level.
				counttime=0;				
				// Score trace from 0: match +4 = 4, match +8 = 12, a miss resets the streak, match
				// +4 = 16.
				if(shangcishifoulianxiao){
					FlipCardScene.this.myLayer.jiaFenDongHua(1);
					countFenShu(1);
				}else{
					FlipCardScene.this.myLayer.jiaFenDongHua(2);
					countFenShu(2);
					shangcishifoulianxiao=true;
				}
				// The best score is saved as soon as it is beaten, not only when the game ends.
				if(fenshu>sceneManager.getfanpaifs()){
					sceneManager.updatefanpaifenshu(fenshu);
					lishigaofenlabel.setText(String.valueOf(fenshu));
				}
				fenshuLabel.setText(intTo4weiFenShu(fenshu));
				xiaoshinum++;
				// All pairs gone: stop the timer so countTime cannot also end the game, then show
				// the cleared-level layer on top at z 23.
				if(xiaoshinum==paishu+dazhunum){
					Scheduler.getInstance().unschedule(shijian);
					iscounttime=false;
					FlipCardScene.this.sceneManager.playYinXiao(11);
					FlipCardScene.this.addChild(new GuoguanLayer(new WYColor4B(134,78,0,125),level),23);
				}
			}else{
				// A miss breaks the streak and turns both cards face down.
				shangcishifoulianxiao=false;
				cardlist.get(0).turnBack();
				cardlist.get(1).turnBack();
			}
			cardlist.remove();
			cardlist.remove();
			
		}
		/**
		 * Asked before a card turns; false before start, while paused or after time-out, and while
		 * a pair awaits comparison.
		 */
		public boolean isTurn(){		
			System.out.println(cardlist.size());
			if(cardlist.size()>=2||isStart==false){
				return false;
			}else{
				return true;
			}
			
		}
		
		
		/**
		 * Floats a score badge: fs 1 uses the streak image, fs 2 the plus-four image, and any
		 * other value keeps the image the sprite was made with.
		 */
		public void jiaFenDongHua(int fs){
			final Sprite fenshutu = Sprite.make(R.drawable.jia2);
			switch (fs) {
			case 1:
				fenshutu.setTexture(Texture2D.makePNG(R.drawable.lianxiao));
				break;
			case 2:
				fenshutu.setTexture(Texture2D.makePNG(R.drawable.jia4));
				break;

			default:
				break;
			}
			
			
			
			fenshutu.setScale(mScaleX, mScaleY);
			// Starts half the score frame's width and height away from the score label's corner.
			fenshutu.setPosition(fenshuLabel.getPositionX()+fenshukuang.getWidth()*mScaleX/2, fenshuLabel.getPositionY()+fenshukuang.getHeight()*mScaleY/2);


			// Over one second the badge rises half the frame height while fading from 255 to 0;
			// the Spawn runs both together, and its stop callback removes the badge so badges do
			// not pile up.
			final IntervalAction move = (IntervalAction) MoveBy.make(1, 0, fenshukuang.getHeight()*mScaleY/2).autoRelease();
			final IntervalAction fade = (IntervalAction) FadeTo.make(1, 255, 0).autoRelease();
			Spawn s = Spawn.make(Repeat.make(move, 1),Repeat.make(fade, 1));
			s.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int updatecount, float dt)
				{
				}
				
				@Override
				public void onStop(int updatecount)
				{
					// Removes through myLayer, which is this same layer when equalCard calls it.
					myLayer.removeChild(fenshutu, true);
				}
				
				@Override
				public void onStart(int updatecount)
				{
				}
			});
			addChild(fenshutu,10);
			fenshutu.runAction(s);

		}
		

		
		
		/**
		 * Turns the frame 90 degrees over one second and each card -90 degrees over the same
		 * second; as the cards are children of the frame, they keep their upright look while their
		 * places rotate.
		 */
		public void zhuandong(){
			IntervalAction rotaskuang=(IntervalAction) RotateBy.make(1, 90).autoRelease();
			Action ractionkuang=Repeat.make(rotaskuang, 1);
			kuangkuang.runAction(ractionkuang);
			for(int i=0;i<cards.size();i++){
				IntervalAction rotas=(IntervalAction) RotateBy.make(1, -90).autoRelease();
				Action ractions=Repeat.make(rotas, 1);
				System.out.println(i);
				cards.get(i).runAction(ractions);
			}
		}
		
		public void countTime(float dt)
		{
			// Time up: stop the timer and clear isStart so no more cards turn, save a best score,
			// and show the game-over layer at z 22.
			if(counttime>=Const.LIMITETIME){
				counttime=0;
				FlipCardScene.this.sceneManager.playYinXiao(14);
			 	Scheduler.getInstance().unschedule(shijian);
			 	isStart=false;
			 	if(fenshu>sceneManager.getfanpaifs()){
					sceneManager.updatefanpaifenshu(fenshu);
					lishigaofenlabel.setText(String.valueOf(fenshu));
				}
				FlipCardScene.this.addChild(new OverLayer(new WYColor4B(134,78,0,125)),22);
			}else{
				// Crops the bar to the unused share of its 229-unit height: at 15 of 30 seconds
				// the rect starts at y 114.5 with height 114.5 and width 76. The bar is drawn
				// before dt is added.
				thetime.setTextureRect(WYRect.make(0, counttime/Const.LIMITETIME*229, 76, (1-counttime/Const.LIMITETIME)*229));
				counttime+=dt;
			}
			
		}
		/**
		 * Handles both buttons of this layer: 0 pauses a running game, 1 starts play.
		 */
		public void onclick(int i)
		{
			switch (i)
			{
			case 0:
				if(isStart){
					FlipCardScene.this.sceneManager.playYinXiao(13);
					// Each PauseLayer button path calls resumeUI to undo this pause.
					Director.getInstance().pauseUI();
					isStart=false;
					FlipCardScene.this.addChild(new PauseLayer(new WYColor4B(134,78,0,125)),22);
				}
				break;
			case 1:
				FlipCardScene.this.sceneManager.playYinXiao(2);
				buttonStart.setVisible(false);
				isStart=true;
				iscounttime=true;
				// A new Timer on each start; the restart and return paths unschedule it through
				// shijian.
				shijian=new Timer(this, "countTime(float)");
				Scheduler.getInstance().schedule(shijian);
				break;
			}
				
		}
		/**
		 * Restores the carried-in score, the pair count and isStart; restarts call it before
		 * setValue and initSprite, so the rebuilt labels show the restored score.
		 */
		public void clearData(){
			fenshu=((int[])objectData)[1];
			xiaoshinum=0;
			isStart=false;

		}
		/**
		 * Game-over overlay whose buttons send 1 to restart the level in place, 2 to submit the
		 * score and 3 to return to the list scene.
		 */
		class OverLayer extends ColorLayer
		{

			private Button buttonRestart;
			private Button buttonShangchuan;
			private Button buttonBack;
			private Sprite bg=Sprite.make(R.drawable.overbg);
			protected OverLayer(WYColor4B color)
			{
				super(color);
				bg.setScale(mScaleX, mScaleY);
				bg.setPosition(theX/2,theY/2);
				addChild(bg,1);
				buttonRestart=Button.make(Sprite.make(R.drawable.chongzhi), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 1 }));
				buttonBack=Button.make(Sprite.make(R.drawable.fanhui), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 3 }));
				buttonShangchuan=Button.make(Sprite.make(R.drawable.shangchuanfenshu), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 2 }));
				buttonRestart.setScale(mScaleX, mScaleY);
				buttonShangchuan.setScale(mScaleX, mScaleY);
				buttonBack.setScale(mScaleX, mScaleY);
				buttonRestart.setPosition(theX/2,theY/2);
				buttonShangchuan.setPosition(buttonRestart.getPositionX(), buttonRestart.getPositionY()+buttonRestart.getHeight()*mScaleY);
				buttonBack.setPosition(buttonRestart.getPositionX(), buttonRestart.getPositionY()-buttonRestart.getHeight()*mScaleY);

				addChild(buttonShangchuan,2);
				addChild(buttonRestart,2);
				addChild(buttonBack,2);
				
			}
			public void onclick(int i)
			{
				FlipCardScene.this.sceneManager.playYinXiao(2);
				switch (i)
				{
				case 1:
					if (iscounttime)
					{
						System.out.println("!!!!!!!@@@@@@########");
						Scheduler.getInstance().unschedule(shijian);
						iscounttime = false;
					}
					// Restart order: drop the game layer's nodes, restore score and counters,
					// reload the level table, rebuild every node, then remove this overlay;
					// initSprite needs the values that setValue sets.
					FlipCardScene.this.myLayer.removeAllChildren(true);
					FlipCardScene.this.myLayer.clearData();
					FlipCardScene.this.myLayer.setValue();
					FlipCardScene.this.myLayer.initSprite();
					FlipCardScene.this.removeChild(this, true);
					break;
				case 2:
					// The score text sent with the submission combines the running score and the
					// level number.
					sceneManager.submitScore("LEADERBOARD_ID", fenshu, String.valueOf(fenshu)+"\u5206\uff0c"+level+"\u5173");
					
					break;
				case 3:
					if (iscounttime)
					{
						System.out.println("!!!!!!!@@@@@@########");
						Scheduler.getInstance().unschedule(shijian);
						iscounttime = false;
					}
					FlipCardScene.this.sceneManager.stopMusic();
					Director.getInstance().replaceScene(SplitColsTransition.make(1, FlipCardScene.this.sceneManager.getScene(Const.LIST_SCENE,null),4));
					break;

				}
			}



		}
		/**
		 * Cleared-level overlay; on level 10 it saves the best score, unlocks an achievement and
		 * offers restart, upload and back, and on other levels restart, next level and back.
		 */
		class GuoguanLayer extends ColorLayer
		{

			private Button buttonRestart;
			private Button buttonBack;
			private Button buttonGoon;
			private Sprite bg;
			private Button shangchuanfenshu;
			
			/**
			 * The level parameter only picks the background and the buttons here; onclick reads
			 * the level field of MyLayer.
			 */
			protected GuoguanLayer(WYColor4B color,int level)
			{
				super(color);
				if(level==10){
					bg=Sprite.make(R.drawable.guoguang2);
				}else{
					bg=Sprite.make(R.drawable.guoguang1);
				}
				bg.setScale(mScaleX, mScaleY);
				bg.setPosition(theX/2,theY/2);
				addChild(bg,1);

				buttonRestart=Button.make(Sprite.make(R.drawable.chongzhi), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 1 }));

				buttonGoon=Button.make(Sprite.make(R.drawable.xiayiguan), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 2 }));
				buttonBack=Button.make(Sprite.make(R.drawable.fanhui), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 3 }));
				shangchuanfenshu=Button.make(Sprite.make(R.drawable.shangchuanfenshu), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 4 }));
				buttonRestart.setScale(mScaleX, mScaleY);
				buttonGoon.setScale(mScaleX, mScaleY);
				buttonBack.setScale(mScaleX, mScaleY);
				shangchuanfenshu.setScale(mScaleX, mScaleY);
				if(level==10){
					if(fenshu>sceneManager.getfanpaifs()){
						sceneManager.updatefanpaifenshu(fenshu);
					}
					sceneManager.UnlockAchievement("ACHIEVEMENT_ID");
					buttonRestart.setPosition(theX/2,theY/2);
					shangchuanfenshu.setPosition(buttonRestart.getPositionX(), buttonRestart.getPositionY()+buttonRestart.getHeight()*mScaleY);
					buttonBack.setPosition(buttonRestart.getPositionX(), buttonRestart.getPositionY()-buttonRestart.getHeight()*mScaleY);
					addChild(buttonRestart,2);
					addChild(buttonBack,2);
					addChild(shangchuanfenshu,2);
				}else{
					buttonRestart.setPosition(theX/2,theY/2);
					buttonGoon.setPosition(buttonRestart.getPositionX(), buttonRestart.getPositionY()+buttonRestart.getHeight()*mScaleY);
					buttonBack.setPosition(buttonRestart.getPositionX(), buttonRestart.getPositionY()-buttonRestart.getHeight()*mScaleY);
					addChild(buttonGoon,2);
					addChild(buttonRestart,2);
					addChild(buttonBack,2);
				}
				
			}
			public void onclick(int i)
			{
				FlipCardScene.this.sceneManager.playYinXiao(2);
				switch (i)
				{
				case 1:
					// No timer check is needed, because equalCard unscheduled the timer before
					// adding this layer.
					FlipCardScene.this.myLayer.removeAllChildren(true);
					FlipCardScene.this.myLayer.clearData();
					FlipCardScene.this.myLayer.setValue();
					FlipCardScene.this.myLayer.initSprite();
					FlipCardScene.this.removeChild(this, true);
					break;
				case 2:
					// Next level, capped at 10; the new scene gets {level, fenshu}, so the score
					// carries over and becomes that scene's restart value.
					if(level<10){
						level+=1;
					}
					FlipCardScene.this.sceneManager.stopMusic();
					Director.getInstance().replaceScene(RightPushInTransition.make(1, FlipCardScene.this.sceneManager.getScene(Const.FANPAI_SCENE,new int[]{level,fenshu})));
					break;
				case 3:
					FlipCardScene.this.sceneManager.stopMusic();
					Director.getInstance().replaceScene(SplitColsTransition.make(1, FlipCardScene.this.sceneManager.getScene(Const.LIST_SCENE,null),4));
					break;
				case 4:
					// Level 10 sends a different score text than the other levels.
					if(level==10){
						sceneManager.submitScore("LEADERBOARD_ID", fenshu, String.valueOf(fenshu)+"\u5206\uff0c\u901a\u5173\uff01");
					}else{
						sceneManager.submitScore("LEADERBOARD_ID", fenshu, String.valueOf(fenshu)+"\u5206\uff0c"+level+"\u5173");
					}
					break;
				}
			}



		}
		/**
		 * Pause overlay: 1 restarts, 2 resumes and 3 returns to the list scene, and each path
		 * calls resumeUI to undo the pauseUI from onclick(0).
		 */
		class PauseLayer extends ColorLayer
		{

			private Button buttonRestart;
			private Button buttonGoon;
			private Button buttonBack;
			private Sprite bg=Sprite.make(R.drawable.pausebg);
			protected PauseLayer(WYColor4B color)
			{
				super(color);
				bg.setScale(mScaleX, mScaleY);
				bg.setPosition(theX/2,theY/2);
				addChild(bg,1);
				buttonRestart=Button.make(Sprite.make(R.drawable.chongzhi), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 1 }));
				buttonGoon=Button.make(Sprite.make(R.drawable.goon), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 2 }));
				buttonBack=Button.make(Sprite.make(R.drawable.fanhui), null, null, new TargetSelector(this, "onclick(int)", new Object[] { 3 }));
				buttonRestart.setScale(mScaleX, mScaleY);
				buttonGoon.setScale(mScaleX, mScaleY);
				buttonBack.setScale(mScaleX, mScaleY);
				buttonRestart.setPosition(theX/2,theY/2);
				buttonGoon.setPosition(buttonRestart.getPositionX(), buttonRestart.getPositionY()+buttonRestart.getHeight()*mScaleY);
				buttonBack.setPosition(buttonRestart.getPositionX(), buttonRestart.getPositionY()-buttonRestart.getHeight()*mScaleY);

				addChild(buttonGoon,2);
				addChild(buttonRestart,2);
				addChild(buttonBack,2);
				
			}
			public void onclick(int i)
			{
				FlipCardScene.this.sceneManager.playYinXiao(2);
				switch (i)
				{
				case 1:
					if (iscounttime)
					{
						System.out.println("!!!!!!!@@@@@@########");
						Scheduler.getInstance().unschedule(shijian);
						iscounttime = false;
					}
					FlipCardScene.this.myLayer.removeAllChildren(true);
					FlipCardScene.this.myLayer.clearData();
					FlipCardScene.this.myLayer.setValue();
					FlipCardScene.this.myLayer.initSprite();
					FlipCardScene.this.removeChild(this, true);
					Director.getInstance().resumeUI();

					break;
				case 2:
					FlipCardScene.this.removeChild(this, true);
					// Only isStart is restored; counttime and the scheduled timer are left as they
					// were.
					isStart=true;
					Director.getInstance().resumeUI();
					System.out.println("go on time");

					break;
				case 3:
					if (iscounttime)
					{
						System.out.println("!!!!!!!@@@@@@########");
						Scheduler.getInstance().unschedule(shijian);
						iscounttime = false;
					}
					FlipCardScene.this.sceneManager.stopMusic();
					Director.getInstance().resumeUI();	
					Director.getInstance().replaceScene(SplitColsTransition.make(1, FlipCardScene.this.sceneManager.getScene(Const.LIST_SCENE,null),4));
					break;
				}
			}



		}
	}
	
}
