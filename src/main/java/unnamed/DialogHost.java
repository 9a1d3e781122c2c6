package unnamed;

/**
 * The owner of a dialog whose button does nothing (NoopClickListener).
 */
public interface DialogHost {
}
