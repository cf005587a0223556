/*
 * Passes four Callable tasks to mf.a_2.a in a fixed order during class initialization, keeping the
 * results for the second and third as primary and secondary and discarding the others. Each task
 * returns a static INSTANCE from its own holder class, which Java creates only when that holder is
 * first initialized, that is on the first call of the task.
 */
package lazy;

import if_.i_2;
import if_.j_2;

import java.util.concurrent.Callable;

import se.o_2;

public final class Singletons {
    public static final o_2 primary;

    public static final o_2 secondary;

    static {
        mf.a_2.a(new EarlyTask());
        primary = mf.a_2.a(new PrimaryTask());
        secondary = mf.a_2.a(new SecondaryTask());
        // reading the field triggers j_2's static initialization
        int ignored = j_2.a;
        mf.a_2.a(new LateTask());
    }

    public static final class PrimaryTask implements Callable {
        @Override
        public final Object call() {
            return PrimaryHolder.INSTANCE;
        }
    }

    public static final class EarlyTask implements Callable {
        @Override
        public final Object call() {
            return EarlyHolder.INSTANCE;
        }
    }

    public static final class LateTask implements Callable {
        @Override
        public final Object call() {
            return LateHolder.INSTANCE;
        }
    }

    public static final class SecondaryTask implements Callable {
        @Override
        public final Object call() {
            return SecondaryHolder.INSTANCE;
        }
    }

    public static final class LateHolder {
        public static final if_.c_2 INSTANCE = new if_.c_2();
    }

    public static final class SecondaryHolder {
        public static final if_.b_2 INSTANCE = new if_.b_2();
    }

    public static final class PrimaryHolder {
        public static final if_.a_2 INSTANCE = new if_.a_2();
    }

    public static final class EarlyHolder {
        public static final i_2 INSTANCE = new i_2();
    }
}
