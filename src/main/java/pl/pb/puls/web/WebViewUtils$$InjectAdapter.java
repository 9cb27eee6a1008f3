/*
 * Supplies WebViewUtils to the Dagger object graph by calling its no-argument constructor; the
 * true flag marks the binding as a singleton, matching the class annotation.
 */
package pl.pb.puls.web;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Dagger binding for {@link WebViewUtils}.
 */
public final class WebViewUtils$$InjectAdapter extends Binding<WebViewUtils> implements Provider<WebViewUtils> {

  public WebViewUtils$$InjectAdapter() {
    super("pl.pb.puls.web.WebViewUtils", "members/pl.pb.puls.web.WebViewUtils", true, WebViewUtils.class);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override
  public WebViewUtils get() {
    return new WebViewUtils();
  }
}
