package adlisteners;

/** Stand-in for a mobile-ads SDK load callback: never called, because the stand-in loaders load no ad. */
public final class AdUnitLoadListener {
}
