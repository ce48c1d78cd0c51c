package media;

import androidx.media3.common.AudioAttributes;

/** Stand-in for media3's AudioAttributes(contentType, flags, usage, allowedCapturePolicy, spatializationBehavior): the real attributes. */
public class AudioConfig {
    public final AudioAttributes attributes;

    public AudioConfig(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        attributes = new AudioAttributes.Builder().setContentType(contentType).setFlags(flags).setUsage(usage)
                .setAllowedCapturePolicy(allowedCapturePolicy).setSpatializationBehavior(spatializationBehavior).build();
    }
}
