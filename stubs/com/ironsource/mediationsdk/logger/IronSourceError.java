package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the ironSource error type; the stand-in never fails a show.
 */
public class IronSourceError {
}
