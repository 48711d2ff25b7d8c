package cynonix;

public final class SizedKeyMessage extends com.google.crypto.tink.shaded.protobuf.d0_2
    implements com.google.crypto.tink.shaded.protobuf.a1_2 {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  public static final int KEY_SIZE_FIELD_NUMBER = 2;
  private int keySize_;

  public static SizedKeyMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setKeySize(SizedKeyMessage instance, int keySize) {
    instance.keySize_ = keySize;
  }

  public static SizedKeyMessageBuilder newBuilder() {
    return (SizedKeyMessageBuilder) DEFAULT_INSTANCE.m();
  }

  public static SizedKeyMessage parseFrom(
    com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite registry, com.google.crypto.tink.shaded.protobuf.ByteString data) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return (SizedKeyMessage) com.google.crypto.tink.shaded.protobuf.d0_2.w(DEFAULT_INSTANCE, data, registry);
  }

  public final int getKeySize() {
    return keySize_;
  }

  @Override
  public final com.google.crypto.tink.shaded.protobuf.d0_2 a() {
    return p();
  }

  @Override
  public final com.google.crypto.tink.shaded.protobuf.c0_2 b() {
    return u();
  }

  @Override
  public final Object n(int what) {
    switch (enums.EnumOrdinals.ordinal(what)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        {
          Object args[] = {"version_", "keySize_"};
          return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u000b",
            args
          );
        }
      case 3:
        return new SizedKeyMessage();
      case 4:
        return new SizedKeyMessageBuilder(getDefaultInstance());
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (SizedKeyMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new com.google.crypto.tink.shaded.protobuf.d0_2.a_2(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }

  private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
  private static final SizedKeyMessage DEFAULT_INSTANCE;

  static {
    com.google.crypto.tink.shaded.protobuf.d0_2.y(SizedKeyMessage.class, DEFAULT_INSTANCE = new SizedKeyMessage());}
}
