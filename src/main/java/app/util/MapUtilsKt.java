package app.util;

import java.util.Iterator;
import java.util.Map;

public class MapUtilsKt extends n6.e_2 {
    // Puts every pair's first value as key and its second value as value into the map.
    public static final Map putPairsInto(Iterable iterable, Map map) {
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            t9.d_2 entry = (t9.d_2) it.next();
            // Map.put overwrites, so when two pairs share a key, the pair that comes later in
            // iteration order wins.
            map.put(entry.l, entry.m);
        }
        // The map passed in is the one returned, so callers can fill an existing map and chain the
        // call.
        return map;
    }
}
