package sf;

import java.util.LinkedHashSet;
import java.util.Set;

public final class f0_2 extends bh.d0_2 {
    // Returns a new set with the set's elements followed by the given element.
    public static final LinkedHashSet b0(Set set, Object obj) {
        // Capacity comes from a8.a_2.D applied to size + 1. An obj already in the set keeps its
        // original position.
        LinkedHashSet linkedHashSet = new LinkedHashSet(a8.a_2.D(set.size() + 1));
        linkedHashSet.addAll(set);
        linkedHashSet.add(obj);
        return linkedHashSet;
    }
}
