/*
 * Injectable singleton whose only job is building a new OverScroller for the given Context on each
 * call.
 */
package pl.pb.puls.utils.factories;

import android.content.Context;
import android.widget.OverScroller;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScrollerFactory {

  @Inject
  public ScrollerFactory() {
  }

  public OverScroller createOverScroller(Context context) {
    return new OverScroller(context);
  }

}
