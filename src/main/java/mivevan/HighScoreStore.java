/*
 * Stores high scores per game mode, plus int and boolean values, in one private SharedPreferences
 * file. The static score methods reread the preferences from the context they are given. The
 * instance methods use the static prefs field, so getInstance or a static method must run first to
 * fill it.
 */
package mivevan;

import android.content.Context;
import android.content.SharedPreferences;

public class HighScoreStore {
    /**
     * The name comes from the class's toString, which is "class " plus the fully qualified name,
     * followed by "_KEY". Renaming or moving the class therefore points at a different file.
     */
    private static final String PREFS_NAME = HighScoreStore.class.toString() + "_KEY";
    private static SharedPreferences prefs;
    private static HighScoreStore instance;
    private Context context;

    private HighScoreStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getHighScore(Context context, int gameMode) {

        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(keyFor(gameMode), 0);
    }

    public static HighScoreStore getInstance(Context context) {
        if (instance == null) {
            instance = new HighScoreStore(context);
        }
        return instance;
    }

    private static String keyFor(int gameMode) {
        // Modes 0, 1 and 2 have their own keys; every other mode shares mode 0's key, so mode 5
        // reads and overwrites the classic score.
        switch (gameMode) {
            case 0:
                return "classic_high_score_key";
            case 1:
                return "tap_limit_high_score_key";
            case 2:
                return "time_limit_high_score_key";
            default:
                return "classic_high_score_key";
        }
    }

    public static void setHighScore(Context context, int highScore, int gameMode) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously. No comparison happens here, so a lower score replaces a
        // higher one.
        prefs.edit().putInt(keyFor(gameMode), highScore).commit();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
}
