/*
 * Builder type built around a d0_2 message instance: a() returns the inherited field b, and
 * clone() hands back whatever the inherited g_4() returns.
 */
package cynonix;

public final class GenericMessageBuilderC extends com.google.crypto.tink.shaded.protobuf.c0_2 implements com.google.crypto.tink.shaded.protobuf.a1_2{
    @Override
    public final com.google.crypto.tink.shaded.protobuf.d0_2 a() {
      return b;
    }
  
    @Override
    public final com.google.crypto.tink.shaded.protobuf.c0_2 clone() {
      return g_4();
    }
  
    /**
     * The instance goes unchanged to the c0_2 constructor, and this class adds no state of its
     * own.
     */
    public GenericMessageBuilderC(com.google.crypto.tink.shaded.protobuf.d0_2 instance) {
      super(instance);
    }    
}
