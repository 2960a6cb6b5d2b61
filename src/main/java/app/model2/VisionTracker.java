/*
 * Builds a VisionClient for a Context, using ClientOptions named "mlkit:vision". It also holds
 * lastSeen, an atomic timestamp that TimestampFailureListener updates.
 */
package app.model2;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import app.client.ClientOptions;
import app.vision.VisionClient;

public final class VisionTracker {
    public final VisionClient client;

    /**
     * Starts at -1 until a timestamp is stored, for example by TimestampFailureListener.
     */
    public final AtomicLong lastSeen = new AtomicLong(-1);

    public VisionTracker(Context context) {
        ClientOptions clientOptions = ClientOptions.DEFAULT;
        ClientOptions.Builder builder = new ClientOptions.Builder();
        builder.name = "mlkit:vision";
        // Only the builder's name is passed on to the new ClientOptions.
        ClientOptions vision = new ClientOptions(builder.name);

        client = new VisionClient(context, vision);
    }
}
