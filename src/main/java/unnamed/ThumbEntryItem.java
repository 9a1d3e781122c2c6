package unnamed;

/**
 * 图片网格视图数据项实体
 */
public final class ThumbEntryItem extends ImageItem {
	
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID 
			= - 892905031929311426L;

}
