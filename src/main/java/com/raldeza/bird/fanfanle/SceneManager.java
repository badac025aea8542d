/*
 * Shared helper for the game scenes. It builds each scene from a numeric id, passing the screen
 * size and its scale against an 800 by 480 layout. It also holds the background MediaPlayer and a
 * SoundPool of effects, and keeps two score values in a one-row users table through DBHandler. The
 * constructor fixes the setup order: dimensions and scale first, then sound loading, then the
 * table and its seed row. The leaderboard and achievement methods call OpenFeint, which the
 * application class initializes at startup.
 */
package com.raldeza.bird.fanfanle;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.widget.Toast;

import com.raldeza.bird.fanfanle.database.DBHandler;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYSize;

import java.util.HashMap;
import java.util.List;

public class SceneManager {
    private HashMap<Integer, Integer> MusicMap;
    public DBHandler dHandler;
    public MediaPlayer mediaPlayer;
    public SoundPool soundPool;
    public Context context = null;
    /**
     * Width and height start at the 800 by 480 reference size, and the constructor overwrites both
     * with the real surface size.
     */
    public float theX = 800.0f;
    public float theY = 480.0f;
    public float mScaleX = 1.0f;
    private float mScaleY = 1.0f;
    private WYSize wySize = null;

    public SceneManager(WYSize wySize, Context context) {
        this.wySize = wySize;
        this.context = context;
        this.theX = wySize.width;
        this.theY = wySize.height;
        // The scale factors relate the real size to the 800 by 480 layout; a 1280 by 720 screen
        // gives mScaleX 1.6 and mScaleY 1.5, and every scene receives these through getScene.
        this.mScaleX = this.theX / 800.0f;
        this.mScaleY = this.theY / 480.0f;
        // context must already be set here, because initSound loads the raw resources through it;
        // dHandler must also be created before initDB uses it.
        initSound();
        this.dHandler = new DBHandler(context);
        initDB();
    }

    private void initDB() {
        this.dHandler.iud("CREATE TABLE IF NOT EXISTS users (_id INTEGER PRIMARY KEY,zhaodanfenshu real,fanpaifenshu real)");
        Cursor cursor = this.dHandler.select("select * from users", this.context);
        // Seeds one row with both scores at 0 when the table is empty, so the update statements,
        // which have no WHERE clause, have a row to change and the getters find a first row.
        if (cursor.getCount() == 0) {
            this.dHandler.iud("insert into users values(null,0,0)");
        }
        cursor.close();
        this.dHandler.close();
    }

    public void updatezhaodanfenshu(long fs) {
        // With no WHERE clause, every row of users gets the new value; initDB leaves a single row
        // there.
        String sql = "update users set zhaodanfenshu=" + fs;
        this.dHandler.iud(sql);
        this.dHandler.close();
    }

    public void updatefanpaifenshu(long fs) {
        String sql = "update users set fanpaifenshu=" + fs;
        this.dHandler.iud(sql);
        this.dHandler.close();
    }

    /**
     * Reads zhaodanfenshu from the first row and returns 0 if the table has no rows; the cursor is
     * closed before dHandler.close is called.
     */
    public long getzhaodanfs() {
        long fs = 0;
        Cursor cursor = this.dHandler.select("select * from users", this.context);
        if (cursor.moveToFirst()) {
            fs = cursor.getLong(cursor.getColumnIndexOrThrow("zhaodanfenshu"));
        }
        cursor.close();
        this.dHandler.close();
        return fs;
    }

    /**
     * Same pattern as getzhaodanfs, but reads the fanpaifenshu column, with 0 for an empty table.
     */
    public long getfanpaifs() {
        long fs = 0;
        Cursor cursor = this.dHandler.select("select * from users", this.context);
        if (cursor.moveToFirst()) {
            fs = cursor.getLong(cursor.getColumnIndexOrThrow("fanpaifenshu"));
        }
        cursor.close();
        this.dHandler.close();
        return fs;
    }

    /**
     * Builds a new scene for a Const id, passing the scale factors, the screen size, this manager
     * and objectData unchanged; an id with no case yields null, so callers must check before
     * running the scene.
     */
    public Scene getScene(int id, Object objectData) {
        switch (id) {
            case Const.LOGIN_SCENE:
                return new LoginScene(this.mScaleX, this.mScaleY, this.theX, this.theY, this, this.context, objectData);
            case Const.TIAOZHAN_SCENE:
                return new TiaoZhanScene(this.mScaleX, this.mScaleY, this.theX, this.theY, this, this.context, objectData);
            case Const.LIST_SCENE:
                return new ListScene(this.mScaleX, this.mScaleY, this.theX, this.theY, this, this.context, objectData);
            case Const.FANPAI_SCENE:
                return new FlipCardScene(this.mScaleX, this.mScaleY, this.theX, this.theY, this, this.context, objectData);
            case Const.INTROTIAOZHAN_SCENE:
                return new IntroTiaozhan(this.mScaleX, this.mScaleY, this.theX, this.theY, this, this.context, objectData);
            case Const.INTROFANPAI_SCENE:
                return new IntroFanPai(this.mScaleX, this.mScaleY, this.theX, this.theY, this, this.context, objectData);
            default:
                return null;
        }
    }

    public void playMusic(int rawid) {
        // MediaPlayer.create returns a prepared player but does not start it, so startMusic must
        // follow; stop, pause and start all throw a NullPointerException if playMusic was never
        // called.
        this.mediaPlayer = MediaPlayer.create(this.context, rawid);
    }

    public void stopMusic() {
        // After stop, an Android MediaPlayer must be prepared again before start works, so
        // resuming after stopMusic needs a new playMusic call.
        this.mediaPlayer.stop();
    }

    public void pauseMusic() {
        this.mediaPlayer.pause();
    }

    public void startMusic() {
        this.mediaPlayer.start();
    }

    public void initSound() {
        // Loads finish asynchronously, so a sound played right after startup may not be ready.
        this.soundPool = new SoundPool(30, AudioManager.STREAM_MUSIC, 100);
        // Keys 1 to 14 record the sound ID that SoundPool.load returned for each effect, in the
        // order listed.
        this.MusicMap = new HashMap<>();
        this.MusicMap.put(1, this.soundPool.load(this.context, R.raw.eff_gargantuar_thump, 1));
        this.MusicMap.put(2, this.soundPool.load(this.context, R.raw.eff_mini_click_button, 1));
        this.MusicMap.put(3, this.soundPool.load(this.context, R.raw.eff_points, 1));
        this.MusicMap.put(4, this.soundPool.load(this.context, R.raw.eff_roar5, 1));
        this.MusicMap.put(5, this.soundPool.load(this.context, R.raw.eff_roar2, 1));
        this.MusicMap.put(6, this.soundPool.load(this.context, R.raw.eff_swallow_plant, 1));
        this.MusicMap.put(7, this.soundPool.load(this.context, R.raw.eff_cherry_bomb, 1));
        this.MusicMap.put(8, this.soundPool.load(this.context, R.raw.eff_polevault1, 1));
        this.MusicMap.put(9, this.soundPool.load(this.context, R.raw.s71, 1));
        this.MusicMap.put(10, this.soundPool.load(this.context, R.raw.s16, 1));
        this.MusicMap.put(11, this.soundPool.load(this.context, R.raw.s23, 1));
        this.MusicMap.put(12, this.soundPool.load(this.context, R.raw.s78, 1));
        this.MusicMap.put(13, this.soundPool.load(this.context, R.raw.eff_pause, 1));
        this.MusicMap.put(14, this.soundPool.load(this.context, R.raw.s41, 1));
    }

    public void playYinXiao(int id) {
        // id goes straight to SoundPool.play as a sound ID, with both channel volumes at 6.0,
        // priority 1, loop 0 so it plays once, and rate 1.0 for normal speed.
        this.soundPool.play(id, 6.0f, 6.0f, 1, 0, 1.0f);
    }

    /**
     * Fetches the scores of every leaderboard separately, so one toast appears per leaderboard.
     */
    private class ScoreLoadCallback implements Leaderboard.ListCB {
        public ScoreLoadCallback() {
        }

        @Override
        public void onFailure(String exceptionMessage) {
            Toast.makeText(SceneManager.this.context, "获取排名信息失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(final List<Leaderboard> leaderboards) {
            // A null or empty list shows one toast and returns, since there are no leaderboards to
            // query.
            if (leaderboards == null || leaderboards.size() == 0) {
                Toast.makeText(SceneManager.this.context, "目前没有排名榜", Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < leaderboards.size(); i++) {
                // The final local lets each score callback put its own leaderboard's name into its
                // message.
                final Leaderboard leaderboard = leaderboards.get(i);
                Leaderboard.GetScoresCB getScoresCBCallback = new Leaderboard.GetScoresCB() {
                    @Override
                    public void onFailure(String exceptionMessage) {
                        Toast.makeText(SceneManager.this.context, "获取具体排名信息失败" + exceptionMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(List<Score> scores) {
                        String showinfo = "\"" + leaderboard.name + "\"的排名信息:\n";
                        boolean showed = false;
                        for (Score score : scores) {
                            // Scanning ends at the first score with rank 10 or more. Before that,
                            // only entries whose user name equals the current OpenFeint user's
                            // name are added, using the display text, or the raw score when that
                            // text is empty; for example, rank 3 with an empty text and score 1200
                            // adds the name, 1200 and 3.
                            if (score.rank >= 10) {
                                break;
                            } else if (score.user.name.equals(OpenFeint.getCurrentUser().name)) {
                                showed = true;
                                showinfo = showinfo + "用户" + score.user.name + "\n以" + (score.displayText.length() > 0 ? score.displayText : score.score) + "\n位居第" + score.rank;
                            }
                        }
                        // A match gives a long toast with the details; no match gives a short
                        // toast with the header plus a not-on-the-board line.
                        if (showed) {
                            Toast.makeText(SceneManager.this.context, showinfo, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(SceneManager.this.context, showinfo + "你还不在排行榜上哦！", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                leaderboard.getScores(getScoresCBCallback);
            }
        }
    }

    public void show_rank() {
        // The waiting toast shows first because the results arrive later through
        // ScoreLoadCallback.
        Toast.makeText(this.context, "正在获取排名信息，稍等！", Toast.LENGTH_LONG).show();
        // Mode 1 opens the OpenFeint dashboard; otherwise the current user's ranks are shown as toasts.
        int mode = 2;
        if (mode == 1) {
            Dashboard.openLeaderboards();
            return;
        }
        Leaderboard.ListCB getlist = new ScoreLoadCallback();
        Leaderboard.list(getlist);
    }

    public void submitScore(String LeaderboardID, long nScore, String Desc) {
        // An empty Desc becomes a null display text, and the null callback means the outcome of
        // the submission is not reported here.
        Score s = new Score(nScore, Desc.length() > 0 ? Desc : null);
        Leaderboard lb = new Leaderboard(LeaderboardID);
        s.submitTo(lb, null);
    }

    public void UnlockAchievement(String AchievementID) {
        // Unlocks by ID with no callback, so success or failure is not reported to the caller.
        new Achievement(AchievementID).unlock(null);
    }
}
