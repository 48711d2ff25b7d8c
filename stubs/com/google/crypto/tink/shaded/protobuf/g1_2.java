package com.google.crypto.tink.shaded.protobuf;

/** Stands in for Tink's shaded {@code Parser} under the short name the cynonix messages hold. */
@SuppressWarnings("rawtypes")
public interface g1_2 extends Parser {}
