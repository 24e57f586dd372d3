/*
 * Deprecated final subclass of BaseBehavior that declares no members of its own.
 */
package transition;

import behavior.BaseBehavior;

@Deprecated
public final class LegacyBehavior extends BaseBehavior {
}
