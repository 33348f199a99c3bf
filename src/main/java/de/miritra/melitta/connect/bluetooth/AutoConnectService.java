package de.miritra.melitta.connect.bluetooth;

import b.a.a.a.h.q1;

import k.o.e;
import k.o.i_2;
import k.o.q_2;

import o.a.y.c;

/**
 * Lifecycle observer which subscribes to the connection repository while the
 * app is in the foreground and disposes the subscription when it moves to the
 * background.
 */
public final class AutoConnectService implements i_2 {

  public c disposable;
  public final q1 connectionRepository;

  public AutoConnectService(q1 connectionRepository) {
    q.q.c.i_2.e(connectionRepository, "connectionRepository");
    this.connectionRepository = connectionRepository;
  }

  @q_2(e.a.ON_STOP)
  public final void onMoveToBackground() {
    // Local copy so the null check and the call act on the same reference; null until the first
    // ON_START, so a stop before any start does nothing.
    c disposable = this.disposable;
    if (disposable != null) {
      disposable.e();
    }
  }

  @q_2(e.a.ON_START)
  public final void onMoveToForeground() {
    // Replaces the field without disposing the old value, so each start must be matched by a stop
    // first.
    disposable = connectionRepository.c().m();
  }

}
