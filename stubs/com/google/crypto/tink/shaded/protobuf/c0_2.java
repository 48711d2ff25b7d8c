package com.google.crypto.tink.shaded.protobuf;

/**
 * Stands in for Tink's shaded {@code GeneratedMessageLite.Builder} under the short name the cynonix
 * builders extend: {@code b} is the message's default instance and {@code g_4()} the served clone.
 */
@SuppressWarnings("rawtypes")
public abstract class c0_2 extends GeneratedMessageLite.Builder {
  protected final d0_2 b;

  protected c0_2(d0_2 defaultInstance) {
    super(defaultInstance);
    b = defaultInstance;
  }

  public final c0_2 g_4() {
    return (c0_2) super.clone();
  }
}
