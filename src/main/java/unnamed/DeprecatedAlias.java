/*
 * A deprecated subclass of AliasBase that adds no members of its own.
 */
package unnamed;

@Deprecated
public final class DeprecatedAlias extends AliasBase {
}
