/*
 * Initializes OpenFeint with the game's name, key, secret and ID when the application process
 * starts, before any activity runs, so SceneManager's leaderboard and achievement calls have a
 * configured client.
 */
package com.raldeza.bird.fanfanle;

import android.app.Application;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

public class TetrisApplication extends Application {
    static final String gameName = "愤怒的小鸟翻翻乐";
    static final String gameKey = "YOUR_OPENFEINT_GAME_KEY";
    static final String gameSecret = "YOUR_OPENFEINT_GAME_SECRET";
    static final String gameID = "YOUR_OPENFEINT_GAME_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID);
        OpenFeint.initialize(this, settings, new OpenFeintDelegate() {
        });
    }
}
