package flags;

/**
 * Set once the start-up setup has run, so the config answer and its timeout fallback run it only
 * once between them.
 */
public final class LoadFlag {
    public boolean flag;
}
