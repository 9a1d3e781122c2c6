/*
 * Image item type that adds no members; the fixed serialVersionUID keeps its serialized form
 * stable.
 */
package unnamed;

public final class ItemGroup extends ImageItem
{
  private static final long serialVersionUID = -7839830289773029825L;
}
