/*
 * Declares an empty final class with no fields or methods.
 */
package com.bradetra.watchface.bdroid;

public final class Settings {
}
