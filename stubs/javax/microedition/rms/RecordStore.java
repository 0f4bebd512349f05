// Stand-in for the MIDP-on-Android layer: named record stores, each kept as one file in the app's
// private files (Context.getFilesDir), so they survive a restart of the activity.
package javax.microedition.rms;

import inlogic.android.app.InlogicMidletActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RecordStore {

    /** Open stores by file path; opening an open store again gives the same instance. */
    private static final HashMap<String, RecordStore> open = new HashMap<String, RecordStore>();

    private final File file;
    private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
    private int nextId = 1;
    private int openCount;

    private RecordStore(File file) {
        this.file = file;
    }

    private static File fileOf(String name) {
        return new File(InlogicMidletActivity.DEFAULT_ACTIVITY.getFilesDir(), name + ".rms");
    }

    public static synchronized RecordStore openRecordStore(String name, boolean createIfNecessary)
            throws RecordStoreException {
        // MIDP throws IllegalArgumentException for a name that is empty or over 32 characters;
        // this stub checks no name.
        File f = fileOf(name);
        RecordStore rs = open.get(f.getPath());
        if (rs == null) {
            rs = new RecordStore(f);
            if (f.exists())
                rs.load();
            else if (createIfNecessary)
                rs.save();
            else
                throw new RecordStoreNotFoundException(name);
            open.put(f.getPath(), rs);
        }
        rs.openCount++;
        return rs;
    }

    public static synchronized void deleteRecordStore(String name) throws RecordStoreException {
        File f = fileOf(name);
        if (open.containsKey(f.getPath()))
            throw new RecordStoreException("open: " + name);
        if (!f.delete())
            throw new RecordStoreNotFoundException(name);
    }

    public void closeRecordStore() throws RecordStoreException {
        synchronized (RecordStore.class) {
            if (openCount == 0)
                throw new RecordStoreNotOpenException(file.getName());
            if (--openCount == 0)
                open.remove(file.getPath());
        }
    }

    public synchronized int getNumRecords() {
        return records.size();
    }

    public synchronized int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
        int id = nextId++;
        // Unlike MIDP, which accepts null data with numBytes 0 as an empty record, copy throws
        // NullPointerException for null data.
        records.put(id, copy(data, offset, numBytes));
        save();
        return id;
    }

    public synchronized byte[] getRecord(int id) throws RecordStoreException {
        byte[] r = records.get(id);
        if (r == null)
            throw new InvalidRecordIDException("record " + id);
        // MIDP returns null for a record with no data; this stub returns an empty array.
        return r.clone();
    }

    public synchronized void setRecord(int id, byte[] data, int offset, int numBytes) throws RecordStoreException {
        if (!records.containsKey(id))
            throw new InvalidRecordIDException("record " + id);
        records.put(id, copy(data, offset, numBytes));
        save();
    }

    public synchronized RecordEnumeration enumerateRecords(RecordFilter filter, final RecordComparator comparator,
            boolean keepUpdated) {
        // keepUpdated is ignored: the ids are collected once, where MIDP would track later changes
        // when it is true.
        final ArrayList<Map.Entry<Integer, byte[]>> list = new ArrayList<Map.Entry<Integer, byte[]>>();
        for (Map.Entry<Integer, byte[]> e : records.entrySet())
            if (filter == null || filter.matches(e.getValue()))
                list.add(e);
        if (comparator != null)
            list.sort((a, b) -> comparator.compare(a.getValue(), b.getValue()));
        return new RecordEnumeration() {
            private int next;

            public int numRecords() {
                return list.size();
            }

            public int nextRecordId() throws InvalidRecordIDException {
                if (next >= list.size())
                    throw new InvalidRecordIDException("no next record");
                return list.get(next++).getKey();
            }
        };
    }

    private static byte[] copy(byte[] data, int offset, int numBytes) {
        byte[] r = new byte[numBytes];
        System.arraycopy(data, offset, r, 0, numBytes);
        return r;
    }

    /** File layout: next id, record count, then each record as id, length, bytes. */
    private void load() throws RecordStoreException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            nextId = in.readInt();
            for (int n = in.readInt(); n > 0; n--) {
                int id = in.readInt();
                byte[] r = new byte[in.readInt()];
                in.readFully(r);
                records.put(id, r);
            }
        } catch (IOException e) {
            throw new RecordStoreException(e.toString());
        }
    }

    private void save() throws RecordStoreException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(nextId);
            out.writeInt(records.size());
            for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
                out.writeInt(e.getKey());
                out.writeInt(e.getValue().length);
                out.write(e.getValue());
            }
        } catch (IOException e) {
            throw new RecordStoreException(e.toString());
        }
    }
}
