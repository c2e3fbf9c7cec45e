/*
 * Keeps eight on/off settings in a static byte array that is filled from record 1 of the
 * "settings" record store when an Audio is constructed. The whole array is written back on every
 * setFlag. isSet reads only memory, so it shows saved values only after a constructor has run.
 * Store errors are swallowed, so the in-memory flags remain the only copy.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * The saved settings: a row of on/off flags kept in a record store (flag 5 is "sound off").
 */
final class Audio {
    private static final String STORE = "settings";
    private static final int FLAG_COUNT = 8;
    private static byte[] flags = new byte[FLAG_COUNT];

    Audio() {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            if (store.getNumRecords() > 0) {
                byte[] saved = store.getRecord(1);
                // A saved record shorter than eight bytes fills only its first bytes, and the rest
                // keep their current values.
                System.arraycopy(saved, 0, flags, 0, Math.min(saved.length, FLAG_COUNT));
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    static boolean isSet(int flag) {
        return flags[flag] != 0;
    }

    static void setFlag(int flag, boolean value) {
        flags[flag] = (byte) (value ? 1 : 0);
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                if (store.getNumRecords() > 0) {
                    store.setRecord(1, flags, 0, FLAG_COUNT);
                } else {
                    store.addRecord(flags, 0, FLAG_COUNT);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }
}
