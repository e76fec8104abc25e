/*
 * Stand-in for the utility library's PropertyMap: a sorted map of dotted property keys, with typed
 * getters and views of the keys below a prefix.
 */
package org.dranotra.trove.util;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class PropertyMap extends TreeMap<String, Object> {
    public PropertyMap() {
    }

    public PropertyMap(Map<?, ?> map) {
        for (Map.Entry<?, ?> e : map.entrySet()) {
            put(String.valueOf(e.getKey()), e.getValue());
        }
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString().trim();
    }

    public String getString(String key, String def) {
        String value = getString(key);
        return value == null ? def : value;
    }

    public Integer getInteger(String key) {
        String value = getString(key);
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getInt(String key, int def) {
        Integer value = getInteger(key);
        return value == null ? def : value.intValue();
    }

    public boolean getBoolean(String key, boolean def) {
        String value = getString(key);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    /** The entries whose keys begin with prefix and a dot, keyed by the rest of the key. */
    public PropertyMap subMap(String prefix) {
        PropertyMap sub = new PropertyMap();
        String start = prefix + '.';
        for (Map.Entry<String, Object> e : tailMap(start).entrySet()) {
            if (!e.getKey().startsWith(start)) {
                break;
            }
            sub.put(e.getKey().substring(start.length()), e.getValue());
        }
        return sub;
    }

    /** The first segments of the dotted keys. */
    public Set<String> subMapKeySet() {
        Set<String> set = new TreeSet<String>();
        for (String key : keySet()) {
            int dot = key.indexOf('.');
            set.add(dot < 0 ? key : key.substring(0, dot));
        }
        return set;
    }
}
