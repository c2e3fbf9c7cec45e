/*
 * Caches strings and images in one record store, where each record pairs a key with its value's
 * bytes. The public methods encode or decode the value and pass bytes to save and load. Both of
 * those open the store, find the key's record by a linear scan through find, and close the store
 * again before returning. Nothing is kept in memory between calls, and every failure is swallowed:
 * writers drop it, and readers answer null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The record-store cache of the promotion list: texts and icons by key, one record each.
 */
final class DataStorage {
    private static final String STORE = "promotion";

    /**
     * The value comes first and the key second, the reverse of putImage. Any failure, whether from
     * encoding or from the store, is dropped without a trace.
     */
    void put(String value, String key) {
        try {
            save(key, value.getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }

    /**
     * Gives null both when the key has no record and when reading fails.
     */
    String get(String key) {
        try {
            byte[] value = load(key);
            return value == null ? null : new String(value, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps an icon as its pixels. */
    void putImage(String key, Image image) {
        try {
            int w = image.getWidth();
            int h = image.getHeight();
            // Each pixel is written as four big-endian bytes, so a 16 x 16 icon takes 1024 bytes
            // after the key. Width and height are not stored, so getImage must be given the same
            // ones.
            int[] rgb = new int[w * h];
            image.getRGB(rgb, 0, w, 0, 0, w, h);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < rgb.length; i++) {
                out.writeInt(rgb[i]);
            }
            save(key, bytes.toByteArray());
        } catch (Exception e) {
        }
    }

    /** An icon of w x h kept by putImage, or null. */
    Image getImage(String key, int w, int h) {
        try {
            // When there is no record, load gives null, reading fails and the catch returns null.
            // A record holding fewer than w x h pixels fails the same way at readInt.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(load(key)));
            int[] rgb = new int[w * h];
            for (int i = 0; i < rgb.length; i++) {
                rgb[i] = in.readInt();
            }
            // Passing true keeps each pixel's alpha.
            return Image.createRGBImage(rgb, w, h, true);
        } catch (Exception e) {
            return null;
        }
    }

    /** A record is the key (UTF) followed by the value's bytes. */
    private static void save(String key, byte[] value) throws RecordStoreException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(key);
        out.write(value);
        byte[] record = bytes.toByteArray();
        // Passing true creates the store on first use.
        RecordStore store = RecordStore.openRecordStore(STORE, true);
        try {
            // find answers -1 for a missing key, so id > 0 chooses between replacing the existing
            // record and adding a new one.
            int id = find(store, key);
            if (id > 0) {
                store.setRecord(id, record, 0, record.length);
            } else {
                store.addRecord(record, 0, record.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }

    private static byte[] load(String key) throws RecordStoreException, IOException {
        RecordStore store = RecordStore.openRecordStore(STORE, true);
        try {
            int id = find(store, key);
            if (id < 0) {
                return null;
            }
            byte[] record = store.getRecord(id);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
            // writeUTF put a two-byte length before the key's bytes, so the value starts 2 + that
            // length in. For the key "ab" it starts at byte 4.
            int skip = 2 + in.readUnsignedShort();
            byte[] value = new byte[record.length - skip];
            System.arraycopy(record, skip, value, 0, value.length);
            return value;
        } finally {
            store.closeRecordStore();
        }
    }

    /** The id of the key's record, or -1. */
    private static int find(RecordStore store, String key) throws RecordStoreException, IOException {
        int next = store.getNextRecordID();
        // Record ids start at 1, and every id below getNextRecordID is tried. Deleted ids throw a
        // RecordStoreException and are skipped.
        for (int id = 1; id < next; id++) {
            byte[] record;
            try {
                record = store.getRecord(id);
            } catch (RecordStoreException e) {
                continue;
            }
            // Only the leading key is read for the comparison, and the first matching id wins.
            if (new DataInputStream(new ByteArrayInputStream(record)).readUTF().equals(key)) {
                return id;
            }
        }
        return -1;
    }
}
