package lib.common.module.game.control;

import com.brisavex.base.UserConfig;
import com.brisavex.base.components.MediaManager;

/**
 * The sounds of the chat games and of the crazy-artist game: short effects go through
 * MediaManager's sound pool (preload plays a sound once it is loaded), the background music through
 * its player, and only while the user has background music switched on.
 */
public class GameController {

    private static final String SOUND_BOMB = "assets://sound/hongbao_bomb.mp3";
    private static final String SOUND_COIN = "assets://sound/hongbao_succ.mp3";
    private static final String MUSIC_BACKGROUND = "assets://sound/artist_background.mp3";
    private static final String SOUND_CLICK = "assets://sound/artist_click.mp3";
    private static final String SOUND_COUNTDOWN = "assets://sound/artist_countdown.mp3";
    private static final String SOUND_SHARK = "assets://sound/artist_shark.mp3";
    private static final String SOUND_REPAYMENT = "assets://sound/artist_repayment.mp3";
    private static final String SOUND_SETTLEMENT = "assets://sound/artist_settlement.mp3";
    private static final String SOUND_REVEAL = "assets://sound/artist_reveal.mp3";
    private static final String SOUND_MONEY = "assets://sound/artist_money.mp3";

    private static final GameController instance = new GameController();

    private boolean musicPlaying;

    public static GameController getInstance() {
        return instance;
    }

    private GameController() {
    }

    private void playEffect(String path) {
        MediaManager.INSTANCE.preload(path);
    }

    /** A red packet with the bomb was opened. */
    public void onBombReceived() {
        playEffect(SOUND_BOMB);
    }

    /** A red packet's coins were received. */
    public void onCoinReceived() {
        playEffect(SOUND_COIN);
    }

    /** Starts the game's background music when the user has it switched on. */
    public void startBackgroundMusic() {
        if (!UserConfig.getInstance().isBackgroundMusicOn() || musicPlaying) {
            return;
        }
        musicPlaying = true;
        MediaManager.INSTANCE.play(MUSIC_BACKGROUND, false, false, null, null, false);
    }

    public void stopBackgroundMusic() {
        if (musicPlaying) {
            musicPlaying = false;
            MediaManager.INSTANCE.stopAll();
        }
    }

    /** Gets the game's sounds ready as the game opens; the background music starts with it. */
    public void prepare() {
        startBackgroundMusic();
    }

    public void notifyClick() {
        playEffect(SOUND_CLICK);
    }

    public void onCountdownDialogShown() {
        playEffect(SOUND_COUNTDOWN);
    }

    public void onSharkAnimation() {
        playEffect(SOUND_SHARK);
    }

    public void onRepaymentShown() {
        playEffect(SOUND_REPAYMENT);
    }

    public void onSettlementShown() {
        playEffect(SOUND_SETTLEMENT);
    }

    public void onMemberRevealed() {
        playEffect(SOUND_REVEAL);
    }

    public void startEffect() {
        playEffect(SOUND_MONEY);
    }

    /** Stops the effect's sound; while the background music plays it is left running. */
    public void stopEffect() {
        if (!musicPlaying) {
            MediaManager.INSTANCE.stopAll();
        }
    }

    /** Stops every sound of the game as it closes. */
    public void release() {
        musicPlaying = false;
        MediaManager.INSTANCE.stopAll();
    }
}
