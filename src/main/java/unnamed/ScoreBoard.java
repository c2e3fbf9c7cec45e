package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The local scores: the ten best, kept in a record store.
 */
final class ScoreBoard {
    private static final String STORE = "localscores";
    private static final int SIZE = 10;
    /** the result screen saves on every frame: a call within this time of the last one with the same score is that game again */
    private static final long SAME_GAME_MS = 2000;
    private static int lastScore = -1;
    private static long lastCall = 0;

    /** Puts a finished game's score among the ten best, once. */
    static void saveScore(int score) {
        long now = System.currentTimeMillis();
        boolean sameGame = score == lastScore && now - lastCall < SAME_GAME_MS;
        lastScore = score;
        lastCall = now;
        if (sameGame) {
            return;
        }
        int[] best = load();
        int i = SIZE - 1;
        if (score <= best[i]) {
            return;
        }
        for (; i > 0 && best[i - 1] < score; i--) {
            best[i] = best[i - 1];
        }
        best[i] = score;
        store(best);
    }

    /** The ten best scores as text, best first; "0" where there are fewer. */
    static String[] getScores() {
        int[] best = load();
        String[] text = new String[SIZE];
        for (int i = 0; i < SIZE; i++) {
            text[i] = Integer.toString(best[i]);
        }
        return text;
    }

    private static int[] load() {
        int[] best = new int[SIZE];
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                for (int i = 0; i < SIZE; i++) {
                    best[i] = in.readInt();
                }
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
        return best;
    }

    private static void store(int[] best) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < SIZE; i++) {
                out.writeInt(best[i]);
            }
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, record, 0, record.length);
            } else {
                store.addRecord(record, 0, record.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
