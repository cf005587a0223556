/*
 * Builds a list of h_2 objects from a LinkedHashMap, one per entry in the order its entry set
 * yields them. Zero entries return the shared u_2.a value, exactly one entry goes through
 * bh.d0_2.I, and two or more fill an ArrayList presized to the map's size.
 */
package sf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rf.h_2;

public final class d0_2 extends e0_2 {
    // Turns the map's entries into a list of key/value pairs, in iteration order.
    public static final List R(LinkedHashMap map) {
        int size = map.size();
        u_2 emptyList = u_2.a;
        if (size != 0) {
            Iterator it = map.entrySet().iterator();
            if (!it.hasNext()) {
                return emptyList;
            }
            Object next = it.next();
            // A single entry skips the ArrayList; a map {a=1, b=2} reaches the loop and yields two
            // h_2 in that order.
            if (!it.hasNext()) {
                Map.Entry entry = (Map.Entry) next;
                return bh.d0_2.I(new h_2(entry.getKey(), entry.getValue()));
            }
            ArrayList arrayList = new ArrayList(map.size());
            Map.Entry firstEntry = (Map.Entry) next;
            arrayList.add(new h_2(firstEntry.getKey(), firstEntry.getValue()));
            do {
                Map.Entry nextEntry = (Map.Entry) it.next();
                arrayList.add(new h_2(nextEntry.getKey(), nextEntry.getValue()));
            } while (it.hasNext());
            return arrayList;
        }
        return emptyList;
    }
}
