/*
 * Shared singleton whose base class is constructed with the value 0.
 */
package unnamed;

public final class NoArgFunction extends ArityLambda {
    public static final NoArgFunction INSTANCE = new NoArgFunction();

    public NoArgFunction() {
        super(0);
    }
}
