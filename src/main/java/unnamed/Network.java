package unnamed;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The global scores: saves the player's score to the score service and reads the top ten and the player's rank.
 * The service's address, the game's name and its API key and secret are the suite's settings (JAD attributes
 * Score-Service-URL, Score-Game-Name, Score-Api-Key, Score-Secret-Key).
 */
final class Network {
    private static final int TOP = 10;

    /** set when the service could not be reached or answered an error */
    static boolean connectionError = false;
    /** [0] the player's rank, [1] the player's score */
    static String[] scores = new String[2];
    private static String[] topScores = emptyList();

    private final String gameName;
    private final String apiKey;
    private final String secretKey;
    private int score;

    Network(MIDlet midlet) {
        gameName = midlet.getAppProperty("Score-Game-Name");
        apiKey = midlet.getAppProperty("Score-Api-Key");
        secretKey = midlet.getAppProperty("Score-Secret-Key");
        // The service address goes on the shared SessionFactory, not on this object.
        SessionFactory.getInstance().endpoint = midlet.getAppProperty("Score-Service-URL");
    }

    /** The top ten scores as text, best first; "0" where there are fewer. */
    static String[] getScores() {
        return topScores;
    }

    void setScore(int score) {
        this.score = score;
    }

    /** Saves the score (a finished game's, when there is one), then reads the ranking. */
    void send() {
        try {
            ScoreBoardApi api = new ApiClient(apiKey, secretKey).newScoreboard();
            String userName = userName();
            // A score of 0 or less is not saved, so send() then only reads the ranking.
            if (score > 0) {
                api.saveScore(gameName, userName, score);
            }
            Vector top = api.getRanking(gameName, new Integer(TOP)).getItems();
            String[] list = emptyList();
            // At most TOP entries are taken even if more come back. Missing places stay "0".
            for (int i = 0; i < top.size() && i < TOP; i++) {
                list[i] = whole((String) ((Hashtable) top.elementAt(i)).get("value"));
            }
            Vector mine = api.getUserScore(gameName, userName).getItems();
            String[] own = {"", ""};
            if (!mine.isEmpty()) {
                Hashtable item = (Hashtable) mine.elementAt(0);
                // The rank is kept as the service's text, while value is turned into a whole
                // number.
                own[0] = (String) item.get("rank");
                own[1] = whole((String) item.get("value"));
            }
            // The shown scores change only after every call has succeeded. On an exception the old
            // ones stay and connectionError is set.
            topScores = list;
            scores = own;
            connectionError = false;
        } catch (Exception e) {
            connectionError = true;
        }
        // Set after success and after a caught failure alike, so a screen waiting for it does not
        // hang.
        GameCanvas.scoresFetched = true;
    }

    private static String[] emptyList() {
        String[] list = new String[TOP];
        for (int i = 0; i < TOP; i++) {
            list[i] = "0";
        }
        return list;
    }

    /** A score as the game shows it: "1200" for "1200.0". */
    private static String whole(String value) {
        // Truncates toward zero: "1200.7" becomes "1200". Text that is not a number throws, which
        // send() counts as a connection error.
        return Integer.toString((int) Double.parseDouble(value));
    }

    /** The player's name on the service: made on the first use and kept in a record store. */
    private static String userName() throws Exception {
        RecordStore store = RecordStore.openRecordStore("player", true);
        try {
            if (store.getNumRecords() > 0) {
                // Later runs reuse record 1, so the player keeps one name on the service.
                return new String(store.getRecord(1), "UTF-8");
            }
            // Masking the sign bit keeps the suffix from 0 to 2147483647, so the name has no minus
            // sign.
            byte[] name = ("Player" + (new Random().nextInt() & 0x7fffffff)).getBytes("UTF-8");
            store.addRecord(name, 0, name.length);
            return new String(name, "UTF-8");
        } finally {
            store.closeRecordStore();
        }
    }
}
