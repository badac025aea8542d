/*
 * Runs the challenge mode of a card-flipping game. It lays out a 5 by 10 grid of face-down
 * CardSprite cards of several content types, shuffled at random, and tracks the remaining dan and
 * zhu counts and the score, animating each event. objectData must be an int[] of {level, score}.
 * MyLayer builds the board through setValue, then initSprite, which calls getCards and then
 * setCard2Layer. Each card's position in cards is kept as a decimal string in lists grouped by
 * content type. Card events call back into the layer; a finished level opens GuoguanLayer, and the
 * pause button opens PauseLayer, both added on top of the scene.
 */
package com.raldeza.bird.fanfanle;

import android.content.Context;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Animation;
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
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.LinkedList;

/**
 * Holds one MyLayer; the scale factors, screen size theX/theY, sceneManager and objectData passed
 * to the constructor are read by all the inner layers.
 */
public class TiaoZhanScene extends BaseScene {

	public TiaoZhanScene(float mScaleX, float mScaleY, float theX, float theY,
			SceneManager sceneManager, Context context, Object objectData) {
		super(mScaleX, mScaleY, theX, theY, sceneManager, context, objectData);
	}

	private MyLayer myLayer;

	@Override
	public void addLayer() {
		// Kept in a field because the pause and result layers and several action callbacks reach
		// the board through myLayer.
		myLayer = new MyLayer();
		addChild(myLayer, 1);
	}

	/**
	 * Each zhadanniaoDONGHUA call overwrites these shared action fields, so they only ever refer
	 * to the latest bomb-bird animation.
	 */
	public IntervalAction display;
	public IntervalAction seq;
	public IntervalAction move;
	public IntervalAction move2;
	public IntervalAction seq2;

	public class MyLayer extends Layer {

		/**
		 * Lists of indices into cards, stored as decimal strings and filled by getCards: zhu holds
		 * contentID 3, dazhu holds contentID 5, and daniao holds every remaining non-dan card
		 * (contentID 1, 2 and 6).
		 */
		public LinkedList<String> daniao;
		public LinkedList<String> dazhu;
		public LinkedList<String> zhu;

		/**
		 * Between them, these two lists hold the dan cards (contentID 4) that have not been eaten
		 * yet. All dan cards start in meifanDan; fanchuzhang takes one out, addYiFanDan puts one
		 * into yifanDan, and fanhui2zhang moves cards from yifanDan back to meifanDan.
		 */
		public LinkedList<String> yifanDan;// 已翻弹
		public LinkedList<String> meifanDan;// 没翻弹；

		/**
		 * Cards in grid order: the card at index k was given SQ k, and the strings in the index
		 * lists are these k values.
		 */
		private LinkedList<CardSprite> cards;
		public LinkedList<CardSprite> cardlist;

		private Button buttonPause;

		/**
		 * Field initializers run before the constructor body, so setValue and initSprite already
		 * see the level and score of the objectData array.
		 */
		private int level = ((int[]) objectData)[0];
		private int fenshu = ((int[]) objectData)[1];
		/**
		 * Stays true until the eating timer is first scheduled; afterwards it also signals that
		 * chidant exists and has to be unscheduled.
		 */
		private boolean isChiDAN = true;// 控制吃弹时间的开关

		private Sprite bg;
		private int bgID;
		private AtlasLabel labelDan;
		private AtlasLabel labelZhu;
		private int danNum;
		private int birdNum;

		private int zhuNum;
		private int paishu;

		private float xianshikuangW;// 显示框
		private float xianshikuangH;
		private int cardsH;// 行
		private int cardsL;// 列
		private float jianjux;// 间距
		private float jianjuy;

		private float x2p;// 图跟显示框的边距
		private float y2p;

		private float paiW;// 卡牌宽
		private float paiH;

		private Sprite baozha;

		private AtlasLabel fenshuLabel;

		private int zhadanbirdNum;
		private Sprite lishigaofen;
		public boolean isStart;
		private AtlasLabel lishigaofenlabel;
		private int dazhuNum;
		private int daniaoNum;
		private Timer chidant;
		private float chidantime;
		/**
		 * Set by setZhuChiDan; stopDaZhu does nothing until it is true.
		 */
		private boolean dazhuchuxian;

		public boolean finish;

		/**
		 * setValue must run first, because initSprite reads bgID, the card counts and the layout
		 * values that setValue sets.
		 */
		public MyLayer() {
			setValue();
			initSprite();
			sceneManager.playMusic(R.raw.tianzhanbg);
			sceneManager.mediaPlayer.setLooping(true);
			sceneManager.startMusic();
			this.setKeyEnabled(true);
		}
		
		/**
		 * Also runs on restart from both overlays, so it rebuilds every list and resets the flags;
		 * level is left as it is and the score is reset separately by clearData.
		 */
		private void setValue(){
			daniao = new LinkedList<String>();
			dazhu = new LinkedList<String>();
			zhu = new LinkedList<String>();

			yifanDan = new LinkedList<String>();
			meifanDan = new LinkedList<String>();

			cardlist = new LinkedList<CardSprite>();

			finish = false;

			isStart = true;

			// Only levels 1 to 3 set the counts. In each case the special cards plus the dan
			// remainder fill exactly cardsH*cardsL = 50 slots.
			switch (level) {
			case 1:
				bgID = R.drawable.changjing;
				cardsH = 5;
				cardsL = 10;
				zhuNum = 10;
				birdNum = 6;
				zhadanbirdNum = 0;
				dazhuNum = 0;
				daniaoNum = 0;
				break;
			case 2:
				bgID = R.drawable.changjing2;
				cardsH = 5;
				cardsL = 10;
				zhuNum = 15;
				birdNum = 2;
				zhadanbirdNum = 4;
				dazhuNum = 0;
				daniaoNum = 0;
				break;
			case 3:
				bgID = R.drawable.changjing3;
				cardsH = 5;
				cardsL = 10;
				zhuNum = 15;
				birdNum = 2;
				zhadanbirdNum = 4;
				dazhuNum = 1;
				daniaoNum = 1;
				break;
			}

			paishu = 50;
			// Dan cards fill whatever is left: level 1 gives 50-10-6 = 34, level 2 gives 50-15-2-4
			// = 29, and level 3 gives 50-15-2-4-1-1 = 27.
			danNum = cardsH * cardsL - zhuNum - birdNum - zhadanbirdNum
					- dazhuNum - daniaoNum;

			xianshikuangW = 581 * mScaleX;
			xianshikuangH = 402 * mScaleY;

			// Splits the spare width into cardsL+1 equal gaps, one on each side and one between
			// each pair of cards. At scale 1: (581-400)/11 ≈ 16.45, and vertically (402-30-300)/6
			// = 12.
			jianjux = (xianshikuangW - 40 * cardsL * mScaleX)
					/ (1 + cardsL);
			jianjuy = (xianshikuangH - 30 - 60 * cardsH * mScaleY)
					/ (1 + cardsH);

			x2p = 183 * mScaleX;
			y2p = 60 * mScaleY;

			paiW = 40 * mScaleX;
			paiH = 60 * mScaleY;

			dazhuchuxian = false;

			isChiDAN = true;
		}
		
		/**
		 * Stops the eating timer and sends the given bird to the first dazhu card. Score rises by
		 * 10 here at once, and by 10 again when the flight ends in daniaochizhu.
		 */
		public void stopDaZhu(Sprite daniaoSprite) {
			if (dazhuchuxian) {
				Scheduler.getInstance().unschedule(chidant);
				daniaochizhu(cards.get(Integer.valueOf(dazhu.get(0))),
						daniaoSprite);
				jiaFenDongHua(4, daniaoSprite);
			}
		}

		private void daniaochizhu(final Sprite dazhuSprite,
				final Sprite daniaoSprite) {

			// Duration is distance/350, so the flight speed is about 350 units per second whatever
			// the distance; 700 units take 2 s.
			Repeat r1 = Repeat.make((IntervalAction) MoveTo.make(getDistance(
					dazhuSprite.getPositionX(), dazhuSprite.getPositionY(),
					daniaoSprite.getPositionX(), daniaoSprite.getPositionY()) / 350,
					daniaoSprite.getPositionX(), daniaoSprite.getPositionY(),
					dazhuSprite.getPositionX(), dazhuSprite.getPositionY())
					.autoRelease(), 1);

			Animation anim2 = (Animation) new Animation(0, 0.2f, new int[] {
					getIDByString("baozha"), getIDByString("xiaoshi1"),
					getIDByString("xiaoshi2") }).autoRelease();

			Repeat r2 = Repeat.make((Animate)Animate.make(anim2).autoRelease(), 1);

			// The bird first flies to the target, then plays the three-frame burst, then fades out
			// over 0.5 s.
			IntervalAction seq = (IntervalAction) Sequence.make(r1, r2).autoRelease();

			// Runs when the flight part ends: it hides the dazhu card and shows its +10 image,
			// which also counts the score.
			r1.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int arg0, float arg1) {
				}
				
				@Override
				public void onStop(int arg0) {
					sceneManager.playYinXiao(7);
					dazhuSprite.setVisible(false);
					jiaFenDongHua(4, dazhuSprite);
				}
				
				@Override
				public void onStart(int arg0) {
				}
			});


			FiniteTimeAction out = (IntervalAction) FadeOut.make(0.5f).autoRelease();

			IntervalAction seq2 = (IntervalAction) Sequence.make(seq, out).autoRelease();

			daniaoSprite.runAction(seq2);

		}

		/**
		 * 不足4位时前面补0
		 */
		private String intTo4weiFenShu(int s) {
			// Pads with zeros and keeps the last four characters: 7 gives "0007", and 12345 gives
			// "2345".
			String str = String.valueOf(s);
			str = "000" + str;
			return str.substring(str.length() - 4, str.length());
		}

		private void initSprite() {
			Texture2D textureShuzi;

			textureShuzi = Texture2D.makePNG(R.drawable.shuzi);

			// The digit glyphs are 20-pixel-wide cells side by side in the shuzi texture, with
			// digit n at x = 20n; '.' is a 10-pixel cell at x = 200.
			CharMap map = CharMap.make();
			map.autoRelease();
			map.mapChar(WYRect.make(0, 0, 20, 24), '0');
			map.mapChar(WYRect.make(20, 0, 20, 24), '1');
			map.mapChar(WYRect.make(40, 0, 20, 24), '2');
			map.mapChar(WYRect.make(60, 0, 20, 24), '3');
			map.mapChar(WYRect.make(80, 0, 20, 24), '4');
			map.mapChar(WYRect.make(100, 0, 20, 24), '5');
			map.mapChar(WYRect.make(120, 0, 20, 24), '6');
			map.mapChar(WYRect.make(140, 0, 20, 24), '7');
			map.mapChar(WYRect.make(160, 0, 20, 24), '8');
			map.mapChar(WYRect.make(180, 0, 20, 24), '9');
			map.mapChar(WYRect.make(200, 0, 10, 24), '.');

			// 背景
			bg = Sprite.make(bgID);
			bg.setScale(mScaleX, mScaleY);
			bg.setPosition(theX / 2, theY / 2);
			addChild(bg);

			// 左边剩余的猪数and弹数
			labelZhu = AtlasLabel.make("10", textureShuzi, map);
			labelZhu.setColor(WYColor3B.make(250, 135, 10));
			labelZhu.setPosition(110 * mScaleX, 380 * mScaleY);
			labelZhu.setText(String.valueOf(zhuNum));
			addChild(labelZhu, 4);

			labelDan = AtlasLabel.make("50", textureShuzi, map);
			labelDan.setColor(WYColor3B.make(250, 135, 10));
			labelDan.setPosition(110 * mScaleX, 320 * mScaleY);
			labelDan.setText(String.valueOf(danNum));
			addChild(labelDan, 4);

			// 爆炸
			baozha = Sprite.make(R.drawable.baozha);

			// The single explosion sprite stays hidden until a bomb hits a zhu card; each hit
			// moves it to that card.
			baozha.setScale(mScaleY, mScaleY);
			baozha.setVisible(false);
			baozha.setPosition(0, 0);
			addChild(baozha, 4);

			// 暂停按钮
			buttonPause = Button
					.make(Sprite.make(R.drawable.pause),
							null,
							null,
							new TargetSelector(this, "onclick(int)",
									new Object[] { 0 }));
			buttonPause.setScale(mScaleY, mScaleY);
			buttonPause.setPosition(
					12 * mScaleX + buttonPause.getWidth() * mScaleX / 2,
					416 * mScaleY + buttonPause.getHeight() * mScaleY / 2);
			addChild(buttonPause, 4);

			// 分数
			fenshuLabel = AtlasLabel.make("0000", textureShuzi, map);
			fenshuLabel.setScale(mScaleY, mScaleY);
			fenshuLabel.setAnchorPercent(0, 0);
			fenshuLabel.setPosition(50 * mScaleX, 98 * mScaleY);
			addChild(fenshuLabel, 4);
			fenshuLabel.setText(intTo4weiFenShu(fenshu));

			// 历史高分 图
			lishigaofen = Sprite.make(R.drawable.lishigaofen);
			lishigaofen.setScale(mScaleX, mScaleY);
			lishigaofen
					.setPosition(
							10 * mScaleX + lishigaofen.getWidth() * mScaleX / 2,
							228 * mScaleY);
			// Shows the stored high score from sceneManager, placed below the image at a distance
			// of twice the label's width.
			lishigaofenlabel=AtlasLabel.make(String.valueOf(sceneManager.getzhaodanfs()),textureShuzi, map);
			lishigaofenlabel.setScale(mScaleX,mScaleY);
			lishigaofenlabel.setPosition(lishigaofen.getPositionX(), lishigaofen.getPositionY()-lishigaofenlabel.getWidth()*2*mScaleX);
			addChild(lishigaofen, 4);
			addChild(lishigaofenlabel,4);
			
			// getCards must fill cards before setCard2Layer positions and adds them.
			getCards();
			setCard2Layer();
		}

		/**
		 * Puts the cards into templist grouped by type, then draws one at random without
		 * replacement for each slot a, giving it SQ a and filing a in the list for its contentID.
		 */
		private void getCards() {
			cards = new LinkedList<CardSprite>();

			LinkedList<CardSprite> templist = new LinkedList<CardSprite>();

			for (int i = 1; i < danNum + 1; i++) {
				templist.add(new CardSprite(Texture2D.makePNG(getIDByString("pai" + level)),
						Texture2D.makePNG(getIDByString("zhengpai4")), 4, this,
						sceneManager));
			}
			for (int i = 1; i < zhuNum + 1; i++) {
				templist.add(new CardSprite(Texture2D.makePNG(getIDByString("pai" + level)),
						Texture2D.makePNG(getIDByString("zhengpai19")), 3, this,
						sceneManager));
			}
			for (int i = 1; i < birdNum + 1; i++) {
				templist.add(new CardSprite(Texture2D.makePNG(getIDByString("pai" + level + "xhn")),
						Texture2D.makePNG(getIDByString("zhengpai1")), 1, this,
						sceneManager));
			}
			for (int i = 1; i < zhadanbirdNum + 1; i++) {
				templist.add(new CardSprite(Texture2D.makePNG(getIDByString("pai" + level + "zdn")),
						Texture2D.makePNG(getIDByString("zhengpai2")), 2, this,
						sceneManager));
			}
			for (int i = 1; i < dazhuNum + 1; i++) {
				templist.add(new CardSprite(Texture2D.makePNG(getIDByString("pai" + level)),
						Texture2D.makePNG(getIDByString("zhengpai18")), 5, this,
						sceneManager));
			}

			for (int i = 1; i < daniaoNum + 1; i++) {
				templist.add(new CardSprite(Texture2D.makePNG(getIDByString("pai" + level)),
						Texture2D.makePNG(getIDByString("zhengpai6")), 6, this,
						sceneManager));
			}

			// templist must hold exactly paishu cards: each draw picks an index below the current
			// size, paishu - a, and removes that card.
			for (int a = 0; a < paishu; a++) {
				int d = getRandomNum(paishu - a);
				templist.get(d).setSQ(String.valueOf(a));

				if (templist.get(d).contentID == 4) {
					meifanDan.add(String.valueOf(a));
				} else if (templist.get(d).contentID == 3) {
					zhu.add(String.valueOf(a));
				} else if (templist.get(d).contentID == 5)// dazhu
				{
					dazhu.add(String.valueOf(a));
				} else
					daniao.add(String.valueOf(a));

				cards.add(templist.get(d));

				templist.remove(d);
			}
		}

		/**
		 * Places card k at row k/cardsL and column k mod cardsL. With cardsL = 10, k = 23 gives
		 * row 2, column 3, at x = x2p + jianjux + paiW/2 + 3*(jianjux+paiW). Only rows 0 to 4 are
		 * handled.
		 */
		private void setCard2Layer() {
			for (int k = 0; k < paishu; k++) {
				cards.get(k).setScale(mScaleX, mScaleY);
				if (k / (float) cardsL < 1) {
					cards.get(k)
							.setPosition(
									jianjux + x2p + paiW / 2 + k
											* (jianjux + paiW),
									jianjuy + y2p + paiH / 2);
				} else if (k / (float) cardsL >= 1 && k / (float) cardsL < 2) {
					cards.get(k)
							.setPosition(
									jianjux + x2p + paiW / 2 + (k - cardsL)
											* (jianjux + paiW),
									jianjuy + y2p + paiH / 2 + (jianjuy + paiH));
				} else if (k / (float) cardsL >= 2 && k / (float) cardsL < 3) {
					cards.get(k)
							.setPosition(
									jianjux + x2p + paiW / 2 + (k - cardsL * 2)
											* (jianjux + paiW),
									jianjuy + y2p + paiH / 2 + (jianjuy + paiH)
											* 2);
				} else if (k / (float) cardsL >= 3 && k / (float) cardsL < 4) {
					cards.get(k)
							.setPosition(
									jianjux + x2p + paiW / 2 + (k - cardsL * 3)
											* (jianjux + paiW),
									jianjuy + y2p + paiH / 2 + (jianjuy + paiH)
											* 3);
				} else if (k / (float) cardsL >= 4 && k / (float) cardsL < 5) {
					cards.get(k)
							.setPosition(
									jianjux + x2p + paiW / 2 + (k - cardsL * 4)
											* (jianjux + paiW),
									jianjuy + y2p + paiH / 2 + (jianjuy + paiH)
											* 4);
				}
				// dazhu and daniao cards go one z level higher than the rest, so they draw on top
				// when they move across the board.
				if (cards.get(k).contentID == 5 || cards.get(k).contentID == 6)
					addChild(cards.get(k), 4);
				else {
					addChild(cards.get(k), 3);
				}
			}
		}

		/**
		 * Changes the score by event type: 1 adds 2, 3 adds 5, 4 adds 10, and 5 takes 2. Type 2
		 * takes 5, 3 or 1 when yifanDan holds two or more, one or none. For example, type 2 with
		 * two flipped dan and a score of 3 gives -2, which clamps to 0. Other types leave the
		 * score unchanged, but the label is still refreshed.
		 */
		public void countFenShu(int type) {
			switch (type) {
			case 1:
				fenshu+=2;
				break;
			case 5:// 吃弹-2
				fenshu-=2;
				if (fenshu <= 0) {
					fenshu = 0;
				}
				break;
			case 2:
				if (yifanDan.size() >= 2) {
					fenshu -= 5;
				} else if (yifanDan.size() == 1) {
					fenshu -= 3;
				} else {
					fenshu -= 1;
				}
				// Types 2 and 5 clamp at zero.
				if (fenshu <= 0) {
					fenshu = 0;
				}
				break;
			case 3:// 炸出猪
				fenshu += 5;
				break;
			case 4:
				fenshu += 10;
				break;
			}

			fenshuLabel.setText(intTo4weiFenShu(fenshu));
		}

		/**
		 * Returns an integer from 0 to num-1, or 0 when num is 0.
		 */
		private int getRandomNum(int num) {
			return (int) (Math.random() * num);
		}

		public void onclick(int id) {
			switch (id) {
			case 0:
				// isStart stops a second pause overlay from being stacked; PauseLayer's continue
				// button sets it back to true, and setValue does so on restart.
				if (isStart) {
					sceneManager.playYinXiao(13);
					isStart = false;
					TiaoZhanScene.this.addChild(new PauseLayer(new WYColor4B(134, 78, 0, 125)), 22);
				}
				break;
			}
		}
		
		/**
		 *  重置分数
		 */
		public void clearData() {
			// Resets to the score the level was entered with, not to zero, so points carried over
			// from earlier levels are kept.
			fenshu=((int[]) objectData)[1];
			fenshuLabel.setText(intTo4weiFenShu(fenshu));
		}

		public void addYiFanDan(String position) {
			yifanDan.add(position);
		}

		/**
		 * Turns up to two flipped dan cards face down again, picked at random when there are two
		 * or more and the only one otherwise. Each one adds a dan to the count and goes back into
		 * meifanDan.
		 */
		public void fanhui2zhang() {

			System.out.println(yifanDan.size() + "!@!@!@");
			if (yifanDan.size() >= 2) {
				for (int i = 0; i < 2; i++) {
					jiaDanNum();
					int a = getRandomNum(yifanDan.size());

					String p = yifanDan.get(a);
					yifanDan.remove(a);
					meifanDan.add(p);

					sceneManager.playYinXiao(8);
					cards.get(Integer.valueOf(p)).turnBack();
				}

			} else if (yifanDan.size() == 1) {
				jiaDanNum();
				int a = 0;

				String p = yifanDan.get(a);
				yifanDan.remove(a);
				meifanDan.add(p);

				sceneManager.playYinXiao(8);
				cards.get(Integer.valueOf(p)).turnBack();
			}
		}

		/**
		 * Flips one random unflipped dan card face up and does nothing when none are left. status
		 * is set to 1 before turnAround. The index is not added to yifanDan here.
		 */
		public void fanchuzhang() {
			if (meifanDan.size() >= 1) {
				int a = getRandomNum(meifanDan.size());

				String p = meifanDan.get(a);
				meifanDan.remove(a);

				cards.get(Integer.valueOf(p)).status = 1;

				sceneManager.playYinXiao(3);
				cards.get(Integer.valueOf(p)).turnAround();

			}
		}

		/**
		 * Needs at least one entry left in zhu. Each call overwrites the scene fields display,
		 * seq, move, move2 and seq2; each bird keeps its own fade-out.
		 */
		public void zhadanniaoDONGHUA() {
			// Bomb-bird chain: the bird fades in and flies level to above a random zhu card, then
			// drops a dan. The bird goes on to the x of cards.get(9), the end of the first grid
			// row, fades and is removed, while the dan falls onto the zhu card and sets off the
			// explosion.
			final Sprite zhadanniao = Sprite.make(R.drawable.zhadanniao1);
			zhadanniao.setScale(mScaleY, mScaleY);
			zhadanniao.setPosition(
					195 * mScaleX + zhadanniao.getWidth() * mScaleX / 2,
					426 * mScaleY + zhadanniao.getHeight() * mScaleY / 2);
			// Starts fully transparent so that the FadeIn runs from invisible.
			zhadanniao.setAlpha(0);
			addChild(zhadanniao, 4);

			display = (IntervalAction) FadeIn.make(0.3f).autoRelease();
			final IntervalAction miss = display.reverse();

			int r = getRandomNum(zhu.size());
			final String p = zhu.get(r);
			// Removes by value. The indices are unique, so only the chosen entry goes.
			zhu.remove(p);
			final CardSprite zhuSprite = cards.get(Integer.valueOf(p));

			// Only x changes, so the bird flies level; duration is the horizontal gap divided by
			// 350, so a 350-unit gap takes 1 s.
			move = (IntervalAction) MoveTo.make(
							(zhuSprite.getPositionX() - zhadanniao.getPositionX()) / 350,
							zhadanniao.getPositionX(),
							zhadanniao.getPositionY(), zhuSprite.getPositionX(),
							zhadanniao.getPositionY())
					.autoRelease();

			seq = (IntervalAction) Sequence.make(display, move).autoRelease();
			zhadanniao.runAction(seq);

			seq.setCallback(new Action.Callback() {

				@Override
				public void onUpdate(int arg0, float arg1) {

				}

				@Override
				public void onStop(int arg0) {
					// The dan starts just below the bird's final position, half its scaled height
					// down.
					final Sprite dan = Sprite.make(R.drawable.dan);
					dan.setScale(mScaleY, mScaleY);
					dan.setPosition(0, 0);
					addChild(dan, 4);
					dan.setPosition(zhadanniao.getPositionX(), zhadanniao
							.getPositionY()
							- dan.getHeight() * mScaleY / 2);
					dan.setAlpha(255);

					move2 = (IntervalAction) MoveTo.make(
									(cards.get(9).getPositionX() - zhadanniao
											.getPositionX()) / 350,
									zhadanniao.getPositionX(),
									zhadanniao.getPositionY(),
									cards.get(9).getPositionX(),
									zhadanniao.getPositionY())
							.autoRelease();

					// The bird runs its second leg and then the fade-out made from the reverse of
					// the fade-in; once both end, its callback removes the bird.
					Repeat r1 = Repeat.make(move2, 1);
					Repeat r2 = Repeat.make(miss, 1);

					seq2 = (IntervalAction) Sequence.make(r1, r2).autoRelease();
					zhadanniao.runAction(seq2);
					seq2.setCallback(new Action.Callback() {

						@Override
						public void onUpdate(int arg0, float arg1) {

						}

						@Override
						public void onStop(int arg0) {
							zhadanniao.setAlpha(0);
							myLayer.removeChild(zhadanniao, true);
						}

						@Override
						public void onStart(int arg0) {

						}
					});

					// Duration is the vertical drop divided by 350, even though the dan also moves
					// sideways to the card's x.
					final FiniteTimeAction move3 = (IntervalAction) MoveTo.make(
									(dan.getPositionY() - zhuSprite.getPositionY()) / 350,
									dan.getPositionX(), dan.getPositionY(),
									zhuSprite.getPositionX(), zhuSprite.getPositionY())
							.autoRelease();
					final FiniteTimeAction out = (IntervalAction) FadeOut.make(
							0.1f).autoRelease();

					IntervalAction seq = (IntervalAction) Sequence.make(move3,
							out).autoRelease();

					dan.runAction(seq);

					seq.setCallback(new Action.Callback() {

						@Override
						public void onUpdate(int arg0, float arg1) {

						}

						@Override
						public void onStop(int arg0) {
							// On impact the shared explosion sprite jumps to the zhu card and
							// fades over 0.5 s. The card shows its otherSide texture directly,
							// without the flip animation, and is marked status 1 at half alpha.
							baozha.setPosition(zhuSprite.getPositionX(), zhuSprite
									.getPositionY());
							baozha.setVisible(true);
							final FiniteTimeAction out = (IntervalAction) FadeOut
									.make(0.5f).autoRelease();
							Repeat r2 = Repeat.make(out, 1);

							cards.get(Integer.valueOf(p)).setTexture(
									zhuSprite.otherSide);
							cards.get(Integer.valueOf(p)).status = 1;
							sceneManager.playYinXiao(1);
							zhuSprite.setAlpha(125);
							baozha.runAction(r2);
						}

						@Override
						public void onStart(int arg0) {

						}
					});

				}

				@Override
				public void onStart(int arg0) {
				}
			});

		}

		public void dazhuCHIDAN() {
			// Each dazhu card eats one random flipped dan in this round; the size check stops the
			// loop from eating once yifanDan is empty.
			for (int i = 0; i < dazhu.size(); i++) {
				if (yifanDan.size() > 0)
					chidan(cards.get(Integer.valueOf(dazhu.get(i))));
			}

		}

		/**
		 * The dan's index is removed from yifanDan before the move starts, so no other dazhu can
		 * target the same card. On arrival the dan is hidden and the score drops by 2, down to no
		 * less than 0.
		 */
		public void chidan(final CardSprite dazhuSprite) {
			int a = getRandomNum(yifanDan.size());
			final String p = yifanDan.get(a);
			yifanDan.remove(a);
			final CardSprite chidedan = cards.get(Integer.valueOf(p));

			Repeat r1 = Repeat.make((IntervalAction) MoveTo.make(getDistance(
					dazhuSprite.getPositionX(), dazhuSprite.getPositionY(),
					chidedan.getPositionX(), chidedan.getPositionY()) / 350,
					dazhuSprite.getPositionX(), dazhuSprite.getPositionY(),
					chidedan.getPositionX(), chidedan.getPositionY())
					.autoRelease(), 1);

			dazhuSprite.runAction(r1);
			r1.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int arg0, float arg1) {
				}
				
				@Override
				public void onStop(int arg0) {
					sceneManager.playYinXiao(6);
					chidedan.setVisible(false);
					jiaFenDongHua(5, chidedan);
				}
				
				@Override
				public void onStart(int arg0) {
				}
			});

		}

		/**
		 * Turns input on or off for every card and the pause button together.
		 */
		public void setButtonIsAble(boolean is) {
			for (int i = 0; i < cards.size(); i++) {
				cards.get(i).setEnabled(is);
			}
			buttonPause.setEnabled(is);
		}

		private float getDistance(float x1, float y1, float x2, float y2) {
			return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
					* (y1 - y2));
		}

		/**
		 * Schedules the eating timer at most once per board; isChiDAN goes back to true only in
		 * setValue.
		 */
		public void setZhuChiDan() {

			dazhuchuxian = true;
			if (isChiDAN) {
				// 创建定时器
				chidant = new Timer(this, "zhuTime(float)");
				Scheduler.getInstance().schedule(chidant);
				isChiDAN = false;
			}

		}

		/**
		 * Adds up frame deltas and runs an eating round once the total passes 5 s; the tick that
		 * fires does not add its own delta. With 1 s ticks the total reaches 6 on tick 6, and tick
		 * 7 runs the round and resets.
		 */
		public void zhuTime(float lasttime) {
			System.out.println(chidantime);
			if (chidantime > 5) {
				dazhuCHIDAN();
				System.out.println("1111111111");
				chidantime = 0;
			} else {
				chidantime += lasttime;
			}
		}

		public void jiaDanNum() {
			danNum = danNum + 1;
			labelDan.setText(String.valueOf(danNum));
		}

		/**
		 * The level ends only when the count reaches exactly 0. All cards still at status 0 are
		 * then flipped, the timer is stopped, and the result layer is shown after a delay.
		 */
		public void jianDanNum() {
			danNum = danNum - 1;
			labelDan.setText(String.valueOf(danNum));
			if (danNum == 0) {
				finish = true;
				// 翻开所有还没翻的牌
				for (int i = 0; i < cards.size(); i++) {
					if (cards.get(i).status == 0) {
						cards.get(i).turnAround();
					}
				}

				// The 1.5 s pause before the result layer is an action on the scene, so the caller
				// is not held up. The timer is stopped only if it was ever scheduled.
				if (!isChiDAN) {
					Scheduler.getInstance().unschedule(chidant);
				}
				sceneManager.playYinXiao(11);
				IntervalAction delay = (IntervalAction) DelayTime.make(1.5f).autoRelease();
				delay.setCallback(new Action.Callback() {

					@Override
					public void onUpdate(int arg0, float arg1) {
					}

					@Override
					public void onStop(int arg0) {
						TiaoZhanScene.this.addChild(new GuoguanLayer(new WYColor4B(134, 78, 0,
								125), level), 23);
					}

					@Override
					public void onStart(int arg0) {
					}
				});
				TiaoZhanScene.this.runAction(delay);

			}
		}

		/**
		 * Only updates the count and its label; reaching zero zhu does not end the level.
		 */
		public void jianZhuNum() {
			zhuNum = zhuNum - 1;
			labelZhu.setText(String.valueOf(zhuNum));
		}

		/**
		 * 分数 动画
		 */
		public void jiaFenDongHua(int type, final Sprite s) {
			// Unknown types keep this default jia2 texture.
			final Sprite fenshutu = Sprite.make(R.drawable.jia2);
			switch (type) {
			case 1:
				fenshutu.setTexture(Texture2D.makePNG(R.drawable.jia2));
				
				break;
			case 2:
				fenshutu.setTexture(Texture2D.makePNG(R.drawable.jian5));
				
				break;
			case 3:
				fenshutu.setTexture(Texture2D.makePNG(R.drawable.jia5));
				
				break;
			case 4:
				fenshutu.setTexture(Texture2D.makePNG(R.drawable.jia10));
				countFenShu(type);
				
				break;
			case 5:
				fenshutu.setTexture(Texture2D.makePNG(R.drawable.jian2));
				countFenShu(type);
				
				break;
			case 6:
				fenshutu.setTexture(Texture2D.makePNG(R.drawable.jian1));
				
				break;
			case 7:
				fenshutu.setTexture(Texture2D.makePNG(R.drawable.jian3));
				
				break;
			}

			fenshutu.setScale(mScaleX, mScaleY);
			fenshutu
					.setPosition(s.getPositionX(), s.getPositionY()
							+ s.getHeight() * mScaleY / 2);
			
			IntervalAction move=(IntervalAction) MoveBy.make(1, 0,s.getHeight() * mScaleY / 2).autoRelease();
			IntervalAction a= (IntervalAction) FadeTo.make(1,255,0).autoRelease();
			
			Spawn spawn=Spawn.make(Repeat.make(move, 1), Repeat.make(a, 1));
			
			spawn.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int arg0, float arg1) {
				}
				
				@Override
				public void onStop(int arg0) {
					myLayer.removeChild(fenshutu, true);
				}
				
				@Override
				public void onStart(int arg0) {
				}
			});
			
			addChild(fenshutu,10);
			fenshutu.runAction(spawn);
		}

		/**
		 * Pause overlay with three buttons, all sent to onclick with ids 1 to 3: restart in the
		 * center, continue above it and back below it.
		 */
		class PauseLayer extends ColorLayer {

			private Sprite bg;
			private Button buttonRestart;
			private Button buttonGoon;
			private Button buttonBack;

			protected PauseLayer(WYColor4B color) {
				super(color);
				bg = Sprite.make(R.drawable.pausebg);
				bg.setScale(mScaleX, mScaleY);
				bg.setPosition(theX / 2, theY / 2);
				addChild(bg, 1);

				buttonRestart = Button
						.make(Sprite.make(R.drawable.chongzhi),
								null,
								null,
								new TargetSelector(this, "onclick(int)",
										new Object[] { 1 }));
				buttonGoon = Button
						.make(Sprite.make(R.drawable.goon),
								null,
								null,
								new TargetSelector(this, "onclick(int)",
										new Object[] { 2 }));
				buttonBack = Button
						.make(Sprite.make(R.drawable.fanhui),
								null,
								null,
								new TargetSelector(this, "onclick(int)",
										new Object[] { 3 }));

				buttonRestart.setScale(mScaleX, mScaleY);
				buttonGoon.setScale(mScaleX, mScaleY);
				buttonBack.setScale(mScaleX, mScaleY);

				buttonRestart.setPosition(theX / 2, theY / 2);

				buttonGoon.setPosition(buttonRestart.getPositionX(),
						buttonRestart.getPositionY()
								+ buttonRestart.getHeight() * mScaleY);

				buttonBack.setPosition(buttonRestart.getPositionX(),
						buttonRestart.getPositionY()
								- buttonRestart.getHeight() * mScaleY);

				addChild(buttonGoon, 2);
				addChild(buttonRestart, 2);
				addChild(buttonBack, 2);

			}

			public void onclick(int id) {
				sceneManager.playYinXiao(2);
				switch (id) {
				case 1:
					// The timer has to be stopped before setValue, which sets isChiDAN back to
					// true; after that no later path would unschedule the old chidant.
					if (!isChiDAN) {
						Scheduler.getInstance().unschedule(chidant);
					}
					// Rebuilds the board in place: clears every child, resets the values,
					// recreates the sprites and cards, and restores the entry score before
					// removing the overlay.
					myLayer.removeAllChildren(true);
					myLayer.setValue();
					myLayer.initSprite();
					//清理数据
					myLayer.clearData();
					TiaoZhanScene.this.removeChild(this, true);
					break;
				case 2:
					TiaoZhanScene.this.removeChild(this, true);
					isStart = true;
					System.out.println("go on time");
					break;
				case 3:
					// 返回
					if (!isChiDAN) {
						Scheduler.getInstance().unschedule(chidant);
					}
					sceneManager.stopMusic();
					Director.getInstance().replaceScene(
							SplitColsTransition.make(1f, sceneManager.getScene(
									Const.LIST_SCENE, null), 4));
					break;
				}
			}
		}

		/**
		 * Result overlay for a cleared level. Level 3 uses its own background, saves a higher
		 * score, unlocks an achievement and shows a submit button in place of the next-level
		 * button.
		 */
		class GuoguanLayer extends ColorLayer {

			private Sprite bg;
			private Button buttonRestart;
			private Button buttonGoon;
			private Button buttonBack;
			private Button shangchuanfenshu;

			protected GuoguanLayer(WYColor4B color, int l) {
				super(color);
				if (l == 3)
					bg = Sprite.make(R.drawable.guoguang2);
				else
					bg = Sprite.make(R.drawable.guoguang1);
				bg.setScale(mScaleX, mScaleY);
				bg.setPosition(theX / 2, theY / 2);
				addChild(bg, 1);

				buttonRestart = Button
						.make(Sprite.make(R.drawable.chongzhi),
								null,
								null,
								new TargetSelector(this, "onclick(int)",
										new Object[] { 1 }));
				buttonGoon = Button
						.make(Sprite.make(R.drawable.xiayiguan),
								null,
								null,
								new TargetSelector(this, "onclick(int)",
										new Object[] { 2 }));
				buttonBack = Button
						.make(Sprite.make(R.drawable.fanhui),
								null,
								null,
								new TargetSelector(this, "onclick(int)",
										new Object[] { 3 }));
				shangchuanfenshu = Button.make(
						Sprite.make(R.drawable.shangchuanfenshu),
						null,
						null,
						new TargetSelector(this, "onclick(int)",
								new Object[] { 4 }));

				buttonRestart.setScale(mScaleX, mScaleY);
				buttonGoon.setScale(mScaleX, mScaleY);
				buttonBack.setScale(mScaleX, mScaleY);
				shangchuanfenshu.setScale(mScaleX, mScaleY);

				if (l == 3) {
					// The stored high score is replaced only when the new score is strictly
					// higher.
					if (fenshu>sceneManager.getzhaodanfs()) {
						sceneManager.updatezhaodanfenshu(fenshu);
					}
					sceneManager.UnlockAchievement("1073552512");
					buttonRestart.setPosition(theX / 2, theY / 2);

					shangchuanfenshu.setPosition(
							buttonRestart.getPositionX(),
							buttonRestart.getPositionY()
									+ buttonRestart.getHeight() * mScaleY);
					buttonBack.setPosition(buttonRestart.getPositionX(),
							buttonRestart.getPositionY()
									- buttonRestart.getHeight() * mScaleY);

					addChild(buttonRestart, 2);
					addChild(buttonBack, 2);
					addChild(shangchuanfenshu, 2);
				} else {
					buttonRestart.setPosition(theX / 2, theY / 2);
					buttonGoon.setPosition(buttonRestart.getPositionX(),
							buttonRestart.getPositionY()
									+ buttonRestart.getHeight() * mScaleY);
					buttonBack.setPosition(buttonRestart.getPositionX(),
							buttonRestart.getPositionY()
									- buttonRestart.getHeight() * mScaleY);

					addChild(buttonGoon, 2);
					addChild(buttonRestart, 2);
					addChild(buttonBack, 2);
				}
			}

			public void onclick(int id) {
				sceneManager.playYinXiao(2);
				switch (id) {
				case 1:
					// No unschedule is needed here: jianDanNum already stopped the timer before
					// this overlay appeared.
					myLayer.removeAllChildren(true);
					myLayer.setValue();
					myLayer.initSprite();
					//清理数据
					myLayer.clearData();
					TiaoZhanScene.this.removeChild(this, true);
					break;
				case 2:
					// 打开新界面
					if (level < 3) {
						level = level + 1;
					}
					sceneManager.stopMusic();
					Director.getInstance().replaceScene(
							RightPushInTransition.make(
									1f,
									sceneManager.getScene(Const.TIAOZHAN_SCENE,
											new int[] { level, fenshu })));
					break;
				case 3:
					// 返回
					sceneManager.stopMusic();
					Director.getInstance().replaceScene(
							SplitColsTransition.make(1f, sceneManager.getScene(
									Const.LIST_SCENE, null), 4));
					break;
				case 4:
					
					// Submits the current score along with a display string made of the number
					// followed by "分".
					sceneManager.submitScore("916950682",fenshu,String.valueOf(fenshu)+"分");
					break;
				}
			}
		}
	}
}
