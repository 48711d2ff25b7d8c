package cynonix;

public final class KeyParamsMessage extends com.google.crypto.tink.shaded.protobuf.d0_2
    implements com.google.crypto.tink.shaded.protobuf.a1_2 {
  public static final int KEY_SIZE_FIELD_NUMBER = 1;
  private int keySize_;

  // sets the key size to 32
  public static void setDefaultKeySize(KeyParamsMessage instance) {
    instance.keySize_ = 32;
  }

  public static final int PARAMS_FIELD_NUMBER = 2;
  private com.google.crypto.tink.proto.AesCmacParams params_;

  public static KeyParamsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static KeyParamsBuilder newBuilder() {
    return (KeyParamsBuilder) DEFAULT_INSTANCE.m();
  }

  public static KeyParamsMessage parseFrom(
      com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite registry, com.google.crypto.tink.shaded.protobuf.ByteString data)
  throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    return (KeyParamsMessage)com.google.crypto.tink.shaded.protobuf.d0_2.w(DEFAULT_INSTANCE, data, registry);
  }


  public final int getKeySize() {
    return keySize_;
  }

  public static void setParams(KeyParamsMessage instance, com.google.crypto.tink.proto.AesCmacParams w) {
    instance.getClass();
    instance.params_ = w;
  }
  public final com.google.crypto.tink.proto.AesCmacParams getParams() {
    return params_ == null ? com.google.crypto.tink.proto.AesCmacParams.getDefaultInstance() : params_;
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
          Object args[] = {"keySize_", "params_"};
          return newMessageInfo(
            DEFAULT_INSTANCE,
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\t",
            args
          );
        }
      case 3:
        return new KeyParamsMessage();
      case 4:
        return new KeyParamsBuilder(getDefaultInstance());
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (KeyParamsMessage.class) {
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
  private static final KeyParamsMessage DEFAULT_INSTANCE;

  static {
    com.google.crypto.tink.shaded.protobuf.d0_2.y(KeyParamsMessage.class, DEFAULT_INSTANCE = new KeyParamsMessage());}
}
