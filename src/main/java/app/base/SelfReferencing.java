/*
 * Declares no members; its bound only lets T be a subtype of SelfReferencing<T>.
 */
package app.base;

@SuppressWarnings("unused")
public interface SelfReferencing<T extends SelfReferencing<T>> {
}
