package unnamed;

/**
 * 图片网格视图数据项实体
 */
public final class ImageEntryItem extends ListItem {
	
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID 
			= 8604898584680726441L;

}
