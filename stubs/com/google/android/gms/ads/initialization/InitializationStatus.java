// Stand-in for Google Mobile Ads' InitializationStatus (not served): the result of initialising; it holds nothing.
package com.google.android.gms.ads.initialization;

/**
 * The library's type is an interface that maps adapter names to their statuses.
 */
public final class InitializationStatus {
}
