package crashlytics;

import app.core.callback.Callbacks;

import connector.Connector;

/** Holds a deferred reference to a connector. */
public final class NativeSessionHolder
{
  /**
   * Only stores the provider; no connector is resolved here.
   */
  public final Callbacks<Connector> provider;

  public NativeSessionHolder(Callbacks<Connector> provider)
  {
    this.provider = provider;
  }
}
