/*
 * Deprecated final subclass of BaseTransition that declares no members of its own.
 */
package transition;

import motion.BaseTransition;

@Deprecated
public final class LegacyTransition extends BaseTransition {
}
