/*
 * A no-argument action that implementers run through perform.
 */
package unnamed;

public interface Callback {
	public void perform();
}
