package com.google.crypto.tink.shaded.protobuf;

/** Stands in for Tink's shaded {@code MessageLiteOrBuilder}: {@code a()} gives the default instance. */
public interface a1_2 {
  d0_2 a();
}
