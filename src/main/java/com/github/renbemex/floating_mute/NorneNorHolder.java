/*
 * Declares an empty final class with no fields or methods.
 */
package com.github.renbemex.floating_mute;

public final class NorneNorHolder {
}
