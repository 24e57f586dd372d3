/*
 * Fixes the second type parameter of Codec to WriteResult, so only the value type T varies.
 */
package app.codec;

public interface TypedCodec<T> extends Codec<T, WriteResult> {
}
