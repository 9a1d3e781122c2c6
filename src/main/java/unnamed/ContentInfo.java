package unnamed;

/**
 * A pushed notice of new content: where it comes from and what a tap on it opens (type 1 an
 * action, type 2 a category, by zhuiID).
 */
public final class ContentInfo {
	public int scid;
	public int softId;
	public long newLastID;
	public String newContent;
	/**
	 * 1: zhuiID names an action; 2: a category.
	 */
	public int zhuiType;
	public int zhuiID;
}
