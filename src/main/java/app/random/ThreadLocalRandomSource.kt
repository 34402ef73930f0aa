/*
 * Each draw is delegated to the calling thread's ThreadLocalRandom, so no generator instance is
 * shared between threads.
 */
package app.random

import bg.a_2
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    override fun d(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun f(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun g(): java.util.Random =
        ThreadLocalRandom.current()
}
