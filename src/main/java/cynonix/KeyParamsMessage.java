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
  private ResponseWrapper params_;

  public static KeyParamsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static KeyParamsBuilder newBuilder() {
    return (KeyParamsBuilder) DEFAULT_INSTANCE.m();
  }

  public static KeyParamsMessage parseFrom(
      com.google.crypto.tink.shaded.protobuf.u_2 registry, com.google.crypto.tink.shaded.protobuf.l_2 data)
  throws com.google.crypto.tink.shaded.protobuf.i0_2 {
    return (KeyParamsMessage)com.google.crypto.tink.shaded.protobuf.d0_2.w(DEFAULT_INSTANCE, data, registry);
  }


  public final int getKeySize() {
    return keySize_;
  }

  public static void setParams(KeyParamsMessage instance, ResponseWrapper w) {
    instance.getClass();
    instance.params_ = w;
  }
  public final ResponseWrapper getParams() {
    return params_ == null ? ResponseWrapper.getDefaultInstance() : params_;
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
          return new com.google.crypto.tink.shaded.protobuf.k1_2(
            DEFAULT_INSTANCE,
            "",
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
        com.google.crypto.tink.shaded.protobuf.g1_2 parser = PARSER;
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

  private static volatile com.google.crypto.tink.shaded.protobuf.g1_2 PARSER;
  private static final KeyParamsMessage DEFAULT_INSTANCE;

  static {
    com.google.crypto.tink.shaded.protobuf.d0_2.y(KeyParamsMessage.class, DEFAULT_INSTANCE = new KeyParamsMessage());}
}
