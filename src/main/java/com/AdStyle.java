/*
 * A single-value enum, so STYLE5 is the only style to handle.
 */
package com;

/**
 * Look of the in-house app list.
 */
public enum AdStyle {
    STYLE5
}
