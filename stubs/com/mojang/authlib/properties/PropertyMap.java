// Stand-in for Mojang's authlib PropertyMap, a multimap of name to Property; put takes Objects as
// the real one's erased put(K, V) does.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyMap {
    private final Map<String, List<Property>> map = new HashMap<>();

    public boolean put(Object key, Object value) {
        return map.computeIfAbsent((String) key, k -> new ArrayList<>()).add((Property) value);
    }

    public Collection<Property> get(Object key) {
        return map.getOrDefault(key, new ArrayList<>());
    }
}
