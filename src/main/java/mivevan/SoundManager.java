package mivevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.evrelin.in.bubblechallenge.R;

/**
 * Sounds and background music of the whole app, one instance on the application context. The
 * sound switch and the music and tap-sound levels (0 to MAX_LEVEL) are kept in SharedPreferences;
 * with sound off nothing plays.
 */
public class SoundManager {
	private static final String PREFS_NAME = "sound_settings";
	private static final String SOUND_KEY = "sound_enabled";
	private static final String MUSIC_LEVEL_KEY = "music_level";
	private static final String TAP_LEVEL_KEY = "tap_level";
	public static final int MAX_LEVEL = 6;
	private static SoundManager instance;

	private final Context context;
	private final SharedPreferences prefs;
	private final SoundPool soundPool;
	private final int clickSound, matchSound, gameEndSound;
	private MediaPlayer music;
	// True while a screen in front wants music: from its startMusic until its stopMusic.
	private boolean musicWanted;

	private SoundManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// At most four sounds play at once; a further play takes a stream from one already
		// playing.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		// SoundPool loads in the background, so a play before a load finishes gives no sound.
		clickSound = soundPool.load(context, R.raw.click, 1);
		matchSound = soundPool.load(context, R.raw.match, 1);
		gameEndSound = soundPool.load(context, R.raw.game_end, 1);
	}

	public static synchronized SoundManager getInstance(Context context) {
		if (instance == null)
			instance = new SoundManager(context.getApplicationContext());
		return instance;
	}

	/** The volume, 0 to 1, that a level gives. */
	private static float volume(int level) {
		// The float cast avoids integer division: level 3 gives 3 / 6 = 0.5, where int division
		// would give 0 for every level below 6.
		return level / (float) MAX_LEVEL;
	}

	private void play(int sound) {
		float volume = volume(getTapLevel());
		if (isSoundEnabled())
			soundPool.play(sound, volume, volume, 1, 0, 1f);
	}

	public void playClickSound() {
		play(clickSound);
	}

	public void playMatchSound() {
		play(matchSound);
	}

	public void playGameEndSound() {
		play(gameEndSound);
	}

	/**
	 * Screens start the music when they come to the front and stop it when they leave. Stopping
	 * keeps the position, so the looping tune runs on from screen to screen.
	 */
	public void startMusic() {
		// Set before the sound check so that turning sound on later can still start the music for
		// this screen.
		musicWanted = true;
		if (!isSoundEnabled())
			return;
		if (music == null) {
			// create returns null when the player cannot be built; music stays null and the next
			// startMusic tries again.
			music = MediaPlayer.create(context, R.raw.music);
			if (music == null)
				return;
			music.setLooping(true);
			float volume = volume(getMusicLevel());
			// The volume is set only when the player is created; later level changes reach it
			// through setMusicLevel.
			music.setVolume(volume, volume);
		}
		if (!music.isPlaying())
			music.start();
	}

	public void stopMusic() {
		musicWanted = false;
		// pause, not stop, keeps the position, so the next start resumes rather than restarts.
		if (music != null && music.isPlaying())
			music.pause();
	}

	public boolean isSoundEnabled() {
		return prefs.getBoolean(SOUND_KEY, true);
	}

	public void setSoundEnabled(boolean enabled) {
		prefs.edit().putBoolean(SOUND_KEY, enabled).commit();
		// Turning sound on resumes music only while a screen wants it.
		if (enabled && musicWanted)
			startMusic();
		else if (!enabled && music != null && music.isPlaying())
			music.pause();
	}

	public int getMusicLevel() {
		return prefs.getInt(MUSIC_LEVEL_KEY, MAX_LEVEL);
	}

	public int getTapLevel() {
		return prefs.getInt(TAP_LEVEL_KEY, MAX_LEVEL);
	}

	/** Keeps the level within 0..MAX_LEVEL and sets the music's volume to it. */
	public void setMusicLevel(int level) {
		level = Math.max(0, Math.min(MAX_LEVEL, level));
		prefs.edit().putInt(MUSIC_LEVEL_KEY, level).commit();
		if (music != null)
			music.setVolume(volume(level), volume(level));
	}

	public void setTapLevel(int level) {
		// Clamped like the music level; it takes effect on the next play, since play reads it each
		// time.
		prefs.edit().putInt(TAP_LEVEL_KEY, Math.max(0, Math.min(MAX_LEVEL, level))).commit();
	}
}
