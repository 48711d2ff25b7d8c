package content;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.k4;

/** Stands in for the billing library's transformer that turns a log envelope into the bytes sent. */
public final class PayloadTransformer implements Transformer<k4, byte[]> {
    @Override
    public byte[] apply(k4 envelope) {
        return envelope.toByteArray();
    }
}
