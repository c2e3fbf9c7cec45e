package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

    /** The music's state as the game leaves it: the phone here has no MIDI line, so a stand-in player records it. */
    private static volatile boolean playing;
    private static volatile int restarts;

    private static boolean soundOn() {
        return (Boolean) Phone.get(GameCanvas.class, "soundOn");
    }

    @Test
    public void menuSoundTogglesTheMusicAndSoundOffOutlivesARestart() throws Exception {
        GameCanvas game = Game.onKeypad();
        Phone.set(Phone.get(game, "musicPlayer"), "player", Proxy.newProxyInstance(Player.class.getClassLoader(),
                new Class[] {Player.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "start": playing = true; break;
                        case "stop": playing = false; break;
                        case "setMediaTime": restarts++; return 0L;
                        case "getState": return playing ? Player.STARTED : Player.PREFETCHED;
                        case "getMediaTime": case "getDuration": return 0L;
                        default: break;
                    }
                    return null;
                }));
        assertTrue(soundOn());
        Phone.waitFor(() -> playing, 3000);
        int before = restarts;
        Phone.pause(500);
        assertTrue("the menu's music plays on", playing);
        assertEquals("and is not started again from its beginning", before, restarts);

        Game.pointAt(1, 1);
        Game.press(Canvas.KEY_NUM5);
        assertFalse("Sound turns the sound off", soundOn());
        assertTrue("and saves it", Audio.isSet(5));
        Phone.pause(300);
        assertFalse("the music stops and stays stopped", playing);

        Game.press(Canvas.KEY_NUM5);
        assertTrue("Sound again turns it on", soundOn());
        assertFalse(Audio.isSet(5));
        Phone.waitFor(() -> playing, 3000);

        Game.press(Canvas.KEY_NUM5);
        assertFalse(soundOn());
        // A restart: a new JVM holds no flags and starts with the sound on; the new MIDlet reads the saved setting
        Phone.set(Audio.class, "flags", new byte[8]);
        Phone.set(GameCanvas.class, "soundOn", true);
        new TM_Spiral();
        assertTrue("sound off is read back", Audio.isSet(5));
        assertFalse("and the game starts with the sound off", soundOn());
    }
}
