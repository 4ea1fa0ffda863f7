package app.util;

import java.util.Iterator;
import java.util.Map;

public class MapUtilsKt {
    // Puts every pair's first value as key and its second value as value into the map.
    public static final Map putPairsInto(Iterable iterable, Map map) {
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            kotlin.Pair entry = (kotlin.Pair) it.next();
            // Map.put overwrites, so when two pairs share a key, the pair that comes later in
            // iteration order wins.
            map.put(entry.getFirst(), entry.getSecond());
        }
        // The map passed in is the one returned, so callers can fill an existing map and chain the
        // call.
        return map;
    }
}
