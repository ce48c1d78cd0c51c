package extractor;

/** Stand-in for media3's DefaultExtractorsFactory (local player's name). */
public class RetryPolicy extends extractor.ExtractorConfig {
}
