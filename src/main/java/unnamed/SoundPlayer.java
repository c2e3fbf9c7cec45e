package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * A javax.microedition.media Player on a sound resource: type 0 the MIDI music, type 1 a WAV effect.
 * A sound that cannot be made or played is left silent; it never stops the game.
 */
final class SoundPlayer {
    Player player;

    SoundPlayer(String path, int type) {
        try {
            InputStream in = getClass().getResourceAsStream(path);
            player = Manager.createPlayer(in, type == 0 ? "audio/midi" : "audio/x-wav");
            player.realize();
            player.prefetch();
        } catch (Exception e) {
        }
    }

    /**
     * (1, 1) starts the sound and repeats it until it is stopped (a sound already playing goes on), (0, 1) plays
     * it once from the start, (0, 0) stops it.
     */
    void play(int loop, int start) {
        try {
            if (loop == 1 && start == 1 && player.getState() == Player.STARTED) {
                return;
            }
            player.stop();
            if (start == 1) {
                player.setLoopCount(loop == 1 ? -1 : 1);
                player.setMediaTime(0);
                player.start();
            }
        } catch (Exception e) {
        }
    }
}
