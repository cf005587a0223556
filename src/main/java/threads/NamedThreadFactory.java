/*
 * Creates threads that all share the name and daemon flag given at construction, for example for
 * an executor; each thread is returned unstarted.
 */
package threads;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final String name;
  public final boolean daemon;

  public NamedThreadFactory(String name, boolean daemon) {
    super();
    this.name = name;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable, this.name);
    thread.setDaemon(this.daemon);
    return thread;
  }
}
