package io.assets;

/**
 * One part of a loaded font file.
 */
public final class Segment {
}
