/*
 * List item type that adds no members; the fixed serialVersionUID keeps its serialized form
 * stable.
 */
package unnamed;

public final class ModuleItem2 extends ListItem
{
  private static final long serialVersionUID = -2381610036765268920L;
}
