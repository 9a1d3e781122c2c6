/*
 * Receives a chosen position through select, with its meaning set by the implementer.
 */
package unnamed;

public interface IndexCallback {
	public void select(int index);
}
