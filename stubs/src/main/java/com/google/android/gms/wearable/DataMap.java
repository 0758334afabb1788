// Stand-in for Google Play services' DataMap: typed key/value pairs with a byte encoding.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DataMap {
    private static final byte BOOLEAN = 1, STRING = 2, INT = 3, LONG = 4;

    private final Map<String, Object> values = new TreeMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public long getLong(String key) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    /**
     * This stub writes its own layout with DataOutputStream: a count of non-null entries, then for
     * each entry in key order a modified-UTF-8 key, a one-byte type tag and the value. Play
     * services' DataMap writes a protocol-buffer form instead, so these bytes cannot be exchanged
     * with the library, and only the four value types handled here can be encoded.
     */
    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            int count = 0;
            for (Object value : values.values()) {
                if (value != null) {
                    count++;
                }
            }
            out.writeInt(count);
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                out.writeUTF(entry.getKey());
                if (value instanceof Boolean) {
                    out.writeByte(BOOLEAN);
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof String) {
                    out.writeByte(STRING);
                    out.writeUTF((String) value);
                } else if (value instanceof Integer) {
                    out.writeByte(INT);
                    out.writeInt((Integer) value);
                } else {
                    out.writeByte(LONG);
                    out.writeLong((Long) value);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads what toByteArray wrote; null or empty data gives an empty map. */
    public static DataMap fromByteArray(byte[] data) {
        DataMap map = new DataMap();
        if (data == null || data.length == 0) {
            return map;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int count = in.readInt();
            for (int n = 0; n < count; n++) {
                String key = in.readUTF();
                byte type = in.readByte();
                if (type == BOOLEAN) {
                    map.values.put(key, in.readBoolean());
                } else if (type == STRING) {
                    map.values.put(key, in.readUTF());
                } else if (type == INT) {
                    map.values.put(key, in.readInt());
                } else if (type == LONG) {
                    map.values.put(key, in.readLong());
                } else {
                    throw new IllegalArgumentException("Unknown DataMap value type " + type);
                }
            }
            return map;
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a DataMap", e);
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
