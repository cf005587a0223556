package app.random

import app.random.base.AbstractRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Источник случайных чисел на основе [ThreadLocalRandom].
 *
 * Каждый поток получает свой экземпляр.
 */
class ThreadLocalRandomSource : AbstractRandomSource() {
    /**
     * ThreadLocalRandom.current() belongs to the calling thread; don't cache the result across
     * threads.
     */
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
