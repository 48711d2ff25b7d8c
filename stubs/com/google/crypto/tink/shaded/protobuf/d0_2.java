package com.google.crypto.tink.shaded.protobuf;

/**
 * Stands in for Tink's shaded {@code GeneratedMessageLite} under the short name the cynonix messages
 * extend: each member below is the served member of the same role, and the messages' own switch
 * {@code n(int)} answers the served {@code dynamicMethod} by the ordinal of its MethodToInvoke.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class d0_2 extends GeneratedMessageLite {

  public abstract Object n(int method);

  /** The message's own builder. */
  public abstract c0_2 b();

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    return n(method.ordinal());
  }

  public final c0_2 m() {
    return (c0_2) createBuilder();
  }

  public final d0_2 p() {
    return (d0_2) getDefaultInstanceForType();
  }

  public final c0_2 u() {
    return (c0_2) newBuilderForType();
  }

  protected static d0_2 w(d0_2 defaultInstance, ByteString data, ExtensionRegistryLite registry)
      throws InvalidProtocolBufferException {
    return (d0_2) parseFrom((GeneratedMessageLite) defaultInstance, data, registry);
  }

  protected static void y(Class type, d0_2 defaultInstance) {
    registerDefaultInstance(type, defaultInstance);
  }

  /** The served parser that copies the default instance and merges the bytes into the copy. */
  public static class a_2 extends DefaultInstanceBasedParser {
    public a_2(d0_2 defaultInstance) {
      super(defaultInstance);
    }
  }
}
