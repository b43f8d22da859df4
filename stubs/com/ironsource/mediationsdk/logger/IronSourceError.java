package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the ironSource error type that a failed show reports.
 */
public class IronSourceError {
}
