package cynonix;

public final class KeyValueMessage extends
    com.google.crypto.tink.shaded.protobuf.d0_2
    implements com.google.crypto.tink.shaded.protobuf.a1_2 {
  public KeyValueMessage() {
    keyValue_ = com.google.crypto.tink.shaded.protobuf.ByteString.EMPTY;
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
    public static void clearVersion(KeyValueMessage instance) {
        instance.version_ = 0;
      }
  public static final int KEY_VALUE_FIELD_NUMBER = 2;
  private com.google.crypto.tink.shaded.protobuf.ByteString keyValue_;
  public final com.google.crypto.tink.shaded.protobuf.ByteString getKeyValue() {
    return keyValue_;
  }
  public static void setKeyValue(KeyValueMessage instance, com.google.crypto.tink.shaded.protobuf.ByteString v) {
    instance.getClass();
    instance.keyValue_ = v;
  }
  public static KeyValueMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  public static KeyValueMessageBuilder newBuilder() {
    return (KeyValueMessageBuilder) DEFAULT_INSTANCE.m();
  }

  public static KeyValueMessage parseFrom(
      com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite registry, com.google.crypto.tink.shaded.protobuf.ByteString data)
  throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return (KeyValueMessage)com.google.crypto.tink.shaded.protobuf.d0_2.w(DEFAULT_INSTANCE, data, registry);
  }

  public final int getVersion() {
    return version_;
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
          Object args[] = {"version_", "keyValue_"};
          return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\n",
            args
          );
        }
      case 3:
        return new KeyValueMessage();
      case 4:
        return new KeyValueMessageBuilder(getDefaultInstance());
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (KeyValueMessage.class) {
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
  private static final KeyValueMessage DEFAULT_INSTANCE;

  static {
    com.google.crypto.tink.shaded.protobuf.d0_2.y(KeyValueMessage.class, DEFAULT_INSTANCE = new KeyValueMessage());}
}
