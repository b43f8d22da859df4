package com.ironsource.mediationsdk.model;

/**
 * Stand-in for the ironSource placement handed to the reward and click callbacks.
 */
public class Placement {
}
