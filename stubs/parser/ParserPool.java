package parser;

/** Stand-in for media3's DefaultExtractorsFactory (single-URL player's name). */
public class ParserPool extends extractor.ExtractorConfig {
}
