package cynonix

import com.google.crypto.tink.proto.AesCmacKeyFormat
import com.google.crypto.tink.proto.AesCmacParams
import com.google.crypto.tink.proto.AesGcmSivKeyFormat
import com.google.crypto.tink.proto.AesSivKey
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import org.junit.Assert.assertEquals
import org.junit.Test

// Each message is filled, serialised and compared with the served Tink message of the same fields, then parsed back.
class MessagesTest {
    /**
     * No extensions are needed to parse these messages, so an empty registry is enough.
     */
    private val registry = ExtensionRegistryLite.getEmptyRegistry()

    @Test
    fun keyParamsMessageRoundTrips() {
        // Parsing empty bytes gives a message with every field at its default, which the setters
        // below then fill.
        val message = KeyParamsMessage.parseFrom(registry, ByteString.EMPTY)
        // The default key size must come out as 32, because the bytes are compared with a served
        // message built with key size 32.
        KeyParamsMessage.setDefaultKeySize(message)
        KeyParamsMessage.setParams(message, AesCmacParams.newBuilder().setTagSize(16).build())
        val served = AesCmacKeyFormat.newBuilder().setKeySize(32).setParams(AesCmacParams.newBuilder().setTagSize(16)).build()
        // Comparing bytes rather than getters also checks the field numbers and wire types against
        // Tink's message.
        assertEquals(served.toByteString(), message.toByteString())
        val back = KeyParamsMessage.parseFrom(registry, served.toByteString())
        assertEquals(32, back.keySize)
        assertEquals(16, back.params.tagSize)
    }

    @Test
    fun keyValueMessageRoundTrips() {
        val message = KeyValueMessage.parseFrom(registry, ByteString.EMPTY)
        KeyValueMessage.setKeyValue(message, ByteString.copyFrom(byteArrayOf(1, 2, 3)))
        val served = AesSivKey.newBuilder().setKeyValue(ByteString.copyFrom(byteArrayOf(1, 2, 3))).build()
        assertEquals(served.toByteString(), message.toByteString())
        // Version 7 is only in the served bytes, so this checks that a field the message never set
        // itself is still read back.
        val back = KeyValueMessage.parseFrom(registry, AesSivKey.newBuilder(served).setVersion(7).build().toByteString())
        assertEquals(7, back.version)
        assertEquals(served.keyValue, back.keyValue)
    }

    @Test
    fun sizedKeyMessageIsBuiltThroughItsClonedBuilder() {
        val message = SizedKeyMessage.parseFrom(registry, ByteString.EMPTY)
        SizedKeyMessage.setKeySize(message, 32)
        val builder = SizedKeyMessage.newBuilder()
        builder.mergeFrom(message)
        // The clone has to keep the key size merged in above, or the bytes would no longer match
        // AesGcmSivKeyFormat with key size 32.
        val built = builder.clone().build() as SizedKeyMessage
        assertEquals(AesGcmSivKeyFormat.newBuilder().setKeySize(32).build().toByteString(), built.toByteString())
        assertEquals(32, SizedKeyMessage.parseFrom(registry, built.toByteString()).keySize)
    }
}
